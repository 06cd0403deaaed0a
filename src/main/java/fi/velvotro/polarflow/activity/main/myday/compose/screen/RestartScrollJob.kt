/*
 * Restarts a scroll animation by cancelling the job held in the shared reference and storing a new
 * viewModelScope job that animates the list to item 0.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun restartScrollJob(
    indexAndScrollDetails: Pair<Int, Int>,
    job: Ref.ObjectRef<Job?>,
    viewModelScope: CoroutineScope,
    lazyListState: LazyListState
) {
    // Cancelling first means an older animation started through this reference stops instead of
    // running alongside the new one.
    job.element?.cancel()
    job.element = viewModelScope.launch {
        lazyListState.animateScrollToItem(0)
    }
}
