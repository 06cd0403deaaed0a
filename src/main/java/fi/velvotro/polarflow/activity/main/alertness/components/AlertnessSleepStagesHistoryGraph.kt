/*
 * Renders the sleep-stages card of the alertness history: a title, the seven-day stages chart and
 * a colour legend. One SleepWeekGraphData drives both the chart and the legend, and date taps from
 * the chart go unchanged to onDateClick. The legend lists the five stages in a fixed order. It
 * adds a no-data entry only when the displayed week's data calls for it.
 */
package fi.velvotro.polarflow.activity.main.alertness.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.DynamicRow
import fi.velvotro.polarflow.activity.compose.PolarColors
import fi.velvotro.polarflow.data.sleep.getSleepDataType
import fi.velvotro.polarflow.models.alertness.SleepWeekGraphData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType
import org.joda.time.LocalDate

@Composable
fun AlertnessSleepStagesHistoryGraph(data: SleepWeekGraphData, onDateClick: (LocalDate) -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(stringResource(R.string.sleep_stages), color = PolarColors.titleColor(), fontSize = 17.sp)
        Alertness7daysSleepStages(Modifier.padding(15.dp), data, onDateClick)
        SleepStagesDescription(Modifier.padding(10.dp), data)
    }
}

@Composable
private fun SleepStagesDescription(
    modifier: Modifier = Modifier,
    data: SleepWeekGraphData
) {

    // Each stage label is paired with the stage colour of the same position. Reordering this list
    // changes which colour the legend shows for which stage.
    val items = listOf(
        DescriptionData(stringResource(R.string.sleep_stages_fallingAsleep), PolarColors.stageColor1()),
        DescriptionData(stringResource(R.string.sleep_stages_light), PolarColors.stageColor2()),
        DescriptionData(stringResource(R.string.sleep_stages_deep), PolarColors.stageColor3()),
        DescriptionData(stringResource(R.string.sleep_stages_rem), PolarColors.stageColor4()),
        DescriptionData(stringResource(R.string.sleep_stages_wakeup), PolarColors.stageColor5())
    )

    DynamicRow(modifier.fillMaxHeight(), 12.dp) {
        items.forEach { item ->
            SingleDescriptionBoxWithText(descriptionData = item)
        }
        // Only nights within the displayed week are checked for missing data
        if (data.detailedSleepData.filter { it.date.isBefore(data.firstSleepDateOfWeek.plusDays(7)) }.any { it.getSleepDataType() == DetailedSleepDataType.NODATA }) {
            SingleDescriptionBoxWithText(descriptionData = DescriptionData(stringResource(R.string.sleep_no_data), PolarColors.noDataColor()))
        }
    }
}
