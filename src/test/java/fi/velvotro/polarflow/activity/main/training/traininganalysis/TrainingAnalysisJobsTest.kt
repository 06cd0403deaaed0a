/*
 * Robolectric tests that drive the training analysis screens and their follow-up screens the way a
 * user would. Most tests first call signedInWithSession, which starts and stops the app, signs
 * user 1 in and stores a session in the local repository as a sync would. They then start a screen
 * with intent extras and wait for its views. Last, they check the texts shown, that views lie
 * apart, or what was stored or handed back as the result. The companion's all and find walk the
 * view tree depth-first, and apart lays the window out before checking positions.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest
import fi.velvotro.polarflow.activity.main.training.tests.TestResultsAdapter
import fi.velvotro.polarflow.activity.main.training.map.CustomMapView
import fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingDetailViewHolder
import fi.velvotro.polarflow.activity.main.training.map.FullScreenMapActivity
import fi.velvotro.remote.representation.protobuf.ExerciseRouteSamples
import fi.velvotro.remote.representation.protobuf.ExerciseSamples
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics
import fi.velvotro.remote.representation.protobuf.GenericPeriod
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.LocalDate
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

/**
 * Only the full-screen map test asks for native graphics; the other tests here run in the runner's
 * default graphics mode.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrainingAnalysisJobsTest {

    // The cloud has nothing newer: the sessions come from the phone's own store.
    private val server = AppLauncher.serve { it.sendResponseHeaders(404, -1); it.close() }

    /**
     * JUnit makes a new instance for each test, so each test starts its own server, and this stops
     * the app and then that server after every test.
     */
    @After
    fun stopServer() {
        AppLauncher.stopApp()
        AppLauncher.stopServing(server)
    }

    @Test
    fun feedbackShowsTheSessionsNoteAndHandsTheEditedOneBack() {
        // The key is the session start as a UTC ISO string, as storedSession returns it.
        val key = signedInWithSession("Felt strong")
        // startApp takes the extras here as comma-separated name=value pairs, each name under the
        // rating screen's prefix.
        val prefix = "fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity."
        val shown = AppLauncher.startApp(TrainingFeedbackActivity::class.java.name,
            "${prefix}EXTRA_TRAINING_SESSION_NATURAL_KEY=$key,${prefix}TRAINING_START_TIME=Yesterday")
        // The note shows only once the screen has loaded the session, so the test polls for up to
        // 10 s for an EditText that holds it.
        assertTrue(AppLauncher.idleUntil({ find(EditText::class.java, shown.window.decorView, "Felt strong") != null }, 10_000))

        find(EditText::class.java, shown.window.decorView, "Felt strong")!!.setText("Felt strong, windy")
        // Pressing the save menu item finishes the screen with RESULT_OK and the edited text under
        // EXTRA_CURRENT_NOTES.
        shadowOf(shown).clickMenuItem(R.id.menu_save)
        assertEquals(Activity.RESULT_OK, shadowOf(shown).resultCode)
        assertEquals("Felt strong, windy", shadowOf(shown).resultIntent
            .getStringExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_CURRENT_NOTES"))
    }

    @Test
    fun analysisShowsTheSessionsDuration() {
        val key = signedInWithSession("Easy run")
        val shown = AppLauncher.startApp(TrainingAnalysisActivity::class.java.name, "TrainingSessionNaturalKey=$key")
        // storedSession gives every session 45 minutes, shown as 0:45:00.
        assertTrue(AppLauncher.idleUntil({ find(TextView::class.java, shown.window.decorView, "0:45:00") != null }, 10_000))
        // the energy sources' names
        apart(shown, listOf(R.id.training_analysis_summary_energy_nutrients_carbs, R.id.training_analysis_summary_energy_nutrients_protein,
            R.id.training_analysis_summary_energy_nutrients_fat).map {
            // Every nutrient row holds a title view with the same id, so each title is looked up
            // inside its own row, and apart then checks the three titles do not overlap.
            shown.findViewById<View>(it).findViewById(R.id.training_analysis_summary_energy_nutrients_value_title_text) })
    }

    @Test
    fun sessionListListsTheStoredSessionUnderItsMonth() {
        signedInWithSession("Easy run")
        val shown = AppLauncher.startApp(SessionListActivity::class.java.name, "")
        val list = shown.findViewById<RecyclerView>(R.id.list)
        // Two items are expected: the month's header and the one stored session.
        assertTrue(AppLauncher.idleUntil({ list.adapter!!.itemCount == 2 }, 10_000))
    }

    /**
     * The analysis opens the max heart rate update with the session's new and the user's previous maximum
     * (openMaxHrUpdate); its update button makes the session's maximum the user's.
     */
    @Test
    fun maxHeartRateUpdateShowsTheNewAndThePreviousMaximumAndStoresTheNew() {
        val key = signedInWithSession("Hard run")
        // The training maximum of 191 and the previous maximum of 185 come in as extras, and no
        // rating or feelings step is started first.
        val shown = AppLauncher.startApp(Intent(RuntimeEnvironment.getApplication(), MaxHrUpdateDataActivity::class.java)
            .putExtra(RPE + "EXTRA_TRAINING_SESSION_NATURAL_KEY", key).putExtra(RPE + "TrainingSportId", 1L)
            .putExtra(ANALYSIS + "EXTRA_SHOULD_START_RPE", false).putExtra(ANALYSIS + "EXTRA_SHOULD_START_FEELINGS", false)
            .putExtra(ANALYSIS + "EXTRA_TRAINING_HR_MAX", 191).putExtra(ANALYSIS + "EXTRA_PREVIOUS_HR_MAX", 185))
        val bpm = shown.getString(R.string.bpm_short)
        val texts = AppLauncher.shownTexts(shown.window.decorView)
        // Each value is shown with the short bpm unit right after it and no space between them.
        assertTrue(texts.toString(), texts.containsAll(listOf("191$bpm", "185$bpm")))

        // button2 is the update button; pressing it stores the new maximum and finishes the
        // screen.
        shown.findViewById<View>(R.id.button2).performClick()
        val physical = BaseApplication.getComponent().get(UserPhysicalInformationRepository::class.java)
        // The store runs in the background, so the test waits for the finish before it reads the
        // repository.
        AppLauncher.idleUntil({ shown.isFinishing }, 5_000)
        assertEquals(191, runBlocking { physical.getLocalPhysicalInformation() }.maximumHeartRate.value)
        assertEquals(Activity.RESULT_OK, shadowOf(shown).resultCode)
    }

    /**
     * An imperial user's running test update (openRunningTest) shows the test's maximal aerobic speed, which the
     * analysis hands in km/h, in miles per hour.
     */
    @Test
    fun runningTestUpdateShowsTheSpeedInMilesPerHourToAnImperialUser() {
        // 16.09344 km/h is exactly 10 mph, since a mile is 1.609344 km, so the screen must show
        // 10.0 with the imperial speed unit.
        val key = signedInWithSession("Running test")
        val shown = AppLauncher.startApp(Intent(RuntimeEnvironment.getApplication(), TestUpdateDataActivity::class.java)
            .putExtra(RPE + "EXTRA_TRAINING_SESSION_NATURAL_KEY", key).putExtra(ANALYSIS + "EXTRA_TRAINING_MAS", 16.09344)
            .putExtra(ANALYSIS + "EXTRA_IS_IMPERIAL", true).putExtra(ANALYSIS + "EXTRA_TEST_TYPE", TestType.RUNNING_TEST.ordinal))
        val texts = AppLauncher.shownTexts(shown.window.decorView)
        assertTrue(texts.toString(), texts.contains("10.0" + shown.getString(R.string.training_speedunit_imperial)))
    }

    /**
     * The analysis of a cycling test opens the test update with the test's FTP, the previous FTP and VO2max
     * (openCyclingTest); its update button makes them the user's.
     */
    @Test
    fun cyclingTestUpdateShowsTheTestsValuesAndStoresThem() {
        val key = signedInWithSession("Cycling test")
        // The extras carry the test's FTP of 262, the previous FTP of 248 and a VO2max of 52. The
        // test type is passed as the enum's ordinal.
        val shown = AppLauncher.startApp(Intent(RuntimeEnvironment.getApplication(), TestUpdateDataActivity::class.java)
            .putExtra(RPE + "EXTRA_TRAINING_SESSION_NATURAL_KEY", key).putExtra(ANALYSIS + "EXTRA_TRAINING_VO2MAX", 52)
            .putExtra(ANALYSIS + "EXTRA_TRAINING_FTP", 262).putExtra(ANALYSIS + "EXTRA_TRAINING_PREVIOUS_FTP", 248)
            .putExtra(ANALYSIS + "EXTRA_TEST_TYPE", TestType.CYCLING_TEST.ordinal))
        val texts = AppLauncher.shownTexts(shown.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("262", "248", "52")))

        // both rows ticked, then update
        all(android.widget.CheckBox::class.java, shown.window.decorView).forEach { it.performClick() }
        // reset_button is the update button on this screen.
        shown.findViewById<View>(R.id.reset_button).performClick()
        val physical = BaseApplication.getComponent().get(UserPhysicalInformationRepository::class.java)
        // The values are stored in the background, so the test polls until the FTP reads 262
        // before it checks both values.
        AppLauncher.idleUntil({ runBlocking { physical.getLocalPhysicalInformation() }.functionalThresholdPower.value == 262 }, 5_000)
        val stored = runBlocking { physical.getLocalPhysicalInformation() }
        assertEquals(262, stored.functionalThresholdPower.value)
        assertEquals(52, stored.vo2max.value)
    }

    /**
     * The analysis of a cycling test whose FTP rose since the last test lists the FTP under its name, in watts, and its
     * trend ("Higher than last time") in the colour of a rise.
     */
    @Test
    fun cyclingTestAnalysisListsTheFtpInWattsAndARiseInItsColour() {
        // This is the same start, stop and sign-in as signedInWithSession, but this test stores
        // its own generic period.
        AppLauncher.startApp("", "")
        AppLauncher.stopApp()
        AppLauncher.signIn(1L)
        // Yesterday, to the whole second: for example, a now of 1,700,000,123,456 ms gives
        // 1,700,000,123,000 − 86,400,000.
        val startMillis = System.currentTimeMillis() / 1000 * 1000 - 86_400_000L
        val start = DateTimeUtils.toPbLocalDateTime(startMillis)
        // The cycling test subperiod holds FTP 262 and previous FTP 248, so the trend is a rise of
        // 14 W.
        val test = GenericPeriod.PbGenericSubPeriod.newBuilder().setType("CYCLING_TEST").setStartTime(start).setEndTime(start)
            .addData(GenericPeriod.PbGenericPeriodData.newBuilder().setKey("FUNCTIONAL_THRESHOLD_POWER").setNumValue(262.0))
            .addData(GenericPeriod.PbGenericPeriodData.newBuilder().setKey("PREVIOUS_FUNCTIONAL_THRESHOLD_POWER").setNumValue(248.0))
        // The test subperiod sits inside an outer subperiod with the same start and end.
        val key = storedSession("Cycling test", startMillis, period = GenericPeriod.PbGenericPeriod.newBuilder()
            .addSubperiods(GenericPeriod.PbGenericSubPeriod.newBuilder().setStartTime(start).setEndTime(start).addSubperiods(test)).build())
        val shown = AppLauncher.startApp(TrainingAnalysisActivity::class.java.name, "TrainingSessionNaturalKey=$key")
        // The lambda searches the tree again on each call, because the results list may be added
        // only after the analysis has loaded.
        val results = { all(RecyclerView::class.java, shown.window.decorView).firstOrNull { it.adapter is TestResultsAdapter } }
        assertTrue(AppLauncher.idleUntil({ results() != null }, 10_000))

        // the FTP row, below the VO2max row, made as the list makes it on screen
        val list = results()!!
        // The cast lets the test call createViewHolder and bindViewHolder with the adapter's own
        // view holder type.
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Position 1 is the FTP row, after the VO2max row at 0. It is created and bound directly,
        // with no layout pass needed.
        val ftpRow = rows.createViewHolder(list, rows.getItemViewType(1)).also { rows.bindViewHolder(it, 1) }
        assertTrue(AppLauncher.shownTexts(ftpRow.itemView).toString(), find(TextView::class.java, ftpRow.itemView, shown.getString(R.string.functional_threshold_power)) != null
            && find(TextView::class.java, ftpRow.itemView, "262") != null
            && find(TextView::class.java, ftpRow.itemView, shown.getString(R.string.training_analysis_unit_watt)) != null)
        // The glyph view's text stands for the trend, and its first child is the TextView that
        // carries the trend's colour.
        val trend = ftpRow.itemView.findViewById<PolarGlyphView>(R.id.glyph_view2)
        assertEquals(shown.getString(R.string.training_analysis_view_handler_string_6), trend.glyph.toString())
        assertEquals(shown.getColor(R.color.training_analysis_view_handler_color_3), (trend.getChildAt(0) as TextView).currentTextColor)
    }

    /** The cycling test update, recreated (the phone turned) before its update button is pressed, still closes with the result. */
    @Test
    fun cyclingTestUpdateRecreatedStillClosesWithTheResult() {
        val key = signedInWithSession("Cycling test")
        val first = AppLauncher.startApp(Intent(RuntimeEnvironment.getApplication(), TestUpdateDataActivity::class.java)
            .putExtra(RPE + "EXTRA_TRAINING_SESSION_NATURAL_KEY", key).putExtra(ANALYSIS + "EXTRA_TRAINING_VO2MAX", 52)
            .putExtra(ANALYSIS + "EXTRA_TRAINING_FTP", 262).putExtra(ANALYSIS + "EXTRA_TRAINING_PREVIOUS_FTP", 248)
            .putExtra(ANALYSIS + "EXTRA_TEST_TYPE", TestType.CYCLING_TEST.ordinal))
        // recreate swaps in a new activity instance, as happens when the phone is turned.
        first.recreate()
        // The recreation only runs once the main looper is idled.
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The new instance is the activity in the RESUMED stage. first() throws if no activity has
        // resumed.
        val shown = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).first()
        // The update must act on the new instance, not the one created from the first launch.
        assertTrue(shown !== first && shown is TestUpdateDataActivity)

        // both rows ticked, then update
        all(android.widget.CheckBox::class.java, shown.window.decorView).forEach { it.performClick() }
        shown.findViewById<View>(R.id.reset_button).performClick()
        AppLauncher.idleUntil({ shown.isFinishing }, 5_000)
        assertTrue(shown.isFinishing)
        // A finishing screen with RESULT_OK shows the recreated instance still hands its result
        // back.
        assertEquals(Activity.RESULT_OK, shadowOf(shown).resultCode)
    }

    /**
     * The analysis opens the RPE rating of the session with its sport, start time and the ten options (putRpeExtras);
     * the option tapped is the session's rating once saved.
     */
    @Test
    fun rpeRatingStoresTheOptionTapped() {
        val key = signedInWithSession("Easy run")
        // the sport of the session, as the sports sync stores it
        BaseApplication.getComponent().get(SportCoroutineAdapter::class.java).saveSport(SportReference(1, -1, "SINGLE_SPORT"))
        // EXTRA_RPE_VALUE is passed as 3, yet the assert after save expects RPE_7, the option
        // tapped.
        val shown = AppLauncher.startApp(Intent(RuntimeEnvironment.getApplication(), TrainingRpeLoadActivity::class.java)
            .putExtra(RPE + "EXTRA_TRAINING_SESSION_NATURAL_KEY", key).putExtra(RPE + "TRAINING_START_TIME", "Yesterday 10:00")
            .putExtra(RPE + "TrainingSportId", 1L).putExtra(RPE + "EXTRA_AUTO_STARTED", false).putExtra(RPE + "EXTRA_RPE_VALUE", 3))
        // The start time extra is shown as given.
        assertTrue(AppLauncher.shownTexts(shown.window.decorView).contains("Yesterday 10:00"))

        // a finger's tap on the seventh option, then save
        val options = shown.findViewById<RecyclerView>(R.id.recycler_view)
        val screen = shown.window.decorView
        // Without a measure and layout the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        // Adapter position 6 is the seventh option in the list.
        val option = options.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<TextView>(R.id.tv_rpe_label)
        assertEquals(shown.getString(R.string.rpe_title_12), option.text.toString())
        val now = android.os.SystemClock.uptimeMillis()
        // A down and an up at (1, 1) inside the label, 50 ms apart, make a tap.
        option.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        option.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(shown).clickMenuItem(R.id.menu_save)
        // Saving finishes the screen right away, while the rating is written to the session
        // afterwards.
        assertTrue(shown.isFinishing)
        // the session's perceived load holds the rating
        val sessions = BaseApplication.getComponent().get(TrainingSessionRepository::class.java)
        // The session is read back by parsing the key into a DateTime; the lambda reads it again
        // on each call.
        val stored = { runBlocking { sessions.getLegacyTrainingSession(DateTime.parse(key)) }!!.trainingSessionProto.perceivedLoad.sessionRpe }
        // RPE_7 is the seventh option, the one tapped.
        AppLauncher.idleUntil({ stored() == Types.PbSessionRPE.RPE_7 }, 5_000)
        assertEquals(Types.PbSessionRPE.RPE_7, stored())
    }

    /** The option tapped is the one stored although the rating is recreated (the phone turned) before it is saved. */
    @Test
    fun rpeRatingStoresTheOptionTappedAfterTheScreenIsRecreated() {
        val key = signedInWithSession("Easy run")
        BaseApplication.getComponent().get(SportCoroutineAdapter::class.java).saveSport(SportReference(1, -1, "SINGLE_SPORT"))
        val first = AppLauncher.startApp(Intent(RuntimeEnvironment.getApplication(), TrainingRpeLoadActivity::class.java)
            .putExtra(RPE + "EXTRA_TRAINING_SESSION_NATURAL_KEY", key).putExtra(RPE + "TRAINING_START_TIME", "Yesterday 10:00")
            .putExtra(RPE + "TrainingSportId", 1L).putExtra(RPE + "EXTRA_AUTO_STARTED", false).putExtra(RPE + "EXTRA_RPE_VALUE", 3))
        // Laid out like the first RPE test, so the seventh option has a view holder to tap.
        val options = first.findViewById<RecyclerView>(R.id.recycler_view)
        val screen = first.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        val option = options.findViewHolderForAdapterPosition(6)!!.itemView.findViewById<TextView>(R.id.tv_rpe_label)
        val now = android.os.SystemClock.uptimeMillis()
        option.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        option.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The tap happens on the first instance, and the save happens on the recreated one.
        first.recreate()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        val shown = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
            .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).first()
        // As in the cycling test, the resumed instance must be a new TrainingRpeLoadActivity.
        assertTrue(shown !== first && shown is TrainingRpeLoadActivity)

        // The saved rating must be the one tapped before the recreation.
        shadowOf(shown).clickMenuItem(R.id.menu_save)
        val sessions = BaseApplication.getComponent().get(TrainingSessionRepository::class.java)
        val stored = { runBlocking { sessions.getLegacyTrainingSession(DateTime.parse(key)) }!!.trainingSessionProto.perceivedLoad.sessionRpe }
        AppLauncher.idleUntil({ stored() == Types.PbSessionRPE.RPE_7 }, 5_000)
        assertEquals(Types.PbSessionRPE.RPE_7, stored())
    }

    /**
     * A run with its route, synced from the cloud: its row in the calendar's week opens its analysis, whose route map,
     * visible once scrolled to, tapped, opens full screen; its slider starts at the route's start, whose samples it shows,
     * and, the run being two hours long, its thumb follows a drag at half the finger's pace.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the route's markers are texts drawn to bitmaps
    fun fullScreenMapShowsTheSamplesAtTheRoutesStart() {
        // MyDayJobsTest.signIn is used here in place of signedInWithSession, since this session is
        // stored by hand.
        MyDayJobsTest.signIn()
        // today 00:01, in the calendar's week
        val start = DateTimeUtils.toPbLocalDateTime(LocalDate.now().toDateTimeAtStartOfDay().millis + 60_000)
        // Two hours of 7201 samples, one per second (0 to 7200), make the slider's time scale.
        val twoHours = Types.PbDuration.newBuilder().setHours(2).build()
        // 36,000 over two hours is 18 km/h, matching the distance samples of 5 per second (7200 ×
        // 5 = 36,000) and the constant speed samples of 18.
        val exercise = Training.PbExerciseBase.newBuilder().setStart(start).setDuration(twoHours).setDistance(36_000f)
            .setSport(Structures.PbSportIdentifier.newBuilder().setValue(2)).build()
        // Heart rate starts at 97 and rises by 1 each minute, so the route's start shows 97.
        val samples = ExerciseSamples.PbExerciseSamples.newBuilder().setRecordingInterval(Types.PbDuration.newBuilder().setSeconds(1))
            .addAllHeartRateSamples((0..7200).map { 97 + it / 60 }).addAllDistanceSamples((0..7200).map { it * 5f })
            .addAllSpeedSamples((0..7200).map { 18f }).build()
        // The route has two points, at 0 ms and 7,200,000 ms, the run's start and end.
        val route = ExerciseRouteSamples.PbExerciseRouteSamples.newBuilder().addAllDuration(listOf(0, 7_200_000))
            .addAllLatitude(listOf(60.17, 60.172)).addAllLongitude(listOf(24.94, 24.94)).build()
        // with a note: its analysis doesn't ask for feelings first
        val session = TrainingSession.PbTrainingSession.newBuilder().setStart(start).setDuration(twoHours).setExerciseCount(1)
            .setNote(Structures.PbMultiLineText.newBuilder().setText("Route run")).build()
        runBlocking {
            // The key is the start as a UTC ISO string, the same form storedSession uses.
            BaseApplication.getComponent().get(TrainingSessionRepository::class.java).saveTrainingSessionToDatabase(DateTimeUtils.toUtcIsoString(start),
                TrainingSessionProtoContainer(session, listOf(ExerciseProtoContainer(exercise, null, samples, route, null))), null)
        }

        // a Huawei phone: its HMS Core draws the analysis' map
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        // The extra opens the main screen on its training part, where the calendar's weeks list
        // the sessions.
        val main = AppLauncher.startApp(MainActivity::class.java.name, "intent_select_training_fragment=1")
        var row: View? = null
        // sessionRow builds the rows itself, and the found row is kept through also so the test
        // can click it.
        assertTrue(AppLauncher.idleUntil({ sessionRow(main.window.decorView, "2:00:00").also { row = it } != null }, 10_000))
        row!!.performClick()
        // Clicking the row only records the intent, so the test starts that intent itself.
        val analysis = AppLauncher.startApp(shadowOf(main.application).nextStartedActivity).window.decorView
        // A CustomMapView counts only once it is shown and has height; before that the lambda
        // gives null.
        val map = { all(CustomMapView::class.java, analysis).firstOrNull { it.isShown && it.height > 0 } }
        assertTrue(AppLauncher.idleUntil({ map() != null }, 10_000))
        val scroll = all(TrainingAnalysisScrollView::class.java, analysis)[0]
        val at = android.graphics.Rect()
        // Given an empty Rect, the call turns the map's top into a position in the scroll view's
        // content.
        scroll.offsetDescendantRectToMyCoords(map(), at)
        // the map, below the analysis' part on screen, counts as visible only once scrolled to
        assertTrue("map below the screen", at.top >= scroll.scrollY + scroll.height)
        assertFalse(scroll.isMapVisibleAndIdle)
        // The view scrolls to the map's top and then one pixel further; after that it must report
        // the map visible and idle.
        scroll.scrollTo(0, at.top)
        scroll.scrollBy(0, 1)
        assertTrue(scroll.isMapVisibleAndIdle)
        // performClick returns true only once the map has a click listener set, so the test polls
        // until the map takes the click.
        assertTrue(AppLauncher.idleUntil({ map()!!.performClick() }, 10_000))
        // The map's click records the full-screen intent, which the test then starts.
        val shown = AppLauncher.startApp(shadowOf(main.application).nextStartedActivity)
        assertTrue(shown is FullScreenMapActivity)
        val bpm = "97" + shown.getString(R.string.activity_summary_bpm)
        // The samples appear after loading, so the test waits for the first heart rate of 97.
        AppLauncher.idleUntil({ AppLauncher.shownTexts(shown.window.decorView).contains(bpm) }, 10_000)
        val texts = AppLauncher.shownTexts(shown.window.decorView)
        // At the route's start, distance is 0.00 and the elapsed time 0:00:00. Speed is the
        // constant 18.0.
        assertTrue(texts.toString(), texts.containsAll(listOf("0.00" + shown.getString(R.string.activity_summary_km), "0:00:00",
            "18.0" + shown.getString(R.string.activity_summary_kmh), bpm)))
        // the panel's property names and values, and the map
        apart(shown, listOf(R.id.column_1, R.id.cell_duration, R.id.tp_lap_detail_pace, R.id.tp_lap_detail_hr).map { shown.findViewById<View>(it) }
            .flatMap { listOf(it.findViewById(R.id.map_data_panel_property_type), it.findViewById<View>(R.id.map_data_panel_property_value_and_units)) }
            + shown.findViewById<View>(R.id.map))
        // a finger drags the thumb 40 px to the right
        val slider = shown.findViewById<fi.velvotro.polarflow.view.SliderView>(R.id.tp_slider)
        // The drag moves from x 100 to x 140, so the finger travels 40 px.
        val now = android.os.SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100f, 5f, 0))
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_MOVE, 140f, 5f, 0))
        // The thumb's own width does not count toward the track, so the track is the slider's
        // width minus the thumb.
        val thumb = androidx.core.content.ContextCompat.getDrawable(shown, R.drawable.map_slider_thumb)!!.intrinsicWidth
        // Progress times the track gives the thumb's travel: 20 px for a 40 px drag.
        assertEquals(20.0, slider.currentProgress * (slider.width - thumb), 0.01)
    }

    /** The session row of a calendar week that shows the text, made as the week's list makes it on screen. */
    private fun sessionRow(view: View, text: String): View? = all(RecyclerView::class.java, view).filter { it.id == R.id.rv_WeekDiary }
        .firstNotNullOfOrNull { week ->
            @Suppress("UNCHECKED_CAST") val rows = week.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            (0 until rows.itemCount).map { rows.createViewHolder(week, rows.getItemViewType(it)).also { row -> rows.bindViewHolder(row, it) } }
                .firstOrNull { it is TrainingDetailViewHolder && find(TextView::class.java, it.itemView, text) != null }?.itemView
        }

    /**
     * Helpers shared by the tests. storedSession and apart are also callable as static methods
     * from Java.
     */
    companion object {
        /**
         * Intent extras are named under these two prefixes.
         */
        private const val RPE = "fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity."
        private const val ANALYSIS = "fi.velvotro.polarflow.activity.main.training.traininganalysis."

        /** Starts the app, signs user 1 in and stores a session (storedSession); its key. */
        fun signedInWithSession(note: String): String {
            // The app is started with no screen and stopped once before user 1 is signed in.
            // storedSession then reaches the repository through the application component.
            AppLauncher.startApp("", "")
            AppLauncher.stopApp()
            AppLauncher.signIn(1L)
            // The key returned is the one the screens take to find the session.
            return storedSession(note)
        }

        /** Stores a 45-minute running session of yesterday (or that started at startMillis) with a note (and samples, statistics and periods), as a sync from the cloud would; its key. */
        @JvmStatic @JvmOverloads
        fun storedSession(note: String, startMillis: Long = System.currentTimeMillis() / 1000 * 1000 - 86_400_000L,
                          samples: ExerciseSamples.PbExerciseSamples? = null, statistics: ExerciseStatistics.PbExerciseStatistics? = null,
                          period: GenericPeriod.PbGenericPeriod? = null): String {
            // By default the start is yesterday to the whole second, computed from the current
            // time.
            val start = DateTimeUtils.toPbLocalDateTime(startMillis)
            // Session and exercise share the 45-minute duration, shown as 0:45:00.
            val duration = Types.PbDuration.newBuilder().setMinutes(45).build()
            val session = TrainingSession.PbTrainingSession.newBuilder().setStart(start).setDuration(duration)
                .setExerciseCount(1).setNote(Structures.PbMultiLineText.newBuilder().setText(note)).build()
            val exercise = Training.PbExerciseBase.newBuilder().setStart(start).setDuration(duration)
                .setSport(Structures.PbSportIdentifier.newBuilder().setValue(1)).build()
            // The tests parse this key back with DateTime.parse to read the session.
            val key = DateTimeUtils.toUtcIsoString(start)
            val sessions = BaseApplication.getComponent().get(TrainingSessionRepository::class.java)
            runBlocking {
                // The period is stored as bytes only when one is given; otherwise null is passed.
                sessions.saveTrainingSessionToDatabase(key,
                    TrainingSessionProtoContainer(session, listOf(ExerciseProtoContainer(exercise, statistics, samples, null, null))), null,
                    genericPeriodBytes = period?.toByteArray())
            }
            return key
        }

        /**
         * Lays the window out at its size, its scrolling view scrolled to the first view, and checks that the views are shown,
         * each with room in the window and none over another.
         */
        @JvmStatic
        fun apart(screen: Activity, views: List<View>) {
            val root = screen.window.decorView
            // The lambda re-measures the decor view at its current size, so the views are placed
            // again after a scroll.
            val layout = {
                root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
                root.layout(0, 0, root.width, root.height)
            }
            layout()
            // The nearest NestedScrollView above the first view, if any, is scrolled so that view
            // is at its top, and the window is then laid out again.
            generateSequence(views[0].parent) { it.parent }.filterIsInstance<androidx.core.widget.NestedScrollView>().firstOrNull()?.let {
                val at = android.graphics.Rect()
                it.offsetDescendantRectToMyCoords(views[0], at)
                it.scrollTo(0, at.top)
                layout()
            }
            // Each view must be shown and must have a non-empty visible part in the window. The
            // Rect then holds that part.
            val placed = views.map { view -> android.graphics.Rect().also { assertTrue("$view has room", view.isShown && view.getGlobalVisibleRect(it)) } }
            // Each rect is checked against every earlier one, so n views take n(n−1)/2 checks: 4
            // for none over another among 3 views would be 3.
            placed.forEachIndexed { i, rect -> placed.take(i).forEach { assertFalse("${views[i]} lies over another", android.graphics.Rect.intersects(rect, it)) } }
        }

        /**
         * Depth-first and in child order. A view that matches is returned without searching its
         * children.
         */
        fun <T : View> all(type: Class<T>, view: View): List<T> = when {
            type.isInstance(view) -> listOf(type.cast(view))
            view is ViewGroup -> (0 until view.childCount).flatMap { all(type, view.getChildAt(it)) }
            else -> emptyList()
        }

        /**
         * The text must match exactly. The first match in depth-first order wins, and null means
         * no such view.
         */
        fun <T : TextView> find(type: Class<T>, view: View, text: String): T? = when {
            type.isInstance(view) && (view as TextView).text.toString() == text -> type.cast(view)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(type, view.getChildAt(it), text) }
            else -> null
        }
    }
}
