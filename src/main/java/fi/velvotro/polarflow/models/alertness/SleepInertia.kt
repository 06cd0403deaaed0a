/*
 * Maps Sleep Inertia levels to integer codes and back.
 */
package fi.velvotro.polarflow.models.alertness

/**
 * Enum for Sleep Inertia
 */
enum class SleepInertia(val value: Int) {
    UNKNOWN(0),
    NO_INERTIA(1),
    MILD_INERTIA(2),
    MODERATE_INERTIA(3),
    HEAVY_INERTIA(4);

    companion object {
        fun fromValue(value: Int): SleepInertia {
            // Codes outside 0 to 4, such as -1, yield UNKNOWN.
            return SleepInertia.values().firstOrNull { it.value == value }
                ?: UNKNOWN
        }
    }
}
