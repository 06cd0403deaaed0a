/*
 * Holds a reference's id, date string, last-modified string and deleted flag. It also normalises
 * the date to end in 'Z' and tests it against an inclusive date range.
 */
package fi.velvotro.polarflow.data.trainingsessiontarget.data

import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

abstract class TrainingSessionTargetReference(open val ecosystemId: Long?,
                                              date: String,
                                              val lastModified: String,
                                              val deleted: Boolean) {
    var date: String = ""

    init {
        // Appends 'Z' only when missing, so the stored date parses as UTC and string comparisons
        // see one form.
        this.date = date + if (date.contains('Z')) "" else "Z"
    }

    fun isReferenceOutOfRange(startDate: LocalDate, endDate: LocalDate): Boolean {
        val referenceDate: LocalDate = ISODateTimeFormat.dateTime().withZoneUTC().parseLocalDate(date)
        // Both bounds are inclusive; a date equal to startDate or endDate is in range.
        return referenceDate.isBefore(startDate) || referenceDate.isAfter(endDate)
    }
}
