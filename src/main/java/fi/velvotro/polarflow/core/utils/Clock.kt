/*
 * Gives the current moment from the system clock, read afresh on each access: a Joda date-time,
 * today's local date, or epoch milliseconds.
 */
package fi.velvotro.polarflow.core.utils

import org.joda.time.DateTime
import org.joda.time.LocalDate

object Clock {
    val now: DateTime
        get() {
            return DateTime.now()
        }

    val currentMillis: Long
        get() {
            return System.currentTimeMillis()
        }

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    val today: LocalDate
        get() {
            return LocalDate.now()
        }
}
