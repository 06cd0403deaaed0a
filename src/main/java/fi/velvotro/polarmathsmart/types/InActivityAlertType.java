/*
 * Five alert actions decoded by ordinal, so convertFromInt(3) gives NOTIFY_USER_TO_GET_MOVING, and
 * values outside 0 to 4 throw ArrayIndexOutOfBoundsException.
 */
package fi.velvotro.polarmathsmart.types;

public enum InActivityAlertType {
    NO_CHANGE,
    START_LOW_ACTIVITY_MEASUREMENT,
    CANCEL_LOW_ACTIVITY_MEASUREMENT,
    NOTIFY_USER_TO_GET_MOVING,
    MARK_INACTIVITY_STAMP;

    public static InActivityAlertType convertFromInt(int value) {
        return InActivityAlertType.values()[value];
    }
}
