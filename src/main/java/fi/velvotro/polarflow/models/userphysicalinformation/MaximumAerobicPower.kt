/*
 * Pairs a mutable integer maximum aerobic power with its protobuf setting source.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData.PbUserMaximumAerobicPower

data class MaximumAerobicPower(
    var value: Int,
    var source: PbUserMaximumAerobicPower.MAPSettingSource
)
