/*
 * Ranks alertness from MINIMAL up to VERY_HIGH as the ints 1 to 5, with UNDEFINED as 0, and
 * converts between levels and these ints.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

/**
 * Level of the user's alertness.
 */
public enum AlertnessLevel
{
    UNDEFINED(0),
    MINIMAL(1),
    VERY_LOW(2),
    LOW(3),
    HIGH(4),
    VERY_HIGH(5);

    private final int value;

    /**
     * Overloads the generated valueOf(String). Any int outside 0 to 5 gives UNDEFINED, so
     * valueOf(6) and valueOf(-2) both return UNDEFINED.
     */
    public static AlertnessLevel valueOf(int i)
    {
        switch (i)
        {
            case 0:
                return UNDEFINED;
            case 1:
                return MINIMAL;
            case 2:
                return VERY_LOW;
            case 3:
                return LOW;
            case 4:
                return HIGH;
            case 5:
                return VERY_HIGH;
            default:
                return UNDEFINED;
        }
    }

    AlertnessLevel(final int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
