/*
 * Maps integer codes to cardio load levels, from INVALID (-1) to OVERREACHING (4).
 */
package fi.velvotro.polarflow.data.cardioload

enum class CardioLoadLevel(val value: Int) {
    INVALID(-1),
    NOT_ENOUGH_DATA(0),
    DETRAINING(1),
    MAINTAINING(2),
    PRODUCTIVE(3),
    OVERREACHING(4);

    /**
     * For an unmatched code such as 5, first throws NoSuchElementException.
     */
    companion object {
        // Note: will throw exception on parse error.
        fun from(findValue: Int): CardioLoadLevel = values().first { it.value == findValue }
    }
}
