/*
 * Turns the target progress stream of a TrainingTargetEngine into spoken voice feedback.
 * initialize starts one coroutine on the injected scope that collects getTargetSequenceProgress
 * and routes each emission by type to a per-type handler. Each handler maps the emission's state
 * to Started, Halfway or Reached events and passes them to TrainingRecordingVoiceFeedback.speak.
 * The handlers share the consumedEvents list, so each event kind is spoken at most once until
 * initialize or destroy clears it. destroy cancels the collection.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback

import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget.TrainingTargetEngine
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.CaloriesTargetHalfway
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.CaloriesTargetReached
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.CaloriesTargetStarted
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.DistanceTargetHalfway
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.DistanceTargetReached
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.DistanceTargetStarted
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.DurationTargetHalfway
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.DurationTargetReached
import fi.velvotro.polarflow.data.trainingrecording_data.voicefeedback.TrainingRecordingVoiceFeedbackEvent.DurationTargetStarted
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceProgress
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceState
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * This class is responsible for listening to TARGET events and delegating these
 * events to voice feedback mechanism.
 */
class TrainingRecordingTargetVoiceFeedback(
    private val trainingTargetEngine: TrainingTargetEngine,
    private val trainingRecordingVoiceFeedback: TrainingRecordingVoiceFeedback,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Flow job for target status flow collection process
     */
    private var targetSequenceJob: Job? = null

    /**
     * Here we are listening incoming target sequence progress events.
     * Based on the events we will trigger voice feedback
     *
     */
    fun initialize() {
        // Clearing first means a repeated initialize starts a fresh session in which every
        // announcement can be spoken again.
        consumedEvents.clear()
        // Any earlier collection is cancelled so that two collectors never speak for the same
        // progress.
        targetSequenceJob?.cancel()
        targetSequenceJob = coroutineScope.launch {
            // Collection runs until the job is cancelled or the flow completes, and the handlers
            // run one emission at a time inside this coroutine.
            trainingTargetEngine.getTargetSequenceProgress()
                .onEach { progress ->
                    when (progress.type) {
                        TargetSequenceType.DURATION -> handleDurationTarget(progress)
                        TargetSequenceType.CALORIE -> handleCalorieTarget(progress)
                        TargetSequenceType.DISTANCE -> handleDistanceTarget(progress)
                    }
                }.collect()
        }
    }

    /**
     * Stops target feedback; because the job is nulled and the list cleared, initialize can later
     * resume from a clean state.
     */
    fun destroy() {
        targetSequenceJob?.cancel()
        targetSequenceJob = null
        consumedEvents.clear()
    }

    /**
     * We don't need to have state because we are just delegation every event. But we
     * want to avoid duplicates and that's why let's consume events here in order to
     * emit event only once
     */
    private val consumedEvents = mutableListOf<TrainingRecordingVoiceFeedbackEvent>()

    /**
     * Handling separate target types.
     */
    private fun handleDurationTarget(progress: TargetSequenceProgress) {
        // handle different event types
        when (progress.state) {
            TargetSequenceState.NOT_STARTED -> {
                /* nothing to speak */
                Logger.verbose(LOG_TAG, "Duration target NOT_STARTED")
            }
            // A STARTED emission can trigger both Started and Halfway, checked in this order, so
            // if the first STARTED emission already reports at least half the goal, both are
            // spoken back to back.
            TargetSequenceState.STARTED -> {
                Logger.verbose(LOG_TAG, "Duration target STARTED progress: ${progress.progressValue}")
                // The check is by event class, not by value, so later emissions with a different
                // goal do not announce the target again.
                if (consumedEvents.none { it is DurationTargetStarted }) {
                    // The goal is divided by 1000 and converted with toInt, e.g. a goalValue of
                    // 1,800,000 becomes 1800.
                    val event = DurationTargetStarted((progress.goalValue / 1000).toInt())
                    consumedEvents.add(event)
                    trainingRecordingVoiceFeedback.speak(event)
                }
                if (consumedEvents.none { it is DurationTargetHalfway }) {
                    // The threshold is inclusive: with goalValue 1,800,000, a progressValue of
                    // 900,000 qualifies and yields DurationTargetHalfway(900, 900), elapsed then
                    // remaining. With a goal of zero, any non-negative progress passes on the
                    // first STARTED emission.
                    if (progress.progressValue >= (progress.goalValue / 2)) {
                        val event = DurationTargetHalfway(
                            (progress.progressValue / 1000).toInt(),
                            ((progress.goalValue - progress.progressValue) / 1000).toInt()
                        )
                        consumedEvents.add(event)
                        trainingRecordingVoiceFeedback.speak(event)
                    }
                }
            }
            TargetSequenceState.TARGET_REACHED -> {
                Logger.verbose(LOG_TAG, "Duration target TARGET_REACHED")
                // Reached is spoken even if no STARTED emission was seen, and it carries the
                // progress value rather than the goal, so any amount beyond the goal is reported.
                if (consumedEvents.none { it is DurationTargetReached }) {
                    val event = DurationTargetReached((progress.progressValue / 1000).toInt())
                    consumedEvents.add(event)
                    trainingRecordingVoiceFeedback.speak(event)
                }
            }
        }
    }

    /**
     * Follows the duration handler except that values are passed through toInt without dividing by
     * 1000.
     */
    private fun handleCalorieTarget(progress: TargetSequenceProgress) {
        // handle different event types
        when (progress.state) {
            TargetSequenceState.NOT_STARTED -> {
                /* nothing to speak */
                Logger.verbose(LOG_TAG, "Calorie target NOT_STARTED")
            }
            TargetSequenceState.STARTED -> {
                Logger.verbose(LOG_TAG, "Calorie target STARTED progress: ${progress.progressValue}")
                if (consumedEvents.none { it is CaloriesTargetStarted }) {
                    val event = CaloriesTargetStarted(progress.goalValue.toInt())
                    consumedEvents.add(event)
                    trainingRecordingVoiceFeedback.speak(event)
                }
                if (consumedEvents.none { it is CaloriesTargetHalfway }) {
                    if (progress.progressValue >= (progress.goalValue / 2)) {
                        // Unlike the duration and distance handlers, the second argument here is
                        // the goal itself, not what remains; e.g. progress 250 of goal 500 gives
                        // CaloriesTargetHalfway(250, 500).
                        val event = CaloriesTargetHalfway(
                            progress.progressValue.toInt(),
                            progress.goalValue.toInt()
                        )
                        consumedEvents.add(event)
                        trainingRecordingVoiceFeedback.speak(event)
                    }
                }
            }
            TargetSequenceState.TARGET_REACHED -> {
                Logger.verbose(LOG_TAG, "Calorie target TARGET_REACHED")
                if (consumedEvents.none { it is CaloriesTargetReached }) {
                    // As with duration, the reported amount is the progress reached, not the goal.
                    val event = CaloriesTargetReached(progress.progressValue.toInt())
                    consumedEvents.add(event)
                    trainingRecordingVoiceFeedback.speak(event)
                }
            }
        }
    }

    /**
     * Same flow as the calorie handler, with values converted by toInt and no scaling.
     */
    private fun handleDistanceTarget(progress: TargetSequenceProgress) {
        // handle different event types
        when (progress.state) {
            TargetSequenceState.NOT_STARTED -> {
                /* nothing to speak */
                Logger.verbose(LOG_TAG, "Distance target NOT_STARTED")
            }
            TargetSequenceState.STARTED -> {
                Logger.verbose(LOG_TAG, "Distance target STARTED progress: ${progress.progressValue}")
                if (consumedEvents.none { it is DistanceTargetStarted }) {
                    val event = DistanceTargetStarted(progress.goalValue.toInt())
                    consumedEvents.add(event)
                    trainingRecordingVoiceFeedback.speak(event)
                }
                if (consumedEvents.none { it is DistanceTargetHalfway }) {
                    if (progress.progressValue >= (progress.goalValue / 2)) {
                        // Arguments are covered and remaining distance, e.g. goal 10000 and
                        // progress 5200 give DistanceTargetHalfway(5200, 4800).
                        val event = DistanceTargetHalfway(
                            progress.progressValue.toInt(),
                            (progress.goalValue - progress.progressValue).toInt()
                        )
                        consumedEvents.add(event)
                        trainingRecordingVoiceFeedback.speak(event)
                    }
                }
            }
            TargetSequenceState.TARGET_REACHED -> {
                Logger.verbose(LOG_TAG, "Distance target TARGET_REACHED")
                if (consumedEvents.none { it is DistanceTargetReached }) {
                    // Reported with the progress value current when the TARGET_REACHED state
                    // arrives.
                    val event = DistanceTargetReached(progress.progressValue.toInt())
                    consumedEvents.add(event)
                    trainingRecordingVoiceFeedback.speak(event)
                }
            }
        }
    }

    /**
     * LOG_TAG tags the verbose state traces written by each handler.
     */
    companion object {
        private const val LOG_TAG = "TrainingRecordingTargetVoiceFeedback"
    }
}
