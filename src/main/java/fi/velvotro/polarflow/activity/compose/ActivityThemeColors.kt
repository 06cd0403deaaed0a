/*
 * Holds the two colour sets the activity screens use, light and dark. Each is an object of this
 * sealed class that fills the fourteen constructor colours. The getters and functions below return
 * one of those colours under another name, so every screen alias follows the values passed in for
 * each theme.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.ui.graphics.Color

sealed class ActivityThemeColors(
    val background: Color,
    val onBackground: Color,
    val primary: Color,
    val primaryVariant: Color,
    val secondary: Color,
    val secondaryVariant: Color,
    val surface: Color,
    val onSurface: Color,
    val error: Color,
    val onError: Color,
    val onPrimary: Color,
    val onSecondary: Color,
    val disabled: Color,
    val divider: Color,
) {
    // The theme colours under the names the screens read, taken from the fields above.
    val primaryColor get() = primary
    val secondaryColor get() = secondary
    val info get() = onBackground
    val iconColor get() = onBackground
    val iconPrimary get() = onBackground
    val iconCenterColor get() = background
    val cardHeaderColor get() = onBackground
    val highlightTextColor get() = primary
    val textPrimary get() = onBackground
    val textColor get() = onBackground
    val textSecondary get() = onSecondary
    val secondaryText get() = onSecondary
    val dividerColor get() = divider
    val cardBackground get() = surface
    val menuBackground get() = surface
    val itemBackground get() = background
    val selectedItemBackground get() = secondaryVariant
    val itemContentColor get() = onBackground
    val rippleColor get() = onBackground
    /**
     * grey85 is a stored property, not an alias, and has the same opaque value in both themes.
     */
    val grey85 = Color(0xFFD9D9D9)
    /**
     * These functions share names with the properties above, and Kotlin tells them apart by the
     * parentheses. Where a name exists as both, the property and the function return the same
     * field.
     */
    fun primaryColor() = primary
    fun secondaryColor() = secondary
    fun background() = background
    fun baseColor() = onBackground
    fun inactiveColor() = disabled
    fun secondaryIcon() = onSecondary
    fun cardBackground() = surface
    fun divider() = divider

    /**
     * Light theme: white background, with onError and onSecondary as white at 10% and 50% alpha,
     * so text using textSecondary or secondaryText is translucent.
     */
    data object Light : ActivityThemeColors(
        background = Color.White,
        onBackground = PolarColors.getQuotes(),
        primary = Color.LightGray,
        primaryVariant = PolarColors.getTurkuaz(),
        secondary = PolarColors.getIris(),
        secondaryVariant = PolarColors.getReflexBlue(),
        surface = PolarColors.getMidnight(),
        onSurface = PolarColors.getXp_white(),
        error = PolarColors.getError(),
        onError = Color.White.copy(alpha = 0.1f),
        onPrimary = PolarColors.getLinen(),
        onSecondary = Color.White.copy(alpha = 0.5f),
        disabled = PolarColors.getXp_white(),
        divider = PolarColors.getDivider()
    )
    /**
     * Dark mirrors Light, with black in place of white for the background and the translucent
     * colours. Primary and divider are the same in both themes.
     */
    data object Dark : ActivityThemeColors(
        background = Color.Black,
        onBackground = PolarColors.getDarkOnBackground(),
        primary = Color.LightGray,
        primaryVariant = Color.Cyan,
        secondary = PolarColors.getDarkSecondary(),
        secondaryVariant = PolarColors.getDarkOnBackground(),
        surface = PolarColors.getDarkSurface(),
        onSurface = PolarColors.getDarkOnSurface(),
        error = PolarColors.getDarkError(),
        onError = Color.Black.copy(alpha = 0.1f),
        onPrimary = PolarColors.getDarkOnPrimary(),
        onSecondary = Color.Black.copy(alpha = 0.5f),
        disabled = PolarColors.getXp_black(),
        divider = PolarColors.getDivider()
    )
}
