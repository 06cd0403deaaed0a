package fi.velvotro.polarflow.activity.main.testrecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingStartTabFragment;
import fi.velvotro.polarflow.core.sensor.BluetoothSensorService;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.db.TestRecordingPreferences;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestUIReference;
import fi.velvotro.polarflow.models.sensor_model.HeartRateData;
import fi.velvotro.polarflow.service.tests.FitnessTest;
import fi.velvotro.polarflow.service.tests.TestService;
import fi.velvotro.polarflow.service.tests.TestState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FitnessTestJobsTest {

    @Test
    public void voiceGuidanceSwitchedOffInTheTestSettingsIsStoredOnLeaving() throws Exception {
        AppLauncher.signedIn(1L);
        assertTrue(TestRecordingPreferences.INSTANCE.isVoiceFeedbackEnabled());
        Activity screen = AppLauncher.startApp(TestRecordingSettingsActivity.class.getName(), "");
        ((Switch) screen.findViewById(R.id.row_toggle)).performClick();
        screen.onBackPressed();

        assertFalse(TestRecordingPreferences.INSTANCE.isVoiceFeedbackEnabled());
        AppLauncher.stopApp();
    }

    @Test
    public void theSensorSearchOfTheTestSettingsFindsNoSensorOnThisHost() throws Exception {
        AppLauncher.signedIn(1L);
        // The nearby devices permission granted and Bluetooth on: the search runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Activity screen = AppLauncher.startApp(TestRecordingSettingsActivity.class.getName(), "");
        View noSensors = screen.findViewById(R.id.empty_state);
        AppLauncher.idleUntil(() -> noSensors.getVisibility() == View.VISIBLE, 10_000);

        assertEquals(View.VISIBLE, noSensors.getVisibility());
        // No error row (Bluetooth off, a permission missing) in its place.
        assertEquals(View.GONE, screen.findViewById(R.id.header_view).getVisibility());
        AppLauncher.stopApp();
    }

    @Test
    public void theFitnessTabWithoutASensorOnTheAccountKeepsTheStartOffAndLetsTheSensorServiceGo() throws Exception {
        AppLauncher.signedIn(1L);
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT=1");
        // The start tab's second tab, the fitness test: it waits for a heart rate sensor.
        ((TabLayout) main.findViewById(R.id.training_start_tab_fragment_tablayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrainingStartTabFragment).findFirst().get();
        Fragment wait = tab.getChildFragmentManager().findFragmentByTag(TestRecordingTestWaitFragment.class.getName());
        View graph = wait.requireView().findViewById(R.id.graph_layout);
        AppLauncher.idleUntil(() -> graph.getVisibility() == View.VISIBLE, 5_000);

        // No sensor on the account: the cloud glyph in place of the header, the start button off.
        assertEquals(View.VISIBLE, graph.getVisibility());
        assertEquals(View.GONE, wait.requireView().findViewById(R.id.header_layout).getVisibility());
        assertFalse(wait.requireView().findViewById(R.id.flow_hr_bpm_pulse_activate_button).isEnabled());
        AppLauncher.stopApp();
        // Left, the page lets the sensor service go.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().stream()
                .anyMatch(connection -> connection.getClass().getEnclosingClass() == TestRecordingTestWaitFragment.class));
    }

    @Test
    public void aFitnessTestStoppedOnItsScreenEndsItsServiceAndReturnsToTheStartTab() throws Exception {
        AppLauncher.signedIn(1L);
        Activity screen = AppLauncher.startApp(FitnessTestRecordingActivity.class.getName(), "");
        // The recording screen binds the test service, which the system creates.
        java.lang.reflect.Field bound = FitnessTestRecordingActivity.class.getDeclaredField("testService");
        bound.setAccessible(true);
        Service service = (Service) bound.get(screen);
        assertTrue(service instanceof TestService);
        screen.findViewById(R.id.stop_button).performClick();
        ShadowLooper.idleMainLooper();
        // The stop confirmation.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // The service ends and the screen, told of the cancel, returns to the start tab.
        AppLauncher.idleUntil(() -> shadowOf(service).isStoppedBySelf() && shadowOf(app).peekNextStartedActivity() != null, 5_000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT", false));
        AppLauncher.stopApp();
    }

    @Test
    public void aFitnessTestLeftWithoutAHeartRateLetsTheAppRunOn() throws Exception {
        AppLauncher.signedIn(1L);
        Activity screen = AppLauncher.startApp(FitnessTestRecordingActivity.class.getName(), "");
        Service service = (Service) field(screen, "testService");
        assertTrue(AppLauncher.idleUntil(() -> field(service, "fitnessTest") != null
                && ((FitnessTest) field(service, "fitnessTest")).getState() == TestState.STARTED, 5_000));
        FitnessTest test = (FitnessTest) field(service, "fitnessTest");
        // 8 s without a heart rate, then the screen is left: the sensor service, let go, clears its heart rate.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8));
        AppLauncher.stopApp();

        // The app runs on; the test, never ended, stays started, with nothing stored.
        assertEquals(TestState.STARTED, test.getState());
        FitnessTestRepository tests = BaseApplication.getComponent().get(FitnessTestRepository.class);
        assertTrue(((java.util.List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tests.getFitnessTestReferences(1, continuation))).isEmpty());
    }

    @Test
    public void aFitnessTestStoresTheOwnIndexOfTheMeasuredBeatToBeatIntervals() throws Exception {
        AppLauncher.signedIn(1L);
        // The user of the test (no birthday or gender stored: born 1980, female).
        // The recording screen binds the test service, which binds the sensor service; the system creates both.
        Activity screen = AppLauncher.startApp(FitnessTestRecordingActivity.class.getName(), "");
        Service service = (Service) field(screen, "testService");
        Object[] sensors = new Object[1];
        assertTrue(AppLauncher.idleUntil(() -> (sensors[0] = field(service, "sensorController")) instanceof BluetoothSensorService, 5_000));
        MutableLiveData<HeartRateData> heartRate = (MutableLiveData<HeartRateData>) field(sensors[0], "heartRate");
        assertTrue(AppLauncher.idleUntil(heartRate::hasObservers, 5_000));
        // Five minutes of the sensor's heart-rate notifications as its session hands them on (the host has none):
        // 80 bpm, a beat every 750 ms.
        for (int i = 0; i < 40; i++) {
            heartRate.setValue(new HeartRateData(80, java.util.Collections.nCopies(10, 750), true));
        }

        // Uth et al.: 15.3 x (220 - 46) / 80 = 33, the class "good" of a woman of 46.
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(service).isStoppedBySelf(), 10_000));
        FitnessTestRepository tests = BaseApplication.getComponent().get(FitnessTestRepository.class);
        FitnessTestUIReference stored = ((java.util.List<FitnessTestUIReference>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tests.getFitnessTestReferences(1, continuation))).get(0);
        assertEquals(33, stored.getOwnIndex());
        AppLauncher.stopApp();
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
