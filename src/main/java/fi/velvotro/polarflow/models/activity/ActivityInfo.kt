/*
 * Pairs a timestamp with an activity class that may be null.
 */
package fi.velvotro.polarflow.models.activity

import org.joda.time.LocalDateTime

data class ActivityInfo(val timeStamp: LocalDateTime,
                        val activityClass: ActivityClass?)
