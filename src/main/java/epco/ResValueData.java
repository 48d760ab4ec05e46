package epco;

/**
 * The 32-bit data word of a ResValue, read according to its dataType.
 */
public class ResValueData {
    private final int data;

    public ResValueData(int data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResValueData{" +
                "data=0x" + Integer.toHexString(data) +
                '}';
    }
}
