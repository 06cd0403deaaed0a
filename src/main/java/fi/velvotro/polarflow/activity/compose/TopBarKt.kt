/*
 * Draws a top app bar that holds an optional navigation button. It then draws a separate
 * full-width box that centres the title text and, optionally, a logo that depends on the theme.
 * The app bar gets an empty title slot, so all text and the logo come from that box. A second
 * overload takes the icon and click action from one flag and sends clicks to the activity's back
 * dispatcher.
 */
@file:JvmName("TopBarKt")

package fi.velvotro.polarflow.activity.compose

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Top bar
 *
 * @param icon          Navigation icon
 * @param title         Top bar title text
 * @param titleColor    Top bar title text color
 * @param onNavigationClick Click action for navigation icon
 */
@JvmName("topBar")
@Composable
fun TopBar(
    icon: ImageVector? = null,
    title: String,
    titleColor: Color = Color.Black,
    onNavigationClick: (() -> Unit)? = null,
    showLogo: Boolean = false,
    backgroundColor: Color = Color.Red
) {
    // Only the app bar is wrapped in AppTheme; the title box below sits outside it, so its
    // MaterialTheme lookups use the caller's theme.
    AppTheme(true) {
        TopAppBar(
            title = {},
            navigationIcon = {
                if (onNavigationClick != null) {
                    // The button is created only when a click action is given, so an icon passed
                    // without a click action is never drawn.
                    IconButton(onClick = onNavigationClick) {
                        // With a click action but a null icon, the button is still placed and can
                        // be clicked, but it shows nothing.
                        icon?.let {
                            Icon(
                                imageVector = it,
                                contentDescription = null,
                                tint = MaterialTheme.colors.primary,
                                modifier = Modifier
                                    .testTag("navigateBackButton")
                            )
                        }
                    }
                }
            },
            backgroundColor = backgroundColor,
            elevation = TOP_BAR_ELEVATION.dp
        )
    }

    // This box is emitted as a sibling after the app bar, not inside it, so where it sits relative
    // to the bar depends on the enclosing layout.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(TOP_BAR_HEIGHT.dp),
        contentAlignment = Alignment.Center
    ) {
        // Box stacks its children, so the logo and the title share the same centre point, with the
        // title drawn on top.
        if (showLogo) {
            // Logo drawable for light or dark theme
            val logoId = if (MaterialTheme.colors.isLight) 2131231797
            else 2131231798
            // FillHeight scales the logo to the fixed height and keeps its aspect ratio, so its
            // width follows the drawable.
            Image(
                painter = painterResource(id = logoId),
                contentDescription = null,
                modifier = Modifier
                    .height(LOGO_HEIGHT.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        // The title is drawn whenever this runs, even when it is an empty string.
        Text(
            text = title,
            color = titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily.Default
        )
    }
}

/** Top bar whose back button, when shown, presses the activity's back dispatcher. */
@Composable
fun TopBar(title: String, showBackButton: Boolean, backgroundColor: Color = Color.Red) {
    // This is null when the composition provides no owner, and the back click then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // titleColor and showLogo keep their defaults here, so this overload never shows the logo and
    // always uses a black title.
    TopBar(
        icon = if (showBackButton) Icons.AutoMirrored.Filled.ArrowBack else null,
        title = title,
        onNavigationClick = if (showBackButton) ({ backDispatcher?.onBackPressed(); Unit }) else null,
        backgroundColor = backgroundColor
    )
}

/**
 * Zero elevation means the app bar casts no shadow.
 */
private const val TOP_BAR_ELEVATION = 0
/**
 * Height in dp of the title box, not of the app bar.
 */
private const val TOP_BAR_HEIGHT = 56
/**
 * Logo height in dp, applied with FillHeight scaling.
 */
private const val LOGO_HEIGHT = 19
