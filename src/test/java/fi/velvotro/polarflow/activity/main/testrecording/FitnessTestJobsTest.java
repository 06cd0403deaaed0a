package fi.velvotro.polarflow.activity.main.testrecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService;
import fi.velvotro.polarflow.db.TestRecordingPreferences;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.service.tests.TestService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FitnessTestJobsTest {

    private static void signedIn() throws Exception {
        AppLauncher.startApp("fi.velvotro.polarflow.activity.ProbeActivity", "");
        BaseApplication.getComponent().get(FlowDatabase.class);
        AppLauncher.signIn(1L);
    }

    /** As the system does for a bound service of the manifest: creates it and hands its binder to the binder. */
    private static Service systemCreatesOnBind(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
        return service;
    }

    @Test
    public void voiceGuidanceSwitchedOffInTheTestSettingsIsStoredOnLeaving() throws Exception {
        signedIn();
        systemCreatesOnBind(BluetoothSensorService.class);
        assertTrue(TestRecordingPreferences.INSTANCE.isVoiceFeedbackEnabled());
        Activity screen = AppLauncher.startApp(TestRecordingSettingsActivity.class.getName(), "");
        ((Switch) screen.findViewById(R.id.row_toggle)).performClick();
        screen.onBackPressed();

        assertFalse(TestRecordingPreferences.INSTANCE.isVoiceFeedbackEnabled());
        AppLauncher.stopApp();
    }

    @Test
    public void aFitnessTestStoppedOnItsScreenEndsItsServiceAndReturnsToTheStartTab() throws Exception {
        signedIn();
        systemCreatesOnBind(BluetoothSensorService.class);
        // The test service as the test tab has it started; the recording screen binds to it.
        Service service = systemCreatesOnBind(TestService.class);
        Activity screen = AppLauncher.startApp(FitnessTestRecordingActivity.class.getName(), "");
        screen.findViewById(R.id.stop_button).performClick();
        ShadowLooper.idleMainLooper();
        // The stop confirmation.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Application app = RuntimeEnvironment.getApplication();
        AppLauncher.idleUntil(() -> shadowOf(service).isStoppedBySelf(), 5_000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT", false));
        AppLauncher.stopApp();
    }
}
