/*
 * Maps validity states to the integer codes -3 through 1; from returns the constant with an equal
 * code and throws NoSuchElementException otherwise.
 */
package fi.velvotro.polarflow.models.cardioload

enum class CardioLoadValidity(val value: Int) {
    UNDEFINED(-3),
    NO_RESULT_NEW_USER(-2),
    NO_RESULT_OLD_USER(-1),
    ESTIMATE(0),
    VALID(1);

    companion object {
        fun from(findValue: Int): CardioLoadValidity = CardioLoadValidity.values().first { it.value == findValue }
    }
}
