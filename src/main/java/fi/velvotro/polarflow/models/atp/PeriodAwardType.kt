/*
 * Maps a reward shield to the period award level, as NONE, BRONZE, SILVER or GOLD.
 */
package fi.velvotro.polarflow.models.atp

enum class PeriodAwardType {
    NONE,
    BRONZE,
    SILVER,
    GOLD;

    companion object {

        /**
         * Converts [RewardShield] to [PeriodAwardType]
         */
        fun getAwardByRewardShield(shield: RewardShield?): PeriodAwardType? = when (shield) {
            // Any other shield, or a null one, gives null, not NONE.
            RewardShield.NO_REWARD -> NONE
            RewardShield.BRONZE -> BRONZE
            RewardShield.SILVER -> SILVER
            RewardShield.GOLD -> GOLD
            else -> null
        }
    }
}
