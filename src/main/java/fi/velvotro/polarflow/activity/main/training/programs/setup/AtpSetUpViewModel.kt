/*
 * Runs a training-program setup questionnaire and starts the program the user picks. On creation
 * it loads a prefilled training-history questionnaire, which sets whether two or four steps are
 * shown. The user then moves through the questions, and each answer is stored as an enum ordinal.
 * Those answers, plus the preferred days, start date and supportive-session choice, are sent to
 * the repository to get suggested programs. The suggested program and its alternatives become
 * level cards. Any change to preferences cancels and relaunches one refresh job. The last step
 * fetches suggestions again and starts the program whose level matches the selected card, with
 * each outcome published through LiveData status values.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import timeutil.DateTimeUtils
import fi.velvotro.polarflow.activity.main.training.programs.edit.AtpBaseEditViewModel
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpLevelSelectorLayout
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpTrainingAndRestDaySelectorLayout
import fi.velvotro.polarflow.activity.main.training.tests.FitnessLevelCalculator
import fi.velvotro.polarflow.models.fitnesstest.FitnessLevel
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.atp.utils.AtpModelUtils
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.models.atp.AtpSetUpLoadingStatus
import fi.velvotro.polarflow.models.atp.AtpStartButtonState
import fi.velvotro.polarflow.models.atp.AtpStartButtonValue
import fi.velvotro.polarflow.models.atp.AverageSessionDuration
import fi.velvotro.polarflow.models.atp.AverageSessionIntensity
import fi.velvotro.polarflow.models.atp.AverageWeeklyTrainingFrequency
import fi.velvotro.polarflow.models.atp.IncludesEnduranceTraining
import fi.velvotro.polarflow.models.atp.LevelCardData
import fi.velvotro.polarflow.models.atp.PeriodState
import fi.velvotro.polarflow.models.atp.PreferredButtonStateChangedData
import fi.velvotro.polarflow.models.atp.PreferredDayButtonState
import fi.velvotro.polarflow.models.atp.PreferredProgramStartDate
import fi.velvotro.polarflow.models.atp.Program
import fi.velvotro.polarflow.models.atp.QuestionType
import fi.velvotro.polarflow.models.atp.SuggestedPrograms
import fi.velvotro.polarflow.models.atp.TrainingProgramLevel
import fi.velvotro.polarflow.models.atp.TypicalTraining
import fi.velvotro.polarflow.models.atp.Validity
import fi.velvotro.polarflow.models.atp.Vo2Max
import fi.velvotro.polarflow.models.atp.WeekDay
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkConnectionStatusProvider
import org.joda.time.LocalDate

/**
 * Implements the day-selection and level-scroll listener interfaces of the setup layouts, so those
 * views can call back into this model directly.
 */
class AtpSetUpViewModel(
    private val repository: AtpRepository,
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val networkStatusProvider: NetworkConnectionStatusProvider,
    userPreferencesRepository: UserPreferencesRepository,
    private val analytics: Analytics,
    private val dispatcher: CoroutineDispatcher
) : AtpBaseEditViewModel(userPreferencesRepository, networkStatusProvider, dispatcher),
    AtpTrainingAndRestDaySelectorLayout.DaySelectionListener,
    AtpLevelSelectorLayout.LevelScrollListener {

    /**
     * Index into QuestionType.values(); the screen reads it, but only the step methods below
     * change it.
     */
    internal var questionIndex = 0
        private set
    /**
     * Stays 0 until the prefilled questionnaire loads, then becomes 2 or 4 and decides which
     * branch goToNextQuestion takes.
     */
    private var questionCount = 0
    /**
     * Together with an unlocked selected card, this decides whether the Start button is enabled.
     */
    private var isLevelSuggested = false
    private var includesEndurance = false
    internal var selectedStartDate: LocalDate? = null
        private set

    /**
     * Set by initStartDate; resetSelections copies it back into selectedStartDate, and the NOW
     * start option counts one week back from it.
     */
    private var earliestStartDate: LocalDate? = null
    /**
     * Only one refresh runs at a time, because notifyPreferencesChanged cancels this job before
     * launching a new one.
     */
    private var refreshJob: Job? = null
    private var startProgramJob: Job? = null

    private var questionType = QuestionType.values()[questionIndex]
    /**
     * Maps each question to the ordinal of its answer enum, so getTypicalTraining can turn it back
     * with values()[ordinal].
     */
    private val answers = HashMap<QuestionType, Int>()

    var programs = listOf<Program>()
    /**
     * Stays -1 until buildLevelPrograms reads the suggested period, and that value is what the
     * start analytics event reports.
     */
    private var suggestedLevel = -1

    private val _questionType = MutableLiveData(questionType)
    val questionTypeLive: LiveData<QuestionType> = _questionType

    /**
     * Starts as Disabled(NEXT) until an answer is given or a complete prefilled profile enables
     * it.
     */
    private val _startButton = MutableLiveData<AtpStartButtonState>(AtpStartButtonState.Disabled(AtpStartButtonValue.NEXT))
    val startButtonLive: LiveData<AtpStartButtonState> = _startButton

    /**
     * Pair of (one-based current step, total steps), for example 2 to 4 on the second of four
     * questions.
     */
    private val _progress = MutableLiveData<Pair<Int, Int>>()
    val progressLive: LiveData<Pair<Int, Int>> = _progress

    private val _loadingState = MutableLiveData<AtpSetUpLoadingStatus>()
    val loadingStatusLive: LiveData<AtpSetUpLoadingStatus> = _loadingState

    private val _fitnessLevel = MutableLiveData<Int>()
    val fitnessLevelLive: LiveData<Int> = _fitnessLevel

    private val _fitnessInfo = MutableLiveData<FitnessLevel>()
    val fitnessInfoLive: LiveData<FitnessLevel> = _fitnessInfo

    private val _isLoading = MutableLiveData(false)
    val isLoadingLive: LiveData<Boolean> = _isLoading

    private val _isSelectionAllowed = MutableLiveData(true)
    val isSelectionAllowedLive: LiveData<Boolean> = _isSelectionAllowed

    private val _canPickDate = MutableLiveData<Boolean>()
    val canPickDateLive: LiveData<Boolean> = _canPickDate

    /**
     * Returns null for a question that has not been answered or prefilled yet.
     */
    internal fun getAnswer(questionType: QuestionType) = answers[questionType]

    internal fun getIncludesEndurance() = includesEndurance

    init {
        loadPrefilledQuestionnaire()
    }

    /**
     * The connection state at the moment of failure decides whether the screen shows Offline or a
     * generic Error.
     */
    private fun showFetchError() {
        if (networkStatusProvider.isConnected()) {
            _loadingState.value = AtpSetUpLoadingStatus.Error
        } else {
            _loadingState.value = AtpSetUpLoadingStatus.Offline
        }
    }

    /**
     * Builds the request from the current answers and selections. The flag is passed inverted: the
     * preview and refresh paths pass false and so send true, while startProgram passes true and
     * sends false.
     */
    private suspend fun fetchSuggestedPrograms(showLoading: Boolean) = repository.getProgramsSuggestion(
        getTypicalTraining(),
        firstPreferredDays,
        secondPreferredDays,
        selectedStartDate,
        supportiveTrainingSessions,
        showLoading.not()
    )

    /**
     * Clears both preferred-day sets and turns supportive training back on. Both day-button
     * LiveData values are emitted with the now-empty set sizes, and selection is unlocked again.
     */
    private fun resetSelections() {
        firstPreferredDays.clear()
        secondPreferredDays.clear()
        isLevelSuggested = false
        setSupportiveTrainingChecked(true)
        selectedStartDate = earliestStartDate
        _firstDayButtonState.value = PreferredButtonStateChangedData(
            WeekDay.MONDAY,
            PreferredDayButtonState.ENABLED,
            firstPreferredDays.size,
            2
        )
        _secondDayButtonState.value = PreferredButtonStateChangedData(
            WeekDay.MONDAY,
            PreferredDayButtonState.ENABLED,
            secondPreferredDays.size,
            2
        )
        _isSelectionAllowed.value = true
    }

    /**
     * Posts progress before decrementing. Since the shown step is index + 1, the old index is the
     * one-based number of the previous step: at index 2 (3 of 4), going back posts 2 of 4 and sets
     * the index to 1.
     */
    internal fun goToPreviousQuestion() {
        _progress.postValue(questionIndex to questionCount)
        questionIndex--
        questionType = QuestionType.values()[questionIndex]
        _startButton.postValue(AtpStartButtonState.Enabled(AtpStartButtonValue.NEXT))
        _isLoading.value = false
    }

    /**
     * currentIndex is the index before the increment. With four steps: from 0 or 1 it moves to the
     * next question; from 2 it reaches 4 of 4 and generates programs; from 3 it starts the
     * program. With two steps: from 0 it generates programs, and from 1 it starts.
     */
    internal fun goToNextQuestion() {
        val currentIndex = questionIndex++
        when {
            currentIndex + 2 < questionCount -> {
                _startButton.postValue(AtpStartButtonState.Disabled(AtpStartButtonValue.NEXT))
                _progress.postValue(questionIndex + 1 to questionCount)
                questionType = QuestionType.values()[questionIndex]
                _questionType.postValue(questionType)
            }
            currentIndex + 2 == questionCount -> {
                _startButton.postValue(AtpStartButtonState.Disabled(AtpStartButtonValue.START))
                _progress.postValue(questionCount to questionCount)
                _loadingState.postValue(AtpSetUpLoadingStatus.Loading)
                generatePrograms()
            }
            else -> {
                _startButton.postValue(AtpStartButtonState.Disabled(AtpStartButtonValue.START))
                startProgram()
            }
        }
    }

    /**
     * Every program passed in must have a period in SUGGESTED state, or first() throws. Each card
     * is created with the suggested level as both its recommended and current level.
     */
    private fun buildLevelPrograms(programs: SuggestedPrograms): List<LevelCardData> {
        suggestedLevel = programs.suggestedProgram.periods.first {
            it.state == PeriodState.SUGGESTED
        }.level
        val levelCards = (listOf(programs.suggestedProgram) + programs.alternatives).map {
            createLevelCardData(
                period = it.periods.first { period -> period.state == PeriodState.SUGGESTED },
                recommendedLevel = suggestedLevel,
                currentLevel = suggestedLevel
            )
        }
        // Appends the cards from createLevelCardList, given the highest fetched level value (or 0
        // when there are none), then sorts the combined list by level.
        val levels = levelCards + createLevelCardList(levelCards.maxOfOrNull { card -> card.level.value } ?: 0)
        return levels.sortedBy { it.level }
    }

    /**
     * A null selected card fails the isLocked == false check, so Start stays disabled until a card
     * is selected.
     */
    private fun updateStartButton(isRefreshing: Boolean) {
        if (isRefreshing) {
            _startButton.value = AtpStartButtonState.Refreshing
        } else if (isLevelSuggested && selectedLevelCard?.isLocked == false) {
            _startButton.value = AtpStartButtonState.Enabled(AtpStartButtonValue.START)
        } else {
            _startButton.value = AtpStartButtonState.Disabled(AtpStartButtonValue.START)
        }
    }

    private fun applyTypicalTraining(typicalTraining: TypicalTraining) {
        answers[QuestionType.FREQUENCY] = typicalTraining.averageWeeklyTrainingFrequency.ordinal
        answers[QuestionType.DURATION] = typicalTraining.averageSessionDuration.ordinal
        answers[QuestionType.INTENSITY] = typicalTraining.averageSessionIntensity.ordinal
        this.includesEndurance = typicalTraining.includesEnduranceTraining == IncludesEnduranceTraining.YES
    }

    /**
     * All three answers must be present and in range for their enums, or the !! or the array index
     * throws.
     */
    private fun getTypicalTraining(): TypicalTraining {
        val frequency = AverageWeeklyTrainingFrequency.values()[answers[QuestionType.FREQUENCY]!!]
        val duration = AverageSessionDuration.values()[answers[QuestionType.DURATION]!!]
        val intensity: AverageSessionIntensity =
            AverageSessionIntensity.values()[answers[QuestionType.INTENSITY]!!]
        return TypicalTraining(
            averageWeeklyTrainingFrequency = frequency,
            averageSessionDuration = duration,
            averageSessionIntensity = intensity,
            includesEnduranceTraining = if (includesEndurance) IncludesEnduranceTraining.YES else IncludesEnduranceTraining.NO
        )
    }

    /**
     * Only an explicit, recent VO2max value updates the fitness LiveData. Any other validity
     * leaves the earlier values unchanged.
     */
    private suspend fun calculateFitnessLevel(vo2max: Vo2Max) {
        if (vo2max.validity == Validity.EXPLICIT_RECENT) {
            val userPhysicalInformation = physicalInformationRepository.getLocalPhysicalInformation()
            _fitnessInfo.value = FitnessLevelCalculator.fitnessLevelForIndex(
                vo2max.value,
                userPhysicalInformation
            )
            _fitnessLevel.value = vo2max.value
        }
    }

    /**
     * A null questionnaire reports an error and returns early, which leaves questionCount at 0. A
     * profile with unknown values needs four steps, while a complete one prefills the answers,
     * enables Next and needs only two.
     */
    private fun loadPrefilledQuestionnaire() {
        viewModelScope.launch(dispatcher) {
            _loadingState.value = AtpSetUpLoadingStatus.Loading
            val prefilledQuestionnaire = repository.getPrefilledTrainingHistoryQuestionnaire()
            // An incomplete prefilled profile means more questions have to be asked
            questionCount = if (prefilledQuestionnaire == null) {
                showFetchError()
                return@launch
            } else if (prefilledQuestionnaire.typicalTraining.containsUnknownValues()) {
                _loadingState.value = AtpSetUpLoadingStatus.PrefilledProfileUnavailable
                4
            } else {
                calculateFitnessLevel(prefilledQuestionnaire.vo2max)
                applyTypicalTraining(prefilledQuestionnaire.typicalTraining)
                _startButton.value = AtpStartButtonState.Enabled(AtpStartButtonValue.NEXT)
                _loadingState.value = AtpSetUpLoadingStatus.PrefilledProfileAvailable
                2
            }
            // Publishes the first step, for example 1 to 4 or 1 to 2.
            _progress.value = questionIndex + 1 to questionCount
        }
    }

    /**
     * initStartDate must run before resetSelections, because resetSelections copies
     * earliestStartDate into selectedStartDate.
     */
    private fun generatePrograms() {
        viewModelScope.launch(dispatcher) {
            initStartDate(false)
            resetSelections()
            val programs = fetchSuggestedPrograms(false)
            if (programs != null) {
                this@AtpSetUpViewModel.programs = listOf(programs.suggestedProgram) + programs.alternatives
                _loadingState.value = AtpSetUpLoadingStatus.SuggestedProgramsLoaded
                _levelCards.value = buildLevelPrograms(programs)
            } else {
                showFetchError()
            }
        }
    }

    /**
     * Matches a program by the level of its first period, not its SUGGESTED period, against the
     * selected card's level. Nothing is posted when no program matches.
     */
    fun updateWorkoutPreview() {
        val suggestedPeriods = programs.find { program ->
            program.periods.firstOrNull()?.let {
                TrainingProgramLevel.fromInt(it.level) == selectedLevelCard?.level
            } == true
        }?.periods?.firstOrNull()
        if (suggestedPeriods != null) {
            _loadingState.postValue(
                AtpSetUpLoadingStatus.WorkoutPreviewPeriodLoaded(
                    AtpModelUtils.getWorkoutDataFromPeriod(suggestedPeriods)
                )
            )
        }
    }

    /**
     * While a suggestion is accepted, manual selection is turned off. A refresh that is running
     * keeps the Refreshing button state.
     */
    fun onLevelSuggestionChanged(isSelected: Boolean) {
        isLevelSuggested = isSelected
        updateStartButton(_startButton.value == AtpStartButtonState.Refreshing)
        _isSelectionAllowed.postValue(isSelected.not())
        _isLoading.value = false
    }

    override fun onLevelSelected(level: Int) {
        super.onLevelSelected(level)
        updateStartButton(_startButton.value == AtpStartButtonState.Refreshing)
    }

    internal fun setAnswer(questionType: QuestionType, answerIndex: Int) {
        answers[questionType] = answerIndex
        _startButton.postValue(AtpStartButtonState.Enabled(AtpStartButtonValue.NEXT))
    }

    internal fun setIncludesEndurance(isIncluded: Boolean) { this.includesEndurance = isIncluded }

    /**
     * Each new start date triggers a refetch of the suggestions.
     */
    internal fun setStartDate(startDate: LocalDate) {
        selectedStartDate = startDate
        notifyPreferencesChanged()
    }

    /**
     * NOW selects the week before earliestStartDate, and NEXT_FULL_WEEK selects earliestStartDate
     * itself. Either one stays null if initStartDate has not run.
     */
    internal fun setPreferredStart(preferredStart: PreferredProgramStartDate) {
        selectedStartDate = when (preferredStart) {
            PreferredProgramStartDate.NOW -> {
                earliestStartDate?.minusWeeks(1)
            }
            PreferredProgramStartDate.NEXT_FULL_WEEK -> earliestStartDate
        }
        notifyPreferencesChanged()
    }

    /**
     * Cancelling the earlier job means a pending older fetch cannot replace the programs and level
     * cards computed for newer choices.
     */
    override fun notifyPreferencesChanged() {
        refreshJob?.cancel()
        // The Start and preview buttons show their refreshing state until the fetch succeeds. On
        // failure they are left in that state while the error status is posted.
        refreshJob = viewModelScope.launch(dispatcher) {
            updateStartButton(true)
            updatePreviewButtonState(true)
            val programs = fetchSuggestedPrograms(false)
            if (programs != null) {
                this@AtpSetUpViewModel.programs = listOf(programs.suggestedProgram) + programs.alternatives
                updateStartButton(false)
                updatePreviewButtonState(false)
                _levelCards.value = buildLevelPrograms(programs)
            } else {
                showFetchError()
            }
        }
    }

    /**
     * Takes the start of the week that contains the date one week from today, using the user's
     * start day of the week. Date picking is allowed when canPickPastDate is true or the day
     * before that week start is still in the future.
     */
    internal fun initStartDate(canPickPastDate: Boolean) {
        val nextPeriod = LocalDate.now().plusWeeks(1)
        val firstDateOfWeek = DateTimeUtils.weekStart(nextPeriod, startDayOfWeek.value)
        earliestStartDate = firstDateOfWeek
        selectedStartDate = firstDateOfWeek
        _canPickDate.value = canPickPastDate || firstDateOfWeek.minusDays(1).isAfter(LocalDate.now())
    }

    /**
     * Acts only while Start is Disabled(START). It shows loading for five seconds, and repeated
     * calls cancel and restart that timer.
     */
    internal fun checkParqNotification() {
        if (_startButton.value != AtpStartButtonState.Disabled(AtpStartButtonValue.START)) {
            return
        }
        startProgramJob?.cancel()
        _isLoading.value = true
        startProgramJob = viewModelScope.launch(dispatcher) {
            delay(5000L)
            _isLoading.value = false
        }
    }

    /**
     * Fetches suggestions again instead of reusing the cached list. The matching program is found
     * by its first period's level, and first() throws if no program matches the selected card.
     */
    private fun startProgram() {
        viewModelScope.launch(dispatcher) {
            _loadingState.value = AtpSetUpLoadingStatus.ProgramStarting
            val programs = fetchSuggestedPrograms(true)?.let { listOf(it.suggestedProgram) + it.alternatives } ?: run {
                showFetchError()
                return@launch
            }
            this@AtpSetUpViewModel.programs = programs
            val selectedProgram = this@AtpSetUpViewModel.programs.first {
                TrainingProgramLevel.fromInt(it.periods.first().level) == selectedLevelCard?.level
            }
            repository.startProgram(selectedProgram)?.let {
                logStartProgramEvent()
                _loadingState.value = AtpSetUpLoadingStatus.ProgramStarted
            } ?: run {
                showFetchError()
            }
        }
    }

    private fun logStartProgramEvent() {
        // Formats the chosen and suggested levels, for example "3 / 2". Because of the string
        // template, a missing card gives "null / 2".
        var chosenLevelSuggestedLevel = "${selectedLevelCard?.level?.value} / $suggestedLevel"
        val standardParams = listOf(
            Analytics.AnalyticsEventParams.EVENT_PARAM_ATP_IS_SUGGESTED_LEVEL.eventParam to
                (if (selectedLevelCard?.isSuggestedLevel == true) "true" else "false"),
            Analytics.AnalyticsEventParams.EVENT_PARAM_ATP_CHOSEN_LEVEL_SUGGESTED_LEVEL.eventParam to chosenLevelSuggestedLevel
        )
        analytics.trackList(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ATP_START_PROGRAM, standardParams)
    }
}
