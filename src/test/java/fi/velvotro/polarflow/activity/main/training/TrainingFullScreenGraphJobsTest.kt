package fi.velvotro.polarflow.activity.main.training

import android.view.View
import android.widget.TextView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest
import fi.velvotro.polarflow.host.AppLauncher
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

    @After
    fun stop() = AppLauncher.stopApp()

    @Test
    fun theAnalysisGraphOpensTheFullScreenGraphOfTheSession() {
        val key = TrainingAnalysisJobsTest.signedInWithSession("Easy run")
        val analysis = AppLauncher.startApp(TrainingAnalysisActivity::class.java.name, "TrainingSessionNaturalKey=$key")
        assertTrue(AppLauncher.idleUntil({ TrainingAnalysisJobsTest.find(TextView::class.java, analysis.window.decorView, "0:45:00") != null }, 10_000))

        analysis.findViewById<View>(R.id.training_analysis_graph_2).performClick()
        val opened = shadowOf(analysis).nextStartedActivity
        assertEquals(TrainingFullScreenGraphActivity::class.java.name, opened.component!!.className)
        // the system starts it with the analysis' extras; it takes the session the analysis handed on
        val graph = AppLauncher.startApp(opened)
        assertFalse(graph.isFinishing)
        assertEquals(View.VISIBLE, graph.findViewById<View>(R.id.tab_layouts_2).visibility)
    }
}
