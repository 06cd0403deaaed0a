/*
 * Maps cardio load levels to integer codes; from scans every constant for an equal code and throws
 * NoSuchElementException if none matches, as for 7.
 */
package fi.velvotro.polarflow.models.cardioload

enum class CardioLoadLevel(val value: Int) {
    NOT_ENOUGH_DATA(-99),
    INVALID(-1),
    RECOVERY_AFTER_OVERREACHING(0),
    DETRAINING(1),
    MAINTAINING(2),
    PRODUCTIVE(3),
    OVERREACHING(4),
    PRODUCTIVE_DROPPED_FROM_OVERREACHING(5),
    PRODUCTIVE_ALMOST_OVERREACHING(6);

    companion object {
        fun from(findValue: Int): CardioLoadLevel = CardioLoadLevel.values().first { it.value == findValue }
    }
}
