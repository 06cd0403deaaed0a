/*
 * Holds an immutable heart rate value together with the protobuf source of that setting.
 */
package fi.velvotro.polarflow.models.userphysicalinformation

import fi.velvotro.remote.representation.protobuf.PhysData.PbUserHrAttribute

data class HeartRate(
    val value: Int,
    val source: PbUserHrAttribute.HrSettingSource
) {
    /**
     * True becomes SOURCE_MEASURED and false becomes SOURCE_DEFAULT; any other source needs the
     * primary constructor.
     */
    constructor(value: Int, isMeasured: Boolean) : this(
            value,
            if(isMeasured)
                PbUserHrAttribute.HrSettingSource.SOURCE_MEASURED
            else
                PbUserHrAttribute.HrSettingSource.SOURCE_DEFAULT
    )
}
