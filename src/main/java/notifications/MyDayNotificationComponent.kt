package notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayButtonActions

/**
 * A My Day notification: its icon and text, and up to two buttons under them. With an action of
 * its own the whole notification is clickable; each button reports its own action.
 *
 * @param actions The notification's text, icon, action and buttons.
 * @param onAction Gets the action of the clicked notification or button.
 */
@Composable
fun myDayNotificationComponent(
    actions: MyDayButtonActions,
    onAction: (MyDayButtonActions.ButtonActionType) -> Unit,
) {
    val clickModifier = actions.actionType?.let { type -> Modifier.clickable { onAction(type) } } ?: Modifier
    Card(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .then(clickModifier)
            .testTag("myDayNotification"),
        colors = CardDefaults.cardColors().copy(
            containerColor = PolarColors.localColors().current.cardBackground()
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                actions.icon?.let { icon ->
                    Icon(
                        painter = painterResource(icon.icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .size(24.dp),
                        tint = Color(icon.color_0d7_KjU.toULong())
                    )
                }
                // The second text, when given, follows the first in the same paragraph.
                val text = actions.correspondingDayIconStringResId?.let { extra ->
                    stringResource(actions.titleResource) + " " + stringResource(extra)
                } ?: stringResource(actions.titleResource)
                Text(text = text, style = TextStyles.bodyS, modifier = Modifier.weight(1f))
            }
            if (actions.button1 != null || actions.button2 != null) {
                // The second button is the lesser choice and sits before the first, so the first
                // ends the row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    listOfNotNull(actions.button2, actions.button1).forEach { button ->
                        TextButton(onClick = { onAction(button.actionType) }) {
                            Text(stringResource(button.buttonLabel), style = TextStyles.subtitleSStyle)
                        }
                    }
                }
            }
        }
    }
}
