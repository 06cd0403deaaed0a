/*
 * Holds the state of a phased training session target while it is being built, publishes it to the
 * UI through LiveData, and saves it either as a dated target or as a favourite. The mode is chosen
 * once in init from the saved state, and it decides both which repository createTarget writes to
 * and whether the start-time setters do anything. Phase setters change a PhaseTargetData inside
 * the shared phases list in place and then re-post that list so observers notice. The edit
 * channels and the goal and intensity caches mirror one phase at a time, and startEditingPhase
 * fills them, so it should run before the goal-type and intensity toggles.
 */
package fi.velvotro.polarflow.activity.main.trainingsessiontarget

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.favourite.FavouriteRepository
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseRepeatData.Companion.getMaxAllowedRepeatCount
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseRepeatData.Companion.getRepeatByJumpFromIndex
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseRepeatData.Companion.getRepeatsFromPhasesData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseGoalType
import fi.velvotro.polarflow.models.trainingsessiontarget.PhaseTargetData.PhaseIntensityType
import fi.velvotro.polarflow.models.trainingsessiontarget.PhasedTrainingSessionTargetData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * targetUiUtils is used only in init to seed the default phases; savedStateHandle is read only in
 * init to choose the mode and the proposed date.
 */
class PhasedTrainingSessionTargetViewModel(
    private val targetRepository: TrainingSessionTargetRepository,
    private val favouriteRepository: FavouriteRepository,
    private val preferencesRepository: UserPreferencesRepository,
    targetUiUtils: PhasedTargetDefaults,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A ProposedStartDateTarget means a dated target, and the start date and time setters work. A
     * PhaseTargetNone means a favourite: those setters return false and startTime is never posted.
     */
    private val targetMode: TrainingSessionTargetState

    private val mutableTargetName: MutableLiveData<String> = MutableLiveData()
    /**
     * Exposed as MutableLiveData so the view can write the name directly; createTargetData reads
     * it back with an empty-string fallback.
     */
    val targetName: MutableLiveData<String>
        get() = mutableTargetName

    // Target time elements
    private val mutableStartTime: MutableLiveData<DateTime> = MutableLiveData()
    val startTime: LiveData<DateTime> = mutableStartTime

    // Sport channels
    private val mutableSport: MutableLiveData<SportReference> = MutableLiveData()
    val sport: LiveData<SportReference> = mutableSport

    // Phase channels
    private val mutablePhases: MutableLiveData<List<PhaseTargetData>> = MutableLiveData()
    val phases: LiveData<List<PhaseTargetData>> = mutablePhases

    // Description
    private val mutableDescription: MutableLiveData<String> = MutableLiveData()
    val description: MutableLiveData<String>
        get() = mutableDescription

    // Phase edit channels
    private val mutablePhaseName: MutableLiveData<String> = MutableLiveData()
    val phaseName: MutableLiveData<String>
        get() = mutablePhaseName
    private val mutablePhaseGoal: MutableLiveData<PhaseTargetData.PhaseGoal> = MutableLiveData()
    val phaseGoal: LiveData<PhaseTargetData.PhaseGoal> = mutablePhaseGoal
    private val mutablePhaseIntensity: MutableLiveData<PhaseTargetData.PhaseIntensity> =
        MutableLiveData()
    val phaseIntensity: LiveData<PhaseTargetData.PhaseIntensity> = mutablePhaseIntensity
    private val mutablePhaseChangeType: MutableLiveData<PhaseTargetData.PhaseChangeType> =
        MutableLiveData()
    val phaseChangeType: LiveData<PhaseTargetData.PhaseChangeType> = mutablePhaseChangeType
    private val mutableRepeatCount: MutableLiveData<Int> = MutableLiveData()
    val repeatCount: LiveData<Int> = mutableRepeatCount

    // Caches for edited goals and intensity
    private var durationGoalCache: PhaseTargetData.PhaseGoal? = null
    private var distanceGoalCache: PhaseTargetData.PhaseGoal? = null
    private var intensityCache: PhaseTargetData.PhaseIntensity? = null

    private val mutableImperial: MutableLiveData<Boolean> = MutableLiveData()
    val imperial: LiveData<Boolean>
        get() = mutableImperial

    init {
        val isCreateFavouriteMode = savedStateHandle.get<Boolean>(
            "extra_create_favourite_mode"
        )
        targetMode = if (isCreateFavouriteMode == true) {
            Logger.debug("PhasedTrainingSessionTargetViewModel", "Creation of new favourite target")
            PhaseTargetNone.instance
        } else {
            val startDateString = savedStateHandle.get<String>(
                "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING"
            )
            // A missing date string falls back to today; when present it is parsed by Joda's
            // LocalDate constructor.
            val startDate = startDateString?.let { LocalDate(it) } ?: LocalDate.now()
            Logger.debug("PhasedTrainingSessionTargetViewModel", "Creation of new target with proposed start time $startDate")
            ProposedStartDateTarget(startDate)
        }
        // The start time needs a repository lookup, so it is computed on IO and posted. Until it
        // arrives, startTime is null and createTargetData falls back to the current time.
        if (targetMode is ProposedStartDateTarget) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val startDate = targetMode.proposedTargetStartDate
                    mutableStartTime.postValue(decideStartTime(startDate))
                }
            }
        }
        // Set synchronously so phases is never null once construction finishes.
        mutablePhases.value = targetUiUtils.createDefaultPhases()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                mutableImperial.postValue(preferencesRepository.isImperial())
            }
        }
    }

    private suspend fun createTargetInRepository(): CreateTargetResult {
        return targetRepository.createTarget(
            createTargetData()
        )
    }

    private suspend fun createFavouriteInRepository(): CreateTargetResult {
        return favouriteRepository.createFavouriteFromTst(
            createTargetData()
        )
    }

    /**
     * Any value not yet set falls back: now for the start, empty name and description, a null
     * sport id, and a single PhaseTargetData() when there is no phase list.
     */
    private fun createTargetData(): PhasedTrainingSessionTargetData {
        return PhasedTrainingSessionTargetData(
            Long.MIN_VALUE,
            startTime.value ?: DateTime.now(),
            targetName.value ?: "",
            description.value ?: "",
            emptyList(),
            sport.value?.sportId,
            phases.value ?: listOf(PhaseTargetData())
        )
    }

    /**
     * Asks the repository for a free slot near the default start proposed by PhasedTargetDefaults;
     * if the repository throws IllegalStateException, the default is used unchanged.
     */
    private suspend fun decideStartTime(startDate: LocalDate): DateTime {
        val defaultDateTime = PhasedTargetDefaults.proposedStartDateTime(
            startDate
        )
        return try {
            targetRepository.findAvailableStartTimeSlot(defaultDateTime)
        } catch (e: java.lang.IllegalStateException) {
            defaultDateTime
        }
    }

    private fun findPhase(phaseId: Int): PhaseTargetData? {
        return phases.value?.find { phaseId == it.phaseId }
    }

    /**
     * Returns the phases from the 1-based nextPhaseJumpIndex up to and including the given phase.
     * For example, a phase at index 3 with nextPhaseJumpIndex 2 gives subList(1, 4), which is the
     * phases at indexes 1, 2 and 3. The result is a view on the live list, and the jump index must
     * lie between 1 and the phase's position plus one.
     */
    private fun getRepeatedPhases(phaseId: Int): List<PhaseTargetData>? {
        val remainingPhases = phases.value ?: return null
        val phase = remainingPhases.find { phaseId == it.phaseId } ?: return null
        return remainingPhases.subList(
            phase.nextPhaseJumpIndex - 1, /*fromIndex*/
            remainingPhases.indexOf(phase) + 1 /*toIndex*/
        )
    }

    /**
     * Re-posts the same list instance so observers are notified after in-place edits. Because
     * postValue is used, delivery happens later on the main thread.
     */
    private fun refreshPhases() {
        mutablePhases.postValue(mutablePhases.value)
    }

    /**
     * Runs on IO and writes to the target repository or the favourite repository, depending on the
     * mode fixed in init.
     */
    suspend fun createTarget(): CreateTargetResult {
        return withContext(Dispatchers.IO) {
            when (targetMode) {
                is ProposedStartDateTarget -> createTargetInRepository()
                is PhaseTargetNone -> createFavouriteInRepository()
            }
        }
    }

    /**
     * Turns the phase's list index into a 1-based position and looks up a repeat through
     * getRepeatByJumpFromIndex, using the repeats derived from the phases. An unknown id gives
     * indexOfFirst −1, so position 0 is looked up. If no repeat is found, or there are no phases,
     * the result is 99.
     */
    fun getMaxRepeatCount(phaseId: Int): Int {
        val phases = mutablePhases.value ?: return 99
        val phaseIndex = phases.indexOfFirst {
            phaseId == it.phaseId
        }
        getRepeatByJumpFromIndex((phaseIndex + 1), getRepeatsFromPhasesData(phases))?.let {
            return getMaxAllowedRepeatCount(
                it,
                phases
            )
        }
        return 99
    }

    fun setPhaseChangeType(phaseId: Int, changeType: PhaseTargetData.PhaseChangeType) {
        findPhase(phaseId)?.apply {
            phaseChangeType = changeType
            mutablePhaseChangeType.value = phaseChangeType
            refreshPhases()
        }
    }

    /**
     * Unlike the setters, which quietly ignore an unknown id, this throws. It must run before the
     * toggles so that the caches hold this phase's values.
     */
    fun startEditingPhase(phaseId: Int) {
        val phase = findPhase(
            phaseId
        ) ?: throw IllegalStateException("Phase edit attempt for non existing phase")
        mutablePhaseName.value = phase.phaseName

        // Fill the caches and set the view model fields to editing defaults
        when (phase.phaseGoal) {
            is PhaseTargetData.PhaseGoalDuration -> {
                durationGoalCache = phase.phaseGoal
                distanceGoalCache = PhaseTargetData.PhaseGoalDistance()
            }
            is PhaseTargetData.PhaseGoalDistance -> {
                distanceGoalCache = phase.phaseGoal
                durationGoalCache = PhaseTargetData.PhaseGoalDuration()
            }
        }
        mutablePhaseGoal.value = phase.phaseGoal
        // A free intensity is not cached; a default PhaseIntensity() is cached in its place, and
        // setPhaseIntensityEnabled applies it when intensity is turned on.
        intensityCache = if (phase.phaseIntensity.phaseIntensityType == PhaseIntensityType.PHASE_INTENSITY_FREE) {
            PhaseTargetData.PhaseIntensity()
        } else {
            phase.phaseIntensity
        }
        mutablePhaseIntensity.value = phase.phaseIntensity
        mutablePhaseChangeType.value = phase.phaseChangeType
        mutableRepeatCount.value = phase.repeatCount
    }

    /**
     * Also updates the matching cache, so switching the goal type away and back keeps the value
     * just entered.
     */
    fun setPhaseGoal(phaseId: Int, phaseGoal: PhaseTargetData.PhaseGoal) {
        findPhase(phaseId)?.apply {
            when (phaseGoal) {
                is PhaseTargetData.PhaseGoalDuration -> {
                    durationGoalCache = phaseGoal
                    this.phaseGoal = phaseGoal
                }
                is PhaseTargetData.PhaseGoalDistance -> {
                    distanceGoalCache = phaseGoal
                    this.phaseGoal = phaseGoal
                }
            }
            mutablePhaseGoal.value = this.phaseGoal
            refreshPhases()
        }
    }

    /**
     * If the matching cache is still null because startEditingPhase was not called, the goal stays
     * as it is but is still re-emitted.
     */
    fun setPhaseGoalType(phaseId: Int, phaseGoalType: PhaseGoalType) {
        findPhase(phaseId)?.apply {
            when (phaseGoalType) {
                PhaseGoalType.PHASE_GOAL_DURATION -> {
                    durationGoalCache?.let { this.phaseGoal = it }
                }
                PhaseGoalType.PHASE_GOAL_DISTANCE -> {
                    distanceGoalCache?.let { this.phaseGoal = it }
                }
            }
            mutablePhaseGoal.value = this.phaseGoal
            refreshPhases()
        }
    }

    /**
     * Disabling keeps the current intensity in the cache and then sets it to free; enabling
     * applies the cached intensity, or keeps the current one if the cache is null.
     */
    fun setPhaseIntensityEnabled(phaseId: Int, isEnabled: Boolean) {
        val targetPhase = findPhase(phaseId)
        targetPhase?.let {
            if (isEnabled) {
                intensityCache?.let {
                    targetPhase.phaseIntensity = it
                }
                mutablePhaseIntensity.value = targetPhase.phaseIntensity
            } else {
                intensityCache = targetPhase.phaseIntensity
                targetPhase.phaseIntensity = PhaseTargetData.PhaseIntensity(PhaseIntensityType.PHASE_INTENSITY_FREE)
                mutablePhaseIntensity.value = targetPhase.phaseIntensity
            }
            refreshPhases()
        }
    }

    /**
     * Builds a new PhaseIntensity instead of changing the old one, and skips the emit when both
     * limits are unchanged, so repeated identical input notifies no one.
     */
    fun setIntensityLimits(phaseId: Int, lower: Int, higher: Int) {
        findPhase(phaseId)?.apply {
            if (phaseIntensity.intensityLimitLower != lower || phaseIntensity.intensityLimitHigher != higher) {
                phaseIntensity = PhaseTargetData.PhaseIntensity(phaseIntensity.phaseIntensityType, lower, higher)
                mutablePhaseIntensity.value = phaseIntensity
                refreshPhases()
            }
        }
    }

    fun setPhaseIntensityType(phaseId: Int, phaseIntensityType: PhaseIntensityType) {
        findPhase(phaseId)?.apply {
            if (phaseIntensity.phaseIntensityType != phaseIntensityType) {
                phaseIntensity =
                    PhaseTargetData.PhaseIntensity(phaseIntensityType, phaseIntensity.intensityLimitLower, phaseIntensity.intensityLimitHigher)
                mutablePhaseIntensity.value = phaseIntensity
                refreshPhases()
            }
        }
    }

    /**
     * Only the phase list is refreshed; the phaseName edit channel is not updated here.
     */
    fun setPhaseName(phaseId: Int, name: Editable) {
        findPhase(phaseId)?.apply {
            phaseName = name.toString()
            refreshPhases()
        }
    }

    /**
     * Writes the same count to every phase in the repeated range from getRepeatedPhases, so all
     * members of a repeat stay in step.
     */
    fun setRepeatCount(phaseId: Int, count: Int) {
        getRepeatedPhases(phaseId)?.let { phases ->
            phases.forEach {
                it.repeatCount = count
            }
            mutableRepeatCount.value = count
            refreshPhases()
        }
    }

    fun setSport(sport: SportReference) {
        mutableSport.value = sport
    }

    /**
     * Keeps the current time of day and replaces the date. With no start time yet, the result is
     * the current moment and the given date is not used. A result in the past is rejected with
     * false and leaves the value unchanged.
     */
    fun setStartDate(startDate: LocalDate): Boolean {
        if (targetMode is ProposedStartDateTarget) {
            val newStartDate = startTime.value?.withDate(startDate)
                ?: DateTime.now()
            if (newStartDate.isBefore(DateTime.now())) {
                return false
            } else {
                mutableStartTime.value = newStartDate
            }
            return true
        }
        return false
    }

    /**
     * Keeps the date and sets seconds and millis to zero; for example, 7 and 30 give 07:30:00.000
     * on the current start day. Past results return false, and in favourite mode the call always
     * returns false.
     */
    fun setStartTime(hourOfDay: Int, minute: Int): Boolean {
        if (targetMode is ProposedStartDateTarget) {
            val newStartTime = mutableStartTime.value?.withTime(
                hourOfDay,
                minute,
                0,
                0
            ) ?: DateTime.now()
            if (newStartTime.isBefore(DateTime.now())) {
                return false
            } else {
                mutableStartTime.value = newStartTime
            }
            return true
        }
        return false
    }

    /**
     * Saves a favourite in either mode, unlike createTarget, which depends on the mode.
     */
    suspend fun addTargetToFavourites(): CreateTargetResult {
        return withContext(Dispatchers.IO) {
            createFavouriteInRepository()
        }
    }
}
