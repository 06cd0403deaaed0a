/*
 * Mutable holder pairing an integer maximum aerobic power value with its protobuf setting source.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData

data class MaximumAerobicPower(
    var value: Int,
    var source: PhysData.PbUserMaximumAerobicPower.MAPSettingSource =
        PhysData.PbUserMaximumAerobicPower.MAPSettingSource.SOURCE_DEFAULT
)
