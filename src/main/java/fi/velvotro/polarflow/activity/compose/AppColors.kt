package fi.velvotro.polarflow.activity.compose

import androidx.compose.ui.graphics.Color

/** Named app colours for screens and notification views. Values are the app palette's. */
object AppColors {
    val accentColor = Color(0xFFD10027)
    val secondaryColor = Color(0xFF808080)
    val highlight = Color(0xFFD10027)
    val textColor = Color(0xFF333333)
    val buttonTextColor = Color(0xFFD10027)
    val cardBackgroundColor = Color(0xFFF1F1F1)
    val progressIndicatorColor = Color(0xFFD10027)

    // Recovery grades, from very poor to good.
    val veryPoorColor = Color(0xFFD10027)
    val poorColor = Color(0xFFFF5050)
    val compromisedColor = Color(0xFFFFB030)
    val goodColor = Color(0xFF43DD9E)

    fun textColor() = textColor
    fun contentBackgroundColor() = Color(0xFFF1F1F1)
    fun defaultColorsProvider() = accentColor
}
