/*
 * Maps integer codes 0–4 to alertness grade classes.
 */
package fi.velvotro.polarflow.models.alertness

enum class AlertnessGradeClassification(val value: Int) {
    UNKNOWN(0),
    MODEST(1),
    FAIR(2),
    STRONG(3),
    EXCELLENT(4);

    companion object {
        /**
         * Linear scan over the constants; an unmatched code such as 7 or -1 yields UNKNOWN rather
         * than throwing.
         */
        fun fromValue(value: Int): AlertnessGradeClassification =
            values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
