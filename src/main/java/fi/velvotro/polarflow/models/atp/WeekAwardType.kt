/*
 * Maps a reward shield to a star award, from NO_REWARD to NONE up to GOLD to STARS_3. Any other
 * shield, including null, gives null.
 */
package fi.velvotro.polarflow.models.atp

enum class WeekAwardType(val value: Int) {
    NONE(0),
    STARS_1(1),
    STARS_2(2),
    STARS_3(3),
    ;

    companion object {
        fun getAwardByRewardShield(shield: RewardShield?): WeekAwardType? {
            return when (shield) {
                RewardShield.NO_REWARD -> NONE
                RewardShield.BRONZE -> STARS_1
                RewardShield.SILVER -> STARS_2
                RewardShield.GOLD -> STARS_3
                else -> null
            }
        }
    }
}
