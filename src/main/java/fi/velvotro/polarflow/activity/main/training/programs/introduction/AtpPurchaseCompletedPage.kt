/*
 * Shows the screen that confirms a completed purchase. It has a top bar with a back arrow and a
 * scrolling column that holds an animated illustration with a headline drawn over it, two centered
 * body texts and a pill button. The system back gesture and the top bar arrow both call
 * onCloseView, and only the button calls onContinueClick. The illustration animates once when the
 * page first appears, because a remembered flag switches from false to true inside a launched
 * effect.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction

import androidx.activity.compose.BackHandler
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.TextStyles
import fi.velvotro.polarflow.activity.compose.TopBar

import fi.velvotro.polarflow.activity.compose.redPillTextButton

/**
 * Holds no state of its own apart from the animation flag, so the caller handles all navigation
 * through the two callbacks.
 */
@Composable
fun AtpPurchaseCompletedPage(onContinueClick: () -> Unit, onCloseView: () -> Unit) {
    // While this page is in composition, the system back press is taken over here, so back never
    // pops on its own and closes the page through the same callback as the top bar arrow.
    BackHandler {
        onCloseView()
    }

    // The modifier order is background and then padding, so the background colour fills the whole
    // area while the content is inset by the padding that Scaffold reports for the top bar.
    Scaffold(
        topBar = {
            TopBar(
                Icons.AutoMirrored.Filled.ArrowBack,
                "",
                onNavigationClick = onCloseView,
                backgroundColor = MaterialTheme.colors.primary,
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image and the title share this fixed 450dp square. The title is declared after
            // the image, so it is drawn on top of the image, centered in the box.
            Box(
                Modifier
                    .size(450.dp),
                contentAlignment = Alignment.Center,
            ) {
                val image = AnimatedImageVector.animatedVectorResource(R.drawable.avd_fitness_coach_animation)
                // handle visibility for the animated vector resource
                var visible by remember { mutableStateOf(false) }

                // starts the animation once the page is shown
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this runs once each time the page enters composition and not
                    // on recomposition. Setting the flag to true after the first frame lets the
                    // painter animate from the start state to the end state.
                    visible = true
                }

                // While visible is false, the painter shows the start frame, and the change to
                // true starts the animation toward the end frame.
                val painter = rememberAnimatedVectorPainter(image, visible)

                // Crop scales the drawable to fill the box width and clips any overflow. The null
                // description marks the image as decorative for accessibility.
                Image(
                    modifier = Modifier
                        .fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                    painter = painter,
                    contentDescription = null)

                Text(
                    modifier = Modifier
                        .padding(
                            horizontal = 18.dp
                        )
                        .testTag("titleText"),
                    text = stringResource(R.string.atp_purchase_completed_page_title_new),
                    style = TextStyles.headlineM
                )
            }

            // Sits below the square box, and spacedBy puts 30dp between each pair of neighbours
            // among the two texts and the button.
            Column(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .padding(horizontal = 18.dp),
                verticalArrangement = Arrangement.spacedBy(30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    modifier = Modifier
                        .testTag("bodyTextOne"),
                    text = stringResource(R.string.atp_purchase_completed_page_body_new),
                    style = TextStyles.bodyS,
                    textAlign = TextAlign.Center
                )

                Text(
                    modifier = Modifier
                        .testTag("bodyTextTwo"),
                    text = stringResource(R.string.atp_and_cml_coaching_is_active),
                    style = TextStyles.bodyS,
                    textAlign = TextAlign.Center
                )

                // The 70dp bottom padding leaves empty space at the end of the scroll, and the
                // trailing lambda forwards the click to onContinueClick.
                redPillTextButton(
                    modifier = Modifier
                        .padding(bottom = 70.dp)
                        .testTag("createPlanButton"),
                    text = stringResource(R.string.create_training_plan)
                ) { onContinueClick() }
            }
        }
    }
}
