/*
 * Mutable VO2max value with its proto setting source, built directly or copied from the protobuf
 * message.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData

data class Vo2Max(var value: Int, var source: PhysData.PbUserVo2Max.Vo2MaxSettingSource) {

    constructor(vo2Max: PhysData.PbUserVo2Max) : this(vo2Max.value, vo2Max.settingSource)
}
