/*
 * Lists eight activity classes in a fixed order, and both converters return the constant whose
 * ordinal equals the given code, so reordering the constants changes decoding.
 */
package fi.velvotro.polarmathsmart.types;

/**
 * ActivityClass
 *
 * Physical activity level
 */

public enum ActivityClass {

    SLEEP,
    SEDENTARY,
    LIGHT_ACTIVITY,
    CONTINUOUS_MODERATE,
    INTERMITTENT_MODERATE,
    CONTINUOUS_VIGOROUS,
    INTERMITTENT_VIGOROUS,
    NON_WEAR;

    public static ActivityClass convertFromByte(byte value) {
        // byte is signed, so a negative code throws ArrayIndexOutOfBoundsException; valid codes
        // are 0 to 7.
        return ActivityClass.values()[value];
    }

    public static ActivityClass convertFromChar(char value) {
        // The char is used as its numeric code, so char 0 gives SLEEP while the digit '0' (code
        // 48) is out of range.
        return ActivityClass.values()[value];
    }
}
