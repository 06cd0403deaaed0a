package fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSampleState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutZoneType
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.Zone
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.ZoneDataSample
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.AdditionalSequenceState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequence
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceProgress
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformWhile
import org.joda.time.DateTime
import kotlin.math.floor
import kotlin.math.round
import kotlin.math.roundToInt

class TrainingTargetProviderImpl private constructor(
    coroutineScope: CoroutineScope,
    private val getDataFlow: (stream: StreamType) -> Flow<DataSample>,
) : TrainingTargetProvider {

    /**
     * A StateFlow conflates, so starting the same SequenceExecutionInfo twice in a row, being an
     * equal data class, does not restart execution.
     */
    private val executionInfo = MutableStateFlow<SequenceExecutionInfo?>(null)
    private val targetSequenceProgress = MutableStateFlow<TargetSequenceProgress?>(null)

    init {
        coroutineScope.launch {
            executionInfo.filterNotNull().cancellable().onCompletion {
                Logger.debug(
                    TAG,
                    "Completed executing sequences!"
                )
            }
                .collectLatest {
                    // collectLatest cancels the running sequence when a new SequenceExecutionInfo
                    // is set, so only the latest sequence emits progress.
                    startTargetSequenceExecution(it)
                }
        }
    }

    /**
     * Class for maintaining start values and sequence.
     */
    private data class SequenceExecutionInfo(
        val sequence: TargetSequence,
        val initialValue: Double?
    )

    /**
     * Streams are obtained through getDataFlow, so this takes no action.
     */
    override fun setDataStreams(streams: List<Flow<*>>) {
    }

    override fun startProcessingTargetSequence(sequence: TargetSequence, initialValue: Double?) {
        executionInfo.value = SequenceExecutionInfo(sequence, initialValue)
    }

    override fun getTargetSequenceProgress(): Flow<TargetSequenceProgress> =
        targetSequenceProgress.asStateFlow().filterNotNull()

    /**
     * Executes the given TargetSequence.
     * A suspend function that does not return anything.
     * Emits the progress of the sequence to targetSequenceProgress.
     */
    private suspend fun startTargetSequenceExecution(info: SequenceExecutionInfo) {
        // Zone pairing is used only when target zones exist; otherwise each value is paired with a
        // null zone and no additional state is computed.
        val flow = info.sequence.targetZoneInfo?.takeIf { e -> e.zones.isNotEmpty() }
            ?.let { targetZoneInfo ->
                combineZoneTypeFlow(targetZoneInfo.zoneType, info.sequence.type)
            } ?: getDataFlowForSequence(info.sequence.type).map { value -> Pair(null, value) }

        // Emitting into the StateFlow drops a progress equal to the previous one and keeps the
        // last progress visible after the sequence ends.
        targetSequenceProgress.emitAll(executeSequence(flow, info.sequence, info.initialValue))
    }

    /**
     * Executes the given sequence.
     *
     * @param flow - the combined flow with zones to be adapted to the sequence
     * @param initialValue - initial value from the stream where this sequence starts
     * @return Flow of TargetSequenceProgress
     */
    private fun executeSequence(
        flow: Flow<Pair<Zone?, Double>>,
        sequence: TargetSequence,
        initialValue: Double?
    ): Flow<TargetSequenceProgress> {
        // These are per call of executeSequence, so each sequence run starts with fresh state.
        var isExecutionStart = false
        var accumulatedProgressStartValue = 0.0
        return flow.onStart {
            isExecutionStart = true
            Logger.debug(TAG, "Started to execute sequence ${sequence.name}")
        }
            .onCompletion {
                Logger.debug(TAG, "Completed sequence ${sequence.name}")
            }
            .transformWhile { info ->
                val zone = info.first
                val value = info.second
                if (isExecutionStart) {
                    // On the first sample only, the start offset becomes that value minus
                    // initialValue, so later progress counts from initialValue. Example:
                    // initialValue 2.0, first value 5.0 gives an offset of 3.0, and a later value
                    // 7.5 gives progress 4.5. A null initialValue makes the first sample itself
                    // the zero point.
                    accumulatedProgressStartValue = value - (initialValue ?: 0.0)
                }
                // No zone at or below the current one: under achieving; none at or above it: overreaching
                val additionalSequenceState = sequence.targetZoneInfo?.zones
                    ?.takeIf { zones -> zones.isNotEmpty() && zone != null }
                    ?.let { zones ->
                        when {
                            // The zone!! is safe here because the takeIf above lets only non-null
                            // zones through.
                            !zones.any { it.value <= zone!!.value } -> AdditionalSequenceState.UNDER_ACHIEVING
                            zones.any { it.value >= zone!!.value } -> AdditionalSequenceState.ON_TARGET
                            else -> AdditionalSequenceState.OVERREACHING
                        }
                    }

                val progress = calculateSequenceProgress(
                    sequence,
                    value,
                    accumulatedProgressStartValue,
                    additionalSequenceState
                )
                emit(progress)
                Logger.debug(
                    TAG,
                    "Progress: ${progress.progressPercent}% " +
                            "value: ${progress.progressValue}/${progress.goalValue} " +
                            "state: ${progress.state} additionalState: ${progress.additionalSequenceState} "
                )
                isExecutionStart = false
                // Returning false stops collection right after the TARGET_REACHED progress has
                // been emitted, so the reaching sample is still delivered.
                progress.state !== TargetSequenceState.TARGET_REACHED
            }
    }

    /**
     * Gets the value Flow for the given TargetSequenceType, starting from the current time.
     *
     * @param type the sequence type.
     * @return Flow of the sequence stream values as Double.
     */
    private fun getDataFlowForSequence(type: TargetSequenceType): Flow<Double> {
        val started = DateTime.now().millis
        // Only valid samples stamped at or after the call time count, so older buffered samples do
        // not move progress; distinctUntilChanged skips repeated values.
        return getDataFlow(type.streamType).filter { e ->
            e.state == DataSampleState.VALID && e.timeStamp >= started
        }.map { flow -> (flow.value as Number).toDouble() }.distinctUntilChanged()
    }

    /**
     * Gets the Flow for the given WorkoutZoneType, starting from the current time.
     *
     * @param zoneType the zone type.
     * @return Flow of type Zone ( from the zone data streams)-
     */
    private fun getDataFlowForZoneType(zoneType: WorkoutZoneType): Flow<Zone> {
        // The when has no else branch, so adding a WorkoutZoneType makes this fail to compile
        // until it is mapped.
        val started = DateTime.now().millis
        val stream = when (zoneType) {
            WorkoutZoneType.HEART_RATE -> StreamType.HR_ZONE
            WorkoutZoneType.SPEED -> StreamType.SPEED_ZONE
        }
        return getDataFlow(stream).filterIsInstance<ZoneDataSample>()
            .filter { e -> e.state == DataSampleState.VALID && e.timeStamp >= started }
            .map { it.value.zone }.distinctUntilChanged()
    }

    /**
     * Combines flows of StreamType.HR_ZONE or StreamType.SPEED_ZONE
     * and the stream of the sequence type.
     * In order to know the value of the zone at the point calculateSequenceProgress is called.
     *
     * @return Flow of Pair<Zone, Double>  zone, value
     */
    private fun combineZoneTypeFlow(
        zoneType: WorkoutZoneType,
        sequenceType: TargetSequenceType
    ): Flow<Pair<Zone, Double>> {
        val zoneFlow = getDataFlowForZoneType(zoneType)
        val progressValueFlow = getDataFlowForSequence(sequenceType)
        // combine pairs the latest zone with the latest value once both have one, so a value that
        // keeps changing within an unchanged zone still emits progress, and a new zone re-emits it.
        return zoneFlow.combine(progressValueFlow) { zone, value -> Pair(zone, value) }
    }

    /**
     * Calculates the progress of the sequence relative to the start value.
     */
    private fun calculateSequenceProgress(
        sequence: TargetSequence,
        progressValue: Double,
        startProgressValue: Double,
        state: AdditionalSequenceState? = null
    ): TargetSequenceProgress {
        val value = progressValue - startProgressValue
        return TargetSequenceProgress(
            name = sequence.name,
            type = sequence.type,
            state = if (value >= sequence.goalValue) TargetSequenceState.TARGET_REACHED else TargetSequenceState.STARTED,
            additionalSequenceState = state,
            progressPercent = floor(value / sequence.goalValue * 100).roundToInt(),
            // 3 decimal precision
            progressValue = round(value * 1000.0) / 1000.0,
            goalValue = sequence.goalValue,
            targetZoneInfo = sequence.targetZoneInfo
        )
    }

    class Builder(private val coroutineScope: CoroutineScope) : TrainingTargetProvider.Builder {
        override fun build(getDataFlow: (stream: StreamType) -> Flow<DataSample>): TrainingTargetProviderImpl =
            TrainingTargetProviderImpl(coroutineScope, getDataFlow)
    }

    companion object {
        private const val TAG = "TrainingTargetProviderImpl"
    }
}
