/*
 * Pairs a mutable integer functional threshold power with its protobuf setting source.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData.PbUserFunctionalThresholdPower

data class FunctionalThresholdPower(
    var value: Int,
    var source: PbUserFunctionalThresholdPower.FTPSettingSource
)
