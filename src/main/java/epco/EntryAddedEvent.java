package epco;

/**
 * Tells that a key now maps to a value; ResourceIndex.addEntry records it.
 */
public class EntryAddedEvent {
    private final String key;
    private final String value;

    public EntryAddedEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
