/*
 * Gives cardio-load view models two repositories and two untyped LiveData holders, each exposed
 * read-only and writable; both getters of a pair return the same instance, so values set through
 * mutableLoads or mutableSummary reach observers of loads or summary.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository

abstract class BaseCardioLoadViewModel(
    val cardioLoadRepository: CardioLoadRepository,
    val trainingSessionRepository: TrainingSessionRepository
) : ViewModel() {
    private var loadsData = MutableLiveData<Any>()
    val loads: LiveData<Any> get() = loadsData
    val mutableLoads: MutableLiveData<Any> get() = loadsData

    private var summaryData = MutableLiveData<Any>()
    val summary: LiveData<Any> get() = summaryData
    val mutableSummary: MutableLiveData<Any> get() = summaryData
}
