package fi.velvotro.polarflow.activity.main.training.trainingdiary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import timeutil.DateTimeUtils

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrainingDiaryJobsTest {

    @After
    fun stop() = AppLauncher.stopApp()

    @Test
    fun theCalendarWeekListsAStoredSessionWithItsDuration() {
        MyDayJobsTest.signIn()
        val start = DateTimeUtils.toPbLocalDateTime(System.currentTimeMillis() / 1000 * 1000 - 86_400_000L)
        val duration = Types.PbDuration.newBuilder().setMinutes(45).build()
        val session = TrainingSession.PbTrainingSession.newBuilder().setStart(start).setDuration(duration).setExerciseCount(1).build()
        val exercise = Training.PbExerciseBase.newBuilder().setStart(start).setDuration(duration)
            .setSport(Structures.PbSportIdentifier.newBuilder().setValue(1)).build()
        runBlocking {
            BaseApplication.getComponent().get(TrainingSessionRepository::class.java).saveTrainingSessionToDatabase(DateTimeUtils.toUtcIsoString(start),
                TrainingSessionProtoContainer(session, listOf(ExerciseProtoContainer(exercise, null, null, null, null))), null)
        }

        val main = AppLauncher.startApp(MainActivity::class.java.name, "intent_select_training_fragment=1")
        assertTrue(AppLauncher.idleUntil({ weeks(main.window.decorView).any { sessionRow(it) == "0:45:00" } }, 10_000))
    }

    private fun weeks(view: View): List<RecyclerView> = when {
        view is RecyclerView && view.id == R.id.rv_WeekDiary -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { weeks(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The duration a session row of the week shows, the row made as the list makes it on screen. */
    private fun sessionRow(week: RecyclerView): String? {
        @Suppress("UNCHECKED_CAST") val rows = week.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        for (position in 0 until rows.itemCount) {
            val row = rows.createViewHolder(week, rows.getItemViewType(position))
            if (row is TrainingDetailViewHolder) {
                rows.bindViewHolder(row, position)
                return row.durationText.text.toString()
            }
        }
        return null
    }
}
