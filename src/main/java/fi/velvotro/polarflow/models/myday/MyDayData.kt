/*
 * Holds one My Day item for a date, with an optional time of day and an untyped data payload whose
 * meaning depends on type.
 */
package fi.velvotro.polarflow.models.myday

import org.joda.time.LocalDate
import org.joda.time.LocalTime

data class MyDayData(
        val date: LocalDate,
        val time: LocalTime? = null,
        val type: MyDayDataType,
        val data: Any,
        val lastModifiedMillis: Long = 0
) {

    fun hasTimestamp() = time != null
}
