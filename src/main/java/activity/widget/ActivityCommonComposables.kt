/*
 * Builds the Glance app-widget content for daily activity: a progress ring beside a header, an
 * optional subheader and the active-time and step figures, plus a bottom row for the large layout.
 * dailyActivityInfo and largeContentBottomRow are the public entry points; they pick the font
 * sizes and pass them to private helpers that draw active time and step counts, while header draws
 * the icon-and-title row. Labels are read from the Context's resources through WidgetStringIds,
 * and colors are day/night ColorProvider pairs, so the text follows the system theme. Tapping the
 * daily block runs the OpenActivityViewForDate callback with today's date and a widget size.
 */
package activity.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import fi.velvotro.polarflow.models.widgetmodels.WidgetSize
import fi.velvotro.polarflow.widgets.OpenActivityViewForDate
import fi.velvotro.polarflow.widgets.WidgetResourceIds
import fi.velvotro.polarflow.widgets.WidgetStringIds
import fi.velvotro.polarflow.widgets.utils.WidgetUtils
import org.joda.time.LocalDate
import fi.velvotro.polarflow.widgets.WidgetColors

/**
 * The ring sits at the left, and the text column fills the rest of the row after a 15 dp gap.
 * showSubheader drives two things: whether the subheader text appears, and whether the click
 * passes WidgetSize.LARGE or MEDIUM to the callback, so both always agree.
 */
@Composable
fun dailyActivityInfo(
    context: Context = LocalContext.current,
    activityPercent: Int,
    hours: Int,
    minutes: Int,
    steps: Int,
    progressColor: Color,
    showSubheader: Boolean
) {
    // These sizes are handed to header, showActiveTime and showStepsDaily so all text in the block
    // scales together.
    val headerFontSize = 18.sp
    val valueFontSize = 16.sp
    val labelFontSize = 14.sp
    // Box stacks its children, so the empty clickable Box declared after the Row lies over the
    // content and takes taps anywhere in its 321 dp square.
    Box(contentAlignment = Alignment.TopStart) {
        Row(verticalAlignment = Alignment.Top) {
            // The percent is passed both as the value and as the label text, for example 65 gives
            // the label "65%".
            circularProgressBar(activityPercent, progressColor, 107.dp, "$activityPercent%")
            Column(
                modifier = GlanceModifier.fillMaxWidth().padding(start = 15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                header(headerFontSize = headerFontSize, modifier = GlanceModifier.fillMaxWidth())
                //vertical spacer
                Spacer(modifier = GlanceModifier.height(15.dp))
                // Shown only for the large variant, matching the LARGE size sent with the click
                // below.
                if (showSubheader) {
                    Text(
                        context.getString(WidgetStringIds.dailyActivitySubheader),
                        modifier = GlanceModifier.fillMaxWidth(),
                        style = TextStyle(
                            color = ColorProvider(WidgetColors.secondaryDay, WidgetColors.secondaryNight),
                            fontSize = labelFontSize,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
                //vertical spacer
                Spacer(modifier = GlanceModifier.height(10.dp))
                Row(modifier = GlanceModifier.fillMaxWidth()) {
                    // defaultWeight lets this column take the spare width, which pushes the steps
                    // column to the right end of the row.
                    Column(
                        modifier = GlanceModifier.defaultWeight(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // hideLabel is false here, so the active-time caption appears under the
                        // hours and minutes.
                        showActiveTime(
                            hours = hours,
                            minutes = minutes,
                            valueFontSize = valueFontSize,
                            labelFontSize = labelFontSize,
                            hideLabel = false
                        )
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        showStepsDaily(
                            steps = steps,
                            valueFontSize = valueFontSize,
                            labelFontSize = labelFontSize
                        )
                    }
                }
            }
        }
        // Click area over the content that opens the activity view for today
        Box(
            modifier = GlanceModifier.clickable(
                actionRunCallback<OpenActivityViewForDate>(
                    actionParametersOf(
                        WidgetUtils.getActivityWidgetDateKey() to LocalDate.now(),
                        WidgetUtils.getActivityWidgetSizeKey() to (if (showSubheader) WidgetSize.LARGE else WidgetSize.MEDIUM)
                    )
                )
            ).size(321.dp)
        ) {}
    }
}

/**
 * Bottom row for the large layout, with a fixed 52 dp height so the row takes the same space
 * whether it shows figures or the empty-state message. Active time is drawn without its caption,
 * and steps use the thousands-grouped format.
 */
@Composable
fun largeContentBottomRow(
    context: Context = LocalContext.current,
    hours: Int,
    minutes: Int,
    steps: Int
) {
    val valueFontSize = 16.sp
    val labelFontSize = 14.sp
    // All values zero: show the empty-state text instead of the figures
    val noActivity = hours == 0 && minutes == 0 && steps == 0
    Row(
        modifier = GlanceModifier.height(52.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The empty state needs all three values at zero; for example 0 h 0 min with 12 steps
        // still shows the figures.
        if (noActivity) {
            Text(
                context.getString(WidgetStringIds.noActivityData), style = TextStyle(
                    color = ColorProvider(WidgetColors.secondaryDay, WidgetColors.secondaryNight),
                    fontSize = labelFontSize,
                    fontWeight = FontWeight.Normal
                )
            )
        } else {
            // Positional arguments follow showActiveTime's parameter order; the final true hides
            // the caption.
            showActiveTime(context, hours, minutes, valueFontSize, labelFontSize, true)
            Column(
                modifier = GlanceModifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                showStepsWeekly(
                    steps = steps,
                    valueFontSize = valueFontSize,
                    labelFontSize = labelFontSize
                )
            }
        }
    }
}

/**
 * Draws hours, hour unit, a 5 dp gap, minutes and minute unit in one row, with values in bold and
 * units in normal weight. Values are printed with toString and are neither padded nor normalized,
 * so hours 1 and minutes 5 show as 1 and 5, not 05.
 */
@Composable
private fun showActiveTime(
    context: Context = LocalContext.current,
    hours: Int,
    minutes: Int,
    valueFontSize: TextUnit,
    labelFontSize: TextUnit,
    hideLabel: Boolean
) {
    Column(
        modifier = GlanceModifier
    ) {
        Row(
            modifier = GlanceModifier
        ) {
            Text(
                hours.toString(), style = TextStyle(
                    color = ColorProvider(Color.Black, Color.White),
                    fontSize = valueFontSize,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                context.getString(WidgetStringIds.hoursUnit),
                style = TextStyle(
                    color = ColorProvider(Color.Black, Color.White),
                    fontSize = labelFontSize,
                    fontWeight = FontWeight.Normal
                )
            )
            //horizontal spacer
            Spacer(modifier = GlanceModifier.width(5.dp))
            Text(
                minutes.toString(), style = TextStyle(
                    color = ColorProvider(Color.Black, Color.White),
                    fontSize = valueFontSize,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                context.getString(WidgetStringIds.minutesUnit),
                style = TextStyle(
                    color = ColorProvider(Color.Black, Color.White),
                    fontSize = labelFontSize,
                    fontWeight = FontWeight.Normal
                )
            )
        }
        // When shown, the caption uses the secondary color to set it apart from the black or white
        // figures.
        if (!hideLabel) {
            Text(context.getString(WidgetStringIds.activeTime), style = TextStyle(
                color = ColorProvider(WidgetColors.secondaryDay, WidgetColors.secondaryNight),
                fontSize = labelFontSize,
                fontWeight = FontWeight.Normal
            ))
        }
    }
}

/**
 * Daily variant: the count is printed without grouping, for example 12345 stays "12345", and the
 * label sits under it in the secondary color.
 */
@Composable
private fun showStepsDaily(
    context: Context = LocalContext.current,
    steps: Int,
    valueFontSize: TextUnit,
    labelFontSize: TextUnit
) {
    Column {
        Text(
            steps.toString(), style = TextStyle(
                color = ColorProvider(Color.Black, Color.White),
                fontSize = valueFontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        Text(
            context.getString(WidgetStringIds.steps), style = TextStyle(
                color = ColorProvider(WidgetColors.secondaryDay, WidgetColors.secondaryNight),
                fontSize = labelFontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Weekly variant: the count and a lowercased label sit side by side, and counts from 1000 up get a
 * space before the last three digits.
 */
@Composable
private fun showStepsWeekly(
    context: Context = LocalContext.current,
    steps: Int,
    valueFontSize: TextUnit,
    labelFontSize: TextUnit
) {
    Row {
        Text(
            if (steps < 1000) {
                steps.toString()
            } else {
                // Only one split is made: 12045 gives 12 and 45, printed as "12 045", while
                // 1234567 gives 1234 and 567, printed as "1234 567".
                val numberOfThousands = steps / 1000
                val thousandsStr = numberOfThousands.toString()
                // %03d keeps the zeros inside the number, so a remainder of 5 prints as "005";
                // String.format uses the default locale.
                val remainder = steps % 1000
                "$thousandsStr ${String.format("%03d", remainder)}"
            }, style = TextStyle(
                color = ColorProvider(Color.Black, Color.White),
                fontSize = valueFontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        //horizontal spacer
        Spacer(modifier = GlanceModifier.width(5.dp))
        // Same string resource as the daily label, lowercased with the default locale to read as a
        // unit after the number.
        Text(
            context.getString(WidgetStringIds.steps).lowercase(), style = TextStyle(
                color = ColorProvider(Color.Black, Color.White),
                fontSize = labelFontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Draws the header icon, a 5 dp gap and the bold title in one row. The caller supplies the
 * modifier; dailyActivityInfo passes fillMaxWidth so the row spans the text column.
 */
@Composable
fun header(
    context: Context = LocalContext.current,
    headerFontSize: TextUnit,
    modifier: GlanceModifier
) {
    Row(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            provider = ImageProvider(WidgetResourceIds.headerIcon),
            contentDescription = ""
        )
        //horizontal spacer
        Spacer(modifier = GlanceModifier.width(5.dp))
        Text(
            context.getString(WidgetStringIds.headerTitle),
            style = TextStyle(
                color = ColorProvider(Color.Black, Color.White),
                fontSize = headerFontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}
