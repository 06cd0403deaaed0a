/*
 * Maps integer validity codes to states and marks which states can be displayed.
 */
package fi.velvotro.polarflow.models.alertness

enum class Validity(val value: Int) {
    UNKNOWN(0),
    RESET(1),
    NOT_VALID(2),
    ESTIMATE(3),
    VALID(4);

    fun isShowable(): Boolean {
        return this == VALID || this == ESTIMATE
    }

    companion object {
        /**
         * Unmatched codes fall back to UNKNOWN, which isShowable rejects.
         */
        fun fromValue(value: Int) =
            values().find { it.value == value } ?: UNKNOWN
    }
}
