/*
 * Keeps a set of data providers, at most one per stream type, and ties them to a
 * TrainingSessionDataRecorder for one training recording. Providers are added and removed under
 * providerMutex, and each change republishes the list of their types through streamTypes.
 * startRecording seeds empty providers from the last recorded raw data, then attaches each
 * provider's sample stream to the recorder and starts the recorder. The pause, resume and stop
 * methods act on every provider and then on the recorder. Reads merge recorder data with each
 * provider's replay cache, and getDataStream follows a provider as it appears in or leaves the
 * type list.
 */
package fi.velvotro.polarflow.data.trainingrecording_data

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.dataproviders.DataProvider
import fi.velvotro.polarflow.data.trainingrecording_data.persisting.TrainingSessionDataRecorder
import fi.velvotro.polarflow.data.trainingrecording_data.utils.TrainingRecordingUtils
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.TrainingSessionRawData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Collections

/**
 * TrainingRecording collector keeps data providers operating in scope of current training recording
 * Collector has support also for restoring lost training session
 */
@Suppress("TooManyFunctions")
class Collector {
    /**
     * Public and nullable, so every recorder call is a safe call and is skipped when no recorder
     * is set; startRecording assigns it only while it is still null.
     */
    var recorder: TrainingSessionDataRecorder? = null
    /**
     * A synchronized list, so the non-suspending getState can lock the list itself while the
     * suspending methods use providerMutex.
     */
    private val dataProviders = Collections.synchronizedList(mutableListOf<DataProvider>())
    private val mutableStreamTypes = MutableStateFlow(emptyList<StreamType>())
    val streamTypes: Flow<List<StreamType>>
        get() = mutableStreamTypes

    /**
     * Kotlin's Mutex is not reentrant, so code that holds it must not call another method here
     * that also takes it.
     */
    private val providerMutex = Mutex()

    private suspend fun getAllRecordedRawData(): TrainingSessionRawData? {
        return recorder?.getTrainingSessionRawData()
    }

    private suspend fun getLastRecordedRawData(): TrainingSessionRawData? {
        return recorder?.getLastTrainingSessionRawData()
    }

    private suspend fun getProviderCacheData(type: StreamType): List<DataSample> {
        return providerMutex.withLock {
            // Gives an empty list when no provider has this type, so callers still get the
            // recorder data alone.
            dataProviders.find { it.type == type }?.samplesStream?.replayCache ?: listOf()
        }
    }

    private suspend fun initializeDataProviders() {
        providerMutex.withLock {
            // Called while the mutex is held.
            val recoveredData = getLastRecordedRawData()
            dataProviders.forEach {
                // Seeds only providers whose replay cache is empty, and only when the recovered
                // session has samples, so a provider that already has data is left alone.
                if (it.samplesStream.replayCache.isEmpty() && recoveredData != null && recoveredData.hasSamples()) {
                    // Uses the first sample recorded for this provider's type; a type missing from
                    // the recovered data is only logged.
                    val previousSample = recoveredData.samplesData[it.type]?.firstOrNull()
                    if (previousSample != null) {
                        it.setInitialData(previousSample)
                        Logger.debug(TAG, "Recovered session: ${it.type} $previousSample")
                    } else {
                        Logger.debug(TAG, "No recoverable data for ${it.type}")
                    }
                }
            }
        }
    }

    private fun postStreamTypes() {
        // Replaces the whole value, so collectors of streamTypes always see a full snapshot of the
        // current types.
        mutableStreamTypes.value = dataProviders.map { provider -> provider.type }.toList()
    }

    suspend fun addProvider(provider: DataProvider) {
        providerMutex.withLock {
            // Duplicates are found by type, not by instance; a second provider of the same type is
            // rejected, but the types are still reposted.
            if (dataProviders.any { it.type == provider.type }) {
                Logger.warn(TAG, "Tried to add already existing provider: ${provider.type}")
                postStreamTypes()
                return
            }
            Logger.verbose(TAG, "addProvider ${provider.type}")
            dataProviders.add(provider)
            postStreamTypes()
        }
    }

    suspend fun discardSession() {
        Logger.debug(TAG, "discardSession")
        recorder?.clearData()
    }

    suspend fun getAllData(type: StreamType): List<DataSample> {
        // Uses all recorded raw data for the type, or an empty list, and merges it with the
        // provider's replay cache.
        val allData = getAllRecordedRawData()?.samplesData?.get(type) ?: listOf()
        val providerCacheData = getProviderCacheData(type)
        return TrainingRecordingUtils.getMergedDataSampleList(allData, providerCacheData)
    }

    fun getDataStream(streamType: StreamType): Flow<DataSample> {
        // Re-evaluate only when the presence of the requested stream type changes
        return streamTypes
            .distinctUntilChangedBy { streamTypes -> streamTypes.contains(streamType) }
            .transformWhile { list ->
                var isListed = list.contains(streamType)
                // Takes the mutex for the lookup only, not for the emitAll below, which suspends
                // until the provider's stream completes.
                val provider = providerMutex.withLock {
                    dataProviders.find { it.type == streamType }
                }
                if (provider != null) {
                    emitAll(
                        provider.samplesStream.onCompletion {
                            Logger.debug(TAG, "$streamType completed")
                        }
                    )
                } else {
                    // With no provider found, the block returns true and waits for the next change
                    // in the type's presence.
                    isListed = false
                }
                // Stop once the provider's stream was collected while its type was listed
                !isListed
            }
    }

    suspend fun getLastRecordedData(type: StreamType): DataSample? {
        // Same merge as getAllData but from the last recorded raw data; only the first merged
        // sample is returned.
        val lastData = getLastRecordedRawData()?.samplesData?.get(type) ?: listOf()
        val providerCacheData = getProviderCacheData(type)
        return TrainingRecordingUtils.getMergedDataSampleList(lastData, providerCacheData).firstOrNull()
    }

    fun getState(streamType: StreamType): StreamState {
        // Locks the list itself because this method cannot suspend on the mutex; a type with no
        // provider reads as STOPPED.
        return synchronized(dataProviders) {
            dataProviders.find { provider -> provider.type == streamType }?.streamState
        } ?: StreamState.STOPPED
    }

    suspend fun pauseRecording() {
        providerMutex.withLock {
            dataProviders.forEach {
                it.pause()
            }
            // Providers are paused before the recorder stops.
            recorder?.stopRecording()
            Logger.debug(TAG, "Recording paused")
        }
    }

    suspend fun removeProvider(provider: DataProvider) {
        providerMutex.withLock {
            Logger.verbose(TAG, "removeProvider ${provider.type}")
            if (!dataProviders.remove(provider)) {
                Logger.warn(TAG, "Provider didn't exist! ${provider.type}")
            }
            postStreamTypes()
        }
    }

    suspend fun resumeRecording() {
        providerMutex.withLock {
            dataProviders.forEach { provider ->
                provider.resume()
            }

            // Starts the recorder only if it is set and not already recording, so repeated resumes
            // do not restart it.
            if (recorder != null && !recorder!!.isRecording()) {
                recorder?.startRecording()
                Logger.debug(TAG, "Recording resumed")
            }
        }
    }

    suspend fun startRecording(recorder: TrainingSessionDataRecorder) {
        if (this.recorder == null) {
            this.recorder = recorder
        }
        // Runs before the streams are attached and the providers started, so recovered samples are
        // set first.
        initializeDataProviders()
        Logger.debug(TAG, "Recording started, initialized")
        providerMutex.withLock {
            dataProviders.forEach { provider ->
                this.recorder?.addDataStream(provider.samplesStream, provider.type)
                provider.start()
                Logger.debug(TAG, "Recording started with ${provider.type.name}")
            }
        }
        // Runs after the mutex is released, once every provider stream has been added.
        this.recorder?.startRecording()
    }

    /**
     * Stop all providers and discard recorded data
     */
    suspend fun stopAndDiscard() {
        providerMutex.withLock {
            Logger.debug(TAG, "stopAndDiscard")
            dataProviders.forEach {
                it.stop()
                Logger.debug(TAG, "Provider stopped ${it.type.name}")
            }
            // discardSession does not take the mutex, so calling it here with the lock held cannot
            // deadlock.
            discardSession()
        }
    }

    suspend fun stopRecording(): Unit? {
        return providerMutex.withLock {
            dataProviders.forEach {
                it.stop()
                Logger.debug(TAG, "Recording stopped with ${it.type.name}")
            }
            // Returns null when no recorder is set; providers are stopped before the recorder
            // finishes.
            recorder?.finishRecording()
        }
    }

    companion object {
        private const val TAG = "TrainingRecording Collector"
    }
}
