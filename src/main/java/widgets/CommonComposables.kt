package widgets

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle

/**
 * Displays an icon next to a title in a row.
 * @param fontSize The font size of the text.
 * @param iconRes The drawable resource ID for the icon.
 * @param textRes The string resource ID for the text.
 * @param context The context required for accessing resources.
 * @param iconSize The size of the icon.
 * @param spaceWidth The width of the space between the icon and the text.
 */
@Composable
fun IconHeader(
    fontSize: TextUnit,
    @DrawableRes
    iconRes: Int,
    @StringRes
    textRes: Int,
    context: Context = LocalContext.current,
    iconSize: Dp = 24.dp,
    spaceWidth: Dp = 5.dp
) {
    // Centres the icon and text vertically, so an icon taller or shorter than the text line still
    // lines up with it.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The empty content description marks the icon as decorative, so accessibility services
        // read only the title text beside it.
        Image(
            ImageProvider(iconRes),
            contentDescription = "",
            modifier = GlanceModifier.size(iconSize)
        )
        // A fixed-width spacer keeps the gap because Glance rows offer no spacing parameter of
        // their own.
        Spacer(modifier = GlanceModifier.width(spaceWidth))
        // The text is resolved here from the given context, so a passed context decides the
        // language. ColorProvider gives black in light mode and white in dark mode, so the title
        // stays readable on either widget background.
        Text(
            context.getString(textRes),
            style = TextStyle(
                color = ColorProvider(Color.Black, Color.White),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Start,
                fontFamily = FontFamily.SansSerif
            )
        )
    }
}
