/*
 * Mutable holder pairing a float maximum aerobic speed with its source, defaulting to
 * SOURCE_DEFAULT.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData

data class MaximumAerobicSpeed(
    var value: Float,
    var source: PhysData.PbUserMaximumAerobicSpeed.MASSettingSource =
        PhysData.PbUserMaximumAerobicSpeed.MASSettingSource.SOURCE_DEFAULT
)
