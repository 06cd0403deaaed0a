/*
 * Checks that the heart rate graph on a session's analysis screen opens the full-screen graph for
 * that same session. It stores a session for signed-in user 1 with 46 heart rate samples a minute
 * apart, rising from 131 to 176, then opens the analysis on that session's key and waits for it to
 * load. The intent recorded by the graph's click is then started as its own screen, whose first
 * tab must show the first sample, 131.
 */
package fi.velvotro.polarflow.activity.main.training

import android.view.View
import android.widget.TextView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.Types
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrainingFullScreenGraphJobsTest {

    /**
     * Runs after each test, so the next one starts with no app running.
     */
    @After
    fun stop() = AppLauncher.stopApp()

    @Test
    fun theAnalysisGraphOpensTheFullScreenGraphOfTheSession() {
        AppLauncher.signedIn(1L)
        // the watch's heart rate, a sample a minute from 131 bpm up, and its statistics
        val key = TrainingAnalysisJobsTest.storedSession("Easy run", samples = ExerciseSamples.PbExerciseSamples.newBuilder()
            .setRecordingInterval(Types.PbDuration.newBuilder().setMinutes(1)).addAllHeartRateSamples((0..45).map { 131 + it }).build(),
            statistics = ExerciseStatistics.PbExerciseStatistics.newBuilder()
                .setHeartRate(ExerciseStatistics.PbHeartRateStatistics.newBuilder().setAverage(153)).build())
        val analysis = AppLauncher.startApp(TrainingAnalysisActivity::class.java.name, "TrainingSessionNaturalKey=$key")
        // 0:45:00 is the span of the 46 one-minute samples, from index 0 to index 45; once it
        // shows, the analysis has loaded the session.
        assertTrue(AppLauncher.idleUntil({ TrainingAnalysisJobsTest.find(TextView::class.java, analysis.window.decorView, "0:45:00") != null }, 10_000))

        analysis.findViewById<View>(R.id.training_analysis_graph_2).performClick()
        // Under Robolectric the click only records the intent. This takes the intent off the
        // queue, and it is started by hand below.
        val opened = shadowOf(analysis).nextStartedActivity
        assertEquals(TrainingFullScreenGraphActivity::class.java.name, opened.component!!.className)
        // the system starts it with the analysis' extras; it takes the session the analysis handed on
        val graph = AppLauncher.startApp(opened)
        assertFalse(graph.isFinishing)
        // its first tab, the heart rate at the slider's start: the session's first sample
        val heartRate = graph.findViewById<View>(R.id.tab_layouts_2).findViewById<TextView>(R.id.value_view)
        // The wait's result is not checked. If the text never appears, the assertion below fails
        // instead and lists every shown text.
        AppLauncher.idleUntil({ heartRate.text.toString() == "131" }, 10_000)
        assertEquals(AppLauncher.shownTexts(graph.window.decorView).toString(), "131", heartRate.text.toString())
    }
}
