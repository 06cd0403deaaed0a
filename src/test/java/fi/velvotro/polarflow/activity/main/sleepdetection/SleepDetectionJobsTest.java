/*
 * Robolectric tests of the sleep recording confirmation screen. Each test signs in and passes the
 * sleep detection manager a JSON event whose sleep_recording_state has enabled set to 1, before
 * SleepDetectionActivity is launched. Each then waits up to five seconds for the screen's dialog.
 * The first test sends a second event with enabled set to 0 and expects the activity to finish
 * without any button press. The second test dismisses the dialog with the back key and expects the
 * same finish.
 */
package fi.velvotro.polarflow.activity.main.sleepdetection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.service.sleepdetection.SleepDetectionManager;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SleepDetectionJobsTest {

    @Test
    public void anActiveSleepRecordingIsConfirmedAndTheScreenClosesWhenItEnds() throws Exception {
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        // The watch reports that it records sleep (the event of its sleep REST service).
        SleepDetectionManager manager = BaseApplication.getComponent().get(SleepDetectionManager.class);
        // parseString returns a JsonElement, and getAsJsonObject treats it as an object; enabled
        // sits one level down, under sleep_recording_state.
        manager.onSleepRecordingEvent(JsonParser.parseString("{\"sleep_recording_state\":{\"enabled\":1}}").getAsJsonObject());

        SleepDetectionActivity shown = (SleepDetectionActivity) AppLauncher.startApp(SleepDetectionActivity.class.getName(), "");
        // The dialog may be shown after startApp returns, so the test polls for it instead of
        // reading it at once.
        AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5_000);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the question is up, the screen must still be running: only the end of the
        // recording or leaving the dialog should close it.
        assertFalse(shown.isFinishing());

        // The same event shape with enabled set to 0 is the only thing that changes here, so
        // finishing can only follow from this event.
        manager.onSleepRecordingEvent(JsonParser.parseString("{\"sleep_recording_state\":{\"enabled\":0}}").getAsJsonObject());
        AppLauncher.idleUntil(shown::isFinishing, 5_000);
        assertTrue(shown.isFinishing());
        AppLauncher.stopApp();
    }

    @Test
    public void theBackKeyOnTheSleepRecordingQuestionClosesTheScreen() throws Exception {
        // Sign-in comes from the My Day test class, so both test classes start from the same
        // signed-in state.
        fi.velvotro.polarflow.activity.main.myday.MyDayJobsTest.signIn();
        SleepDetectionManager manager = BaseApplication.getComponent().get(SleepDetectionManager.class);
        manager.onSleepRecordingEvent(JsonParser.parseString("{\"sleep_recording_state\":{\"enabled\":1}}").getAsJsonObject());

        SleepDetectionActivity shown = (SleepDetectionActivity) AppLauncher.startApp(SleepDetectionActivity.class.getName(), "");
        AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 5_000);
        // The user leaves the question with the back key instead of a button.
        ShadowDialog.getLatestDialog().onBackPressed();

        AppLauncher.idleUntil(shown::isFinishing, 5_000);
        assertTrue(shown.isFinishing());
        AppLauncher.stopApp();
    }
}
