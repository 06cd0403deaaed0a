package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.material3.SheetState

internal suspend fun hideRecordModeSheet(
    sheetState: SheetState,
    fragment: TrainingRecordingExeWaitFragment
) {
    // hide() suspends until the sheet animation ends, so the flag is cleared only after the sheet
    // is hidden.
    sheetState.hide()
    fragment.showRecordModeDialog.value = false
}
