/*
 * Wraps a SharedPreferences group named GoogleCalendar obtained from UserData to hold Google
 * Calendar settings. Merge flags are stored as timestamps: enabling writes the current time,
 * disabling writes -1, and a flag reads as enabled only when its value is positive. Calendar ids
 * and local-calendar-found flags use keys prefixed with the saved account name, so they are kept
 * separately per account. Those keyed values read as null or false, and are not written, until
 * setAccountName has stored a name. Every write uses commit(), which writes synchronously.
 */
package fi.velvotro.polarflow.db;

import android.content.SharedPreferences;

public class GoogleCalendarData {

    public void setTrainingSessionMergeEnabled(boolean enabled) {
        setMergeEnabled(enabled, KEY_TRAINING_SESSION_MERGE_ENABLED_TIME_STAMP);
    }

    public boolean isTrainingSessionMergeEnabled() {
        return isMergeEnabled(KEY_TRAINING_SESSION_MERGE_ENABLED_TIME_STAMP);
    }

    /**
     * Returns -1 if the flag was never enabled, was disabled, or prefs are unavailable; otherwise
     * it returns the enabling time in milliseconds.
     */
    public long getTrainingSessionMergeEnabledTimeStamp() {
        return getMergeEnabledTimeStamp(KEY_TRAINING_SESSION_MERGE_ENABLED_TIME_STAMP);
    }

    public void setTrainingSessionTargetMergeEnabled(boolean enabled) {
        setMergeEnabled(enabled, KEY_TRAINING_SESSION_TARGET_MERGE_ENABLED_TIME_STAMP);
    }

    public boolean isTrainingSessionTargetMergeEnabled() {
        return isMergeEnabled(KEY_TRAINING_SESSION_TARGET_MERGE_ENABLED_TIME_STAMP);
    }

    public boolean isLocalTrainingSessionCalendarFound() {
        return isLocalCalendarFound(KEY_LOCAL_TRAINING_SESSION_CALENDAR_FOUND);
    }

    public void setLocalTrainingSessionCalendarFound(boolean found) {
        setLocalCalendarFound(KEY_LOCAL_TRAINING_SESSION_CALENDAR_FOUND, found);
    }

    public boolean isLocalTrainingSessionTargetCalendarFound() {
        return isLocalCalendarFound(KEY_LOCAL_TRAINING_SESSION_TARGET_CALENDAR_FOUND);
    }

    public void setLocalTrainingSessionTargetCalendarFound(boolean found) {
        setLocalCalendarFound(KEY_LOCAL_TRAINING_SESSION_TARGET_CALENDAR_FOUND, found);
    }

    public String getAccountName() {
        String retVal = null;

        SharedPreferences prefs = getGoogleCalendarPrefs();
        if (prefs != null) {
            retVal = prefs.getString(KEY_GOOGLE_CALENDAR_ACCOUNT_NAME, null);
        }

        return retVal;
    }

    public void setAccountName(String accountName) {
        SharedPreferences prefs = getGoogleCalendarPrefs();
        if (prefs != null) {
            // A new name changes which account-prefixed entries the other methods see; entries
            // stored for the previous account are left in place.
            prefs.edit().putString(KEY_GOOGLE_CALENDAR_ACCOUNT_NAME, accountName).commit();
        }
    }

    /**
     * The key is appended directly to the account name with no separator: account "runner" with
     * KEY_TRAINING_SESSION reads "runnergoogle_calendar_training_session".
     */
    public String getCalendarId(String key) {
        String accountName = getAccountName();
        String calendarId = null;

        if (accountName != null) {
            SharedPreferences prefs = getGoogleCalendarPrefs();
            if (prefs != null) {
                calendarId = prefs.getString(accountName + key, null);
            }
        }

        return calendarId;
    }

    /**
     * Returns true only when an account name exists and prefs are available; it does not reflect
     * the boolean that commit() returns.
     */
    public boolean setCalendarId(String key, String id) {
        boolean retVal = false;

        String accountName = getAccountName();
        if (accountName != null) {
            SharedPreferences prefs = getGoogleCalendarPrefs();
            if (prefs != null) {
                prefs.edit().putString(accountName + key, id).commit();
                retVal = true;
            }
        }

        return retVal;
    }

    /**
     * Defaults to false when no account is set, prefs are missing, or the key was never written.
     */
    private boolean isLocalCalendarFound(String key) {
        boolean found = false;

        String accountName = getAccountName();
        if (accountName != null) {
            SharedPreferences prefs = getGoogleCalendarPrefs();
            if (prefs != null) {
                found = prefs.getBoolean(accountName + key, false);
            }
        }

        return found;
    }

    /**
     * Does nothing when no account name is stored.
     */
    private void setLocalCalendarFound(String key, boolean found) {
        String accountName = getAccountName();
        if (accountName != null) {
            SharedPreferences prefs = getGoogleCalendarPrefs();
            if (prefs != null) {
                prefs.edit().putBoolean(accountName + key, found).commit();
            }
        }
    }

    private void setMergeEnabled(boolean enabled, String key) {
        SharedPreferences prefs = getGoogleCalendarPrefs();
        if (prefs != null) {
            // -1 marks disabled; enabling stores the current time so the value can also serve as a
            // timestamp.
            long timeMillis = -1;
            if (enabled) {
                timeMillis = System.currentTimeMillis();
            }
            prefs.edit().putLong(key, timeMillis).commit();
        }
    }

    private boolean isMergeEnabled(String key) {
        boolean retVal = false;
        SharedPreferences prefs = getGoogleCalendarPrefs();
        if (prefs != null) {
            long timeMillis = prefs.getLong(key, -1);
            // Strictly positive, so both the -1 default and any stored 0 read as disabled.
            if (timeMillis > 0) {
                retVal = true;
            }
        }

        return retVal;
    }

    private long getMergeEnabledTimeStamp(String key) {
        long retVal = -1;

        SharedPreferences prefs = getGoogleCalendarPrefs();
        if (prefs != null) {
            retVal = prefs.getLong(key, -1);
        }

        return retVal;
    }

    /**
     * Every caller in this class null-checks the result, so if null is returned, getters give
     * their defaults and setters do nothing.
     */
    private SharedPreferences getGoogleCalendarPrefs() {
        final UserData userData = UserData.getUserData();
        return userData.getUserSpecificPrefs("GoogleCalendar");
    }

    private static final String KEY_TRAINING_SESSION_MERGE_ENABLED_TIME_STAMP = "google_calendar_ts_merge_enabled_time_stamp";
    private static final String KEY_TRAINING_SESSION_TARGET_MERGE_ENABLED_TIME_STAMP = "google_calendar_tst_merge_enabled_time_stamp";

    private static final String KEY_GOOGLE_CALENDAR_ACCOUNT_NAME = "google_calendar_account_name";

    /**
     * Public keys meant for getCalendarId and setCalendarId, where they are combined with the
     * account name.
     */
    public static final String KEY_TRAINING_SESSION = "google_calendar_training_session";
    public static final String KEY_TRAINING_SESSION_TARGET = "google_calendar_training_session_target";

    /**
     * Read and written through the found-flag methods, which also prefix these keys with the
     * account name.
     */
    public static final String KEY_LOCAL_TRAINING_SESSION_CALENDAR_FOUND = "google_calendar_local_training_session_calendar_found";
    public static final String KEY_LOCAL_TRAINING_SESSION_TARGET_CALENDAR_FOUND = "google_calendar_local_training_session_target_calendar_found";
}
