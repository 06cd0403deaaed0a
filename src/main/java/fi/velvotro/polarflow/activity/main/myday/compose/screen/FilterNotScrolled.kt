/*
 * Passes on each emitted Int only while userHasScrolled is false, reading the flag again for every
 * value.
 */
package fi.velvotro.polarflow.activity.main.myday.compose.screen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot

fun filterNotScrolled(it: Flow<Int>, userHasScrolled: MutableState<Boolean>): Flow<Int> =
    it.filterNot { userHasScrolled.value }
