/*
 * Keeps calendar merge settings in the per-user preferences file fetched through
 * UserDataRepository.getInstance() on every call. The account name is stored under a fixed key,
 * while calendar ids and found flags are stored under keys prefixed with that name, so each
 * account keeps its own values. Nothing account-scoped is read or written until an account name is
 * set. Merge-enabled states are timestamps: enabling writes the current time, disabling writes -1,
 * and any value above 0 counts as enabled. Every write uses commit, which writes synchronously.
 */
package fi.velvotro.polarflow.db;

import android.content.SharedPreferences;

public class GoogleCalendarPreferences {
    private SharedPreferences getCalendarPreferences() {
        return UserDataRepository.getInstance().getUserPrefs("GoogleCalendar");
    }

    private long getTimestamp(String pref) {
        SharedPreferences sp = getCalendarPreferences();
        if (sp != null) {
            // -1 stands for a disabled timestamp, a missing entry and missing preferences alike.
            return sp.getLong(pref, -1);
        } else {
            return -1;
        }
    }

    private boolean isAccountFlagSet(String pref) {
        String accountName = getGoogleAccountName();
        if (accountName != null) {
            SharedPreferences sp = getCalendarPreferences();
            // The key is the account name with the suffix appended directly and no separator. An
            // account "a" and the suffix "_x" give the key "a_x".
            if (sp != null && sp.getBoolean(accountName + pref, false)) {
                return true;
            }
            return false;
        }
        return false;
    }

    private boolean hasTimestamp(String pref) {
        SharedPreferences sp = getCalendarPreferences();
        // The value must be strictly above 0, so both the -1 written on disable and a missing
        // entry mean disabled.
        return sp != null && sp.getLong(pref, -1) > 0;
    }

    private void putAccountFlag(String key, boolean value) {
        String accountName = getGoogleAccountName();
        if (accountName != null) {
            SharedPreferences sp = getCalendarPreferences();
            if (sp != null) {
                // commit blocks until the write completes. Its boolean result is ignored here.
                sp.edit().putBoolean(accountName + key, value).commit();
            }
        }
    }

    private void putTimestamp(boolean enabled, String pref) {
        SharedPreferences sp = getCalendarPreferences();
        if (sp != null) {
            // Disabling stores -1 instead of removing the key. The getter then returns -1, and
            // hasTimestamp reads it as off.
            long myTs = enabled ? System.currentTimeMillis() : -1L;
            sp.edit().putLong(pref, myTs).commit();
        }
    }

    public String getGoogleAccountName() {
        SharedPreferences sp = getCalendarPreferences();
        if (sp != null) {
            return sp.getString("google_calendar_account_name", null);
        }
        return null;
    }

    public String getCalendarId(String key) {
        String accountName = getGoogleAccountName();
        if (accountName != null) {
            SharedPreferences sp = getCalendarPreferences();
            if (sp != null) {
                // Ids are scoped by account name, so after a switch of account the other account's
                // ids stay stored but are no longer visible.
                return sp.getString(accountName + key, null);
            }
            return null;
        }
        return null;
    }

    public long getCalendarMergeEnabledTimestamp() {
        // Returns -1 when the merge is disabled, was never enabled, or no preferences exist.
        return getTimestamp("google_calendar_ts_merge_enabled_time_stamp");
    }

    public boolean isTrainingSessionCalendarMergeActive() {
        return isAccountFlagSet("google_calendar_local_training_session_calendar_found");
    }

    public boolean isTrainingSessionTargetCalendarMergeActive() {
        return isAccountFlagSet("google_calendar_local_training_session_target_calendar_found");
    }

    public boolean isTrainingSessionMergeEnabled() {
        return hasTimestamp("google_calendar_ts_merge_enabled_time_stamp");
    }

    /**
     * Uses a key separate from the training session merge, so the two switches are independent.
     */
    public boolean isTargetMergeEnabled() {
        return hasTimestamp("google_calendar_tst_merge_enabled_time_stamp");
    }

    public void setGoogleAccountName(String accountName) {
        SharedPreferences sp = getCalendarPreferences();
        if (sp != null) {
            // Changing the name changes which account's ids and flags are read. Entries under the
            // old prefix are kept.
            sp.edit().putString("google_calendar_account_name", accountName).commit();
        }
    }

    /**
     * Returns false when no account name or no preferences exist. Otherwise it returns true after
     * the commit, whatever commit itself returned.
     */
    public boolean setCalendarId(String key, String value) {
        String accountName = getGoogleAccountName();
        if (accountName != null) {
            SharedPreferences sp = getCalendarPreferences();
            if (sp != null) {
                sp.edit().putString(accountName + key, value).commit();
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Silently does nothing if no account name is stored yet.
     */
    public void setTrainingSessionCalendarMergeActive(boolean found) {
        putAccountFlag("google_calendar_local_training_session_calendar_found", found);
    }

    public void setTrainingSessionTargetCalendarMergeActive(boolean found) {
        putAccountFlag("google_calendar_local_training_session_target_calendar_found", found);
    }

    /**
     * true stamps the current time, which getCalendarMergeEnabledTimestamp then returns. false
     * stores -1.
     */
    public void setTrainingSessionMergeEnabled(boolean enabled) {
        putTimestamp(enabled, "google_calendar_ts_merge_enabled_time_stamp");
    }

    public void setTargetMergeEnabled(boolean enabled) {
        putTimestamp(enabled, "google_calendar_tst_merge_enabled_time_stamp");
    }
}
