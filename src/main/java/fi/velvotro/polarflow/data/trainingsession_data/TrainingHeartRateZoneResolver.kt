/*
 * Decides whether a serialized training session needs heart rate zones added on mobile: it parses
 * the protobuf bytes, looks up the device spec by the session's model name and asks
 * DeviceFeatures. Null bytes, an unknown model or any thrown exception give false.
 */
package fi.velvotro.polarflow.data.trainingsession_data

import catalogue.DeviceCatalogue
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.common.DeviceModel
import fi.velvotro.polarflow.models.device.DeviceFeatures
import fi.velvotro.remote.representation.protobuf.TrainingSession

class TrainingHeartRateZoneResolver(private val deviceCatalogue: DeviceCatalogue) {
    fun trainingSessionNeedsCustomZones(pbSessionBytes: ByteArray?): Boolean {
        try {
            if (pbSessionBytes != null)
            {
                // A parse failure on malformed bytes or an error from the catalogue lookup lands
                // in the catch below, is logged as a warning and yields false instead of reaching
                // the caller.
                val deviceSpec = deviceCatalogue.getDeviceSpec(TrainingSession.PbTrainingSession.parseFrom(pbSessionBytes).modelName)
                return if (deviceSpec.model != DeviceModel.UNKNOWN) {
                    DeviceFeatures(deviceSpec, null).requiresMobileAddTrainingSessionZones()
                } else {
                    false
                }
            }
            else {
                return false
            }
        }
        catch (err: Exception) {
            Logger.warn("ProvideHeartRateZoneResolver", "Error when resolving if training session needs custom heart rate zones", err)
            return false
        }
    }
}
