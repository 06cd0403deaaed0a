package fi.velvotro.polarflow.data.cardioload

/**
 * Negative codes mean no result; from() throws NoSuchElementException on unknown codes.
 */
enum class CardioLoadValidity(val value: Int) {
    UNDEFINED(-3),
    NO_RESULT_NEW_USER(-2),
    NO_RESULT_OLD_USER(-1),
    ESTIMATE(0),
    VALID(1);

    companion object {
        // Note: will throw exception on parse error.
        fun from(findValue: Int): CardioLoadValidity = values().first { it.value == findValue }
    }
}
