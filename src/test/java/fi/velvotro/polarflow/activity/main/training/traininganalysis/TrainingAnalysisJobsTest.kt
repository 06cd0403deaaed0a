package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.sun.net.httpserver.HttpServer
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.trainingsession.sync.TrainingSessionProtoContainer
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository
import fi.velvotro.polarflow.host.AppLauncher
import fi.velvotro.polarflow.models.trainingsession.ExerciseProtoContainer
import fi.velvotro.remote.representation.protobuf.Structures
import fi.velvotro.remote.representation.protobuf.Training
import fi.velvotro.remote.representation.protobuf.TrainingSession
import fi.velvotro.remote.representation.protobuf.Types
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import timeutil.DateTimeUtils

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TrainingAnalysisJobsTest {

    // The cloud has nothing newer: the sessions come from the phone's own store.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(404, -1); it.close() }
    }

    @Before
    fun startServer() {
        server.start()
        System.setProperty("flow.base_url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stopServer() {
        AppLauncher.stopApp()
        server.stop(0)
        System.clearProperty("flow.base_url")
    }

    /** Starts the app at the screen, signs user 1 in and stores a 45-minute running session with a note, as a sync from the cloud would; its key. */
    private fun signedInWithSession(screen: String, note: String): String {
        AppLauncher.startApp(screen, "")
        AppLauncher.signIn(1L)
        val start = DateTimeUtils.toPbLocalDateTime(System.currentTimeMillis() / 1000 * 1000 - 86_400_000L)
        val duration = Types.PbDuration.newBuilder().setMinutes(45).build()
        val session = TrainingSession.PbTrainingSession.newBuilder().setStart(start).setDuration(duration)
            .setExerciseCount(1).setNote(Structures.PbMultiLineText.newBuilder().setText(note)).build()
        val exercise = Training.PbExerciseBase.newBuilder().setStart(start).setDuration(duration)
            .setSport(Structures.PbSportIdentifier.newBuilder().setValue(1)).build()
        val key = DateTimeUtils.toUtcIsoString(start)
        val sessions = BaseApplication.getComponent().get(TrainingSessionRepository::class.java)
        runBlocking {
            sessions.saveTrainingSessionToDatabase(key,
                TrainingSessionProtoContainer(session, listOf(ExerciseProtoContainer(exercise, null, null, null, null))), null)
        }
        return key
    }

    @Test
    fun feedbackShowsTheSessionsNoteAndHandsTheEditedOneBack() {
        val key = signedInWithSession(TrainingFeedbackActivity::class.java.name, "Felt strong")
        val prefix = "fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity."
        val shown = AppLauncher.startApp(TrainingFeedbackActivity::class.java.name,
            "${prefix}EXTRA_TRAINING_SESSION_NATURAL_KEY=$key,${prefix}TRAINING_START_TIME=Yesterday")
        assertTrue(AppLauncher.idleUntil({ notes(shown.window.decorView, "Felt strong") != null }, 10_000))

        notes(shown.window.decorView, "Felt strong")!!.setText("Felt strong, windy")
        shadowOf(shown).clickMenuItem(R.id.menu_save)
        assertEquals(Activity.RESULT_OK, shadowOf(shown).resultCode)
        assertEquals("Felt strong, windy", shadowOf(shown).resultIntent
            .getStringExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_CURRENT_NOTES"))
    }

    private fun notes(view: View, text: String): EditText? = when {
        view is EditText && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { notes(view.getChildAt(it), text) }
        else -> null
    }
}
