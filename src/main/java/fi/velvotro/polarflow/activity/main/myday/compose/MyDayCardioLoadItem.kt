package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import fi.velvotro.polarflow.models.cardioload.CardioLoadMyDayInfo

/**
 * The cardio load status card of My Day: the action title and the state picked from the status by
 * CardioLoadStateMapper, with the day's cardio load and the chronic load it is compared against.
 */
data class MyDayCardioLoadItem(
    @StringRes val titleRes: Int,
    val state: CardioLoadState,
    val cardioLoad: Double,
    val chronicLoad: Double,
) : MyDayComposeMarker {

    /**
     * The status groups the card shows; the three productive levels share one state, and
     * overreaching is split by a very high injury risk.
     */
    sealed interface CardioLoadState {
        data object Invalid : CardioLoadState
        data object NotEnoughData : CardioLoadState
        data object Recovering : CardioLoadState
        data object DeTraining : CardioLoadState
        data object Maintaining : CardioLoadState
        data object Productive : CardioLoadState
        data object Overreaching : CardioLoadState
        data object OverreachingInjuryRisk : CardioLoadState
    }

    companion object {
        fun create(info: CardioLoadMyDayInfo): MyDayCardioLoadItem = MyDayCardioLoadItem(
            titleRes = CardioLoadStateMapper.getTitleStringRes(info),
            state = CardioLoadStateMapper.toCardioLoadState(info),
            cardioLoad = info.cardioLoad,
            chronicLoad = info.chronicLoad,
        )
    }
}
