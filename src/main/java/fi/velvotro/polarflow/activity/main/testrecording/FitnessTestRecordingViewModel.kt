/*
 * Backs the fitness test recording screen by turning a test session's heart rate and test state
 * streams into LiveData for the UI. Creating it cancels any legacy sync and turns device toasts
 * off, and it starts watching the session's activation LiveData. When that LiveData reports true,
 * it loads the stored heart rate history and starts one collector for each stream. A finished
 * state triggers a remote sync, and onCleared detaches the observer and turns sync and toasts back
 * on.
 */
package fi.velvotro.polarflow.activity.main.testrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.background.DeviceToasts

import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.service.tests.FitnessTestState
import fi.velvotro.polarflow.service.tests.HRData
import fi.velvotro.polarflow.service.tests.TestDataType
import fi.velvotro.polarflow.service.tests.TestState
import fi.velvotro.polarflow.service.tests.TestSession
import fi.velvotro.polarflow.service.tests.TestsHolder
import fi.velvotro.polarflow.sync.LegacySyncManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class FitnessTestRecordingViewModel(
    private val physicalInformationRepository: UserPhysicalInformationRepository,
    private val fitnessTestSync: FitnessTestSync,
    private var testSession: TestSession?
) : ViewModel() {

    /**
     * These flags are set by onStart and reset by onCompletion, so a repeated true activation does
     * not start a second collector while one is running.
     */
    private var collectingHeartRate = false
    private var collectingTestState = false

    private val heartRateData = MutableLiveData<Int>()
    private val heartRateHistoryData = MutableLiveData<List<Int>>()
    private val testStateData = MutableLiveData<FitnessTestState>()
    private val progressData = MutableLiveData<Int>()
    private val restingHeartRateData = MutableLiveData<Int>()

    val heartRate: LiveData<Int> = heartRateData
    val heartRateHistory: LiveData<List<Int>> = heartRateHistoryData
    val testState: LiveData<FitnessTestState> = testStateData
    val progress: LiveData<Int> = progressData
    val restingHeartRate: LiveData<Int> = restingHeartRateData
    /**
     * This gives a band around the resting rate; for example, a resting rate of 60 yields upper 80
     * and lower 40, and both update whenever restingHeartRate changes.
     */
    val upperHeartRate = restingHeartRate.map { it.addTwenty() }
    val lowerHeartRate = restingHeartRate.map { it.subtractTwenty() }

    /**
     * A false value is ignored, so collections already running keep going.
     */
    private val heartRateObserver =
            Observer<Boolean> { isActivated ->
                if (isActivated) {
                    loadExistingHrData()
                    startToCollectHeartRate()
                    startToCollectTestState()
                }
            }

    init {
        LegacySyncManager.cancelSync()
        DeviceToasts.disableToasts()
        // observeForever is not tied to a lifecycle, so the matching removal in onCleared is
        // required to stop the observer outliving this ViewModel.
        addSessionObserver()
        // This runs on Main because loadRestingHeartRate assigns LiveData.value, which must happen
        // on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            loadRestingHeartRate()
            // Test data is cleared only after the resting heart rate has been loaded in the same
            // coroutine.
            testSession?.clearTestData()
        }
    }

    private fun Int.addTwenty() = this + 20
    private fun Int.subtractTwenty() = this - 20

    private fun removeSessionObserver() {
        testSession?.testViewModel?.removeObserver(heartRateObserver)
    }

    private fun addSessionObserver() {
        testSession?.testViewModel?.observeForever(heartRateObserver)
    }

    private fun startToCollectHeartRate() {
        if (!collectingHeartRate) {
            Logger.verbose(TAG, "Start to collect heart rate data stream!")
            // With no session the chain stops at null and nothing is launched. onCompletion sits
            // upstream of catch, so it also runs on an error and resets the flag, which lets a
            // later activation restart collection.
            testSession?.getTestDataFlow(TestDataType.HR)
                ?.onStart { collectingHeartRate = true }
                ?.onCompletion { collectingHeartRate = false }
                ?.catch { Logger.warn(TAG, "Exception when collecting heart rate!", it) }
                ?.onEach { onHeartRateData(it) }
                ?.launchIn(viewModelScope)
        }
    }

    private fun startToCollectTestState() {
        if (!collectingTestState) {
            Logger.verbose(TAG, "Start to collect test state data stream!")
            testSession?.getTestDataFlow(TestDataType.FITNESS_TEST_STATE)
                ?.onStart { collectingTestState = true }
                ?.onCompletion { collectingTestState = false }
                ?.catch { Logger.warn(TAG, "Exception when collecting test state!", it) }
                ?.onEach { onTestStateData(it) }
                ?.launchIn(viewModelScope)
        }
    }

    suspend fun loadRestingHeartRate() {
        physicalInformationRepository.getLocalPhysicalInformation().restingHeartRate.value
                .let { restingHeartRateData.value = it }
    }

    /**
     * History is replaced only when stored data is non-empty; otherwise the previous value stays.
     * Each entry is cast to HRData.
     */
    fun loadExistingHrData() {
        viewModelScope.launch {
            testSession
                ?.getTestData(TestDataType.HR)
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    Logger.verbose(TAG, "Loading existing heart rate data")
                    heartRateHistoryData.value = it.map { (it as HRData).heartRate }
                }
        }
    }

    fun onHeartRateData(hrTestData: TestsHolder) {
        // Any holder of another type throws here, because the cast is unchecked.
        val hrData = hrTestData as HRData
        heartRateData.value = hrData.heartRate
    }

    fun onTestStateData(fitnessTestState: TestsHolder) {
        var progressInPercentages: Int
        val fitnessTestStatus = fitnessTestState as FitnessTestState
        progressInPercentages = fitnessTestStatus.progress
        // For example, progress 45 with FAILED or DISCONNECTED is published as 0, FINISHED is
        // published as 100 and starts a sync, and any other state passes 45 through.
        when(fitnessTestStatus.currentTestState) {
            TestState.FAILED, TestState.DISCONNECTED -> {
                progressInPercentages = 0
            }
            TestState.FINISHED -> {
                progressInPercentages = 100
                syncFitnessTestData()
            }
            else -> {}
        }
        // Progress is set before state, so an observer reacting to the new state already sees the
        // matching progress.
        progressData.value = progressInPercentages
        testStateData.value = fitnessTestStatus
    }

    fun syncFitnessTestData() {
        // Enable toasts and sync before launching the sync task
        DeviceToasts.enableToasts()
        SyncManager.enable()

        // The sync window covers the calendar days from yesterday to tomorrow.
        val syncFrom = DateTime.now().minusDays(1).toLocalDate()
        val syncTo = DateTime.now().plusDays(1).toLocalDate()
        val syncTask = fitnessTestSync.getDefaultRemoteSyncTask(syncFrom, syncTo)
        LegacySyncManager.launchSyncSingle(syncTask, false, true)
    }

    /**
     * This undoes what init changed, in case the test never reached FINISHED.
     */
    override fun onCleared() {
        removeSessionObserver()
        testSession = null
        SyncManager.enable()
        DeviceToasts.enableToasts()
        Logger.verbose(TAG, "onCleared")
        super.onCleared()
    }

    fun cancelTest() {
        testSession?.cancel()
    }

    companion object {
        private const val TAG = "FitnessTestRecordingViewModel"
    }
}
