/*
 * Maps a week's start day between its protobuf value, a stored integer id and this enum, falling
 * back to MONDAY for anything unmatched.
 */
package fi.velvotro.polarflow.data.userpreferences

import fi.velvotro.remote.representation.protobuf.Types.PbStartDayOfWeek

enum class StartDayOfWeek(val id: Int) {
    MONDAY(1),
    SATURDAY(2),
    SUNDAY(3);

    companion object {
        fun fromProto(startDayOfWeek: PbStartDayOfWeek): StartDayOfWeek =
            when (startDayOfWeek) {
                PbStartDayOfWeek.SATURDAY -> SATURDAY
                PbStartDayOfWeek.SUNDAY -> SUNDAY
                else -> MONDAY
            }

        /**
         * Unknown ids, such as 0 or 4, give MONDAY.
         */
        @JvmStatic
        fun fromNumber(number: Int): StartDayOfWeek = values().find { it.id == number } ?: MONDAY
    }
}
