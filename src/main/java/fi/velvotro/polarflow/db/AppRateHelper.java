/*
 * Decides when to offer an app rating dialog and an NPS query, keeping flags and a sync counter in
 * the per-user SharedPreferences named AppRate, obtained from UserDataRepository. refresh stamps
 * the first launch time, the sync methods keep a run of consecutive successful syncs, and the set
 * methods record what the user has seen, answered or cancelled. shouldShowAppRateDialog and
 * shouldShowNpsQuery combine these stored values with the time since first launch. When no
 * preferences are available, the readers return false and the writers do nothing. The delay check
 * is the one exception: it returns true, which holds the query back.
 */
package fi.velvotro.polarflow.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import network.NetworkConnectionStatusProvider;

import fi.velvotro.polarflow.models.remoteconfig_models.NpsQueryConfig;

import java.util.Date;

public class AppRateHelper {
    private final UserDataRepository preferenceProvider;

    /**
     * Package-private, so instances come only from code in this package.
     */
    AppRateHelper(UserDataRepository preferenceProvider) {
        this.preferenceProvider = preferenceProvider;
    }

    private SharedPreferences getPreferences() {
        // Asked for on every call instead of being cached. A null result makes each method below
        // take its fallback path.
        return this.preferenceProvider.getUserPrefs("AppRate");
    }

    private boolean isFirstLaunchOverWeekAgo() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return false;
        }
        // A missing date reads as 0, so the elapsed time becomes the whole epoch time and the
        // check passes. Calling refresh beforehand stores a real date.
        long firstLaunchTime = prefs.getLong("app_first_launch_date", 0L);
        Date currentDate = new Date();
        // 604800000 ms is 7 days (7 × 86400000). A first launch 6 days ago returns false, and one
        // 8 days ago returns true.
        if (currentDate.getTime() - firstLaunchTime < 604800000) {
            return false;
        }
        return true;
    }

    /**
     * True after five or more recorded syncs; markSyncFailed sets the count back to zero.
     */
    private boolean hasEnoughDeviceSyncs() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return false;
        }
        return prefs.getInt("device_sync_count", 0) >= 5;
    }

    private boolean isAppRateDialogShown() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean("app_rate_dialog_shown", false);
    }

    private boolean isLumoaNpsAnswered() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return false;
        }
        return prefs.getBoolean("lumoa_nps_answered", false);
    }

    private boolean isWithinNpsQueryDelay(NpsQueryConfig npsQueryConfig) {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            // With no preferences the query counts as still inside its delay, so
            // shouldShowNpsQuery returns false.
            return true;
        }
        boolean isNpsQueryCancelled = prefs.getBoolean("lumoa_nps_query_cancelled", false);
        // After a cancelled query the second delay is added to the first. Without a cancel only
        // the first delay applies.
        long queryDelayMillis = isNpsQueryCancelled ? npsQueryConfig.getSecondAppRateQueryDelay() : 0L;
        long firstLaunchTime = prefs.getLong("app_first_launch_date", 0L);
        Date currentDate = new Date();
        // The delays are in days and are converted at 86400000 ms per day. Example: a first delay
        // of 14 and a second of 30 after a cancel give 44 days, so 20 days after first launch this
        // still returns true.
        if (currentDate.getTime() - firstLaunchTime < (npsQueryConfig.getFirstAppRateQueryDelay() + queryDelayMillis) * 86400000) {
            return true;
        }
        return false;
    }

    /**
     * Records the first launch date; it is written only once, so later calls never move it.
     */
    public void refresh() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        long firstLaunchDate = prefs.getLong("app_first_launch_date", 0L);
        // Any nonzero value means a date is already stored, so this returns before the editor is
        // touched.
        if (firstLaunchDate != 0) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("app_first_launch_date", new Date().getTime());
        // apply updates the in-memory values at once and writes to disk in the background, so
        // later reads already see the new date.
        editor.apply();
    }

    /**
     * A null package name yields null instead of a URI. Otherwise the result is a market scheme
     * details URI for that id.
     */
    public Uri buildMarketUri(String packageName) {
        if (packageName == null) {
            return null;
        }
        return Uri.parse("market://details?id=" + packageName);
    }

    public Uri buildPlayStoreUri(String packageName) {
        if (packageName == null) {
            return null;
        }
        // Web URI for the same details page, for when the market scheme cannot be handled.
        return Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Counts a successful device sync. Read then write with no lock, so two calls at once can lose
     * an increment.
     */
    public void markSyncSucceeded() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        int count = prefs.getInt("device_sync_count", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("device_sync_count", count + 1);
        editor.apply();
    }

    public boolean isNpsQueryCancelled() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return false;
        }
        // Reads the same flag that isWithinNpsQueryDelay uses to add the second delay.
        return prefs.getBoolean("lumoa_nps_query_cancelled", false);
    }

    /**
     * A failed device sync starts the count of syncs again from zero.
     */
    public void markSyncFailed() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("device_sync_count", 0);
        editor.apply();
    }

    /**
     * Once set, shouldShowAppRateDialog returns false from then on, because nothing here clears
     * this flag.
     */
    public void setAppRateDialogShown() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("app_rate_dialog_shown", true);
        editor.apply();
    }

    /**
     * Once set, shouldShowNpsQuery returns false from then on.
     */
    public void setLumoaNpsAnswered() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("lumoa_nps_answered", true);
        editor.apply();
    }

    /**
     * Makes isWithinNpsQueryDelay add the second delay to later checks. The flag is never cleared
     * here.
     */
    public void setNpsQueryCancelled() {
        SharedPreferences prefs = getPreferences();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("lumoa_nps_query_cancelled", true);
        editor.apply();
    }

    public boolean shouldShowAppRateDialog() {
        // All three must hold. Example: dialog not yet shown, first launch 10 days ago and 5
        // straight successful syncs give true. A single failed sync resets the count and gives
        // false until five more succeed.
        return !isAppRateDialogShown() && isFirstLaunchOverWeekAgo() && hasEnoughDeviceSyncs();
    }

    public boolean shouldShowNpsQuery(Context context, NpsQueryConfig npsQueryConfig, NetworkConnectionStatusProvider connectionStatus) {
        // Checks short-circuit from left to right. A null config therefore never reaches its
        // getters, and connectionStatus is consulted only after every stored-state and delay check
        // passes.
        if (context == null || npsQueryConfig == null || isLumoaNpsAnswered() || !npsQueryConfig.getShowAppRateQuery() || isWithinNpsQueryDelay(npsQueryConfig) || !connectionStatus.isConnected()) {
            return false;
        }
        return true;
    }
}
