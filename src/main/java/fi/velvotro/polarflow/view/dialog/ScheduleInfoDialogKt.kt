/*
 * Builds the two pages of a schedule info pop-up as stateless Compose content. Page one stacks a
 * description text, a pair of icon tiles and a second text; page two shows a tip text above an
 * illustration of day rows with a target card laid on top. The illustration uses ConstraintLayout
 * so the card can overlap the day list instead of taking its own space. The private helpers are
 * only called from within these composables, and no state is held or shared.
 */
@file:JvmName("ScheduleInfoDialogKt")

package fi.velvotro.polarflow.view.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.view.composables.InfoPopUpText
import icons.IconResource

/**
 * Draws two 60dp icon tiles side by side with a 2dp gap. Background is applied before size and
 * padding, so the colour fills the whole 60dp square while the 5dp padding shrinks the white glyph
 * to 50dp.
 */
@Composable
private fun ScheduleImageComponent(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Icon(
            IconResource.Target.Empty(),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .background(color = PolarColors.accentIconBackground())
                .size(60.dp)
                .padding(5.dp)
        )
        Icon(
            IconResource.Target.Chart(),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .background(color = PolarColors.secondaryIconBackground())
                .size(60.dp)
                .padding(5.dp)
        )
    }
}

/**
 * Uses the same 15dp padding and centred alignment as page two, so both pages line up when shown
 * one after the other.
 */
@Composable
public fun SchedulePageOne() {
    Column(modifier = Modifier.padding(15.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        InfoPopUpText(R.string.training_schedule_description)
        ScheduleImageComponent(modifier = Modifier.padding(16.dp))
        InfoPopUpText(R.string.calendar_add_workout)
    }
}

@Composable
public fun SchedulePageTwo() {
    Column(modifier = Modifier.padding(15.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        InfoPopUpText(R.string.training_schedule_tip)
        MovingTargetImageComponent(modifier = Modifier.padding(vertical = 30.dp))
    }
}

/**
 * Builds a full-width white card with an outline border, holding a 55dp icon tile and a bold
 * label. The label colour comes from value and defaults to black.
 */
@Composable
private fun Target(modifier: Modifier = Modifier, value: Color = Color.Black) {
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .background(Color.White)
            .border(1.dp, PolarColors.outlineColor())
    ) {
        Icon(
            IconResource.Target.Figure(),
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier
                .background(color = PolarColors.targetIconBackground())
                .size(55.dp)
                .padding(5.dp)
        )
        Text(
            text = stringResource(R.string.white_text),
            modifier = Modifier.padding(6.dp),
            color = value,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The top row and the day column use the same 20dp end padding, which keeps the rows narrower than
 * the layout on the right.
 */
@Composable
public fun MovingTargetImageComponent(modifier: Modifier = Modifier) {
    ConstraintLayout(modifier.wrapContentSize()) {
        // Destructuring gives one reference for each of the three constrained children.
        val (topRow, dayColumn, target) = createRefs()
        DayRow(
            modifier = Modifier
                .padding(end = 20.dp)
                .constrainAs(topRow) {
                    height = Dimension.wrapContent
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    // The top row's bottom and the column's top link to each other, so the two
                    // form a vertical chain between the parent's top and bottom.
                    bottom.linkTo(dayColumn.top)
                },
            dayNameResId = R.string.non_html_padded_shared_monday,
            dayNumber = 16,
            textColor = PolarColors.targetTextColor()
        )
        Column(
            modifier = Modifier
                .padding(end = 20.dp)
                .constrainAs(dayColumn) {
                    height = Dimension.wrapContent
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(topRow.bottom)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            Divider(
                color = Color.White,
                thickness = 2.dp
            )
            DayRow(
                dayNameResId = R.string.label_skipped,
                dayNumber = 17
            )
            // This 30dp-thick divider acts as a coloured gap band between the day 17 and day 18
            // rows.
            Divider(
                color = PolarColors.dividerColor(),
                thickness = 30.dp
            )
            DayRow(
                dayNameResId = R.string.exercise_overview_selected_heart_rate_zone_sports,
                dayNumber = 18
            )
        }
        // The card is linked only at its top and end. That pins it to the top of the day column
        // and the parent's end, so it is drawn over the rows. The 3dp top and 20dp start padding
        // shift it slightly down and in.
        Target(
            modifier = Modifier
                .padding(start = 20.dp, top = 3.dp)
                .constrainAs(target) {
                    top.linkTo(dayColumn.top)
                    end.linkTo(parent.end)
                }
        )
    }
}

/**
 * Shows the resolved day name, a space and the number, so a name resolving to "Mon" with dayNumber
 * 16 reads "Mon 16". Background comes after fillMaxWidth and before padding, so the surface colour
 * also covers the 5dp padding.
 */
@Composable
private fun DayRow(
    modifier: Modifier = Modifier,
    dayNameResId: Int,
    dayNumber: Int,
    textColor: Color = Color.Black
) {
    Text(
        text = "${stringResource(dayNameResId)} $dayNumber",
        modifier = modifier
            .fillMaxWidth(1f)
            .background(color = PolarColors.surfaceColor())
            .padding(5.dp),
        color = textColor,
        fontSize = 16.sp
    )
}
