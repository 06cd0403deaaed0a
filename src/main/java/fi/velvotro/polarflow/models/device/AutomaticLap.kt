/*
 * Lists the four automatic lap modes, and converts the protobuf auto-lap setting into this enum by
 * handing it to DeviceEnumsKt.
 */
package fi.velvotro.polarflow.models.device

import fi.velvotro.remote.representation.protobuf.Types

enum class AutomaticLap {
    OFF,
    DISTANCE,
    DURATION,
    LOCATION;

    companion object {

        @JvmStatic
        fun toModel(automaticLap: Types.PbAutoLapSettings.PbAutomaticLap) =
            DeviceEnumsKt.toModel(automaticLap)
    }
}
