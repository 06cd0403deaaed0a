/*
 * Delivers choice-list selections to one caller. Only pairs from ChoiceListActivity.selectionFlow
 * whose first value equals the given id pass through, unwrapped to their integer list, and
 * collection runs in the lifecycle's coroutine scope.
 */
package fi.velvotro.polarflow.activity.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

object ChoiceListActivityResultHelper {

    fun observeResults(lifecycle: Lifecycle, id: Int, observer: (List<Int>) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (ChoiceListActivity.selectionFlow as Flow<Pair<Int, List<Int>>>)
            .filter { it.first == id }
            .map { it.second }
            .onEach(observer)
            .launchIn(lifecycle.coroutineScope)
    }
}
