package fi.velvotro.polarflow.activity.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

/**
 * Root of each Compose screen: the app theme (system bars coloured unless the caller turns it
 * off) over a full-screen surface in the palette background (Material primary, see Themes.kt).
 * With [showVectorElements] vector icons and drawables are tinted in the palette's foreground
 * colour (Material secondary) instead of the surface's default content colour.
 */
@Composable
fun ActivityScaffold(
    customSystemBarColorEnabled: Boolean = true,
    showVectorElements: Boolean = false,
    content: @Composable () -> Unit,
) {
    AppTheme(customSystemBarColorEnabled = customSystemBarColorEnabled) {
        Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.primary) {
            if (showVectorElements) {
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.secondary, content = content)
            } else {
                content()
            }
        }
    }
}
