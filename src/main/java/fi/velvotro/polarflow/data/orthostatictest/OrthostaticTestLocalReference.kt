/*
 * Describes a stored orthostatic test by date, modification time, optional ecosystem id and
 * recovery status.
 */
package fi.velvotro.polarflow.data.orthostatictest

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.recoverypro.model.RecoveryStatus
import org.joda.time.DateTime

data class OrthostaticTestLocalReference(
    val ecosystemId: Long?,
    val date: String,
    val modified: String,
    val recoveredStatus: String = RecoveryStatus.NOT_AVAILABLE.toString()
) {
    /**
     * Parsed from date on every access, so a malformed date string throws each time this is read.
     */
    val dateTime: DateTime
        get() = DateTime.parse(date)

    /**
     * Only the presence of an ecosystem id and the date carry over, so the device reference gets
     * the default recovery status.
     */
    fun toDeviceReference() : OrthostaticTestDeviceReference =
        OrthostaticTestDeviceReference(ecosystemId != null, date)
}
