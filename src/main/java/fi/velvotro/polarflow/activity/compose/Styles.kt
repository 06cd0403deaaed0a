package fi.velvotro.polarflow.activity.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R

// Text styles that screens read by name.

val bodyTextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 16.sp, color = PolarColors.getQuotes())

fun bodyTextStyle() = bodyTextStyle

val captionTextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 12.sp, color = secondaryTextColor)

val linkTextStyle = bodyTextStyle.copy(color = linkTextColor, textDecoration = TextDecoration.Underline)

val warningTextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = warningIconTint)

fun headerTextStyle() = TextStyle(fontFamily = appFontFamily, fontSize = 18.sp, fontWeight = FontWeight.Bold)

fun myDayTimestampTextStyle() = TextStyle(fontFamily = appFontFamily, fontSize = 12.sp, color = secondaryTextColor)

/**
 * The app's font families under the names the screens read (AppFontFamily.java builds the same
 * font through a call Java cannot name, so this copy is the one built).
 */
object AppFontFamily {
    @JvmStatic
    val fontFamily = appFontFamily
    val bold = FontFamily(Font(R.font.proxima_nova, FontWeight.Bold))
}

/**
 * The headline styles of the screens, read in composition: their colour follows the theme's primary colour.
 */
object TextStyles {
    val headlineL: TextStyle
        @Composable get() = TextStyle(
            color = MaterialTheme.colors.primary, fontSize = 36.sp, fontWeight = FontWeight.Light,
            fontFamily = FontFamily.Default, textAlign = TextAlign.Center, lineHeight = 44.sp
        )

    val headlineM: TextStyle
        @Composable get() = TextStyle(
            color = MaterialTheme.colors.primary, fontSize = 32.sp, fontWeight = FontWeight.Light,
            fontFamily = FontFamily.Default, textAlign = TextAlign.Center, lineHeight = 40.sp
        )

    /** Small subheading: 14sp, normal weight, 1sp letter spacing, in the theme's primary colour. */
    val subheadS: TextStyle
        @Composable get() = TextStyle(
            color = MaterialTheme.colors.primary, fontSize = 14.sp, fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default, letterSpacing = 1.sp, lineHeight = 20.sp
        )

    /** Small body text: 14sp, normal weight, in the theme's primary colour. */
    val bodyS: TextStyle
        @Composable get() = TextStyle(
            color = MaterialTheme.colors.primary, fontSize = 14.sp, fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default, lineHeight = 20.sp
        )

    /** Menu and list item text: 14sp, medium weight, in the theme's primary colour. */
    val subtitleSStyle: TextStyle
        @Composable get() = TextStyle(
            color = LocalPolarColors.current.primary, fontSize = 14.sp, fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default, lineHeight = 20.sp
        )

    /** Plain body text: 16sp in the default font, in the colour of the surrounding content. */
    val body = TextStyle(fontSize = 16.sp, fontFamily = FontFamily.Default)

    /** Small highlighted subtitle: 12sp bold, in the highlight colour. */
    val subtitle = TextStyle(color = AppColors.highlight, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default)

    /** Section heading: 18sp. */
    val heading = TextStyle(fontSize = 18.sp)

    /** Medium subtitle: 16sp, medium weight, 0.5em letter spacing, 24sp lines, in the theme's primary colour. */
    val subtitleM: TextStyle
        @Composable get() = TextStyle(
            color = MaterialTheme.colors.primary, fontSize = 16.sp, fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.Default, letterSpacing = 0.5.em, lineHeight = 24.sp
        )

    /** Small subtitle: the same style as subtitleSStyle. */
    val subtitleS: TextStyle
        @Composable get() = subtitleSStyle

    /** Small body text in the theme's secondary colour: bodyS's 14sp on 20sp lines. */
    val bodyS50: TextStyle
        @Composable get() = TextStyle(
            color = LocalPolarColors.current.secondary, fontSize = 14.sp, fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default, lineHeight = 20.sp
        )

    /** Extra large body text (card titles): 20sp, medium weight, 28sp lines, in the app font, in the card's content colour. */
    val bodyXL: TextStyle
        @Composable get() = TextStyle(
            color = LocalPolarColors.current.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Medium,
            fontFamily = appFontFamily, lineHeight = 28.sp
        )
}
