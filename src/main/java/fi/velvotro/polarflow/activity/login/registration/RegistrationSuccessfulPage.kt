/*
 * Shows the screen reached after a successful registration: a full-size background image, a grey
 * top bar with an empty title, and a column holding a one-shot vector animation, two texts and a
 * continue button. RegistrationSuccessfulPage stacks these layers and passes the continue callback
 * to PageContent. The only state is a flag that starts the animation after the first composition.
 */
package fi.velvotro.polarflow.activity.login.registration

import fi.velvotro.polarflow.activity.compose.redRoundedCornerTextButton
import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.TopBar

/**
 * The page keeps no state of its own; it only forwards onContinueClick to the button, so the
 * caller decides what continuing does.
 */
@Composable
fun RegistrationSuccessfulPage(onContinueClick: () -> Unit) {
    // Box draws its children in order, each over the one before, so the background is at the
    // bottom and PageContent is drawn over the top bar.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.backgrounda_xl),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        TopBar(title = "", backgroundColor = Color.LightGray)
        PageContent(onContinueClick)
    }
}

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun PageContent(onContinueClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this Box all the height left after the texts and button are measured.
        // Those three therefore sit at the bottom of the column, and the animation rests just
        // above them, which leaves Arrangement.Center no spare space to share.
        Box(
            modifier = Modifier
                .weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            val imageAnimation = AnimatedImageVector.animatedVectorResource(id = R.drawable.anim_registration_successful)
            // remember keeps the flag across recompositions, so once it is true the animation does
            // not restart.
            var atEnd by remember { mutableStateOf(false) }
            // Play the animation once when the page is first shown
            LaunchedEffect(Unit) {
                // The painter draws the start state while the flag is false, and changing it to
                // true afterwards is what runs the animation to its end. Starting at true would
                // show the end frame without animating.
                atEnd = true
            }
            Image(
                painter = rememberAnimatedVectorPainter(imageAnimation, atEnd),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop,
            )
        }
        // The test tags here and below let UI tests find each node.
        Text(
            text = stringResource(id = R.string.registration_successful),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .testTag("successText"),
            style = TextStyles.headlineM
        )
        Text(
            text = stringResource(id = R.string.few_more_details_left),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 15.dp)
                .testTag("fewMoreDetailsText"),
            color = MaterialTheme.colors.onSurface,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        redRoundedCornerTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 20.dp)
                .testTag("continueButton"),
            text = stringResource(id = R.string.continue_),
            onClick = onContinueClick
        )
    }
}
