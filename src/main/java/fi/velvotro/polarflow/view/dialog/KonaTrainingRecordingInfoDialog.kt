/*
 * Draws a full-screen confirmation layout. A header row has an image on the left and a close
 * button on the right. Below it, a scrollable centred body holds a tappable icon and two lines of
 * text. The caller passes both callbacks, the text placed into the first message and the drawable
 * used as the icon. No state is kept here apart from the scroll position.
 */
package fi.velvotro.polarflow.view.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppColors

@Composable
internal fun KonaTrainingRecordingInfoDialogContent(onInfoClick: () -> Unit, onCloseClick: () -> Unit, text: String?, @DrawableRes iconRes: Int) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The two full-width boxes overlap in this box, so the header image and the close
            // button share one row at opposite edges.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                    // The image is decorative with no content description, and its vertical
                    // padding sets the header height.
                    Image(painter = painterResource(R.drawable.kona_ic_sync_confirmation_header), contentDescription = null, modifier = Modifier.padding(vertical = 17.dp), alignment = Alignment.TopStart)
                }
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopEnd) {
                    // This button only calls onCloseClick, so closing the screen is left to the
                    // caller.
                    IconButton(onClick = onCloseClick, modifier = Modifier.wrapContentSize(), content = {
                        Icon(painter = painterResource(R.drawable.pld_ic_close), contentDescription = null)
                    })
                }
            }
            // The body fills the rest of the height and scrolls when its content is taller.
            // Arrangement.Center centres the items only when they fit.
            Column(
                modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.contentBackgroundColor())
                        .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // Only the icon invokes onInfoClick, which matches the second text telling the
                // user to tap the icon.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.clickable { onInfoClick.invoke() }
                )
                Spacer(modifier = Modifier.height(12.dp))
                // A null text becomes an empty string, so the format resource still receives its
                // one argument.
                Text(
                    text = stringResource(R.string.recording_once_confirmation_keep_on, text ?: ""),
                    color = AppColors.textColor(), fontWeight = FontWeight.Black, textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.recording_once_confirmation_keep_on_tap_icon_for_info),
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = AppColors.textColor(), textAlign = TextAlign.Center, style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
