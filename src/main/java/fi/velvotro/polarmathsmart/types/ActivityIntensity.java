/*
 * Four intensity levels decoded by ordinal, so 0 gives BELOW_UP and 3 gives JOG.
 */
package fi.velvotro.polarmathsmart.types;

/**
 * ActivityIntensity
 *  Activity level classification.
 */

public enum ActivityIntensity {
    BELOW_UP,
    UP,
    WALK,
    JOG;

    public static ActivityIntensity convertFromInt(int value) {
        return ActivityIntensity.values()[value];
    }
}
