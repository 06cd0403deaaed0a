package appstate

import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingData
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences

/** The training recording state for callers without injection: the app's recording preferences. */
object AppEventReporter : TrainingRecordingPreferences by TrainingRecordingData(BaseApplication.context)
