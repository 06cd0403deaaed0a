/*
 * Renders an endlessly scrolling vertical picker from a list of Int.MAX_VALUE rows, whose text
 * cycles through items by taking the row index modulo the list size. The row just below the first
 * visible one counts as the selection. The list starts with startIndex in that row, each change of
 * the first visible index reports the selection through itemSelected, and tapping a row scrolls it
 * into that slot. Each row reads the shared LazyListState to size its height and font through
 * computeItemScale and to fade through computeItemAlpha. Flings snap to item centers.
 */
package fi.velvotro.polarflow.view.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import fi.velvotro.polarflow.activity.compose.AppFontFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

/**
 * items must not be empty, since indices are taken modulo items.size. minIndex sets the base font
 * size and row height in dp, and maxIndex adds fixed dp to each row. visibleCount divided by
 * minIndex gives the smallest scale, which is 48 / 60 = 0.8 with the defaults.
 */
@OptIn(ExperimentalSnapperApi::class)
@Composable
fun CircularPicker(
    items: List<Any>,
    startIndex: Int = 0,
    modifier: Modifier = Modifier,
    minIndex: Int = 60,
    visibleCount: Int = 48,
    pickerStyle: Alignment.Horizontal = Alignment.CenterHorizontally,
    maxIndex: Int = 4,
    label: String = "unknown",
    itemSelected: (Int) -> Unit
) {
    val defaultSize = visibleCount.toFloat().toInt()
    val extra = visibleCount.toFloat() / minIndex
    // Start in the middle of a very long list so the picker can scroll both ways endlessly
    val normalizedItemsCount = Int.MAX_VALUE / 2
    // Rounds the midpoint down to a multiple of items.size, then subtracts one because the
    // selection is one row below the first visible. Example: with size 10, 1073741823 rounds to
    // 1073741820, and startIndex 5 makes 1073741824 the first visible row, so the next row,
    // 1073741825, maps to 5 mod 10.
    val initialIndex = normalizedItemsCount - (normalizedItemsCount % items.size) + startIndex - 1
    val state = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)

    // Keyed on the first visible index, so it reruns and reports only when a whole row scrolls
    // past, not on every pixel of offset.
    LaunchedEffect(state.firstVisibleItemIndex) {
        val selectedIndex = (state.firstVisibleItemIndex + 1) % items.size
        itemSelected(selectedIndex)
    }

    val scope = rememberCoroutineScope()

    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = PaddingValues(0.dp),
        reverseLayout = false,
        flingBehavior = rememberSnapperFlingBehavior(
            lazyListState = state,
            snapOffsetForItem = SnapOffsets.Center,
            endContentPadding = 0.dp
        )
    ) {
        lazyItems(
            items = items,
            state = state,
            defaultSize = defaultSize,
            extra = extra,
            minIndex = minIndex,
            pickerStyle = pickerStyle,
            visibleCount = visibleCount,
            maxIndex = maxIndex,
            label = label,
            scope = scope
        )
    }
}

private fun LazyListScope.lazyItems(
    items: List<Any>,
    state: LazyListState,
    defaultSize: Int,
    extra: Float,
    minIndex: Int,
    pickerStyle: Alignment.Horizontal,
    visibleCount: Int,
    maxIndex: Int,
    label: String,
    scope: CoroutineScope
) {
    val originalItems = items

    items(Int.MAX_VALUE) { index ->
        val normalizedIndex = index % originalItems.size
        // derivedStateOf makes this row recompose only when the computed alpha changes, not on
        // every scroll frame.
        val itemAlpha by remember {
            derivedStateOf { computeItemAlpha(index, state, defaultSize) }
        }
        val itemScale by remember {
            derivedStateOf { computeItemScale(state, extra, visibleCount, index) }
        }
        val density = LocalDensity.current
        // Height and font size both grow with itemScale. With minIndex 60, maxIndex 4 and scale
        // 0.8, the row is 52 dp tall and the text 48 dp, converted to sp by the current density.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(align = pickerStyle)
                .height((itemScale * minIndex + maxIndex).dp)
                .padding(2.dp),
            contentAlignment = Alignment.Center
        ) {
            val text = originalItems[normalizedIndex].toString()
            Text(
                text = text,
                modifier = Modifier
                    .alpha(itemAlpha)
                    .testTag(label + "CircularPickerValueText?value=" + text)
                    .clickable(onClick = { scrollToItem(scope, state, index) }),
                fontSize = (minIndex.toFloat() * itemScale).dp
                    .let { dp -> with(density) { dp.toSp() } },
                fontFamily = AppFontFamily.fontFamily
            )
        }
    }
}

private fun computeItemScale(
    state: LazyListState,
    extra: Float,
    visibleCount: Int,
    index: Int
): Float {
    // Matches the row one position above this one, so this row's scale follows that neighbour's
    // offset. When that row is not laid out, the minimum scale extra is returned.
    val size = state.layoutInfo.visibleItemsInfo
        .find { it.index + 1 == index }
    val scale = extra
    val obstructionThreshold = visibleCount.toFloat() / 0.5f
    return if (size != null) {
        // Example with visibleCount 48, so a threshold of 96, and extra 0.8: offset 0 gives 1.0,
        // offset 96 gives 0.9, and offset 192 or more gives 0.8.
        1.0f - min(1.0f, abs(size.offset) / obstructionThreshold * 0.5f) * (1.0f - scale)
    } else {
        scale
    }
}

private fun computeItemAlpha(
    index: Int,
    state: LazyListState,
    defaultSize: Int
): Float {
    val distance = index - state.firstVisibleItemIndex
    val extra = state.firstVisibleItemScrollOffset.toFloat()
    // Uses defaultSize when nothing is laid out yet, so the divisions below still have a size.
    val itemSize = state.layoutInfo.visibleItemsInfo
        .firstOrNull()?.size
        ?: defaultSize

    val upGap = 0.8f
    val downGap = 0.8f

    // Distance 1 is the selected row and stays opaque, and distances 2 to 4 get 0.8. The top row
    // fades out and rows past 4 fade in with the scroll offset: with size 100 and offset 30, the
    // top row gets 0.7 and distance 5 gets 0.3.
    val result = when {
        distance < 1 -> min(upGap, 1f - extra / itemSize)
        distance > 4 -> min(downGap, extra / itemSize)
        distance == 1 -> 1.0f
        else -> 0.8f
    }
    // Keeps alpha in range when the offset exceeds the size used, such as the defaultSize
    // fallback.
    return result.coerceIn(0.0f, 1.0f)
}

private fun scrollToItem(
    scope: CoroutineScope,
    state: LazyListState,
    index: Int
) {
    scope.launch {
        // Puts the row before the tapped one first, so the tapped row lands in the selected slot
        // and the LaunchedEffect reports it. The jump is immediate, with no animation.
        state.scrollToItem(index - 1, 0)
    }
}
