/*
 * Layers a full-screen background image under a transparent scaffold and places the caller's
 * content in the scaffold body. The scaffold's top bar shows the logo, an empty title and a back
 * arrow. Both the scaffold and the bar have transparent backgrounds, so the image shows through
 * behind them.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/**
 * The back arrow appears only when onNavigationClick is non-null, because TopBar skips the button
 * when there is no click action.
 */
@Composable
fun TransparentScaffoldingWithBackgroundImage(
    image: Int,
    onNavigationClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Set background image
    Box(modifier = Modifier.fillMaxSize()) {
        // FillBounds stretches the image to the box without keeping its aspect ratio; it is drawn
        // first, so the scaffold sits on top of it.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        // Create a scaffold over the background image
        Scaffold(
            topBar = {
                TopBar(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    title = "",
                    onNavigationClick = onNavigationClick,
                    showLogo = true,
                    backgroundColor = Color.Transparent
                )
            },
            backgroundColor = Color.Transparent,
            content = { paddingValues ->
                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                ) {
                    // The content is inset by the scaffold's padding, so it starts below the top
                    // bar instead of under it.
                    content()
                }
            }
        )
    }

}
