package fi.velvotro.polarflow.activity.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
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

    /** Body text: 14sp on a 20sp line, normal weight, in the theme's primary colour. */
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
}
