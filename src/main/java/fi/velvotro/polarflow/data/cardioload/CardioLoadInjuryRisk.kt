package fi.velvotro.polarflow.data.cardioload

/**
 * The integer values are the stored codes; from() maps a code back to its constant.
 */
enum class CardioLoadInjuryRisk(val value: Int) {
    INVALID(-1),
    LOW(1),
    MEDIUM(2),
    HIGH(3),
    VERY_HIGH(4);

    companion object {
        // Note: will throw exception on parse error.
        fun from(findValue: Int): CardioLoadInjuryRisk = values().first { it.value == findValue }
    }
}
