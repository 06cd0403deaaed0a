/*
 * Builds the app's Compose themes. It chooses light or dark from the app's night-mode setting,
 * maps the matching ActivityThemeColors set onto Material colours, and tints the system bars to
 * match. AppTheme also provides the full colour set through LocalPolarColors. Bar tinting runs as
 * a side effect after composition, against the host Activity's window.
 */
package fi.velvotro.polarflow.activity.compose

import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontFamily
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowCompat
import fi.velvotro.polarflow.core.utils.Logger

/**
 * Material roles are filled from differently named fields, so Material primary is the theme
 * background. In light mode that is Color.White, which is also the colour the system bars receive.
 * Slots not listed keep the library's defaults.
 */
private val lightColors = androidx.compose.material.lightColors(
    primary = ActivityThemeColors.Light.background,
    onPrimary = ActivityThemeColors.Light.onBackground,
    primaryVariant = ActivityThemeColors.Light.primary,
    secondary = ActivityThemeColors.Light.onBackground,
    secondaryVariant = ActivityThemeColors.Light.primaryVariant,
    background = ActivityThemeColors.Light.secondary,
    surface = ActivityThemeColors.Light.secondaryVariant,
)

/**
 * The same mapping is used for dark mode, so Material primary, and with it the bar colour, is
 * Color.Black.
 */
private val darkColors = androidx.compose.material.darkColors(
    primary = ActivityThemeColors.Dark.background,
    onPrimary = ActivityThemeColors.Dark.onBackground,
    primaryVariant = ActivityThemeColors.Dark.primary,
    secondary = ActivityThemeColors.Dark.onBackground,
    secondaryVariant = ActivityThemeColors.Dark.primaryVariant,
    background = ActivityThemeColors.Dark.secondary,
    surface = ActivityThemeColors.Dark.secondaryVariant,
)

@Composable
fun AppTheme(
    customSystemBarColorEnabled: Boolean? = true,
    content: @Composable () -> Unit,
) {
    val colors = if (!isDarkTheme()) lightColors else darkColors
    val activityColors = if (!isDarkTheme()) ActivityThemeColors.Light else ActivityThemeColors.Dark

    // Both null and false leave the system bars untouched; only true tints them.
    customSystemBarColorEnabled?.let {
        if (it) {
            SetStatusBarAndNavigationBarColors(
                color = colors.primary.toArgb()
            )
        }
    }
    // Descendants read the full colour set from LocalPolarColors, beside the narrower Material
    // colours.
    CompositionLocalProvider(
        LocalPolarColors provides activityColors
    ) {
        MaterialTheme(
            colors = colors,
            typography = Typography(
                defaultFontFamily = FontFamily.Default
            ),
            content = content,
        )
    }
}

@Composable
private fun SetStatusBarAndNavigationBarColors(color: Int) {
    val view = LocalView.current
    val lightColors = !isDarkTheme()

    // Skipped in edit mode, such as layout previews.
    if (!view.isInEditMode) {
        // The lambda is keyed on view, colour and lightness, so it is rebuilt only when one of
        // these changes. The SideEffect below runs it after every successful composition.
        val systemUiController = androidx.compose.runtime.remember(view, color, lightColors) {
            applyColors@{
                try {
                    // A ContextWrapper's base context is cast to Activity; if it is not one, the
                    // cast throws and the catch logs it. Any other context returns without
                    // changes.
                    val window = if (view.context is Activity) {
                        (view.context as Activity).window
                    } else if (view.context is android.content.ContextWrapper) {
                        ((view.context as android.content.ContextWrapper).baseContext as Activity).window
                    } else return@applyColors

                    window.let {
                        // From SDK 35 the colour is painted on the decor view background whenever
                        // insets are dispatched, and the insets pass through unchanged.
                        if (Build.VERSION.SDK_INT >= 35) {
                            it.decorView.setOnApplyWindowInsetsListener { v, insets ->
                                v.setBackgroundColor(color)
                                insets
                            }
                        } else {
                            // Below SDK 35 the window draws edge to edge, and both bars are tinted
                            // directly.
                            WindowCompat.setDecorFitsSystemWindows(it, false)
                            it.statusBarColor = color
                            @Suppress("DEPRECATION")
                            it.navigationBarColor = color
                        }
                        
                        val insetsController = WindowInsetsControllerCompat(it, it.decorView)
                        // Light appearance gives dark bar icons, so they stay visible on the white
                        // light-mode bars.
                        insetsController.isAppearanceLightStatusBars = lightColors
                        insetsController.isAppearanceLightNavigationBars = lightColors
                    }
                } catch (e: Exception) {
                    Logger.error("Themes", e.toString())
                }
            }
        }
        androidx.compose.runtime.SideEffect(systemUiController)
    }
}

/**
 * Unlike AppTheme, this always tints the bars, provides no LocalPolarColors and uses default
 * typography.
 */
@Composable
fun SettingsTheme(content: @Composable () -> Unit) {
    val colors = if (!isDarkTheme()) lightColors else darkColors

    SetStatusBarAndNavigationBarColors(
        color = colors.primary.toArgb()
    )
    MaterialTheme(colors = colors, typography = Typography(), content = content)
}

// The app's own night mode setting wins; otherwise follow the system.
@Composable
fun isDarkTheme() = when (AppCompatDelegate.getDefaultNightMode()) {
    AppCompatDelegate.MODE_NIGHT_YES -> true
    AppCompatDelegate.MODE_NIGHT_NO -> false
    else -> isSystemInDarkTheme()
}
