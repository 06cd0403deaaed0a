/*
 * Pairs a mutable float maximum aerobic speed with its protobuf setting source.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData.PbUserMaximumAerobicSpeed

data class MaximumAerobicSpeed(
    var value: Float,
    var source: PbUserMaximumAerobicSpeed.MASSettingSource
)
