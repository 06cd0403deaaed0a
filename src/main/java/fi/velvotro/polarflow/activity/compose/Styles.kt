package fi.velvotro.polarflow.activity.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

// Text styles that screens read by name.

val bodyTextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 16.sp, color = PolarColors.getQuotes())

fun bodyTextStyle() = bodyTextStyle

val captionTextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 12.sp, color = secondaryTextColor)

val linkTextStyle = bodyTextStyle.copy(color = linkTextColor, textDecoration = TextDecoration.Underline)

val warningTextStyle = TextStyle(fontFamily = appFontFamily, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = warningIconTint)

fun headerTextStyle() = TextStyle(fontFamily = appFontFamily, fontSize = 18.sp, fontWeight = FontWeight.Bold)

fun myDayTimestampTextStyle() = TextStyle(fontFamily = appFontFamily, fontSize = 12.sp, color = secondaryTextColor)
