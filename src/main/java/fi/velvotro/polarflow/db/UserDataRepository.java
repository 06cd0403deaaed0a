/*
 * Keeps the app's per-install and per-user settings in several Android SharedPreferences files,
 * reached through one lazily created instance. Most values live in the encrypted preferences
 * obtained from a Hilt-provided provider. Per-user values go to files named after the user id that
 * setLastSeenTime stores; these are opened on demand and cached by category. Until a user id is
 * stored, getUserPrefs returns null, and each per-user getter or setter then falls back to its
 * default or does nothing. Theme, strict mode and the FTU blacklist live in their own files, which
 * clearAll and resetState leave untouched.
 */
package fi.velvotro.polarflow.db;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.compose.graph.GraphMode;
import fi.velvotro.polarflow.activity.login.LoginActivity;
import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouriteLibraryMode;
import fi.velvotro.polarflow.activity.main.favouriteslibrary.FavouritesFilter;
import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarMode;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabMode;
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider;
import fi.velvotro.polarflow.core.mediator.Theme;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.common.DeviceUuid;

import app.repository.DeviceSettingsStore;
import dagger.hilt.android.EntryPointAccessors;
import providers.LocalDateHolder;
import providers.RemoteManager;
import sleep.rhythm.SleepToggleStatus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Holder for user specific data, implemented with SharedPreferences.
 */
public class UserDataRepository implements LocalDateHolder, DeviceSettingsStore {
    /**
     * Set by getInstance on the first call and returned unchanged afterwards; being public and
     * non-final, it can also be read or replaced directly.
     */
    public static UserDataRepository sharedInstance;
    /**
     * Main store for the non-per-user settings, including the "user_id" value that getUserId2 and
     * getUserPrefs rely on; it comes from createEncryptedPrefs.
     */
    private final SharedPreferences encryptedPrefs;
    /**
     * Emptied by clearAll; GoogleFitSettings reads its Google Fit flag from here, so that flag
     * reads false after a clear.
     */
    private final SharedPreferences thirdPartyPrefs;
    /**
     * Emptied by clearThirdPartyPrefs, which clearAll calls.
     */
    private final SharedPreferences deviceRegistrationPrefs;
    private final SharedPreferences forceFwUpdatePrefs;
    /**
     * Read by isStrictModeEnabled; clearAll does not clear this file.
     */
    @NonNull
    private final SharedPreferences strictModePrefs;
    /**
     * Holds only the app theme; clearAll does not clear it, so the theme survives clearAll and
     * resetState.
     */
    @NonNull
    private final SharedPreferences darkModePrefs;
    /**
     * Holds the "ftu_blacklist" string set of device UUIDs used by hasDevice and addToBlacklist;
     * clearAll leaves it in place.
     */
    @NonNull
    private final SharedPreferences ftuBlacklistPrefs;

    private final GoogleFitSettings googleFitSettings;
    private final GoogleCalendarPreferences favouriteLibraryStore;
    private final AppRateHelper activityStore;
    /**
     * The same object is returned by both getSleepDataStoreInstance and getPerformanceTestData.
     */
    private final PerformanceTestData sleepDataStore;

    /**
     * Maps a category name such as "UserPrefs" to the opened per-user file for the current user
     * id, so each file is opened once. It is cleared when a different user id is stored and by
     * clearAll, so the next lookup reopens the file for whichever id is stored then.
     */
    private final HashMap preferencesCache = new HashMap<>();
    /**
     * Hilt entry point resolved from the application context; createEncryptedPrefs reads it, so it
     * must be assigned first.
     */
    private final PrefsProviderHolder prefsProviderHolder;


    private UserDataRepository() {
        // Must come before createEncryptedPrefs on the next line, which dereferences
        // prefsProviderHolder; swapping the two would throw a NullPointerException during
        // construction.
        prefsProviderHolder = EntryPointAccessors.fromApplication(BaseApplication.r, PrefsProviderHolder.class);
        // User data prefs
        encryptedPrefs = createEncryptedPrefs();
        // Third party reg prefs
        thirdPartyPrefs = BaseApplication.r.getSharedPreferences("UserData3.ThirdParty", 0);
        deviceRegistrationPrefs = BaseApplication.r.getSharedPreferences(
                "UserData3.DeviceRegistration", 0);
        ftuBlacklistPrefs = BaseApplication.r.getSharedPreferences("UserData3.FtuBlacklist", 0);
        forceFwUpdatePrefs = BaseApplication.r.getSharedPreferences("UserData3.ForceFwUpdate", 0);
        strictModePrefs =
                BaseApplication.r.getSharedPreferences("UserData3.StrictMode", Activity.MODE_PRIVATE);
        darkModePrefs =
                BaseApplication.r.getSharedPreferences("UserData3.DarkMode", Activity.MODE_PRIVATE);

        googleFitSettings = new GoogleFitSettings();
        favouriteLibraryStore = new GoogleCalendarPreferences();
        // Created after every preference field is assigned, because it receives this repository.
        activityStore = new AppRateHelper(this);
        sleepDataStore = new PerformanceTestData(BaseApplication.r);
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards. Construction
     * opens the preference files and can end the process if the encrypted store cannot be
     * obtained.
     */
    public static UserDataRepository getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new UserDataRepository();
        }
        return sharedInstance;
    }

    /**
     * The same single instance as getInstance(), under the name the Kotlin screens use.
     */
    public static UserDataRepository getUserData() {
        return getInstance();
    }

    @NonNull
    private Set getFtuBlacklist() {
        // The set returned by getStringSet must not be modified by callers, which is why
        // addToBlacklist copies it before adding an id.
        return ftuBlacklistPrefs.getStringSet("ftu_blacklist", new HashSet<String>());
    }

    /**
     * Appends a comma after every id, so {3, 7} in category 2 is stored as "3,7," under
     * "shown_info_drawers2". getShownInfoDrawers splits it back; String.split drops the trailing
     * empty piece.
     */
    private void saveShownInfoDrawers(final int[] drawerIds, int drawerCategory) {
        StringBuilder ids = new StringBuilder();
        for (final int entry : drawerIds) {
            ids.append(entry).append(",");
        }
        encryptedPrefs.edit().putString("shown_info_drawers" + drawerCategory, ids.toString()).apply();
    }

    private long getUserId2() {
        // Yields -1 when no user id is stored; getUserPrefs treats -1 as "no user".
        return encryptedPrefs.getLong("user_id", -1);
    }

    private void clearCurrentDeviceId() {
        encryptedPrefs.edit().putString("current_device_id", "").apply();
    }

    /**
     * Builds one file per category and user; for example, category "UserPrefs" and id 42 give
     * "UserData3.UserPrefs.42". Negative ids throw IllegalArgumentException, and getUserPrefs
     * filters out only -1, so any other negative stored id reaches this check.
     */
    private SharedPreferences openUserPrefs(final String category, final long userId) {
        if (userId < 0) {
            throw new IllegalArgumentException("User id can not be negative: " + userId);
        }
        return BaseApplication.r.getSharedPreferences("UserData3." + category + "." + userId, 0);
    }

    /**
     * If the provider throws, the failure is logged and sent to Crashlytics. LoginActivity is then
     * started with "extra_corrupted_user_data" set to true, and the process exits.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from an Activity.
     */
    @Nullable
    private SharedPreferences createEncryptedPrefs() {
        SharedPreferences result = null;
        try {
            result = prefsProviderHolder.getUserSharedPreferencesProvider().get();
        } catch (Exception e) {
            Logger.error("UserData", "Initializing EncryptedSharedPreferences failed. Resetting data and logging user out.", e);
            FirebaseCrashlytics.getInstance().recordException(e);
            Intent intent = new Intent(BaseApplication.r, LoginActivity.class);
            intent.putExtra("extra_corrupted_user_data", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.r.startActivity(intent);
            Runtime.getRuntime().exit(0);
        }
        return result;
    }

    // Clear methods

    /**
     * Clears the user data and third party preferences, the per-user preference cache
     * and the device registration preferences.
     */
    public void clearAll() {
        // reset shared prefs
        if (encryptedPrefs != null) {
            // Clearing this store also removes "user_id", so getUserId2 returns -1 and per-user
            // access stops. The per-user files themselves keep their contents; a later login with
            // the same id finds the old values again.
            encryptedPrefs.edit().clear().apply();
        }
        thirdPartyPrefs.edit().clear().apply();
        preferencesCache.clear();

        clearThirdPartyPrefs();
    }

    public boolean isActivityViewOverlayIntroShown() {
        // With no stored user id, the flag reads as not shown.
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("is_activity_view_overlay_intro_shown", false)
                : false;
    }

    public void setActivityViewOverlayIntroShown() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("is_activity_view_overlay_intro_shown", true).apply();
        }
    }

    /**
     * Bytes the language and font files of the last language download take when extracted.
     */
    public void setLanguageDataSize(final long languageDataSize) {
        encryptedPrefs.edit().putLong("language_data_size", languageDataSize).apply();
    }

    public void setSleepViewMode(final int sleepViewMode) {
        encryptedPrefs.edit().putInt("sleep_view_mode", sleepViewMode).apply();
    }

    public void dismissAtpDiscoveryDialog() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("show_atp_discovery_popup", false).apply();
        }
    }

    /**
     * Defaults to true for a user who never dismissed the dialog, but returns false when no user
     * id is stored.
     */
    public boolean shouldShowAtpDiscoveryDialog() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("show_atp_discovery_popup", true) : false;
    }

    /**
     * A null argument stores the JSON of a default SleepViewPages instead.
     */
    public void setSleepPagerViews(SleepViewPages sleepViewPages) {
        if (sleepViewPages == null) {
            sleepViewPages = new SleepViewPages();
        }
        encryptedPrefs.edit().putString("sleep_pager_views", sleepViewPages.toJson()).apply();
    }

    public long getActivityBaseFragmentFirstEntryTime() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getLong("activity_base_fragment_first_entry_time", -1) : -1;
    }

    public boolean isStartScanErrorHandledToday() {
        // Compares the stored text with today's LocalDate.toString() in yyyy-MM-dd form; a missing
        // value or any other day's date yields false.
        String startScanErrorHandledDate =
                encryptedPrefs.getString("start_scan_error_handled_date", null);
        return (startScanErrorHandledDate != null && startScanErrorHandledDate.equalsIgnoreCase(LocalDate.now().toString()));
    }

    public void setSportProfileAdditionalViewCollapsed(boolean isCollapsed) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("sport_profile_additional_view_collapse_status", isCollapsed)
                    .apply();
        }
    }

    /**
     * The default of 1 applies both when the key is absent and when no user id is stored.
     */
    public int getActivityDetailModeDay() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getInt("activity_detail_mode_day", 1) : 1;
    }

    /**
     * Read-and-reset: a stored true is returned once and flipped to false, so a second call
     * returns false until the key is set again.
     */
    public boolean consumeFirmwareUpdateState() {
        final boolean shouldShow =
                encryptedPrefs.getBoolean("firmware_update_state", false);
        if (shouldShow) {
            encryptedPrefs.edit().putBoolean("firmware_update_state", false).apply();
        }
        return shouldShow;
    }

    public void setKeyTrainingDiaryTab(int tabIndex) {
        encryptedPrefs.edit().putInt("key_training_diary_tab", tabIndex).apply();
    }

    public int getActivityDetailModeWeekAndMonth() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getInt("activity_detail_mode_week_and_month", 1) : 1;
    }

    /**
     * Defaults to on; with no stored user id the null check short-circuits to true.
     */
    public boolean isTrainingDiaryPlanningSummaryOn() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return (prefs == null
                || prefs.getBoolean("training_diary_planning_summary_toggle_status", true));
    }

    /**
     * Stores mode.getValue(), which getCalendarMode later uses as an index into
     * CalendarMode.values().
     */
    public void setTrainingDiaryCalendarMode(CalendarMode mode) {
        encryptedPrefs.edit().putInt("key_training_diary_calendar_mode", mode.getValue()).apply();
    }

    /**
     * The training diary calendar mode that getCalendarMode reads back.
     */
    public void setCalendarMode(CalendarMode mode) {
        setTrainingDiaryCalendarMode(mode);
    }

    public int getActivityViewMode() {
        return encryptedPrefs.getInt("activity_view_mode", 0);
    }

    /**
     * Same read-and-reset pattern as consumeFirmwareUpdateState, applied to "scanning_disabled".
     */
    public boolean consumeScanningDisabled() {
        final boolean disabled =
                encryptedPrefs.getBoolean("scanning_disabled", false);
        if (disabled) {
            encryptedPrefs.edit().putBoolean("scanning_disabled", false).apply();
        }
        return disabled;
    }

    public void setTrainingFeedbackRatingDoNotAskAgain(boolean doNotAskAgain) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            // commit() writes to disk before returning, and its boolean result is ignored here;
            // most other setters use apply(), which writes in the background.
            prefs.edit().putBoolean("training_feedback_rating_do_not_ask_again", doNotAskAgain)
                    .commit();
        }
    }

    /**
     * Returns the single instance built in the constructor, whereas getAppRateHelper makes a new
     * one on every call.
     */
    @NonNull
    public AppRateHelper getActivityStore() {
        return activityStore;
    }

    public boolean isSleepEditInfoDialogShown() {
        return encryptedPrefs.getBoolean("sleep_is_sleep_edit_info_dialog_shown", false);
    }

    public void setTrainingTargetNoteExpanded(boolean isExpanded) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("training_target_note_expanded", isExpanded).commit();
        }
    }

    /** App rating / NPS state of the current user (prefs category "AppRate"). */
    public AppRateHelper getAppRateHelper() {
        // Each call creates a fresh AppRateHelper bound to this repository.
        return new AppRateHelper(this);
    }

    /**
     * The stored int is an index into CalendarTabMode.values(). An out-of-range index throws, and
     * that exception is caught, logged and mapped to CALENDAR; an absent key gives index 0, the
     * first constant.
     */
    public CalendarTabMode getCalendarTabMode() {
        CalendarTabMode calendarTabMode;
        try {
            calendarTabMode = CalendarTabMode.values()[encryptedPrefs.getInt("key_calendar_tab", 0)];
        } catch (final Exception e) {
            Logger.warn("UserData",
                    "Tried to parse non-existing CalendarTabMode: " + encryptedPrefs.getInt("key_calendar_tab", 0));
            calendarTabMode = CalendarTabMode.CALENDAR;
        }
        return calendarTabMode;
    }

    /**
     * Defaults to collapsed, and also returns true when no user id is stored.
     */
    public boolean isSportProfileAdditionalViewCollapsed() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs == null
                || prefs.getBoolean("sport_profile_additional_view_collapse_status", true);
    }

    public void setTrainingDiaryCardioLoadToggle(boolean isOn) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("training_diary_cardio_load_toggle_status", isOn).apply();
        }
    }

    /**
     * Returns 100 until setCardioLoadLandscapeGraphMax stores another value.
     */
    public float getCardioLoadLandscapeGraphMax() {
        return encryptedPrefs.getFloat("cardio_load_landscape_graph_max", 100);
    }

    public boolean isTrainingTargetNoteExpanded() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("training_target_note_expanded", true) : true;
    }

    public void setTrainingDiaryScheduleToggle(boolean isOn) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("training_diary_schedule_toggle_status", isOn).apply();
        }
    }

    /**
     * Returns 200 until setCardioLoadWeekGraphMax stores another value.
     */
    public float getCardioLoadWeekGraphMax() {
        return encryptedPrefs.getFloat("cardio_load_week_graph_max", 200);
    }

    public boolean isTrainingDiaryCardioLoadToggleOn() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return (prefs == null
                || prefs.getBoolean("training_diary_cardio_load_toggle_status", true));
    }

    public void setTrainingDiaryWeekSummaryToggle(boolean isOn) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("training_diary_week_summary_toggle_status", isOn).apply();
        }
    }

    /**
     * One-shot read: a non-empty id is overwritten with "" right after reading, so the next call
     * returns "" until a new id is stored.
     */
    public String getCurrentDeviceId() {
        String id = encryptedPrefs.getString("current_device_id", "");
        // clear value after reading
        if (!id.isEmpty()) {
            clearCurrentDeviceId();
        }
        return id;
    }

    public boolean isTrainingDiaryScheduleToggleOn() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return (prefs == null
                || prefs.getBoolean("training_diary_schedule_toggle_status", true));
    }

    public int getDeviceUpdateAvailableCounter() {
        return encryptedPrefs.getInt("device_update_available_counter", 0);
    }

    public boolean isTrainingDiaryWeekSummaryToggleOn() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return (prefs == null
                || prefs.getBoolean("training_diary_week_summary_toggle_status", true));
    }

    /**
     * Each mode has its own key; any other mode, including null, uses the device favourites key.
     * There is no fallback here, so a stored index outside FavouritesFilter.values() throws
     * ArrayIndexOutOfBoundsException to the caller.
     */
    public FavouritesFilter getFavouritesFilter(FavouriteLibraryMode mode) {
        FavouritesFilter filter;
        if (mode == FavouriteLibraryMode.ADD_TARGET) {
            filter = FavouritesFilter.values()[encryptedPrefs.getInt("favourite_library_filter_add_target", 0)];
        } else if (mode == FavouriteLibraryMode.FAVOURITE_LIBRARY) {
            filter = FavouritesFilter.values()[encryptedPrefs.getInt("favourite_library_filter_library", 0)];
        } else {
            filter = FavouritesFilter.values()[encryptedPrefs.getInt("favourite_library_filter_device_favourites", 0)];
        }

        return filter;
    }

    public void setShareItemsPreferences(String value) {
        encryptedPrefs.edit().putString("share_items_preferences", value).apply();
    }

    public boolean isFirmwareUpdateMandatory() {
        return encryptedPrefs.getBoolean("firmware_update_mandatory", false);
    }

    /**
     * Writes the per-user key that isDarkThemeEnabled reads.
     */
    public void set247IxvaRexShown(boolean shown) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("247_feature_intro_shown", shown).commit();
        }
    }

    /**
     * A missing or empty stored string yields null rather than a DeviceUuid.
     */
    public DeviceUuid getFirmwareUpdateCurrentDevice() {
        String uuid = encryptedPrefs.getString("firmware_update_current_device", null);
        if (uuid != null && !uuid.isEmpty()) {
            return new DeviceUuid(uuid);
        } else {
            return null;
        }
    }

    public void setActivityBaseFragmentFirstEntryTime(long time) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putLong("activity_base_fragment_first_entry_time", time).commit();
        }
    }

    /**
     * The key joins both numbers with underscores; for example, drawer 4 in category 2 reads
     * "first_shown_info_drawer_date_4_2". Null means no first date was saved.
     */
    public LocalDate getFirstShownInfoDrawerDate(int drawerId, int drawerCategory) {
        final String key =
                "first_shown_info_drawer_date_" + drawerId + "_" + drawerCategory;
        final String date = encryptedPrefs.getString(key, null);
        return date != null ? LocalDate.parse(date) : null;
    }

    public void setActivityDetailModeDay(int value) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putInt("activity_detail_mode_day", value).commit();
        }
    }

    public void setActivityDetailModeWeekAndMonth(int value) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putInt("activity_detail_mode_week_and_month", value).commit();
        }
    }

    /**
     * Returns 0 until setFwFileSize runs; clearUserData resets it to 0.
     */
    public long getFwFileSize() {
        return encryptedPrefs.getLong("fw_file_size", 0);
    }

    public void setActivityViewMode(int value) {
        encryptedPrefs.edit().putInt("activity_view_mode", value).commit();
    }

    @NonNull
    public GoogleCalendarPreferences getFavouriteLibraryStoreInstance() {
        return favouriteLibraryStore;
    }

    public void setActivityViewOverlayIntroShown(boolean value) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("is_activity_view_overlay_intro_shown", value).commit();
        }
    }

    /**
     * Returns 0 until setHmsCorePopUpShownCount stores a count.
     */
    public int getHmsCorePopUpShownCount() {
        return encryptedPrefs.getInt("hms_core_pop_up_shown_count", 0);
    }

    public void setCalendarTabMode(CalendarTabMode calendarTabMode) {
        encryptedPrefs.edit().putInt("key_calendar_tab", calendarTabMode.getValue()).apply();
    }

    public boolean isMediaControlProblemMessageShown() {
        return encryptedPrefs.getBoolean("media_control_problem_message_shown", false);
    }

    public void setCardioLoadLandscapeGraphMax(float max) {
        encryptedPrefs.edit().putFloat("cardio_load_landscape_graph_max", max).apply();
    }

    public long getLanguageFileSize() {
        return encryptedPrefs.getLong("language_file_size", 0);
    }

    public void setCardioLoadWeekGraphMax(float max) {
        encryptedPrefs.edit().putFloat("cardio_load_week_graph_max", max).apply();
    }

    public long getAccountVerifyShownTimestamp() {
        return encryptedPrefs.getLong("account_verify_shown_timestamp", 0);
    }

    public void setDataSpeed(long value) {
        encryptedPrefs.edit().putLong("data_speed", value).apply();
    }

    /**
     * With nothing stored, the default is today's date set to year 1970, month 1 and day 1, so
     * "1970-01-01" is parsed. The key has no separator, so drawer 12 uses
     * "last_shown_info_drawer_date12".
     */
    public LocalDate getLastShownInfoDrawerDate(int drawerId) {
        return LocalDate.parse(encryptedPrefs.getString("last_shown_info_drawer_date" + drawerId, new LocalDate().withYear(1970).withMonthOfYear(1).withDayOfMonth(1).toString()));
    }

    public void setDeviceUpdateAvailableCounter(int value) {
        encryptedPrefs.edit().putInt("device_update_available_counter", value).commit();
    }

    public long getMediaControlProblemMessageTime() {
        return encryptedPrefs.getLong("media_control_problem_message_time", 0);
    }

    /**
     * Picks the key the same way getFavouritesFilter does, and stores value.getValue(), which is
     * read back as an index into FavouritesFilter.values().
     */
    public void setFavouritesFilter(FavouritesFilter value, FavouriteLibraryMode mode) {
        if (mode == FavouriteLibraryMode.ADD_TARGET) {
            encryptedPrefs.edit().putInt("favourite_library_filter_add_target", value.getValue()).apply();
        } else if (mode == FavouriteLibraryMode.FAVOURITE_LIBRARY) {
            encryptedPrefs.edit().putInt("favourite_library_filter_library", value.getValue()).apply();
        } else {
            encryptedPrefs.edit().putInt("favourite_library_filter_device_favourites", value.getValue()).apply();
        }
    }

    public long getProblemPhoneMessageTime() {
        return encryptedPrefs.getLong("problem_phone_message_time", 0);
    }

    /**
     * A null uuid removes the key, so getFirmwareUpdateCurrentDevice then returns null.
     */
    public void setFirmwareUpdateCurrentDevice(DeviceUuid uuid) {
        if (uuid != null) {
            encryptedPrefs.edit().putString("firmware_update_current_device", uuid.getUuid()).apply();
        } else {
            encryptedPrefs.edit().remove("firmware_update_current_device").apply();
        }
    }

    /**
     * Returns the per-user "247_feature_intro_shown" flag that set247IxvaRexShown writes; false
     * with no stored user id.
     */
    @Override
    public boolean isDarkThemeEnabled() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("247_feature_intro_shown", false) : false;
    }

    /**
     * With no stored time, 0 ms gives the epoch instant.
     */
    public DateTime getSyncTime() {
        long ms = encryptedPrefs.getLong("sync_time", 0);
        return new DateTime(ms);
    }

    /**
     * Keeps only the first date: if one is already stored for this drawer and category, the new
     * date is ignored.
     */
    public void saveFirstShownInfoDrawerDate(final LocalDate date, final int drawerId,
                                             final int drawerCategory) {
        if (getFirstShownInfoDrawerDate(drawerId, drawerCategory) == null) {
            final String key =
                    "first_shown_info_drawer_date_" + drawerId + "_" + drawerCategory;
            encryptedPrefs.edit().putString(key, date.toString()).apply();
        }
    }

    /**
     * True when the UUID string is in the FTU blacklist set.
     */
    @Override
    public boolean hasDevice(DeviceUuid uuid) {
        Set blacklist = getFtuBlacklist();
        return blacklist.contains(uuid.getUuid());
    }

    public int getDefaultMode() {
        return 1;
    }

    public void setFwFileSize(long value) {
        encryptedPrefs.edit().putLong("fw_file_size", value).apply();
    }

    /**
     * Returns the per-user "sleep_feature_introduction_shown" flag that setFirmwareUpdateStateFlag
     * writes.
     */
    @Override
    public boolean isUserLoggedIn() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("sleep_feature_introduction_shown", false) : false;
    }

    public int getTimesMediaControlProblemMessageShown() {
        return encryptedPrefs.getInt("times_media_control_problem_message_shown", 0);
    }

    /**
     * Writes the per-user key that isPremium reads.
     */
    public void setGpsIxvaRexShown(boolean shown) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("gps_feature_introduction_shown", shown).commit();
        }
    }

    /**
     * Reads "key_last_device_sync_end_millis", the key setLastSyncTime writes, so it returns the
     * same value as getLastSyncTime; the stored user id is read by getUserId2.
     */
    @Override
    public long getUserId() {
        return encryptedPrefs.getLong("key_last_device_sync_end_millis", 0);
    }

    @NonNull
    public PerformanceTestData getSleepDataStoreInstance() {
        return sleepDataStore;
    }

    /**
     * The stored performance test results (running, cycling and walking tests); the same store as
     * getSleepDataStoreInstance.
     */
    @NonNull
    public PerformanceTestData getPerformanceTestData() {
        return sleepDataStore;
    }

    public void setHmsCorePopUpShownCount(int value) {
        encryptedPrefs.edit().putInt("hms_core_pop_up_shown_count", value).apply();
    }

    @Override
    @NonNull
    public Theme getTheme() {
        // With no stored theme, the default is Theme.System's value.
        return Theme.fromInt(darkModePrefs.getInt("app_theme", Theme.System.getValue()));
    }

    public boolean isPhysicalDataReminderShown() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("physical_data_reminder_shown", false) : false;
    }

    /**
     * The reminder is shown until the physical information has been saved once, so the same flag
     * tells whether it is set.
     */
    public boolean isPhysicalInformationSet() {
        return isPhysicalDataReminderShown();
    }

    /**
     * Writes the per-user value that getVersion returns.
     */
    public void setKeepLocalDataValue(int value) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putInt("keep_local_data_value", value).commit();
        }
    }

    @Override
    public void setDate(LocalDate date) {
        // Stores the millis of the date's start of day in the default time zone; getDate turns
        // them back into a LocalDate.
        encryptedPrefs.edit().putLong("tst_change_log_last_sync_time", date.toDate().getTime()).apply();
    }

    public int getLastVersionCode() {
        return encryptedPrefs.getInt("last_version_code", 0);
    }

    public void setMediaControlProblemMessageShown() {
        encryptedPrefs.edit().putBoolean("media_control_problem_message_shown", true).apply();
    }

    public void setLanguageFileSize(long value) {
        encryptedPrefs.edit().putLong("language_file_size", value).apply();
    }

    @Override
    public void setTutorialShown(boolean shown) {
        // Writes "firmware_update_mandatory", the flag isFirmwareUpdateMandatory returns;
        // clearUserData calls this with false.
        encryptedPrefs.edit().putBoolean("firmware_update_mandatory", shown).apply();
    }

    public int getShouldShowProblemPhoneMessage() {
        return encryptedPrefs.getInt("should_show_problem_phone_message", 0);
    }

    public void setAccountVerifyShownTimestamp(long value) {
        encryptedPrefs.edit().putLong("account_verify_shown_timestamp", value).commit();
    }

    @Override
    public boolean isOnboardingDone() {
        // True once clearCache has set "consents_synced".
        return encryptedPrefs.getBoolean("consents_synced", false);
    }

    public boolean isRpeLoadRatingDoNotAskAgain() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("rpe_load_rating_do_not_ask_again", false) : false;
    }

    /**
     * The RPE question after a session is off once the user chose not to be asked again.
     */
    public boolean isRpeQuestionDisabled() {
        return isRpeLoadRatingDoNotAskAgain();
    }

    /**
     * The feeling question is the training feedback rating; it is off once the user chose not to
     * be asked again.
     */
    public boolean isFeelingQuestionDisabled() {
        return isTrainingFeedbackRatingDoNotAskAgain();
    }

    public void setLastShownInfoDrawerDate(LocalDate date, int drawerId) {
        encryptedPrefs.edit().putString("last_shown_info_drawer_date" + drawerId, date.toString()).apply();
    }

    /**
     * Returns the per-user "gps_feature_introduction_shown" flag that setGpsIxvaRexShown writes.
     */
    @Override
    public boolean isPremium() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("gps_feature_introduction_shown", false) : false;
    }

    public String getShareItemsPreferences() {
        return encryptedPrefs.getString("share_items_preferences", "");
    }

    public void setMediaControlProblemMessageTime(long timeInMilliseconds) {
        encryptedPrefs.edit().putLong("media_control_problem_message_time", timeInMilliseconds).apply();
    }

    @Override
    public void clearCache() {
        // Sets "consents_synced" to true, which isOnboardingDone then returns.
        encryptedPrefs.edit().putBoolean("consents_synced", true).apply();
    }

    public boolean isFirmwareShowUpdateNotification() {
        return encryptedPrefs.getBoolean("firmware_show_update_notification", false);
    }

    public void setProblemPhoneMessageTime(long value) {
        encryptedPrefs.edit().putLong("problem_phone_message_time", value).apply();
    }

    @Override
    public void addToBlacklist(String id) {
        // Works on a copy of the stored set. Only when the id is new does it clear the whole
        // blacklist file and write the enlarged set; a duplicate id leaves the file untouched.
        final Set blacklist = new HashSet<String>(getFtuBlacklist());
        if (!blacklist.contains(id)) {
            clearFtuBlacklist();
            blacklist.add(id);
            ftuBlacklistPrefs.edit().putStringSet("ftu_blacklist", blacklist).apply();
        }
    }

    /**
     * Returns null, not an empty array, when nothing is stored for the category. "3,7," gives {3,
     * 7}, while a non-numeric piece makes Integer.valueOf throw NumberFormatException.
     */
    public int[] getShownInfoDrawers(int drawerCategory) {
        int[] drawerIds = null;
        String ids = encryptedPrefs.getString("shown_info_drawers" + drawerCategory, "");
        if (ids.length() < 1) {
            return drawerIds;
        }
        String[] idsStrings = ids.split(",");
        drawerIds = new int[idsStrings.length];
        int index = 0;
        for (String idString : idsStrings) {
            drawerIds[index++] = Integer.valueOf(idString);
        }
        return drawerIds;
    }

    public void setSyncTime(DateTime dateTime) {
        encryptedPrefs.edit().putLong("sync_time", dateTime.getMillis()).commit();
    }

    @Override
    public boolean isSyncRequired() {
        // Reads "consents_all_mandatory_accepted", the flag setNotificationsEnabled writes.
        return encryptedPrefs.getBoolean("consents_all_mandatory_accepted", false);
    }

    public boolean isSleepRatingDoNotAskAgain() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null && prefs.getBoolean("sleep_rating_do_not_ask_again", false);
    }

    public void setMapType(int mapType) {
        encryptedPrefs.edit().putInt("map_type", mapType).commit();
    }

    @Override
    public int getVersion() {
        // Returns the per-user "keep_local_data_value" stored by setKeepLocalDataValue; 0 with no
        // stored user id.
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getInt("keep_local_data_value", 0) : 0;
    }

    public int getSleepSkinTempViewMode() {
        // The default is the ordinal of GraphMode.WEEK_MODE.
        return encryptedPrefs.getInt("sleep_skin_temp_view_mode",
                GraphMode.WEEK_MODE.ordinal());
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        encryptedPrefs.edit().putBoolean("consents_all_mandatory_accepted", enabled).apply();
    }

    @NonNull
    public SleepToggleStatus getSleepToggleStatus() {
        // When nothing is stored, "" is passed to the constructor.
        String status = encryptedPrefs.getString("sleep_toggle_status", "");
        return new SleepToggleStatus(status);
    }

    public void setTimesMediaControlProblemMessageShown(int value) {
        encryptedPrefs.edit().putInt("times_media_control_problem_message_shown", value).apply();
    }

    @Override
    public void setLastSyncTime(long ms) {
        encryptedPrefs.edit().putLong("key_last_device_sync_end_millis", ms).apply();
    }

    /**
     * 0 when no device sync has ended yet.
     */
    @Override
    public long getLastSyncTime() {
        return encryptedPrefs.getLong("key_last_device_sync_end_millis", 0L);
    }

    public int getSleepViewMode() {
        return encryptedPrefs.getInt("sleep_view_mode", 0);
    }

    /**
     * Called once the user has saved or confirmed the physical information; isPhysicalInformationSet
     * then stops the reminder screen from opening.
     */
    public void markPhysicalInformationChanged() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("physical_data_reminder_shown", true).apply();
        }
    }

    @Override
    public LocalDate getDate() {
        // Without a stored value, 0 ms becomes the date of the epoch instant in the default time
        // zone.
        long ms = encryptedPrefs.getLong("tst_change_log_last_sync_time", 0);
        return new LocalDate(ms);
    }

    public SleepViewPages getSleepPagerViews(Gson gson) {
        SleepViewPages sleepViewPages;
        // An empty stored string yields a default SleepViewPages; otherwise the JSON is parsed
        // with the given Gson.
        String jsonItems = encryptedPrefs.getString("sleep_pager_views", "");
        if (jsonItems != null && !jsonItems.isEmpty()) {
            sleepViewPages = SleepViewPages.fromJson(jsonItems, gson);
        } else {
            sleepViewPages = new SleepViewPages();
        }
        return sleepViewPages;
    }

    public void setTrainingDiaryPlanningSummaryToggle(boolean isOn) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("training_diary_planning_summary_toggle_status", isOn).apply();
        }
    }

    @Override
    public void setLastSeenTime(long timestamp) {
        // The value becomes the user id that getUserPrefs uses. Storing a different id clears the
        // cache first; for example, going from 42 to 43 makes the next "UserPrefs" lookup open
        // "UserData3.UserPrefs.43" instead of reusing the file for 42.
        if (timestamp != getUserId2()) {
            preferencesCache.clear();
        }
        encryptedPrefs.edit().putLong("user_id", timestamp).commit();
    }

    public int getKeyTrainingDiaryTab() {
        return encryptedPrefs.getInt("key_training_diary_tab", 0);
    }

    public void setLastVersionCode(int versionCode) {
        encryptedPrefs.edit().putInt("last_version_code", versionCode).apply();
    }

    @Override
    public boolean isMigrated() {
        // Returns the Google Fit flag from thirdPartyPrefs, which is false after clearAll.
        return googleFitSettings.isGoogleFitEnabled();
    }

    public boolean isStrictModeEnabled() {
        // Defaults to false; the value lives in its own file, which clearAll does not clear.
        return strictModePrefs.getBoolean("strict_mode_enabled", false);
    }

    public void setShouldShowProblemPhoneMessage(int problemCount) {
        encryptedPrefs.edit().putInt("should_show_problem_phone_message", problemCount).apply();
    }

    @Override
    public void resetState() {
        Logger.debug("UserData", "Clearing all preferences");
        // Marks "no user" and drops the cached handles before clearAll wipes the stores. A failure
        // while clearing the RemoteManager cache is only printed, so the reset still counts as
        // done.
        setLastSeenTime(-1);
        clearAll();
        try {
            RemoteManager.getInstance(BaseApplication.r).clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CalendarMode getCalendarMode() {
        CalendarMode calendarMode;
        try {
            // Same index lookup as getCalendarTabMode; an out-of-range index falls back to WEEK.
            calendarMode = CalendarMode.values()[encryptedPrefs.getInt("key_training_diary_calendar_mode", 0)];
        } catch (final Exception e) {
            Logger.warn("UserData",
                    "Tried to parse non-existing CalendarMode: " + encryptedPrefs.getInt("key_training_diary_calendar_mode", 0));
            calendarMode = CalendarMode.WEEK;
        }
        return calendarMode;
    }

    public void setRpeLoadRatingDoNotAskAgain(boolean doNotAskAgain) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("rpe_load_rating_do_not_ask_again", doNotAskAgain).commit();
        }
    }

    @Override
    public void clearUserData() {
        // Resets only the firmware and download bookkeeping: both firmware flags become false, and
        // the file sizes and data speed become 0.
        setFirmwareShowUpdateNotification(false);
        setTutorialShown(false);
        this.setFwFileSize(0);
        this.setLanguageFileSize(0);
        this.setDataSpeed(0);
    }

    public boolean isTrainingFeedbackRatingDoNotAskAgain() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null
                ? prefs.getBoolean("training_feedback_rating_do_not_ask_again", false) : false;
    }

    public void setFirmwareShowUpdateNotification(boolean value) {
        encryptedPrefs.edit().putBoolean("firmware_show_update_notification", value).apply();
    }

    @Override
    public void setTheme(@NonNull Theme theme) {
        darkModePrefs.edit().putInt("app_theme", theme.getValue()).apply();
    }

    public void setSleepEditInfoDialogShown(boolean shown) {
        encryptedPrefs.edit().putBoolean("sleep_is_sleep_edit_info_dialog_shown", shown).apply();
    }

    // Used with getShownInfoDrawers
    public void addShownInfoDrawer(final int drawerId, int drawerCategory) {
        // Appends without checking for duplicates: with {3, 7} stored, adding 9 saves "3,7,9,",
        // and adding 7 again gives {3, 7, 9, 7}. With nothing stored, the new array has length 1
        // and the id goes to index 0.
        final int[] prevIds = getShownInfoDrawers(drawerCategory);
        final int[] ids = new int[(prevIds == null) ? 1 : prevIds.length + 1];
        int index = 0;
        if (prevIds != null && prevIds.length > 0) {
            index = prevIds.length;
            System.arraycopy(prevIds, 0, ids, 0, prevIds.length);
        }
        ids[index] = drawerId;
        saveShownInfoDrawers(ids, drawerCategory);
    }

    /**
     * Returns the cached file for the category, or opens and caches it when a user id is stored.
     * While getUserId2 gives -1, it returns null without caching anything, so every caller must
     * handle null.
     */
    SharedPreferences getUserPrefs(String category) {
        SharedPreferences prefs = (SharedPreferences) preferencesCache.get(category);
        if (prefs == null) {
            long userId = getUserId2();
            if (userId != -1) {
                prefs = openUserPrefs(category, userId);
                preferencesCache.put(category, prefs);
            }
        }
        return prefs;
    }

    public void setFirmwareUpdateStateFlag(boolean updated) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            // Writes the per-user key that isUserLoggedIn reads.
            prefs.edit().putBoolean("sleep_feature_introduction_shown", updated).commit();
        }
    }

    public void setSleepRatingDoNotAskAgain(boolean doNotAskAgain) {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        if (prefs != null) {
            prefs.edit().putBoolean("sleep_rating_do_not_ask_again", doNotAskAgain).apply();
        }
    }

    public void clearThirdPartyPrefs() {
        deviceRegistrationPrefs.edit().clear().apply();
    }

    public boolean hasOptical247HrDevice() {
        SharedPreferences prefs = getUserPrefs("UserPrefs");
        return prefs != null ? prefs.getBoolean("has_247_optical_hr_device", false) : false;
    }

    public void setSleepSkinTempViewMode(int skinTempViewMode) {
        encryptedPrefs.edit().putInt("sleep_skin_temp_view_mode", skinTempViewMode).apply();
    }

    public void clearFtuBlacklist() {
        // Removes every entry in the FTU blacklist file, not a single id.
        ftuBlacklistPrefs.edit().clear().apply();
    }

    /**
     * null is stored as a default status. getSleepToggleStatus passes "" to the constructor when
     * nothing is stored. Marked @NonNull like the getter, so Kotlin sees one sleepToggleStatus
     * property; Java callers may still pass null.
     */
    public void setSleepToggleStatus(@NonNull SleepToggleStatus status) {
        if (status == null) {
            status = new SleepToggleStatus();
        }
        // The serialized text is what getSleepToggleStatus passes back to the constructor.
        encryptedPrefs.edit().putString("sleep_toggle_status", status.serialize()).apply();
    }

    /**
     * Hilt entry point that gives access to the provider of the encrypted preferences; the
     * constructor resolves it through EntryPointAccessors.fromApplication.
     */
    public interface PrefsProviderHolder {

        @NonNull
        UserSharedPreferencesProvider getUserSharedPreferencesProvider();
    }

    // Reads the Google Fit state from the third party preferences.
    public class GoogleFitSettings {

        /**
         * As an inner class, it reads the enclosing repository's thirdPartyPrefs; false when unset
         * or after clearAll.
         */
        public boolean isGoogleFitEnabled() {
            return thirdPartyPrefs.getBoolean("googlefit_enabled", false);
        }
    }
}
