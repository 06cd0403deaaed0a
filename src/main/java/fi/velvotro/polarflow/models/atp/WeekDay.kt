package fi.velvotro.polarflow.models.atp

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import java.util.Collections

enum class WeekDay(val value: Int) {
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7),
    ;

    companion object {
        /**
         * Throws NoSuchElementException for values outside 1..7.
         */
        fun fromInt(value: Int) = values().first { it.value == value }

        /**
         * Always returns all seven days, only rotated so the chosen start day comes first.
         */
        fun orderByStartDayOfWeek(startDayOfWeek: StartDayOfWeek) : List<WeekDay> {
            val values = values().toMutableList()
            when (startDayOfWeek) {
                StartDayOfWeek.MONDAY -> {
                    // monday is first day of the week, no rotation required
                }
                StartDayOfWeek.SATURDAY -> {
                    // saturday is first day of the week, rotate saturday and sunday to the front
                    Collections.rotate(values, 2)
                }
                StartDayOfWeek.SUNDAY -> {
                    // sunday is first day of the week, rotate sunday to the front
                    Collections.rotate(values, 1)
                }
            }
            return values
        }

        fun orderByWeekDay(weekDay: WeekDay) : List<WeekDay> {
            val values = values().toMutableList()
            // Rotating by 8 - value brings that day to the front, e.g. WEDNESDAY (3) rotates by 5.
            // SUNDAY rotates by 1, putting SUNDAY first.
            Collections.rotate(values, values.size + 1 - weekDay.value)
            return values
        }
    }
}
