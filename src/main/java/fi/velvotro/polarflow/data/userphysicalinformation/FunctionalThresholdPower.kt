/*
 * Mutable holder pairing a functional threshold power value with its setting source, defaulting to
 * SOURCE_DEFAULT.
 */
package fi.velvotro.polarflow.data.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData

data class FunctionalThresholdPower(
    var value: Int,
    var source: PhysData.PbUserFunctionalThresholdPower.FTPSettingSource =
        PhysData.PbUserFunctionalThresholdPower.FTPSettingSource.SOURCE_DEFAULT
)
