/*
 * Holds a private log tag and a private constant of -1 named for an invalid recovery indicator.
 */
package fi.velvotro.polarflow.data.myday;

public final class SleepMyDayDataProviderKt {
    private static final int INVALID_RECOVERY_INDICATOR = -1;
    private static final String TAG = "SleepMyDayDataProvider";
}
