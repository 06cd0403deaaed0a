/*
 * Dismisses the sheet like hideRecordModeSheet, then starts training recording with true only
 * after the hide animation has finished.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideRecordModeSheetAndStart(
    sheetState: SheetState,
    fragment: TrainingRecordingExeWaitFragment
) {
    sheetState.hide()
    fragment.showRecordModeDialogState.value = false
    fragment.startTrainingRecording(true)
}
