package fi.velvotro.polarflow.widgets

import activity.ActivityPagerFragment
import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.InvisibleActionTrampolineActivity
import androidx.glance.appwidget.compose
import androidx.viewpager2.widget.ViewPager2
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisJobsTest
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisPagerAdapter
import fi.velvotro.polarflow.activity.main.trainingrecording.TrainingRecordingJobsTest
import fi.velvotro.polarflow.data.activity_data.DailyActivityDao
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.models.common.DeviceUuid
import fi.velvotro.remote.representation.protobuf.ActivitySamples
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal
import fi.velvotro.remote.representation.protobuf.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper

/**
 * Home-screen widgets: a placed widget as the launcher's widget host shows it, drawn at each of its sizes by
 * Glance as the widget's session draws it, and a tap on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a phone measures it (the sport glyph's bitmap takes its size)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HomeScreenWidgetsDrawnJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dp = app.resources.displayMetrics.density

    @After
    fun leave() = AppLauncher.stopApp()

    @Test
    fun theActivityWidgetShowsTodaysActivityAndItsWeekAndATapOnADayOpensThatDay() {
        MyDayJobsTest.signIn()
        storeTodaysActivity()
        val id = place(ActivityWidgetReceiver::class.java)
        assertEquals(listOf("50%"), texts(draw(ActivityWidget(), id, SMALL)))
        assertEquals(listOf("50%", "Flow", "2", "h", "0", "min", "Active time", "6000", "Steps"),
            texts(draw(ActivityWidget(), id, MEDIUM)))

        // the large size adds the week (the user's starts on Monday): a bar for each day, today's at its 50 %, the
        // others, without data, at 0 (the bar's stub)
        val large = draw(ActivityWidget(), id, LARGE)
        val today = LocalDate.now()
        val weekStart = today.withDayOfWeek(DateTimeConstants.MONDAY)
        assertEquals(listOf("50%", "Flow", "Daily activity", "2", "h", "0", "min", "Active time", "6000", "Steps",
            "M", "T", "W", "T", "F", "S", "S", "2", "h", "0", "min", "6 000", "steps"), texts(large))
        val bars = all(large).filter { it.width == (10 * dp).toInt() && it.height < (90 * dp).toInt() }
            .groupBy { left(it) }.values.map { Math.round(it.first().height / dp) }
        assertEquals((0..6).map { if (weekStart.plusDays(it) == today) 55 else 20 }, bars)

        // a tap on a day's bar opens My Day's preview of the day's activity
        val day = if (today == weekStart) 1 else 0
        val opened = tap(clickables(large).filter { it.width == (10 * dp).toInt() }[day])
        assertEquals(weekStart.plusDays(day), opened.getSerializableExtra("selected_date"))
        val preview = AppLauncher.startApp(opened) as FragmentActivity
        val pager = preview.supportFragmentManager.fragments.filterIsInstance<ActivityPagerFragment>().single()
        val shownDay = activity.ActivityBaseFragment::class.java.getDeclaredField("uniqueDayId").apply { isAccessible = true }
        assertTrue(AppLauncher.idleUntil({ weekStart.plusDays(day).toString() == shownDay.get(pager) }, 10_000))
    }

    @Test
    fun theTrainingWidgetShowsTheStoredSessionAndATapOpensItsAnalysis() {
        MyDayJobsTest.signIn()
        TrainingRecordingJobsTest.storeSport(1, "Running")
        val key = TrainingAnalysisJobsTest.storedSession("Easy run")
        val id = place(TrainingWidgetReceiver::class.java)
        assertEquals(listOf("Running", "00:45:00", "Yesterday"), texts(draw(TrainingWidget(), id, SMALL)))
        val medium = draw(TrainingWidget(), id, MEDIUM)
        assertEquals(listOf("Flow", "Running", "Yesterday", "00:45:00"), texts(medium))
        assertEquals(listOf("Flow", "Recent sessions", "Running", "Yesterday", "00:45:00"),
            texts(draw(TrainingWidget(), id, LARGE)))

        // a tap on the session's card opens the analysis of the session's week at the session
        val analysis = AppLauncher.startApp(tap(clickables(medium).single()))
        assertEquals(TrainingAnalysisPagerActivity::class.java, analysis.javaClass)
        val pager = TrainingAnalysisJobsTest.all(ViewPager2::class.java, analysis.window.decorView).single()
        assertTrue(AppLauncher.idleUntil({ pager.adapter != null }, 10_000))
        assertEquals(key, (pager.adapter as TrainingAnalysisPagerAdapter).getTrainingSessionKey(pager.currentItem - 1))
    }

    @Test
    fun theTrainingWidgetShowsItsEmptyStateAtEachSizeForAUserWithoutSessions() {
        MyDayJobsTest.signIn()
        val id = place(TrainingWidgetReceiver::class.java)
        val empty = listOf("Flow", "No training sessions in the last 30 days")
        assertEquals(empty, texts(draw(TrainingWidget(), id, SMALL)))
        assertEquals(empty, texts(draw(TrainingWidget(), id, MEDIUM)))
        assertEquals(listOf("Flow", "No training sessions or planned targets"), texts(draw(TrainingWidget(), id, LARGE)))
    }

    @Test
    fun aTapOfAUserWhoIsNotSignedInOpensTheSignIn() {
        AppLauncher.startApp("", "")
        AppLauncher.stopApp()
        val id = place(ActivityWidgetReceiver::class.java)
        val small = draw(ActivityWidget(), id, SMALL)
        assertEquals(listOf("0%"), texts(small))
        assertEquals(LoginActivity::class.java.name, tap(clickables(small).single()).component!!.className)
    }

    /** Stores today's activity as the watch's sync merges it: two hours at 3 MET against 480 MET-minutes, 6000 steps. */
    private fun storeTodaysActivity() {
        val eight = timeutil.DateTimeUtils.toPbLocalDateTime(LocalDate.now().toDateTime(LocalTime(8, 0)).millis)
        val samples = ActivitySamples.PbActivitySamples.newBuilder().setStartTime(eight)
            .setMetRecordingInterval(Types.PbDuration.newBuilder().setSeconds(30))
            .addAllMetSamples(List(240) { 3f }).addAllStepsSamples(List(120) { 50 })
            .addActivityInfo(ActivitySamples.PbActivityInfo.newBuilder().setTimeStamp(eight)
                .setValue(ActivitySamples.PbActivityInfo.ActivityClass.CONTINUOUS_MODERATE)).build()
        val goal = DailyActivityGoal.PbDailyActivityGoal.newBuilder()
            .setActivityMetminGoal(DailyActivityGoal.PbActivityMetMinGoal.newBuilder().setGoal(480f)).buildPartial()
        runBlocking {
            BaseApplication.getComponent().get(DailyActivityDao::class.java)
                .merge(LocalDate.now(), listOf(samples), goal, LocalDateTime.now(), DeviceUuid("A1B2C3D4", true))
        }
    }

    /**
     * The user places the widget: the launcher lists the widget providers of the manifest, its host takes a widget id
     * and binds it to the provider; the system tells the provider (its first widget, then the update).
     */
    private fun place(receiver: Class<*>): Int {
        val manager = AppWidgetManager.getInstance(app)
        for (found in app.packageManager.queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(app.packageName), 0)) {
            shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply {
                provider = ComponentName(app, found.activityInfo.name)
            })
        }
        val id = AppWidgetHost(app, HOST).allocateAppWidgetId()
        shadowOf(manager).setAllowedToBindAppWidgets(true)
        assertTrue(manager.bindAppWidgetIdIfAllowed(id, ComponentName(app, receiver)))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, receiver))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        ShadowLooper.idleMainLooper()
        return id
    }

    /** The widget drawn at the size as its session hands it to the AppWidgetManager, in the launcher's host view. */
    private fun draw(widget: GlanceAppWidget, id: Int, size: DpSize): View {
        val manager = AppWidgetManager.getInstance(app)
        // drawn off the main thread, whose looper runs meanwhile (the widget's data is read through it), one
        // coroutine at a time, as the phone's session runs on its one main thread
        val drawing = CoroutineScope(Dispatchers.IO.limitedParallelism(1)).async {
            widget.compose(app, GlanceAppWidgetManager(app).getGlanceIdBy(id), manager.getAppWidgetOptions(id), size)
        }
        assertTrue("the widget is drawn", AppLauncher.idleUntil({ drawing.isCompleted }, 60_000))
        val host = AppWidgetHost(app, HOST).createView(app, id, manager.getAppWidgetInfo(id))
        // applied under the host view, as a phone's host view does (Robolectric's only reapplies the layout)
        host.addView(runBlocking { drawing.await() }.apply(app, host))
        val width = (size.width.value * dp).toInt()
        val height = (size.height.value * dp).toInt()
        host.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        host.layout(0, 0, width, height)
        return host
    }

    /**
     * A finger's tap on the view; the screen that it opens. A lazy list's item goes through Glance's trampoline
     * activity, which the system starts.
     */
    private fun tap(view: View): Intent {
        while (shadowOf(app).nextStartedActivity != null) {
        }
        assertTrue(view.performClick())
        ShadowLooper.idleMainLooper()
        val started = shadowOf(app).nextStartedActivity
        if (started?.component?.className == InvisibleActionTrampolineActivity::class.java.name) {
            org.robolectric.Robolectric.buildActivity(InvisibleActionTrampolineActivity::class.java, started).setup()
        } else if (started != null) {
            return started
        }
        assertTrue(AppLauncher.idleUntil({ shadowOf(app).peekNextStartedActivity() != null }, 10_000))
        return shadowOf(app).nextStartedActivity
    }

    /** The texts that the view shows, in order. */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun clickables(view: View): List<View> = all(view).filter { it.hasOnClickListeners() }

    /** The view's left edge in the widget. */
    private fun left(view: View): Int = view.left + ((view.parent as? View)?.let { left(it) } ?: 0)

    companion object {
        private const val HOST = 1024
        private val SMALL = DpSize(148.dp, 148.dp)
        private val MEDIUM = DpSize(310.dp, 148.dp)
        private val LARGE = DpSize(310.dp, 250.dp)
    }
}
