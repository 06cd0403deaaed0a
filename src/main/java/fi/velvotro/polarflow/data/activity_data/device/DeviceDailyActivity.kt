/*
 * One device day's activity record, with its modification time and raw sample protobufs.
 */
package fi.velvotro.polarflow.data.activity_data.device

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

data class DeviceDailyActivity(val id: Long, val modified: LocalDateTime, val date: LocalDate, val sampleProtos: List<ByteArray>)
