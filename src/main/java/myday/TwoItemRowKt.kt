/*
 * Places one or two composable slots side by side in a row with equal width shares. Both slots get
 * the same remembered TwoItemRowState, so each can report its own layout preference and read the
 * combined one.
 */
package myday

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayColumnOrRow

@Composable
fun MyDayTwoItemRow(
    modifier: Modifier = Modifier,
    item1: @Composable (TwoItemRowState) -> Unit,
    item2: @Composable ((TwoItemRowState) -> Unit)? = null,
) {
    // remember keeps this state across recompositions, and both slots start as Row, so the shared
    // result stays Row until a slot sets its value to Column.
    val twoItemCardState = remember {
        TwoItemRowState(
            mutableStateOf(MyDayColumnOrRow.Row),
            mutableStateOf(MyDayColumnOrRow.Row)
        )
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            item1(twoItemCardState)
        }
        // When item2 is null only the first Box is placed, and its weight of 1f lets it fill the
        // whole row.
        item2?.let {
            Box(
                Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                it(twoItemCardState)
            }
        }
    }
}
