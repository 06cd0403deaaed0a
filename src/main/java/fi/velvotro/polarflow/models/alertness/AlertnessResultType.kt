/*
 * Converts integer codes 0–2 into result types, with fromValue returning UNKNOWN for any
 * unrecognised code.
 */
package fi.velvotro.polarflow.models.alertness

enum class AlertnessResultType(val value: Int) {

    UNKNOWN(0),
    PREDICTION(1),
    HISTORY(2);

    companion object {
        fun fromValue(value: Int): AlertnessResultType =
            values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
