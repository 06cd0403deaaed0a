package app.notification.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.icons.VectorIcons
import app.vectors.IconSets
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.activity.compose.notificationColor
import fi.velvotro.polarflow.models.notifications.inappnotification.H10Notification

private const val H10_INFO_TEXT =
    "#You can start remote training session without phone or use Flow app Training recording feature and phone GPS.\r\n\r\nTo stop remote session, after you leave phone bluetooth area, take off your chest strap.\r\n\r\nRemember to save your training to Flow app by fasten the strap again later."

/**
 * The minimized H10 button: the heart rate icon in a bordered circle.
 *
 * @param onClick Click handler.
 * @param emphasize Whether the button is shown (see NotificationButtonContent).
 */
@Composable
fun MinimizedH10Notification(
  onClick: () -> Unit,
  emphasize: Boolean
) {
  NotificationButtonContent(Modifier, emphasize, notificationColor, onClick) {
    IconImage(
      icon = VectorIcons.getHeartRateIcon(VectorIcons.getIconSet(IconSets)),
      tint = MaterialTheme.colors.primaryVariant
    )
  }
}

/**
 * The minimized H10 button for a sensor battery at 20 % or less: the battery icon with a warning
 * coloured border.
 */
@Composable
fun MinimizedH10LowBatteryNotification(
  emphasize: Boolean,
  onClick: () -> Unit
) {
  NotificationButtonContent(Modifier, emphasize, PolarColors.notificationWarningBackground, onClick) {
    IconImage(
      icon = VectorIcons.getBatteryIcon(VectorIcons.getIconSet(IconSets)),
      contentDescription = "#Battery",
      tint = PolarColors.notificationWarningBackground
    )
  }
}

/**
 * The maximized H10 notification.
 *
 * @param notification H10 notification.
 * @param enabled Whether the recording button reacts (the card is fully shown).
 * @param onClick Click handler of the card and its header (minimizes the card).
 */
@Composable
fun MaximizedH10Notification(
  notification: H10Notification,
  enabled: Boolean,
  onClick: () -> Unit
) {
  H10NotificationCard(notification, enabled, onClick, PolarColors.notificationBackground)
}

/**
 * The maximized H10 notification for a sensor battery at 20 % or less; the card's edge takes the
 * warning colour.
 */
@Composable
fun MaximizedH10LowBatteryNotification(
  notification: H10Notification,
  enabled: Boolean,
  onClick: () -> Unit
) {
  H10NotificationCard(notification, enabled, onClick, PolarColors.notificationWarningBackground)
}

@Composable
private fun H10NotificationCard(
  notification: H10Notification,
  enabled: Boolean,
  onClick: () -> Unit,
  backgroundColor: Color
) {
  // The info text is opened and closed by the info button, and starts closed each time the card
  // is composed anew.
  var showInfo by remember { mutableStateOf(false) }

  MaximizedNotificationContainer(onClick = onClick, backgroundColor = backgroundColor) {
    MaximizedNotificationHeader(expanded = false, text = "#Polar H10", onClick = onClick)

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = 8.dp, vertical = 8.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Row(verticalAlignment = Alignment.CenterVertically) {
        IconImage(
          icon = VectorIcons.getBatteryIcon(VectorIcons.getIconSet(IconSets)),
          contentDescription = "#Battery",
          size = 30.dp,
          tint = MaterialTheme.colors.primary
        )
        CustomText(
          text = "${notification.batteryPercent} %",
          modifier = Modifier.padding(horizontal = 8.dp)
        )
      }
      InfoButton(onClick = { showInfo = !showInfo })
    }

    if (showInfo) {
      CustomText(
        text = H10_INFO_TEXT,
        modifier = Modifier
          .padding(8.dp)
          .testTag("h10NotificationInfoText")
      )
    }

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = 16.dp, vertical = 8.dp),
      horizontalArrangement = Arrangement.End
    ) {
      // Recording is started or stopped only while the card is fully shown and the sensor
      // allows it; otherwise the button is drawn but does nothing.
      SimpleTextButtonWithoutBorder(
        text = if (notification.isRecording) "#Stop recording" else "#Start recording",
        onClick = {
          if (enabled && (notification.isRecording || notification.recordingAllowed)) {
            notification.onRecordingPressed()
          }
        }
      )
    }
  }
}
