package fi.velvotro.polarflow.widgets

import androidx.compose.ui.graphics.Color

/**
 * Colours of the home screen widgets. Each pair gives the colour for the light (day) and the dark
 * (night) system theme; the widgets hand both to Glance, which picks one by the current theme.
 */
object WidgetColors {
    val titleDay = Color(0xFF000000)
    val titleNight = Color(0xFFFFFFFF)
    val secondaryDay = Color(0xFF808080)
    val secondaryNight = Color(0xFFB3B3B3)

    /** The primary (progress) colour of the activity widgets when the caller gives none. */
    fun defaultColor() = Color(0xFF1BB0E8)

    fun backgroundDayColor() = Color(0xFFFFFFFF)
    fun backgroundNightColor() = Color(0xFF000000)

    fun dayTextColor() = Color(0xFF333333)
    fun nightTextColor() = Color(0xFFF1F1F1)
    fun textDay() = Color(0xFF333333)
    fun textNight() = Color(0xFFF1F1F1)
    fun normalTextDay() = Color(0xFF808080)
    fun normalTextNight() = Color(0xFFB3B3B3)
    fun todayTextDay() = Color(0xFF000000)
    fun todayTextNight() = Color(0xFFFFFFFF)

    fun barBackgroundDay() = Color(0xFFF1F1F1)
    fun barBackgroundNight() = Color(0xFF333333)
    fun dividerDay() = Color(0xFFE0E0E0)
    fun dividerNight() = Color(0xFF404040)
    fun lineColorLight() = Color(0xFFE0E0E0)
    fun lineColorDark() = Color(0xFF404040)
}
