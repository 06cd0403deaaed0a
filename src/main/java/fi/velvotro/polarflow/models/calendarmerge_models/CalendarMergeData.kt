/*
 * Carries one calendar entry's payload with its start time and a deletion flag.
 */
package fi.velvotro.polarflow.models.calendarmerge_models

data class CalendarMergeData(val isDeleted: Boolean, val startDateTime: String, val data: Any)
