package fi.velvotro.polarflow.models.alertness

/**
 * Alertness level of one hour, numbered as the alertness calculation numbers its levels; SLEEP
 * marks the hours that the user slept.
 */
enum class AlertnessLevel(val value: Int) {
    UNKNOWN(0),
    MINIMAL(1),
    VERY_LOW(2),
    LOW(3),
    HIGH(4),
    VERY_HIGH(5),
    SLEEP(6);

    companion object {
        /**
         * Unmatched values map to UNKNOWN rather than failing.
         */
        fun fromValue(value: Int): AlertnessLevel {
            return AlertnessLevel.values().firstOrNull { it.value == value }
                ?: UNKNOWN
        }
    }
}
