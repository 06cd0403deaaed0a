/*
 * Lays out a two-column hours:minutes wheel for choosing a duration, with a surface-coloured band
 * drawn behind the selected row. Each column is a CircularPicker fed zero-padded labels built from
 * the hour range and the stepped minute range. The composable keeps the last selected index of
 * each column. When either column reports a selection, it stores that index and calls onTimeChange
 * with the hour and minute values found at both current indices.
 */
package fi.velvotro.polarflow.view.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.activity.compose.AppFontFamily

@Composable
fun DurationPicker(
    hourMin: Int = 0,
    hourMax: Int = 99,
    minuteStart: Int = 0,
    minuteEnd: Int = 55,
    minuteStep: Int = 5,
    initialHourIndex: Int = 0,
    initialMinuteIndex: Int = 4,
    selectedHour: Int? = null,
    selectedMinute: Int? = null,
    onTimeChange: (Int, Int) -> Unit
) {
    // Both are indices into the lists below, not hour or minute values. The remember has no key,
    // so it seeds them once, and a later selectedHour or selectedMinute does not reset them.
    var hourIndex by remember { mutableIntStateOf(selectedHour ?: initialHourIndex) }
    var minuteIndex by remember { mutableIntStateOf(selectedMinute ?: initialMinuteIndex) }

    // The lambda reads no State, so together with a keyless remember the list is built at first
    // composition and later range arguments are ignored.
    val hours by remember {
        derivedStateOf { (hourMin..hourMax).toList() }
    }
    val hourLabels by remember {
        derivedStateOf { hours.map { it.toString().padStart(2, '0') } }
    }

    val minutes by remember {
        // With the defaults this gives 0, 5, …, 55, which is twelve entries, and the default
        // initialMinuteIndex of 4 lands on 20.
        derivedStateOf { (minuteStart..minuteEnd step minuteStep).toList() }
    }
    val minuteLabels by remember {
        derivedStateOf { minutes.map { it.toString().padStart(2, '0') } }
    }

    // Use selectedHour/selectedMinute if provided, otherwise the initial indices
    val actualHourIndex = selectedHour ?: initialHourIndex
    // These are recomputed on every recomposition, unlike the remembered indices, and are passed
    // as each picker's starting position.
    val actualMinuteIndex = selectedMinute ?: initialMinuteIndex

    // The band is declared before the Row, so it is drawn underneath the pickers.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Highlight band behind the selected row
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(124.dp)
                .padding(top = 66.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp)
                    .background(MaterialTheme.colors.surface)
            )
        }
        Row(
            modifier = Modifier
                .height(280.dp)
                .padding(top = 6.dp)
        ) {
            CircularPicker(
                items = hourLabels,
                startIndex = actualHourIndex,
                modifier = Modifier.weight(1f),
                pickerStyle = Alignment.End,
                label = "quickTargetDurationHours",
                itemSelected = {
                    hourIndex = it
                    onTimeChange(hours.elementAt(hourIndex), minutes.elementAt(minuteIndex))
                }
            )
            Text(
                text = ":",
                modifier = Modifier.padding(start = 8.dp, top = 60.dp, end = 8.dp),
                fontSize = 48.sp,
                fontFamily = AppFontFamily.fontFamily
            )
            Row(modifier = Modifier.weight(1f)) {
                CircularPicker(
                    items = minuteLabels,
                    startIndex = actualMinuteIndex,
                    modifier = Modifier.weight(1f),
                    pickerStyle = Alignment.Start,
                    label = "quickTargetDurationMinutes",
                    itemSelected = {
                        minuteIndex = it
                        onTimeChange(hours.elementAt(hourIndex), minutes.elementAt(minuteIndex))
                    }
                )
                // The unit label takes 1.5 parts of the right half's width, against the minute
                // picker's 1 part, and carries a test tag so tests can find it.
                Text(
                    text = stringResource(2131952308),
                    modifier = Modifier
                        .weight(1.5f)
                        .padding(horizontal = 8.dp, vertical = 86.dp)
                        .testTag("durationPickerUnitLabel"),
                    fontSize = 24.sp,
                    fontFamily = AppFontFamily.fontFamily
                )
            }
        }
    }
}
