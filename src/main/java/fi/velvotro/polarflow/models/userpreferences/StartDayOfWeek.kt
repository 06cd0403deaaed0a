/*
 * Converts the week's start day between its stored integer id, this enum and the protobuf
 * PbStartDayOfWeek type. Each direction falls back to MONDAY when the value is not recognised.
 */
package fi.velvotro.polarflow.models.userpreferences

import fi.velvotro.remote.representation.protobuf.Types

enum class StartDayOfWeek(val id: Int) {
    MONDAY(1),
    SATURDAY(2),
    SUNDAY(3);

    fun toProtoType(): Types.PbStartDayOfWeek {
        return when (this) {
            SATURDAY -> Types.PbStartDayOfWeek.SATURDAY
            SUNDAY -> Types.PbStartDayOfWeek.SUNDAY
            else -> Types.PbStartDayOfWeek.MONDAY
        }
    }

    companion object {
        @JvmStatic
        fun fromNumber(id: Int): StartDayOfWeek {
            // An id with no matching entry, such as 0 or 4, gives MONDAY instead of an error.
            return values().firstOrNull { it.id == id } ?: MONDAY
        }

        fun fromProto(startDayOfWeek: Types.PbStartDayOfWeek): StartDayOfWeek {
            return when (startDayOfWeek) {
                Types.PbStartDayOfWeek.SATURDAY -> SATURDAY
                Types.PbStartDayOfWeek.SUNDAY -> SUNDAY
                else -> MONDAY
            }
        }
    }
}
