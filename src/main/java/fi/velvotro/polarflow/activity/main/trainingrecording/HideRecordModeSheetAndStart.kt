package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.compose.material3.SheetState

internal suspend fun hideRecordModeSheetAndStart(
    sheetState: SheetState,
    fragment: TrainingRecordingExeWaitFragment
) {
    // Same order as hideRecordModeSheet: recording starts only after the sheet is hidden and the
    // flag cleared.
    sheetState.hide()
    fragment.showRecordModeDialog.value = false
    fragment.startRecording(true)
}
