package fi.velvotro.polarflow.data.nightlyrecharge

import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

// Keeps references inside [from, to] and those without a modification time
fun List<NightlyRechargeDeviceReference>.crop(from: LocalDate, to: LocalDate): List<NightlyRechargeDeviceReference> {
    val formatter = ISODateTimeFormat.dateTime()
    // Both bounds are inclusive. A reference whose modified time parses to epoch zero is kept even
    // when its date lies outside the range.
    return this.filter { referenceItem -> (!LocalDate.parse(referenceItem.date).isBefore(from) && !LocalDate.parse(referenceItem.date).isAfter(
        to
    )) || formatter.parseDateTime(referenceItem.modified).millis == 0L }
}
