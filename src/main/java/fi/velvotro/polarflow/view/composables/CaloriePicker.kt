/*
 * Shows a scrolling calorie picker whose entries run from min to max in fixed steps, and reports
 * the chosen calorie amount, not its index, to the caller. The list of values and its string form
 * are built when the picker first enters composition and are kept in remembered state.
 * CircularPicker shows the strings and calls back with an index. The remembered handler stores
 * that index, then maps it back into the Int list before calling onCaloriesChange. A
 * surface-colored band sits behind the picker, with a kcal unit label beside it in the same
 * column.
 */
package fi.velvotro.polarflow.view.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.AppFontFamily

/**
 * With the defaults the list holds 199 entries, from 50 through 9950, and initialIndex 3 starts
 * the picker on 200.
 */
@Composable
fun CaloriePicker(
    min: Int = 50,
    max: Int = 9950,
    step: Int = 50,
    initialIndex: Int = 3,
    selectedCalorie: Int? = null,
    onCaloriesChange: (Int) -> Unit
) {
    val selectedIndex = remember { mutableStateOf(initialIndex) }
    val calorieList = remember { derivedStateOf { calorieRange(min, max, step) } }
    val calorieStrings = remember { derivedStateOf { calorieList.toStringList() } }
    val items = calorieStrings.getItems()
    // When selectedCalorie is given, it is passed as the picker's start index in place of
    // initialIndex.
    val initialPosition = selectedCalorie ?: initialIndex

    // Keyed on onCaloriesChange, so a new callback from the caller replaces this handler; the
    // index is stored first and then read back to look up the value.
    val onValueChanged: (Int) -> Unit = remember(onCaloriesChange) {
        { index ->
            selectedIndex.setCalorie(index)
            // An index outside the list throws IndexOutOfBoundsException; with the defaults, index
            // 3 gives 200.
            onCaloriesChange(calorieList.getCalorieList()[selectedIndex.readCalorie()])
        }
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // Inside this 124dp box, the 66dp top padding pushes the 88dp surface band down so it lies
        // behind the picker in the overlapping Column.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxWidth()
                .height(124.dp)
                .padding(top = 66.dp)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(88.dp)
                    .background(color = MaterialTheme.colors.surface),
            )
        }

        Column(
            modifier = Modifier
                .height(280.dp)
                .padding(top = 6.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            // Weights of 0.95, 1.1 and 0.95 split the padded 280dp column height among the spacer,
            // the picker and the unit label.
            Spacer(modifier = Modifier.weight(0.95f))

            CircularPicker(
                modifier = Modifier.weight(1.1f),
                items = items,
                startIndex = initialPosition,
                pickerStyle = Alignment.CenterHorizontally,
                label = "quickTargetCalorie",
                itemSelected = onValueChanged,
            )
            Text(
                text = stringResource(R.string.kcal),
                fontFamily = AppFontFamily.fontFamily,
                fontSize = 24.sp,
                modifier = Modifier
                    .weight(0.95f)
                    .padding(horizontal = 8.dp, vertical = 86.dp)
                    .testTag("caloriePickerUnitLabel")
            )
        }
    }
}

private fun MutableState<Int>.readCalorie(): Int = this.value
private fun MutableState<Int>.setCalorie(index: Int) {
    this.value = index
}

private fun calorieRange(min: Int, max: Int, step: Int): List<Int> {
    // The result keeps min plus whole multiples of step up to max, so max is included only when it
    // lands on a step; for example, 50..120 by 50 gives 50 and 100. A step of zero or less throws
    // IllegalArgumentException.
    return IntRange(min, max).step(step).toList()
}

private fun State<List<Int>>.getCalorieList(): List<Int> = this.value

private fun State<List<Int>>.toStringList(): List<String> =
    this.getCalorieList().map { it.toString() }

private fun State<List<String>>.getItems(): List<String> = this.value
