/*
 * Maps injury risk levels to integer codes; from throws NoSuchElementException when no constant
 * has the given code.
 */
package fi.velvotro.polarflow.models.cardioload

enum class CardioLoadInjuryRisk(val value: Int) {
    INVALID(-1),
    LOW(1),
    MEDIUM(2),
    HIGH(3),
    VERY_HIGH(4);

    companion object {
        fun from(findValue: Int): CardioLoadInjuryRisk = CardioLoadInjuryRisk.values().first { it.value == findValue }
    }
}
