/*
 * Renders the hover card for one alertness period: a bold header, a level description with its
 * color, and the period's start–end time range. AlertnessInfoHoverContent turns AlertnessLevelData
 * into AlertnessInfoData through rememberInfoData, then hands it to InfoCardContent for layout.
 * rememberInfoData picks the header by whether the level is SLEEP. It maps the level to a
 * localized label, or for sleep to the period's length, and formats both endpoints with the app's
 * date formatter.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import timeutil.AppComponent
import components.ComponentResolver
import fi.velvotro.polarflow.activity.main.alertness.components.utils.AlertnessColors
import fi.velvotro.polarflow.activity.main.sleep.view.SleepGraphDrawer
import fi.velvotro.polarflow.models.alertness.AlertnessLevel
import fi.velvotro.polarflow.models.alertness.AlertnessLevelData
import fi.velvotro.polarflow.view.composables.AutoSizableText
import org.joda.time.Seconds

@Composable
internal fun AlertnessInfoHoverContent(
    modifier: Modifier = Modifier,
    alertnessLevelData: AlertnessLevelData
) {
    InfoCardContent(modifier, rememberInfoData(alertnessLevelData))
}

@Composable
private fun InfoCardContent(modifier: Modifier, infoData: AlertnessInfoData) {
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.surface)
            .padding(bottom = 2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header slot gets weight 0.8 against the body's 1.4, so it takes 0.8/2.2, about 36%, of
        // the column height left after padding; unbounded wrapContentHeight lets a two-line header
        // grow past that slot while staying pinned to its bottom edge.
        Box(
            modifier = Modifier
                .weight(0.8f)
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Bottom, unbounded = true)
                .padding(bottom = 4.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            Text(
                text = infoData.header,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp,
                maxLines = 2
            )
        }

        // Body slot with the remaining 1.4 share; SpaceEvenly spreads the description row and the
        // time range across it.
        Column(
            modifier = Modifier
                .weight(1.4f)
                .padding(top = 2.dp, bottom = 2.dp),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SingleDescriptionBoxWithText(
                descriptionData = infoData.descriptionData,
                textSize = 13.sp,
                fontFamily = FontWeight.Bold,
                size = DpSize(15.dp, 20.dp)
            )
            // Text size shrinks from 12sp toward 8sp so a long formatted time range can still fit
            // the card width.
            AutoSizableText(
                text = infoData.timeFrame,
                color = MaterialTheme.colors.onSurface,
                maxTextSize = 12.sp,
                minTextSize = 8.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
        }
    }
}

@Composable
private fun rememberInfoData(data: AlertnessLevelData): AlertnessInfoData {
    val context = LocalContext.current.applicationContext
    // The formatter is looked up only once and kept across recompositions, since remember has no
    // keys.
    val appComponent = remember {
        ComponentResolver.findComponent(context, AppComponent::class.java).dateFormatter()
    }
    // Only SLEEP periods get the sleep title; every other level, UNKNOWN included, is headed as an
    // alert period.
    val timeName = if (data.alertnessLevel == AlertnessLevel.SLEEP) stringResource(id = 2131954612 /* R.string.general_sleep */) else stringResource(id = 2131952063 /* R.string.alertness_widget_alert_period */)
    val alertnessLevel = data.alertnessLevel
    val description = when (alertnessLevel) {
        // UNKNOWN gets empty description text but still passes through levelColor below.
        AlertnessLevel.UNKNOWN -> ""
        AlertnessLevel.MINIMAL -> stringResource(id = 2131952066 /* R.string.alertness_widget_alertness_level_minimal */)
        AlertnessLevel.VERY_LOW -> stringResource(id = 2131952068 /* R.string.alertness_widget_alertness_level_very_low */)
        AlertnessLevel.LOW -> stringResource(id = 2131952065 /* R.string.alertness_widget_alertness_level_low */)
        AlertnessLevel.HIGH -> stringResource(id = 2131952064 /* R.string.alertness_widget_alertness_level_high */)
        AlertnessLevel.VERY_HIGH -> stringResource(id = 2131952067 /* R.string.alertness_widget_alertness_level_very_high */)
        // Duration comes from whole seconds between start and end; for example, 27000 seconds
        // split by toHoursMinutes into 7 and 30 would read "7" plus hour unit, a space, then "30"
        // plus minute unit.
        AlertnessLevel.SLEEP -> {
            // Sleep period length shown as "<hours><unit> <minutes><unit>"
            val hoursMinutes = SleepGraphDrawer.toHoursMinutes(Seconds.secondsBetween(data.startTime, data.endTime).seconds)
            (hoursMinutes.first.toString() + stringResource(id = 2131955277 /* R.string.general_hour_unit */)) + " " + (hoursMinutes.second.toString() + stringResource(id = 2131955284 /* R.string.general_min_unit */))
        }
    }
    val descriptionData = DescriptionData(description, AlertnessColors.levelColor(alertnessLevel))
    // Both endpoints pass through the same formatter, joined with " - ".
    val timeFrame = appComponent.formatTime(data.startTime) + " - " + appComponent.formatTime(data.endTime)
    // Keyed on data, so the cached AlertnessInfoData is returned until data changes; the strings
    // built above on later recompositions with equal data go unused.
    return remember(data) { AlertnessInfoData(header = timeName, descriptionData = descriptionData, timeFrame = timeFrame) }
}
