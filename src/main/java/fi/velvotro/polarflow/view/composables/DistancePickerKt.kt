/*
 * Shows a distance as two scrolling wheels, a whole part and a fractional part, with the locale's
 * decimal separator between them and a unit label after them. Each wheel's selection is kept as an
 * index in a remembered state. The option lists are built once from the min, max and step
 * arguments. When either wheel reports a new index, its handler stores the index and then maps
 * both stored indices back through the lists, so onDistanceChange receives values, not positions.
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fi.velvotro.polarflow.activity.compose.appFontFamily
import java.text.DecimalFormatSymbols

@Composable
fun DistancePicker(
    minMain: Int = 0,
    maxMain: Int = 999,
    minPartial: Int = 0,
    maxPartial: Int = 9,
    stepPartial: Int = 1,
    initialMain: Int = 2,
    initialPartial: Int = 0,
    isMetric: Boolean = false,
    isMaxValueChangeEnabled: Int? = null,
    descMainUnitRes: Int? = null,
    onDistanceChange: (Int, Int) -> Unit
) {
    // This holds the picker position rather than a distance value; before a selection it holds the
    // picker's start index.
    val mainValue = remember { mutableStateOf(isMaxValueChangeEnabled ?: initialMain) }
    // Like mainValue, this is a position in partialValues, not the partial amount. descMainUnitRes
    // takes priority over initialPartial as the start position.
    val partialValue = remember { mutableStateOf(descMainUnitRes ?: initialPartial) }
    // remember has no keys and derivedStateOf reads no state here, so the list stays fixed from
    // the first composition's minMain and maxMain. If minMain is above maxMain, the list is empty
    // and any selection lookup throws.
    val mainValues = remember { derivedStateOf { createMainRange(minMain, maxMain) } }
    val mainLabels = remember { derivedStateOf { formatMainValues(mainValues) } }
    // Kotlin's step throws on a zero or negative stepPartial. With 0, 9 and a step of 5, the list
    // is [0, 5], so index 1 maps to 5.
    val partialValues = remember { derivedStateOf { createPartialRange(minPartial, maxPartial, stepPartial) } }
    val partialLabels = remember { derivedStateOf { formatPartialValues(partialValues) } }

    // The surface-coloured band is placed first in the outer Box, so it draws behind the picker
    // Row laid over it.
    Box(modifier = Modifier.fillMaxWidth()) {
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
            // Keyed on onDistanceChange, so a new handler is made only when the callback changes.
            // It reads the shared state objects at call time, so it still sees the latest indices.
            val onMainChange = remember(onDistanceChange) {
                { index: Int ->
                    onMainSelected(onDistanceChange, mainValue, mainValues, partialValues, partialValue, index)
                }
            }
            CircularPicker(
                items = readMainList(mainLabels),
                startIndex = isMaxValueChangeEnabled ?: initialMain,
                modifier = Modifier.weight(1f),
                pickerStyle = Alignment.End,
                label = "quickTargetDistanceMainUnit",
                itemSelected = onMainChange
            )
            // DecimalFormatSymbols.getInstance() follows the default locale, so this shows "," or
            // "." to match the user's number format.
            Text(
                text = DecimalFormatSymbols.getInstance().decimalSeparator.toString(),
                modifier = Modifier.padding(start = 8.dp, top = 60.dp, end = 8.dp),
                fontSize = 48.sp,
                fontFamily = appFontFamily
            )
            Row(modifier = Modifier.weight(1f)) {
                val onPartialChange = remember(onDistanceChange) {
                    { index: Int ->
                        onPartialSelected(onDistanceChange, partialValue, mainValues, mainValue, partialValues, index)
                    }
                }
                CircularPicker(
                    items = readPartialList(partialLabels),
                    startIndex = descMainUnitRes ?: initialPartial,
                    modifier = Modifier.weight(0.4f),
                    pickerStyle = Alignment.Start,
                    label = "quickTargetDistancePartialUnit",
                    itemSelected = onPartialChange
                )
                // The unit text depends only on isMetric, and its large weight leaves the partial
                // wheel a narrow column.
                Text(
                    text = stringResource(if (isMetric) 2131952414 else 2131952415),
                    modifier = Modifier
                        .weight(1.5f)
                        .padding(horizontal = 8.dp, vertical = 86.dp)
                        .testTag("distancePickerUnitLabel"),
                    fontSize = 24.sp,
                    fontFamily = appFontFamily
                )
            }
        }
    }
}

private fun onMainSelected(
    onDistanceChange: (Int, Int) -> Unit,
    mainValue: MutableState<Int>,
    mainValues: State<List<Int>>,
    partialValues: State<List<Int>>,
    partialValue: MutableState<Int>,
    index: Int
) {
    // Storing the index first means the lookup below pairs the new main position with the partial
    // position last stored.
    setMainIndex(mainValue, index)
    // Indices become values here: with minMain 1, index 2 yields a main value of 3. An index
    // outside either list throws IndexOutOfBoundsException.
    onDistanceChange(readMainRange(mainValues)[readMainIndex(mainValue)], readPartialRange(partialValues)[readPartialIndex(partialValue)])
}

private fun onPartialSelected(
    onDistanceChange: (Int, Int) -> Unit,
    partialValue: MutableState<Int>,
    mainValues: State<List<Int>>,
    mainValue: MutableState<Int>,
    partialValues: State<List<Int>>,
    index: Int
) {
    // This follows the same order as onMainSelected: the new partial index is stored before both
    // lists are read, so the callback pairs it with the main position currently held.
    setPartialIndex(partialValue, index)
    onDistanceChange(readMainRange(mainValues)[readMainIndex(mainValue)], readPartialRange(partialValues)[readPartialIndex(partialValue)])
}

/**
 * The list holds every integer from minMain to maxMain inclusive, so with minMain 0 each index
 * equals its value.
 */
private fun createMainRange(minMain: Int, maxMain: Int): List<Int> = (minMain..maxMain).toList()

private fun readMainRange(values: State<List<Int>>): List<Int> = values.value

private fun formatMainValues(mainList: State<List<Int>>): List<String> = readMainRange(mainList).map { it.toString() }

private fun createPartialRange(minPartial: Int, maxPartial: Int, stepPartial: Int): List<Int> =
    (minPartial..maxPartial step stepPartial).toList()

private fun readPartialRange(values: State<List<Int>>): List<Int> = values.value

private fun formatPartialValues(partialList: State<List<Int>>): List<String> = readPartialRange(partialList).map { it.toString() }

private fun readMainList(listState: State<List<String>>): List<String> = listState.value

private fun readPartialList(listState: State<List<String>>): List<String> = listState.value

/**
 * These getters and setters only unwrap or write the State, with no bounds checks.
 */
private fun readMainIndex(indexState: MutableState<Int>): Int = indexState.value

private fun readPartialIndex(indexState: MutableState<Int>): Int = indexState.value

private fun setMainIndex(indexState: MutableState<Int>, value: Int) {
    indexState.value = value
}

private fun setPartialIndex(indexState: MutableState<Int>, value: Int) {
    indexState.value = value
}
