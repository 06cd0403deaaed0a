package fi.velvotro.polarflow.data.trainingsessiontarget

import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

/** Reference to a training session target stored on a device, locally or remotely */
abstract class TrainingSessionTargetReference(
    open val ecosystemId: Long?,
    date: String,
    val lastModified: String,
    val deleted: Boolean
) {
    var date: String = date

    init {
        // Dates are kept in UTC, so make sure the zone designator is present
        this.date += if (this.date.endsWith('Z')) {
            ""
        } else {
            "Z"
        }
    }

    /**
     * True when the parsed day falls outside the closed range; both startDate and endDate count as
     * in range.
     */
    fun isReferenceOutOfRange(startDate: LocalDate, endDate: LocalDate): Boolean {
        // Parsing in UTC keeps the calendar day of the stored "Z" timestamp, so a device's local
        // zone cannot shift it by one day.
        val asResultLocalDate = ISODateTimeFormat.dateTime()
            .withZoneUTC()
            .parseLocalDate(date)
        return asResultLocalDate.isBefore(startDate) ||
            asResultLocalDate.isAfter(endDate)
    }
}
