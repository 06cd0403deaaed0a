/*
 * Coordinates a set of data providers, at most one per stream type, with an optional raw data
 * recorder for a training session. Each add or remove republishes the list of available stream
 * types through LiveData. Starting first seeds empty providers from the recorder's last
 * recoverable data, then wires each provider's flow into the recorder. Pause, resume, stop and
 * discard then fan out to the providers and the recorder. Reads merge the samples the recorder has
 * stored with the provider-side list taken from its flow, using SessionDataMerger.
 */
package fi.velvotro.polarflow.service.trainingrecording

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fi.velvotro.polarflow.activity.main.trainingrecording.utils.SessionDataMerger
import fi.velvotro.polarflow.util.AppLogger
import kotlinx.coroutines.flow.Flow

class Collector {
    /**
     * Insertion order is kept, and addProvider allows only one provider per type, so lookups by
     * type with firstOrNull or first find that single provider.
     */
    private val providers = ArrayList<DataProvider>()
    private val mutableAvailableStreamTypes = MutableLiveData<List<StreamType>>(emptyList())
    val availableStreamTypes: LiveData<List<StreamType>> = mutableAvailableStreamTypes
    /**
     * Set only by startRecording while still null. Every recorder call is skipped while it is
     * null.
     */
    var recorder: RawDataRecorder? = null

    private fun updateStreamTypes() {
        // Republished even when nothing changed, such as after a rejected duplicate. LiveData's
        // value setter must run on the main thread.
        mutableAvailableStreamTypes.value = providers.map { it.type }.toList()
    }

    fun addProvider(dataProvider: DataProvider) {
        // Duplicates are judged by type, not identity: a second provider of an existing type is
        // dropped with a warning.
        if (providers.any { it.type == dataProvider.type }) {
            AppLogger.warning(TAG, "Tried to add already existing provider: ${dataProvider.type}")
        } else {
            AppLogger.debug(TAG, "addProvider ${dataProvider.type}")
            providers.add(dataProvider)
        }
        updateStreamTypes()
    }

    fun removeProvider(dataProvider: DataProvider) {
        AppLogger.debug(TAG, "removeProvider ${dataProvider.type}")
        // remove matches by equality, so a different instance of the same type may stay
        // registered.
        if (!providers.remove(dataProvider)) {
            AppLogger.warning(TAG, "Provider didn't exist! ${dataProvider.type}")
        }
        updateStreamTypes()
    }

    suspend fun pauseRecording() {
        providers.forEach { it.pause() }
        recorder?.pause()
        AppLogger.info(TAG, "Recording paused")
    }

    suspend fun resumeRecording() {
        providers.forEach { it.resume() }

        recorder?.let {
            // Resume is skipped unless the recorder reports itself paused; only a recorder that is
            // paused gets resume called.
            if (it.isPaused()) {
                // if we are paused, make sure we are resumed
                it.resume()
                AppLogger.info(TAG, "Recording resumed")
            }
        }
    }

    suspend fun startRecording(rawDataRecorder: RawDataRecorder) {
        // A recorder that is already set is kept, and the argument is then ignored.
        recorder ?: run {
            recorder = rawDataRecorder
        }
        // Seeding happens before any provider's flow is recorded or the provider is started.
        initializeDataProviders()
        AppLogger.info(TAG, "Recording started, initialized")

        providers.forEach { dataProvider ->
            recorder?.recordFlow(dataProvider.dataFlow(), dataProvider.type)
            dataProvider.start()
            AppLogger.info(TAG, "Recording started with ${dataProvider.type.name}")
        }
        // The recorder is resumed only after every provider flow is registered and started.
        recorder?.resume()
    }

    suspend fun stopRecording() {
        providers.forEach { dataProvider ->
            dataProvider.stop()
            AppLogger.info(TAG, "Recording stopped with ${dataProvider.type.name}")
        }

        // Providers are stopped before the recorder.
        recorder?.stop()
    }

    suspend fun stopAndDiscard() {
        AppLogger.info(TAG, "stopAndDiscard")
        providers.forEach { dataProvider ->
            dataProvider.stop()
            AppLogger.info(TAG, "Provider stopped ${dataProvider.type.name}")
        }

        discardSession()
    }

    suspend fun discardSession() {
        AppLogger.info(TAG, "discardSession")

        recorder?.discard()
    }

    /**
     * Returns null when no provider of the type is registered.
     */
    fun getDataFlow(streamType: StreamType): Flow<DataSample>? {
        return providers.firstOrNull { it.type == streamType }?.dataFlow()
    }

    suspend fun getLastRecordedData(type: StreamType): DataSample? {
        // For example, with no recorder the stored list is empty, so the result is the last
        // provider-side sample, or null when both lists are empty.
        return SessionDataMerger.mergeSamples(
            getLastRecordedRawData()?.dataByStreamType()
                ?.get(type)
                ?: emptyList(),
            getProviderData(type)
        ).lastOrNull()
    }

    suspend fun getAllData(type: StreamType): List<DataSample> {
        return SessionDataMerger.mergeSamples(
            getAllRecordedRawData()?.dataByStreamType()
                ?.get(type)
                ?: emptyList(),
            getProviderData(type)
        )
    }

    fun getStreamState(streamType: StreamType): StreamState {
        // first throws NoSuchElementException when no provider of that type is registered.
        return providers.first { it.type == streamType }.state()
    }

    private suspend fun getAllRecordedRawData(): TrainingRawData? {
        return recorder?.getAllRawData()
    }

    private suspend fun getLastRecordedRawData(): TrainingRawData? {
        return recorder?.getLastRawData()
    }

    private fun getProviderData(type: StreamType): List<DataSample> {
        return providers.firstOrNull {
            it.type == type
        }?.dataFlow()?.c()
            ?: emptyList()
    }

    // Seeds each provider that has no data yet with the last sample of a recoverable session
    private suspend fun initializeDataProviders() {
        val lastRecordedRawData = getLastRecordedRawData()
        providers.forEach { dataProvider ->
            if (dataProvider.dataFlow().c().isEmpty()) {
                lastRecordedRawData?.let {
                    if (it.isRecoverable()) {
                        val type = dataProvider.type
                        // Only the final stored sample of that type is passed to recover.
                        val lastSample = it.dataByStreamType()[type]?.lastOrNull()
                        lastSample?.let { sample ->
                            dataProvider.recover(sample)
                            AppLogger.info(TAG, "Recovered session: $type $sample")
                        } ?: AppLogger.info(TAG, "No recoverable data for $type")
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "TrainingRecording Collector"
    }
}
