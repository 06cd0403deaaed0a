/*
 * Collects samples from several typed flows into one in-memory TrainingSessionRawData and writes
 * it to session storage at a fixed interval while recording is on, saving target data alongside
 * when needed. Each added stream is collected in the given scope, and a sample is kept only while
 * isRecording is true; a mutex keeps the collectors and the saves from touching the sample lists
 * at the same time. startRecording launches the periodic save loop, and stopRecording cancels it
 * and saves once more. Storage reads go through caches that each save and clearData reset.
 * setDataRecorderSettings must come before recording or any storage read, because the settings
 * field is lateinit.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.persisting

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget.TargetDataRecorder
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionRawData
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceSnapshot
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TrainingTargetRawData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class TrainingSessionRawDataRecorder(private val scope: CoroutineScope) : TrainingSessionDataRecorder, TargetDataRecorder {
    private lateinit var recorderSettings: DataRecorderSettings

    /**
     * Created by the first addDataStream call using the sportId at that moment, so setSportId only
     * affects it if called before then; it holds the samples gathered since the last save.
     */
    lateinit var collectedRawData: TrainingSessionRawData

    private var isRecording = false

    private var isTargetRecordingNeeded = false

    /**
     * This cache and the next are filled only when the loaded data has samples or a valid sport
     * id, so an empty result is read from storage again next time; saveData and clearData reset
     * both.
     */
    private var cachedSavedRawData: TrainingSessionRawData? = null

    private var cachedSavedLastRawData: TrainingSessionRawData? = null

    /**
     * Set by addTargetContainer or by the first successful storage load, and not reset by saves.
     */
    private var cachedTargetRawData: TrainingTargetRawData? = null

    var recordingJob: Job? = null

    private var sportId: Int = 0

    private val mutex = Mutex()

    /**
     * Stream types already registered; a repeated type is ignored until finishRecording clears
     * this list.
     */
    private val dataStreams = mutableListOf<StreamType>()

    override fun setDataRecorderSettings(dataRecorderSettings: DataRecorderSettings) {
        this.recorderSettings = dataRecorderSettings
    }

    override fun setSportId(sportId: Int) {
        this.sportId = sportId
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    override suspend fun addDataStream(sampleStream: Flow<DataSample>, streamType: StreamType) {
        if (dataStreams.any { addedType -> addedType == streamType }) {
            Logger.warn(TAG, "$streamType already added to recorder")
            return
        }

        if (!::collectedRawData.isInitialized) {
            collectedRawData = TrainingSessionRawData().also {
                it.sportId = sportId
            }
        }

        // Registering the key here makes samplesData non-empty as soon as any stream is added,
        // which is the condition saveData checks before writing.
        collectedRawData.samplesData[streamType] = mutableListOf()

        scope.launch {
            // buffer lets the source keep emitting while the collector waits for the mutex during
            // a save; samples that arrive while not recording are dropped, not queued.
            sampleStream.buffer()
                .onEach { sample ->
                    if (!isRecording) return@onEach

                    mutex.withLock {
                        collectedRawData.samplesData[streamType]?.add(sample)
                    }
                }
                .launchIn(this)
        }

        dataStreams.add(streamType)
        Logger.debug(TAG, "Added $streamType to recorder!")
    }

    override fun addTargetContainer(targetContainer: TargetContainer) {
        // Replacing the container keeps any sequence snapshot already held, so a new container
        // does not lose snapshot progress.
        cachedTargetRawData = if (cachedTargetRawData != null) {
            TrainingTargetRawData(targetContainer, cachedTargetRawData!!.sequenceSnapshot)
        } else {
            TrainingTargetRawData(targetContainer)
        }
        isTargetRecordingNeeded = true
    }

    override fun addTargetSequenceSnapshotStream(stream: Flow<TargetSequenceSnapshot>) {
        // Target saving is switched on as soon as collection starts; each snapshot overwrites the
        // one on the cached or loaded target data and is dropped if neither exists.
        stream.onStart {
            isTargetRecordingNeeded = true
        }.onEach { snapshot ->
            getTargetRawData()?.let { targetRawData ->
                targetRawData.sequenceSnapshot = snapshot
            }
        }.launchIn(scope)
    }

    override fun isRecording(): Boolean {
        return isRecording
    }

    override suspend fun startRecording() {
        // The flag is set before launching because recordTrainingSessionData checks it once at
        // entry and would return at once if it were still false.
        isRecording = true

        recordingJob = scope.launch {
            recordTrainingSessionData()
        }

        Logger.debug(TAG, "Recording started")
    }

    override suspend fun stopRecording() {
        isRecording = false
        // The final save waits for the lock, so it runs after any save the loop already started
        // and persists the samples gathered since the last interval.
        recordingJob?.cancel()

        mutex.withLock {
            saveData()
        }
        Logger.debug(TAG, "Recording stopped")
    }

    override suspend fun finishRecording() {
        recorderSettings.trainingSessionStorage.setSessionFinished()
        dataStreams.clear() // Clear data streams
    }

    override suspend fun getTrainingSessionRawData(): TrainingSessionRawData {
        cachedSavedRawData?.let {
            return it
        }
        val trainingSessionRawData = recorderSettings.trainingSessionStorage.getData()
        if (trainingSessionRawData.hasSamples() || trainingSessionRawData.hasValidSportId()) {
            cachedSavedRawData = trainingSessionRawData
        }
        return trainingSessionRawData
    }

    override suspend fun clearData() {
        Logger.debug(TAG, "clearData called!")
        recorderSettings.trainingSessionStorage.deleteData()
        cachedSavedLastRawData = null
        cachedSavedRawData = null
    }

    override suspend fun recordingCanBeResumed(timeInMillis: Long): Boolean {
        // Without settings there is nothing to read, and a missing timestamp of 0 makes recording
        // resumable.
        val lastSavedRawData = if (::recorderSettings.isInitialized) getLastTrainingSessionRawData() else null
        val lastSampleTimeStamp = lastSavedRawData?.lastSampleTimeStamp ?: 0L

        if (lastSampleTimeStamp == 0L) {
            return true
        }

        // Check if data collected more than 30 minutes ago
        return !(timeInMillis > lastSampleTimeStamp + 30 * 60 * 1000L)
    }

    override suspend fun getLastTrainingSessionRawData(): TrainingSessionRawData {
        cachedSavedLastRawData?.let {
            return it
        }
        // The lastRawData inside the cached full data is reused before storage is asked.
        cachedSavedRawData?.let { rawData ->
            if (rawData.lastRawData != null) {
                cachedSavedLastRawData = rawData.lastRawData
                return cachedSavedLastRawData!!
            }
        }

        val data = recorderSettings.trainingSessionStorage.getLastSavedData()
        if (data.hasSamples() || data.hasValidSportId()) {
            cachedSavedLastRawData = data
        }

        return data
    }

    override suspend fun getTargetContainer(): TargetContainer? {
        return getTargetRawData()?.container
    }

    override suspend fun getTargetSequenceSnapshot(): TargetSequenceSnapshot? {
        return getTargetRawData()?.sequenceSnapshot
    }

    private suspend fun getTargetRawData(): TrainingTargetRawData? {
        cachedTargetRawData?.let {
            return it
        }

        recorderSettings.trainingTargetStorage.loadTargetRawData()?.let { targetRawData ->
            cachedTargetRawData = targetRawData
            return targetRawData
        }

        return null
    }

    /**
     * Records training session data to storage in interval.
     */
    private suspend fun recordTrainingSessionData() {
        // Waits one interval before the first save, then saves and waits in turn; the loop ends
        // when recording stops or when cancelling recordingJob interrupts the delay.
        val interval = recorderSettings.persistingIntervalMillis
        if (isRecording) {
            delay(interval)
            do {
                mutex.withLock {
                    saveData()
                }
                if (!isRecording) break
                delay(interval)
            } while (true)
        }
    }

    private suspend fun saveData() {
        if (!::collectedRawData.isInitialized) return
        if (collectedRawData.samplesData.isEmpty()) return

        // A non-null time from storage means a record was made, and target data is saved under
        // that time only while target recording is needed.
        val timeForRecord = recorderSettings.trainingSessionStorage.saveData(collectedRawData)

        if (timeForRecord != null) { // Save record to target
            cachedTargetRawData?.takeIf { isTargetRecordingNeeded }?.let { targetRawData ->
                recorderSettings.trainingTargetStorage.saveTrainingRecord(timeForRecord, targetRawData)
            }
        }

        Logger.debug(TAG, "Data saved from ${collectedRawData.samplesData.keys.size} streams")
        cachedSavedRawData = null
        cachedSavedLastRawData = null

        // Target saving stays on after this save unless there is no container or its target has
        // been reached.
        isTargetRecordingNeeded = when (cachedTargetRawData?.container?.targetState) {
            null, TargetState.TARGET_REACHED -> false
            else -> true
        }

        // Clear recorded samples
        collectedRawData.clearSamples()
    }

    companion object {

        private const val TAG = "TrainingSessionRawDataRecorder"
    }
}
