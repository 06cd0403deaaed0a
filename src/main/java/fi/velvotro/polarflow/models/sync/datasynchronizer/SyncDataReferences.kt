package fi.velvotro.polarflow.models.sync.datasynchronizer

import org.joda.time.LocalDate

/* Keeps references dated within the from and to dates, plus references that have no lastModified timestamp */
fun <T : DataReference> List<T>.crop(from: LocalDate, to: LocalDate): List<T> {
    return filter {
        // Both bounds are inclusive, so from equal to to keeps one whole day.
        val date = LocalDate.parse(it.dateTime.toLocalDate().toString())
        !date.isBefore(from) && !date.isAfter(to) || it.lastModified == 0L
    }
}
