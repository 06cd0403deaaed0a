/*
 * Describes a paired device for the app: identity (id, MAC, model name, numeric type code),
 * firmware version and software-update state through DeviceSwInfo, language and user settings,
 * sync bookkeeping, and many capability flags. Callers read the flags to decide whether a feature
 * such as smart notifications, media controls or alarms applies to this device. Two methods,
 * getSensorWearType and isBluetoothSettingsCapableDevice, take a DeviceCatalogue as an argument,
 * unlike the rest.
 */
package fi.velvotro.polarflow.data.device;

import fi.velvotro.polarflow.data.DeviceInfoProto;
import fi.velvotro.polarflow.data.UserDeviceSettings;
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;

import catalogue.DeviceCatalogue;

public interface Device {
    /**
     * Sensor wear codes run 0 to 2 and form a code set apart from the TYPE_ values, so sharing 0
     * with TYPE_LOOP links nothing.
     */
    public static final int SENSOR_WEAR_TYPE_ARMBAND = 1;
    public static final int SENSOR_WEAR_TYPE_CHEST_WRAP = 2;
    public static final int SENSOR_WEAR_TYPE_NOT_APPLICABLE = 0;
    /**
     * The type codes, listed by name rather than by value, use every integer from 0 through 34
     * exactly once, with TYPE_UNKNOWN at -1 below that range; a new kind needs a number not yet
     * taken.
     */
    public static final int TYPE_A300 = 3;
    public static final int TYPE_A360 = 6;
    public static final int TYPE_A370 = 12;
    public static final int TYPE_ABARTH = 18;
    public static final int TYPE_AMPERA = 16;
    public static final int TYPE_BUGATTI = 14;
    public static final int TYPE_CAYENNE = 29;
    public static final int TYPE_CHIRON = 19;
    public static final int TYPE_CYCLING_POWER = 26;
    public static final int TYPE_H10 = 22;
    public static final int TYPE_H6 = 20;
    public static final int TYPE_H7 = 21;
    public static final int TYPE_H9 = 27;
    public static final int TYPE_ICON = 32;
    public static final int TYPE_JEEP = 17;
    public static final int TYPE_LOOP = 0;
    public static final int TYPE_LOOP2 = 5;
    public static final int TYPE_M200 = 9;
    public static final int TYPE_M400 = 2;
    public static final int TYPE_M430 = 10;
    public static final int TYPE_M450 = 4;
    public static final int TYPE_M460 = 11;
    public static final int TYPE_MACAN = 15;
    public static final int TYPE_MESSI = 34;
    public static final int TYPE_OH1 = 13;
    public static final int TYPE_PELE = 33;
    public static final int TYPE_POLAR_PRO = 31;
    public static final int TYPE_SCALE = 23;
    public static final int TYPE_SPEED_CADENCE = 25;
    public static final int TYPE_STRIDE = 24;
    public static final int TYPE_TAYCAN = 30;
    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_V650 = 8;
    public static final int TYPE_V800 = 1;
    public static final int TYPE_WEAR = 7;
    public static final int TYPE_WOLFI = 28;
    /**
     * Lowercase, so an exact equals comparison matches only a lowercase model name.
     */
    public static final String MODEL_NAME_POLAR_PRO = "polar pro";
    /**
     * Sentinel string meaning no device, which is a different value from a null id.
     */
    public static final String NO_DEVICE_ID = "no_device";

    boolean connectWhenFound();

    int getBatteryStatusForUI();

    String getCurrentLanguageCode();

    String getDeviceDescription();

    String getDeviceId();

    DeviceInfoProto getDeviceInfoProto();

    long getDeviceLastSyncTime();

    String getDeviceMac();

    long getDeviceRegistrationTime();

    int getDeviceType();

    int getMediaControlsModeValue();

    String getModelName();

    int getSensorWearType(DeviceCatalogue deviceCatalogue);

    DeviceLanguages getLanguages();

    String getFirmwareVersion();

    DeviceSwInfo getDeviceSwInfo();

    UserDeviceSettings getUserDeviceSettings();

    boolean isAlarmSupported();

    boolean isBackupFileSupported();

    boolean isBikeComputer();

    boolean isBluetoothSettingsCapableDevice(DeviceCatalogue deviceCatalogue);

    boolean isHandledAsSensor();

    boolean isManualPoolLengthSettingSupported();

    boolean isMediaControlsEnabled();

    boolean isMediaControlsSupported();

    boolean isMobileLanguageChangeSupported();

    boolean isOrientalLanguageFontUpdateSupported();

    boolean isScanningNeeded();

    boolean isSelectable();

    boolean isSmartNotificationsDoNotDisturbSupported();

    boolean isSmartNotificationsMultiSelectionSupported();

    boolean isSmartNotificationsNoPreviewSupported();

    boolean isSmartNotificationsSupported();

    boolean isStravaSegmentSupported();

    boolean isSyncNeeded();

    boolean showDeviceBatteryStatus();

    /**
     * The only setter on the interface; together with isSyncNeeded it lets sync code raise and
     * clear the pending-sync flag.
     */
    void setIsSyncNeeded(boolean isSyncNeeded);

    boolean supportsAdvertisementDataInitiatedSync();
}
