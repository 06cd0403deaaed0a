/*
 * Composes the recording-mode bottom sheet for TrainingRecordingExeWaitFragment. On each
 * composition, showRecordingModeSheet collects the view model's record-offline flow and the
 * preferences' ask-record-mode flow as state, and remembers a sheet state and a composition-scoped
 * coroutine scope. It emits ModalBottomSheet only while fragment.isRecordingModeSheetShown is
 * true. The states, scope and sheet state go to RecordingModeSheetContent, which draws the body.
 * Dismissing runs a remembered lambda that launches a coroutine in the same scope.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.ComposeView
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope

internal class RecordingModeSheet(
    private val fragment: TrainingRecordingExeWaitFragment,
    private val view: ComposeView) : (Composer, Int) -> Unit {

    fun showRecordingModeSheet(composer: Composer, i: Int) {
        // The low two bits of i hold this call's change flags; 2 with a skipping composer means no
        // input changed, so the whole group is skipped and the previous UI kept.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1475689360,
                    i, -1,
                    "fi" + ".polar.polarflow.activity.main.trainingrecording.TrainingRecordingExeWaitFragment" +
                            ".setupRecordingModeBottomSheet.<anonymous>.<anonymous>.<anonymous> (TrainingRecordingExeWaitFragment.kt:952)")
            }
            val viewModel = fragment.viewModel
            val recordOfflineState = SnapshotStateKt.collectAsState(viewModel.getRecordOffline(), null, composer, 0, 1)
            val askRecordModeState = SnapshotStateKt.collectAsState(fragment.trainingRecordingPreferences.getAskRecordMode(), null, composer, 0, 1)
            // true asks for a sheet state that skips the partially expanded position; mask 2
            // leaves the second argument at its default.
            val sheetState = androidx.compose.material3.ModalBottomSheetKt.rememberModalBottomSheetState(true, null, composer, 6, 2)
            // The scope is created once and remembered inside a canceller that cancels it when
            // this call leaves the composition, so coroutines from dismiss or button clicks end
            // with the sheet.
            var scopeHolder = composer.rememberedValue()
            if (scopeHolder == Composer.Empty) {
                val compositionScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                val canceller = CompositionScopedCoroutineScopeCanceller(compositionScope)
                composer.updateRememberedValue(canceller)
                scopeHolder = canceller
            }
            val scope = (scopeHolder as CompositionScopedCoroutineScopeCanceller).coroutineScope
            if (fragment.isRecordingModeSheetShown.value) {
                composer.startReplaceGroup(-1390970485)
                // The dismiss lambda is rebuilt only when the scope, sheet state or fragment
                // instance changes; otherwise the remembered one is reused.
                val changed = composer.changedInstance(scope) or composer.changed(sheetState) or composer.changedInstance(fragment)
                var dismissRequest = composer.rememberedValue()
                if (changed || dismissRequest == Composer.Empty) {
                    dismissRequest = hideSheetAndLaunch(scope, sheetState, fragment)
                    composer.updateRememberedValue(dismissRequest)
                }
                val onDismissRequest = dismissRequest as () -> Unit
                composer.endReplaceGroup()
                // Container and content colours come from the same colors().n() call,
                // ModalSheetTextStyle fills the window-insets argument, and the body is remembered
                // under key -1612362904.
                ModalBottomSheetKt.ModalBottomSheet(
                    onDismissRequest,
                    null,
                    sheetState,
                    0.0F,
                    null,
                    MaterialTheme.getColors(composer, MaterialTheme.`$stable`).n(),
                    MaterialTheme.getColors(composer, MaterialTheme.`$stable`).n(),
                    0.0F,
                    0L,
                    null,
                    ModalSheetTextStyle,
                    null,
                    ComposableLambdaKt.rememberComposableLambda(-1612362904, true,
                        RecordingModeSheetContent(
                            view,
                            recordOfflineState,
                            fragment,
                            scope,
                            sheetState,
                            askRecordModeState
                        ),
                        composer,
                        54
                    ),
                    composer,
                    0,
                    384,
                    2970
                )
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
    override fun invoke(p1: Composer, p2: Int) {
        showRecordingModeSheet(p1, p2)
    }

    /**
     * Each call of the returned lambda launches a new coroutine in scope running the block built
     * from sheetState and fragment; mask 3 leaves context and start at their defaults.
     */
    private fun hideSheetAndLaunch(
        scope: CoroutineScope,
        sheetState: SheetState,
        fragment: TrainingRecordingExeWaitFragment
    ): () -> Unit {
        return {
            BuildersKt.launch(
                scope,
                null,
                null,
                `TrainingRecordingExeWaitFragment$setupRecordingModeBottomSheet$1$1$1$1$1$1`(sheetState, fragment, null),
                3,
                null)
        }
    }
}
