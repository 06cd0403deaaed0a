/*
 * Robolectric tests of the training diary that MainActivity shows when started with the extra
 * intent_select_training_fragment=1. One test signs in and stores a session through helpers of
 * other test classes, then waits until some week list of the diary has a session row showing
 * 0:45:00. The other opens the add menu's dialog, checks which rows it shows, taps the third row
 * and checks the intent that follows. The companion helpers locate week lists by walking the view
 * tree, and read a session row by building and binding it outside the screen.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest
import fi.velvotro.polarflow.host.AppLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.joda.time.LocalDate
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import fi.velvotro.polarflow.activity.main.training.trainingtarget.CreateQuickTargetActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrainingDiaryJobsTest {

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun stop() = AppLauncher.stopApp()

    @Test
    fun theCalendarWeekListsAStoredSessionWithItsDuration() {
        MyDayJobsTest.signIn()
        // The session is set up before the activity starts; the check below looks for its
        // duration, 0:45:00, not for its name.
        TrainingAnalysisJobsTest.storedSession("Easy run")

        val main = AppLauncher.startApp(MainActivity::class.java.name, "intent_select_training_fragment=1")
        // Several week lists may exist, and any one of them may match; a week without a session
        // row gives null from sessionRow, which never equals "0:45:00".
        assertTrue(AppLauncher.idleUntil({ weeks(main.window.decorView).any { sessionRow(it) == "0:45:00" } }, 10_000))
    }

    /** The calendar's add menu for today: no favourite to add without favourites; the quick target opens for today. */
    @Test
    fun theAddMenuOffersTodaysItemsAndOpensTheQuickTargetForToday() {
        MyDayJobsTest.signIn()
        val main = AppLauncher.startApp(MainActivity::class.java.name, "intent_select_training_fragment=1")
        // Robolectric's clickMenuItem returns whether the activity handled the item, so a menu
        // without this id fails here.
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_training_target_add))
        val dialog = ShadowDialog.getLatestDialog()
        // Looks the id up in the dialog on each call, so every visibility read is current rather
        // than captured once.
        val row = { id: Int -> dialog.findViewById<View>(id) }
        // Only GONE passes for the first row, and the condition is awaited rather than read once;
        // the other three rows must then all be VISIBLE.
        assertTrue(AppLauncher.idleUntil({ row(R.id.first_row).visibility == View.GONE }, 10_000))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.second_row, R.id.third_row, R.id.fourth_row).map { row(it).visibility })

        row(R.id.third_row).performClick()
        // Robolectric records the started intent instead of launching it; nextStartedActivity
        // takes it off that record.
        val quick = shadowOf(main.application).nextStartedActivity
        // The !! fails the test with a NullPointerException if the intent names no component.
        assertEquals(CreateQuickTargetActivity::class.java.name, quick.component!!.className)
        // Joda's LocalDate.toString gives the ISO year-month-day form, so the extra must carry
        // today's date in that exact text.
        assertEquals(LocalDate.now().toString(), quick.getStringExtra(CreateQuickTargetActivity.EXTRA_DATE_STRING))
        assertFalse(dialog.isShowing)
    }

    companion object {
        @JvmStatic
        fun weeks(view: View): List<RecyclerView> = when {
            view is RecyclerView && view.id == R.id.rv_WeekDiary -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { weeks(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** The duration a session row of the week shows, the row made as the list makes it on screen. */
        @JvmStatic
        fun sessionRow(week: RecyclerView): String? {
            // The unchecked cast lets createViewHolder and bindViewHolder take a plain ViewHolder,
            // whatever the adapter's declared holder type.
            @Suppress("UNCHECKED_CAST") val rows = week.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            for (position in 0 until rows.itemCount) {
                // Each position gets a new holder of its view type. Only the first position whose
                // holder is a TrainingDetailViewHolder is bound and read, so a week with several
                // sessions reports only the earliest one, and a week with none gives null.
                val row = rows.createViewHolder(week, rows.getItemViewType(position))
                if (row is TrainingDetailViewHolder) {
                    rows.bindViewHolder(row, position)
                    return row.durationText.text.toString()
                }
            }
            return null
        }
    }
}
