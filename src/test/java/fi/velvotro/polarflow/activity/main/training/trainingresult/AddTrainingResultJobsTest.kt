/*
 * One Robolectric test adds a training result for a day two days back. It passes that day to
 * AddTrainingResultActivity as an extra and picks a duration in the picker dialog. It then saves
 * and reads back what the session repository holds, expecting one session on that day that lasts
 * PT30M. pickers collects the dialog's NumberPickers so a wheel can be set by its position.
 */
package fi.velvotro.polarflow.activity.main.training.trainingresult

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepositoryCoroutineJavaAdapter
import fi.velvotro.polarflow.host.AppLauncher
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddTrainingResultJobsTest {

    @After
    fun stop() = AppLauncher.stopApp()

    @Test
    fun aResultWithItsDurationIsStoredForTheDayChosenInTheDiary() {
        AppLauncher.startApp("", "")
        AppLauncher.stopApp()
        // The app is started and stopped once before signIn(1L); the activity under test starts
        // only after the sign-in.
        AppLauncher.signIn(1L)
        val day = LocalDate.now().minusDays(2)
        // The date extra is given as key=value with its key written out in full; $day renders in
        // Joda's ISO year-month-day form.
        val shown = AppLauncher.startApp(AddTrainingResultActivity::class.java.name,
            "fi.velvotro.polarflow.activity.main.training.trainingdiary.EXTRA_DATE_STRING=$day")

        shown.findViewById<View>(R.id.third).performClick() // the duration: 30 minutes
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Index 1 is the second NumberPicker in depth-first order; setting it to 30 is what the
        // final check later reads back as PT30M.
        pickers(picker.window!!.decorView)[1].value = 30
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the tasks the OK click posted to the main looper before the save button is clicked.
        ShadowLooper.idleMainLooper()
        shown.findViewById<View>(R.id.seventh).performClick()

        assertTrue(AppLauncher.idleUntil({ shown.isFinishing }, 10_000))
        // The repository is read with the argument 10, and exactly one session must come back.
        val stored = BaseApplication.getComponent().get(TrainingSessionRepositoryCoroutineJavaAdapter::class.java)
            .getTrainingSessionSnapshots(10)
        assertEquals(1, stored.size)
        // The stored time is moved into the default zone before its date is taken, so the check
        // compares it with the local day that was chosen.
        assertEquals(day, stored[0].dateTime.withZone(DateTimeZone.getDefault()).toLocalDate())
        // PT30M is the ISO-8601 text for a duration of 30 minutes.
        assertEquals("PT30M", stored[0].duration.toString())
    }

    /**
     * NumberPicker is itself a ViewGroup, but it is matched first, so its inner views are never
     * searched; the pickers come back in depth-first order.
     */
    private fun pickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
        else -> emptyList()
    }
}
