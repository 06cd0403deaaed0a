/*
 * Locally stored jump test record that parses its date string on demand and turns itself into a
 * device reference.
 */
package fi.velvotro.polarflow.data.jumptest

import org.joda.time.DateTime

data class JumpTestLocalReference(

    val ecosystemId: Long?,

    val date: String,

    val modified: String,

    val jumpTestType: JumpTestType?,

    val bestJump: Double?,

    val averageJump: Double?,

    val jumpPowerAvg: Double?,

    val recoveredStatus: String?,

    var isDeleted: Boolean = false

) {

    /**
     * Parsed anew on each access, so a date string Joda cannot parse throws here rather than at
     * construction.
     */
    val dateTime: DateTime
        get() = DateTime.parse(date)

    fun toDeviceReference(): JumpTestDeviceReference {
        // The flag is true only when ecosystemId is non-null.
        return JumpTestDeviceReference(date, ecosystemId != null)
    }
}
