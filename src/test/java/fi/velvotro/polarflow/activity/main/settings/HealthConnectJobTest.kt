/*
 * Runs the app end to end under Robolectric against a local HTTP server and checks what reaches
 * the shadow Health Connect client. The server answers the sync's calls with one 45-minute
 * session, one activity day and empty lists. The server is built with each test instance and
 * stopped after each test, together with the app and the blog property. The first test turns the
 * setting on, syncs twice from My Day and turns the setting off again. The second test checks the
 * in-app offer while the setting is off. A helper reads back every stored record of one type.
 */
package fi.velvotro.polarflow.activity.main.settings

import android.content.DialogInterface
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.lifecycle.ViewModelProvider
import com.sun.net.httpserver.HttpServer
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManager
import fi.velvotro.polarflow.core.utils.toSystemDateTime
import fi.velvotro.polarflow.data.healthconnect.HealthConnectDao
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.host.ShadowHealthConnectClient
import fi.velvotro.polarflow.models.notifications.inappnotification.InAppNotificationType
import fi.velvotro.polarflow.models.sync.FeatureSyncStatus
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationViewModel
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi
import fi.velvotro.remote.representation.protobuf.ActivitySamples
import fi.velvotro.remote.representation.protobuf.Identifier
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import java.time.Duration
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import timeutil.DateTimeUtils

/** The export to Health Connect (the host's stand-in of the phone's app, host/ShadowHealthConnectClient). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HealthConnectJobTest {

    // Today's run from 00:01, 45 minutes, and the day's 4200 steps (70 a minute in the first hour), as the server has them.
    private val start = LocalDate.now().toDateTimeAtStartOfDay().plusMinutes(1)
    /**
     * The handler matches only the request path, so query strings don't change the answer, and any
     * unmatched path gets a 404. The JSON list, the session, its identifier and its exercise share
     * start, ids 101 and 201 and a 45-minute length. This lets the app's chain of calls from the
     * list down to the exercise base resolve. The handler reads midnight, which is initialised
     * after this property, only when a request is handled.
     */
    private val server: HttpServer = AppLauncher.serve { exchange ->
        val body: ByteArray? = when (exchange.requestURI.path) {
            "/v2/users/7/training-sessions/list-paginated" -> """{"trainingSessionReferences":[{"id":101,
                "naturalKey":"${DateTimeUtils.toUtcIsoString(DateTimeUtils.toPbLocalDateTime(start.millis))}","created":"$start",
                "modified":"$start","sportId":1,"duration":"PT45M"}]}""".toByteArray()
            "/v2/users/7/training-sessions/change-logs" -> """{"trainingSessionChangeLogs":[]}""".toByteArray()
            "/v2/users/7/training-sessions/101" -> TrainingSession.PbTrainingSession.newBuilder().setStart(pbStart())
                .setDuration(duration()).setExerciseCount(1).build().toByteArray()
            "/v2/users/7/training-sessions/101/id" -> Identifier.PbIdentifier.newBuilder().setEcosystemId(101)
                .setCreated(start.toSystemDateTime()).setLastModified(start.toSystemDateTime()).build().toByteArray()
            "/v2/users/7/training-sessions/101/exercises" -> """{"exerciseReferences":[{"id":201,"startTime":"$start"}]}""".toByteArray()
            "/v2/users/7/training-sessions/101/exercises/201/base" -> Training.PbExerciseBase.newBuilder().setStart(pbStart())
                .setDuration(duration()).setSport(Structures.PbSportIdentifier.newBuilder().setValue(1)).build().toByteArray()
            "/v2/users/7/activities/load" -> ActivityApi.PbActivityReadResponse.newBuilder().addActivityDays(
                ActivityApi.PbActivityDayData.newBuilder().setActivityId(301).setLastModified(start.millis)
                    .setActivitySamples(ActivitySamples.PbActivitySamples.newBuilder().setStartTime(midnight)
                        .addActivityInfo(ActivitySamples.PbActivityInfo.newBuilder().setTimeStamp(midnight)
                            .setValue(ActivitySamples.PbActivityInfo.ActivityClass.LIGHT))
                        .setMetRecordingInterval(Types.PbDuration.newBuilder().setSeconds(30)).addAllMetSamples(List(120) { 2f })
                        .addAllStepsSamples(List(60) { 70 }))).build().toByteArray()
            "/blog/posts" -> "[]".toByteArray()
            // the user's favourites, which the same sync fetches: none
            "/v2/users/7/training-session-targets/favourites/list" -> """{"id":1,"created":"$start","modified":"$start",
                "favouriteTrainingSessionTargetReferences":[]}""".toByteArray()
            else -> null
        }
        // With HttpServer a length of -1 means no response body, so a 404 sends headers only. A
        // 200 declares the exact byte count written below.
        exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
        // Closing the exchange ends the response; without it the client would wait for more bytes.
        exchange.close()
    }

    /**
     * Start of today as a protobuf local time. The activity day's samples and its single LIGHT
     * class start here. Its 60 step samples of 70 add up to the 4200 asserted later, and 120 MET
     * samples at 30 seconds span the same hour.
     */
    private val midnight = DateTimeUtils.toPbLocalDateTime(LocalDate.now().toDateTimeAtStartOfDay().millis)
    /**
     * One value serves both the session and its exercise, so the exported session starts at 00:01.
     */
    private fun pbStart() = DateTimeUtils.toPbLocalDateTime(start.millis)
    /**
     * Forty-five minutes, matching the list's PT45M and the end time the test expects, start plus
     * 45 minutes.
     */
    private fun duration() = Types.PbDuration.newBuilder().setMinutes(45).build()

    /**
     * Runs after the property initialisers above, so the server already exists when flow.base_url
     * is read. The result is that base URL with blog/posts appended, the path the handler answers
     * with an empty list.
     */
    init {
        // the blog's server, which the remote configuration doesn't name
        System.setProperty("flow.blog_url", System.getProperty("flow.base_url") + "blog/posts")
    }

    /**
     * JUnit runs this after each test even when the test fails, so no app, server or blog property
     * carries over to the next instance.
     */
    @After
    fun stop() {
        AppLauncher.stopApp()
        AppLauncher.stopServing(server)
        System.clearProperty("flow.blog_url")
    }

    /**
     * The user turns Health Connect on in the general settings and allows all on Health Connect's screen; the sync after
     * their pull to sync on My Day writes the session, the day's steps and their weight there, and the next one writes
     * nothing twice. Turning the switch off revokes the app's permissions.
     */
    @Test
    fun theSwitchExportsTheSyncedSessionTheDaysStepsAndTheWeight() {
        MyDayJobsTest.signedIn()
        val graph = BaseApplication.getComponent()
        // the weight the user entered in their profile
        val physical = graph.get(UserPhysicalInformationRepository::class.java)
        // The weight is stored locally before any screen starts, so 81 kg is what the exported
        // WeightRecord must hold.
        runBlocking { physical.updateLocalPhysicalInformation(physical.getLocalPhysicalInformation().apply { weight = 81f }) }
        // Every later read and the final permission check go through this client for the
        // application instance.
        val healthConnect = ShadowHealthConnectClient.of(BaseApplication.getInstance())
        // This store holds the on/off choice that the waits below poll.
        val choice = graph.get(HealthConnectDao::class.java)

        val settings = AppLauncher.startApp(GeneralSettingActivity::class.java.name, "")
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.benefitsHC).visibility)
        settings.findViewById<SwitchCompat>(R.id.HealthConnectEnable).performClick()
        // A requested permission shows that the switch launched Health Connect's permission
        // screen; the wait gives up after 10 seconds.
        assertTrue(AppLauncher.idleUntil({ shadowOf(settings).lastRequestedPermission != null }, 10_000))
        // The user reads Health Connect's screen a while (an answer within a second is the system's refusal) and allows all.
        Thread.sleep(1_000)
        ShadowHealthConnectClient.allowAll(settings)
        // The choice is stored only after the grant, and the switch shows it as checked.
        assertTrue(AppLauncher.idleUntil({ runBlocking { choice.isHealthConnectEnabled() } }, 10_000))
        assertTrue(settings.findViewById<SwitchCompat>(R.id.HealthConnectEnable).isChecked)
        AppLauncher.stopApp()

        // observeForever is tied to no lifecycle, so the list keeps collecting sync statuses
        // across the activities started below.
        val statuses = CopyOnWriteArrayList<FeatureSyncStatus>()
        graph.get(RemoteSyncManager::class.java).getSyncedFeaturesLiveData().observeForever(statuses::add)
        val main = AppLauncher.startApp(MainActivity::class.java.name, "")
        // My Day, once shown (its first sync at the start stores the session): the user pulls it to sync
        assertTrue(AppLauncher.idleUntil({ MyDayJobsTest.shows(main, main.getString(R.string.myday_message_info_heart_rate)) }, 30_000))
        MyDayJobsTest.pullToSync(main)
        // The weight is used as the sign that the export ran. The calls to single() below then
        // fail if a type has no record or more than one.
        assertTrue(AppLauncher.idleUntil({ records(healthConnect, WeightRecord::class).isNotEmpty() }, 30_000))
        val session = records(healthConnect, ExerciseSessionRecord::class).single()
        assertEquals(ExerciseSessionRecord.EXERCISE_TYPE_RUNNING, session.exerciseType)
        // The session must keep the served start at 00:01 and end 45 minutes later, at 00:46.
        assertEquals(Instant.ofEpochMilli(start.millis), session.startTime)
        assertEquals(Instant.ofEpochMilli(start.plusMinutes(45).millis), session.endTime)
        // Sixty samples of 70 steps each give one record of 60 × 70 = 4200.
        assertEquals(4200L, records(healthConnect, StepsRecord::class).single().count)
        // The weight was stored as the float 81f and is read back as a double, hence the 0.01 kg
        // tolerance.
        assertEquals(81.0, records(healthConnect, WeightRecord::class).single().weight.inKilograms, 0.01)

        // the next pull's sync finds them written
        assertTrue(AppLauncher.idleUntil({ statuses.any { it is FeatureSyncStatus.SyncFinished } }, 30_000))
        // The list is emptied so that the wait below sees only the second sync's SyncFinished, not
        // the first one's.
        statuses.clear()
        MyDayJobsTest.pullToSync(main)
        assertTrue(AppLauncher.idleUntil({ statuses.any { it is FeatureSyncStatus.SyncFinished } }, 30_000))
        // Each count stays at one, so the second sync added no duplicates.
        assertEquals(1, records(healthConnect, ExerciseSessionRecord::class).size)
        assertEquals(1, records(healthConnect, StepsRecord::class).size)
        assertEquals(1, records(healthConnect, WeightRecord::class).size)
        AppLauncher.stopApp()

        // Turned off, and the user confirms: the app's permissions are revoked.
        val again = AppLauncher.startApp(GeneralSettingActivity::class.java.name, "")
        val switch = again.findViewById<SwitchCompat>(R.id.HealthConnectEnable)
        // The new screen shows the stored choice only once it has loaded it.
        assertTrue(AppLauncher.idleUntil({ switch.isChecked }, 10_000))
        // The dialog shown before the tap is remembered, so the wait below ends only when a new
        // dialog, the confirmation, appears.
        val shown = ShadowDialog.getLatestDialog()
        switch.performClick()
        assertTrue(AppLauncher.idleUntil({ ShadowDialog.getLatestDialog() !== shown }, 10_000))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the positive answer the stored choice is cleared, the shadow client holds no
        // granted permission, and the switch is unchecked.
        assertTrue(AppLauncher.idleUntil({ !runBlocking { choice.isHealthConnectEnabled() } }, 10_000))
        assertTrue(runBlocking { healthConnect.permissionController.getGrantedPermissions() }.isEmpty())
        assertFalse(switch.isChecked)
    }

    /** With Health Connect off, the main screen's notification view holds the offer of it, open, once My Day shows. */
    @Test
    fun theMainScreenOffersHealthConnect() {
        MyDayJobsTest.signedIn()
        val main = AppLauncher.startApp(MainActivity::class.java.name, "")
        assertTrue(AppLauncher.idleUntil({ MyDayJobsTest.shows(main, main.getString(R.string.myday_message_info_heart_rate)) }, 30_000))
        // The activity's own ViewModel store hands back the instance of this class if the screen
        // has already created one.
        val notifications = ViewModelProvider(main as ComponentActivity).get(InAppNotificationViewModel::class.java)
        // No step here turns Health Connect on, so the offer must be listed among the minimized
        // notifications and be active within 10 seconds.
        assertTrue(AppLauncher.idleUntil({ notifications.minimizedNotifications.value.any { it.type == InAppNotificationType.HEALTH_CONNECT && it.active } }, 10_000))
    }

    /** What Health Connect holds of the type, today's records that end later than now too (the day's data begin at 00:01). */
    private fun <T : Record> records(healthConnect: ShadowHealthConnectClient.HealthConnect, type: KClass<T>): List<T> =
        runBlocking { healthConnect.readRecords(ReadRecordsRequest(type, TimeRangeFilter.between(Instant.EPOCH, Instant.now().plus(Duration.ofDays(1))))).records }
}
