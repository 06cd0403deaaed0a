/*
 * Maps weight setting sources between the app enum and protobuf in both directions: fromProto
 * reads a whole user physical-data message, and toProto returns the matching proto constant.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData

/**
 * see enum WeightSettingSource inside fi.velvotro.remote.representation.protobuf.PhysData.PbUserWeight
 */
enum class WeightSource {
    DEFAULT, USER, MEASURED;

    companion object {
        @JvmStatic
        fun fromProto(proto: PhysData.PbUserPhysData): WeightSource? {
            // Returns null, not DEFAULT, when there is no weight or no explicit setting source, so
            // callers can tell absent from default.
            if (proto.hasWeight()) {
                val weight = proto.weight
                if (weight.hasSettingSource()) {
                    return when (weight.settingSource) {
                        PhysData.PbUserWeight.WeightSettingSource.SOURCE_DEFAULT -> DEFAULT
                        PhysData.PbUserWeight.WeightSettingSource.SOURCE_USER -> USER
                        PhysData.PbUserWeight.WeightSettingSource.SOURCE_MEASURED -> MEASURED
                    }
                }
            }
            return null
        }
    }

    /**
     * Inverse of the fromProto mapping, so a round trip keeps the value.
     */
    fun toProto(): PhysData.PbUserWeight.WeightSettingSource {
        return when (this) {
            DEFAULT -> PhysData.PbUserWeight.WeightSettingSource.SOURCE_DEFAULT
            USER -> PhysData.PbUserWeight.WeightSettingSource.SOURCE_USER
            MEASURED -> PhysData.PbUserWeight.WeightSettingSource.SOURCE_MEASURED
        }
    }
}
