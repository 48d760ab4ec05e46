/*
 * Stores one resource value as a size, res0, a dataType code and a ResValueData payload, set and
 * read through plain accessors with no checks. The nested ValueType and Complex classes only hold
 * constants that nothing in this class reads, so callers compare dataType against ValueType codes
 * and decode data themselves.
 */
package epco;

public class ResValue {
    private int size;
    private short res0;
    private short dataType;
    private ResValueData data;

    public ResValueData getData() {
        return data;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setData(ResValueData data) {
        this.data = data;
    }

    public void setDataType(short dataType) {
        this.dataType = dataType;
    }

    public short getDataType() {
        return dataType;
    }

    public void setRes0(short res0) {
        this.res0 = res0;
    }

    public short getRes0() {
        return res0;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "ResValue{" +
                "size=" + size +
                ", res0=" + res0 +
                ", dataType=" + dataType +
                ", data=" + data +
                '}';
    }

    public static class ValueType {

        public static final short TYPE_NULL = 0x00;

        public static final short TYPE_REFERENCE = 0x01;

        public static final short TYPE_ATTRIBUTE = 0x02;

        public static final short TYPE_STRING = 0x03;

        public static final short TYPE_FLOAT = 0x04;

        public static final short TYPE_DIMENSION = 0x05;

        public static final short TYPE_FRACTION = 0x06;

        /**
         * TYPE_FIRST_INT and TYPE_LAST_INT bound the inclusive range 0x10..0x1f, which also takes
         * in the boolean and all four color codes; for example 0x12 and 0x1d both pass a
         * FIRST_INT..LAST_INT check.
         */
        public static final short TYPE_FIRST_INT = 0x10;

        public static final short TYPE_INT_DEC = 0x10;

        public static final short TYPE_INT_HEX = 0x11;

        public static final short TYPE_INT_BOOLEAN = 0x12;

        /**
         * The color codes 0x1c..0x1f form their own inclusive sub-range, which ends at the same
         * 0x1f as the int range.
         */
        public static final short TYPE_FIRST_COLOR_INT = 0x1c;

        public static final short TYPE_INT_COLOR_ARGB8 = 0x1c;

        public static final short TYPE_INT_COLOR_RGB8 = 0x1d;

        public static final short TYPE_INT_COLOR_ARGB4 = 0x1e;

        public static final short TYPE_INT_COLOR_RGB4 = 0x1f;

        public static final short TYPE_LAST_COLOR_INT = 0x1f;

        public static final short TYPE_LAST_INT = 0x1f;
    }

    public static class Complex {
        public static final short RADIX_SHIFT = 0;

        /**
         * Masking with 0xF keeps the low four bits, so a word whose low nibble is 5 matches
         * UNIT_MM and one whose low nibble is 1 matches UNIT_DIP.
         */
        public static final short COMPLEX_UNIT_MASK = 0xF;

        public static final short UNIT_PX = 0;

        public static final short UNIT_DIP = 1;

        public static final short UNIT_SP = 2;

        public static final short UNIT_PT = 3;

        public static final short UNIT_IN = 4;

        public static final short UNIT_MM = 5;

        public static final short RADIX_23P0 = 0;

        public static final short RADIX_16P7 = 1;

        public static final short RADIX_8P15 = 2;

        public static final short RADIX_0P23 = 3;

        public static final short RADIX_MASK_SHIFT = 0;

        public static final short RADIX_MASK_UNUSED = 1;

        public static final short MANTISSA_RADIX = 2;

        public static final short MANTISSA_UNUSED = 3;

        /**
         * Shifting right by 8 and then masking with MANTISSA_MASK leaves 24 bits, e.g. 0x12345601
         * gives 0x123456.
         */
        public static final short MANTISSA_SHIFT = 8;

        public static final int MANTISSA_MASK = 0xFFFFFF;
    }
}
