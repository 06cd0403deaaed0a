/*
 * Holds the app's fixed colours, its font and its settings switch colours as top-level values,
 * plus PolarColors, which maps many screen-specific names onto thirteen private palette colours.
 * Every colour literal here has 0xFF alpha, so all are fully opaque. Top-level values are built
 * once when the file's class loads, and dividerColor reads PolarColors while doing so. None of
 * these values follows the theme; only PolarColors.current and the local accessors lead to the
 * palette that AppTheme provides.
 */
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
/**
 * Takes the palette's divider, so it equals PolarColors.dividerColor() (0xFF808080). Initialising
 * this file's values also initialises PolarColors.
 */
val dividerColor = PolarColors.getDivider()
/**
 * dialogButtonColor and notificationColor alias accentColor, so changing accentColor recolours
 * both.
 */
val dialogButtonColor = accentColor
val linkTextColor = Color(0xFF009BE0)
val iconBackgroundColor = Color(0xFFF1F1F1)
val iconTintColor = Color(0xFF333333)
val notificationColor = accentColor
val warningIconTint = Color(0xFFFF9933)
val sleepPointColor = Color(0xFF5A25A0)
val graphAxisLabelColor = Color(0xFF808080)
/**
 * GraphLabelColor is an alias of graphAxisLabelColor, so the two cannot differ.
 */
val GraphLabelColor = graphAxisLabelColor
val DefaultPointColor = Color(0xFF333333)
val ActionHubBackgroundColor = Color(0xFFF1F1F1)

/**
 * The same values as the palette's GREEN, GRAY and LRED, copied as literals, so they do not follow
 * changes to PolarColors.
 */
val FeedbackPositiveColor = Color(0xFF43DD9E)
val FeedbackNeutralColor = Color(0xFF808080)
val FeedbackNegativeColor = Color(0xFFFF5050)

// Graph point tints, from the lowest value band (A) to the highest.
val tintA = Color(0xFF0B64A5)
val tintB = Color(0xFF1BB0E8)
val tintC = Color(0xFF43DD9E)
val tintD = Color(0xFFFFB030)
val tintE = Color(0xFFFF5050)
/**
 * tintF has accentColor's value, as does fitnessEliteColor, so the top band of both scales shows
 * in the accent red.
 */
val tintF = Color(0xFFD10027)

// Fitness level bar, from very low to elite.
fun fitnessVeryLowColor() = Color(0xFF5A25A0)
/**
 * Unlike the vals above, each of these functions builds its Color on every call, from a literal.
 */
fun fitnessLowColor() = Color(0xFF145AF9)
fun fitnessFairColor() = Color(0xFF1BB0E8)
fun fitnessModerateColor() = Color(0xFF43DD9E)
fun fitnessGoodColor() = Color(0xFFFFB030)
fun fitnessVeryGoodColor() = Color(0xFFFF5050)
fun fitnessEliteColor() = Color(0xFFD10027)

/** The app's text font (R.font.proxima_nova). */
val appFontFamily = FontFamily(Font(R.font.proxima_nova))

/**
 * Titles use the same family as body text, which holds only the regular proxima_nova font.
 */
fun titleFontFamily() = appFontFamily

/** Switch colours of the settings screens: accent thumb and track when on. */
@Composable
fun settingsSwitchColors(): SwitchColors = SwitchDefaults.colors(
    checkedThumbColor = accentColor,
    checkedTrackColor = accentColor,
)

/**
 * The app palette under the names the screens read. The colours are those of the palette's
 * numbered constants (PolarColors.java); current and the local* accessors give the theme colours
 * that AppTheme provides.
 */
object PolarColors {
    // Every accessor below returns one of these thirteen, so changing one recolours every name
    // mapped to it. For example, changing GRAY changes secondaryColor(), dividerColor(),
    // neutralColor() and several others.
    private val RED = Color(0xFFD10027)
    private val LRED = Color(0xFFFF5050)
    private val ORANGE = Color(0xFFFF9933)
    private val YELLOW = Color(0xFFFFB030)
    private val GREEN = Color(0xFF43DD9E)
    private val BLUE = Color(0xFF009BE0)
    private val DBLUE = Color(0xFF0B64A5)
    private val PURPLE = Color(0xFF5A25A0)
    private val TURQ = Color(0xFF00CBEC)
    private val TEXT = Color(0xFF333333)
    private val GRAY = Color(0xFF808080)
    private val LGRAY = Color(0xFFEAEAEA)
    private val WHITE = Color(0xFFFFFFFF)

    // A @Composable getter, so it can be read only during composition. It returns the colours
    // provided by the nearest AppTheme, or ActivityThemeColors.Light outside one.
    val current: ActivityThemeColors
        @Composable get() = LocalPolarColors.current
    // These accessors all return the CompositionLocal object itself, under different names; none
    // of them reads its current value.
    val localColors get() = LocalPolarColors
    fun localColors() = LocalPolarColors
    val localActivityThemeColors get() = LocalPolarColors
    fun localActivityThemeColors() = LocalPolarColors
    fun localThemeColors() = LocalPolarColors
    fun activityThemeColors() = LocalPolarColors
    // The JvmName gives this getter its own JVM name, because the default
    // getLocalActivityThemeColors would clash with the getter of localActivityThemeColors.
    val LocalActivityThemeColors @JvmName("getLocalActivityThemeColorsUpper") get() = LocalPolarColors

    // Named palette colours of the two ActivityThemeColors sets.
    fun getQuotes() = Color(0xFF333333)
    fun getTurkuaz() = Color(0xFF00CBEC)
    fun getIris() = Color(0xFF5A25A0)
    fun getReflexBlue() = Color(0xFF0B64A5)
    fun getMidnight() = Color(0xFF1B1B1B)
    fun getXp_white() = Color(0xFFF1F1F1)
    fun getXp_black() = Color(0xFF262626)
    fun getError() = Color(0xFFD10027)
    fun getLinen() = Color(0xFFEEEEEE)
    // Source of the top-level dividerColor in this file.
    fun getDivider() = Color(0xFF808080)
    fun getDarkOnBackground() = Color(0xFFF0F0F0)
    fun getDarkSecondary() = Color(0xFF404040)
    fun getDarkSurface() = Color(0xFF1B1B1B)
    fun getDarkOnSurface() = Color(0xFFEEEEEE)
    fun getDarkError() = Color(0xFFFF5050)
    fun getDarkOnPrimary() = Color(0xFF111111)

    fun aboveUsualColor() = LRED
    fun aboveUsualWithFeedbackColor() = ORANGE
    fun accentColor() = RED
    fun accentIconBackground() = LGRAY
    fun activeIndicatorColor() = RED
    fun addedSleepColor() = TURQ
    fun alertnessCurve() = TURQ
    fun averageTextColor() = GRAY
    fun backgroundColor() = LGRAY
    fun backgroundColorInterruptionsMinimized() = LRED
    fun backgroundColorLightMinimized() = BLUE
    fun backgroundColorNoDataMinimized() = LGRAY
    fun backgroundColorRemMinimized() = PURPLE
    fun backgroundColorWakeMinimized() = ORANGE
    fun backgroundDailyTargetBar() = GREEN
    fun backgroundTimelineHint() = LGRAY
    val baselineColor = GRAY
    fun belowUsualColor() = BLUE
    fun betterTrendColor() = GREEN
    fun boostLevelFirst() = GREEN
    fun boostLevels() = GREEN
    fun boostLevelSecond() = YELLOW
    fun boostLevelThird() = ORANGE
    fun buttonBackground() = RED
    fun buttonTextColor() = TEXT
    fun cardIconAccent() = RED
    fun cardIconTint() = TEXT
    val circadianBedColor = PURPLE
    val circadianBedFadeColor = LGRAY
    val circadianBedGradientColor = PURPLE
    fun clearRecognizabilityColor() = GREEN
    fun compromisedRecognizabilityColor() = YELLOW
    val cursorColor = RED
    fun dashedLineColor() = GRAY
    fun defaultHelperLineColor() = GRAY
    fun defaultTrackColor() = LGRAY
    fun dialogBackgroundColor() = LGRAY
    fun dividerColor() = GRAY
    // The JvmName avoids a JVM clash: this property's default getter, getDividerColor(), would
    // have the same signature as the function getDividerColor() below. From Kotlin, the property
    // and the function dividerColor() still coexist.
    val dividerColor: Color @JvmName("dividerColorValue") get() = GRAY
    fun durationTextColor() = GRAY
    fun ecgLineColor() = RED
    fun ecgSecondaryColor() = GRAY
    // @JvmStatic with this JvmName lets Java call PolarColors.getErrorColor() as a static method,
    // without going through the object's instance.
    @JvmStatic val errorColor: Color @JvmName("getErrorColor") get() = RED
    // The My Day notification levels' colours, under the names the Java enum reads them by.
    @JvmStatic val successColor: Color @JvmName("getSuccessColor") get() = GREEN
    @JvmStatic val infoColor: Color @JvmName("getInfoColor") get() = BLUE
    @JvmStatic val warningColor: Color @JvmName("getWarningColor") get() = ORANGE
    fun excellentColor() = GREEN
    fun fairColor() = ORANGE
    fun firstAwardColor() = YELLOW
    fun forecastColor() = TURQ
    fun getDividerColor() = GRAY
    fun gradeExcellentColor() = GREEN
    fun gradeFairColor() = ORANGE
    fun gradeModestColor() = YELLOW
    fun gradeStrongColor() = TURQ
    fun highlightColor() = RED
    // The property compiles to getHighlightColor(), so it does not clash with the function
    // highlightColor() above; both return RED.
    val highlightColor = RED
    fun iconColor() = TEXT
    fun iconTint() = TEXT
    fun iconTintColor() = TEXT
    fun inactiveIndicatorColor() = GRAY
    fun labelTextColor() = TEXT
    fun levelHighColor() = ORANGE
    fun levelLowColor() = BLUE
    fun levelMinimalColor() = PURPLE
    fun levelUnknownColor() = GRAY
    fun levelVeryHighColor() = LRED
    fun levelVeryLowColor() = DBLUE
    fun linkTextColor() = BLUE
    fun modestColor() = YELLOW
    fun negativeFeedbackColor() = RED
    fun neutralColor() = GRAY
    fun noDataColor() = LGRAY
    val notificationBackground = LGRAY
    val notificationContentBackground = LGRAY
    val notificationWarningBackground = ORANGE
    fun orange2() = ORANGE
    fun outlineColor() = GRAY
    fun pagerActive() = RED
    fun pagerBackground() = LGRAY
    fun pagerInactive() = GRAY
    val penaltyColor = RED
    fun positiveFeedbackColor() = GREEN
    fun primaryButtonColor() = RED
    fun primaryText() = TEXT
    fun sameTrendColor() = GRAY
    fun secondaryColor() = GRAY
    fun secondaryIconBackground() = LGRAY
    fun secondAwardColor() = GRAY
    fun selectedContentColor() = WHITE
    fun selectedHighlight() = ORANGE
    fun selectedIndicatorColor() = RED
    fun sleepColor() = PURPLE
    fun sleepDescription() = PURPLE
    fun sleepGate() = PURPLE
    fun sleepGateBase() = PURPLE
    fun sleepGateHighlight() = ORANGE
    fun sleepGateShadow() = GRAY
    fun sleepProgressColor() = PURPLE
    fun sleepWindow() = PURPLE
    fun snackbarBackgroundColor() = LGRAY
    fun stageColor1() = TURQ
    fun stageColor2() = BLUE
    fun stageColor3() = DBLUE
    fun stageColor4() = PURPLE
    fun stageColor5() = ORANGE
    fun strongColor() = TURQ
    fun surfaceColor() = LGRAY
    fun tabIndicator() = RED
    fun tabSelectedContent() = WHITE
    fun targetIconBackground() = LGRAY
    fun targetTextColor() = TEXT
    fun testIconBackground() = LGRAY
    fun testIconTint() = TEXT
    fun textColor() = TEXT
    val textFieldColor = LGRAY
    fun textPrimary() = TEXT
    fun thirdAwardColor() = ORANGE
    fun titleColor() = TEXT
    fun unselectedColor() = GRAY
    fun unselectedIndicatorColor() = GRAY
    fun usualColor() = GREEN
    val validColor = GREEN
    fun weakRecognizabilityColor() = ORANGE
    // The trend set is GREEN for better, GRAY for same and RED for worse.
    fun worseTrendColor() = RED
}
