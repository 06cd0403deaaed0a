/*
 * Flags models needing custom cardio load handling, matching three markers as substrings but the
 * flow app spec's model name only exactly.
 */
package fi.velvotro.polarflow.data.device.utils

import fi.velvotro.polarflow.models.device.spec.PolarDeviceFlowAppSpec

object TrainingLoadUtil {
    fun isModelRequiringCustomCardioLoadHandling(protoModel: String): Boolean {
        return protoModel.contains("INW4J") ||
            protoModel.contains("OH1") ||
            protoModel.contains("BEAT") ||
            PolarDeviceFlowAppSpec.modelName == protoModel
    }
}
