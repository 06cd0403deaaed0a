/*
 * Draws the Compose page that the discovery dialog shows: a close icon at the top left, an image,
 * a headline, a feature image and a full-width start-now button. The page holds no state. The
 * caller passes two callbacks: the close icon runs onDismiss and the button runs onStartNow, so
 * all behaviour stays with the caller. Each element carries a test tag so UI tests can find it.
 */
package fi.velvotro.polarflow.view.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.redPillTextButton

object DialogButtons {
    @Composable
    fun pageContent(
        onStartNow: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        // verticalScroll lets the page scroll on short screens but removes the height limit.
        // height(IntrinsicSize.Max) then measures the column from its children's intrinsic
        // heights, so it has a fixed height to lay out in.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).height(IntrinsicSize.Max),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The close button sits alone in a full-width row with start arrangement. This pins it
            // to the leading edge while the rest of the page stays centred.
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.fillMaxWidth(),
            ) {
                IconButton(
                    onClick = onDismiss,
                    modifier =
                        Modifier.padding(4.dp)
                            .testTag("atpInfoCloseButton"),
                    content = { Icon(Icons.Filled.Close, contentDescription = null) },
                )
            }
            // The 27 dp horizontal padding applies to the images, the text and the button alike,
            // so the full-width image and button stop 27 dp from each side.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(horizontal = 27.dp),
            ) {
                Image(
                    painter = painterResource(R.drawable.card_atp_arrows),
                    contentDescription = null,
                    modifier = Modifier.testTag("zoneBarsImage"),
                )
                Text(
                    text = stringResource(id = R.string.train_plans_training_weeks_info_intro_header),
                    textAlign = TextAlign.Center,
                    style = TextStyles.headlineL,
                    modifier = Modifier.padding(top = 32.dp).testTag("titleText"),
                )
                Image(
                    painter = painterResource(R.drawable.img_atp_program_intro),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp).testTag("featureImage"),
                )
                // The weighted spacer takes any free height left in the column and pushes the
                // start-now button toward the bottom. The button's 27 dp vertical padding then
                // keeps it clear of the edge.
                Spacer(modifier = Modifier.weight(1f))
                redPillTextButton(
                    text = stringResource(id = R.string.train_plans_button_start_now),
                    modifier =
                        Modifier.fillMaxWidth()
                            .padding(vertical = 27.dp)
                            .testTag("startNowButton"),
                    onClick = onStartNow,
                )
            }
        }
    }
}
