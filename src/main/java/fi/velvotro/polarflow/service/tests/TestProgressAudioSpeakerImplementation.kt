/*
 * Speaks test progress aloud by collecting a flow of TestsHolder values and voicing a message
 * whenever a fitness test changes phase. The messages come from TestStarter presentations
 * registered for each TestDataType. Only FitnessTestState is handled, and other holders are just
 * logged. setEnabled registers or unregisters the speaker token with the voice feedback service.
 */
package fi.velvotro.polarflow.service.tests

import audio.AudioSpeakerToken
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.core.voicefeedback.audio.VoiceFeedbackInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TestProgressAudioSpeakerImplementation(
    private val voiceFeedback: VoiceFeedbackInterface,
    private val scope: CoroutineScope
) : TestFlowController {

    private var enabled = false
    /**
     * Last phase seen; because it starts as NOT_STARTED, a first NOT_STARTED state is not
     * announced.
     */
    private var currentState = TestState.NOT_STARTED
    private val logger = AudioSpeakerToken("TestProgressAudioSpeaker")
    private val presentations: MutableMap<TestDataType, TestStarter> = hashMapOf()

    private suspend fun processFitnessTestState(fitnessTestState: FitnessTestState) {
        val wantedState = fitnessTestState.currentTestState
        currentState = when (wantedState) {
            // A repeat of the current phase says nothing, so updates that change only progress are
            // not voiced.
            currentState -> wantedState
            else -> {
                // currentState still moves to the new phase when no presentation or message
                // exists, so that phase is not announced later.
                val message = presentations[TestDataType.FITNESS_TEST_STATE]?.startTest(fitnessTestState) as String?
                if (message.isNullOrEmpty()) {
                    Logger.warn("TestProgressAudioSpeaker", "cannot find presentation for fitness test or presentation did not give value")
                } else {
                    voiceFeedback.speak(logger, message)
                }
                wantedState
            }
        }
    }

    private suspend fun processTestData(testsHolder: TestsHolder) {
        when (testsHolder) {
            is FitnessTestState -> processFitnessTestState(testsHolder)
            else -> Logger.debug("TestProgressAudioSpeaker", "Not implemented")
        }
    }

    override fun observeTestState(testDataFlow: Flow<TestsHolder>) {
        // Collection runs until the scope is cancelled or the flow completes, and it handles
        // states one at a time in arrival order.
        scope.launch {
            testDataFlow.collect { processTestData(it) }
        }
    }

    fun registerPresentation(testDataType: TestDataType, testAudioProgressPresentation: TestStarter) {
        presentations[testDataType] = testAudioProgressPresentation
    }

    override fun setEnabled(enabled: Boolean) {
        // A call with the current value does nothing, so the token is registered or unregistered
        // only when the flag actually changes.
        if (enabled == this.enabled) {
            return
        }
        this.enabled = enabled
        if (enabled) {
            voiceFeedback.register(logger)
        } else {
            voiceFeedback.unregister(logger)
        }
    }
}
