/*
 * Shared base for analysis screens, holding a loaded flag as a StateFlow and two one-shot event
 * streams as SharedFlows. Callers store the mode and query with setDiaryAndQuery before calling
 * openSessionList, which routes the query to one stream inside viewModelScope. The SharedFlows
 * have no replay or buffer, so an event sent while nobody is collecting is dropped.
 */
package fi.velvotro.polarflow.activity.main.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BaseAnalysisViewModel : ViewModel() {

    private val _loaded = MutableStateFlow(false)
    val loaded: StateFlow<Boolean> = _loaded.asStateFlow()

    private val _diaryEvents = MutableSharedFlow<String>()
    val diaryEvents: SharedFlow<String> = _diaryEvents.asSharedFlow()

    private val _sessionEvents = MutableSharedFlow<String>()
    val sessionEvents: SharedFlow<String> = _sessionEvents.asSharedFlow()

    private var diaryMode = false
    private var sessionQuery: String = ""

    fun setDiaryAndQuery(diaryMode: Boolean, sessionQuery: String) {
        this.diaryMode = diaryMode
        this.sessionQuery = sessionQuery
    }

    fun isDiaryMode() = diaryMode

    fun getSessionQuery() = sessionQuery

    fun markLoaded() {
        _loaded.value = true
    }

    // Diary mode sends the query to diaryEvents; otherwise it goes to sessionEvents and the view is marked loaded.
    fun openSessionList() {
        // Emitting is a suspending call, so it runs in a coroutine that ends with the ViewModel;
        // sessionQuery is read when the coroutine runs, not when openSessionList is called.
        viewModelScope.launch {
            if (isDiaryMode()) {
                _diaryEvents.emit(sessionQuery)
            } else {
                _sessionEvents.emit(sessionQuery)
                markLoaded()
            }
        }
    }
}
