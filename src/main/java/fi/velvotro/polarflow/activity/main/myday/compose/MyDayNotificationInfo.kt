/*
 * Holds what one My Day notification shows: a text resource, an optional icon and appended text,
 * an optional whole-card action and up to two buttons. Each button pairs a title with a
 * ButtonActionType.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayNotificationItemIcon
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel

internal data class MyDayNotificationInfo(
    @StringRes val text: Int,
    val icon: MyDayNotificationItemIcon? = null,
    val topIcon: Boolean = false,
    @StringRes val appendableText: Int? = null,
    val clickableCardAction: ButtonActionType? = null,
    val primaryButtonInfo: ButtonInfo? = null,
    val secondaryButtonInfo: ButtonInfo? = null
) {

    internal data class ButtonInfo(
        @StringRes val title: Int,
        val action: ButtonActionType
    )

    /**
     * Because this interface is sealed, handlers can match every action exhaustively. Only
     * CardioLoadAcknowledged carries data, namely the level being acknowledged.
     */
    internal sealed interface ButtonActionType {
        data object OpenSettings : ButtonActionType
        data object BookFirstTrainingSession : ButtonActionType
        data object IgnoreInitialTrainingSession : ButtonActionType
        data class CardioLoadAcknowledged(val level: CardioLoadLevel) : ButtonActionType
    }
}
