package fi.velvotro.polarflow.activity.compose

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import fi.velvotro.polarflow.R

// Fixed colours that screens read by name. Values are the app palette's (see PolarColors).

val accentColor = Color(0xFFD10027)
val secondaryColor = Color(0xFF808080)
val secondaryTextColor = Color(0xFF808080)
val dividerColor = ThemePalette.getDivider()
val dialogButtonColor = accentColor
val linkTextColor = Color(0xFF009BE0)
val iconBackgroundColor = Color(0xFFF1F1F1)
val iconTintColor = Color(0xFF333333)
val notificationColor = accentColor
val warningIconTint = Color(0xFFFF9933)
val sleepPointColor = Color(0xFF5A25A0)
val graphAxisLabelColor = Color(0xFF808080)
val GraphLabelColor = graphAxisLabelColor
val DefaultPointColor = Color(0xFF333333)
val ActionHubBackgroundColor = Color(0xFFF1F1F1)

val FeedbackPositiveColor = Color(0xFF43DD9E)
val FeedbackNeutralColor = Color(0xFF808080)
val FeedbackNegativeColor = Color(0xFFFF5050)

// Graph point tints, from the lowest value band (A) to the highest.
val tintA = Color(0xFF0B64A5)
val tintB = Color(0xFF1BB0E8)
val tintC = Color(0xFF43DD9E)
val tintD = Color(0xFFFFB030)
val tintE = Color(0xFFFF5050)
val tintF = Color(0xFFD10027)

// Fitness level bar, from very low to elite.
fun fitnessVeryLowColor() = Color(0xFF5A25A0)
fun fitnessLowColor() = Color(0xFF145AF9)
fun fitnessFairColor() = Color(0xFF1BB0E8)
fun fitnessModerateColor() = Color(0xFF43DD9E)
fun fitnessGoodColor() = Color(0xFFFFB030)
fun fitnessVeryGoodColor() = Color(0xFFFF5050)
fun fitnessEliteColor() = Color(0xFFD10027)

/** The app's text font (R.font.proxima_nova). */
val appFontFamily = FontFamily(Font(R.font.proxima_nova))

fun titleFontFamily() = appFontFamily

/** Switch colours of the settings screens: accent thumb and track when on. */
@Composable
fun settingsSwitchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = accentColor,
    checkedTrackColor = accentColor,
)
