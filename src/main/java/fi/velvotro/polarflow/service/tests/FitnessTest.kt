/*
 * Runs a sensor-driven fitness test: start() picks one data path (PP events from eventFlow when
 * PPI and HR are both active, PP events after psdFeatureSupported reports true, or RR intervals
 * from heart-rate LiveData otherwise), and each sample is passed to the TestDataSource, which
 * returns a progress code. handleProgress maps that code to a TestState, emits HR points and state
 * snapshots into the shared flows exposed by getTestDataFlow and getTestDataList, and removes
 * observers and stops streams once the test leaves STARTED. setSensorListener must be called
 * before start(), or every service call is skipped and no observer is attached.
 */
package fi.velvotro.polarflow.service.tests

import androidx.lifecycle.Observer
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sensor_model.ConnectionStatus
import fi.velvotro.polarflow.models.sensor_model.HeartRateData
import fi.velvotro.polarflow.models.sensor_model.PPData
import fi.velvotro.polarflow.models.sensor_model.PolarDeviceDataType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class FitnessTest(private val fitnessTestGenerator: TestDataSource, private val scope: CoroutineScope) : TestManager {

    /**
     * Serialises calls into fitnessTestGenerator from the PP collector and heart-rate coroutines,
     * so samples are processed and their progress handled one at a time.
     */
    val mutex= Mutex()
    private var service: BluetoothSensorController? = null
    private var _state: TestState = TestState.NOT_STARTED

    val state: TestState get() = _state

    /**
     * Replay of 2000 means getTestDataList returns at most the latest 2000 HR points.
     */
    private val hrFlow = MutableSharedFlow<HRData>(2000)
    /**
     * Replay of 1 keeps only the latest state, which cancel() reads back for its progress.
     */
    private val stateFlow = MutableSharedFlow<FitnessTestState>(1)
    private var ppiAvailable = false

    val isPpiAvailable: Boolean
        get() = ppiAvailable

    private var ppEnabled = false
    private var ppJob: Job? = null
    val isPpEnabled: Boolean
        get() = ppEnabled

    override fun getTestDataList(type: TestDataType): List<TestsHolder> {
        return when(type) {
            TestDataType.HR -> hrFlow.replayCache
            TestDataType.FITNESS_TEST_STATE -> stateFlow.replayCache
        }
    }

    override fun setSensorListener(service: BluetoothSensorController) {
        this.service = service
    }

    override fun getTestDataFlow(type: TestDataType): SharedFlow<TestsHolder> {
        return when(type) {
            TestDataType.HR -> hrFlow
            TestDataType.FITNESS_TEST_STATE -> stateFlow
        }
    }

    override suspend fun cancel() {
        _state = TestState.CANCELLED
        withContext(Dispatchers.Main){
            removeObservers()
        }
        // Reuses the last emitted value, which handleProgress already negated, or 0 if no state
        // was emitted yet.
        val progress = stateFlow.replayCache.firstOrNull()?.progress ?: 0
        stateFlow.emit(FitnessTestState(_state, progress, ""))
        ppJob?.cancel()
    }

    override suspend fun start() {
        // Only a running test returns early; a FINISHED, FAILED or CANCELLED test is started
        // again.
        if (_state == TestState.STARTED) return

        fitnessTestGenerator.getTestData()

        // LiveData requires observeForever and removeObserver to be called on the main thread.
        withContext(Dispatchers.Main) {
            // When the connected sensors offer both PPI and HR, PP data is collected straight
            // away. Otherwise the test waits for psdFeatureSupported to report that PP is enabled.
            if(hasRequiredDataTypes()) {
                service?.startPmdPPMonitoring()
                collectPpData()
            } else {
                service?.psdFeatureSupported?.observeForever(ppEnabledObserver)
            }
            service?.heartRate?.observeForever(heartRateObserver)
            service?.connectionStatus?.observeForever(connectionStatusObserver)
        }
        // Set only after the observers are attached; samples that arrive before this are dropped
        // by the STARTED checks in both data paths.
        _state = TestState.STARTED
    }

    private fun hasRequiredDataTypes(): Boolean {
        // Without a service, or with no active data types, the PPI path is not taken.
        val sensors = service?.activeDataTypes ?: return false
        val availableData = listOf(PolarDeviceDataType.PPI, PolarDeviceDataType.HR)
        if(sensors.containsAll(availableData)){
            ppiAvailable = true
            return true
        }

        return false
    }

    private val ppEnabledObserver = Observer<Boolean> {
        ppEnabled = it
        // The isActive check stops a repeated true emission from launching a second collector
        // while one is still running.
        if(ppEnabled && ppJob?.isActive != true) {
            // The PSD PP stream is started before PP collection begins.
            service?.startPsdPPMonitoring()
            collectPpData()
        }
    }

    private fun collectPpData() {
        // Each call replaces the stored job, so only the latest collector is cancelled later.
        ppJob = scope.launch {
            Logger.debug("FitnessTest", "Starting to collect PPData")
            service?.eventFlow?.collect {
                Logger.debug("FitnessTest", "Received PPData: $it")
                if (_state == TestState.STARTED) {
                    if(it is PPData){
                        mutex.withLock {
                            val progress = fitnessTestGenerator.processPpData(it)
                            handleProgress(progress, it.bpm)
                        }
                    }
                }
            }
        }
    }

    private val heartRateObserver = Observer<HeartRateData?> {
        // The RR path is used only while neither PP nor PPI data is in use, and only with a
        // non-empty RR list.
        if(!ppEnabled && !ppiAvailable && _state == TestState.STARTED && it != null) {
            val rrs = it.rrs
            if(rrs != null && rrs.isNotEmpty()) {
                scope.launch {
                    mutex.withLock {
                        // Checked again inside the lock, because an earlier sample may have ended
                        // the test while this coroutine waited.
                        if (_state != TestState.STARTED) return@withLock
                        val serverProgress = fitnessTestGenerator.saveSamples(
                            it.bpm,
                            rrs
                        )
                        handleProgress(serverProgress.toInt(), it.bpm)
                    }
                }
            }
        }
    }

    private val connectionStatusObserver = Observer<ConnectionStatus> {
        if(it == ConnectionStatus.NOT_CONNECTED) {
            scope.launch {
                handleProgress(-2000, 0)
            }
        }
    }

    /**
     * Progress codes work like this: 35 sets FINISHED and emits progress -35 with the generator's
     * test state; -40 keeps STARTED, emits HRData(hr) and progress 40; -1000 sets FAILED and emits
     * 1000; -2000 sets DISCONNECTED and emits 2000.
     */
    suspend fun handleProgress(progress: Int, hr: Int) {
        Logger.debug("FitnessTest", "handleProgress: $progress")
        var testState = ""
        // Positive progress ends the test; -1000 and -2000 mark failure and sensor disconnection
        when {
            progress > 0 -> {
                _state = TestState.FINISHED
                testState = fitnessTestGenerator.getTestState()
                withContext(Dispatchers.Main) {
                    removeObservers()
                }
            }
            progress == -1000 -> {
                _state = TestState.FAILED
                withContext(Dispatchers.Main) {
                    removeObservers()
                }
            }
            progress == -2000 -> {
                _state = TestState.DISCONNECTED
                withContext(Dispatchers.Main) {
                    removeObservers()
                }
            }
            else -> {
                hrFlow.emit(HRData(hr))
            }
        }
        // Negated, so an in-progress value of -40 is stored as 40.
        stateFlow.emit(FitnessTestState(_state, progress * -1, testState))
        // Any end state stops PP collection, whichever path reported it.
        if (_state != TestState.STARTED) {
            ppJob?.cancel()
        }
    }

    /**
     * Must run on the main thread; every caller wraps it in withContext(Dispatchers.Main).
     */
    private fun removeObservers() {
        service?.psdFeatureSupported?.removeObserver(ppEnabledObserver)
        service?.heartRate?.removeObserver(heartRateObserver)
        service?.connectionStatus?.removeObserver(connectionStatusObserver)

        // The PSD PP stream is stopped only if PP collection was enabled.
        if (ppEnabled) {
            service?.stopPsdPPMonitoring()
        }

        // The PMD PPI stream is stopped only if PPI was found at start.
        if(ppiAvailable){
            service?.stopPmdPPMonitoring()
        }
    }
}
