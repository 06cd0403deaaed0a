/*
 * Holds one immutable record of a user's device, combining a protobuf DeviceData message with
 * model, firmware, battery, language, sync timing and feature-support flags in one value type.
 */
package fi.velvotro.polarflow.core.database.domains.device

import com.velvotro.services.product.api.ProductServiceModelProto
import fi.velvotro.polarflow.models.common.DeviceType
import fi.velvotro.polarflow.models.device.BatteryStatusSource
import org.joda.time.DateTime

/**
 * As a data class, equals, hashCode and copy cover every constructor property, deviceData
 * included, and since all are val, changes go through copy; nullable fields like firmwareVersion
 * may be absent, while batteryStatus and both Long sync fields always hold a value.
 */
data class DeviceRoomEntity(
    val uuid: String,
    val userId: Long,
    val modelName: String,
    val color: String,
    val deviceType: DeviceType,
    val isPolarDevice: Boolean,
    val deviceData: ProductServiceModelProto.DeviceData,
    val batteryStatus: Int,
    val languageCode: String?,
    val firmwareVersion: String?,
    val registrationTime: DateTime?,
    val favouriteTargetList: String?,
    val favouriteTargetListLastModified: DateTime?,
    val languageVersion: String?,
    val languagesJson: String?,
    val lastDeviceSyncTime: DateTime?,
    val lastFirmwareUpdateCheckTime: DateTime?,
    val nextDeviceTelemetrySyncAllowedMillis: Long,
    val nextErrorLogSyncAllowedMillis: Long,
    val syncNeeded: Boolean,
    val supportsVoiceFeedback: Boolean,
    val salesRegion: String?,
    val batteryNotificationsEnabled: Boolean,
    val supportsFindMyPhone: Boolean,
    val supportsFindMyDevice: Boolean,
    val supportsAutomaticTrainingDetection: Boolean,
    val supportsMultipleAlarms: Boolean,
    val batteryStatusSource: BatteryStatusSource?,
    val supportsInactivityAlert: Boolean,
    val supportsExerciseRecording: Boolean,
    val exerciseRecordingNotificationsEnabled: Boolean
)
