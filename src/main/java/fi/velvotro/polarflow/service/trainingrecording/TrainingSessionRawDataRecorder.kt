package fi.velvotro.polarflow.service.trainingrecording

import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TrainingSessionRawDataRecorder(
    private val scope: CoroutineScope
) : RawDataRecorder {
    // Generation given to newly created raw data
    private var generation = 0

    private var recording = false
    private val mutex = Mutex()
    var recordingJob: Job? = null

    // Training session data
    lateinit var collectedRawData: TrainingRawData

    // Cached result of loading the stored data
    private var cachedRawData: TrainingRawData? = null
    // Cached data of the last recording
    private var lastRawData: TrainingRawData? = null

    private val streams = mutableListOf<StreamType>()

    private lateinit var recorderSettings: RecorderSettings

    private suspend fun recordTrainingSessionData() {
        val saveInterval = recorderSettings.saveInterval

        // Save the collected data periodically while recording
        while (recording) {
            // The first save happens one full interval after start, not immediately.
            delay(saveInterval)

            mutex.withLock {
                saveData()
            }
        }
    }

    private suspend fun saveData() {
        if (!::collectedRawData.isInitialized) {
            return
        }

        if (collectedRawData.streams.isEmpty()) {
            return
        }

        recorderSettings.storage.save(collectedRawData)

        AppLogger.d(TAG, "Data saved from ${collectedRawData.streams.keys.size} streams")
        // The caches are dropped because storage now differs from what they hold, so the next read
        // reloads.
        lastRawData = null
        cachedRawData = null
        // Clearing after the save means each stored chunk holds only the samples gathered since
        // the previous save.
        collectedRawData.clear()
    }

    override suspend fun getTrainingSessionRawData(): TrainingRawData {
        // Try to get the cached data
        cachedRawData?.let {
            return it
        }

        // Load the data from the storage
        return recorderSettings.storage.load().also {
            // Store the data to cache only if it is associated with a recording
            if (it.hasStreams() || it.hasSamples()) {
                cachedRawData = it
            }
        }
    }

    override suspend fun addDataStream(
        sampleStream: Flow<DataSample>,
        type: StreamType
    ) {
        // A type is registered once per recording; finishRecording clears the list so it can be
        // added again.
        if (streams.contains(type)) {
            AppLogger.i(TAG, "$type already added to recorder")
            return
        }

        if (!::collectedRawData.isInitialized) {
            // Generation is read only on first creation, so setGeneration must be called before
            // the first stream is added to take effect.
            collectedRawData = TrainingRawData().also { it.generation = generation }
        }

        collectedRawData.streams[type] = listOf()

        scope.launch {
            sampleStream.buffer()
                .onEach { sample ->
                    if (!recording) {
                        return@onEach
                    }

                    mutex.withLock {
                        // Reassigns a new list built with + instead of appending in place; the
                        // mutex keeps this read-modify-write from losing samples when several
                        // streams emit at once or while saveData clears.
                        collectedRawData.streams[type] = collectedRawData.streams[type]!! + sample
                    }
                }
                .launchIn(this);
        }

        streams.add(type)
        AppLogger.d(TAG, "Added $type to recorder!")
    }

    override suspend fun getLastTrainingSessionRawData(): TrainingRawData {
        // Try to get the cached data
        lastRawData?.let {
            return it
        }

        // Try to get the recoverable data if no data is stored yet
        cachedRawData?.getRecoverable()?.let {
            lastRawData = it
            return it
        }

        // Load the data from the storage
        return recorderSettings.storage.loadLast().also {
            // Store the data to cache only if it is associated with a recording
            if (it.hasStreams() || it.hasSamples()) {
                lastRawData = it
            }
        }
    }

    override suspend fun startRecording() {
        recording = true
        recordingJob = scope.launch {
            recordTrainingSessionData()
        }
        AppLogger.d(TAG, "Recording started")
    }

    override fun isRecording(): Boolean {
        return recording
    }

    override suspend fun stopRecording() {
        recording = false
        recordingJob?.cancelAndJoin()
        // Runs under the mutex after the periodic job has finished, so a final partial interval
        // is still written.
        mutex.withLock {
            saveData()
        }

        AppLogger.d(TAG, "Recording stopped")
    }

    override suspend fun finishRecording() {
        recorderSettings.storage.finish()
        streams.clear()
    }

    override suspend fun clearData() {
        AppLogger.d(TAG, "clearData called!")
        recorderSettings.storage.clear()
    }

    // Time between recordings to be able to resume the recording
    private val recordingTimeOutDuration = 1000 * 60 * 30

    suspend fun recordingCanBeResumed(now: Long): Boolean {
        // If there is no stored data, we can always resume the recording
        val lastRecordingEnd = if (!::recorderSettings.isInitialized) {
            0L
        } else {
            getLastTrainingSessionRawData().getEndTime()
        }

        if (lastRecordingEnd == 0L) {
            return true
        }

        // Resume the recording if the new one starts within a specific time window from the end of
        // the last recording
        return now <= lastRecordingEnd + recordingTimeOutDuration
    }

    fun setRecorderSettings(dataRecorderSettings: RecorderSettings) {
        this.recorderSettings = dataRecorderSettings
    }

    fun setGeneration(generation: Int) {
        this.generation = generation
    }

    companion object {
        private const val TAG = "TrainingSessionRawDataRecorder"
    }
}
