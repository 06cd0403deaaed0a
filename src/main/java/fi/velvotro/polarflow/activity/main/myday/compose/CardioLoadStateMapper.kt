/*
 * Turns a cardio load summary into the My Day card's title text resource and its display state.
 * Both mappers check validity first, so a summary ranked below ESTIMATE gives the valid-tests
 * title and the Invalid state, whatever its level. Above that, the level decides the result, and
 * injury risk matters only for the overreaching level.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.cardioload.CardioLoadInjuryRisk
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel
import fi.velvotro.polarflow.models.cardioload.CardioLoadMyDayInfo
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity

object CardioLoadStateMapper {
    /**
     * The inner when has no else branch, so any new level must get a branch here and one in
     * toCardioLoadState.
     */
    fun getTitleStringRes(cardioLoadInfo: CardioLoadMyDayInfo): Int {
        return when {
            cardioLoadInfo.validity < CardioLoadValidity.ESTIMATE -> R.string.my_day_cardioload_action_valid_tests

            else -> when (cardioLoadInfo.level) {
                // These three levels share the do-training title, but toCardioLoadState maps them
                // to three different states.
                CardioLoadLevel.NOT_ENOUGH_DATA,
                CardioLoadLevel.DETRAINING,
                CardioLoadLevel.INVALID -> R.string.my_day_cardioload_action_do_training

                CardioLoadLevel.RECOVERY_AFTER_OVERREACHING -> R.string.my_day_cardioload_action_recovering

                CardioLoadLevel.MAINTAINING -> R.string.my_day_cardioload_action_maintaining

                CardioLoadLevel.PRODUCTIVE -> R.string.my_day_cardioload_action_productive

                CardioLoadLevel.PRODUCTIVE_ALMOST_OVERREACHING -> R.string.my_day_cardioload_action_productive_dropping_off_overreaching

                CardioLoadLevel.PRODUCTIVE_DROPPED_FROM_OVERREACHING -> R.string.my_day_cardioload_action_productive_improving_from_overreaching

                // Example: OVERREACHING with HIGH risk gives the plain overreaching title. Only
                // VERY_HIGH adds the injury-risk wording, which matches the split in
                // overreachingStateFor.
                CardioLoadLevel.OVERREACHING -> when (cardioLoadInfo.injuryRisk) {
                    CardioLoadInjuryRisk.VERY_HIGH -> R.string.my_day_cardioload_action_overreaching_injury_risk
                    else -> R.string.my_day_cardioload_action_overreaching
                }
            }
        }
    }

    /**
     * Coarser than the titles: the three productive levels share one Productive state, though each
     * keeps its own title.
     */
    fun toCardioLoadState(cardioLoadInfo: CardioLoadMyDayInfo): MyDayCardioLoadItem.CardioLoadState {
        return when {
            cardioLoadInfo.validity < CardioLoadValidity.ESTIMATE -> MyDayCardioLoadItem.CardioLoadState.Invalid

            else -> when (cardioLoadInfo.level) {
                CardioLoadLevel.NOT_ENOUGH_DATA -> MyDayCardioLoadItem.CardioLoadState.NotEnoughData

                CardioLoadLevel.INVALID -> MyDayCardioLoadItem.CardioLoadState.Invalid

                CardioLoadLevel.RECOVERY_AFTER_OVERREACHING -> MyDayCardioLoadItem.CardioLoadState.Recovering

                CardioLoadLevel.DETRAINING -> MyDayCardioLoadItem.CardioLoadState.DeTraining

                CardioLoadLevel.MAINTAINING -> MyDayCardioLoadItem.CardioLoadState.Maintaining

                CardioLoadLevel.PRODUCTIVE,
                CardioLoadLevel.PRODUCTIVE_DROPPED_FROM_OVERREACHING,
                CardioLoadLevel.PRODUCTIVE_ALMOST_OVERREACHING -> MyDayCardioLoadItem.CardioLoadState.Productive

                CardioLoadLevel.OVERREACHING -> overreachingStateFor(cardioLoadInfo.injuryRisk)
            }
        }
    }

    /**
     * Each risk value is listed instead of using else, so a new risk value needs a decision here.
     * INVALID risk counts as plain overreaching.
     */
    fun overreachingStateFor(injuryRisk: CardioLoadInjuryRisk): MyDayCardioLoadItem.CardioLoadState {
        return when (injuryRisk) {
            CardioLoadInjuryRisk.INVALID,
            CardioLoadInjuryRisk.LOW,
            CardioLoadInjuryRisk.MEDIUM,
            CardioLoadInjuryRisk.HIGH -> MyDayCardioLoadItem.CardioLoadState.Overreaching
            CardioLoadInjuryRisk.VERY_HIGH -> MyDayCardioLoadItem.CardioLoadState.OverreachingInjuryRisk
        }
    }
}
