package fi.velvotro.polarflow.activity.main.trainingrecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.settings.VoiceFeedbackSettingsActivity;
import fi.velvotro.polarflow.activity.main.settings.VoiceFeedbackSettingsViewModel;
import fi.velvotro.polarflow.core.voicefeedback.audio.VoiceFeedbackServiceImplementation;
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager;
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingRecordingService;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState;
import org.robolectric.shadows.ShadowLooper;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository;
import fi.velvotro.polarflow.core.database.room.FlowDatabase;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData;
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings;
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrainingRecordingJobsTest {

    private static void signedIn() throws Exception {
        AppLauncher.startApp("fi.velvotro.polarflow.activity.ProbeActivity", "");
        // The app's databases open as its start does (the Room database sets up the older Sugar one first).
        BaseApplication.getComponent().get(FlowDatabase.class);
        AppLauncher.signIn(1L);
    }

    /** As the system does for a bound service of the manifest: creates it and hands its binder to the binder. */
    private static void systemCreatesOnBind(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
    }

    @Test
    public void theDurationChosenOnTheTargetScreenBecomesTheSessionsQuickTarget() throws Exception {
        signedIn();
        TrainingTargetSelectionActivity screen = (TrainingTargetSelectionActivity)
                AppLauncher.startApp(TrainingTargetSelectionActivity.class.getName(), "");
        // What the duration page's confirm does with the picked 1 h 30 min.
        new ViewModelProvider(screen).get(TrainingTargetSelectionViewModel.class).selectDurationTarget(1, 30);

        TrainingTargetSessionManager session = BaseApplication.getComponent().get(TrainingTargetSessionManager.class);
        AppLauncher.idleUntil(() -> session.getQuickTarget().getValue() != null, 5_000);
        QuickTargetData target = session.getQuickTarget().getValue();
        assertEquals(QuickTargetType.TARGET_DURATION, target.getVolumeTargetType());
        assertEquals(1, target.getDurationHours());
        assertEquals(30, target.getDurationMinutes());
        AppLauncher.stopApp();
    }

    @Test
    public void theOfflineModeChosenOnTheModeScreenIsStoredAndShownSelected() throws Exception {
        signedIn();
        TrainingRecordingModeSettingsActivity screen = (TrainingRecordingModeSettingsActivity)
                AppLauncher.startApp(TrainingRecordingModeSettingsActivity.class.getName(), "");
        TrainingRecordingViewModel viewModel = new ViewModelProvider(screen).get(TrainingRecordingViewModel.class);
        assertEquals(false, viewModel.getRecordOffline().getValue());
        // The offline option's click.
        viewModel.setRecordOffline(true);

        TrainingRecordingPreferences preferences = BaseApplication.getComponent().get(TrainingRecordingPreferences.class);
        assertEquals(true, preferences.getRecordOffline().getValue());
        assertEquals(true, viewModel.getRecordOffline().getValue());
        AppLauncher.stopApp();
    }

    @Test
    public void voiceFeedbackSwitchedOnInItsSettingsIsStoredForTheWatch() throws Exception {
        signedIn();
        systemCreatesOnBind(VoiceFeedbackServiceImplementation.class);
        VoiceFeedbackSettingsActivity screen = (VoiceFeedbackSettingsActivity)
                AppLauncher.startApp(VoiceFeedbackSettingsActivity.class.getName(), "");
        VoiceFeedbackSettingsViewModel viewModel = new ViewModelProvider(screen).get(VoiceFeedbackSettingsViewModel.class);
        AppLauncher.idleUntil(() -> viewModel.getViewState().getValue() == VoiceFeedbackSettingsViewModel.ViewState.Ready.INSTANCE, 5_000);
        // The switch of the preview row.
        viewModel.setVoiceFeedbackEnabled(true);

        VoiceFeedbackRepository repository = BaseApplication.getComponent().get(VoiceFeedbackRepository.class);
        AppLauncher.idleUntil(() -> stored(repository).getVoiceFeedbackOn(), 5_000);
        assertTrue(stored(repository).getVoiceFeedbackOn());
        assertTrue(viewModel.getUiState().getValue().getVoiceFeedbackEnabled());
        AppLauncher.stopApp();
    }

    @Test
    public void aRecordingOngoingAtRebootIsBroughtBackInItsForegroundService() throws Exception {
        signedIn();
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setRecordingState(RecordingState.ONGOING);
        // What the system sends once the phone has started.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();

        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !TrainingRecordingService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("the recording service was started", started);
        // The system creates the service it was asked to start; it goes to the foreground with its notification.
        TrainingRecordingService service = Robolectric.buildService(TrainingRecordingService.class, started).create().startCommand(0, 1).get();
        AppLauncher.idleUntil(() -> shadowOf(service).getLastForegroundNotification() != null, 5_000);
        assertEquals(104, shadowOf(service).getLastForegroundNotificationId());
        AppLauncher.stopApp();
    }

    private static VoiceFeedbackSettings stored(VoiceFeedbackRepository repository) {
        try {
            return (VoiceFeedbackSettings) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    FlowKt.first(repository.getVoiceFeedbackSettings(VoiceFeedbackSource.DEVICE), continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
