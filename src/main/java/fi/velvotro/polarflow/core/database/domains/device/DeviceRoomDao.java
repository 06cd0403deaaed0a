package fi.velvotro.polarflow.core.database.domains.device;

import fi.velvotro.polarflow.models.common.DeviceType;
import fi.velvotro.polarflow.models.device.BatteryStatusSource;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import org.joda.time.DateTime;

import kotlin.coroutines.Continuation;

/**
 * Room access for a user's devices and their settings, firmware info and BLE data; every lookup
 * and update is keyed by the pair of user id and device uuid, so the same uuid under another user
 * is a separate row.
 */
public interface DeviceRoomDao {
    /**
     * Suspending lookup: the Object return plus Continuation is the coroutine calling convention,
     * and the result arrives through the continuation.
     */
    Object getUserDevice(long userId, String deviceUuid, Continuation<? super DaoDeviceData> continuation);

    /**
     * Flow variants do not suspend; they emit again whenever the observed data changes.
     */
    Flow getUserDevicesFlow(long userId);

    Object getDevices(long userId, Continuation<? super List<DaoDeviceData>> continuation);

    /**
     * Split from getDevices and getAllDevicesByType, so the Polar variants apply a narrower filter
     * than the unfiltered ones.
     */
    Object getPolarDevices(long userId, Continuation<? super List<DaoDeviceData>> continuation);

    Object getAllDevicesByType(long userId, DeviceType deviceType, Continuation<? super List<DaoDeviceData>> continuation);

    Object getPolarDevicesByType(long userId, DeviceType deviceType, Continuation<? super List<DaoDeviceData>> continuation);

    Object getPolarDeviceEntities(long userId, Continuation<? super List<DeviceRoomEntity>> continuation);

    Object getUserDevices(long userId, List<String> deviceUuids, Continuation<? super List<DaoDeviceData>> continuation);

    Object getDeviceEntity(long userId, String deviceUuid, Continuation<? super DeviceRoomEntity> continuation);

    Object getDeviceSettings(long userId, String deviceUuid, Continuation<? super DeviceSettingsRoomEntity> continuation);

    Object getFirmwareUpdateInfo(long userId, String deviceUuid, Continuation<? super FirmwareUpdateInfoRoomEntity> continuation);

    Object getBleDeviceInfo(long userId, String deviceUuid, Continuation<? super BleDeviceInfoRoomEntity> continuation);

    /**
     * Resumes with a Long, so the new row's id can be used to link child rows such as settings.
     */
    Object createDevice(DeviceRoomEntity deviceRoomEntity, Continuation<? super Long> continuation);

    /**
     * Only this and createSettings return a Long id among the BLE create calls, so service rows
     * are the ones others refer to.
     */
    Object createBleDeviceService(BleDeviceServiceRoomEntity bleDeviceServiceRoomEntity, Continuation<? super Long> continuation);

    Object createBleDeviceFeature(BleDeviceFeatureRoomEntity bleDeviceFeatureRoomEntity, Continuation<? super Unit> continuation);

    Object createBleDeviceUserData(BleDeviceUserDataRoomEntity bleDeviceUserDataRoomEntity, Continuation<? super Unit> continuation);

    Object createBleDeviceCharacteristic(BleDeviceCharacteristicRoomEntity bleDeviceCharacteristicRoomEntity, Continuation<? super Unit> continuation);

    Object createBleDeviceSubcomponentInfo(BleDeviceSubcomponentInfoRoomEntity bleDeviceSubcomponentInfoRoomEntity, Continuation<? super Unit> continuation);

    Object createBleDeviceInfo(BleDeviceInfoRoomEntity bleDeviceInfoRoomEntity, Continuation<? super Unit> continuation);

    Object createFirmwareUpdateInfo(FirmwareUpdateInfoRoomEntity firmwareUpdateInfoRoomEntity, Continuation<? super Unit> continuation);

    Object createSettings(DeviceSettingsRoomEntity deviceSettingsRoomEntity, Continuation<? super Long> continuation);

    Object updateDeviceSettings(DeviceSettingsRoomEntity deviceSettingsRoomEntity, Continuation<? super Unit> continuation);

    /**
     * Per-device flags are written one column at a time, leaving the rest of the settings row
     * untouched.
     */
    Object updateBatteryNotificationsEnabled(long userId, String deviceUuid, boolean enabled, Continuation<? super Unit> continuation);

    Object updateExerciseRecordingNotificationsEnabled(long userId, String deviceUuid, boolean enabled, Continuation<? super Unit> continuation);

    /**
     * Deletes for several devices of one user at once; an empty uuid list gives nothing to match.
     */
    Object deleteFirmwareUpdateInfos(long userId, List<String> deviceUuids, Continuation<? super Unit> continuation);

    Flow getExerciseRecordingNotificationsEnabledFlow(long userId, String deviceUuid);

    Flow getSupportsExerciseRecordingFlow(long userId, String deviceUuid);

    Flow getSupportsAutomaticTrainingDetectionFlow(long userId, String deviceUuid);

    Flow getSupportsMultipleAlarmsFlow(long userId, String deviceUuid);

    Flow getSupportsInactivityAlertFlow(long userId, String deviceUuid);

    Flow getSupportsFindMyPhoneFlow(long userId, String deviceUuid);

    Flow getSupportsFindMyDeviceFlow(long userId, String deviceUuid);

    /**
     * Each setSupports method pairs with the get...Flow above, so a write here is seen by
     * collectors of that flow.
     */
    Object setSupportsExerciseRecording(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsAutomaticTrainingDetection(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsMultipleAlarms(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsInactivityAlert(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsFindMyPhone(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    Object setSupportsFindMyDevice(long userId, String deviceUuid, boolean supported, Continuation<? super Unit> continuation);

    /**
     * Records the level together with the source it was read from, so readers can tell which path
     * supplied the latest value.
     */
    Object updateBatteryStatus(long userId, String deviceUuid, int batteryLevel, BatteryStatusSource batteryStatusSource, Continuation<? super Unit> continuation);

    /**
     * Writes several fields in one call, so they stay consistent with each other rather than being
     * set one by one.
     */
    Object updateDeviceInformation(long userId, String deviceUuid, String modelName, String color, DeviceType deviceType, byte[] deviceData, boolean isPolarDevice, String firmwareVersion, Continuation<? super Unit> continuation);

    Object updateSupportsVoiceFeedback(long userId, String deviceUuid, boolean supportsVoiceFeedback, Continuation<? super Unit> continuation);

    Object updateFirmwareVersion(long userId, String deviceUuid, String firmwareVersion, byte[] deviceData, Continuation<? super Unit> continuation);

    Object updateSalesRegion(long userId, String deviceUuid, String salesRegion, Continuation<? super Unit> continuation);

    Object updateLanguagesJson(long userId, String deviceUuid, String languagesJson, Continuation<? super Unit> continuation);

    /**
     * Stores the time with the list, so a later comparison can tell which copy is newer.
     */
    Object updateFavouriteTargetList(long userId, String deviceUuid, String favouriteTargetList, DateTime updatedAt, Continuation<? super Unit> continuation);

    Object updateSyncNeeded(long userId, String deviceUuid, boolean syncNeeded, Continuation<? super Unit> continuation);

    Object updateLanguageCode(long userId, String deviceUuid, String languageCode, Continuation<? super Unit> continuation);

    Object updateLastFirmwareUpdateCheckTime(long userId, String deviceUuid, DateTime checkTime, Continuation<? super Unit> continuation);

    Object updateLastDeviceSyncTime(long userId, String deviceUuid, DateTime syncTime, Continuation<? super Unit> continuation);

    /**
     * Stores an earliest allowed time in epoch milliseconds, used to space out error log syncs;
     * the telemetry method below does the same for telemetry.
     */
    Object updateNextErrorLogSyncAllowedMillis(long userId, String deviceUuid, long timeMillis, Continuation<? super Unit> continuation);

    Object updateNextDeviceTelemetrySyncAllowedMillis(long userId, String deviceUuid, long timeMillis, Continuation<? super Unit> continuation);
}
