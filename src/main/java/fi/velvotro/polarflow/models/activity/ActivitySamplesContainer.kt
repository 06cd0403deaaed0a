/*
 * Groups one date's samples with a last-modified timestamp and an ecosystem id.
 */
package fi.velvotro.polarflow.models.activity

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

data class ActivitySamplesContainer(val date: LocalDate,
                                    val lastModified: LocalDateTime,
                                    val ecosystemId: Long,
                                    val samples: List<ActivitySampleData>)
