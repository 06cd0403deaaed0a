package fi.velvotro.polarflow.activity.main.training.tests

import android.view.View
import android.view.ViewGroup
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SessionListActivity
import fi.velvotro.polarflow.data.jumptest.JumpTestType
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TestResultJobsTest {

    @After
    fun stop() = AppLauncher.stopApp()

    /** My Day opens a fitness test's result (createIntent, the type as an int): the fitness test's actions. */
    @Test
    fun aFitnessTestResultShowsTheFitnessTestsActions() {
        signedIn(42)
        val shown = AppLauncher.startApp(TestResultActivity.createIntent(RuntimeEnvironment.getApplication(),
            "2026-01-02T10:00:00.000Z", TestResultType.FITNESS))
        assertFalse(shown.isFinishing)
        val texts = AppLauncher.shownTexts(shown.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Details", "Previous tests", "Test delete")))
    }

    /** My Day opens a squat jump test's result (createJumpTestIntent): its previous tests are the squat jump tests. */
    @Test
    fun aSquatJumpResultListsThePreviousSquatJumps() {
        signedIn(42)
        val shown = AppLauncher.startApp(TestResultActivity.createJumpTestIntent(RuntimeEnvironment.getApplication(),
            "2026-01-02T10:00:00.000Z", JumpTestType.SQUAT))
        val previous = shown.findViewById<ViewGroup>(R.id.action_hub_actions_layout).getChildAt(0)
        previous.findViewById<View>(R.id.action_hub_action_container).performClick()
        val list = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SessionListActivity::class.java.name, list.component!!.className)
        assertEquals(shown.getString(R.string.JumpTestListTitleSquat), list.getStringExtra(
            "fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_TEST_RESULT_QUERY_STRING"))
    }
}
