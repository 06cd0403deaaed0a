/*
 * Builds the Glance widget pieces for training sessions: cards for the last completed session and
 * for planned sessions, a five-step cardio load bar, a section header and round sport icons. Each
 * card lays out a row of icon and texts, then stacks an empty full-size Box on top whose click
 * runs OpenTrainingViewForDate with the session date, start day of week and a widget size. A sport
 * icon flows from SportIconContainer to SportGlyph to Context.textAsBitmap, which draws the symbol
 * text with a font resource into a Bitmap that Glance shows as an Image. Dates are labelled by
 * DateTime.formatSessionTime relative to today.
 */
package fi.velvotro.polarflow.widgets.composables.training

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.res.ResourcesCompat
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.action.actionParametersOf
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentSize
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.models.widgetmodels.TrainingSessionData
import fi.velvotro.polarflow.models.widgetmodels.TrainingSessionTargetData
import fi.velvotro.polarflow.models.widgetmodels.WidgetSize
import fi.velvotro.polarflow.widgets.OpenTrainingViewForDate
import fi.velvotro.polarflow.widgets.WidgetConstants
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.WidgetStringIds
import fi.velvotro.polarflow.widgets.utils.WidgetUtils
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
import fi.velvotro.polarflow.widgets.WidgetColors

/**
 * Shows cardioLoad as five 8dp squares, where square i is active when i <= cardioLoad. For
 * example, 3 gives three active and two inactive squares, 0 or a negative value gives all
 * inactive, and anything above 5 gives all active. The 4dp spacer and the row are emitted side by
 * side, so the gap lands in whatever column calls this.
 */
@Composable
fun CardioLoadBar(cardioLoad: Int) {
        Spacer(modifier = GlanceModifier.height(4.dp))
        Row(
            modifier = GlanceModifier.wrapContentSize(),
        ) {
            (1..5).map { i ->
                Box(
                    modifier =
                        GlanceModifier
                            .size(8.dp)
                            .background(if (i <= cardioLoad) ImageProvider(WidgetResourceIds.activeBackground) else ImageProvider(WidgetResourceIds.inactiveBackground)),
                    content = {}
                )
                // Spacers go only between squares, so the bar is 5*8 + 4*6 = 64dp wide.
                if (i < 5) {
                    Spacer(modifier = GlanceModifier.width(6.dp))
                }
            }
        }
    }

/**
 * bottomPadding is in dp and is applied inside the row, so the overlay Box below also covers the
 * padded area. isLarge only chooses which WidgetSize is sent with the click action.
 */
@Composable
fun LastSessionCard(startDayOfWeek: StartDayOfWeek, trainingSession: TrainingSessionData, bottomPadding: Int, isLarge: Boolean) {
        Box(
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(
                modifier =
                    GlanceModifier
                        .padding(bottom = bottomPadding.dp)
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // false selects the active background, which sets completed sessions apart from
                // planned ones.
                SportIconContainer(trainingSession.sportId, false)
                Spacer(modifier = GlanceModifier.width(10.dp))
                Column {
                    Row(
                        modifier = GlanceModifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = trainingSession.sportName,
                            modifier = GlanceModifier.wrapContentWidth(),
                            style =
                                TextStyle(
                                    color =
                                        ColorProvider(
                                            day = WidgetColors.titleDay,
                                            night = WidgetColors.titleNight
                                        ),
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily.SansSerif
                                ),
                            maxLines = 1
                        )
                        Spacer(modifier = GlanceModifier.width(8.dp))
                        // includeTime is false, so today and older dates show no clock time.
                        // Tomorrow still does, because that branch ignores the flag.
                        Text(
                            text = trainingSession.date.formatSessionTime(false, LocalContext.current),
                            modifier = GlanceModifier.wrapContentWidth(),
                            style =
                                TextStyle(
                                    color =
                                        ColorProvider(
                                            day = WidgetColors.secondaryDay,
                                            night = WidgetColors.secondaryNight
                                        ),
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily.SansSerif
                                ),
                            maxLines = 1
                        )
                        // fillMaxWidth takes the rest of the row and TextAlign.End pushes the
                        // duration to the far edge, whatever the width of the two texts before it.
                        Text(
                            text = trainingSession.duration,
                            modifier = GlanceModifier.fillMaxWidth(),
                            style =
                                TextStyle(
                                    color =
                                        ColorProvider(
                                            day = WidgetColors.secondaryDay,
                                            night = WidgetColors.secondaryNight
                                        ),
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.End,
                                    fontFamily = FontFamily.SansSerif
                                ),
                            maxLines = 1
                        )
                    }
                    // Sits under the title row inside the same Column, so it lines up with the
                    // sport name rather than with the icon.
                    CardioLoadBar(trainingSession.cardioLoad)
                }
            }
            // Declared after the Row, so it is drawn on top of it and catches taps anywhere on the
            // card. It has no content, so it adds nothing visible.
            Box(
                modifier =
                    GlanceModifier
                        .fillMaxSize()
                        .clickable(
                            actionRunCallback<OpenTrainingViewForDate>(
                                actionParametersOf(
                                    WidgetUtils.getWidgetDateTimeKey() to trainingSession.date,
                                    WidgetUtils.getStartDayOfWeekKey() to startDayOfWeek,
                                    WidgetUtils.getActivityWidgetSizeKey() to
                                        (if (isLarge) WidgetSize.LARGE else WidgetSize.MEDIUM)
                                )
                            )
                        ),
                content = {}
            )
        }
    }

/**
 * A sportId of 0 marks a session with no sport. In that case the icon for code 16 and the target
 * name are shown instead. The icon uses the inactive background. The click always sends
 * WidgetSize.LARGE and also passes sugarId.
 */
@Composable
fun PlannedSessionCard(startDayOfWeek: StartDayOfWeek, trainingSession: TrainingSessionTargetData, bottomPadding: Int) {
        Box(
            contentAlignment = Alignment.CenterStart,
        ) {
            Row(
                modifier =
                    GlanceModifier
                        .padding(bottom = bottomPadding.dp)
                        .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Sessions without a sport fall back to sport id 16
                SportIconContainer(if (trainingSession.sportId != 0) trainingSession.sportId else 16, true)
                Spacer(modifier = GlanceModifier.width(10.dp))
                Column {
                    // Uses the same sportId != 0 test as the icon above, so the icon and the title
                    // switch together.
                    Text(
                        text = if (trainingSession.sportId != 0) trainingSession.sportName else trainingSession.targetName,
                        modifier = GlanceModifier.wrapContentWidth(),
                        style =
                            TextStyle(
                                color =
                                    ColorProvider(
                                        day = WidgetColors.titleDay,
                                        night = WidgetColors.titleNight
                                    ),
                                fontSize = 14.sp,
                                fontFamily = FontFamily.SansSerif
                            ),
                        maxLines = 1
                    )
                    // includeTime is true, so every branch of formatSessionTime except yesterday
                    // shows HH:mm.
                    Text(
                        text = trainingSession.startTime.formatSessionTime(true, LocalContext.current),
                        modifier = GlanceModifier.wrapContentWidth(),
                        style =
                            TextStyle(
                                color =
                                    ColorProvider(
                                        day = WidgetColors.secondaryDay,
                                        night = WidgetColors.secondaryNight
                                    ),
                                fontSize = 14.sp,
                                fontFamily = FontFamily.SansSerif
                            ),
                        maxLines = 1
                    )
                }
            }
            // Unlike LastSessionCard, this action also carries the sugarId key, and its size is
            // fixed rather than taken from a parameter.
            Box(
                modifier =
                    GlanceModifier
                        .fillMaxSize()
                        .clickable(
                            actionRunCallback<OpenTrainingViewForDate>(
                                actionParametersOf(
                                    WidgetUtils.getActivityWidgetSizeKey() to WidgetSize.LARGE,
                                    WidgetUtils.getWidgetDateTimeKey() to trainingSession.startTime,
                                    WidgetUtils.getStartDayOfWeekKey() to startDayOfWeek,
                                    WidgetUtils.getWidgetSugarIdKey() to trainingSession.sugarId
                                )
                            )
                        ),
                content = {}
            )
        }
    }

/**
 * Reads the string through the widget's LocalContext, so stringResId must be a string resource.
 * The 10dp bottom padding spaces the header from the first card.
 */
@Composable
fun SessionTargetHeader(stringResId: Int) {
        Text(
            text = LocalContext.current.getString(stringResId),
            modifier = GlanceModifier.padding(bottom = 10.dp),
            style =
                TextStyle(
                    color =
                        ColorProvider(
                            day = WidgetColors.secondaryDay,
                            night = WidgetColors.secondaryNight
                        ),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.SansSerif
                )
        )
    }

/**
 * Renders the text to a new bitmap on each composition and shows it as an Image. A null
 * contentDescription means accessibility services get no label for it.
 */
@Composable
fun SportGlyph(text: String, textSize: TextUnit, colorProvider: ColorProvider) {
    val context = LocalContext.current
    Image(
        provider =
            ImageProvider(
                bitmap =
                    context.textAsBitmap(
                        text = text,
                        textSize = textSize,
                        colorProvider = colorProvider
                    )
            ),
        contentDescription = null
    )
}

/**
 * A 30dp box holding a 22sp glyph. applySecondaryColor true gives the inactive background and
 * false the active one. The glyph is white in day mode and black at night.
 */
@Composable
fun SportIconContainer(sportId: Int, applySecondaryColor: Boolean) {
    Box(
        contentAlignment = Alignment.Center,
        modifier =
            GlanceModifier
                .size(30.dp)
                .background(if (applySecondaryColor) ImageProvider(WidgetResourceIds.inactiveBackground) else ImageProvider(WidgetResourceIds.activeBackground)),
        content = {
            SportGlyph(WidgetUtils.codeToSymbol(sportId), 22.sp, ColorProvider(day = Color.White, night = Color.Black))
        }
    )
}

/**
 * fontFamily is a font resource id passed to ResourcesCompat.getFont, not a Glance FontFamily. The
 * bitmap is sized to the measured text, so the caller's layout sets where it sits.
 */
fun Context.textAsBitmap(
    text: String,
    textSize: TextUnit,
    colorProvider: ColorProvider,
    fontFamily: Int = WidgetConstants.resourceId,
    displayMetrics: DisplayMetrics = this.resources.displayMetrics
): Bitmap {
    val paint =
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            // Converts the sp value to pixels with the given display metrics, so system font
            // scaling applies. At a scaled density of 3, 22sp becomes 66px.
            this.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.value,
                    displayMetrics
                )
            // Turns the provider into a concrete color for this Context before converting it to an
            // ARGB int for Paint.
            color = (colorProvider.getColor(this@textAsBitmap)).toArgb()
            typeface = ResourcesCompat.getFont(this@textAsBitmap, fontFamily)
        }

    // Define text bounds
    val baseline = -paint.ascent() // ascent is negative
    // Descent is positive and gives the space below the baseline for letters such as g or y.
    val descent = paint.descent()
    // Both width and height are cut down by toInt(). Text must measure at least 1px in each
    // direction, because Bitmap.createBitmap rejects zero sizes.
    val width = paint.measureText(text).toInt()
    // With an ascent of -50 and a descent of 13, baseline is 50 and height is 63. Drawing at y =
    // 50 then fits the full ascent-to-descent range into the bitmap.
    val height = (baseline + descent).toInt()

    // Create bitmap
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    // The Canvas draws straight into the new bitmap's pixels, which start fully transparent.
    val canvas = Canvas(bitmap)

    // Draw text
    canvas.drawText(text, 0f, baseline, paint)

    // A fresh bitmap is made on every call. Nothing here caches or recycles it.
    return bitmap
}

/**
 * Labels a session date by how many calendar days it is from today in the default time zone. For
 * example, a date two days ahead gives -2 and the dd.MM form, with ", HH:mm" added when
 * includeTime is true.
 */
fun DateTime.formatSessionTime(includeTime: Boolean, context: Context): String {
    val date = this
    val now = LocalDate.now()
    // The argument order makes past dates positive and future dates negative. Only the date parts
    // are compared, so 23:59 yesterday still counts as 1.
    val previousDay = Days.daysBetween(date.toLocalDate(), now).days
    return when {
        // Tomorrow always shows HH:mm, whatever includeTime says.
        previousDay == -1 -> context.getString(WidgetStringIds.tomorrow) + " " + date.toString("HH:mm")
        // When includeTime is false, the result ends in a trailing space after the today label.
        previousDay == 0 -> context.getString(WidgetStringIds.today) + " " +
            (if (includeTime) date.toString("HH:mm") else "")
        // Yesterday is returned with no time, even when includeTime is true.
        previousDay == 1 -> context.getString(WidgetStringIds.yesterday)
        else -> date.toString(if (includeTime) "dd.MM, HH:mm" else "dd.MM")
    }
}
