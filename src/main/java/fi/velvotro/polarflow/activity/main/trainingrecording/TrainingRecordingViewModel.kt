/*
 * Exposes and stores the offline recording preference for the training recording screen.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording

import androidx.lifecycle.ViewModel
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences

class TrainingRecordingViewModel(private val preferences: TrainingRecordingPreferences) : ViewModel() {
    /**
     * Read once at construction; setRecordOffline writes to preferences without replacing this
     * field.
     */
    private val recordOffline = preferences.recordOffline

    fun getRecordOffline() = recordOffline

    fun setRecordOffline(recordOffline: Boolean) {
        preferences.setRecordOffline(recordOffline)
    }
}
