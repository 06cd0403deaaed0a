/*
 * Animates the record mode sheet closed, then clears the fragment flag that keeps it shown.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun hideRecordModeSheet(
    sheetState: SheetState,
    fragment: TrainingRecordingExeWaitFragment
) {
    sheetState.hide()
    fragment.showRecordModeDialogState.value = false
}
