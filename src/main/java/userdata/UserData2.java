/*
 * Keeps one settings object for the whole process, built on the first getInstance call. Some calls
 * pass straight through to the UserData object taken in the constructor, so their storage and
 * defaults are decided there. The rest read and write keys of the private preferences file named
 * by SHARED_PREFS_FILENAME_MAIN, and each getter has its own default for a key that was never
 * written. Each preferences write ends with apply. Firmware update values go to UserData, while
 * the app update values (pending version, update flag, mandatory, URL, message) go to preferences,
 * so clearing one set leaves the other as it was.
 */
package userdata;

import android.content.SharedPreferences;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarMode;
import fi.velvotro.polarflow.db.UserData;

/**
 * The user's settings as later code reads them: the values that {@link UserData} keeps are read
 * and written through it, the others are kept in the same preferences file under their own keys.
 */
public class UserData2 {

    /**
     * Name of the preferences file opened in the constructor. Every key below lives in it, so
     * renaming the file starts all of them from their defaults.
     */
    private static final String SHARED_PREFS_FILENAME_MAIN = "UserData3";

    /**
     * Each key string is the name under which a value is stored. Changing one makes its getter
     * return the default and leaves the old entry behind in the file.
     */
    private static final String KEY_PROBLEMATIC_PHONE_COUNT = "problematic_phone_count";
    private static final String KEY_PROBLEMATIC_PHONE_TIME = "problematic_phone_time";
    private static final String KEY_MEDIA_CONTROL_PROMPT_DISABLED = "media_control_prompt_disabled";
    private static final String KEY_MEDIA_CONTROL_PROMPT_COUNT = "media_control_prompt_count";
    private static final String KEY_MEDIA_CONTROL_PROMPT_TIME = "media_control_prompt_time";
    private static final String KEY_HMS_PERMISSION_REQUEST_COUNT = "hms_permission_request_count";
    private static final String KEY_DAY_DETAIL_MODE = "day_detail_mode";
    private static final String KEY_WEEK_DETAIL_MODE = "week_detail_mode";
    private static final String KEY_CALENDAR_MODE = "calendar_mode";
    private static final String KEY_247_OPTICAL_HR_SUPPORT = "247_optical_hr_support";
    private static final String KEY_LAST_OVERLAY_SHOWN_TIME = "last_overlay_shown_time";
    private static final String KEY_LOCATION_SAVING_ENABLED = "location_saving_enabled";
    private static final String KEY_PENDING_UPDATE_VERSION = "pending_update_version";
    private static final String KEY_UPDATE_AVAILABLE_FLAG = "update_available_flag";
    private static final String KEY_UPDATE_MANDATORY = "update_mandatory";
    private static final String KEY_UPDATE_URL = "update_url";
    private static final String KEY_UPDATE_MESSAGE = "update_message";
    private static final String KEY_PREFERRED_BLOG_LANGUAGE = "preferred_blog_language";
    private static final String KEY_PREFERRED_BLOG_COUNTRY = "preferred_blog_country";
    private static final String KEY_BLOGS_LAST_UPDATED = "blogs_last_updated";
    private static final String KEY_NEW_BLOGS_AVAILABLE = "new_blogs_available";
    private static final String KEY_NEW_BLOG_POSTS_AVAILABLE = "new_blog_posts_available";
    private static final String KEY_LAST_ACCOUNT_VERIFY_REMINDER_TIME = "last_account_verify_reminder_time";
    private static final String KEY_SLEEP_WRITE_SUPPORTED = "sleep_write_supported";
    private static final String KEY_SLEEP_PLUS_STAGES_SUPPORTED = "sleep_plus_stages_supported";
    private static final String KEY_NIGHTLY_RECHARGE_SUPPORTED = "nightly_recharge_supported";
    private static final String KEY_BREATHING_EXERCISE_SUPPORTED = "breathing_exercise_supported";
    private static final String KEY_SLEEP_INTRO_SHOWN = "sleep_intro_shown";
    private static final String KEY_MOBILE_GPS_INTRO_SHOWN = "mobile_gps_intro_shown";
    private static final String KEY_CONTINUOUS_HR_INTRO_SHOWN = "continuous_hr_intro_shown";
    private static final String KEY_KEEP_ASKING_DISABLED = "keep_asking_disabled";

    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static UserData2 instance = null;

    /**
     * Taken once in the constructor, so every delegated call below goes to the same UserData
     * object for as long as the singleton lives.
     */
    private final UserData userData;
    private final SharedPreferences prefs;

    /**
     * Synchronized so that two threads making the first call at the same time cannot build two
     * instances with separate fields.
     */
    public static synchronized UserData2 getInstance() {
        if (instance == null) {
            instance = new UserData2();
        }
        return instance;
    }

    private UserData2() {
        userData = UserData.getUserData();
        // Mode 0 is Context.MODE_PRIVATE. BaseApplication.context must already be set when
        // getInstance first runs. If it is not, this line throws, instance stays null, and the
        // next call tries again.
        prefs = BaseApplication.context.getSharedPreferences(SHARED_PREFS_FILENAME_MAIN, 0);
    }

    public long getUserId() {
        // Read from UserData on every call; nothing is cached here.
        return userData.getUserId();
    }

    /**
     * A user is logged in while a user id is stored.
     */
    public boolean isLoggedIn() {
        // -1 is the only value read as no user. Any other id, 0 included, counts as logged in.
        return getUserId() != -1;
    }

    public UserAccount getUserAccount() {
        // The method reference makes a UserAccount whose getUserId calls back into this singleton
        // each time. An account held past a logout then reports -1, not the old id. The result is
        // null when nobody is logged in at the time of the call.
        return isLoggedIn() ? this::getUserId : null;
    }

    /**
     * Last known latitude; 100000 when none is known.
     */
    public float latitude() {
        return userData.getPreviousLatitude();
    }

    public float longitude() {
        return userData.getPreviousLongitude();
    }

    public void setLatitude(float latitude) {
        userData.setPreviousLatitude(latitude);
    }

    public void setLongitude(float longitude) {
        userData.setPreviousLongitude(longitude);
    }

    public boolean isLocationSavingEnabled() {
        // Defaults to true, so location saving counts as on until false is written under this key.
        return prefs.getBoolean(KEY_LOCATION_SAVING_ENABLED, true);
    }

    public void setFirmwareUpdateAvailable(boolean available) {
        // Writes the same UserData firmware-update-needed flag that setFirmwareUpdateNeeded
        // writes, so the two setters can be used in place of each other.
        userData.setFirmwareUpdateNeeded(available);
    }

    public void setFirmwareUpdateMandatory(boolean mandatory) {
        userData.setFirmwareUpdateMandatory(mandatory);
    }

    public boolean getFirmwareUpdateMandatory() {
        return userData.getFirmwareUpdateMandatory();
    }

    /**
     * The same flag as setFirmwareUpdateAvailable writes.
     */
    public boolean isFirmwareUpdateNeeded() {
        return userData.getFirmwareUpdateNeeded();
    }

    public void setFirmwareUpdateNeeded(boolean needed) {
        userData.setFirmwareUpdateNeeded(needed);
    }

    public void setFirmwareUpdateUrl(String url) {
        userData.setFirmwareUpdateUrl(url);
    }

    public void setFirmwareUpdateVersion(String version) {
        userData.setFirmwareUpdateVersion(version);
    }

    public void setFirmwareDeviceId(String deviceId) {
        userData.setFirmwareUpdateDeviceID(deviceId);
    }

    public String getFirmwareDeviceId() {
        return userData.getFirmwareUpdateDeviceID();
    }

    /**
     * Clears the pending firmware update (flags, URL, version, device id) and the file sizes of the
     * last run, once an update screen is left.
     */
    public void resetFirmwareUpdateInfo() {
        // Only UserData values are reset here. The app update keys in preferences (flag,
        // mandatory, URL, message, pending version) keep their values.
        userData.setFirmwareUpdateNeeded(false);
        userData.setFirmwareUpdateMandatory(false);
        userData.setFirmwareUpdateUrl(null);
        userData.setFirmwareUpdateVersion(null);
        userData.setFirmwareUpdateDeviceID(null);
        // Sizes go back to 0, which getFirmwareFileSize and getLanguageFileSize then return.
        userData.setFwFileSize(0);
        userData.setLanguageFileSize(0);
    }

    public long getFirmwareFileSize() {
        return userData.getFwFileSize();
    }

    public long getLanguageFileSize() {
        return userData.getLanguageFileSize();
    }

    public void setPendingUpdateVersion(String version) {
        // apply updates the in-memory preferences at once and writes the file in the background,
        // so a getter called right after already sees the new value.
        prefs.edit().putString(KEY_PENDING_UPDATE_VERSION, version).apply();
    }

    public void setUpdateVersion(String version) {
        // Unlike the pending version above, this version is kept in UserData, not in the
        // preferences file.
        userData.setUpdateAvailableVersion(version);
    }

    public void setUpdateAvailable(boolean available) {
        prefs.edit().putBoolean(KEY_UPDATE_AVAILABLE_FLAG, available).apply();
    }

    public void setUpdateMandatory(boolean mandatory) {
        prefs.edit().putBoolean(KEY_UPDATE_MANDATORY, mandatory).apply();
    }

    public void setUpdateUrl(String url) {
        prefs.edit().putString(KEY_UPDATE_URL, url).apply();
    }

    public void setUpdateMessage(String message) {
        prefs.edit().putString(KEY_UPDATE_MESSAGE, message).apply();
    }

    public int getProblematicPhoneCount() {
        // 0 until a count has been written. Nothing here increments it, so a caller counting up
        // must read, add one and write the result back.
        return prefs.getInt(KEY_PROBLEMATIC_PHONE_COUNT, 0);
    }

    public void setProblematicPhoneCount(int count) {
        prefs.edit().putInt(KEY_PROBLEMATIC_PHONE_COUNT, count).apply();
    }

    public long getProblematicPhoneTime() {
        // 0 when no time has been written.
        return prefs.getLong(KEY_PROBLEMATIC_PHONE_TIME, 0L);
    }

    public void setProblematicPhoneTime(long time) {
        prefs.edit().putLong(KEY_PROBLEMATIC_PHONE_TIME, time).apply();
    }

    public boolean isMediaControlPromptDisabled() {
        return prefs.getBoolean(KEY_MEDIA_CONTROL_PROMPT_DISABLED, false);
    }

    public void disableMediaControlPrompt() {
        // Only true is ever written under this key, and nothing in this class turns the prompt
        // back on.
        prefs.edit().putBoolean(KEY_MEDIA_CONTROL_PROMPT_DISABLED, true).apply();
    }

    public int getMediaControlPromptCount() {
        return prefs.getInt(KEY_MEDIA_CONTROL_PROMPT_COUNT, 0);
    }

    public void setMediaControlPromptCount(int count) {
        prefs.edit().putInt(KEY_MEDIA_CONTROL_PROMPT_COUNT, count).apply();
    }

    public long getMediaControlPromptTime() {
        return prefs.getLong(KEY_MEDIA_CONTROL_PROMPT_TIME, 0L);
    }

    public void setMediaControlPromptTime(long time) {
        prefs.edit().putLong(KEY_MEDIA_CONTROL_PROMPT_TIME, time).apply();
    }

    public int getHmsPermissionRequestCount() {
        return prefs.getInt(KEY_HMS_PERMISSION_REQUEST_COUNT, 0);
    }

    public void setHmsPermissionRequestCount(int count) {
        prefs.edit().putInt(KEY_HMS_PERMISSION_REQUEST_COUNT, count).apply();
    }

    public int getDayDetailMode() {
        // 0 when no mode has been stored. The same default holds for the week detail mode below.
        return prefs.getInt(KEY_DAY_DETAIL_MODE, 0);
    }

    public void setDayDetailMode(int mode) {
        prefs.edit().putInt(KEY_DAY_DETAIL_MODE, mode).apply();
    }

    public int getWeekDetailMode() {
        return prefs.getInt(KEY_WEEK_DETAIL_MODE, 0);
    }

    public void setWeekDetailMode(int mode) {
        prefs.edit().putInt(KEY_WEEK_DETAIL_MODE, mode).apply();
    }

    /**
     * The training diary's calendar mode, stored by its value; week view until one is chosen.
     */
    public CalendarMode getCalendarMode() {
        // The default is WEEK's own value, so a missing key resolves to WEEK in the loop below.
        int value = prefs.getInt(KEY_CALENDAR_MODE, CalendarMode.WEEK.getValue());
        // Matches by getValue, not by ordinal, so a stored number keeps pointing to the same mode
        // if the enum constants are reordered.
        for (CalendarMode mode : CalendarMode.values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        // A stored value that no mode has also gives WEEK. For example, 7 maps to WEEK when no
        // mode's value is 7.
        return CalendarMode.WEEK;
    }

    public void setCalendarMode(CalendarMode mode) {
        // Stores the mode's value, which getCalendarMode maps back to the mode. A null mode throws
        // here.
        prefs.edit().putInt(KEY_CALENDAR_MODE, mode.getValue()).apply();
    }

    public boolean has247OpticalHrSupport() {
        // false until the flag has been written.
        return prefs.getBoolean(KEY_247_OPTICAL_HR_SUPPORT, false);
    }

    public void setHas247OpticalHrSupport(boolean supported) {
        prefs.edit().putBoolean(KEY_247_OPTICAL_HR_SUPPORT, supported).apply();
    }

    public long getLastOverlayShownTime() {
        // 0 when no time has been stored, which isOverlayIntroShown reads as never shown.
        return prefs.getLong(KEY_LAST_OVERLAY_SHOWN_TIME, 0L);
    }

    public void setLastOverlayShownTime(long time) {
        prefs.edit().putLong(KEY_LAST_OVERLAY_SHOWN_TIME, time).apply();
    }

    /**
     * The overlay introduction counts as shown once it has been shown at any time.
     */
    public boolean isOverlayIntroShown() {
        // Any positive time means shown; 0 and negative values mean not shown.
        return getLastOverlayShownTime() > 0L;
    }

    public String getPreferredBlogLanguage() {
        // null when no language has been stored. Country and blogs-last-updated below also return
        // null when not set.
        return prefs.getString(KEY_PREFERRED_BLOG_LANGUAGE, null);
    }

    public void setPreferredBlogLanguage(String language) {
        prefs.edit().putString(KEY_PREFERRED_BLOG_LANGUAGE, language).apply();
    }

    public String getPreferredBlogCountry() {
        return prefs.getString(KEY_PREFERRED_BLOG_COUNTRY, null);
    }

    public void setPreferredBlogCountry(String country) {
        prefs.edit().putString(KEY_PREFERRED_BLOG_COUNTRY, country).apply();
    }

    public String getBlogsLastUpdated() {
        // Returns the stored text as written; no date parsing happens here.
        return prefs.getString(KEY_BLOGS_LAST_UPDATED, null);
    }

    public void setBlogsLastUpdated(String lastUpdated) {
        prefs.edit().putString(KEY_BLOGS_LAST_UPDATED, lastUpdated).apply();
    }

    public void setNewBlogsAvailable(boolean available) {
        prefs.edit().putBoolean(KEY_NEW_BLOGS_AVAILABLE, available).apply();
    }

    public void setNewBlogPostsAvailable(boolean available) {
        prefs.edit().putBoolean(KEY_NEW_BLOG_POSTS_AVAILABLE, available).apply();
    }

    public long getLastAccountVerifyReminderTime() {
        // 0 when no reminder time has been stored.
        return prefs.getLong(KEY_LAST_ACCOUNT_VERIFY_REMINDER_TIME, 0L);
    }

    /**
     * The initial sync counts as done once a sync time has been stored for the user.
     */
    public boolean isInitialSyncDone() {
        // getTime gives millis since the epoch, so a stored time of exactly 0 reads as not synced.
        // A null from getLastSync would throw here.
        return userData.getLastSync().getTime() > 0L;
    }

    /**
     * The activity tab (day, week, month) last shown; kept as the activity view mode of UserData.
     */
    public int getCurrentMode() {
        return userData.getActivityViewMode();
    }

    public void setCurrentMode(int mode) {
        userData.setActivityViewMode(mode);
    }

    /**
     * A cancelled first-time use puts the device on the FTU blacklist, so it is not offered again.
     */
    public void cancelFtu(String deviceId) {
        // Only adds to the list. From this class, clearBlacklist is the way to undo it.
        userData.addDeviceToFTUBlacklist(deviceId);
    }

    public void clearBlacklist() {
        userData.clearFtuBlacklist();
    }

    // Whether any of the user's training computers supports the feature; written by the devices sync.
    public boolean isSleepWriteSupported() {
        return prefs.getBoolean(KEY_SLEEP_WRITE_SUPPORTED, false);
    }

    public void setSleepWriteSupported(boolean supported) {
        prefs.edit().putBoolean(KEY_SLEEP_WRITE_SUPPORTED, supported).apply();
    }

    public boolean isSleepPlusStagesSupported() {
        return prefs.getBoolean(KEY_SLEEP_PLUS_STAGES_SUPPORTED, false);
    }

    public void setSleepPlusStagesSupported(boolean supported) {
        prefs.edit().putBoolean(KEY_SLEEP_PLUS_STAGES_SUPPORTED, supported).apply();
    }

    public boolean isNightlyRechargeSupported() {
        return prefs.getBoolean(KEY_NIGHTLY_RECHARGE_SUPPORTED, false);
    }

    public void setNightlyRechargeSupported(boolean supported) {
        prefs.edit().putBoolean(KEY_NIGHTLY_RECHARGE_SUPPORTED, supported).apply();
    }

    public void setBreathingExerciseSupported(boolean supported) {
        prefs.edit().putBoolean(KEY_BREATHING_EXERCISE_SUPPORTED, supported).apply();
    }

    public void setSleepIntroShown(boolean shown) {
        prefs.edit().putBoolean(KEY_SLEEP_INTRO_SHOWN, shown).apply();
    }

    public void setMobileGpsIntroShown(boolean shown) {
        prefs.edit().putBoolean(KEY_MOBILE_GPS_INTRO_SHOWN, shown).apply();
    }

    public void setContinuousHrIntroShown(boolean shown) {
        prefs.edit().putBoolean(KEY_CONTINUOUS_HR_INTRO_SHOWN, shown).apply();
    }

    public boolean isKeepAskingDisabled() {
        // false until true is written under this key.
        return prefs.getBoolean(KEY_KEEP_ASKING_DISABLED, false);
    }

    public void setKeepAskingDisabled(boolean disabled) {
        prefs.edit().putBoolean(KEY_KEEP_ASKING_DISABLED, disabled).apply();
    }
}
