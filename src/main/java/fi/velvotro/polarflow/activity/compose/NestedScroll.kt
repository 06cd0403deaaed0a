/*
 * Provides a modifier that attaches a shared nested-scroll connection to a composable. Horizontal
 * scroll and fling deltas are taken before its children can use them, and vertical deltas pass
 * through.
 */
package fi.velvotro.polarflow.activity.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity

// Consumes the horizontal part of scroll and fling deltas, leaving the vertical part untouched.
private val noScrollConnection = object : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = available.copy(y = 0f)

    override suspend fun onPreFling(available: Velocity): Velocity = available.copy(y = 0f)
}

/**
 * When enabled is false the receiver comes back unchanged, so no connection is attached. The
 * single connection object keeps no state, so every modified element can share it.
 */
fun Modifier.consumeNestedScroll(enabled: Boolean = true): Modifier =
    if (enabled) nestedScroll(noScrollConnection) else this
