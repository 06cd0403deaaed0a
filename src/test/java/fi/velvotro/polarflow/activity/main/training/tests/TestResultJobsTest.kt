package fi.velvotro.polarflow.activity.main.training.tests

import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
}
