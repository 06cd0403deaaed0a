/*
 * Stores a sensor linked to the user's account and adapts it to the UpdatableDevice contract that
 * sync and firmware-update code use. Instances are built from a DeviceSwInfo record by the
 * two-argument constructor, which derives the type code and support address from the model name.
 * They are merged into stored copies through update, which saves only when some field changed.
 * Saving notifies EntityManager only once the device is attached to a SensorList. Most capability
 * queries return fixed values, while the update-related methods build sync tasks keyed by
 * deviceId.
 */
package fi.velvotro.polarflow.data.sensor;

import com.orm.SugarRecord;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.BaseApplication;

import fi.velvotro.polarflow.data.DeviceInfoProto;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.UserDeviceSettings;
import fi.velvotro.polarflow.data.device.DeviceSwInfo;
import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.device.UpdatableDevice;
import fi.velvotro.polarflow.data.device.sync.CleanTempDeviceUpdatePackageSync;
import fi.velvotro.polarflow.data.device.sync.FetchDeviceUpdatePackageSyncTask;
import fi.velvotro.polarflow.data.device.sync.ReadDeviceInfoProtoSyncTask;
import fi.velvotro.polarflow.data.device.sync.UpdateDeviceSwInfoToServiceSyncTask;
import fi.velvotro.polarflow.data.device.sync.WriteDeviceUpdateImageSyncTask;
import fi.velvotro.polarflow.data.deviceLanguage.DeviceLanguages;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLogger;

import java.util.List;
import java.util.Objects;

import catalogue.DeviceCatalogue;

public class SensorDevice extends Entity implements UpdatableDevice
{
    private String remoteId;
    private String deviceId = "";
    private String modelName = "";
    private String deviceDescription = "";
    private String macAddress = "";
    /**
     * Stays -1 when no model-name rule matches, the same value getDeviceTypeFromModelName falls
     * back to.
     */
    private int deviceType = -1;
    private String manufacturer = "";
    private String polarGeneralSupportUrl;
    private byte[] deviceProtoBytes = null;
    private String deviceFirmwareVersion = "";
    /**
     * Starts at -1 so that, in update, any incoming registration time above -1 replaces it.
     */
    private long mDeviceRegistrationTime = -1;
    /**
     * Package-private so SensorList.addSensorDevice can set it; when it is non-null, save also
     * notifies EntityManager.
     */
    SensorList sensorList;
    private static final String TAG = "SensorDevice";

    public SensorDevice()
    {
    }

    public void setRemoteId(final String remoteId)
    {
        this.remoteId = remoteId;
    }

    public void setModelName(final String modelName)
    {
        this.modelName = modelName;
    }

    public void setDeviceType(final int type)
    {
        this.deviceType = type;
    }

    public void setManufacturer(final String manuf)
    {
        this.manufacturer = manuf;
    }

    public void setDeviceId(final String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getMacAddress()
    {
        return macAddress;
    }

    public void setMacAddress(final String macAddress)
    {
        this.macAddress = macAddress;
    }

    @Override
    public int getDeviceType()
    {
        return deviceType;
    }

    @Override
    public String getDeviceDescription() {
        return deviceDescription;
    }

    @Override
    public String getModelName()
    {
        return this.modelName;
    }

    public String getManufacturer()
    {
        return this.manufacturer;
    }


    @Override
    public String getDeviceId()
    {
        return deviceId;
    }

    public String getRemoteId()
    {
        return remoteId;
    }


    @Override
    public String getFirmwareVersion()
    {
        return deviceFirmwareVersion;
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }

    @Override
    public long getDeviceLastSyncTime()
    {
        return -1;
    }

    @Override
    public String toString()
    {
        return "SensorDevice{" +
                "deviceId='" + deviceId + '\'' +
                ", modelName='" + modelName + '\'' +
                ", deviceDescription='" + deviceDescription + '\'' +
                ", remoteId='" + remoteId + '\'' +
                ", deviceType=" + deviceType +
                ", manufacturer='" + manufacturer + '\'' +
                ", macAddress='" + macAddress + '\'' +
                '}';
    }

    /**
     * Runs super.save() first so the row exists before listeners hear of it, then notifies only
     * devices attached to a list. A detached device is stored without any notification.
     */
    @Override
    public long save()
    {
        long id = super.save();
        AppLogger.log("SensorDevice", "Saving local instance " + deviceId);
        if (sensorList!=null) {
            EntityManager.notifyUpdated(this);
        }
        return id;
    }

    @Override
    public boolean isBikeComputer()
    {
        return false;
    }

    @Override
    public boolean isStravaSegmentSupported() {
        return false;
    }


    @Override
    public DeviceInfoProto getDeviceInfoProto() {
        return null;
    }


    @Override
    public boolean connectWhenFound()
    {
        return false;
    }

    @Override
    public String getDeviceMac() {
        return null;
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }


    @Override
    public boolean supportsAdvertisementDataInitiatedSync() {
        return false;
    }

    /**
     * Always reports true, and setIsSyncNeeded below stores nothing, so callers cannot turn this
     * flag off.
     */
    @Override
    public boolean isSyncNeeded() {
        return true;
    }

    @Override
    public void setIsSyncNeeded(boolean isSyncNeeded) {
    }

    @Override
    public boolean isAlarmSupported() {
        return false;
    }

    @Override
    public boolean isMediaControlsSupported() {
        return false;
    }

    @Override
    public boolean isBackupFileSupported() {
        return false;
    }

    @Override
    public boolean isScanningNeeded() {
        return false;
    }

    /**
     * Marks this device to be treated as a sensor; the capability queries around it return false,
     * null, 0 or -1.
     */
    @Override
    public boolean isHandledAsSensor() {
        return true;
    }

    @Override
    public DeviceLanguages getLanguages() {
        return null;
    }

    @Override
    public String getCurrentLanguageCode() {
        return null;
    }

    @Override
    public int getMediaControlsModeValue() {
        return 0;
    }

    @Override
    public boolean isMediaControlsEnabled() {
        return false;
    }

    @Override
    public boolean isMobileLanguageChangeSupported() {
        return false;
    }

    @Override
    public boolean isManualPoolLengthSettingSupported() {
        return false;
    }

    @Override
    public boolean isSmartNotificationsSupported() {
        return false;
    }

    @Override
    public boolean isSmartNotificationsDoNotDisturbSupported() {
        return false;
    }

    @Override
    public boolean isSmartNotificationsMultiSelectionSupported() {
        return false;
    }

    @Override
    public boolean isSmartNotificationsNoPreviewSupported() {
        return false;
    }

    @Override
    public int getBatteryStatusForUI() {
        return -1;
    }

    @Override
    public boolean showDeviceBatteryStatus() {
        return false;
    }

    @Override
    public boolean isOrientalLanguageFontUpdateSupported() {
        return false;
    }

    @Override
    public UserDeviceSettings getUserDeviceSettings() {
        return null;
    }

    @Override
    public void setDeviceInfoProtoBytes(final byte[] deviceProtoBytes) {
        this.deviceProtoBytes=deviceProtoBytes;
    }

    @Override
    public byte[] getDeviceInfoProtoBytes() {
        return deviceProtoBytes;
    }

    @Override
    public long getDeviceRegistrationTime() {
        return mDeviceRegistrationTime;
    }

    @Override
    public SyncTask updateDeviceSwInfoToServiceSyncTask(boolean shouldUpdateImage) {
        return new UpdateDeviceSwInfoToServiceSyncTask(this, shouldUpdateImage);
    }

    @Override
    public DeviceSwInfo getDeviceSwInfo() {
        // Matches DeviceSwInfo rows on DEVICE_ID and returns the first one found, or null when
        // there is none.
        final List<DeviceSwInfo> deviceSwInfoListList = SugarRecord.find(DeviceSwInfo.class, "DEVICE_ID = ?", String.valueOf(deviceId));
        if (deviceSwInfoListList.size() > 0) {
            return deviceSwInfoListList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public SyncTask readDeviceInfoProtoSyncTask(boolean fullResync) {
        return new ReadDeviceInfoProtoSyncTask(this, fullResync);
    }

    /**
     * The spec is looked up by model name; an unknown name gives the catalogue's fallback spec.
     */
    @Override
    public boolean isBluetoothSettingsCapableDevice(DeviceCatalogue catalogue) {
        return catalogue.getDeviceSpec(modelName).isBluetoothSettingsCapableDevice();
    }

    @Override
    public int getSensorWearType(DeviceCatalogue catalogue)
    {
        return catalogue.getDeviceSpec(modelName).getSensorWearType();
    }


    /**
     * Merges a freshly fetched copy into this stored one and returns true only if something
     * changed, in which case it also saves. A copy with a different deviceId is rejected at once,
     * and no field is touched.
     */
    public boolean update(SensorDevice uDevice) {
        if (!this.deviceId.equals(uDevice.getDeviceId())) return false;
        boolean anyChange = false;
        if (!Objects.equals(this.remoteId, uDevice.getRemoteId())) {
            this.remoteId = uDevice.getRemoteId();
            anyChange = true;
        }
        String devicePath = uDevice.getRemotePath();
        // When the stored path is null this branch always counts as a change, even if the incoming
        // path is null too. Otherwise it takes the incoming path only when that path is non-null
        // and differs.
        if (this.remotePath == null || (devicePath != null && !this.remotePath.equals(devicePath))) {
            this.remotePath = devicePath;
            anyChange = true;
        }
        if (!this.modelName.equals(uDevice.modelName)) {
            this.modelName = uDevice.modelName;
            anyChange = true;
        }
        if (!this.deviceDescription.equals(uDevice.deviceDescription)) {
            this.deviceDescription = uDevice.deviceDescription;
            anyChange = true;
        }
        //update device type
        if (this.deviceType != uDevice.getDeviceType()) {
            this.deviceType = uDevice.getDeviceType();
            anyChange = true;
        }
        if (!this.deviceFirmwareVersion.equals(uDevice.getFirmwareVersion())) {
            this.deviceFirmwareVersion = uDevice.getFirmwareVersion();
            anyChange = true;
        }

        // Registration time only moves forward: stored 100 and incoming 50 keeps 100, while
        // incoming 200 replaces it.
        if (this.mDeviceRegistrationTime < uDevice.getDeviceRegistrationTime()) {
            this.mDeviceRegistrationTime = uDevice.getDeviceRegistrationTime();
            anyChange = true;
        }

        if (anyChange) {
            this.save();
        }
        return anyChange;
    }


    @Override
    public SyncTask cleanTempDeviceUpdatePackageSyncTask() {
        return new CleanTempDeviceUpdatePackageSync();
    }

    @Override
    public SyncTask fetchUpdatePackageSyncTask() {
        // The package location comes from the firmware update info of the stored device with this id.
        DeviceDao deviceDao = EntryPointAccessors.fromApplication(BaseApplication.appContext, LegacySyncTask.SyncTaskComponent.class).getDeviceDao();
        return new FetchDeviceUpdatePackageSyncTask(deviceDao.getDeviceBlocking(DeviceUuid.Companion.fromDeviceId(deviceId)));
    }

    @Override
    public SyncTask writeUpdatePackageSyncTask(String updatePackagePath) {
        // The target device is identified by a DeviceUuid built from deviceId, not by the stored
        // record.
        return new WriteDeviceUpdateImageSyncTask(updatePackagePath, DeviceUuid.Companion.fromDeviceId(deviceId));
    }

    /**
     * Builds an unsaved device from a software-info record, with remotePath formed as the user's
     * path plus "/sensor-devices/" plus remoteId.
     */
    public SensorDevice(DeviceSwInfo deviceSwInfo, User user) {
        this.remoteId = deviceSwInfo.getDeviceRemoteId();
        this.deviceId = deviceSwInfo.getDeviceId();
        this.remotePath = user.getRemotePath() + "/sensor-devices/" + remoteId;
        this.modelName = deviceSwInfo.getDeviceName();
        this.deviceDescription = deviceSwInfo.getDeviceDescription();
        // This must run after modelName is assigned, because the type code is derived from it.
        this.deviceType = getDeviceTypeFromModelName(modelName);
        this.mDeviceRegistrationTime = deviceSwInfo.getDeviceRegistrationTime();

        // A version that is null or the literal text "null" becomes an empty string, so
        // deviceFirmwareVersion stays non-null for the equals check in update.
        if (deviceSwInfo.getCurrentVersion() != null && !"null".equals(deviceSwInfo.getCurrentVersion())) {
            this.deviceFirmwareVersion = deviceSwInfo.getCurrentVersion();
        } else {
            this.deviceFirmwareVersion = "";
        }
        // Runs last because it reads both deviceType and modelName.
        buildPolarGeneralSupportURL();
    }

    /**
     * Maps a model name to a type code by substring, and the first match wins. "H7i" is tested
     * before "H7", so "H7i" gives 22, not 21. A name with no match gives -1.
     */
    private int getDeviceTypeFromModelName(String modelName) {
        if (modelName.contains("H7i") || modelName.contains("H10")) { // H7i is handled like H10.
            return 22;
        }
        if (modelName.contains("H6")) {
            return 20;
        }
        if (modelName.contains("H9")) {
            return 27;
        }
        if (modelName.contains("H7")) {
            return 21;
        }
        if (modelName.contains("Stride")) {
            return 24;
        }
        // Speed and cadence sensors share one code; buildPolarGeneralSupportURL later tells them
        // apart by name.
        if (modelName.contains("Speed") || modelName.contains("Cadence")) {
            return 25;
        }
        if (modelName.contains("Power")) {
            return 26;
        }
        if (modelName.contains("Scale")) {
            return 23;
        }
        return -1;
    }

    /**
     * Appends a page for each known type code to a common base. Unknown codes, including -1, match
     * no case and keep the bare base address.
     */
    private void buildPolarGeneralSupportURL() {
        StringBuilder baseUrl = new StringBuilder("https://support.vendor.example/en/support/");
        switch (this.deviceType) {
            case 20:
                baseUrl.append("H6_heart_rate_sensor?blredir");
                break;
            case 21:
                baseUrl.append("H7_heart_rate_sensor?blredir");
                break;
            case 22:
                baseUrl.append("H10_heart_rate_sensor?blredir");
                break;
            case 23:
                baseUrl.append("balance?blredir");
                break;
            case 24:
                baseUrl.append("Stride_Sensor_Bluetooth_Smart?blredir");
                break;
            case 25:
                // A name that contains both "Speed" and "Cadence" gets the speed page, since
                // "Speed" is checked first.
                if (modelName.contains("Speed")) {
                    baseUrl.append("speed_sensor_bluetooth_smart?blredir");
                } else {
                    baseUrl.append("Cadence_sensor_Bluetooth_Smart#manuals?blredir");
                }
                break;
            case 26:
                baseUrl.append("keo_power_bluetooth_smart?blredir");
                break;
            case 27:
                // This code replaces the whole builder instead of appending to the base.
                baseUrl = new StringBuilder("https://support.vendor.example/en/h9-heart-rate-sensor?blredir");
                break;

        }
        this.polarGeneralSupportUrl = baseUrl.toString();
    }

}
