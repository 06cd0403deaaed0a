/*
 * One dated My Day entry of a given type; time is optional, and hasTimestamp checks for it.
 */
package fi.velvotro.polarflow.data.myday

import org.joda.time.LocalDate
import org.joda.time.LocalTime

data class MyDayData(val date: LocalDate, val time: LocalTime? = null, val type: MyDayDataType, val data: Any, val lastModifiedMillis: Long = 0) {

    fun hasTimestamp(): Boolean = time != null
}
