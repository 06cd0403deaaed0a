/*
 * Maps integer codes 0–2 to grade types.
 */
package fi.velvotro.polarflow.models.alertness

enum class AlertnessGradeType(val value: Int) {
    UNKNOWN(0),
    PRIMARY(1),
    ADDITIONAL(2);

    companion object {
        /**
         * Any code outside 0–2, for example 5, matches no constant and falls back to UNKNOWN.
         */
        fun fromValue(value: Int): AlertnessGradeType =
            values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
