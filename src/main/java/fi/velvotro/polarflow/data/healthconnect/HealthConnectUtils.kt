/*
 * Helpers that prepare app data for Health Connect. They thin a list to at most a given count,
 * turn Joda times into java.time Instants, and map the app's device and recording-method enums
 * onto Health Connect metadata integer constants. Each function stands alone, with no shared
 * state.
 */
package fi.velvotro.polarflow.data.healthconnect

import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata

import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.common.DeviceType
import fi.velvotro.polarflow.models.healthconnect.HealthConnectDeviceType
import fi.velvotro.polarflow.models.healthconnect.HealthConnectRecordingMethod

import java.time.Instant

import kotlin.math.ceil
import kotlin.math.roundToInt

import org.joda.time.DateTime

/**
 * Keeps every stepSize-th element from index 0, with stepSize = ceil(size / numberOfItems). For
 * size 10 and 3 items the step is 4, giving indices 0, 4 and 8. Because of the rounding up the
 * result can be shorter than asked: size 10 and 6 items gives step 2, which returns 5 elements.
 */
fun <T> List<T>.sample(numberOfItems: Int): List<T> {
  // The same list instance is returned when no thinning is needed.
  if (this.size <= numberOfItems) return this
  val stepSize = this.size.toFloat()
    .div(numberOfItems)
    .let { ceil(it) }
    .roundToInt()
  return this.filterIndexed { index, _ -> index % stepSize == 0 }
}

/**
 * A scale model overrides the device type. Otherwise the type decides, and TEMPORARY is reported
 * as UNKNOWN; MOBILE_APP is never produced here.
 */
fun DeviceType.toHealthConnectDeviceType(model: DeviceModel): HealthConnectDeviceType = when (model) {
  DeviceModel.SCALE -> HealthConnectDeviceType.SCALE
  else -> when (this) {
    DeviceType.UNKNOWN -> HealthConnectDeviceType.UNKNOWN
    DeviceType.TEMPORARY -> HealthConnectDeviceType.UNKNOWN
    DeviceType.SENSOR -> HealthConnectDeviceType.SENSOR
    DeviceType.TRAINING_COMPUTER -> HealthConnectDeviceType.TRAINING_COMPUTER
  }
}

/**
 * Keeps only the millisecond instant; the DateTime's time zone is not carried over.
 */
fun DateTime.toJavaTimeInstant(): Instant = Instant.ofEpochMilli(millis)

/**
 * Training computers map to the watch type and sensors to the fitness band type.
 */
fun HealthConnectDeviceType.toMetadataDeviceType(): Int = when (this) {
  HealthConnectDeviceType.UNKNOWN -> Device.TYPE_UNKNOWN
  HealthConnectDeviceType.TRAINING_COMPUTER -> Device.TYPE_WATCH
  HealthConnectDeviceType.SENSOR -> Device.TYPE_FITNESS_BAND
  HealthConnectDeviceType.MOBILE_APP -> Device.TYPE_PHONE
  HealthConnectDeviceType.SCALE -> Device.TYPE_SCALE
}

fun HealthConnectRecordingMethod.toMetadataRecordingMethod(): Int = when (this) {
  HealthConnectRecordingMethod.UNKNOWN -> Metadata.RECORDING_METHOD_UNKNOWN
  HealthConnectRecordingMethod.MANUAL -> Metadata.RECORDING_METHOD_MANUAL_ENTRY
  HealthConnectRecordingMethod.ACTIVELY_RECORDED -> Metadata.RECORDING_METHOD_ACTIVELY_RECORDED
  HealthConnectRecordingMethod.AUTOMATICALLY_RECORDED -> Metadata.RECORDING_METHOD_AUTOMATICALLY_RECORDED
}
