/*
 * Maps the recovery indicator levels to the integer codes 0 to 6.
 */
package fi.velvotro.polarflow.data.nightlyrecharge

enum class NightlyRechargeRecoveryIndicator(val value: Int) {
    BUILDING_BASELINE(0),
    VERY_POOR(1),
    POOR(2),
    COMPROMISED(3),
    OK(4),
    GOOD(5),
    VERY_GOOD(6);

    companion object {
        /**
         * Scans the entries in order and returns null for any code outside 0 to 6, such as 7 or
         * -1.
         */
        fun from(findValue: Int): NightlyRechargeRecoveryIndicator? = NightlyRechargeRecoveryIndicator.entries
            .firstOrNull { it.value == findValue }
    }
}
