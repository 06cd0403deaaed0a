/*
 * Holds static constants for the ATP sync code: a private log tag and public integer and string
 * values that other code can read.
 */
package fi.velvotro.polarflow.data.atp;

public final class AtpSyncKt {
    private static final String TAG = "AtpSync";
    public static final int HOUR_TO_SHOW_NOTIFICATION = 8;
    public static final int PERIOD_POP_UP_EXPIRATION_DAYS = 4;

    public static final String REMOTE_PERIOD_LIST_FETCH_ERROR = "ERROR_PERIOD_LIST";
    public static final int NUMBER_OF_PERIODS_TO_FETCH_IN_ONE_LIST_REQUEST = 5;
}
