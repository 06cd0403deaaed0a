/*
 * Builds the Compose UI for voice feedback in-app notifications: two small icon buttons showing
 * the mute state, and two expanded cards, one for the regular notification and one for the
 * introduction. Both cards use the same layout: a header, a surface row with the small button
 * beside a text button, then a bottom row that starts with a settings button opening
 * VoiceFeedbackSettingsActivity. State comes in from the notification model (isMuted, isEnabled),
 * and changes go back out through its callbacks (onMutePressed, onSwitchVoiceFeedback). No
 * composable here remembers state of its own, so the icons and switch follow whatever model the
 * caller passes on the next recomposition.
 */
package app.notification.compose

import androidx.compose.foundation.layout.fillMaxWidth
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.VectorIcons
import app.vectors.IconSets
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.notificationColor
import fi.velvotro.polarflow.activity.main.settings.VoiceFeedbackSettingsActivity
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackIntroductionNotification
import fi.velvotro.polarflow.models.notifications.inappnotification.VoiceFeedbackNotification

/**
 * The minimized (non-expanded) voice feedback button.
 *
 * @param modifier The modifier for the button.
 * @param enabled Passed on to the button.
 * @param onClick Click handler.
 */
@Composable
fun MinimizedVoiceFeedbackSoundsLoud(
  modifier: Modifier = Modifier,
  enabled: Boolean,
  onClick: () -> Unit
) {
  // Same call shape as the muted variant below. Only the icon differs, so the two can be swapped
  // on isMuted without changing layout arguments.
  NotificationButtonContent(modifier, enabled, notificationColor, onClick) {
    IconImage(
      icon = VectorIcons.getUnmutedIcon(VectorIcons.getIconSet(IconSets)),
      tint = MaterialTheme.colors.primaryVariant
    )
  }
}

/**
 * The minimized voice feedback button for muted sound.
 *
 * @param enabled Passed on to the button.
 * @param onClick Click handler.
 */
@Composable
fun MinimizedVoiceFeedbackSoundOff(
  enabled: Boolean,
  onClick: () -> Unit
) {
  // Passes a bare Modifier, unlike the loud variant, so callers cannot add layout modifiers to the
  // muted button.
  NotificationButtonContent(Modifier, enabled, notificationColor, onClick) {
    IconImage(
      icon = VectorIcons.getPersonIcon(VectorIcons.getIconSet(IconSets)),
      tint = MaterialTheme.colors.primaryVariant
    )
  }
}

/**
 * The maximized (expanded) voice feedback notification.
 *
 * @param notification Voice feedback notification.
 * @param enabled Passed on to the minimized button.
 * @param onClick Click handler.
 */
@Composable
fun MaximizedVoiceFeedbackNotification(
  notification: VoiceFeedbackNotification,
  enabled: Boolean,
  onClick: () -> Unit
) {
  val headerTitle = stringResource(R.string.voice_feedback)
  val buttonText = stringResource(R.string.voice_feedback_info_expanded)

  // The container and the header get the same onClick, so both lead to the caller's handler.
  MaximizedNotificationContainer(onClick = onClick, backgroundColor = notificationColor) {
    MaximizedNotificationHeader(expanded = false, text = headerTitle, onClick = onClick)

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = 8.dp, vertical = 8.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Two click handlers are stacked here: the Column's clickable toggles mute through
      // onMutePressed, while the nested button gets the card's onClick.
      Column(
        modifier = Modifier
          .padding(horizontal = 8.dp)
          .clickable { notification.onMutePressed.invoke() }
      ) {
        // Chooses the button from isMuted: true shows the muted icon, false the loud one. The swap
        // only appears once the caller recomposes with an updated model.
        if (notification.isMuted) {
          MinimizedVoiceFeedbackSoundOff(enabled, onClick)
        } else {
          MinimizedVoiceFeedbackSoundsLoud(enabled = enabled, onClick = onClick)
        }
      }

      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 8.dp)
      ) {
        SimpleTextButtonWithoutBorder(text = buttonText, onClick = {})
      }
    }

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .padding(
          start = 6.dp,
          bottom = 6.dp
        ),
      horizontalArrangement = Arrangement.End
    ) {
      // LocalContext is read in the composable scope rather than inside the click lambda, because
      // composition locals can only be read during composition; the lambda captures the value.
      val context = LocalContext.current
      IconButton(
        onClick = { context.startActivity(Intent(context, VoiceFeedbackSettingsActivity::class.java)) }
      ) {
        IconImage(icon = Icons.Filled.Settings, tint = MaterialTheme.colors.primaryVariant)
      }

      // A second mute toggle using the same onMutePressed callback as the Column above, with its
      // icon again chosen from isMuted.
      IconButton(onClick = { notification.onMutePressed.invoke() }) {
        if (notification.isMuted) {
          IconImage(
            icon = VectorIcons.getPersonIcon(VectorIcons.getIconSet(IconSets)),
            tint = MaterialTheme.colors.primaryVariant
          )
        } else {
          IconImage(
            icon = VectorIcons.getUnmutedIcon(VectorIcons.getIconSet(IconSets)),
            tint = MaterialTheme.colors.primaryVariant
          )
        }
      }
    }
  }
}

/**
 * Notification for voice feedback introduction.
 *
 * @param notification Voice feedback introduction notification.
 * @param enabled Passed on to the minimized button.
 * @param onClick Click handler for the header.
 */
@Composable
fun MaximizedVoiceFeedbackIntroductionNotification(
  notification: VoiceFeedbackIntroductionNotification,
  enabled: Boolean,
  onClick: () -> Unit
) {
  val headerTitle = stringResource(R.string.voice_feedback)
  val buttonText = stringResource(R.string.start_measuring)

  // Unlike the regular card, no onClick is given to the container, so here the caller's handler
  // reaches only the header.
  MaximizedNotificationContainer(backgroundColor = notificationColor) {
    MaximizedNotificationHeader(text = headerTitle, onClick = onClick)

    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .padding(horizontal = 8.dp, vertical = 8.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // This column has no clickable modifier, so the introduction card offers no mute toggle in
      // this row.
      Column(
        modifier = Modifier
          .padding(horizontal = 8.dp)
      ) {
        // The button has no action in the introduction.
        MinimizedVoiceFeedbackSoundsLoud(enabled = enabled, onClick = {})
      }

      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 8.dp)
      ) {
        SimpleTextButtonWithoutBorder(text = buttonText, onClick = {})
      }
    }

    // Adds end padding that the regular card's bottom row lacks, leaving space after the switch at
    // the row's end.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.surface)
        .padding(start = 6.dp, end = 2.dp, bottom = 6.dp),
      horizontalArrangement = Arrangement.End
    ) {
      val context = LocalContext.current
      IconButton(
        onClick = { context.startActivity(Intent(context, VoiceFeedbackSettingsActivity::class.java)) }
      ) {
        IconImage(icon = Icons.Filled.Settings, tint = MaterialTheme.colors.primaryVariant)
      }

      // The checked state is read from isEnabled and each change is passed to
      // onSwitchVoiceFeedback, so the caller owns the enabled state.
      NotificationSwitch(
        modifier = Modifier.padding(horizontal = 8.dp),
        onCheckedChanged = notification.onSwitchVoiceFeedback,
        checked = notification.isEnabled
      )
    }
  }
}
