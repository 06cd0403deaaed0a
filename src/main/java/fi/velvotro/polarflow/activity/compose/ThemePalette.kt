package fi.velvotro.polarflow.activity.compose

import androidx.compose.ui.graphics.Color

/**
 * The named palette colours that ActivityThemeColors reads (it imports this object under the name
 * PolarColors, whose Java form keeps only numbered constants). Values are taken from those constants.
 */
object ThemePalette {
    fun getQuotes() = Color(0xFF333333)
    fun getTurkuaz() = Color(0xFF00CBEC)
    fun getIris() = Color(0xFF5A25A0)
    fun getReflexBlue() = Color(0xFF0B64A5)
    fun getMidnight() = Color(0xFF1B1B1B)
    fun getXp_white() = Color(0xFFF1F1F1)
    fun getXp_black() = Color(0xFF262626)
    fun getError() = Color(0xFFD10027)
    fun getLinen() = Color(0xFFEEEEEE)
    fun getDivider() = Color(0xFF808080)
    fun getDarkOnBackground() = Color(0xFFF0F0F0)
    fun getDarkSecondary() = Color(0xFF404040)
    fun getDarkSurface() = Color(0xFF1B1B1B)
    fun getDarkOnSurface() = Color(0xFFEEEEEE)
    fun getDarkError() = Color(0xFFFF5050)
    fun getDarkOnPrimary() = Color(0xFF111111)
}
