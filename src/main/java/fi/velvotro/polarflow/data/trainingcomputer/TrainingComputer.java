/*
 * Stores one paired device as a persisted entity and answers what features it supports. It holds
 * identity, firmware, language, battery and sync-timing fields, and child entities for device
 * info, sync info, user settings and sensors. Most feature checks read a capabilities proto that
 * is loaded on first use and cached in a field that the ORM does not persist. That cache is
 * reloaded whenever update() or deviceInfoProtoUpdated() change the stored firmware version.
 * Static helpers build an unsaved throwaway instance from a model name to ask the same capability
 * questions. The save() and delete() overrides notify EntityManager only while the instance is
 * linked to a list.
 */
package fi.velvotro.polarflow.data.trainingcomputer;

import com.google.gson.Gson;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import db.UserDeviceSettingsInitializer;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.DeviceInfoProto;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.SyncInfoProto;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.UserDeviceSettings;
import fi.velvotro.polarflow.data.device.Device;
import fi.velvotro.polarflow.data.device.DeviceSwInfo;
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;
import fi.velvotro.polarflow.data.sensor.DeviceSensorList;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.MacAddressUtils;
import fi.velvotro.polarflow.core.utils.VersionUtils;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import fi.velvotro.polarflow.core.device.DeviceManager;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import catalogue.DeviceCatalogue;

import devicecapabilities.DeviceCapabilitiesLoader;

public class TrainingComputer extends Entity implements Device {

    public static final String MODEL_NAME_UNKNOWN = "Polar Device";
    public static final String MODEL_NAME_FLOW_APP = "Polar Flow app";
    public static final String MODEL_NAME_M200 = "Polar M200";
    public static final String MODEL_NAME_M400 = "Polar M400";
    public static final String MODEL_NAME_V800 = "Polar V800";
    public static final String MODEL_NAME_A300 = "Polar A300";
    public static final String MODEL_NAME_A360 = "Polar A360";
    public static final String MODEL_NAME_A370 = "Polar A370";
    public static final String MODEL_NAME_V650 = "Polar V650";
    public static final String MODEL_NAME_M430 = "Polar M430";
    public static final String MODEL_NAME_M450 = "Polar M450";
    public static final String MODEL_NAME_M460 = "Polar M460";
    public static final String M600_PRODUCT_NAME = "Polar M600";
    public static final String MODEL_NAME_LOOP = "Polar Loop";
    public static final String MODEL_NAME_LOOP2 = "Polar Loop 2";
    public static final String MODEL_NAME_VANTAGE_M = "Polar Vantage M";
    public static final String MODEL_NAME_VANTAGE_V = "Polar Vantage V";
    public static final String MODEL_NAME_IGNITE = "Polar Ignite";
    /**
     * An alias of M600_PRODUCT_NAME, so both constants hold the same string.
     */
    public static final String MODEL_NAME_WEAR = M600_PRODUCT_NAME;
    public static final String MODEL_NAME_JEEP = "Polar Jeep";
    public static final String MODEL_NAME_CAYENNE = "Polar INW3A_V2";
    public static final String MODEL_NAME_ICON = "Polar INW3N_V2";
    public static final String MODEL_NAME_TAYCAN = "Polar INW2Z_V2";
    public static final String MODEL_NAME_ABARTH = "Polar INW4B";
    public static final String MODEL_NAME_CHIRON = "Polar INW4A";
    public static final String MODEL_NAME_MESSI = "Polar_INW5A";
    public static final String MODEL_NAME_PELE = "Polar_INW5B";
    public static final String MODEL_NAME_WOLFI = "Polar INW4J";
    /**
     * Each MARKETING_NAME_* constant pairs with the MODEL_NAME_* constant of the same suffix
     * declared above.
     */
    public static final String MARKETING_NAME_ICON = "Polar Grit X Pro";
    public static final String MARKETING_NAME_TAYCAN = "Polar Ignite 2";
    public static final String MARKETING_NAME_ABARTH = "Polar Unite";
    public static final String MARKETING_NAME_CHIRON = "Polar Vantage V2";
    public static final String MARKETING_NAME_WOLFI = "Polar Verity Sense";
    public static final String MARKETING_NAME_MESSI = "Polar Pacer";
    public static final String MARKETING_NAME_PELE = "Polar Pacer Pro";
    /**
     * Categories returned by getBatteryStatusForUI; the raw level stored in batteryStatus is a
     * different value that these categories are derived from.
     */
    public static final int BATTERY_STATUS_LOW = 0;
    public static final int BATTERY_STATUS_OK = 1;
    public static final int BATTERY_STATUS_FULL = 2;
    public static final int BATTERY_STATUS_UNKNOWN = -1;
    public static final String TAG = "TrainingComputer";
    /**
     * Lowercase model names, so any comparison against them has to lowercase the other side first.
     */
    public static final String[] ftuSupportedDevices = {"polar a360", "polar m200"};

    /**
     * Minimum firmware, 1.2.0, at which showDeviceBatteryStatus reports true for device type 0.
     */
    private static final Structures.PbVersion LOOP_FIRMWAREVERSION_FOR_BATTERY_STATUS = Structures.PbVersion.newBuilder().setMajor(1).setMinor(2).setPatch(0).build();

    /**
     * Firmware below 1.2.0 on device types 14 and 15 makes hasProblematicFirmware return true.
     */
    private static final Structures.PbVersion VANTAGE_NONPROBLEMATIC_FIRMWAREVERSION = Structures.PbVersion.newBuilder().setMajor(1).setMinor(2).setPatch(0).build();

    /**
     * Created lazily by getDeviceInfoProto, which links it to this entity and saves.
     */
    private DeviceInfoProto deviceInfoProto;

    /**
     * Package-private link; save() and delete() notify EntityManager only while it is non-null.
     */
    TrainingComputerList trainingComputerList;
    private DeviceSensorList deviceSensorList;
    /**
     * Public and read directly by several checks, which therefore null-check it instead of calling
     * getUserDeviceSettings.
     */
    public UserDeviceSettings userDeviceSettings;
    private SyncInfoProto syncInfoProto;
    private String color = "";
    private String modelName = "";
    private String deviceDescription = "";
    private String remoteId = "";
    private String deviceId = "";

    /** Output from DeviceCapabilitiesLoader. */
    @Ignore
    private DeviceCapabilities.PbDeviceCapabilities deviceCapabilities;

    /**
     * Empty until set from account data or the device info proto; update() treats "" as the
     * starting point for version comparison.
     */
    private String deviceFirmwareVersion = "";

    /* Integer fields */
    private int deviceType = -1;
    /**
     * Holds the raw level; -1 marks it as never reported.
     */
    private int batteryStatus = BATTERY_STATUS_UNKNOWN;

    /* Long fields */
    private long lastFirmwareUpdateCheckTimeStamp = 0;
    /**
     * Both stay -1 until set; initialize() and the DeviceSwInfo constructor fill the registration
     * time.
     */
    private long lastDeviceSyncTime = -1;
    private long deviceRegistrationTime = -1;
    /**
     * Gson JSON of the DeviceLanguages list; see setLanguages and getLanguages.
     */
    private String languagesJSON = "";
    private String currentLanguageCode = "";
    private String languageVersion = "";

    /**
     * Wall-clock thresholds in milliseconds; at the default 0 both syncs are allowed at once.
     */
    private long nextErrorLogSyncAllowedMillis = 0;
    private long nextDeviceTelemetrySyncAllowedMillis = 0;

    /* Boolean fields */
    private boolean syncNeeded;

    private String favouriteTargetList = "";
    private String favouriteTargetListLastModified = "";

    /**
     * No-arg constructor used by the ORM and the static helpers; it does not call initialize(), so
     * no child records are created.
     */
    public TrainingComputer() {
    }

    /**
     * Stamps the registration time and creates and saves a fresh sensor list before the proto
     * fields are set up.
     */
    public void initialize() {
        deviceRegistrationTime = System.currentTimeMillis();

        deviceSensorList = new DeviceSensorList();
        deviceSensorList.save();
        initializeProtoFields();

        userDeviceSettings.setDevicePath("/U/0/S/");
        userDeviceSettings.save();
    }

    @Override
    public int getBatteryStatusForUI() {
        // Maps the raw level onto the UI categories: -1 gives unknown, below 25 gives low, 25 up
        // to 74 gives ok, and 75 or more gives full. For example 30 gives BATTERY_STATUS_OK, 80
        // gives BATTERY_STATUS_FULL and 10 gives BATTERY_STATUS_LOW. A negative value other than
        // -1 also falls into low.
        int batteryStatus = getBatteryStatus();

        if (batteryStatus == BATTERY_STATUS_UNKNOWN) {
            return BATTERY_STATUS_UNKNOWN;
        } else if (batteryStatus >= 25 && batteryStatus < 75) {
            return BATTERY_STATUS_OK;
        } else if (batteryStatus < 25) {
            return BATTERY_STATUS_LOW;
        } else {
            return BATTERY_STATUS_FULL;
        }
    }

    @Override
    public boolean showDeviceBatteryStatus() {
        // Type 0 shows battery status only when its firmware is at least 1.2.0, so 1.1.9 returns
        // false and 1.2.0 returns true. Without a device info proto it returns false. Every other
        // type shows it only when the type is 5 or 12.
        if (getDeviceType() == 0) {
            final fi.velvotro.remote.representation.protobuf.Device.PbDeviceInfo deviceInfo =
                    getDeviceInfoProto().getProto();
            if (deviceInfo != null) {
                final Structures.PbVersion loopFirmwareVersion = deviceInfo.getDeviceVersion();
                AppLogger.info(TAG, "loopFirmwareVersion: " + loopFirmwareVersion);
                return VersionUtils.compareVersions(loopFirmwareVersion,
                        LOOP_FIRMWAREVERSION_FOR_BATTERY_STATUS) >= 0;
            } else {
                return false;
            }
        } else {
            return getDeviceType() == 5 || getDeviceType() == 12;
        }
    }

    private int getBatteryStatus() {
        return batteryStatus;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int getSensorWearType(DeviceCatalogue deviceCatalogue) {
        // Returns 0 when the location bits are absent. With bits 1 and 4 both set it returns 2;
        // for example bits 5 give 2. With any one of bits 1, 2, 4 or 8 set it returns 1; for
        // example bits 1 or 8 give 1. Otherwise, as with bits 16, it returns 0.
        DeviceCapabilities.PbDeviceCapabilities pbDeviceCapabilities = getDeviceCapabilitiesProto();
        if (pbDeviceCapabilities.hasDeviceLocationCapabilityBits()) {
            int deviceLocationCapabilities = pbDeviceCapabilities.getDeviceLocationCapabilityBits();
            if ((deviceLocationCapabilities & 1) == 1 &&
                    (deviceLocationCapabilities & 4) == 4) {
                return 2;
            } else if ((deviceLocationCapabilities & 2) != 0 ||
                    (deviceLocationCapabilities & 8) != 0 ||
                    (deviceLocationCapabilities & 1) != 0 ||
                    (deviceLocationCapabilities & 4) != 0) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * @param description Detailed name of the device (e.g. Polar M600)
     **/
    public void setDeviceModelNameAndType(String description, DeviceCatalogue deviceCatalogue) {
        // The model name is stored before the lookup, and deviceType is then replaced by the
        // catalogue entry's type. One model name is resolved through the sensor catalogue rather
        // than the device catalogue.
        modelName = description;
        if (modelName.equals("Polar Pro")) {
            // Polar Pro is looked up among the sensor models
            deviceType = deviceCatalogue.getSensorByModelName(modelName).getDeviceType();
        } else {
            deviceType = deviceCatalogue.getByModelName(modelName).getDeviceType();
        }
    }

    public LocalDate getLastDateToWrite() {
        // Subtracts the capability's day count from today, so a count of 14 yields today minus 14
        // days. Unlike getDayCountToWritePast, this has no guard for an unknown type.
        DeviceCapabilities.PbDeviceCapabilities pbDeviceCapabilities = getDeviceCapabilitiesProto();
        LocalDate lastAllowedDayToWrite =
                new LocalDate().minusDays(pbDeviceCapabilities.getDayCountToWritePast());
        return lastAllowedDayToWrite;
    }

    public int getDayCountToWritePast() {
        // For an unknown type (-1) it returns 0 without loading capabilities.
        if (deviceType != -1) {
            return getDeviceCapabilitiesProto().getDayCountToWritePast();
        }

        return 0;
    }

    @Override
    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public DeviceSwInfo getDeviceSwInfo() {
        // Sugar ORM query on the DEVICE_ID column. It returns the first match, or null when there
        // is none.
        List<DeviceSwInfo> deviceSwInfoInfo = SugarRecord.find(DeviceSwInfo.class, "DEVICE_ID = ?", String.valueOf(deviceId));
        if (deviceSwInfoInfo.size() > 0) {
            return deviceSwInfoInfo.get(0);
        }

        return null;
    }

    public Entity getDeviceSensorList() {
        return deviceSensorList;
    }

    @Override
    public void setIsSyncNeeded(boolean available) {
        // Persists at once through the save() override, unlike the plain setters below.
        syncNeeded = available;
        save();
    }

    @Override
    public boolean isSyncNeeded() {
        return syncNeeded;
    }

    @Override
    public String getFirmwareVersion() {
        return deviceFirmwareVersion;
    }

    @Override
    public String getDeviceDescription() {
        return deviceDescription;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getModelName() {
        return modelName;
    }

    public String getRemoteId() {
        return remoteId;
    }

    /**
     * This and the following plain setters only assign the field; the caller must call save() for
     * the change to persist.
     */
    public void setLastFirmwareUpdateCheckTimeStamp(long lastFirmwareUpdateCheckTimeStamp) {
        this.lastFirmwareUpdateCheckTimeStamp = lastFirmwareUpdateCheckTimeStamp;
    }

    public long getLastFirmwareUpdateCheckTimeStamp() {
        return lastFirmwareUpdateCheckTimeStamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /*
    This function sets the lastSyncTime variable with the specified time that reflects the
    time of last sync between this time point and the device.
     */
    public void setDeviceLastSyncTime(long timeStamp) {
        lastDeviceSyncTime = timeStamp;
    }

    public void setBatteryStatus(int status) {
        batteryStatus = status;
    }

    /*
    This function retrieves the time of last sync between this time point and the device.
     */
    @Override
    public long getDeviceLastSyncTime() {
        return lastDeviceSyncTime;
    }

    @Override
    public String getCurrentLanguageCode() {
        return currentLanguageCode;
    }

    public String getLanguagesVersion() {
        return languageVersion;
    }

    /**
     * Persists immediately.
     */
    public void setCurrentLanguageCode(String currentLanguageCode) {
        this.currentLanguageCode = currentLanguageCode;
        AppLogger.debug(TAG, "setCurrentLanguageCode:" + currentLanguageCode);
        save();
    }

    public void setLanguages(DeviceLanguages languageList) {
        // Serializes the list to JSON. It records the language version from the device info
        // proto's version for this type, or "0.0.0" when none is available, and then saves.
        Gson gson = new Gson();
        languagesJSON = gson.toJson(languageList);
        Structures.PbVersion deviceLanguagesSupportedVersion = getDeviceInfoProto().getDeviceVersion(getDeviceType());
        if (deviceLanguagesSupportedVersion != null) {
            languageVersion = VersionUtils.toVersionString(deviceLanguagesSupportedVersion);
        } else {
            languageVersion = "0.0.0";
        }
        AppLogger.debug(TAG, "setLanguages:" + languagesJSON);
        save();
    }

    @Override
    public DeviceLanguages getLanguages() {
        // Gson returns null for the empty default string, so callers get null until setLanguages
        // has run.
        Gson gson = new Gson();
        return gson.fromJson(languagesJSON, DeviceLanguages.class);
    }

    @Override
    public int getMediaControlsModeValue() {
        // Returns 0 when media controls are unsupported or the settings proto has no mode;
        // otherwise it returns the mode enum's number.
        if (isMediaControlsSupported()) {
            if (userDeviceSettings.getProto().getMediaControlSettings().hasMode()) {
                return userDeviceSettings.getProto().getMediaControlSettings().getMode().getNumber();
            }
        }

        return 0;
    }

    public boolean isDeviceTelemetrySyncAllowed() {
        // Strictly greater: sync is allowed only once the current time has passed the stored
        // threshold.
        return DateTime.now().getMillis() > nextDeviceTelemetrySyncAllowedMillis;
    }

    public boolean isErrorLogSyncAllowed() {
        return DateTime.now().getMillis() > nextErrorLogSyncAllowedMillis;
    }

    /**
     * Both threshold setters save immediately.
     */
    public void setNextDeviceTelemetrySyncAllowedMillis(long nextDeviceTelemetrySyncAllowedMillis) {
        this.nextDeviceTelemetrySyncAllowedMillis = nextDeviceTelemetrySyncAllowedMillis;
        save();
    }

    public void setNextErrorLogSyncAllowedMillis(long millis) {
        nextErrorLogSyncAllowedMillis = millis;
        save();
    }

    @Override
    public boolean isMediaControlsEnabled() {
        // Any nonzero mode number counts as enabled.
        return getMediaControlsModeValue() != 0;
    }

    @Override
    public boolean isMediaControlsSupported() {
        // Requires user settings with a media-control section and a capability bit field that is
        // present. The null checks run before the capabilities are loaded.
        return userDeviceSettings != null &&
                userDeviceSettings.getProto() != null &&
                userDeviceSettings.getProto().hasMediaControlSettings() &&
                getDeviceCapabilitiesProto().hasMediaControlsCapabilityBits();
    }

    public boolean isSleepWriteSupported() {
        // The -1 check comes first and short-circuits, so capabilities are never loaded for an
        // unknown type.
        return getDeviceType() != -1 && getDeviceCapabilitiesProto().getSupportsSleepWrite();
    }

    public boolean isSleepScoreWriteSupported() {
        return getDeviceType() != -1 && getDeviceCapabilitiesProto().getSupportsSleepScoreWrite();
    }

    public boolean isSleepPlusStagesSupported() {
        // Has no unknown-type guard, so capabilities are loaded even when the type is -1.
        return getDeviceCapabilitiesProto().getSupportsSleepScoreWrite();
    }

    public boolean isNightlyRechargeSupported() {
        int deviceType = getDeviceType();
        AppLogger.verbose(TAG, "isNightlyRechargeSupported for deviceType: " + deviceType);
        return deviceType != -1 && getDeviceCapabilitiesProto().getSupportsNightlyRecovery();
    }

    public boolean isRecoveryProSupported() {
        return deviceType != -1 && getDeviceCapabilitiesProto().getSupportsRecoveryPro();
    }

    public DeviceCapabilities.PbDeviceCapabilities getDeviceCapabilitiesProto() {
        // Loads capabilities once and caches them in the field marked @Ignore, so they are rebuilt
        // in each new instance rather than read from the database. update() and
        // deviceInfoProtoUpdated() overwrite this cache when the firmware version changes.
        if (deviceCapabilities == null) {
            deviceCapabilities = DeviceCapabilitiesLoader.load(this);
        }
        return deviceCapabilities;
    }

    @Override
    public boolean isManualPoolLengthSettingSupported() {
        return getDeviceType() != -1 && getDeviceCapabilitiesProto().getSupportsManualSwimmingPoolLengthSetting();
    }

    public static boolean isManualPoolLengthSettingSupported(String modelName, DeviceCatalogue deviceCatalogue) {
        // Builds a temporary, unsaved instance only to resolve the type from the catalogue and
        // read its capabilities.
        TrainingComputer trainingComputer = new TrainingComputer();
        trainingComputer.setDeviceModelNameAndType(modelName, deviceCatalogue);
        return trainingComputer.isManualPoolLengthSettingSupported();
    }

    public boolean isActivitySupported() {
        if (getDeviceType() == -1) {
            return false;
        }
        return getDeviceCapabilitiesProto().getIsActivityTracker();
    }

    public boolean isTrainingLoadDisplaySupported() {
        if (getDeviceType() == -1) {
            return false;
        }
        return getDeviceCapabilitiesProto().getAllowsTrainingLoadDisplay();
    }

    /**
     * Checks membership of TRAINING_LOAD in the dashboard capability list, with no type guard.
     */
    public boolean isTrainingLoadDashboardSupported() {
        return getDeviceCapabilitiesProto().getDashboardCapabilityList()
                .contains(DeviceCapabilities.PbDashboardCapability.TRAINING_LOAD);
    }

    public boolean isTrainingLoadProSupported() {
        // Capabilities are read before the type check, so they load even for type -1. Only the
        // exact TRAINING_LOAD_PRO value counts here.
        final DeviceCapabilities.PbTrainingLoadProCapability trainingLoadPro = getDeviceCapabilitiesProto()
                .getTrainingLoadProCapability();
        return deviceType != -1 &&
                trainingLoadPro == DeviceCapabilities.PbTrainingLoadProCapability.TRAINING_LOAD_PRO;
    }

    public boolean isTrainingLoadProDataSupported() {
        final DeviceCapabilities.PbTrainingLoadProCapability trainingLoadPro = getDeviceCapabilitiesProto()
                .getTrainingLoadProCapability();
        // Accepts any capability value other than NOT_SUPPORTED, so it is true in more cases than
        // isTrainingLoadProSupported.
        return deviceType != -1 && trainingLoadPro != DeviceCapabilities.PbTrainingLoadProCapability.NOT_SUPPORTED;
    }

    @Override
    public boolean isAlarmSupported() {
        return getDeviceCapabilitiesProto().getSupportsAlarm();
    }

    public boolean isDeviceSportIconSyncRequired() {
        return getDeviceCapabilitiesProto().getSupportsSportIconWrite();
    }

    @Override
    public boolean isHandledAsSensor() {
        // True only when the type is unknown and the lowercased model name contains the
        // special-cased name; setDeviceModelNameAndType resolves that name through the sensor
        // catalogue.
        return deviceType == -1 && modelName.toLowerCase().contains("polar pro");
    }

    @Override
    public boolean isStravaSegmentSupported() {
        // True when route bit 2 or bit 4 is set: bits 6 give true and bits 1 give false.
        final int routeTypeCapability = getDeviceCapabilitiesProto().getRouteTypeCapabilityBits();
        return ((routeTypeCapability & 2) >= 1 || (routeTypeCapability & 4) >= 1);
    }

    public boolean isPlannedRouteSupported() {
        // Route bit 1 stands for planned routes.
        return (getDeviceCapabilitiesProto().getRouteTypeCapabilityBits() & 1) >= 1;
    }

    private boolean isRouteTypeCapabilitySupported() {
        final int routeTypeCapability =
                getDeviceCapabilitiesProto().getRouteTypeCapabilityBits();
        // Tests route bit 8; isKomootRouteSupported delegates here.
        return ((routeTypeCapability & 8) >= 1);
    }

    public boolean isBreathingExerciseSupported() {
        if (getDeviceType() == -1) {
            return false;
        }
        return getDeviceCapabilitiesProto().getSupportsBreathingExercise();
    }

    @Override
    public boolean isMobileLanguageChangeSupported() {
        if (getDeviceType() == -1) {
            return false;
        }
        return getDeviceCapabilitiesProto().getSupportsMobileLanguageUpdate();
    }

    @Override
    public boolean isOrientalLanguageFontUpdateSupported() {
        if (getDeviceType() == -1) {
            return false;
        }
        return getDeviceCapabilitiesProto().getSupportsOrientalFontUpdate();
    }

    public boolean isMultiSportSupported() {
        return getDeviceCapabilitiesProto().getSportProfileCapability() == DeviceCapabilities.PbSportProfileCapability.MULTISPORT;
    }

    @Override
    public boolean isBackupFileSupported() {
        return getDeviceCapabilitiesProto().getSupportsBackupTxt();
    }

    public boolean isAdvertisingNeeded() {
        // Type 8 is also the type that isScanningNeeded excludes and that isSelectable checks
        // against BLE support.
        return deviceType == 8;
    }

    public void setFavouriteTargetList(String favouriteTargetList) {
        this.favouriteTargetList = favouriteTargetList;
    }

    public String getFavouriteTargetList() {
        return favouriteTargetList;
    }

    public void setFavouriteTargetListLastModified(String lastModified) {
        favouriteTargetListLastModified = lastModified;
    }

    public String getFavouriteTargetListLastModified() {
        return favouriteTargetListLastModified;
    }

    @Override
    public boolean isBikeComputer() {
        // Masks location bit 0x1000 (4096); the masked value is 0 or 4096, so ">= 1" acts as a bit
        // test.
        return (getDeviceCapabilitiesProto().getDeviceLocationCapabilityBits() & 0x1000) >= 1;
    }

    public boolean isSportProfilesSupported() {
        return (getDeviceCapabilitiesProto().getSportProfileCapability() !=
                DeviceCapabilities.PbSportProfileCapability.NONE);
    }

    public boolean isKomootRouteSupported() {
        return isRouteTypeCapabilitySupported();
    }

    @Override
    public boolean isSmartNotificationsSupported() {
        // The base check that the other smart-notification checks build on. It needs a known type,
        // notification bit 1, and a notification section in the user settings proto.
        if (getDeviceType() == -1 || (getSmartNotificationCapabilityBits() & 1) < 1) {
            return false;
        }

        return userDeviceSettings != null &&
                userDeviceSettings.getProto() != null &&
                userDeviceSettings.getProto().hasSmartWatchNotificationSettings();
    }

    @Override
    public boolean isSmartNotificationsDoNotDisturbSupported() {
        // Adds bit 4 to the base check; for example bits 5 with settings present give true here
        // but false for no-preview, which needs bit 2.
        return isSmartNotificationsSupported() && (getSmartNotificationCapabilityBits() & 4) >= 1;
    }

    @Override
    public boolean isSmartNotificationsNoPreviewSupported() {
        return isSmartNotificationsSupported() && (getSmartNotificationCapabilityBits() & 2) >= 1;
    }

    @Override
    public boolean isSmartNotificationsMultiSelectionSupported() {
        // Adds bit 16 to the base check.
        return isSmartNotificationsSupported() &&
                (getSmartNotificationCapabilityBits() & 16) >= 1;
    }

    public int getMaxLengthOfSmartNotificationAttribute() {
        return getDeviceCapabilitiesProto().getMaxLengthOfSmartNotificationAttribute();
    }

    public int getMaxNumberOfSmartNotificationActions() {
        return getDeviceCapabilitiesProto().getMaxNumberOfSmartNotificationActions();
    }

    @Override
    public boolean isBluetoothSettingsCapableDevice(DeviceCatalogue deviceCatalogue) {
        // The explicit presence check makes an unset field count as false.
        DeviceCapabilities.PbDeviceCapabilities pbDeviceCapabilities = getDeviceCapabilitiesProto();
        return pbDeviceCapabilities.hasSupportsBlePfcService() &&
                pbDeviceCapabilities.getSupportsBlePfcService();
    }

    @Override
    public DeviceInfoProto getDeviceInfoProto() {
        // Creates and links a device info proto on first access; setDeviceInfoProto also saves
        // this entity.
        if (deviceInfoProto == null) {
            setDeviceInfoProto(new DeviceInfoProto());
        }
        return deviceInfoProto;
    }

    @Override
    public UserDeviceSettings getUserDeviceSettings() {
        // When no settings exist, it runs the initializer and then builds new settings with the
        // default proto and the "/U/0/S/" path, linked under USER_DEVICE_SETTINGS. It calls
        // super.save(), which bypasses this class's save() and so sends no EntityManager update.
        if (userDeviceSettings == null) {
            UserDeviceSettingsInitializer userDeviceSettingsInitializer =
                    new UserDeviceSettingsInitializer(this);
            userDeviceSettingsInitializer.initialize();
            AppLogger.debug(TAG, "Init userDeviceSettings");

            userDeviceSettings = new UserDeviceSettings();
            userDeviceSettings.associateToParentEntity(TrainingComputer.class.getName(),
                    "USER_DEVICE_SETTINGS");
            userDeviceSettings.initDefaultProto();
            userDeviceSettings.setDevicePath("/U/0/S/");
            super.save();
        }
        return userDeviceSettings;
    }

    void setDeviceInfoProto(DeviceInfoProto proto) {
        deviceInfoProto = proto;
        // The association passes the parent class name and the column name, and save() then
        // persists the link.
        deviceInfoProto.associateToParentEntity(TrainingComputer.class.getName(),
                "DEVICE_INFO_PROTO");
        save();
    }

    public SyncInfoProto getSyncInfoProto() {
        // Lazily created and linked like the device info proto.
        if (syncInfoProto == null) {
            setSyncInfoProto(new SyncInfoProto());
        }
        return syncInfoProto;
    }

    private void setSyncInfoProto(SyncInfoProto proto) {
        syncInfoProto = proto;
        syncInfoProto.associateToParentEntity(TrainingComputer.class.getName(),
                "SYNC_INFO_PROTO");
        save();
    }

    @Override
    public String getDeviceMac() {
        // Derived from deviceId on every call rather than stored.
        return MacAddressUtils.fromDeviceId(getDeviceId());
    }

    @Override
    public String getDevicePath() {
        return "/";
    }

    @Override
    public long getDeviceRegistrationTime() {

        return deviceRegistrationTime;
    }

    @Override
    public boolean delete() {
        // Deletes first, then notifies only if the entity is linked to a list; the delete result
        // is returned unchanged.
        boolean returnValue = super.delete();

        if (trainingComputerList != null) {
            EntityManager.notifyDeleted(this);
        }

        return returnValue;
    }

    @Override
    public long save() {
        // Returns the id from the base save and notifies listeners only when the entity is linked
        // to a list.
        long returnValue = super.save();

        if (trainingComputerList != null) {
            EntityManager.notifyUpdated(this);
        }

        return returnValue;
    }

    public boolean supportsAutoSync() {
        // Only types 7, 13 and 28 report auto-sync.
        return this.deviceType == 7 || this.deviceType == 13 || this.deviceType == 28;
    }

    @Override
    public boolean supportsAdvertisementDataInitiatedSync() {
        return getDeviceCapabilitiesProto().getSupportsAdvertisementDataInitiatedSync();
    }

    @Override
    public boolean isScanningNeeded() {
        return deviceType != 8;
    }

    @Override
    public boolean isSelectable() {
        // Not selectable when it is type 8 and the device manager reports no BLE support, or when
        // the lowercased model name contains the special-cased name. Everything else is
        // selectable.
        if ((deviceType == 8 && !DeviceManager.getInstance(BaseApplication.context).supportsBle()) || modelName.toLowerCase().contains("polar pro")) {
            AppLogger.debug(TAG, String.format(Locale.getDefault(), "Device %s is not selectable", modelName));
            return false;
        }

        return true;
    }

    @Override
    public boolean connectWhenFound() {
        // Type 7 is the only type not connected on discovery, and shouldShowSyncProgressView also
        // excludes it.
        return deviceType != 7;
    }

    /**
     * @param info User device info from Polar account where the color is loaded
     * @param user user of current device
     * @return boolean updated indicates changes were made to instance and it needs to be saved to database
     **/
    public boolean update(DeviceSwInfo info, User user, DeviceCatalogue deviceCatalogue) {
        // Returns false at once, changing nothing, when the incoming device id does not match.
        // Otherwise it compares each field, sets updated on any difference, and saves once at the
        // end.
        boolean updated = false;

        if (!deviceId.equals(info.getDeviceId())) {
            return false;
        }

        if (!color.equals(info.getDeviceColor())) {
            color = info.getDeviceColor();
            updated = true;
        }

        if (!remoteId.equals(info.getDeviceRemoteId())) {
            remoteId = info.getDeviceRemoteId();
            updated = true;
        }

        // The remote path is rebuilt from the user's path and the possibly new remoteId, so it
        // changes whenever remoteId does. It is compared with the inherited remotePath.
        String newRemotePath = user.getRemotePath() + "/training-computer-devices/" + remoteId;
        if (!newRemotePath.equals(remotePath)) {
            remotePath = newRemotePath;
            updated = true;
        }
        String oldMode = modelName;

        // Always re-resolves deviceType from the catalogue, but only a change of model name marks
        // the record as updated.
        setDeviceModelNameAndType(info.getDeviceName(), deviceCatalogue);
        if (!oldMode.equals(modelName)) {
            updated = true;

        }

        if (deviceRegistrationTime != info.getDeviceRegistrationTime()) {
            deviceRegistrationTime = info.getDeviceRegistrationTime();
            updated = true;
        }

        if (!deviceDescription.equals(info.getDeviceDescription())) {
            deviceDescription = info.getDeviceDescription();
            updated = true;
        }

        // Takes the incoming firmware only when it is non-null, is not the literal "null", differs
        // from the stored value, and compareVersionStrings(incoming, stored) returns 1. When it
        // does, the capabilities cache is reloaded for the new version.
        if (!deviceFirmwareVersion.equals(info.getCurrentVersion())
                && info.getCurrentVersion() != null
                && !"null".equals(info.getCurrentVersion())
                && VersionUtils.compareVersionStrings(info.getCurrentVersion(), deviceFirmwareVersion) == 1) {

            deviceFirmwareVersion = info.getCurrentVersion();
            deviceCapabilities = DeviceCapabilitiesLoader.load(this);
            updated = true;
        }

        if (updated) {
            save();
        }

        return updated;
    }

    public TrainingComputer(DeviceSwInfo deviceSWInfo, User user, DeviceCatalogue deviceCatalogue) {
        // initialize() runs first, so the registration time it stamps is then overwritten with the
        // account value.
        initialize();
        remoteId = deviceSWInfo.getDeviceRemoteId();

        color = deviceSWInfo.getDeviceColor();

        deviceId = deviceSWInfo.getDeviceId();

        remotePath = user.getRemotePath() + "/training-computer-devices/" + remoteId;

        deviceDescription = deviceSWInfo.getDeviceDescription();

        deviceRegistrationTime = deviceSWInfo.getDeviceRegistrationTime();

        // A null or literal "null" version is stored as "", which update() later treats as the
        // baseline.
        if (deviceSWInfo.getCurrentVersion() == null || "null".equals(deviceSWInfo.getCurrentVersion())) {
            deviceFirmwareVersion = "";
        } else {
            deviceFirmwareVersion = deviceSWInfo.getCurrentVersion();
        }

        // Runs last so the catalogue lookup sets modelName and deviceType after the other fields.
        setDeviceModelNameAndType(deviceSWInfo.getDeviceName(), deviceCatalogue);
    }

    public static DeviceCapabilities.PbTrainingLoadProCapability getSupportedPbTrainingLoadProCapability(String modelName, DeviceCatalogue deviceCatalogue) {
        // A null model name returns NOT_SUPPORTED without a catalogue lookup.
        if (modelName != null) {
            return TrainingComputer.getPbDeviceCapabilities(modelName, deviceCatalogue).getTrainingLoadProCapability();
        }
        return DeviceCapabilities.PbTrainingLoadProCapability.NOT_SUPPORTED;
    }

    public static boolean supportsMap(String modelName, DeviceCatalogue deviceCatalogue) {
        DeviceCapabilities.PbDeviceCapabilities deviceCapabilities = TrainingComputer.getPbDeviceCapabilities(modelName, deviceCatalogue);
        // True only when zone-limit bits are present and bit 4 is set; bits 6 give true and bits 3
        // give false.
        return (deviceCapabilities.hasZoneLimitCalculationCapabilityBits() &&
                (deviceCapabilities.getZoneLimitCalculationCapabilityBits() &
                        4) > 0);
    }

    public void deviceInfoProtoUpdated() {
        // Converts the device info proto's version for this type to a string. Only when that
        // string differs from the stored firmware does it store the string, reload capabilities
        // and save. A null version changes nothing.
        final Structures.PbVersion version = getDeviceInfoProto().getDeviceVersion(this.getDeviceType());
        if (version != null) {
            String newFirmwareVersion = VersionUtils.toVersionString(version);
            if (!newFirmwareVersion.equals(this.deviceFirmwareVersion)) {
                this.deviceFirmwareVersion = newFirmwareVersion;
                this.deviceCapabilities = DeviceCapabilitiesLoader.load(this);
                this.save();
            }
        }
    }

    public boolean hasProblematicFirmware() {
        // Only types 14 and 15 are checked. They count as problematic below 1.2.0, so 1.1.5 gives
        // true and 1.2.0 gives false, and also when the proto is missing. Every other type gives
        // false.
        if (this.getDeviceType() == 14 || this.getDeviceType() == 15) {
            ProtoEntity deviceInfo = getDeviceInfoProto();
            if (deviceInfo != null && deviceInfo.getProto() != null) {
                Structures.PbVersion vantageV = ((fi.velvotro.remote.representation.protobuf.Device.PbDeviceInfo) deviceInfo.getProto()).getDeviceVersion();
                return VersionUtils.compareVersions(vantageV, VANTAGE_NONPROBLEMATIC_FIRMWAREVERSION) < 0;
            } else {
                return true;
            }
        }
        return false;
    }

    public boolean usesSifIcons() {
        return getDeviceType() == 6 || getDeviceType() == 12;
    }

    public boolean shouldShowSyncProgressView() {
        return getDeviceType() != 7;
    }

    public static Hashtable<Types.PbGPSSetting, Integer> getRecordingInfoStrings(final String modelName,
                                                                                  final DeviceCatalogue deviceCatalogue) {
        // GPS_ON_NORMAL always maps to the high-accuracy text. The catalogue's very-low-rate flag
        // shifts the other labels: with it, LONG gets very low and MEDIUM gets power save; without
        // it, LONG gets power save and MEDIUM gets medium accuracy.
        Hashtable<Types.PbGPSSetting, Integer> accuracyInfoStringTable = new Hashtable<>();

        accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_NORMAL,
                R.string.sport_profile_edit_info_gps_recording_rate_high_accuracy);

        if (deviceCatalogue.getByModelName(modelName).hasVeryLowGpsRecordingRate()) {
            accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_LONG,
                    R.string.sport_profile_edit_info_gps_recording_rate_power_save_very_low);
            accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_MEDIUM,
                    R.string.sport_profile_edit_info_gps_recording_rate_power_save);
        } else {
            accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_LONG,
                    R.string.sport_profile_edit_info_gps_recording_rate_power_save);
            accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_MEDIUM,
                    R.string.sport_profile_edit_info_gps_recording_rate_medium_accuracy);
        }

        return accuracyInfoStringTable;
    }

    private int getSmartNotificationCapabilityBits() {
        // Shared by the smart-notification checks; each call goes through the capabilities cache.
        return getDeviceCapabilitiesProto().getSmartNotificationsCapabilityBits();
    }

    @Override
    public SyncTask syncTask() {
        // Returns a new task bound to this instance on every call.
        return new TrainingComputerSyncTask(this);
    }

    private static DeviceCapabilities.PbDeviceCapabilities getPbDeviceCapabilities(String modelName, DeviceCatalogue deviceCatalogue) {
        // The no-arg constructor skips initialize(), so no sensor list or settings records are
        // created here.
        TrainingComputer trainingComputer = new TrainingComputer();
        trainingComputer.setDeviceModelNameAndType(modelName, deviceCatalogue);
        return trainingComputer.getDeviceCapabilitiesProto();
    }

    public static Hashtable<Types.PbGPSSetting, Integer> getRecordingAccuracyStrings(final String modelName,
                                                                                     final DeviceCatalogue deviceCatalogue) {
        // Same mapping as getRecordingInfoStrings but with the shorter label texts, plus an entry
        // for GPS_OFF.
        Hashtable<Types.PbGPSSetting, Integer> accuracyInfoStringTable = new Hashtable<>();

        accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_OFF, R.string.gps_recording_rate_off);
        accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_NORMAL, R.string.gps_recording_rate_high_accuracy);

        if (deviceCatalogue.getByModelName(modelName).hasVeryLowGpsRecordingRate()) {
            accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_LONG,
                    R.string.gps_recording_rate_very_low);
            accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_MEDIUM,
                    R.string.gps_recording_rate_power_save);
        } else {
            accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_LONG,
                    R.string.gps_recording_rate_power_save);
            accuracyInfoStringTable.put(Types.PbGPSSetting.GPS_ON_MEDIUM,
                    R.string.gps_recording_rate_medium_accuracy);
        }

        return accuracyInfoStringTable;
    }
}
