package app.notification.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.notifications.inappnotification.HealthConnectNotification

/**
 * The maximized Health Connect notification. It is closeable: the header shows the close button,
 * and onClick closes the notification.
 *
 * @param notification Health Connect notification.
 * @param enabled Whether the get started button reacts (the card is fully shown).
 * @param onClick Click handler of the header's close button.
 */
@Composable
fun MaximizedHealthConnectNotification(
  notification: HealthConnectNotification,
  enabled: Boolean,
  onClick: () -> Unit
) {
  // Users who shared data with Google Fit get the text about moving to Health Connect.
  val text = stringResource(
    if (notification.showGoogleFitText) R.string.health_connect_notification_google_fit_text
    else R.string.health_connect_notification_text
  )

  MaximizedNotificationContainer {
    MaximizedNotificationHeader(
      text = stringResource(R.string.health_connect_notification_title),
      onClick = onClick
    )

    CustomText(
      text = text,
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .testTag("healthConnectNotificationText")
    )

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = 16.dp, vertical = 8.dp),
      horizontalArrangement = Arrangement.End
    ) {
      SimpleTextButtonWithoutBorder(
        text = stringResource(R.string.health_connect_notification_get_started),
        onClick = { if (enabled) notification.onGetStartedClick() }
      )
    }
  }
}
