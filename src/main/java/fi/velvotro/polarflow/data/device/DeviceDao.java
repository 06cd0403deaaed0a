/*
 * Declares the storage contract for a user's devices: reading devices, settings, firmware and
 * capability flags, and writing settings, sync bookkeeping and support flags per DeviceUuid.
 * Methods come in three forms that the caller picks to suit its context. Suspending methods take a
 * trailing Continuation and return Object. Blocking variants return the value directly on the
 * calling thread. Flow getters emit values over time. The interface also inherits
 * ChangelogAddDataDao, so one implementation serves changelog sync as well as device features.
 */
package fi.velvotro.polarflow.data.device;

import com.velvotro.services.product.api.ProductServiceModelProto;
import com.velvotro.sync.transport_messages.SyncTransportProto;

import fi.velvotro.polarflow.data.changelogsync.ChangelogAddDataDao;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.device.AvailableUserDeviceFeatures;
import fi.velvotro.polarflow.models.device.BatteryStatusSource;
import fi.velvotro.polarflow.models.device.FirmwareUpdateInfo;
import fi.velvotro.polarflow.models.device.TrainingLoadProCapability;
import fi.velvotro.polarflow.models.device.UserDevice;
import fi.velvotro.polarflow.models.device.settings.AlarmMode;
import fi.velvotro.polarflow.models.device.settings.AutomaticTrainingDetectionState;
import fi.velvotro.polarflow.models.device.settings.DayLightSaving;
import fi.velvotro.polarflow.models.device.settings.DeviceLocation;
import fi.velvotro.polarflow.models.device.settings.DeviceSettings;
import fi.velvotro.polarflow.models.device.settings.DoNotDisturbState;
import fi.velvotro.polarflow.models.device.settings.MediaControlMode;
import fi.velvotro.polarflow.models.device.settings.UpdatedMediaControlSettings;
import fi.velvotro.polarflow.models.device.settings.UpdatedSmartWatchNotificationSettings;
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo;
import fi.velvotro.remote.representation.protobuf.UserDeviceSettings;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.joda.time.DateTime;
import org.joda.time.LocalTime;

public interface DeviceDao extends ChangelogAddDataDao {
    /**
     * Batch removal keyed by DeviceUuid; the opposite of updateFirmwareUpdateInfos, which takes
     * the info objects themselves.
     */
    Object deleteFirmwareUpdateInfos(List<DeviceUuid> deviceUuids, Continuation<? super Unit> continuation);

    /**
     * Takes no device argument, unlike the per-device getSupports flows further down.
     */
    Flow<AvailableUserDeviceFeatures> getAvailableDeviceFeaturesFlow();

    Object getBatteryNotificationsEnabled(DeviceUuid deviceUuid, Continuation<? super Boolean> continuation);

    Object getDevice(DeviceUuid deviceUuid, Continuation<? super UserDevice> continuation);

    /**
     * Same lookup as getDevice, but it returns the UserDevice directly instead of suspending.
     */
    UserDevice getDeviceBlocking(DeviceUuid deviceUuid);

    /**
     * Looks up a stored sync data container by device and DataMetadata; the blocking variant below
     * takes the same two arguments.
     */
    Object getDeviceDataContainer(DeviceUuid deviceUuid, SyncTransportProto.DataMetadata dataMetadata, Continuation<? super SyncTransportProto.DataContainer> continuation);

    SyncTransportProto.DataContainer getDeviceDataContainerBlocking(DeviceUuid deviceUuid, SyncTransportProto.DataMetadata dataMetadata);

    Flow<UserDevice> getDeviceFlow(DeviceUuid deviceUuid);

    Object getDeviceSettings(DeviceUuid deviceUuid, Continuation<? super DeviceSettings> continuation);

    /**
     * This overload narrows the result to the listed uuids; the overload below takes no filter.
     */
    Object getDevices(List<DeviceUuid> deviceUuids, Continuation<? super List<UserDevice>> continuation);

    Object getDevices(Continuation<? super List<UserDevice>> continuation);

    Flow<List<UserDevice>> getDevicesFlow();

    /**
     * Read side of a pair: updateExerciseRecordingNotificationsEnabled is the suspending writer
     * for the same flag.
     */
    Flow<Boolean> getExerciseRecordingNotificationsEnabled(DeviceUuid deviceUuid);

    Object getFirmwareVersion(DeviceUuid deviceUuid, Continuation<? super String> continuation);

    Flow<Boolean> getHasUserWristUnit();

    /**
     * Keyed by model name rather than DeviceUuid, so it does not depend on which of the user's
     * devices is asked about.
     */
    Object getLatestVersionForModel(String modelName, Continuation<? super String> continuation);

    Flow<UpdatedMediaControlSettings> getMediaControlSettingsChanged();

    Object getPolarDevices(Continuation<? super List<UserDevice>> continuation);

    /**
     * Blocking counterpart of getPolarDevices, with the same result type.
     */
    List<UserDevice> getPolarDevicesBlocking();

    Object getRegisteredSensors(Continuation<? super List<BluetoothSensorInfo>> continuation);

    Flow<List<BluetoothSensorInfo>> getRegisteredSensorsFlow();

    Flow<UpdatedSmartWatchNotificationSettings> getSmartNotificationSettingsChanged();

    /**
     * Declared with a raw Flow, so the signature does not fix the element type and collectors must
     * cast; the capability flows that follow are typed Boolean.
     */
    Flow getSupportsAutomaticTrainingDetectionFlow(DeviceUuid deviceUuid);

    /**
     * Each Boolean capability flow from here to getSupportsMultipleAlarmsFlow has a matching
     * setSupports writer below that takes the same DeviceUuid.
     */
    Flow<Boolean> getSupportsExerciseRecording(DeviceUuid deviceUuid);

    Flow<Boolean> getSupportsFindMyDevice(DeviceUuid deviceUuid);

    Flow<Boolean> getSupportsFindMyPhone(DeviceUuid deviceUuid);

    Flow<Boolean> getSupportsInactivityAlert(DeviceUuid deviceUuid);

    Flow<Boolean> getSupportsMultipleAlarmsFlow(DeviceUuid deviceUuid);

    Object getTrainingComputerDevices(Continuation<? super List<UserDevice>> continuation);

    /**
     * Raw Flow with no device argument; getTrainingLoadProCapability below is the one-shot
     * suspending read with a typed result.
     */
    Flow getTrainingLoadCapabilityFlow();

    Object getTrainingLoadProCapability(Continuation<? super TrainingLoadProCapability> continuation);

    Flow<List<String>> getUserModelNames();

    Object isVoiceFeedbackSupported(DeviceUuid deviceUuid, Continuation<? super Boolean> continuation);

    /**
     * The alarm mode and the time of day are written together in one call.
     */
    Object setAlarmClock(DeviceUuid deviceUuid, AlarmMode alarmMode, LocalTime alarmTime, Continuation<? super Unit> continuation);

    /**
     * Sensitivity and minimumDuration are plain ints whose ranges and units the signature does not
     * state, so callers and implementation must agree on them.
     */
    Object setAutomaticTrainingDetectionSettings(DeviceUuid deviceUuid, AutomaticTrainingDetectionState automaticTrainingDetectionState, int sensitivity, int minimumDuration, Continuation<? super Unit> continuation);

    Object setBatteryNotificationsEnabled(DeviceUuid deviceUuid, boolean enabled, Continuation<? super Unit> continuation);

    /**
     * Stores the level together with its BatteryStatusSource, so the reading carries where it came
     * from.
     */
    Object setBatteryStatus(DeviceUuid deviceUuid, int batteryLevel, BatteryStatusSource batteryStatusSource, Continuation<? super Unit> continuation);

    Object setCurrentLanguage(DeviceUuid deviceUuid, String language, Continuation<? super Unit> continuation);

    Object setDayLightSaving(DeviceUuid deviceUuid, DayLightSaving dayLightSaving, Continuation<? super Unit> continuation);

    Object setDeviceLocation(DeviceUuid deviceUuid, DeviceLocation deviceLocation, Continuation<? super Unit> continuation);

    /**
     * Takes a whole protobuf settings message, unlike the single-field setters around it.
     */
    Object setDeviceSettings(DeviceUuid deviceUuid, UserDeviceSettings.PbUserDeviceSettings userDeviceSettings, Continuation<? super Unit> continuation);

    /**
     * Blocking write of a firmware version together with its subcomponent list.
     */
    void setFirmwareBlocking(DeviceUuid deviceUuid, ProductServiceModelProto.PbVersion version, List<ProductServiceModelProto.PbSubcomponentInfo> subcomponents);

    Object setGeneralDndSettings(DeviceUuid deviceUuid, DoNotDisturbState doNotDisturbState, LocalTime startTime, LocalTime endTime, Continuation<? super Unit> continuation);

    Object setLanguagesJson(DeviceUuid deviceUuid, String languagesJson, Continuation<? super Unit> continuation);

    Object setLastFirmwareUpdateCheckTimeStamp(DeviceUuid deviceUuid, long timestamp, Continuation<? super Unit> continuation);

    Object setLastSyncTime(DeviceUuid deviceUuid, long syncTime, Continuation<? super Unit> continuation);

    Object setMediaControlSettings(DeviceUuid deviceUuid, MediaControlMode mediaControlMode, Continuation<? super Unit> continuation);

    /**
     * Both this method and setNextErrorLogSyncAllowedBlocking store a long for the next allowed
     * sync; this one suspends, the error-log one blocks.
     */
    Object setNextDeviceTelemetrySyncAllowed(DeviceUuid deviceUuid, long nextSyncAllowed, Continuation<? super Unit> continuation);

    void setNextErrorLogSyncAllowedBlocking(DeviceUuid deviceUuid, long nextSyncAllowed);

    Object setRightHanded(DeviceUuid deviceUuid, boolean rightHanded, Continuation<? super Unit> continuation);

    Object setSalesRegion(DeviceUuid deviceUuid, String salesRegion, Continuation<? super Unit> continuation);

    /**
     * Writes seven notification flags and times in one call; the two LocalTime values bound the
     * do-not-disturb window.
     */
    Object setSmartNotificationsSettings(DeviceUuid deviceUuid, boolean enabled, boolean previewEnabled, boolean doNotDisturbEnabled, LocalTime doNotDisturbStart, LocalTime doNotDisturbEnd, boolean vibrationEnabled, boolean soundEnabled, Continuation<? super Unit> continuation);

    Object setStravaSegmentNotificationEnabled(DeviceUuid deviceUuid, boolean enabled, Continuation<? super Unit> continuation);

    Object setSupportsAutomaticTrainingDetection(DeviceUuid deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsExerciseRecording(DeviceUuid deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsFindMyDevice(DeviceUuid deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsFindMyPhone(DeviceUuid deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsInactivityAlert(DeviceUuid deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsMultipleAlarms(DeviceUuid deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSyncNeeded(DeviceUuid deviceUuid, boolean syncNeeded, Continuation<? super Unit> continuation);

    /**
     * Blocking counterpart of setSyncNeeded above.
     */
    void setSyncNeededBlocking(DeviceUuid deviceUuid, boolean syncNeeded);

    Object setTelemetryEnabled(DeviceUuid deviceUuid, boolean enabled, Continuation<? super Unit> continuation);

    Object setVoiceFeedbackSupported(DeviceUuid deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object updateExerciseRecordingNotificationsEnabled(DeviceUuid deviceUuid, boolean enabled, Continuation<? super Unit> continuation);

    /**
     * Targets are passed as one String, with a separate DateTime for when they were modified.
     */
    Object updateFavouriteTargets(DeviceUuid deviceUuid, String favouriteTargets, DateTime modified, Continuation<? super Unit> continuation);

    Object updateFirmwareUpdateInfos(List<FirmwareUpdateInfo> firmwareUpdateInfos, Continuation<? super Unit> continuation);

    /**
     * Suspending check by model name, returning a Boolean.
     */
    Object userHasDevice(String modelName, Continuation<? super Boolean> continuation);
}
