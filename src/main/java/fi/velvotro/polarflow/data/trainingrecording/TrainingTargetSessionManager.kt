/*
 * Holds the latest quick target in a LiveData, exposed read-only, which setQuickTarget replaces.
 */
package fi.velvotro.polarflow.data.trainingrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData

class TrainingTargetSessionManager {

    private val _quickTarget = MutableLiveData<QuickTargetData>()
    val quickTarget: LiveData<QuickTargetData> = _quickTarget

    fun setQuickTarget(data: QuickTargetData) {
        // Setting LiveData.value is only allowed on the main thread, so callers must invoke this
        // from there.
        _quickTarget.value = data
    }
}
