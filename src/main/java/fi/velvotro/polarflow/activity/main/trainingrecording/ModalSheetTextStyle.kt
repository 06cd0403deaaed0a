/*
 * Supplies window insets to the modal bottom sheet as a composable function object: invoke
 * forwards to textStyle, which wraps the Q_2.b call for WindowInsets.Companion in a replaceable
 * group and emits trace markers only while composition tracing is on.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

internal object ModalSheetTextStyle : (Composer, Int) -> WindowInsets {
    public fun textStyle(composer: Composer, i: Int): WindowInsets {
        // Opens a replaceable group that must be closed by composer.endReplaceGroup() before the function
        // returns.
        composer.startReplaceGroup(-100614092)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-100614092,
                i, -1,
                "fi" + ".polar.polarflow.activity.main.trainingrecording.TrainingRecordingExeWaitFragment.setupRecordingModeBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrainingRecordingExeWaitFragment.kt:969)")
        }
        val insets = Q_2.b(WindowInsets.Companion, composer, 6)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        composer.endReplaceGroup()
        return insets
    }

    /**
     * RecordingModeSheet passes this object itself as a ModalBottomSheet argument, so Compose
     * calls invoke while composing the sheet.
     */
    override fun invoke(p1: Composer, p2: Int): WindowInsets {
        return textStyle(p1, p2)
    }
}
