/*
 * Holds a Column-or-Row preference for each slot of a two-item row as Compose state, and merges
 * them into one choice.
 */
package myday

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import fi.velvotro.polarflow.activity.main.myday.compose.components.MyDayColumnOrRow

data class TwoItemRowState(
    val item1: MutableState<MyDayColumnOrRow>,
    val item2: MutableState<MyDayColumnOrRow>
) {
    // Column as soon as either item asks for it, otherwise Row.
    @Composable
    fun getColumnOrRow(): MyDayColumnOrRow {
        // Reading both values here during composition means callers recompose when either slot
        // changes its preference.
        return if (item1.value == MyDayColumnOrRow.Column || item2.value == MyDayColumnOrRow.Column) {
            MyDayColumnOrRow.Column
        } else {
            MyDayColumnOrRow.Row
        }
    }
}
