/*
 * Maps integer sleep type codes to enum constants.
 */
package fi.velvotro.polarflow.models.alertness

enum class SleepType(val value: Int) {
    UNKNOWN(0),
    PRIMARY(1),
    SECONDARY(2),
    ARTIFICIAL(3);

    companion object {
        /**
         * Any code with no matching constant, such as 7, returns UNKNOWN.
         */
        fun fromValue(value: Int) =
            values().find { it.value == value } ?: UNKNOWN
    }
}
