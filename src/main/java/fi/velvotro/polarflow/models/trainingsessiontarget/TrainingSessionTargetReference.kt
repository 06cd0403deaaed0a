package fi.velvotro.polarflow.models.trainingsessiontarget

import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

/**
 * Basic data common to both training session targets and test results
 *
 * @property ecosystemId Ecosystem ID of the entity
 * @property date Date (UTC ISO)
 * @property deleted True if the entity is marked as deleted
 * @property lastModified Time when this entity has been last modified (UTC ISO)
 */
@Suppress("unused")
abstract class TrainingSessionTargetReference(
        open val ecosystemId: Long?,
        date: String,
        val lastModified: String,
        val deleted: Boolean
) {

    // Dates are UTC: append "Z" if not yet present
    var date: String = date + if (date.contains('Z')) "" else "Z"

    /**
     * Queries if the reference is outside the specified range
     * @param startDate Range start UTC date
     * @param endDate Range end UTC date
     * @return True if reference is out of range, false if inside range
     */
    fun isReferenceOutOfRange(startDate: LocalDate, endDate: LocalDate): Boolean {
        // The date is parsed as a full ISO date-time in UTC, so a bare date such as "2020-01-01Z"
        // without a time part fails to parse and throws.
        val referenceDate = ISODateTimeFormat.dateTime().withZoneUTC().parseLocalDate(date)
        // Both bounds are inclusive: a reference dated exactly on startDate or endDate is in
        // range.
        return referenceDate.isBefore(startDate) || referenceDate.isAfter(endDate)
    }
}
