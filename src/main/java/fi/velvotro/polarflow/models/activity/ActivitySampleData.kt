/*
 * Holds one date's raw sample bytes, along with a sequence number and their source.
 */
package fi.velvotro.polarflow.models.activity

import org.joda.time.LocalDate

data class ActivitySampleData(val date: LocalDate,
                              val number: Int,
                              val source: ActivitySource,
                              val protoBytes: ByteArray)
