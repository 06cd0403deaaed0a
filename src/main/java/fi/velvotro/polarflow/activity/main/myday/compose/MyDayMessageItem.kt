/*
 * Turns a MyDayMessageData value into a MyDayMessageItem for an informational My Day message. The
 * companion's fromData picks the title string, icon and optional buttons for each supported
 * message kind. It tags the result with a Type, so callers can branch on that enum instead of on
 * the data class.
 */
package fi.velvotro.polarflow.activity.main.myday.compose

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayNotificationItemIcon
import fi.velvotro.polarflow.models.myday.BasicMyDayMessageData
import fi.velvotro.polarflow.models.myday.BookFirstTargetItem
import fi.velvotro.polarflow.models.myday.FirstTargetInfoMyDayMessageData
import fi.velvotro.polarflow.models.myday.MyDayMessageData
import fi.velvotro.polarflow.models.myday.SettingsMyDayMessageData
import fi.velvotro.polarflow.models.myday.SyncDeviceMessageData

/**
 * Pairs the text and button setup in info with the Type of message it came from; as a data class,
 * two items with equal info and type compare equal.
 */
data class MyDayMessageItem(
    val info: MyDayButtonActions,
    val type: Type,
) : MyDayComposeMarker {
    enum class Type {
        BasicMessage, FirstTargetInfo, BookFirstTarget, Settings, SyncDevice
    }

    companion object {
        /**
         * Branches are tried top to bottom. Three kinds match by equality against a single value,
         * and the other two match by type, so any instance of BookFirstTargetItem or
         * SettingsMyDayMessageData matches whatever its contents. Every branch uses the Info icon,
         * and data matching none of them throws NoWhenBranchMatchedException rather than giving a
         * fallback item.
         */
        fun fromData(data: MyDayMessageData): MyDayMessageItem = when {
            data == BasicMyDayMessageData ->
                MyDayMessageItem(
                    info = MyDayButtonActions(
                        titleResource = R.string.myday_message_info_heart_rate,
                        icon = MyDayNotificationItemIcon.Info,
                    ),
                    type = Type.BasicMessage,
                )

            // Only this kind sets correspondingDayIconStringResId besides its title.
            data == FirstTargetInfoMyDayMessageData ->
                MyDayMessageItem(
                    info = MyDayButtonActions(
                        titleResource = R.string.myday_message_info_target,
                        icon = MyDayNotificationItemIcon.Info,
                        correspondingDayIconStringResId = R.string.feedback_message_lifetime_orange_device_body,
                    ),
                    type = Type.FirstTargetInfo,
                )

            data == SyncDeviceMessageData ->
                MyDayMessageItem(
                    info = MyDayButtonActions(
                        titleResource = R.string.myday_please_synchronize_device,
                        icon = MyDayNotificationItemIcon.Info,
                    ),
                    type = Type.SyncDevice,
                )

            // Both buttons are set: button1 triggers ShowMessageAction and button2 triggers
            // ShowDefaultOnboardingAction.
            data is BookFirstTargetItem ->
                MyDayMessageItem(
                    info = MyDayButtonActions(
                        titleResource = R.string.myday_book_your_first_target,
                        icon = MyDayNotificationItemIcon.Info,
                        button1 = MyDayButtonActions.Button(
                            buttonLabel = R.string.menu_activity_book_target,
                            actionType = MyDayButtonActions.ButtonActionType.ShowMessageAction,
                        ),
                        button2 = MyDayButtonActions.Button(
                            buttonLabel = R.string.training_target_do_it_later_label,
                            actionType = MyDayButtonActions.ButtonActionType.ShowDefaultOnboardingAction,
                        ),
                    ),
                    type = Type.BookFirstTarget,
                )

            // Only button2 is passed here, so button1 keeps the constructor's default.
            data is SettingsMyDayMessageData ->
                MyDayMessageItem(
                    info = MyDayButtonActions(
                        titleResource = R.string.myday_thanks_for_updating_settings,
                        icon = MyDayNotificationItemIcon.Info,
                        button2 = MyDayButtonActions.Button(
                            buttonLabel = R.string.feedback_message_workout_analysis_ahr_device_button,
                            actionType = MyDayButtonActions.ButtonActionType.OpenSettingsAction,
                        ),
                    ),
                    type = Type.Settings,
                )

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
