/*
 * Persists one paired training computer: its identity, color, model, type code, battery level and
 * sync timestamps, plus child entities for sensors, assisted GPS, device-info, sync-info and
 * capability protos, and user device settings. Its sync task fetches the device record as JSON,
 * derives deviceType by substring matching on modelName and saves it. For the current device only,
 * it may then run a language update query before the user device settings sync, and it merges
 * those two results into one code. Most capability checks switch on deviceType or compare the
 * device-info firmware version with fixed minimums, so they give meaningful answers only after
 * deviceType and the protos are set. save and delete also notify EntityManager when the entity
 * belongs to a trainingComputerList.
 */
package fi.velvotro.polarflow.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.devicecapabilities.DeviceCapabilitiesProto;
import fi.velvotro.polarflow.data.gps.AssistedGPS;
import fi.velvotro.polarflow.data.language.LanguageUpdateQuery;
import fi.velvotro.polarflow.data.sensor.DeviceSensorList;
import fi.velvotro.polarflow.http.JSONListener;
import fi.velvotro.polarflow.service.sync.DeviceManager;
import fi.velvotro.polarflow.service.sync.SyncService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.ProtoUtils;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.Structures;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainingComputer extends Entity
{
    @Ignore
    public static final String TAG = "TrainingComputer";
    @Ignore
    public static final String M600_PRODUCT_NAME = "Polar M600";
    /**
     * Type codes stored in deviceType; the field starts at -1, which equals DEVICE_TYPE_UNKNOWN,
     * until a sync or setDeviceType assigns a code.
     */
    @Ignore
    public static final int DEVICE_TYPE_LOOP                       = 0;
    @Ignore
    public static final int DEVICE_TYPE_V800                       = 1;
    @Ignore
    public static final int DEVICE_TYPE_M400                       = 2;
    @Ignore
    public static final int DEVICE_TYPE_A300                       = 3;
    @Ignore
    public static final int DEVICE_TYPE_M450                       = 4;
    @Ignore
    public static final int DEVICE_TYPE_LOOP2                      = 5;
    @Ignore
    public static final int DEVICE_TYPE_A360                       = 6;
    @Ignore
    public static final int DEVICE_TYPE_WEAR                       = 7;
    @Ignore
    public static final int DEVICE_TYPE_V650                       = 8;
    @Ignore
    public static final int DEVICE_TYPE_M200                       = 9;
    @Ignore
    public static final int DEVICE_TYPE_UNKNOWN                    = -1;
    /**
     * Keys of the languagesJSON object; isLanguageUpdateQueryNeeded reads only the version key.
     */
    @Ignore
    public static final String LANG_JSON_ARRAY_NAME  = "languages";
    @Ignore
    public static final String LANG_JSON_VERSION_NAME  = "version";
    @Ignore
    public static final String LANG_JSON_OBJECT_NAME  = "code";

    @Ignore
    private static final String DEVICE_INFO_URI = " training-computer-devices/";

    /**
     * Color code strings per model; several models share identical strings, for example every
     * black variant is "Black".
     */
    @Ignore
    public static final String DEVICE_LOOP_COLOR_BLUE = "BluWhi";
    @Ignore
    public static final String DEVICE_LOOP_COLOR_BLACK = "Black";
    @Ignore
    public static final String DEVICE_LOOP_COLOR_BLACKCURRANT = "PurWhi";

    @Ignore
    public static final String DEVICE_LOOP2_COLOR_BLUE = "BluWhi";
    @Ignore
    public static final String DEVICE_LOOP2_COLOR_BLACK = "Black";
    @Ignore
    public static final String DEVICE_LOOP2_COLOR_PINK = "Pink";
    @Ignore
    public static final String DEVICE_LOOP2_COLOR_WHITE = "White";
    @Ignore
    public static final String DEVICE_LOOP2_COLOR_BLACKCURRANT = "PurWhi";

    @Ignore
    public static final String DEVICE_V800_COLOR_BLACK = "Black";
    @Ignore
    public static final String DEVICE_V800_COLOR_BLACK_GREY = "Black/Grey";
    @Ignore
    public static final String DEVICE_V800_COLOR_BLUE_RED = "Blue/Red";
    @Ignore
    public static final String DEVICE_V800_COLOR_MATT_BLACK = "BLK EDITION";
    @Ignore
    public static final String DEVICE_V800_COLOR_RED = "RED";

    @Ignore
    public static final String DEVICE_M400_COLOR_BLACK = "Black";
    @Ignore
    public static final String DEVICE_M400_COLOR_WHITE = "White";
    @Ignore
    public static final String DEVICE_M400_COLOR_BLUE = "Blue";
    @Ignore
    public static final String DEVICE_M400_COLOR_RED = "Red";
    @Ignore
    public static final String DEVICE_M400_COLOR_PINK = "Pink";

    @Ignore
    public static final String DEVICE_A300_COLOR_BLACK = "Black";

    /**
     * Sentinel deviceId for which getDeviceMac returns null without parsing.
     */
    @Ignore
    public static final String NO_DEVICE_ID = "no_device";

    /**
     * Codes returned by getBatteryStatusForUI, which buckets the raw batteryStatus value into
     * these codes.
     */
    @Ignore
    public static final int BATTERY_STATUS_UNKNOWN = -1;
    @Ignore
    public static final int BATTERY_STATUS_LOW = 0;
    @Ignore
    public static final int BATTERY_STATUS_OK = 1;
    @Ignore
    public static final int BATTERY_STATUS_FULL = 2;
    /**
     * Fixed minimum firmware versions, compared through ProtoUtils.compareFirmWareVersions with
     * the version taken from the device-info proto.
     */
    @Ignore
    private static final Structures.PbVersion LOOP_FIRMWAREVERSION_FOR_BATTERY_STATUS = Structures.PbVersion.newBuilder().setMajor(1).setMinor(2).setPatch(0).build();
    @Ignore
    private static final Structures.PbVersion LOOP2_FIRMWAREVERSION_FOR_SMART_NOTIFICATIONS = Structures.PbVersion.newBuilder().setMajor(1).setMinor(0).setPatch(7).build();
    @Ignore
    private static final Structures.PbVersion M400_FIRMWAREVERSION_FOR_SMART_NOTIFICATIONS = Structures.PbVersion.newBuilder().setMajor(1).setMinor(6).setPatch(4).build();
    @Ignore
    private static final Structures.PbVersion V800_FIRMWAREVERSION_FOR_SMART_NOTIFICATIONS = Structures.PbVersion.newBuilder().setMajor(1).setMinor(5).setPatch(1).build();
    @Ignore
    private static final Structures.PbVersion A360_FIRMWAREVERSION_FOR_SMART_NOTIFICATIONS = Structures.PbVersion.newBuilder().setMajor(1).setMinor(1).setPatch(0).build();
    @Ignore
    public static final String FLOW_SUPPORTED_MODELS = "Polar Loop, Polar Loop 2, Polar Loop Crystal, A300, A360, M200, M400, M450, V650, V800";
    @Ignore
    public static final String MOBILE_FTU_SUPPORTED_MODELS = "A360, M200, M600";
    @Ignore
    public static final String[] ftuSupportedDevices = {"polar a360", "polar m200"};
    /**
     * This array is empty, so isPublishedDevice returns true for every name.
     */
    @Ignore
    public static final String[] notYetPublishedDevices = {};

    String color = "";
    String deviceId = "";
    String modelName = "";
    String remoteId = "";
    /**
     * -1 marks a modified time that was never set; lastDeviceSyncTime uses the same -1 marker.
     */
    long deviceModifiedTime = -1;
    int deviceType = -1;
    long lastFirmwareUpdateCheckTimeStamp = 0L;
    long lastDeviceSyncTime = -1;
    /**
     * -1 matches BATTERY_STATUS_UNKNOWN and is passed through unchanged by getBatteryStatusForUI.
     */
    int batteryStatus = -1;
    private DeviceInfoProto deviceInfoProto;
    private SyncInfoProto syncInfoProto;
    /**
     * Raw language JSON as stored by setLanguagesJSON; an empty or one-character value makes
     * isLanguageUpdateQueryNeeded return true.
     */
    private String languagesJSON = "";

    private DeviceCapabilitiesProto deviceCapabilitiesProto;

    User user;
    public DeviceSensorList deviceSensorList;
    private AssistedGPS assistedGPS;
    /**
     * When non-null, save and delete notify EntityManager of the change.
     */
    TrainingComputerList trainingComputerList;
    String remoteUrl;
    public UserDeviceSettings userDeviceSettings;

    /**
     * Creates and saves the sensor list and assisted-GPS children. userDeviceSettings is not
     * created here, so it must already be assigned before this is called.
     */
    public void initialize()
    {
        deviceSensorList = new DeviceSensorList();
        deviceSensorList.save();

        assistedGPS = new AssistedGPS();
        assistedGPS.save();
        initializeProtoFields();

        // Device path given to the settings entity before its first save.
        userDeviceSettings.setDevicePath("/U/0/S/");
        userDeviceSettings.save();
    }

    @NonNull
    public DeviceCapabilitiesProto getDeviceCapabilitiesProto() {
        if(deviceCapabilitiesProto == null) {
            deviceCapabilitiesProto = new DeviceCapabilitiesProto();
            deviceCapabilitiesProto.save();
            save();
        }
        return deviceCapabilitiesProto;
    };

    // Manufacturer OUI prefixes, indexed by the seventh hex digit of the device id
    @Ignore
    private static final String[] OUI_ARRAY = new String[] {"00:22:D0:", "00:22:D0:", "A0:9E:1A:" };

    @Nullable
    public String getDeviceMac()
    {
        return getDeviceMac(getDeviceId());
    }

    /**
     * Builds a MAC address from the first six hex characters of the id, taking the prefix from
     * OUI_ARRAY by the seventh. For id "1A2B3C0…", digit 0 selects OUI_ARRAY[0] and the result is
     * that prefix plus "1A:2B:3C". Digits 3 to F fall outside the three-entry array and are
     * logged. A non-hex seventh character is caught as NumberFormatException. Both of these cases,
     * like a null, short or sentinel id, return null.
     */
    @Nullable
    public static String getDeviceMac(String deviceID) {
        if (deviceID != null && deviceID.length() >= 7  && !deviceID.equals(NO_DEVICE_ID)) {
            try {
                int ouiRange = Integer.parseInt(deviceID.substring(6, 7), 16);
                if (ouiRange >= 0 && ouiRange < OUI_ARRAY.length) {
                    return OUI_ARRAY[ouiRange] +
                            deviceID.substring(0, 2) + ":" +
                            deviceID.substring(2, 4) + ":" +
                            deviceID.substring(4, 6);
                } else {
                    FlowLog.e(TAG, "Unknown OUI range number: " + ouiRange);
                }
            } catch (NumberFormatException e) {
                FlowLog.e(TAG, "Failed to parse OUI range number: ", e);
            }
        }
        return null;
    }


    public String getColor() { return color; }
    public void setColor(String _color) { color = _color; }

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String _deviceId) { deviceId = _deviceId; }

    public String getModelName() { return modelName; }
    public void setModelName(String _modelName) { modelName = _modelName; }

    public void setDeviceType(int _deviceType) { deviceType = _deviceType; }
    public int getDeviceType() { return deviceType; }

    public long getLastFirmwareUpdateCheckTimeStamp() {
        return lastFirmwareUpdateCheckTimeStamp;
    }

    public void setLastFirmwareUpdateCheckTimeStamp(long lastFirmwareUpdateCheckTimeStamp) {
        this.lastFirmwareUpdateCheckTimeStamp = lastFirmwareUpdateCheckTimeStamp;
    }

    public String getRemoteId() { return remoteId; }
    public void setRemoteId(String _remoteId) { remoteId = _remoteId; }

    public void setBatteryStatus(int status) { batteryStatus = status; }
    public int getBatteryStatus() { return batteryStatus; }

    /* Determine battery status icon.
    Returns
    int batteryStatus
    0 - Low battery
    1 - Battery OK
    2 - Battery Full
    -1 - Unknown battery status
    */
    public int getBatteryStatusForUI() {
        // Raw levels are bucketed: below 25 gives 0 (low), 25 to 74 gives 1 (ok), and 75 and above
        // gives 2 (full). For example, 30 gives 1 and 75 gives 2. Only exactly -1 passes through
        // as unknown; any other negative value falls into the low bucket.
        int status = getBatteryStatus();
        if (status != -1) {
            if ((status >= 25) && (status < 75))
                status = 1;
            else if (status < 25)
                status = 0;
            else
                status = 2;
        }
        return status;
    }

    public long getDeviceLastSyncTime() { return lastDeviceSyncTime; }
    public void setDeviceLastSyncTime(long lastSyncTime) { lastDeviceSyncTime = lastSyncTime; }

    public long getDeviceModifiedTime() {
        return deviceModifiedTime;
    }

    public void setDeviceModifiedTime(long deviceModifiedTime) {
        this.deviceModifiedTime = deviceModifiedTime;
    }

    /**
     * Declared as an inner, non-static class so that call() reads and writes the enclosing
     * entity's fields directly and saves that entity.
     */
    class TrainingComputerSyncTask extends SyncTask
    {
        private TrainingComputerSyncTask() {}

        @Override
        public Integer call() throws Exception {
            int result = 0;
            // Both listener paths call ret.setResult(), including the path where JSON parsing
            // fails. The device-info step therefore never changes the value returned by call().
            remoteManager.getJSON(getRemotePath(), new JSONListener() {
                        @Override
                        public void onResponse(JSONObject object)
                        {
                            try
                            {
                                // The cast throws ClassCastException when color is not a string.
                                // Fields assigned before a failure keep their new values in
                                // memory, but save() below is skipped.
                                color = (String)object.get("color");
                                modelName = object.getString("modelName");
                                deviceId = object.getString("deviceId");
                                // The Loop 2 test must come before the plain Loop test because a
                                // name like "… Loop 2" also contains "Loop". The regex accepts
                                // names ending in "Loop2" or "Loop 2", and "loop crystal" is
                                // matched case-insensitively. Later branches are tried in order,
                                // so the first matching substring decides the type.
                                if (modelName.matches(".*Loop[ ]?2$") || modelName.toLowerCase().contains("loop crystal")) {
                                    deviceType = DEVICE_TYPE_LOOP2;
                                } else if (modelName.contains("Loop")) {
                                    deviceType = DEVICE_TYPE_LOOP;
                                } else if (modelName.contains("V800"))
                                {
                                    deviceType = DEVICE_TYPE_V800;
                                } else if (modelName.contains("M400"))
                                {
                                    deviceType = DEVICE_TYPE_M400;
                                }
                                else if(modelName.contains("A300"))
                                {
                                    deviceType = DEVICE_TYPE_A300;
                                }
                                else if(modelName.contains("M450"))
                                {
                                    deviceType = DEVICE_TYPE_M450;
                                }
                                else if(modelName.contains("A360"))
                                {
                                    deviceType = DEVICE_TYPE_A360;
                                }
                                else if(modelName.contains("Maserati") || modelName.contains("M600"))
                                {
                                    deviceType = DEVICE_TYPE_WEAR;
                                }
                                else if(modelName.contains("V650"))
                                {
                                    deviceType = DEVICE_TYPE_V650;
                                }
                                else if(modelName.contains("M200"))
                                {
                                    deviceType = DEVICE_TYPE_M200;
                                }
                                else {
                                    // Any name matching no branch resets the type to unknown,
                                    // which disables most type-based capabilities.
                                    deviceType = DEVICE_TYPE_UNKNOWN;
                                }

                                // Persisted only when all three JSON fields were read without
                                // error.
                                save();
                            }
                            catch (JSONException | ClassCastException e)
                            {
                                e.printStackTrace();
                            }

                            ret.setResult();
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a fetch error the fields keep their previous values and nothing
                            // is saved.
                            FlowLog.e("TC Sync", "TrainingComputer device info fetch failed: "  + error.toString());
                            ret.setResult();
                        }

                        @Override
                        public String getRequestID() {
                            return null;
                        }
            }).get();

            int langSyncResult = 0;

            // The language query and the to-device flag apply only when this entity has the same
            // deviceId as EntityManager's current training computer; for any other device the
            // settings are flagged not to sync to the device.
            if ((EntityManager.getCurrentTrainingComputer() != null) &&
                    (getDeviceId().equals(EntityManager.getCurrentTrainingComputer().getDeviceId())))
            {
                // If the stored language list is missing or outdated, run the LanguageUpdateQuery sync task
                // before the UserDeviceSettings sync.
                if (isLanguageChangeSupported() && deviceAvailable && isRemoteAvailable && isLanguageUpdateQueryNeeded())
                {
                    // Exceptions from this launch are not caught here and propagate out of call(),
                    // so the settings sync below is then skipped.
                    langSyncResult = (Integer) SyncService.launchSyncTask(new LanguageUpdateQuery().syncTask(), deviceAvailable, isRemoteAvailable).get();
                    FlowLog.d(TAG, "Setting languageJSON by force to: " + EntityManager.getCurrentTrainingComputer().getLanguagesJSON());
                    // Copies the language JSON from the instance EntityManager returns into this
                    // one, and setLanguagesJSON saves it.
                    setLanguagesJSON(EntityManager.getCurrentTrainingComputer().getLanguagesJSON());
                }
                userDeviceSettings.setSyncToDevice(true);
            } else
            {
                userDeviceSettings.setSyncToDevice(false);
            }
            // The settings are tagged with this deviceId before the sync, whichever branch ran.
            userDeviceSettings.setDeviceId(getDeviceId());
            userDeviceSettings.save();

            int settingsSyncResult = 0;
            try
            {
                // Any exception from the settings sync counts as failure code 1 rather than
                // propagating.
                settingsSyncResult = (Integer) SyncService.launchSyncTask(userDeviceSettings.syncTask(), deviceAvailable, isRemoteAvailable).get();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                settingsSyncResult = 1;
            }

            save();
            // The result is 1 if either the settings sync or the language sync returned non-zero;
            // otherwise it stays 0.
            if (settingsSyncResult != 0 || langSyncResult != 0) {
                result = 1;
            }
            return result;
        }
    }


    /**
     * True only for the original Loop type with a device-info proto whose firmware version
     * compares at or above 1.2.0. Every other type, or a missing proto, returns false.
     */
    public boolean showDeviceBatteryStatus()
    {
        if(getDeviceType() == TrainingComputer.DEVICE_TYPE_LOOP)
        {
            DeviceInfoProto deviceInfoProto = getDeviceInfoProto();
            if(deviceInfoProto != null && deviceInfoProto.getProto() != null)
            {
                Structures.PbVersion loopFirmwareVersion = deviceInfoProto.getProto().getDeviceVersion();
                FlowLog.i(TAG, "loopFirmwareVersion: " + loopFirmwareVersion);

                return ProtoUtils.compareFirmWareVersions(loopFirmwareVersion, LOOP_FIRMWAREVERSION_FOR_BATTERY_STATUS) >= 0;
            }
        }

        return false;
    }


    /**
     * Only the A360 and M200 types qualify; the sync task checks this before running the language
     * query.
     */
    public boolean isLanguageChangeSupported() {
        return getDeviceType() == DEVICE_TYPE_A360
                || getDeviceType() == DEVICE_TYPE_M200;
    }

    /*
    * Automatic sport icon sync to device is not required for M200, wear, Loop and Loop 2 devices
    */
    public boolean isDeviceSportIconSyncRequired() {
        return getDeviceType() != DEVICE_TYPE_M200
                && getDeviceType() != DEVICE_TYPE_WEAR
                && getDeviceType() != DEVICE_TYPE_LOOP
                && getDeviceType() != DEVICE_TYPE_LOOP2;
    }

    /**
     * Check if smart notifications are supported for this device.
     * If the device type is unknown, return false.
     * Loop2, M400, A360 and V800 need a minimum firmware version, and the notification settings should exist in UserDeviceSettings.
     * @return true if smart notifications are supported, otherwise false
     */
    public boolean isSmartNotificationsSupported()
    {
        // With deviceType still at its initial -1, this returns false before looking at any proto.
        if(getDeviceType() == TrainingComputer.DEVICE_TYPE_UNKNOWN)
        {
            return false;
        }

        DeviceInfoProto deviceInfoProto = getDeviceInfoProto();

        if(deviceInfoProto == null || deviceInfoProto.getProto() == null)
        {
            return false;
        }

        Structures.PbVersion version = deviceInfoProto.getProto().getDeviceVersion();

        // Loop 2, M400 and V800 reject a comparison result of zero or below, so those types need
        // firmware newer than their minimum. A360 rejects only results below zero, so its exact
        // minimum version is accepted. Other known types skip the version check and go straight to
        // the settings check.
        if(getDeviceType() == TrainingComputer.DEVICE_TYPE_LOOP2)
        {
            if(ProtoUtils.compareFirmWareVersions(version, LOOP2_FIRMWAREVERSION_FOR_SMART_NOTIFICATIONS) <= 0)
            {
                FlowLog.i(TAG, "No support for Smart notifications: " + getModelName() + " (" + version + ")");
                return false;
            }
        } else if (getDeviceType() == TrainingComputer.DEVICE_TYPE_M400)
        {
            if(ProtoUtils.compareFirmWareVersions(version, M400_FIRMWAREVERSION_FOR_SMART_NOTIFICATIONS) <= 0)
            {
                FlowLog.i(TAG, "No support for Smart notifications: " + getModelName() + " (" + version + ")");
                return false;
            }
        } else if (getDeviceType() == TrainingComputer.DEVICE_TYPE_V800)
        {
            if(ProtoUtils.compareFirmWareVersions(version, V800_FIRMWAREVERSION_FOR_SMART_NOTIFICATIONS) <= 0)
            {
                FlowLog.i(TAG, "No support for Smart notifications: " + getModelName() + " (" + version + ")");
                return false;
            }
        } else if (getDeviceType() == TrainingComputer.DEVICE_TYPE_A360)
        {
            if(ProtoUtils.compareFirmWareVersions(version, A360_FIRMWAREVERSION_FOR_SMART_NOTIFICATIONS) < 0)
            {
                FlowLog.i(TAG, "No support for Smart notifications: " + getModelName() + " (" + version + ")");
                return false;
            }
        }

        // Even when the firmware qualifies, support also needs a settings proto carrying smart
        // watch notification settings.
        if (userDeviceSettings == null)
        {
            return false;
        }
        fi.velvotro.remote.representation.protobuf.UserDeviceSettings.PbUserDeviceSettings settingsProto = userDeviceSettings.getProto();
        return settingsProto != null && settingsProto.hasSmartWatchNotificationSettings();
    }

    public boolean isSelectable() {
        boolean isSelectable = true;
        // A V650 can be selected only when DeviceManager reports advertising support; every other
        // type is always selectable.
        if(deviceType == TrainingComputer.DEVICE_TYPE_V650
                && !DeviceManager.getInstance(BaseApplication.context).advertisingSupported()) {
            isSelectable = false;
            FlowLog.d(TAG, String.format("Device %s is not selectable", modelName));
        }
        return isSelectable;
    }

    public DeviceInfoProto getDeviceInfoProto()
    {
        return deviceInfoProto;
    }

    /**
     * The argument must be non-null because it is tagged with its parent at once. Unlike
     * setSyncInfoProto, this setter does not save this entity.
     */
    public void setDeviceInfoProto(DeviceInfoProto deviceInfoProto)
    {
        this.deviceInfoProto = deviceInfoProto;
        this.deviceInfoProto.associateToParentEntity(TrainingComputer.class.getName(), "DEVICE_INFO_PROTO");
    }

    public Entity getDeviceSensorList()
    {
        return deviceSensorList;
    }

    public SyncInfoProto getSyncInfoProto()
    {
        return syncInfoProto;
    }

    /**
     * Tags the proto with its parent and then saves this entity so the reference is persisted.
     */
    public void setSyncInfoProto(SyncInfoProto syncInfoProto)
    {
        this.syncInfoProto = syncInfoProto;
        this.syncInfoProto.associateToParentEntity(TrainingComputer.class.getName(), "SYNC_INFO_PROTO");
        this.save();
    }

    public Entity getAssistedGps()
    {
        // Created and saved lazily, but this entity is not saved afterwards, unlike
        // getDeviceCapabilitiesProto.
        if (assistedGPS == null) {
            assistedGPS = new AssistedGPS();
            assistedGPS.save();
        }
        return assistedGPS;
    }

    /**
     * Saves on every call, which also notifies EntityManager when the entity belongs to a list.
     */
    public void setLanguagesJSON(String languageJSON) {
        languagesJSON = languageJSON;
        FlowLog.d(TAG, "setLanguagesJSON:" + languageJSON);
        save();
    }

    public String getLanguagesJSON() {
        return languagesJSON;
    }

    public boolean usesSifIcons() {
        return getDeviceType() == DEVICE_TYPE_A360;
    }

    /**
     * Only the wearable, M400, M450, V650 and V800 types return true.
     */
    public boolean isTrainingLoadSupported() {
        switch (deviceType) {
            case DEVICE_TYPE_WEAR:
            case DEVICE_TYPE_M400:
            case DEVICE_TYPE_M450:
            case DEVICE_TYPE_V650:
            case DEVICE_TYPE_V800:
                return true;
            default:
                return false;
        }
    }

    @Override
    public long save()
    {
        // The notification follows the ORM save, so listeners observe the stored state; without a
        // list reference, no notification is sent.
        long result = super.save();
        if (trainingComputerList != null) {
            EntityManager.notifyUpdated(this);
        }
        return result;
    }

    @Override
    public boolean delete()
    {
        // As with save, the notification is sent only after the ORM delete, and only when a list
        // reference exists.
        boolean res = super.delete();
        if (trainingComputerList != null) {
            EntityManager.notifyDeleted(this);
        }
        return res;
    }

    @Override
    public String getDevicePath()
    {
        // The root path, in contrast to the "/U/0/S/" path that initialize gives the settings
        // child.
        return "/";
    }

    @Override
    public SyncTask syncTask()
    {
        return new TrainingComputerSyncTask();
    }

    /**
     * Returns false only when the stored JSON is longer than one character, a device-info proto
     * exists, and the JSON's version string equals the version parsed from the proto bytes and is
     * longer than one character. For example, a stored {"version":"1.2.3"} with a device version
     * "1.2.3" returns false. Every other case returns true, including malformed JSON or a missing
     * version key, where savedVersion stays empty.
     */
    private boolean isLanguageUpdateQueryNeeded() {
        boolean updateNeeded = true;
        if((languagesJSON != null) && (languagesJSON.length() > 1) &&
                (deviceInfoProto != null) && (deviceInfoProto.getProto() != null)) {
            try {
                String deviceVersion = LanguageUpdateQuery.parseDeviceVersion(deviceInfoProto.getProtoBytes());
                String savedVersion = "";

                JSONObject jsonObj = new JSONObject(languagesJSON);
                if (jsonObj.has(LANG_JSON_VERSION_NAME)) {
                    savedVersion = jsonObj.getString(LANG_JSON_VERSION_NAME);
                }

                if (savedVersion.equals(deviceVersion) && (savedVersion != null) && (savedVersion.length() > 1)) {
                    FlowLog.i(TAG, "isLanguageUpdateQueryNeeded returning false, versionJSON: " + savedVersion + " versionProto: " + deviceVersion);
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        FlowLog.i(TAG, "isLanguageUpdateQueryNeeded returning " + updateNeeded);
        return updateNeeded;
    }
    /**
     * The V650 is the only type that needs advertising, and it is also the only type for which
     * isScanningNeeded returns false.
     */
    public boolean isAdvertisingNeeded() {
        switch (deviceType) {
            case DEVICE_TYPE_V650:
                return true;
            default:
                return false;
        }
    }

    public boolean isScanningNeeded() {
        switch (deviceType) {
            case DEVICE_TYPE_V650:
                return false;
            default:
                return true;
        }
    }

    /**
     * Only the wearable type is not connected on discovery, and it is also the only type for which
     * supportsAutoSync returns true.
     */
    public boolean connectWhenFound() {
        switch (deviceType) {
            case DEVICE_TYPE_WEAR:
                return false;
            default:
                return true;
        }
    }

    public boolean supportsAutoSync() {
        switch (deviceType) {
            case DEVICE_TYPE_WEAR:
                return true;
            default:
                return false;
        }
    }

    public boolean isMultiSportSupported() {
        // Reads the sport profile capability through getDeviceCapabilitiesProto, which creates and
        // saves an empty capabilities entity first if none exists.
        return getDeviceCapabilitiesProto().getProtoSafe(this).getSportProfileCapability() == DeviceCapabilities.PbSportProfileCapability.SPORT_PROFILE_CAPABILITY_MULTISPORT;
    }

    public boolean isSportProfilesSupported() {
        // Any capability other than none counts, so multisport devices also return true here.
        return getDeviceCapabilitiesProto().getProtoSafe(this).getSportProfileCapability() != DeviceCapabilities.PbSportProfileCapability.SPORT_PROFILE_CAPABILITY_NONE;
    }
    /**
     * Activity is supported by every type except the M450 and V650, including the unknown type.
     */
    public boolean isActivitySupported() {
        switch (deviceType) {
            case DEVICE_TYPE_M450:
            case DEVICE_TYPE_V650:
                return false;
            default:
                return true;
        }
    }

    /**
     * The unknown type falls to the default and reports alarm support.
     */
    public boolean isAlarmSupported() {
        switch (deviceType) {
            case DEVICE_TYPE_LOOP:
            case DEVICE_TYPE_M450:
            case DEVICE_TYPE_V650:
            case DEVICE_TYPE_WEAR:
                return false;
            default:
                return true;
        }
    }

    /**
     * The M450 and V650 types are treated as bike computers, and both also lack activity and alarm
     * support above.
     */
    public boolean isBikeComputer() {
        switch (deviceType) {
            case DEVICE_TYPE_M450:
            case DEVICE_TYPE_V650:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the M200 needs the device sport list updated; this differs from
     * isDeviceSportIconSyncRequired, which excludes the M200.
     */
    public boolean isDeviceSportListUpdateRequired() {
        switch (deviceType) {
            case DEVICE_TYPE_M200:
                return true;
            default:
                return false;
        }
    }

    public boolean isPublishedDevice(String deviceName) {
        boolean publishedDevice = true;
        // Substring match, so a name containing any listed entry counts as unpublished; the first
        // match ends the loop.
        for (String name : notYetPublishedDevices) {
            if (deviceName.contains(name)) {
                publishedDevice = false;
                break;
            }
        }
        FlowLog.i(TAG, "isPublishedDevice: " + publishedDevice);
        return publishedDevice;
    }
}
