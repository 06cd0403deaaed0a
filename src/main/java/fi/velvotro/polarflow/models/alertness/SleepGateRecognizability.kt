/*
 * Maps Sleep Gate recognizability levels to integer codes and back.
 */
package fi.velvotro.polarflow.models.alertness

/**
 * Enum for Sleep Gate recognizability
 */
enum class SleepGateRecognizability(val value: Int) {
    UNKNOWN(0),
    WEAK(1),
    COMPROMISED(2),
    CLEARLY_RECOGNIZABLE(3);

    companion object {
        fun fromValue(value: Int): SleepGateRecognizability {
            // Linear search over the entries; an unmatched code such as 7 falls back to UNKNOWN.
            return SleepGateRecognizability.values().firstOrNull { it.value == value }
                ?: UNKNOWN
        }
    }
}
