/*
 * Maps between GpsSetting and the protobuf Types.PbGPSSetting, delegating both directions to
 * DeviceEnumsKt.
 */
package fi.velvotro.polarflow.models.device

import fi.velvotro.remote.representation.protobuf.Types

enum class GpsSetting {
    OFF, ON_NORMAL, ON_LONG, ON_10_HZ, ON_MEDIUM;

    companion object {
        @JvmStatic
        fun toModel(setting: Types.PbGPSSetting): GpsSetting = DeviceEnumsKt.toModel(setting)
        @JvmStatic
        fun toProto(setting: GpsSetting): Types.PbGPSSetting = DeviceEnumsKt.toProto(setting)
    }
}
