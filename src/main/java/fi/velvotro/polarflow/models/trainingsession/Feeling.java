/*
 * Converts between a feeling index from 0 to 4 and a float threshold taken from FeelingKt, in both
 * directions, through one shared instance. The two methods round-trip for valid indexes: an index
 * turned into its limit maps back to the same index.
 */
package fi.velvotro.polarflow.models.trainingsession;

public final class Feeling {
    /**
     * The private constructor keeps callers on this single instance.
     */
    public static final Feeling INSTANCE = new Feeling();

    private Feeling() {
    }

    public final float feelingIndexToValue(final int feelingIndex) {
        // Stays at FEELING_VALUE_INVALID (-1.0) for a negative index or any index above 4, since
        // no branch below matches them.
        float retValue = FeelingKt.FEELING_VALUE_INVALID;

        if (feelingIndex >= 0) {
            final float LIMITS[] = new float[] {
                    FeelingKt.FEELING_VALUE_LIMIT_SUPER,
                    FeelingKt.FEELING_VALUE_LIMIT_GREAT,
                    FeelingKt.FEELING_VALUE_LIMIT_OKAY,
                    FeelingKt.FEELING_VALUE_LIMIT_TOUCH,
                    FeelingKt.FEELING_VALUE_LIMIT_INJURED
            };

            // Indexes run opposite to array order, so index 0 takes LIMITS[4] (0.8) and index 4
            // takes LIMITS[0] (0.0).
            if (feelingIndex == 0) {
                retValue = LIMITS[4];               // limit for injured
            } else if (feelingIndex == 1) {
                retValue = LIMITS[3];               // limit for touch
            } else if (feelingIndex == 2) {
                retValue = LIMITS[2];               // limit for okay
            } else if (feelingIndex == 3) {
                retValue = LIMITS[1];               // limit for great
            } else if (feelingIndex == 4) {
                retValue = LIMITS[0];               // limit for super
            }
        }

        return retValue;
    }

    public final int feelingValueToIndex(final float feelingValue) {
        // Checks thresholds from the highest down, so the first limit the value reaches wins: 0.5
        // fails 0.8 and 0.6, passes 0.4, and returns 2. Values below 0.0, including the invalid
        // -1.0, return -1.
        if (feelingValue >= FeelingKt.FEELING_VALUE_LIMIT_INJURED) {
            return 0;
        } else if (feelingValue >= FeelingKt.FEELING_VALUE_LIMIT_TOUCH) {
            return 1;
        } else if (feelingValue >= FeelingKt.FEELING_VALUE_LIMIT_OKAY) {
            return 2;
        } else if (feelingValue >= FeelingKt.FEELING_VALUE_LIMIT_GREAT) {
            return 3;
        } else if (feelingValue >= FeelingKt.FEELING_VALUE_LIMIT_SUPER) {
            return 4;
        } else {
            return -1;
        }
    }
}
