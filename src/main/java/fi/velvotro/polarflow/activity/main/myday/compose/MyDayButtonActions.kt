package fi.velvotro.polarflow.activity.main.myday.compose

import androidx.annotation.StringRes
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayNotificationItemIcon
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel

/**
 * A My Day notification: its text and icon, an optional second text, an optional action for a
 * click on the notification itself and up to two buttons. Only the text is required.
 */
data class MyDayButtonActions(
    @StringRes val titleResource: Int,
    val icon: MyDayNotificationItemIcon? = null,
    @StringRes val correspondingDayIconStringResId: Int? = null,
    val actionType: ButtonActionType? = null,
    val button1: Button? = null,
    val button2: Button? = null,
) {

    data class Button(
        @StringRes val buttonLabel: Int,
        val actionType: ButtonActionType,
    )

    /**
     * The fixed actions carry no data; an item action carries the cardio load level it
     * acknowledges, so the handler can record which level was shown.
     */
    sealed interface ButtonActionType {
        data object ShowMessageAction : ButtonActionType
        data object ShowDefaultOnboardingAction : ButtonActionType
        data object OpenSettingsAction : ButtonActionType
        data class ItemAction(val level: CardioLoadLevel) : ButtonActionType
    }
}
