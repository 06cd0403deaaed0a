package fi.velvotro.polarflow.activity.main.training.tests

import android.view.View
import android.view.ViewGroup
import data.FitnessTestResult
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SessionListActivity
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository
import fi.velvotro.polarflow.data.jumptest.JumpTestType
import fi.velvotro.polarflow.host.Apart
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.AppLauncher.signedIn
import fi.velvotro.polarflow.view.FitnessLevelBarsView
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import timeutil.DateTimeUtils

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TestResultJobsTest {

    @After
    fun stop() = AppLauncher.stopApp()

    /**
     * My Day opens a fitness test's result (createIntent, the type as an int): its level and the fitness test's actions.
     * The levels are the norms of the user's age and gender (no birthday or gender stored: born 1980, female), at
     * their low and high end.
     */
    @Test
    fun aFitnessTestResultShowsItsLevelAndTheFitnessTestsActions() {
        signedIn(42)
        val levels = listOf(20 to R.string.fitness_level_calculator_very_low, 40 to R.string.fitness_level_calculator_elite)
        for ((day, level) in levels.withIndex()) {
            // A test of a morning, as the sync stores it.
            val start = DateTime(System.currentTimeMillis() / 86_400_000L * 86_400_000L - (14 + 24 * day) * 3_600_000L, DateTimeZone.UTC)
            val result = FitnessTestResult.PbFitnessTestResult.newBuilder().setStartTime(DateTimeUtils.toPbLocalDateTime(start.millis))
                .setOwnindex(level.first).setFitnessClass(4).setHrAvg(60).build().toByteArray()
            runBlocking { BaseApplication.getComponent().get(FitnessTestRepository::class.java).saveFitnessTest(start, result, false) }

            val shown = AppLauncher.startApp(TestResultActivity.createIntent(RuntimeEnvironment.getApplication(),
                start.toString(), TestResultType.FITNESS))
            assertFalse(shown.isFinishing)
            val decor = shown.window.decorView
            assertTrue(AppLauncher.idleUntil({ decor.findViewById<View>(R.id.fitnessLevelIcon) != null }, 10_000))
            val text = decor.findViewById<FitnessLevelBarsView>(R.id.fitnessLevelIcon).testResultTextView.text.toString()
            assertEquals(shown.getString(level.second), text)
            val texts = AppLauncher.shownTexts(decor)
            assertTrue(texts.toString(), texts.containsAll(listOf(level.first.toString(), text, "Details", "Previous tests", "Delete test")))
            if (day == 1) {
                // The list's first row, the user's level: its star, "Elite", the index and "New best", each with room.
                Apart.check(shown, R.id.glyph_view_8, R.id.value_text1_3, R.id.value_text3_3, R.id.value_text2_3)
            }
            AppLauncher.stopApp()
        }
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
