/*
 * Turns a fitness test's state change into a spoken message. startTest picks a string resource for
 * each TestState. For a finished test it first looks up the stored result by the test's start
 * time, to fill in the fitness class text. States with no message give an empty string, which the
 * speaker treats as nothing to say.
 */
package fi.velvotro.polarflow.service.tests

import android.content.res.Resources
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat

class FitnessTestAudioProgressPresentation(private val resources: Resources, private val fitnessTestRepository: FitnessTestRepository) : TestStarter {

    override suspend fun startTest(testsHolder: TestsHolder): String? {
        // Only FitnessTestState is accepted; any other TestsHolder makes this cast throw
        // ClassCastException.
        val fitnessTestState = testsHolder as FitnessTestState

        return with(fitnessTestState) {
            when (currentTestState) {
                TestState.STARTED -> resources.getString(R.string.voice_guidance_fitness_test_start)
                TestState.FINISHED -> resources.getString(R.string.voice_guidance_fitness_test_success, resolveFitnessTestResultText(fitnessTestState))
                TestState.DISCONNECTED -> resources.getString(R.string.voice_guidance_fitness_test_error)
                TestState.FAILED -> resources.getString(R.string.voice_guidance_fitness_test_error)
                TestState.CANCELLED -> resources.getString(R.string.voice_guidance_fitness_test_stop)
                else -> {
                    Logger.debug("FitnessTestPresentation", "State $currentTestState has no voice feedback")
                    ""
                }
            }
        }
    }

    private suspend fun resolveFitnessTestResultText(state: FitnessTestState): String {
        // The natural key is parsed as an ISO date-time and moved to UTC, the same form the
        // generator uses as the key when it saves the result.
        val fitnessTestResult = fitnessTestRepository.getFitnessTestResultDataByStartTime(
            ISODateTimeFormat.dateTime().parseDateTime(state.testNaturalKey)
                .withZone(DateTimeZone.UTC)
        )
        return if (fitnessTestResult != null) {
            // fitnessClass is 1-based, so class 1 reads index 0 of the description array and class
            // 4 reads index 3.
            resources.getStringArray(R.array.cf_fitness_peak_json_test_results_description_codes)[fitnessTestResult.fitnessClass - 1]
        } else {
            // No stored result: fall back to the fourth entry
            val testResultText = resources.getStringArray(R.array.cf_fitness_peak_json_test_results_description_codes)[3]
            Logger.warn("FitnessTestPresentation", "testResult could not be resolved, default to "
                + testResultText)
            testResultText
        }
    }
}
