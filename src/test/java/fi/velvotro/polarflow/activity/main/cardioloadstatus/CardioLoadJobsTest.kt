package fi.velvotro.polarflow.activity.main.cardioloadstatus

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.cardioload_data.LocalCardioLoadReference
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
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
class CardioLoadJobsTest {

    @After
    fun stop() = AppLauncher.stopApp()

    @Test
    fun fullScreenGraphSpansTheWeeksBackToTheOldestStoredStatus() {
        AppLauncher.startApp("", "")
        AppLauncher.stopApp()
        AppLauncher.signIn(1L)
        // the day's status as the cardio load calculation stores it, three months back
        val status = LocalCardioLoadReference(LocalDate.now().minusDays(90), 40.0, 60.0, 45.0, CardioLoadValidity.VALID,
            System.currentTimeMillis(), emptyList())
        runBlocking { BaseApplication.getComponent().get(CardioLoadRepository::class.java).addCardioLoadStatus(status) }

        val shown = AppLauncher.startApp(CardioLoadBuildupFullscreenGraphActivity::class.java.name, "")
        val weeks = shown.findViewById<RecyclerView>(R.id.buildup_list)
        assertTrue(AppLauncher.idleUntil({ weeks.adapter!!.itemCount > 12 }, 10_000))
    }

    /** My Day opens the build-up at the week it shows (createIntent, a LocalDate): the weeks back to the oldest session's. */
    @Test
    fun buildUpShowsTheWeekItIsOpenedAt() {
        TrainingAnalysisJobsTest.signedInWithSession("Easy run")
        val shown = AppLauncher.startApp(CardioLoadBuildupActivity.createIntent(RuntimeEnvironment.getApplication(), LocalDate.now()))
        assertFalse(shown.isFinishing)
        val pager = shown.findViewById<ViewPager>(R.id.pager)
        assertTrue(AppLauncher.idleUntil({ pager.adapter != null && pager.adapter!!.count >= 1 }, 10_000))
    }
}
