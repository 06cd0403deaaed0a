package fi.velvotro.polarflow.activity.main.cardioloadstatus

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvotro.services.product.api.ProductServiceModelProto.DeviceData
import com.velvotro.services.product.api.ProductServiceModelProto.PbDate
import com.velvotro.services.product.api.ProductServiceModelProto.PbDeviceInfo
import com.velvotro.services.product.api.ProductServiceModelProto.PbSystemDateTime
import com.velvotro.services.product.api.ProductServiceModelProto.PbTime
import com.velvotro.services.product.api.ProductServiceModelProto.PbVersion
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadBuildupDayGraph
import fi.velvotro.polarflow.data.cardioload_data.CardioLoadRepository
import fi.velvotro.polarflow.data.cardioload_data.LocalCardioLoadReference
import fi.velvotro.polarflow.data.cardioload_data.sync.CardioLoadSync
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.models.cardioload.CardioLoadLevel
import fi.velvotro.polarflow.models.cardioload.CardioLoadValidity
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import timeutil.DateTimeUtils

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
        val oldest = LocalDate.now().minusDays(90)
        val status = LocalCardioLoadReference(oldest, 40.0, 60.0, 45.0, CardioLoadValidity.VALID,
            System.currentTimeMillis(), emptyList())
        runBlocking { BaseApplication.getComponent().get(CardioLoadRepository::class.java).addCardioLoadStatus(status) }

        val shown = AppLauncher.startApp(CardioLoadBuildupFullscreenGraphActivity::class.java.name, "")
        val weeks = shown.findViewById<RecyclerView>(R.id.buildup_list)
        // one row a week (weeks start on Monday), from the week of the first of that month to this week
        val monthStart = oldest.withDayOfMonth(1)
        val expected = generateSequence(monthStart.minusDays(monthStart.dayOfWeek - 1)) { it.plusWeeks(1) }
            .takeWhile { !it.isAfter(LocalDate.now()) }.count()
        AppLauncher.idleUntil({ weeks.adapter!!.itemCount > 0 }, 10_000)
        assertEquals(expected, weeks.adapter!!.itemCount)
    }

    @Test
    fun theWeekPagesDayGraphShowsTheDaysSessionLoadAndStatus() {
        AppLauncher.startApp("", "")
        AppLauncher.stopApp()
        AppLauncher.signIn(1L)
        val today = LocalDate.now()
        // the user's watch, which has training load, as the sync stores it
        AppLauncher.storeUserDevice("A1B2C3D4", DeviceData.newBuilder()
            .setRegistered(PbSystemDateTime.newBuilder().setDate(PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                .setTime(PbTime.newBuilder().setHour(10)))
            .setDeviceInfo(PbDeviceInfo.newBuilder().setModelName("Polar Grit X")
                .setDeviceVersion(PbVersion.newBuilder().setMajor(5).setMinor(1).setPatch(8))))
        // today's status as the calculation stores it, and a session of today with its cardio load, as a sync brings it
        val status = LocalCardioLoadReference(today, 40.0, 60.0, 45.0, CardioLoadValidity.VALID, System.currentTimeMillis(), emptyList())
        runBlocking { BaseApplication.getComponent().get(CardioLoadRepository::class.java).addCardioLoadStatus(status) }
        storeSession(today, 80f)

        // as My Day opens the build-up at the current week (createIntent, a LocalDate)
        val screen = AppLauncher.startApp(CardioLoadBuildupActivity.createIntent(RuntimeEnvironment.getApplication(),
            today.minusDays(today.dayOfWeek - 1)))
        val day = { dayGraph(screen.window.decorView, today.toString()) }
        assertTrue(AppLauncher.idleUntil({ day()?.fullCardioLoadForDate == 80.0 }, 10_000))
        assertEquals(60.0, day()!!.strainValue, 0.0)
        assertEquals(40.0, day()!!.toleranceValue, 0.0)
    }

    /** Five weeks of sessions, a week of high load after four of a steady one: the day's status is worked out from them. */
    @Test
    fun theDaysCardioLoadStatusIsWorkedOutFromTheLoadsOfTheDaysBefore() {
        AppLauncher.signedIn(1L)
        val today = LocalDate.now()
        for (daysAgo in 0..34) {
            storeSession(today.minusDays(daysAgo), if (daysAgo < 7) 200f else 60f)
        }
        // as the sessions' sync has it done once they are stored
        BaseApplication.getComponent().get(CardioLoadSync::class.java).createCardioLoadCalculatorTask().call()

        val status = runBlocking { BaseApplication.getComponent().get(CardioLoadRepository::class.java).getCardioLoadStatusByDate(today) }!!
        assertEquals(CardioLoadValidity.VALID, status.validity)
        assertEquals(CardioLoadLevel.OVERREACHING, status.trainingCardioLoadLevel)
        assertTrue(status.acuteCardioLoad > status.chronicCardioLoad)
    }

    /** The diary's recalculation of one day counts that day's own sessions, as the whole calculation does. */
    @Test
    fun recalculatingOneDayCountsTheDaysOwnSessions() {
        AppLauncher.signedIn(1L)
        val today = LocalDate.now()
        for (daysAgo in 0..6) {
            storeSession(today.minusDays(daysAgo), 100f)
        }
        val sync = BaseApplication.getComponent().get(CardioLoadSync::class.java)
        val repository = BaseApplication.getComponent().get(CardioLoadRepository::class.java)
        // as the training diary recalculates the day it shows
        sync.createCardioLoadCalculatorTask(today, today).call()
        val oneDay = runBlocking { repository.getCardioLoadStatusByDate(today) }!!.acuteCardioLoad
        sync.createCardioLoadCalculatorTask().call()
        assertEquals(runBlocking { repository.getCardioLoadStatusByDate(today) }!!.acuteCardioLoad, oneDay, 0.001)
    }

    /** A session of the day with its cardio load, as a sync brings it. */
    private fun storeSession(day: LocalDate, load: Float) {
        val start = DateTimeUtils.toPbLocalDateTime(day.toDateTimeAtStartOfDay().plusMinutes(1).millis)
        val duration = Types.PbDuration.newBuilder().setMinutes(45).build()
        val session = TrainingSession.PbTrainingSession.newBuilder().setStart(start).setDuration(duration).setExerciseCount(1)
            .setCardioLoad(Types.PbCardioLoad.newBuilder().setExerciseLoad(load)).build()
        val exercise = Training.PbExerciseBase.newBuilder().setStart(start).setDuration(duration)
            .setSport(Structures.PbSportIdentifier.newBuilder().setValue(1)).build()
        runBlocking {
            BaseApplication.getComponent().get(TrainingSessionRepository::class.java).saveTrainingSessionToDatabase(DateTimeUtils.toUtcIsoString(start),
                TrainingSessionProtoContainer(session, listOf(ExerciseProtoContainer(exercise, null, null, null, null))), null)
        }
    }

    private fun dayGraph(view: View, date: String): CardioLoadBuildupDayGraph? = when {
        view is CardioLoadBuildupDayGraph && view.toString() == date && view.isShown && view.height > 0 -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { dayGraph(view.getChildAt(it), date) }
        else -> null
    }
}
