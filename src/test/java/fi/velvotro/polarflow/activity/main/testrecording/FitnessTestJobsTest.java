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

import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import data.FitnessTestResult;
import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingStartTabFragment;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.location.ProviderChangeReceiver;
import fi.velvotro.polarflow.core.sensor.BluetoothSensorController;
import fi.velvotro.polarflow.core.utils.DateTimeUtils;
import fi.velvotro.polarflow.data.fitnesstest.FitnessTestRepository;
import fi.velvotro.polarflow.data.fitnesstest.sync.FitnessTestSync;
import fi.velvotro.polarflow.db.TestRecordingPreferences;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.host.HeartRateSensor;
import fi.velvotro.polarflow.models.common.DeviceUuid;
import fi.velvotro.polarflow.models.fitnesstest.FitnessTestUIReference;
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.service.tests.FitnessTest;
import fi.velvotro.polarflow.service.tests.TestDataType;
import fi.velvotro.polarflow.service.tests.TestService;
import fi.velvotro.polarflow.service.tests.TestState;
import fi.velvotro.remote.representation.protobuf.Identifier;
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

    /** The test settings follow the phone's location switch while shown: once after the user comes back, not once closed. */
    @Test
    public void theTestSettingsListenToTheLocationSwitchOnlyWhileShown() throws Exception {
        AppLauncher.signedIn(1L);
        long before = locationReceivers();
        AppLauncher.startApp(TestRecordingSettingsActivity.class.getName(), "");
        AppLauncher.leaveApp();
        AppLauncher.returnToApp();
        assertEquals(before + 1, locationReceivers());
        AppLauncher.stopApp();
        assertEquals(before, locationReceivers());
    }

    private static long locationReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getBroadcastReceiver() instanceof ProviderChangeReceiver).count();
    }

    @Test
    public void theSensorSearchOfTheTestSettingsShowsNoSensorWhenNoneAdvertises() throws Exception {
        AppLauncher.signedIn(1L);
        // The nearby devices permission granted and Bluetooth on: the search runs; no sensor is in reach.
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
        AppLauncher.idleUntil(() -> graph.getVisibility() == View.VISIBLE, 15_000);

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
        AppLauncher.idleUntil(() -> shadowOf(service).isStoppedBySelf() && shadowOf(app).peekNextStartedActivity() != null, 15_000);
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT", false));
        AppLauncher.stopApp();
    }

    @Test
    public void aFitnessTestTakesTheSensorsBeatToBeatIntervalsStoresItsOwnIndexAndShowsIt() throws Exception {
        AppLauncher.signedIn(1L);
        // The user of the test (no birthday or gender stored: born 1980, female), with the H10 that the test settings paired.
        HeartRateSensor sensor = pairedSensor();
        // The recording screen binds the test service, which binds the sensor service and connects the paired sensor.
        Activity screen = AppLauncher.startApp(FitnessTestRecordingActivity.class.getName(), "");
        TestService service = (TestService) field(screen, "testService");
        assertTrue(sensor.connect(10_000));
        assertTrue(AppLauncher.idleUntil(() -> sensor.notifying() && Boolean.TRUE.equals(service.getTestViewModel().getValue()), 10_000));
        // Five minutes of the sensor's measurements: 80 bpm, a beat every 750 ms, nine beats to a notification.
        for (int sent = 1; !shadowOf(service).isStoppedBySelf(); sent++) {
            assertTrue(sent <= 45);
            sensor.beat(80, 750, 750, 750, 750, 750, 750, 750, 750, 750);
            int taken = sent;
            assertTrue(AppLauncher.idleUntil(() -> service.getTestData(TestDataType.HR).size() == taken
                    || shadowOf(service).isStoppedBySelf(), 15_000));
            if (sent == 1) {
                // The heart rate with its label, its graph, the progress and the stop button lie apart on the screen.
                fi.velvotro.polarflow.host.Apart.check(screen, R.id.speed_text, R.id.time_text, R.id.hr_graph, R.id.progress_text, R.id.stop_button);
            }
        }

        // Uth et al.: 15.3 x (220 - 46) / 80 = 33, the class "good" of a woman of 46: stored, and the result opens.
        FitnessTestRepository tests = BaseApplication.getComponent().get(FitnessTestRepository.class);
        FitnessTestUIReference stored = ((java.util.List<FitnessTestUIReference>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> tests.getFitnessTestReferences(1, continuation))).get(0);
        assertEquals(33, stored.getOwnIndex());
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 15_000));
        AppLauncher.startApp(shadowOf(app).getNextStartedActivity());
        Intent[] result = {null};
        assertTrue(AppLauncher.idleUntil(() -> (result[0] = shadowOf(app).getNextStartedActivity()) != null
                && result[0].getComponent().getClassName().endsWith(".TestResultActivity"), 10_000));
        View shown = AppLauncher.startApp(result[0]).getWindow().getDecorView();
        assertTrue(AppLauncher.idleUntil(() -> AppLauncher.shownTexts(shown).contains("33"), 10_000));
        AppLauncher.stopApp();
    }

    @Test
    public void aSensorSilentFor8SecondsAndThenGoneEndsTheFitnessTestAsDisconnectedAndTheAppRunsOn() throws Exception {
        AppLauncher.signedIn(1L);
        HeartRateSensor sensor = pairedSensor();
        Activity screen = AppLauncher.startApp(FitnessTestRecordingActivity.class.getName(), "");
        TestService service = (TestService) field(screen, "testService");
        assertTrue(sensor.connect(10_000));
        assertTrue(AppLauncher.idleUntil(() -> sensor.notifying() && Boolean.TRUE.equals(service.getTestViewModel().getValue()), 10_000));
        sensor.beat(80, 750);
        assertTrue(AppLauncher.idleUntil(() -> service.getTestData(TestDataType.HR).size() == 1, 15_000));

        // 8 s without a measurement: the sensor service clears its heart rate (its timer runs on the JVM's clock, not
        // Robolectric's); the test takes no cleared reading and goes on.
        BluetoothSensorController sensors = (BluetoothSensorController) field(service, "sensorController");
        assertTrue(AppLauncher.idleUntil(() -> sensors.getHeartRate().getValue() == null, 12_000));
        FitnessTest test = (FitnessTest) field(service, "fitnessTest");
        assertEquals(TestState.STARTED, test.getState());
        // Then the sensor goes out of reach: the test ends as disconnected, its service stops, the screen says so.
        sensor.disconnect();
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(service).isStoppedBySelf(), 10_000));
        assertEquals(TestState.DISCONNECTED, test.getState());
        assertTrue(AppLauncher.idleUntil(() -> ShadowDialog.getLatestDialog() != null && AppLauncher.shownTexts(ShadowDialog
                .getLatestDialog().getWindow().getDecorView()).contains(screen.getString(R.string.fitness_test_disconnected_message)), 15_000));
        // Left, the app runs on.
        AppLauncher.stopApp();
        assertEquals(TestState.DISCONNECTED, test.getState());
    }

    /**
     * A fitness test of an hour ago, stored as its end stores it (the update of the user's VO2max offered), goes to the
     * server with the remote sync that the end starts, from yesterday to tomorrow; the server stamps it 5 minutes after
     * its start. The next such sync finds the server's copy as new as the phone's and sends it no second time.
     */
    @Test
    public void aRecordedFitnessTestGoesToTheServerOnceOverTwoSyncs() throws Exception {
        DateTime start = new DateTime(System.currentTimeMillis() / 1000 * 1000 - 3_600_000L, DateTimeZone.UTC);
        DateTime stamp = start.plusMinutes(5);
        byte[] identifier = Identifier.PbIdentifier.newBuilder().setEcosystemId(55).setCreated(DateTimeUtils.toSystemDateTime(stamp))
                .setLastModified(DateTimeUtils.toSystemDateTime(stamp)).build().toByteArray();
        AtomicInteger posts = new AtomicInteger();
        HttpServer server = AppLauncher.serve(exchange -> {
            String path = exchange.getRequestURI().getPath().replace("/v2/users/1/tests/fitness-tests/", "");
            String listed = posts.get() == 0 ? "" : "{\"id\":55,\"naturalKey\":\"" + start + "\",\"created\":\"" + stamp
                    + "\",\"modified\":\"" + stamp + "\",\"ownIndex\":33}";
            byte[] answer = path.equals("list-paginated") ? ("{\"fitnessTestReferences\":[" + listed + "]}").getBytes(StandardCharsets.UTF_8)
                    : path.equals("change-logs") ? "{\"fitnessTestResultChangeLogs\":[]}".getBytes(StandardCharsets.UTF_8)
                    : path.equals("55/id") ? identifier : null;
            if (path.equals("create")) {
                posts.incrementAndGet();
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1/v2/users/1/tests/fitness-tests/55");
            }
            exchange.sendResponseHeaders(path.equals("create") ? 201 : answer != null ? 200 : 404, answer != null ? answer.length : -1);
            if (answer != null) {
                exchange.getResponseBody().write(answer);
            }
            exchange.close();
        });
        ExecutorService syncs = Executors.newSingleThreadExecutor();
        try {
            AppLauncher.signedIn(1L);
            FitnessTestRepository tests = BaseApplication.getComponent().get(FitnessTestRepository.class);
            byte[] result = FitnessTestResult.PbFitnessTestResult.newBuilder().setStartTime(timeutil.DateTimeUtils.toPbLocalDateTime(
                    start.getMillis())).setOwnindex(33).setFitnessClass(4).setHrAvg(80).build().toByteArray();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> tests.saveFitnessTest(start, result, true, continuation));
            for (int run = 0; run < 2; run++) {
                SyncTask sync = BaseApplication.getComponent().get(FitnessTestSync.class)
                        .getDefaultRemoteSyncTask(LocalDate.now().minusDays(1), LocalDate.now().plusDays(1));
                sync.isRemoteAvailable = true;
                Future<SyncTaskResult> done = syncs.submit(sync);
                assertTrue(AppLauncher.idleUntil(done::isDone, 30_000));
                assertEquals(1, posts.get());
            }
        } finally {
            syncs.shutdown();
            AppLauncher.stopServing(server);
        }
    }

    /** The user's H10, paired as the test settings store a connected sensor (the name it reports, its device id). */
    private static HeartRateSensor pairedSensor() {
        BaseApplication.getComponent().get(sensor.info.SensorInfoCallback.class).onSensorInfoReceived(new BluetoothSensorInfo(
                "Polar H10 1A2B3C4D", "A0:9E:1A:00:00:01", DeviceUuid.fromDeviceId("1A2B3C4D")));
        return new HeartRateSensor("A0:9E:1A:00:00:01", "Polar H10 1A2B3C4D", 80, "3.9.0");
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
