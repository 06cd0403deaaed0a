/*
 * Tracks which sport the user has chosen for a training result and picks the speed or pace title
 * string for it. A sport id can be requested before the sport list has loaded: requestSport stores
 * it, and the list observer registered at construction applies it once the list arrives. Each
 * selected sport is published through a LiveData that screens can observe. The title and pace
 * checks read that LiveData's current value together with the user's unit preference.
 */
package fi.velvotro.polarflow.activity.main.training.trainingresult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.util.SingleSportsList

class SportSelectionViewModel(
    private val userPreferencesObserver: UserPreferencesObserver,
    private val sportListSelector: SingleSportsList
) : ViewModel(), Observer<List<SportReference>> {

    /**
     * Holds the last id passed to requestSport and is kept after use, so every later list emission
     * applies that sport again.
     */
    private var pendingSportId: Int? = null
    private var listLoaded: Boolean = false
    private val selectedSport = MutableLiveData<SportReference>()

    init {
        // observeForever has no lifecycle owner, so this observer stays attached until onCleared
        // removes it.
        sportListSelector.getSportList().observeForever(this)
    }

    private fun loadSport(sportId: Int) {
        val sportReference = sportListSelector.getSportReference(sportId)
        if (sportReference != null) {
            select(sportReference)
        }
    }

    fun select(sportReference: SportReference) {
        // postValue hands the value over to the main thread, so value may still hold the previous
        // sport right after this call.
        selectedSport.postValue(sportReference)
    }

    // Called when the sport list has been loaded; applies a sport requested before that
    override fun onChanged(value: List<SportReference>) {
        listLoaded = true
        pendingSportId?.let {
            loadSport(it)
        }
    }

    override fun onCleared() {
        sportListSelector.getSportList().removeObserver(this)
        super.onCleared()
    }

    fun selectedSportId(): Int {
        // Falls back to 16 while no sport has been posted yet.
        return selectedSport.value?.sportId ?: 16
    }

    fun selectedLiveData(): LiveData<SportReference> {
        return selectedSport
    }

    fun sportTitleResId(): Int {
        return titleResId(isSpeedShownAsPace(), isImperialUnits())
    }

    fun getSportListSelector(): SingleSportsList {
        return sportListSelector
    }

    fun isImperialUnits(): Boolean {
        return userPreferencesObserver.latest().useImperialUnits
    }

    fun isSpeedShownAsPace(): Boolean {
        return selectedSport.value?.sportId?.let { TrainingResultUtils.isSpeedShownAsPace(it.toLong()) } ?: false
    }

    fun requestSport(sportId: Int) {
        pendingSportId = sportId
        if (listLoaded) {
            loadSport(sportId)
        }
    }

    companion object {
        /**
         * Chooses one of four titles from the two flags, for example pace shown with metric units
         * gives the metric pace title.
         */
        fun titleResId(isSpeedShownAsPace: Boolean, isImperial: Boolean): Int {
            return if (isSpeedShownAsPace) {
                if (isImperial) {
                    R.string.sport_list_item_title_pace_imperial
                } else {
                    R.string.sport_list_item_title_pace_metric
                }
            } else {
                if (isImperial) {
                    R.string.sport_list_item_title_speed_imperial
                } else {
                    R.string.sport_list_item_title_speed_metric
                }
            }
        }
    }
}
