/*
 * Renders a scrollable list of day items from the view state. It keeps the list scrolled to the
 * top while the content settles. screenContent owns a LazyListState and a flag that records
 * whether the user has dragged the list. One effect sets that flag, and another reads it to decide
 * whether to scroll back up. The LazyColumn builds its rows through populateLazyColumn. Each row
 * gets the same list state, so its animation state can depend on the row's index and the current
 * scroll position.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fi.velvotro.polarflow.activity.main.myday.MyDayItemListener
import fi.velvotro.polarflow.activity.main.myday.MyDayViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

internal class MyDayScreenContent(
    private val model: MyDayViewModel,
    private val viewState: State<MyDayViewState>,
    private val animatedItemKeys: Set<Any>,
    private val isScreenVisibleToUser: MutableState<Boolean>,
    private val itemListener: MyDayItemListener,
    private val date: LocalDate,
) {
    /**
     * Reads viewState.value inside the LazyColumn content lambda, so each new list of wrappers
     * rebuilds the rows.
     */
    private fun populateLazyColumn(
        viewState: State<MyDayViewState>,
        lazyListState: LazyListState,
        animatedItemKeys: Set<Any>,
        isScreenVisibleToUser: MutableState<Boolean>,
        itemListener: MyDayItemListener,
        date: LocalDate,
        lazyListScope: LazyListScope,
    ) {
        val list = viewState.value.myDayItemWrappers
        // Each row is keyed by its itemKey, which lets animateItem animate moves rather than
        // replace rows. Compose rejects duplicate keys, so every itemKey must be unique within the
        // list.
        lazyListScope.itemsIndexed(
            items = list,
            key = { _, item -> item.itemKey },
        ) { index, item ->
            Box(
                modifier = Modifier.animateItem(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Recomputed whenever the row recomposes, using the row's current index, the
                // shared scroll state, the animated-key set and the visibility flag.
                val animationState =
                    getAnimationStateForItem(
                        index = index,
                        key = item.itemKey,
                        lazyListState = lazyListState,
                        animatedItemKeys = animatedItemKeys,
                        isScreenVisibleToUser = isScreenVisibleToUser,
                    )

                // The divider info and the top and bottom notifications shape the frame around the
                // item; the trailing lambda supplies the item itself.
                renderDecoratedItem(
                    dividerInfo = item.dividerInfo,
                    topSpacing = item.topNotification,
                    bottomSpacing = item.bottomNotification,
                    lastUpdateListener = itemListener,
                ) {
                    // The glucose graph state comes from the current view state, not from the
                    // row's wrapper.
                    renderMyDayItem(
                        animationState = animationState,
                        item = item,
                        date = date,
                        glucoseGraphState = viewState.value.glucoseGraphState,
                        myDayItemListener = itemListener,
                    )
                }
            }
        }
    }

    @Composable
    fun screenContent() {
        val lazyListState = rememberLazyListState()

        // remember keeps this flag across recompositions; it starts as false each time the screen
        // enters composition.
        val userHasScrolled =
            remember {
                mutableStateOf(false)
            }

        // Remembers that the user has scrolled the list
        LaunchedEffect(lazyListState) {
            // Only a user drag sets the flag, and nothing resets it, so the flag stays set for
            // the lifetime of this composition.
            lazyListState.interactionSource.interactions
                .filter { it is DragInteraction.Start }
                .collect { userHasScrolled.value = true }
        }

        // Stays null until the LiveData delivers its first value.
        val sortingModeChanged by model.sortingModeLive.observeAsState()

        // Brings the list back to the top when the sorting mode or the item count changes,
        // as long as the user has not scrolled it
        LaunchedEffect(Unit) {
            // Once the user has dragged the list, count changes stop arriving here. Sorting-mode
            // changes are not filtered, so they can still cause a scroll.
            val itemCounts =
                snapshotFlow { viewState.value.myDayItemWrappers.size }
                    .filterNot { userHasScrolled.value }
            // Reading the delegated property reads the underlying State, so this flow sees new
            // modes even though the effect starts only once.
            val sortingModes =
                snapshotFlow { sortingModeChanged }
                    .distinctUntilChanged()
            var scrollJob: Job? = null
            // combine emits only after both flows have produced a value. The first pair therefore
            // also scrolls to the top after 100 ms. If the count goes 5, 6, 7 within 100 ms, only
            // (mode, 7) passes the debounce, so the list scrolls once.
            combine(sortingModes, itemCounts, ::Pair)
                .distinctUntilChanged()
                .debounce(100L)
                .collect {
                    // Cancels any scroll animation still running, so two scrolls never compete.
                    scrollJob?.cancel()
                    // Launching the scroll keeps collection from waiting on the animation. The job
                    // belongs to the effect's scope, so it ends when the screen leaves
                    // composition.
                    scrollJob = launch { lazyListState.animateScrollToItem(0) }
                }
        }

        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier,
        ) {
            // this is the LazyColumn's LazyListScope, which receives the rows.
            populateLazyColumn(
                viewState = viewState,
                lazyListState = lazyListState,
                animatedItemKeys = animatedItemKeys,
                isScreenVisibleToUser = isScreenVisibleToUser,
                itemListener = itemListener,
                date = date,
                lazyListScope = this,
            )
        }
    }
}
