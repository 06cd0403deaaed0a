/*
 * Wraps a volume percentage and converts it into the protobuf volume message.
 */
package fi.velvotro.polarflow.models.device.settings

import fi.velvotro.remote.representation.protobuf.Types

data class Volume(val volumePercentage: Int) {
    fun toProto(): Types.PbVolume =
        Types.PbVolume.newBuilder().setVolume(volumePercentage).build()
}
