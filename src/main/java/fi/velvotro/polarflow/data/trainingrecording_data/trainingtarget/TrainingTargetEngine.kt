/*
 * Runs a training target through its flattened list of sequences one at a time, and resumes from a
 * recorded snapshot when there is one. When it is built, it launches a coroutine that starts or
 * resumes a sequence, hands the container and a snapshot stream to the recorder, and then collects
 * progress so it can advance. A shared index and a state flow connect these steps. Advancing past
 * the last sequence sets the state to reached and reports analytics.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget

import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.Collector
import fi.velvotro.polarflow.data.trainingrecording_data.utils.getAnalyticsParameters
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetContainer
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequence
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceProgress
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceSnapshot
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

class TrainingTargetEngine(
    private val recorder: TargetDataRecorder,
    private val targetContainer: TargetContainer,
    private val analytics: Analytics,
    collector: Collector,
    targetProviderBuilder: TrainingTargetProvider.Builder,
    coroutineScope: CoroutineScope
) {
    private val mutableTargetState: MutableStateFlow<TargetState> = MutableStateFlow(TargetState.NOT_STARTED)
    private val targetProvider = targetProviderBuilder.build { streamType -> collector.getDataStream(streamType) }
    private var currentSequenceIndex: Int = -1 // Start from -1 as the first 'move' will increment it to 0
    /**
     * The index counts positions in this flattened list, while getAllTargetSequences returns the
     * container's own sequences, so the two lists may not line up.
     */
    private val sequences: List<TargetSequence> = TargetContainerUtils.flattenSequences(targetContainer.sequences)

    init {
        // Execution starts before the snapshot stream is registered, so the state is already
        // IN_PROGRESS. Progress collection comes last because collect suspends for as long as the
        // provider's flow runs.
        coroutineScope.launch {
            initializeTargetExecution()
            recorder.addTargetContainer(targetContainer)
            recorder.addTargetSequenceSnapshotStream(targetSequenceSnapshot)
            startCollectingSequenceProgressData()
        }
    }

    /**
     * Each access builds a new flow. Whenever either progress or state changes, combine emits the
     * latest pair. Pairs are dropped until the state leaves NOT_STARTED, and the recorder is told
     * the target is in progress once collection starts.
     */
    private val targetSequenceSnapshot: Flow<TargetSequenceSnapshot>
        get() = getTargetSequenceProgress().combine(getTargetState()) { progress, state -> progress to state }
            .dropWhile { (_, state) -> state == TargetState.NOT_STARTED }
            .onStart { updateContainerToRecorderWithState(TargetState.IN_PROGRESS) }
            .onCompletion {
                // onCompletion also runs on cancellation, so the container is marked reached only
                // when the state is actually TARGET_REACHED.
                mutableTargetState.value.let { state ->
                    if (state == TargetState.TARGET_REACHED) {
                        updateContainerToRecorderWithState(state)
                    }
                }
            }
            .transformWhile { (progress, state) ->
                getCurrentTargetSequence()?.let { currentSequence ->
                    val currentIndex = currentSequenceIndex
                    val sequenceSnapshot = TargetSequenceSnapshot(currentIndex, currentSequence.id, progress)
                    emit(sequenceSnapshot)
                }
                // Once the target is reached, the index is past the end and no snapshot is emitted
                // for that pair. Returning false then ends the flow.
                state != TargetState.TARGET_REACHED
            }

    private suspend fun initializeTargetExecution() {
        // Example with 5 sequences: a snapshot at index 2 sets the index to 2 and resumes with the
        // saved progress value. If there is no snapshot, or its index is out of range, the index
        // moves from -1 to 0.
        recorder.getTargetSequenceSnapshot()?.let { snapshot ->
            sequences.getOrNull(snapshot.sequenceIndex)?.let { sequence ->
                currentSequenceIndex = snapshot.sequenceIndex
                startExecutingSequence(sequence, snapshot.sequenceProgress.progressValue)
            } ?: moveToNextSequence()
        } ?: moveToNextSequence()
    }

    private suspend fun startCollectingSequenceProgressData() {
        targetProvider.targetSequenceProgress
            .map { it.state == TargetSequenceState.TARGET_REACHED }
            .collect { isTargetReached ->
                // Only handle target completion events
                if (isTargetReached) {
                    // A sequence that does not change automatically waits for an outside call to
                    // moveToNextSequence. The last sequence always advances, so that finishing it
                    // completes the whole target.
                    if (getCurrentTargetSequence()?.automaticSequenceChange == true || sequences.lastIndex == currentSequenceIndex) {
                        moveToNextSequence()
                    }
                }
            }
    }

    private fun startExecutingSequence(sequence: TargetSequence, initialValue: Double?) {
        Logger.debug("TrainingTargetEngine", "Starting sequence: ${sequence.name} with initial value $initialValue")
        // The state is set before the provider starts, so observers see IN_PROGRESS for the new
        // sequence.
        mutableTargetState.value = TargetState.IN_PROGRESS
        targetProvider.startProcessingTargetSequence(sequence, initialValue)
    }

    private fun updateContainerToRecorderWithState(state: TargetState) {
        // The container is sent to the recorder as a copy carrying the given state.
        val presentation = targetContainer.copy(targetState = state)
        recorder.addTargetContainer(presentation)
    }

    fun getAllTargetSequences(): List<TargetSequence> = targetContainer.sequences
    fun getCurrentTargetSequence(): TargetSequence? = sequences.getOrNull(currentSequenceIndex)

    fun getTargetSequenceProgress(): Flow<TargetSequenceProgress> = targetProvider.targetSequenceProgress

    fun getTargetState(): Flow<TargetState> = mutableTargetState.asStateFlow()

    fun moveToNextSequence() {
        val state = mutableTargetState.value
        // After the target is reached, this guard turns later calls into no-ops, so the index
        // stops growing.
        if (state != TargetState.TARGET_REACHED) {
            currentSequenceIndex++
            if (currentSequenceIndex < sequences.size) {
                val nextSequence = sequences[currentSequenceIndex]
                startExecutingSequence(nextSequence, null)
            } else {
                // Example with 3 sequences: the index goes from 2 to 3, and 3 is not less than 3,
                // so the target is reached.
                mutableTargetState.value = TargetState.TARGET_REACHED
                Logger.debug("TrainingTargetEngine", "Target reached!")

                // Analytics are sent only when the container yields parameters.
                targetContainer.getAnalyticsParameters()?.let { parameters ->
                    analytics.trackList(
                        Analytics.AnalyticsEvents.ANALYTICS_EVENT_TARGET_RECORDING_TARGET_COMPLETED,
                        parameters
                    )
                }
            }
        }
    }
}
