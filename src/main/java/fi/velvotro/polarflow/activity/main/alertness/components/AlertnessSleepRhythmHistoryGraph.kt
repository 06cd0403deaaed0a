/*
 * Renders the sleep-and-internal-rhythm card of the alertness history: a title, the weekly chart
 * and a legend beneath it. The same SleepWeekGraphData feeds both the chart and the legend. Taps
 * on the chart are passed straight through as dates to onDateClick. The legend's no-data entry
 * depends on the data and is not always shown.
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
fun AlertnessSleepRhythmHistoryGraph(data: SleepWeekGraphData, onDateClick: (LocalDate) -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(stringResource(R.string.sleep_and_rhythm_component), color = PolarColors.titleColor(), fontSize = 17.sp)
        alertnessSleepAndInternalRhythm(Modifier.padding(15.dp), data, onDateClick)
        // The no-data legend entry appears if any entry anywhere in detailedSleepData maps to
        // NODATA. An empty list yields false, which hides it.
        SleepRhythmDescription(Modifier.padding(10.dp), data.detailedSleepData.any { it.getSleepDataType() == DetailedSleepDataType.NODATA })
    }
}

@Composable
private fun SleepRhythmDescription(
    modifier: Modifier = Modifier,
    showNoData: Boolean
) {
    DynamicRow(modifier.fillMaxHeight(), 12.dp, 0.dp, 2) {
        SleepDescription()
        SleepGate()
        SleepWindowDescription()
        // Added last, so when it is present it follows the three fixed legend entries.
        if (showNoData) {
            SingleDescriptionBoxWithText(descriptionData = DescriptionData(stringResource(R.string.sleep_no_data), PolarColors.noDataColor()))
        }
    }
}
