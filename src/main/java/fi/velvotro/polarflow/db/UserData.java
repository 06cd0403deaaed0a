/*
 * Keeps the signed-in user's account, sync, firmware, language and screen settings in several
 * Android SharedPreferences files, reached through one shared instance that getUserData creates on
 * first use. Most values sit in the main file, while third-party sync timestamps, registration
 * JSON, device registration JSON, the FTU blacklist and the forced firmware flag each have a file
 * of their own. Per-user files are opened only while a valid user id is stored, and are cached by
 * file name until the user id changes or clearPrefs runs. logout wipes the main, third-party and
 * both registration files, then local data, the remote cache and the images folder.
 */
package fi.velvotro.polarflow.db;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.service.BaseDataProvider;
import providers.RemoteManager;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.DateUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class UserData
{
    private static final String TAG = UserData.class.getSimpleName();

    /**
     * Names of the preference files, each opened with mode 0, which is private to the app.
     * Per-user files are named from the main file name, one of these short names and the user id;
     * see getUserSpecificPrefs.
     */
    private static final String SHARED_PREFS_FILENAME_MAIN = "UserData3";
    private static final String SHARED_PREFS_FILENAME_THIRDPARTY = "UserData3.ThirdParty";
    private static final String SHARED_PREFS_FILENAME_REGISTRATION = "UserData3.Registration";
    private static final String SHARED_PREFS_FILENAME_DEVICE_REGISTRATION = "UserData3.DeviceRegistration";
    private static final String SHARED_PREFS_FILENAME_USER_PREFS = "UserPrefs";
    protected static final String SHARED_PREFS_FILENAME_GOOGLECALENDAR = "GoogleCalendar";
    private static final String SHARED_PREFS_FILENAME_FTU_BLACKLIST = "UserData3.FtuBlacklist";
    private static final String SHARED_PREFS_FILENAME_FORCE_FW_UPDATE = "UserData3.ForceFwUpdate";

    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_DEVICE_URL = "device_url";
    private static final String KEY_CURRENT_DEVICE_ID = "current_device_id";
    private static final String KEY_PREV_APP_VERSION_CODE = "last_version_code";
    private static final String KEY_PREVIOUS_LATITUDE = "previous_latitude";
    private static final String KEY_PREVIOUS_LONGITUDE = "previous_longitude";
    private static final String KEY_THIRDPARTY_LAST_SUCCESSFUL_TS_SYNC_TIMESTAMP = "thirdparty_last_successful_ts_sync_timestamp";
    private static final String KEY_THIRDPARTY_LAST_SUCCESSFUL_ACT_SYNC_TIMESTAMP = "thirdparty_last_successful_act_sync_timestamp";
    private static final String KEY_THIRDPARTY_LAST_SUCCESSFUL_WEIGHT_SYNC_TIMESTAMP = "thirdparty_last_successful_weight_sync_timestamp";
    private static final String KEY_GOOGLEFIT_KEY_ENABLED = "googlefit_enabled";

    // Registration data
    private static final String KEY_FIRSTNAME = "first_name";
    private static final String KEY_LASTNAME = "last_name";
    private static final String KEY_PROFILE_JSON = "profile_json";
    private static final String KEY_PAYABLE_FEATURE_LIST_JSON = "payable_feature_list_json";
    private static final String KEY_BALANCE_PROGRAM_JSON = "balance_program_json";
    private static final String KEY_ADDRESS_JSON = "address_json";
    /**
     * The spelling of this key is what is stored on disk, so renaming it would leave registration
     * data that is already saved unread.
     */
    private static final String KEY_REGISTRATION_DATA = "refistration_data";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_IMAGE_URL = "user_image_url";
    private static final String KEY_USER_IMAGE_PATH = "user_image_path";
    /**
     * Written by setValidity; getCurrentUserId treats the stored user id as real only while this
     * flag is true, so every per-user file depends on it.
     */
    private static final String KEY_VALID = "valid_ver_two";

    private static final String KEY_GOAL_NOTIFICATION = "goal_notification";
    private static final String KEY_INACTIVITY_NOTIFICATION = "inactivity_notification";
    private static final String KEY_SYNC_TIME = "sync_time";
    private static final String KEY_SYNC_FULL_TIME = "sync_time_full";

    private static final String KEY_UPDATE_AVAILABLE = "update_available";

    private static final String KEY_LAST_UPDATECHECK_TIMESTAMP = "update_check_timestamp";

    private static final String KEY_FIRMWARE_UPDATE_NEEDED = "firmware_update_needed";
    private static final String KEY_FIRMWARE_UPDATE_MANDATORY = "firmware_update_mandatory";
    private static final String KEY_FIRMWARE_UPDATE_URL = "firmware_update_url";
    private static final String KEY_FIRMWARE_UPDATE_STATE = "firmware_update_state";
    private static final String KEY_FIRMWARE_UPDATE_NEW_VERSION = "firmware_update_new_version";
    private static final String KEY_FIRMWARE_UPDATE_CURRENT_DEVICE = "firmware_update_current_device";
    private static final String KEY_DATA_SPEED = "data_speed";

    private static final String KEY_LANGUAGE_FILE_SIZE = "language_file_size";
    private static final String KEY_LANGUAGE_FILENAME = "language_filename";
    private static final String KEY_LANGUAGE_CODE = "language_code";
    private static final String KEY_LANGUAGE_UPDATE_URL = "language_update_url";
    private static final String KEY_FW_FILE_SIZE = "fw_file_size";

    private static final String KEY_MAP_TYPE = "map_type";
    private static final String KEY_ACTIVITY_VIEW_MODE = "activity_view_mode";
    private static final String KEY_SLEEP_TAB = "sleep_tab";

    private static final String KEY_KEEP_LOCAL_DATA_VALUE = "keep_local_data_value";

    private static final String KEY_GOAL_ALERT_SHOWN = "goal_notification_shown";
    private static final String KEY_IA_ALERT_SHOWN = "ia_notification_shown";
    private static final String KEY_SENSOR_SEND_LIST = "sensor_send_list";
    private static final String KEY_OLDEST_ACTIVITY_DATA_DATE = "oldest_activity_data_date";

    private static final String KEY_DISABLE_CANCEL_SYNC_ON_DISCONNECT = "disable_cancel_sync_on_disconnect";

    private static final String KEY_FTU_BLACKLIST = "ftu_blacklist";

    private static final String KEY_FORCE_FW_UPDATE = "force_fw_update";

    private static final String KEY_DEVICE_REGISTRATION_DATA = "device_registration_data";

    private static final String KEY_SPORT_LIST_UPDATED = "device_sport_list_updated";

    private static final String KEY_SPORT_PROFILE_LES_MILLS_INTRO_SHOWN = "sport_profile_les_mills_intro_shown";

    /**
     * Values stored by setGoalAlertMode and setInactivityAlertMode; both getters fall back to
     * NOTIFICATION_MODE_SILENT when nothing is stored, and the setters accept any int without
     * checking it.
     */
    public static final int NOTIFICATION_MODE_OFF = 0;
    public static final int NOTIFICATION_MODE_SILENT = 1;
    public static final int NOTIFICATION_MODE_SOUND = 2;

    /**
     * The single shared instance, made on the first getUserData call.
     */
    private static UserData mUserData = null;

    /**
     * Cache of per-user SharedPreferences keyed by the short file name, such as UserPrefs.
     * getUserSpecificPrefs(String) fills it, and it is emptied when the user id changes or
     * clearPrefs runs.
     */
    private final HashMap<String, SharedPreferences> userSpecificPrefs = new HashMap<>();

    /**
     * The constructor reads BaseApplication.context, so that context must be set before the first
     * call.
     */
    public static UserData getUserData() {
        if (mUserData == null) {
            mUserData = new UserData();
        }

        return mUserData;
    }

    private final SharedPreferences prefs;
    private final SharedPreferences thirdPartyPrefs;
    private final SharedPreferences registrationPrefs;
    private final SharedPreferences deviceRegistrationPrefs;
    /**
     * Inner-class views over this instance's files, created once in the constructor and returned
     * by getThirdPartyData and getGoogleCalendarData.
     */
    private ThirdPartyData mThirdPartyData = null;
    private GoogleCalendarData mGoogleCalendarData = null;
    private final SharedPreferences ftuBlacklistPrefs;
    private final SharedPreferences forceFwUpdatePrefs;

    private UserData() {
        // The six fixed files are opened up front; per-user files are opened later, on demand.
        prefs = BaseApplication.context.getSharedPreferences(SHARED_PREFS_FILENAME_MAIN, 0);
        thirdPartyPrefs = BaseApplication.context.getSharedPreferences(SHARED_PREFS_FILENAME_THIRDPARTY, 0);
        registrationPrefs = BaseApplication.context.getSharedPreferences(SHARED_PREFS_FILENAME_REGISTRATION, 0);
        deviceRegistrationPrefs = BaseApplication.context.getSharedPreferences(SHARED_PREFS_FILENAME_DEVICE_REGISTRATION, 0);
        ftuBlacklistPrefs = BaseApplication.context.getSharedPreferences(SHARED_PREFS_FILENAME_FTU_BLACKLIST, 0);
        forceFwUpdatePrefs = BaseApplication.context.getSharedPreferences(SHARED_PREFS_FILENAME_FORCE_FW_UPDATE, 0);

        mThirdPartyData = new ThirdPartyData();
        mGoogleCalendarData = new GoogleCalendarData();
    }

    public void setUsername(String username)
    {
        // commit writes to disk before it returns; its success result is ignored here and in the
        // other setters that use commit.
        prefs.edit().putString(KEY_USERNAME, username).commit();
    }

    public String getUsername()
    {
        return prefs.getString(KEY_USERNAME, null);
    }

    public void setFirstName(String firstName) {
        prefs.edit().putString(KEY_FIRSTNAME, firstName).commit();
    }

    public String getFirstName() {
        // Defaults to the empty string, so getFullName never joins a null; with neither name
        // stored, getFullName returns a single space.
        return prefs.getString(KEY_FIRSTNAME, "");
    }

    public void setLastName(String lastName) {
        prefs.edit().putString(KEY_LASTNAME, lastName).commit();
    }

    public String getLastName() {
        return prefs.getString(KEY_LASTNAME, "");
    }

    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }

    public void setUserId(long userId) {
        // The old id is read before it is overwritten. A different id empties the per-user cache,
        // so the next getUserSpecificPrefs call opens files for the new id; for example, going
        // from 5 to 7 makes UserPrefs resolve to UserData3.UserPrefs.7.
        if (userId != getUserId()) {
            userSpecificPrefs.clear();
        }

        prefs.edit().putLong(KEY_USER_ID, userId).commit();
    }

    public String getUserImagePath()
    {
        return prefs.getString(KEY_USER_IMAGE_PATH, null);
    }

    public void setUserImagePath(String userImagePath)
    {
         prefs.edit().putString(KEY_USER_IMAGE_PATH, userImagePath).commit();
    }

    public String getUserImageRemoteUrl()
    {
        return prefs.getString(KEY_USER_IMAGE_URL, null);
    }

    public void setUserImageRemoteUrl(String userImage)
    {
        prefs.edit().putString(KEY_USER_IMAGE_URL, userImage).commit();
    }

    public long getUserId() {
        // -1 means no user id is stored; getUserSpecificPrefs(String, long) rejects any negative
        // id.
        return prefs.getLong(KEY_USER_ID, -1);
    }

    public void setBaseUrl(String baseUrl)
    {
        FlowLog.v(TAG, "Saving baseUrl: " + baseUrl);
        prefs.edit().putString(KEY_BASE_URL, baseUrl).commit();
    }

    public String getBaseUrl()
    {
        return prefs.getString(KEY_BASE_URL, null);
    }

    public void setPassword(String password)
    {
        prefs.edit().putString(KEY_PASSWORD, password).commit();
    }

    public String getPassword()
    {
        return prefs.getString(KEY_PASSWORD, null);
    }

    /**
     * Clears the main and third-party files with apply, which updates memory at once and writes to
     * disk in the background. KEY_VALID lives in the main file, so getCurrentUserId then returns
     * -1 and no per-user file can be opened until a valid user is stored again. Per-user files,
     * the FTU blacklist and the forced firmware flag are left as they are.
     */
    public void clearPrefs() {
        prefs.edit().clear().apply();
        thirdPartyPrefs.edit().clear().apply();
        userSpecificPrefs.clear();
        clearDeviceRegistrationData();
        clearRegistrationData();
    }

    public void clearUserSpecificPrefs(long userId) {
        // Takes the id explicitly, so it works after logout, when no valid user is stored; a
        // negative id throws IllegalArgumentException.
        getUserSpecificPrefs(SHARED_PREFS_FILENAME_USER_PREFS, userId).edit().clear().apply();
        getUserSpecificPrefs(SHARED_PREFS_FILENAME_GOOGLECALENDAR, userId).edit().clear().apply();
    }

    public void clearRegistrationData() {
        registrationPrefs.edit().clear().apply();
    }

    public void logout()
    {
        FlowLog.d(TAG, "Clearing all preferences");
        // Preferences are cleared first. An exception from clearing the remote cache is caught
        // below, so the image folder is still deleted afterwards.
        clearPrefs();
        BaseDataProvider.clearLocalData();

        try
        {
            RemoteManager.getInstance(BaseApplication.context).clearCache();
        }
        catch (Exception e)
        {
            // Proceed with logout
            e.printStackTrace();
        }

        // Delete all images.
        File folder = new File(BaseApplication.context.getFilesDir().getAbsolutePath() + "/images");
        // The images folder under the app's files directory is removed and then made again empty,
        // so later image writes still find it.
        DateUtils2.deleteRecursively(folder);
        //noinspection ResultOfMethodCallIgnored
        folder.mkdirs();
    }

    public void setProfileJson(String profileJson)
    {
        prefs.edit().putString(KEY_PROFILE_JSON, profileJson).commit();
    }

    public String getProfileJson()
    {
        return prefs.getString(KEY_PROFILE_JSON, null);
    }

    public void setPayableFeatureListJson(String payableFeatureListJson)
    {
        prefs.edit().putString(KEY_PAYABLE_FEATURE_LIST_JSON, payableFeatureListJson).commit();
    }

    public String getPayableFeatureListJson()
    {
        return prefs.getString(KEY_PAYABLE_FEATURE_LIST_JSON, null);
    }

    public void setBalanceProgramJson(String balanceProgramJson)
    {
        prefs.edit().putString(KEY_BALANCE_PROGRAM_JSON, balanceProgramJson).commit();
    }

    public String getBalanceProgramJson()
    {
        return prefs.getString(KEY_BALANCE_PROGRAM_JSON, null);
    }

    public void setAddressJson(String addressJson)
    {
        prefs.edit().putString(KEY_ADDRESS_JSON, addressJson).commit();
    }

    public String getAddressJson()
    {
        return prefs.getString(KEY_ADDRESS_JSON, null);
    }

    public String getRegistrationJson()
    {
        return registrationPrefs.getString(KEY_REGISTRATION_DATA, null);
    }

    public void setRegistrationData(String data)
    {
        registrationPrefs.edit().putString(KEY_REGISTRATION_DATA, data).commit();
    }

    public void setValidity(boolean valid)
    {
        prefs.edit().putBoolean(KEY_VALID, valid).commit();
    }

    public boolean getValidity()
    {
        return prefs.getBoolean(KEY_VALID, false);
    }

    public int getInactivityAlertMode()
    {
        return prefs.getInt(KEY_INACTIVITY_NOTIFICATION, NOTIFICATION_MODE_SILENT);
    }

    public int getGoalAlertMode()
    {
        return prefs.getInt(KEY_GOAL_NOTIFICATION, NOTIFICATION_MODE_SILENT);
    }

    public void setInactivityAlertMode(int value)
    {
        prefs.edit().putInt(KEY_INACTIVITY_NOTIFICATION, value).commit();
    }

    public void setGoalAlertMode(int value)
    {
        prefs.edit().putInt(KEY_GOAL_NOTIFICATION, value).commit();
    }

    public void setGoalLastDayShown(String date)
    {
        prefs.edit().putString(KEY_GOAL_ALERT_SHOWN, date).commit();
    }

    public String getGoalLastDayShown()
    {
        return prefs.getString(KEY_GOAL_ALERT_SHOWN, "");
    }

    public void setInactivityLastTimeShown(LocalDateTime date)
    {
        // Stored as epoch milliseconds after conversion through java.util.Date in the default time
        // zone; the getter rebuilds a LocalDateTime from those milliseconds in the default zone,
        // so the round trip holds only while that zone stays the same. With nothing stored, the
        // getter returns the epoch instant in local time.
        prefs.edit().putLong(KEY_IA_ALERT_SHOWN, date.toDate().getTime()).commit();
    }

    public LocalDateTime getInactivityLastTimeShown()
    {
        return new LocalDateTime(prefs.getLong(KEY_IA_ALERT_SHOWN, 0));
    }

    @SuppressWarnings("unused")
    Date getLastFullSync()
    {
        // A stored 0, or no stored value, gives the epoch, which getLastSyncString treats as never
        // synced.
        return new Date(prefs.getLong(KEY_SYNC_FULL_TIME, 0));
    }

    public Date getLastSync()
    {
        return new Date(prefs.getLong(KEY_SYNC_TIME, 0));
    }

    @SuppressWarnings("unused")
    void setLastFullSync(Date date)
    {
        prefs.edit().putLong(KEY_SYNC_FULL_TIME, date.getTime()).commit();
    }

    public void setLastSync(Date date)
    {
        prefs.edit().putLong(KEY_SYNC_TIME, date.getTime()).commit();
    }

    public String getLastSyncString()
    {
        Date date = getLastSync();
        // 0 means never synced and shows as --; otherwise only the local time of day is shown, for
        // example 14:05, with no date.
        if (date.getTime() == 0)
        {
            return "--";
        }
        else
        {
            DateTime dt = new DateTime(date);
            return dt.toString("HH:mm");
        }
    }

    public void setDeviceUrl(String url)
    {
        prefs.edit().putString(KEY_DEVICE_URL, url).commit();
    }

    public void setCurrentDeviceId(String deviceId)
    {
        prefs.edit().putString(KEY_CURRENT_DEVICE_ID, deviceId).commit();
    }

    public String getCurrentDeviceId()
    {
        return prefs.getString(KEY_CURRENT_DEVICE_ID, "");
    }

    public void putSensorToSendList(String sensor)
    {
        // Locking prefs makes the read, copy and write one step against the matching remove, so
        // two concurrent adds can't drop each other's sensor. Adding a sensor that is already
        // present leaves the set unchanged but still rewrites it.
        synchronized (prefs) {
            // Copy, so the stored set instance is not modified in place
            Set<String> list = new HashSet<String>(getSensorToSendList());
            list.add(sensor);
            prefs.edit().putStringSet(KEY_SENSOR_SEND_LIST, list).commit();
        }
    }

    public void removeFromSensorToSendList(String sensor)
    {
        synchronized (prefs) {
            // Copy, so the stored set instance is not modified in place
            Set<String> list = new HashSet<String>(getSensorToSendList());
            list.remove(sensor);
            prefs.edit().putStringSet(KEY_SENSOR_SEND_LIST, list).commit();
        }
    }

    /**
     * Returns either the stored set itself or a new empty set; callers must not change it, which
     * is why add and remove copy it before writing.
     */
    public Set<String> getSensorToSendList()
    {
        return prefs.getStringSet(KEY_SENSOR_SEND_LIST, new HashSet<String>());
    }

    public String getUpdateAvailableVersion()
    {
        return prefs.getString(KEY_UPDATE_AVAILABLE, "");
    }

    public void setUpdateAvailableVersion(String latestVersion)
    {
        prefs.edit().putString(KEY_UPDATE_AVAILABLE, latestVersion).commit();
    }

    public void setLastUpdateCheckTimestamp(long timeStamp)
    {
        prefs.edit().putLong(KEY_LAST_UPDATECHECK_TIMESTAMP, timeStamp).commit();
    }

    public long getLastUpdateCheckTimestamp()
    {
        return prefs.getLong(KEY_LAST_UPDATECHECK_TIMESTAMP, 0);
    }

    /**
     * The firmware update values below live in the main file, default to false, the empty string
     * or 0, and are cleared by clearPrefs.
     */
    public void setFirmwareUpdateUrl(String url)
    {
        prefs.edit().putString(KEY_FIRMWARE_UPDATE_URL, url).commit();
    }

    public String getFirmwareUpdateUrl()
    {
        return prefs.getString(KEY_FIRMWARE_UPDATE_URL, "");
    }

    public void setFirmwareUpdateMandatory(boolean mandatory)
    {
        prefs.edit().putBoolean(KEY_FIRMWARE_UPDATE_MANDATORY, mandatory).commit();
    }

    public boolean getFirmwareUpdateMandatory()
    {
        return prefs.getBoolean(KEY_FIRMWARE_UPDATE_MANDATORY, false);
    }

    public void setFirmwareUpdateNeeded(boolean needed)
    {
        prefs.edit().putBoolean(KEY_FIRMWARE_UPDATE_NEEDED, needed).commit();
    }

    public boolean getFirmwareUpdateNeeded()
    {
        return prefs.getBoolean(KEY_FIRMWARE_UPDATE_NEEDED, false);
    }

    public void  setFirmwareUpdateOngoing(boolean onGoing)
    {
        prefs.edit().putBoolean(KEY_FIRMWARE_UPDATE_STATE, onGoing).commit();
    }

    public boolean isFirmwareUpdateOnGoing()
    {
        return prefs.getBoolean(KEY_FIRMWARE_UPDATE_STATE, false);
    }

    public void setFirmwareUpdateVersion(String newVersion)
    {
        prefs.edit().putString(KEY_FIRMWARE_UPDATE_NEW_VERSION, newVersion).commit();
    }

    public String getFirmwareUpdateVersion()
    {
        return prefs.getString(KEY_FIRMWARE_UPDATE_NEW_VERSION, "");
    }

    public void setFirmwareUpdateDeviceID(String deviceId)
    {
        prefs.edit().putString(KEY_FIRMWARE_UPDATE_CURRENT_DEVICE, deviceId).commit();
    }

    public String getFirmwareUpdateDeviceID()
    {
        return prefs.getString(KEY_FIRMWARE_UPDATE_CURRENT_DEVICE, "");
    }

    /**
     * Language update values default to the empty string or 0 until they are set.
     */
    public void setLanguageUpdateUrl(String url)
    {
        prefs.edit().putString(KEY_LANGUAGE_UPDATE_URL, url).commit();
    }

    public String getLanguageUpdateUrl()
    {
        return prefs.getString(KEY_LANGUAGE_UPDATE_URL, "");
    }

    public void setLanguageCode(String languageCode)
    {
        prefs.edit().putString(KEY_LANGUAGE_CODE, languageCode).commit();
    }

    public String getLanguageCode()
    {
        return prefs.getString(KEY_LANGUAGE_CODE, "");
    }

    public void setLanguageFilename(String filename)
    {
        prefs.edit().putString(KEY_LANGUAGE_FILENAME, filename).commit();
    }

    public String getLanguageFilename()
    {
        return prefs.getString(KEY_LANGUAGE_FILENAME, "");
    }

    public void setLanguageFileSize(long size)
    {
        prefs.edit().putLong(KEY_LANGUAGE_FILE_SIZE, size).commit();
    }

    public long getLanguageFileSize()
    {
        return prefs.getLong(KEY_LANGUAGE_FILE_SIZE, 0);
    }

    public void setFwFileSize(long size)
    {
        prefs.edit().putLong(KEY_FW_FILE_SIZE, size).commit();
    }

    public long getFwFileSize()
    {
        return prefs.getLong(KEY_FW_FILE_SIZE, 0);
    }

    public void setDataSpeed(long speed)
    {
        prefs.edit().putLong(KEY_DATA_SPEED, speed).commit();
    }

    public long getDataSpeed()
    {
        return prefs.getLong(KEY_DATA_SPEED, 0);
    }

    public void setMapType(int type)
    {
        prefs.edit().putInt(KEY_MAP_TYPE, type).commit();
    }

    public int getMapType()
    {
        // With no map type stored, the value is 1.
        return prefs.getInt(KEY_MAP_TYPE, 1);
    }

    public void setActivityViewMode(int mode) {
        prefs.edit().putInt(KEY_ACTIVITY_VIEW_MODE, mode).commit();
    }

    public int getActivityViewMode() {
        return prefs.getInt(KEY_ACTIVITY_VIEW_MODE, 0);
    }

    /**
     * The sleep view's selected tab: 0 day (the default), 1 week.
     */
    public void setSleepTab(int tab) {
        // Uses apply, so the write happens in the background, unlike most setters here.
        prefs.edit().putInt(KEY_SLEEP_TAB, tab).apply();
    }

    public int getSleepTab() {
        return prefs.getInt(KEY_SLEEP_TAB, 0);
    }

    /**
     * One-off flags of the screens (e.g. a dialog the user has confirmed), kept under the
     * caller's own key.
     */
    public void putBoolean(String key, boolean value) {
        // Keys share the main file with the constants above, so a caller key equal to one of them
        // reads or overwrites that setting; these flags are also wiped by clearPrefs.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setKeepLocalDataValue(int value) {
        // Null when no valid user is stored; the write is then dropped without notice.
        final SharedPreferences userSettingSpecificPrefs = getUserSpecificPrefs(SHARED_PREFS_FILENAME_USER_PREFS);
        if (userSettingSpecificPrefs != null) {
            userSettingSpecificPrefs.edit().putInt(KEY_KEEP_LOCAL_DATA_VALUE, value).commit();
        }
    }

    public int getKeepLocalDataValue() {
        final SharedPreferences userSettingSpecificPrefs = getUserSpecificPrefs(SHARED_PREFS_FILENAME_USER_PREFS);
        // Returns 0 both when the value is unset and when no valid user is stored.
        return userSettingSpecificPrefs != null ? userSettingSpecificPrefs.getInt(KEY_KEEP_LOCAL_DATA_VALUE, 0) : 0;
    }

    public void updateOldestActivityDataDate(final LocalDate date) {
        // Only ever moves the date earlier. With nothing stored, the comparison is against one
        // month before today, so a date two weeks back is ignored and one two months back is
        // stored.
        if (date.isBefore(getOldestActivityDataDate())) {
            FlowLog.d(TAG, "Oldest activity data date updated: " + date.toString());
            prefs.edit().putString(KEY_OLDEST_ACTIVITY_DATA_DATE, date.toString()).commit();
        }
    }

    public void setOldestActivityDataDate(final LocalDate date) {
        // Overwrites without comparing, so unlike updateOldestActivityDataDate it can move the
        // date later.
        prefs.edit().putString(KEY_OLDEST_ACTIVITY_DATA_DATE, date.toString()).commit();
    }

    public LocalDate getOldestActivityDataDate() {
        // Dates are kept as yyyy-MM-dd strings from LocalDate.toString and read back with
        // LocalDate.parse. The fallback is computed fresh on each call, so it moves with the
        // current day.
        return LocalDate.parse(prefs.getString(KEY_OLDEST_ACTIVITY_DATA_DATE, LocalDate.now().minusMonths(1).toString()));
    }

    public Bitmap getProfilePicture() {
        String filePath = getUserImagePath();
        // decodeFile returns null when the file is missing or can't be decoded, so callers get
        // null rather than an exception.
        return BitmapFactory.decodeFile(filePath);
    }

    public void saveProfilePicture(Bitmap bitmap, String pictureName)
    {

        File baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Only the part after the last slash is kept; for example, photos/42/me.png becomes me.png
        // in the public Pictures directory. A name without a slash is used whole, because
        // lastIndexOf gives -1 and substring then starts at 0.
        File file = new File(baseDir, pictureName.substring(pictureName.lastIndexOf("/") + 1));

        // The path is stored before writing, so it is set even when the write below throws.
        setUserImagePath(file.getAbsolutePath());

        try
        {
            //noinspection ResultOfMethodCallIgnored
            baseDir.mkdirs();
            //noinspection ResultOfMethodCallIgnored
            file.createNewFile();
            OutputStream fOut = new FileOutputStream(file);
            try
            {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            }
            finally
            {
                // Closed in finally so the stream is released even if compress or flush throws;
                // the catch blocks below only print the error.
                fOut.close();
            }

        }
        catch (FileNotFoundException fileNotFoundException)
        {
            fileNotFoundException.printStackTrace();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }
    }

    public ThirdPartyData getThirdPartyData() {
        return mThirdPartyData;
    }

    public GoogleCalendarData getGoogleCalendarData() {
        return mGoogleCalendarData;
    }

    /**
     * 0 when no version code has been stored.
     */
    public int getPreviousAppVersion() {
        return prefs.getInt(KEY_PREV_APP_VERSION_CODE, 0);
    }

    public void setPreviousAppVersion(int version) {
        prefs.edit().putInt(KEY_PREV_APP_VERSION_CODE, version).commit();
    }

    public void setPreviousLatitude(float val) {
        prefs.edit().putFloat(KEY_PREVIOUS_LATITUDE, val).commit();
    }

    public void setPreviousLongitude(float val) {
        prefs.edit().putFloat(KEY_PREVIOUS_LONGITUDE, val).commit();
    }

    public float getPreviousLatitude() {
        // Returns 100000f when nothing is stored. Latitude and longitude are written separately,
        // so one can be set without the other.
        return prefs.getFloat(KEY_PREVIOUS_LATITUDE, 100000f);
    }

    public float getPreviousLongitude() {
        return prefs.getFloat(KEY_PREVIOUS_LONGITUDE, 100000f);
    }

    public String getDeviceRegistrationJson() {
        return deviceRegistrationPrefs.getString(KEY_DEVICE_REGISTRATION_DATA, null);
    }

    public void setDeviceRegistrationData(String data) {
        // Uses apply, unlike setRegistrationData, so the write happens in the background.
        deviceRegistrationPrefs.edit().putString(KEY_DEVICE_REGISTRATION_DATA, data).apply();
    }

    public void clearDeviceRegistrationData() {
        deviceRegistrationPrefs.edit().clear().apply();
    }

    public void setDisableCancelSyncOnDisconnect(boolean disable) {
        prefs.edit().putBoolean(KEY_DISABLE_CANCEL_SYNC_ON_DISCONNECT, disable).apply();
    }

    public boolean getDisableCancelSyncOnDisconnect() {
        return prefs.getBoolean(KEY_DISABLE_CANCEL_SYNC_ON_DISCONNECT, false);
    }

    private Set<String> getSportListUpdatedList() {
        final SharedPreferences userSettingSpecificPrefs = getUserSpecificPrefs(SHARED_PREFS_FILENAME_USER_PREFS);
        // Per-user set of device ids; it is an empty set when unset or when no valid user is
        // stored.
        return userSettingSpecificPrefs != null ? userSettingSpecificPrefs.getStringSet(KEY_SPORT_LIST_UPDATED, new HashSet<String>()) : new HashSet<String>();
    }

    public void setSportListUpdated(@NonNull String deviceId) {
        final Set<String> sportListUpdated = getSportListUpdatedList();
        // The stored set is copied before adding, because the instance from getStringSet must not
        // be changed. A device that is already listed causes no write, and with no valid user
        // nothing is saved.
        if (!sportListUpdated.contains(deviceId)) {
            final Set<String> savedDeviceIds = new HashSet<String>(sportListUpdated);
            savedDeviceIds.add(deviceId);

            final SharedPreferences userSettingSpecificPrefs = getUserSpecificPrefs(SHARED_PREFS_FILENAME_USER_PREFS);
            if (userSettingSpecificPrefs != null) {
                userSettingSpecificPrefs.edit().putStringSet(KEY_SPORT_LIST_UPDATED, savedDeviceIds).apply();
            }
        }
    }

    public boolean isSportListUpdated(@NonNull String deviceId) {
        final Set<String> sportListUpdated = getSportListUpdatedList();
        return sportListUpdated.contains(deviceId);
    }

    private Set<String> getFtuBlacklist() {
        return ftuBlacklistPrefs.getStringSet(KEY_FTU_BLACKLIST, new HashSet<String>());
    }

    public void addDeviceToFTUBlacklist(String deviceId) {
        // The set is copied before the file is cleared, so the clear does not lose existing ids;
        // the saved set is the old ids plus deviceId. Both edits use apply on the same file and
        // take effect in that order.
        final Set<String> ftuBlacklist = new HashSet<String>(getFtuBlacklist());
        if (!ftuBlacklist.contains(deviceId)) {
            clearFtuBlacklist();
            ftuBlacklist.add(deviceId);
            ftuBlacklistPrefs.edit().putStringSet(KEY_FTU_BLACKLIST, ftuBlacklist).apply();
        }
    }

    public void clearFtuBlacklist() {
        // Empties the whole FTU blacklist file; clearPrefs does not call this, so the list
        // survives logout.
        ftuBlacklistPrefs.edit().clear().apply();
    }

    public boolean isFtuDeviceBlacklisted(String deviceId) {
        final Set<String> ftuBlacklist = getFtuBlacklist();
        return ftuBlacklist.contains(deviceId);
    }

    public void setForceFwUpdate(final boolean forceFwUpdate) {
        FlowLog.d(TAG, "setForceFwUpdate: " + forceFwUpdate);
        // Kept in its own file, which clearPrefs leaves alone, so the flag survives logout. Both
        // the setter and the getter log the value.
        forceFwUpdatePrefs.edit().putBoolean(KEY_FORCE_FW_UPDATE, forceFwUpdate).apply();
    }

    public boolean getForceFwUpdate() {
        final boolean force = forceFwUpdatePrefs.getBoolean(KEY_FORCE_FW_UPDATE, false);
        FlowLog.d(TAG, "getForceFwUpdate: " + force);
        return force;
    }

    public void setSportProfileLesMillsIntroShown() {
        // Once set, the flag stays true for that user; within this class only
        // clearUserSpecificPrefs removes it.
        final SharedPreferences userSettingSpecificPrefs = getUserSpecificPrefs(SHARED_PREFS_FILENAME_USER_PREFS);
        if (userSettingSpecificPrefs != null) {
            userSettingSpecificPrefs.edit().putBoolean(KEY_SPORT_PROFILE_LES_MILLS_INTRO_SHOWN, true).apply();
        }
    }

    public boolean getSportProfileLesMillsIntroShown() {
        final SharedPreferences userSettingSpecificPrefs = getUserSpecificPrefs(SHARED_PREFS_FILENAME_USER_PREFS);
        // Returns false when no valid user is stored, even if the flag was set for that user
        // earlier.
        return userSettingSpecificPrefs != null && userSettingSpecificPrefs.getBoolean(KEY_SPORT_PROFILE_LES_MILLS_INTRO_SHOWN, false);
    }

    private long getCurrentUserId() {
        // Returns -1 whenever the validity flag is false, even if a user id is still stored.
        return getValidity() ? getUserId() : -1;
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    protected SharedPreferences getUserSpecificPrefs(String filename)
    {
        // User specific preferences
        SharedPreferences userSpecificPerfs = userSpecificPrefs.get(filename);

        if (userSpecificPerfs == null)
        {
            // Check that there is a real user set because otherwise
            // we might be here after logout.
            long realUserId = getCurrentUserId();

            // A -1 id, as after logout, leaves the result null instead of opening a file for no
            // user.
            if (realUserId != -1) {
                userSpecificPerfs = getUserSpecificPrefs(filename, realUserId);
                userSpecificPrefs.put(filename, userSpecificPerfs);
            }
        }

        return userSpecificPerfs;
    }

    private SharedPreferences getUserSpecificPrefs(String filename, long userId) {
        // The file name joins the main name, the short name and the id; for example, UserPrefs
        // with id 42 gives UserData3.UserPrefs.42. An id of 0 is accepted.
        if (userId >= 0) {
            return BaseApplication.context.getSharedPreferences(SHARED_PREFS_FILENAME_MAIN + "." + filename + "." + Long.toString(userId), 0);
        } else {
            // We should never be here
            throw new IllegalArgumentException("User id can not be negative: " + userId);
        }
    }

    /**
     * Non-static, so each instance uses the enclosing UserData's thirdPartyPrefs; its values are
     * cleared together with that file by clearPrefs.
     */
    public class ThirdPartyData {

        public void setLastSuccessfulTrainingSessionSyncTimestamp(long timestamp) {
            thirdPartyPrefs.edit().putLong(KEY_THIRDPARTY_LAST_SUCCESSFUL_TS_SYNC_TIMESTAMP, timestamp).commit();
        }

        public long getLastSuccessfulTrainingSessionSyncTimestamp() {
            // Timestamps default to 0 when none has been stored; the setters store whatever long
            // they receive.
            return thirdPartyPrefs.getLong(KEY_THIRDPARTY_LAST_SUCCESSFUL_TS_SYNC_TIMESTAMP, 0);
        }

        public void setLastSuccessfulActivitySyncTimestamp(long timestamp) {
            thirdPartyPrefs.edit().putLong(KEY_THIRDPARTY_LAST_SUCCESSFUL_ACT_SYNC_TIMESTAMP, timestamp).commit();
        }

        public long getLastSuccessfulActivitySyncTimestamp() {
            return thirdPartyPrefs.getLong(KEY_THIRDPARTY_LAST_SUCCESSFUL_ACT_SYNC_TIMESTAMP, 0);
        }

        public void setLastSuccessfulCalendarWeightSyncTimestamp(long timestamp) {
            thirdPartyPrefs.edit().putLong(KEY_THIRDPARTY_LAST_SUCCESSFUL_WEIGHT_SYNC_TIMESTAMP, timestamp).commit();
        }

        public long getLastSuccessfulCalendarWeightSyncTimestamp() {
            return thirdPartyPrefs.getLong(KEY_THIRDPARTY_LAST_SUCCESSFUL_WEIGHT_SYNC_TIMESTAMP, 0);
        }

        public void setGoogleFitEnabled(boolean enabled) {
            thirdPartyPrefs.edit().putBoolean(KEY_GOOGLEFIT_KEY_ENABLED, enabled).commit();
        }

        public boolean isGoogleFitEnabled() {
            return thirdPartyPrefs.getBoolean(KEY_GOOGLEFIT_KEY_ENABLED, false);
        }
    }
}
