/*
 * Backs a day-by-day feed of activity items, messages and recommended blog posts. loadData sets a
 * date range. Whenever the range or the enabled data types change, collectMyDayData merges the
 * flows of the matching providers with the blog flow. updateMyDayData then builds per-date
 * containers, either with on-boarding messages or with recommended blogs filled into the range,
 * and posts them to sortedContainers, which getViewStateFor turns into view state. Settings
 * collectors re-sort the posted containers, and on-boarding status changes rebuild them from the
 * last data list. startDataCollection must run before loadData has any visible effect, because it
 * creates the message items and the blog flow that later steps read.
 */
package fi.velvotro.polarflow.activity.main.myday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.activity.main.myday.MyDayBlogUtils.Companion.getRecommendedPost
import fi.velvotro.polarflow.activity.main.myday.MyDayBlogUtils.Companion.hasOnlyBlogData
import fi.velvotro.polarflow.activity.main.myday.MyDayBlogUtils.Companion.hasOnlyTrainingOrCardio
import fi.velvotro.polarflow.activity.main.myday.MyDayBlogUtils.Companion.withoutMyDayMessages
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayCardItemWrapper
import fi.velvotro.polarflow.activity.main.myday.compose.screen.MyDayViewState
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.atp.AtpRepository
import fi.velvotro.polarflow.data.blog_data.BlogRepository
import fi.velvotro.polarflow.data.cardioload_data.preferences.CardioLoadStatusPreferencesProvider
import fi.velvotro.polarflow.data.device.DeviceRepository
import fi.velvotro.polarflow.data.myday.MyDayOnBoardingRepository
import fi.velvotro.polarflow.data.myday.MyDaySettingsRepository
import fi.velvotro.polarflow.data.notifications.NotificationsRepository
import fi.velvotro.polarflow.data.trainingsession_data.preferences.TrainingSessionPreferencesProvider
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.blog.BlogPost
import fi.velvotro.polarflow.data.blog.MyDayBlogData
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel
import fi.velvotro.polarflow.models.myday.BasicMyDayMessageData
import fi.velvotro.polarflow.models.myday.BookFirstTargetItem
import fi.velvotro.polarflow.models.myday.FirstTargetInfoMyDayMessageData
import fi.velvotro.polarflow.models.myday.MyDayData
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingState
import fi.velvotro.polarflow.models.myday.MyDayOnBoardingStatus
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode
import fi.velvotro.polarflow.models.myday.SettingsMyDayMessageData
import fi.velvotro.polarflow.models.myday.SortedMyDayData
import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer
import fi.velvotro.polarflow.models.myday.SyncDeviceMessageData
import fi.velvotro.polarflow.models.notifications.NotificationData
import fi.velvotro.polarflow.models.notifications.NotificationType
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTrainingSessionTargetData
import fi.velvotro.polarflow.models.userpreferences.SystemOfMeasurement
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import device.prefs.DevicePreferences

/**
 * Most mutable fields below are written from coroutines on the IO dispatcher and read from several
 * of them, with no locking in this class.
 */
@Suppress("TooManyFunctions")
class MyDayViewModel(
    private val dataProviders: ProviderList,
    private val remoteSyncManager: RemoteSyncManager,
    internal val myDaySettings: MyDaySettingsRepository,
    private val onBoardingRepository: MyDayOnBoardingRepository,
    private val blogRepository: BlogRepository,
    dispatcherProvider: DispatcherSet,
    private val targetRepository: TrainingSessionTargetRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val deviceRepository: DeviceRepository,
    private val deviceSharedPreferences: DevicePreferences,
    private val atpRepository: AtpRepository,
    private val notificationsRepository: NotificationsRepository,
    private val analytics: Analytics,
    private val featureStatusProvider: FeatureStatusProvider,
    private val myDayItemMapper: MyDayCardItemMapper,
    private val trainingSessionPreferences: TrainingSessionPreferencesProvider,
    private val cardioLoadPreferences: CardioLoadStatusPreferencesProvider
) : ViewModel() {
    // We should use this as the single dispatcher on all off-UI thread coroutines.
    private val dispatcher = dispatcherProvider.IO

    /**
     * Written by the collector in initializeOnBoarding. While it is null, isOnBoardingActive
     * returns false and no on-boarding messages are added.
     */
    internal var onBoardingStatus: MyDayOnBoardingStatus? = null
    /**
     * The message templates are built in initializeOnBoarding and nulled by clearData. A null
     * template is simply left out of the lists built in updateOnBoardingMessages.
     */
    private var basicMessage: MyDayData? = null
    private var bookFirstTargetMessage: MyDayData? = null
    private var settingsMessage: MyDayData? = null
    /**
     * Set only in initializeOnBoarding. The FIRST_ITEM_BOOKED path reads it and throws
     * UninitializedPropertyAccessException if that has not run yet.
     */
    private lateinit var firstTargetInfoOnBoardingMessage: MyDayData
    /**
     * Keeps the same recommended post for a date across rebuilds. Entries are added in
     * getRelevantBlogPost, and clearData does not reset this map.
     */
    private val blogPostsByDate: MutableMap<LocalDate, BlogPost> = mutableMapOf()
    /**
     * Assigned inside the startCollectingMyDayData coroutine before that coroutine starts the
     * collection which reaches collectMyDayData, where it is combined.
     */
    private lateinit var blogFlow: Flow<List<BlogPost>>
    private lateinit var userHasWristUnitFlow: Flow<Boolean>
    private var targets: List<QuickTrainingSessionTargetData> = emptyList()
    /**
     * Holds the last item list given to updateMyDayData. initializeOnBoarding feeds it back in
     * when the on-boarding status changes.
     */
    internal var myDayDataList: List<MyDayData> = emptyList()
    /**
     * Replaced with the latest blog list before each updateMyDayData call in collectMyDayData.
     * While it is empty, getRelevantBlogPost returns null and no blogs are inserted.
     */
    private var blogPosts: List<BlogPost> = emptyList()
    internal var hasUserWristUnit = false
    private var selectedDate: LocalDate? = null

    /**
     * A null sortingMode sorts by the default order, and a null timeBasedSortingMode sorts as
     * ASCENDING; see sortItems.
     */
    internal var manualSortOrder: Map<MyDayDataType, Int>? = null
    internal var sortingMode: MyDaySortingMode? = null
    internal var timeBasedSortingMode: MyDayTimeBasedSortingMode? = null
    private var dataLoadJob: Job? = null
    private var remoteSyncJob: Job? = null
    /**
     * Holds the date last passed to loadData. syncRelatedFeatures bases its sync window on it.
     */
    private var currentDate: LocalDate = LocalDate.now()

    /**
     * Written with postValue because updates come from background coroutines. reapplySorting and
     * getViewStateFor read it.
     */
    private val sortedContainers = MutableLiveData<List<SortedMyDayDataContainer>>()
    /**
     * Holds an inclusive (start, end) date range. It is set only through loadData with setValue,
     * so loadData must be called on the main thread. Each distinct new pair restarts data loading.
     */
    private val dateRange = MutableLiveData<Pair<LocalDate, LocalDate>>()
    private val selectedDateLive = MutableLiveData<LocalDate>()

    private var atpDiscoveryVisible = MutableLiveData(false)
    /**
     * Each read of this property wraps the source in a new distinctUntilChanged LiveData.
     */
    val atpDiscoveryLiveData: LiveData<Boolean>
        get() = atpDiscoveryVisible.distinctUntilChanged()

    private var sortingModeLive = MutableLiveData<MyDaySortingMode?>()
    val sortingModeLiveData: LiveData<MyDaySortingMode?>
        get() = sortingModeLive

    /**
     * On-boarding is active when the status was modified today or later, or when its state is at
     * most DEFAULT_MESSAGE. Example: a status modified yesterday in a state past DEFAULT_MESSAGE
     * is inactive.
     */
    private fun isOnBoardingActive(): Boolean {
        val onBoardingStatus = this.onBoardingStatus ?: return false
        val isModuleActivation = !LocalDate.now().isAfter(onBoardingStatus.lastModified)
        return isModuleActivation || onBoardingStatus.onBoardingState.isAtMost(MyDayOnBoardingState.DEFAULT_MESSAGE)
    }

    /**
     * All conditions must hold. There must be targets, and today's items must be only
     * training/cardio or only blog data. The current device UUID must be neither blank nor the
     * literal "no_device", and the wrist-unit flag must be set.
     */
    private fun shouldShowSyncDeviceMessage(): Boolean {
        val today = LocalDate.now()
        val items = myDayDataList.filter {
            it.date == today
        }

        val uuid = deviceSharedPreferences.currentDeviceUuid
        val hasTargets = targets.isNotEmpty()

        return hasTargets &&
            (items.hasOnlyTrainingOrCardio() || items.hasOnlyBlogData()) &&
            uuid.isNotBlank() &&
            uuid != "no_device" &&
            hasUserWristUnit
    }

    /**
     * Posts one of two results. While on-boarding is active, the list goes through
     * updateOnBoardingMessages. Otherwise it is grouped by date, and recommended blogs are filled
     * in only once a date range exists.
     */
    private fun updateMyDayData(items: List<MyDayData>) {
        myDayDataList = items

        if (isOnBoardingActive()) {
            updateOnBoardingMessages(onBoardingStatus?.onBoardingState, items)
            return
        }

        val range = dateRange.value
        val sorted = if (range != null) {
            insertRecommendedBlogs(items, range.first, range.second)
        } else {
            groupByDate(items)
        }
        sortedContainers.postValue(sorted)
    }

    /**
     * Existing message items are stripped first so messages are not doubled on rebuilds. Only
     * today's items get messages; past dates pass through unchanged. With no items today, the list
     * is the basic message, then the book-first-target message for NEW_USER only, then a blog; if
     * the basic message is null, the list is empty.
     */
    private fun updateOnBoardingMessages(onBoardingState: MyDayOnBoardingState?, items: List<MyDayData>) {
        Logger.debug(TAG, "On-boarding state $onBoardingState")
        val today = LocalDate.now()
        val itemsExcludeMyDayMessages = items.withoutMyDayMessages()
        val todaysItemsWithBlogs = itemsExcludeMyDayMessages.filter { it.date == today }
        val pastItemsWithBlogs = itemsExcludeMyDayMessages.filter { it.date != today }
        // If today has only training/cardio, the result depends on the on-boarding state. If today
        // has only blog data, the basic message is appended. If today has any other mix, the
        // settings message is appended.
        val todaysItemsWithMyDayMessages = when {
            todaysItemsWithBlogs.isNotEmpty() ->
                when {
                    todaysItemsWithBlogs.hasOnlyTrainingOrCardio() -> {
                        when (onBoardingState) {
                            MyDayOnBoardingState.FIRST_ITEM_BOOKED -> {
                                val itemsWithMyDayMessage = todaysItemsWithBlogs.toMutableList()
                                val hasTargetItem = todaysItemsWithBlogs.any { it.type == MyDayDataType.TRAINING_TARGET }
                                if (hasTargetItem) {
                                    itemsWithMyDayMessage.add(firstTargetInfoOnBoardingMessage)
                                } else {
                                    // With a booked first item but no TRAINING_TARGET today, the
                                    // state falls back to DEFAULT_MESSAGE. The write is launched
                                    // asynchronously, so this pass still uses the basic message.
                                    setOnBoardingState(MyDayOnBoardingState.DEFAULT_MESSAGE)
                                    basicMessage?.let { itemsWithMyDayMessage.add(it) }
                                }
                                // createBlogItems may put a sync-device message ahead of the blog
                                // item.
                                getRelevantBlogPost(today)?.let { blogPost ->
                                    itemsWithMyDayMessage.addAll(createBlogItems(blogPost, today))
                                }
                                itemsWithMyDayMessage
                            }
                            MyDayOnBoardingState.EXISTING_USER, MyDayOnBoardingState.DEFAULT_MESSAGE -> {
                                val itemsWithMyDayMessage = todaysItemsWithBlogs.toMutableList()
                                basicMessage?.let { itemsWithMyDayMessage.add(it) }
                                getRelevantBlogPost(today)?.let { blogPost ->
                                    itemsWithMyDayMessage.addAll(createBlogItems(blogPost, today))
                                }
                                itemsWithMyDayMessage
                            }
                            else -> {
                                todaysItemsWithBlogs
                            }
                        }
                    }
                    todaysItemsWithBlogs.hasOnlyBlogData() -> {
                        basicMessage?.let { todaysItemsWithBlogs + it } ?: todaysItemsWithBlogs
                    }
                    else -> {
                        // Advancing to SETTINGS_MESSAGE happens only from states at most
                        // DEFAULT_MESSAGE. A null state compares as not true and is left alone.
                        onBoardingStatus?.let { status ->
                            if (status.onBoardingState?.isAtMost(MyDayOnBoardingState.DEFAULT_MESSAGE) == true) {
                                setOnBoardingState(MyDayOnBoardingState.SETTINGS_MESSAGE)
                            }
                        }

                        settingsMessage?.let { todaysItemsWithBlogs + it } ?: todaysItemsWithBlogs
                    }
                }
            else -> basicMessage?.let { message ->
                mutableListOf(message).apply {
                    if (onBoardingState == MyDayOnBoardingState.NEW_USER) {
                        bookFirstTargetMessage?.let { add(it) }
                    }
                    getRelevantBlogPost(today)?.let { blogPost ->
                        addAll(createBlogItems(blogPost, today))
                    }
                }
            } ?: mutableListOf()
        }
        val itemsMyDayMessagesAdjustedPastItems = pastItemsWithBlogs
        // Today's entries come first in the combined list. groupByDate keeps dates in
        // first-appearance order.
        val itemsWithMyDayMessages = todaysItemsWithMyDayMessages + itemsMyDayMessagesAdjustedPastItems

        val range = dateRange.value
        val sortedDataList = if (range != null) {
            insertRecommendedBlogs(itemsWithMyDayMessages, range.first, range.second)
        } else {
            groupByDate(itemsWithMyDayMessages)
        }

        sortedContainers.postValue(sortedDataList)
    }

    /**
     * Nothing loads until dateRange has a value, because combine waits for both flows.
     */
    private fun startCollectingMyDayData() {
        // Collecting a LiveData through asFlow observes it on the main thread.
        // distinctUntilChanged skips a reload when loadData sets an equal pair.
        val rangeFlow = dateRange.distinctUntilChanged().asFlow()

        viewModelScope.launch(dispatcher) {
            val now = LocalDate.now()
            // The blog flow covers the past year up to today. Because it is compared by size, an
            // emission with the same number of posts as the previous one is dropped.
            blogFlow = blogRepository.getBlogPostFlowInRange(now.minusYears(1), now)
                .distinctUntilChanged { old, new -> old.size == new.size }

            // Type changes are debounced by 250 ms. The sync runs in a child coroutine so it does
            // not hold up loading. collectMyDayData cancels and replaces its own job, so each
            // collect step returns quickly.
            myDaySettings.getEnabledDataTypes(true)
                .distinctUntilChanged()
                .debounce(250L)
                .onEach { enabledDataTypes ->
                    launch { syncRelatedFeatures(enabledDataTypes) }
                }
                .combine(rangeFlow) { enabledDataTypes, range ->
                    enabledDataTypes to range
                }.mapLatest { (enabledDataTypes, range) ->
                    Triple(range.first, range.second, enabledDataTypes)
                }.collect { (loadFromDate, loadToDate, enabledDataTypes) ->
                    collectMyDayData(loadFromDate, loadToDate, enabledDataTypes)
                }
        }
    }

    /**
     * invokeOnCompletion fires however the initialization job ends, including failure or
     * cancellation. The three collectors therefore start after it in every case. Each emission
     * stores its value and re-sorts the current containers.
     */
    private fun startCollectingMyDaySettings() {
        viewModelScope.launch(dispatcher) {
            myDaySettings.initializeSettings()
        }.invokeOnCompletion {
            viewModelScope.launch(dispatcher) {
                myDaySettings.getSortingMode().collect { mode ->
                    sortingMode = mode
                    reapplySorting()
                }
            }
            viewModelScope.launch(dispatcher) {
                myDaySettings.getTimeBasedSortingMode().collect { mode ->
                    timeBasedSortingMode = mode
                    reapplySorting()
                }
            }
            viewModelScope.launch(dispatcher) {
                myDaySettings.getDataTypeSortIndexMap().collect { order ->
                    manualSortOrder = order
                    reapplySorting()
                }
            }
        }
    }

    /**
     * Fire-and-forget. Callers do not wait for the state to be stored.
     */
    fun setOnBoardingState(state: MyDayOnBoardingState) {
        viewModelScope.launch(dispatcher) { onBoardingRepository.setOnBoardingState(state) }
    }

    /**
     * All four message items are dated at the time of this call and differ only in their data.
     */
    private fun initializeOnBoarding() {
        val today = LocalDate.now()
        val message = MyDayData(
            date = today,
            type = MyDayDataType.MY_DAY_MESSAGE,
            data = BasicMyDayMessageData
        )
        basicMessage = message
        bookFirstTargetMessage = message.copy(data = BookFirstTargetItem)
        settingsMessage = message.copy(data = SettingsMyDayMessageData)
        firstTargetInfoOnBoardingMessage = message.copy(data = FirstTargetInfoMyDayMessageData)
        // Each status emission stores the status and rebuilds from the last data list in a child
        // coroutine, so collection of later statuses is not blocked.
        viewModelScope.launch(dispatcher) {
            onBoardingRepository.getOnBoardingStatus()
                .mapLatest { status -> status }
                .collect { status ->
                    onBoardingStatus = status
                    launch { updateMyDayData(myDayDataList) }
                }
        }
    }

    /**
     * Keeps hasUserWristUnit in step with the repository, for shouldShowSyncDeviceMessage.
     */
    private fun startCollectingTcInfo() {
        viewModelScope.launch(dispatcher) {
            userHasWristUnitFlow = deviceRepository.getHasUserWristUnitFlow().distinctUntilChanged()
            userHasWristUnitFlow.collect { hasWristUnit ->
                hasUserWristUnit = hasWristUnit
            }
        }
    }

    /**
     * The window runs from the day before currentDate to currentDate if that is today, else to the
     * day after. Example: if today is the 10th and currentDate is the 10th, it syncs the 9th–10th.
     * If currentDate is the 5th, it syncs the 4th–6th. The features of all types are flattened and
     * de-duplicated before the sync.
     */
    internal suspend fun syncRelatedFeatures(enabledDataTypes: List<MyDayDataType>) {
        val endDate = if (currentDate.isEqual(LocalDate.now())) {
            currentDate
        } else {
            currentDate.plusDays(1)
        }

        // Filter distinct Polar features from all enabled data types
        val relatedFeatures = enabledDataTypes.map { type ->
            type.relatedPolarFeatures
        }.flatten().distinct()

        val yesterday = currentDate.minusDays(1)
        remoteSyncManager.sync(relatedFeatures, yesterday, endDate, false)
    }

    fun logAnalyticsEvent(analyticsEvent: Analytics.AnalyticsEvents) {
        analytics.logSimpleEvent(analyticsEvent)
    }

    /**
     * The checks end at the first failure: the user-data flag, then the feature's one-time show
     * status, then an active program, which dismisses the dialog. The dialog becomes visible only
     * if a prefilled questionnaire exists and its typical training has no unknown values. A read
     * ATP_DISCOVERY_POP_UP notification is then saved with the current time. With no
     * questionnaire, visibility is left as it was.
     */
    private fun isAtpDiscoveryDialogEnabled() {
        if (!UserDataRepository.getInstance().shouldShowAtpDiscoveryDialog()) {
            return
        }
        viewModelScope.launch(dispatcher) {
            if (!featureStatusProvider.canBeShownToUserOnce(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)) {
                return@launch
            }

            if (atpRepository.hasActiveAdaptiveTrainingProgram()) {
                dismissAtpDiscovery()
                return@launch
            }

            val prefilledTrainingHistoryQuestionnaire = atpRepository.getPrefilledTrainingHistoryQuestionnaire()
            prefilledTrainingHistoryQuestionnaire?.let { questionnaire ->
                val hasUnknownValues = questionnaire.typicalTraining.containsUnknownValues()
                atpDiscoveryVisible.postValue(!hasUnknownValues)
                if (!hasUnknownValues) {
                    val notification = NotificationData(
                        NotificationType.ATP_DISCOVERY_POP_UP,
                        DateTime.now(),
                        "",
                        isRead = true
                    )
                    notificationsRepository.saveNotification(notification)
                }
            }
        }
    }

    fun markAutoDetectedInfoShown() {
        trainingSessionPreferences.setAutoDetectedInfoMessageShown()
    }

    /**
     * Each call builds a new StateFlow that starts as MyDayViewState.defaultState(). The auto-detected
     * flag is read once, when the call is made.
     */
    fun getViewStateFor(forDate: LocalDate): StateFlow<MyDayViewState> {
        // Need to map from LD to kotlin flow to be able to use the flow combine operator
        val containersFlow = sortedContainers.asFlow().distinctUntilChanged()
        // Reduced to a flag that is true only for IMPERIAL.
        val imperialUnitsFlow = userPreferencesRepository.getUsedUnitsFlow().distinctUntilChanged()
            .map { usedUnits -> usedUnits == SystemOfMeasurement.IMPERIAL }
        val startDayOfWeekFlow = userPreferencesRepository.getStartDayOfWeekFlow().distinctUntilChanged()
        val autoDetectedInfoMessageShown = trainingSessionPreferences.isAutoDetectedInfoMessageShown()
        // combine emits only after all three flows have emitted once, so the default state remains
        // until sortedContainers has been posted. WhileSubscribed stops the upstream work when the
        // last collector leaves.
        return combine(containersFlow, imperialUnitsFlow, startDayOfWeekFlow, ::Triple)
            .map { (containers, imperialUnits, startDayOfWeek) ->
                myDayItemMapper.mapToViewState(
                    containers,
                    imperialUnits,
                    startDayOfWeek,
                    forDate,
                    autoDetectedInfoMessageShown
                )
            }
            .distinctUntilChanged()
            .flowOn(dispatcher)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), MyDayViewState.defaultState())
    }

    fun markOnBoardingShown() {
        setOnBoardingState(MyDayOnBoardingState.ON_BOARDING_SHOWN)
    }

    /**
     * initializeOnBoarding runs first so the message items, including the lateinit one, exist
     * before any data update can reach them. Data still waits for loadData to set the range.
     */
    fun startDataCollection() {
        initializeOnBoarding()
        startCollectingMyDaySettings()
        startCollectingMyDayData()
        startCollectingTcInfo()
        isAtpDiscoveryDialogEnabled()
    }

    /**
     * The reference is cleared whether or not the job was still running.
     */
    private fun cancelDataLoadJob() {
        dataLoadJob?.let { job ->
            if (job.isActive) {
                job.cancel()
                Logger.debug(TAG, "DataLoadJob cancelled!")
            }
        }
        dataLoadJob = null
    }

    private fun cancelRemoteSyncJob() {
        remoteSyncJob?.let { job ->
            if (job.isActive) {
                job.cancel()
                Logger.debug(TAG, "RemoteSyncJob cancelled!")
            }
        }
        remoteSyncJob = null
    }

    /**
     * viewModelScope is cancelled on clearing in any case. This method cancels the two tracked
     * jobs explicitly and logs.
     */
    override fun onCleared() {
        Logger.debug(TAG, "onCleared")
        cancelDataLoadJob()
        cancelRemoteSyncJob()
    }

    /**
     * The range is built in one of two ways. With resetRange, or with no range yet, it becomes
     * (date-1, date) when setToDate is set, else (date, date); example: for the 10th, (9th, 10th)
     * or (10th, 10th). Otherwise the current range is widened by calculateDateRange. Each call
     * then cancels the previous sync and syncs for the first emitted set of enabled types.
     */
    fun loadData(date: LocalDate, setToDate: Boolean = false, resetRange: Boolean = false) {
        currentDate = date
        val currentRange = if (resetRange) {
            if (setToDate) {
                Pair(date.minusDays(1), date)
            } else {
                Pair(date, date)
            }
        } else {
            val current = dateRange.value
            if (current != null) {
                calculateDateRange(date, current.first, current.second, setToDate)
            } else {
                if (setToDate) {
                    Pair(date.minusDays(1), date)
                } else {
                    Pair(date, date)
                }
            }
        }

        dateRange.value = currentRange

        cancelRemoteSyncJob()
        remoteSyncJob = viewModelScope.launch(dispatcher) {
            syncRelatedFeatures(myDaySettings.getEnabledDataTypes(true).first())
        }
    }

    // Extends the range so that it covers the new date. A range stretched over more than
    // MAX_RANGE_DAYS days is cut to MAX_RANGE_DAYS days from its moved edge.
    private fun calculateDateRange(
        newDate: LocalDate,
        start: LocalDate,
        end: LocalDate,
        setToDate: Boolean
    ): Pair<LocalDate, LocalDate> {
        var rangeStart: LocalDate
        var rangeEnd: LocalDate
        // && binds tighter than ||, so the start moves when setToDate is set and newDate equals
        // start, or whenever newDate is before start. Example: range (5th, 10th) with newDate the
        // 3rd and no setToDate gives start 3rd, and 7 days ≤ 10 keeps the end at the 10th.
        if (setToDate && newDate.isEqual(start) || newDate.isBefore(start)) {
            rangeStart = if (setToDate) newDate.minusDays(1) else newDate
            rangeEnd = if (countDaysBetween(rangeStart, end) > MAX_RANGE_DAYS) {
                rangeStart.plusDays(MAX_RANGE_DAYS)
            } else {
                end
            }
        } else {
            rangeStart = start
            rangeEnd = end
        }

        // Example: range (5th, 10th) with newDate the 20th gives end 20th. 15 days from the
        // original start is more than MAX_RANGE_DAYS, so the start becomes the 10th.
        if (newDate.isAfter(end)) {
            rangeEnd = newDate
            if (countDaysBetween(rangeEnd, start) > MAX_RANGE_DAYS) {
                rangeStart = rangeEnd.minusDays(MAX_RANGE_DAYS)
            }
        }
        return Pair(rangeStart, rangeEnd)
    }

    /**
     * Returns the absolute number of days between the dates in either order, and 0 when they are
     * equal. Example: (3rd, 10th) and (10th, 3rd) both give 7. Each step recomputes the date from
     * `from`, so the loop runs once per day of distance.
     */
    private fun countDaysBetween(from: LocalDate, to: LocalDate): Int {
        var days = 0
        if (from.isBefore(to)) {
            var day = from
            while (day.isBefore(to)) {
                days++
                day = from.plusDays(days)
            }
            return days
        }
        if (from.isAfter(to)) {
            var day = from
            while (day.isAfter(to)) {
                days++
                day = from.minusDays(days)
            }
        }
        return days
    }

    /**
     * The sync-device message is added only for today and only when shouldShowSyncDeviceMessage
     * holds. It is placed before the blog item, and the blog item's sync notice is turned off.
     */
    private fun createBlogItems(blogPost: BlogPost, date: LocalDate): List<MyDayData> {
        return listOfNotNull(
            if (date == LocalDate.now() && shouldShowSyncDeviceMessage()) {
                MyDayData(date = date, type = MyDayDataType.MY_DAY_MESSAGE, data = SyncDeviceMessageData)
            } else {
                null
            },
            MyDayData(date = date, type = MyDayDataType.BLOG, data = MyDayBlogData(blogPost, showSyncNotice = false))
        )
    }

    /**
     * The walk goes from rangeEnd back to rangeStart, so the inclusive range (8th, 10th) visits
     * the 10th, 9th and 8th. A changed container is removed and appended at the end, and new
     * containers are also appended, so the result is not in date order.
     */
    private fun insertRecommendedBlogs(
        list: List<MyDayData>,
        rangeStart: LocalDate,
        rangeEnd: LocalDate
    ): List<SortedMyDayDataContainer> {
        // Add a recommended blog to the dates of the range that have no items, or have only
        // training and/or cardio items.
        val dataToInsert = groupByDate(list).toMutableList()
        // With no blog posts loaded, the grouped list is returned unchanged.
        if (blogPosts.isNotEmpty()) {
            val dates = dataToInsert.map { it.date }
            var currentDate = rangeEnd
            while (currentDate >= rangeStart && currentDate <= rangeEnd) {
                // A date is skipped only if it already has items and they are not only
                // training/cardio. Empty dates and training/cardio-only dates get a blog.
                val dateHasItemsAndNoHasOnlyTrainingOrCardio =
                    dates.contains(currentDate) &&
                        !list.filter { it.date == currentDate }.hasOnlyTrainingOrCardio()
                if (dateHasItemsAndNoHasOnlyTrainingOrCardio) {
                    currentDate = currentDate.minusDays(1)
                    continue
                }

                getRelevantBlogPost(currentDate)?.let { blogPost ->
                    val newData = createBlogItems(blogPost, currentDate)
                        .map { SortedMyDayData(it, it.type == MyDayDataType.BLOG) }
                    val container = dataToInsert.firstOrNull { it.date == currentDate }?.let { existingContainer ->
                        dataToInsert.remove(existingContainer)
                        existingContainer.copy(sortedData = existingContainer.sortedData + newData)
                    } ?: SortedMyDayDataContainer(currentDate, newData)
                    dataToInsert.add(container)
                }

                currentDate = currentDate.minusDays(1)
            }
        }
        return dataToInsert
    }

    /**
     * mutableMapOf keeps insertion order, so containers follow the order in which each date first
     * appears in the list. A repeated date recomputes the same sorted group.
     */
    private fun groupByDate(list: List<MyDayData>): List<SortedMyDayDataContainer> {
        val dataWithDates = mutableMapOf<LocalDate, List<SortedMyDayData>>()
        list.map { it.date }.forEach { date ->
            dataWithDates[date] = sortItems(list.filter { it.date == date })
        }
        return dataWithDates.map { entry -> SortedMyDayDataContainer(entry.key, entry.value) }
    }

    /**
     * Each date is given one post and then served from blogPostsByDate. A newly picked post is
     * flagged in memory at once, and the flag is stored in the repository asynchronously.
     */
    private fun getRelevantBlogPost(date: LocalDate): BlogPost? {
        if (blogPosts.isEmpty()) {
            return null
        }

        // retrieve from memory
        blogPostsByDate[date]?.let { return it }

        // pick a recommended post from the loaded posts
        val blogPost = blogPosts.getRecommendedPost()
        return if (blogPost != null) {
            if (!blogPost.isShownAsRecommended) {
                blogPost.isShownAsRecommended = true
                viewModelScope.launch(dispatcher) {
                    blogRepository.setBlogShownAsRecommended(blogPost)
                }
            }
            blogPostsByDate[date] = blogPost
            blogPost
        } else {
            null
        }
    }

    /**
     * Uses setValue, so this must be called on the main thread. The lateinit first-target message,
     * on-boarding status and blog cache are kept.
     */
    fun clearData() {
        basicMessage = null
        bookFirstTargetMessage = null
        settingsMessage = null
        sortedContainers.value = emptyList()
        myDayDataList = emptyList()
    }

    // Loads the data of the enabled types for the given dates and combines it with the blog posts.
    internal fun collectMyDayData(
        loadFromDate: LocalDate,
        loadToDate: LocalDate,
        enabledDataTypes: List<MyDayDataType>
    ) {
        // Only one data load runs at a time.
        cancelDataLoadJob()

        // Only providers serving at least one enabled type take part. combine over a list of flows
        // emits once every flow has emitted. With no matching providers it completes without
        // emitting, and onEmpty then supplies an empty list.
        dataLoadJob = viewModelScope.launch(dispatcher) {
            val dataFlow = combine(
                dataProviders.providers
                    .filter { dataProvider ->
                        dataProvider.myDayDataTypes.any { typing -> enabledDataTypes.contains(typing) }
                    }
                    .map { provider ->
                        @Suppress("UNCHECKED_CAST")
                        (provider.getData(loadFromDate, loadToDate, enabledDataTypes) as Flow<List<MyDayData>>)
                    }
            ) { providerData ->
                providerData.toList().flatten()
            }.onEmpty { emit(emptyList()) }

            // Equal items delivered by several providers are collapsed by distinct().
            // collectLatest drops an unfinished rebuild when newer data or blogs arrive.
            combine(dataFlow, blogFlow) { data, blogs ->
                data to blogs
            }.mapLatest { (data, blogs) ->
                data.distinct() to blogs
            }.collectLatest { (dataItems, blogs) ->
                blogPosts = blogs
                updateMyDayData(dataItems)
            }
        }
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun setSelectedDate(date: LocalDate) {
        selectedDate = date
        selectedDateLive.value = date
    }

    fun setCardioLoadLevelShown(level: CardioLoadLevel) {
        cardioLoadPreferences.setCardioLoadStatusUpdateMessageShownForLevel(level.value)
    }

    /**
     * This is a member extension, so it can be called only where this view model is the receiver
     * in scope. It keeps the first item for each key.
     */
    fun List<MyDayCardItemWrapper>.distinctByKey(): List<MyDayCardItemWrapper> {
        return distinctBy { it.itemKey }
    }

    /**
     * The state is set to FIRST_ITEM_BOOKED before the target is created. The target starts at
     * 18:00 today, or at the slot the repository finds from that time, and a null name becomes an
     * empty string.
     */
    fun createFirstTarget(targetName: String?) {
        viewModelScope.launch(dispatcher) {
            onBoardingRepository.setOnBoardingState(MyDayOnBoardingState.FIRST_ITEM_BOOKED)
            val targetTime = LocalTime(18, 0, 0, 0)
            val dateTime = DateTime.now().withTime(targetTime)
            val target = QuickTrainingSessionTargetData(
                -1L,
                targetRepository.findAvailableStartTimeSlot(dateTime),
                targetName ?: "",
                "",
                emptyList(),
                16,
                QuickTargetData.createDurationTarget()
            )
            targetRepository.createTarget(target)
        }
    }

    /**
     * postValue lets this run from any thread. The dismissal is also stored, so
     * isAtpDiscoveryDialogEnabled stops at its first check afterwards.
     */
    fun dismissAtpDiscovery() {
        atpDiscoveryVisible.postValue(false)
        UserDataRepository.getInstance().dismissAtpDiscoveryDialog()
    }

    private fun sortItems(items: List<MyDayData>): List<SortedMyDayData> {
        return when (sortingMode) {
            MyDaySortingMode.MANUAL -> {
                MyDaySorter.toSortedData(items, manualSortOrder)
            }
            MyDaySortingMode.TIMEBASED -> {
                MyDaySorter.sortByTime(items, timeBasedSortingMode ?: MyDayTimeBasedSortingMode.ASCENDING)
            }
            else -> {
                MyDaySorter.sortByDefaultOrder(items)
            }
        }
    }

    /**
     * Rebuilds from the items in the posted containers, including any messages and blogs added
     * earlier. updateMyDayData also stores these items as myDayDataList. Nothing happens until
     * containers have been posted once.
     */
    internal fun reapplySorting() {
        val currentContainers = sortedContainers.value ?: return
        val allItems = currentContainers.flatMap { it.sortedData.map { sd -> sd.data } }
        updateMyDayData(allItems)
        sortingModeLive.postValue(sortingMode)
    }

    companion object {
        private const val TAG = "MyDayViewModel"
        /**
         * This is the cap used by calculateDateRange when a range is widened.
         */
        private const val MAX_RANGE_DAYS = 10
    }
}
