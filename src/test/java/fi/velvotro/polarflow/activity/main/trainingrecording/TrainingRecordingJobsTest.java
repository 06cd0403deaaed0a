/*
 * Robolectric tests that drive the app's training recording screens end to end and check what
 * those screens store or show. Each test signs user 1 in through AppLauncher and seeds preferences
 * and repositories taken from BaseApplication's component. It then starts a screen and acts on it
 * with taps, synthetic touch events, simulated GPS fixes, heart rate beats and steps of the main
 * looper's clock. Finally it reads results back from repositories, view models, view trees or
 * Robolectric shadows. Results that arrive later are awaited with AppLauncher.idleUntil under a
 * millisecond budget. Each test ends with AppLauncher.stopApp; the tests share no fields, only the
 * private static helpers at the end.
 */
package fi.velvotro.polarflow.activity.main.trainingrecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velvotro.services.product.api.ProductServiceModelProto;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.list.ChoiceListActivity;
import fi.velvotro.polarflow.activity.main.MainActivity;
import fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingStartTabFragment;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisActivity;
import fi.velvotro.polarflow.activity.main.settings.VoiceFeedbackSettingsActivity;
import fi.velvotro.polarflow.core.voicefeedback.audio.VoiceFeedbackServiceImplementation;
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackHandler;
import fi.velvotro.polarflow.data.trainingrecording.TrainingTargetSessionManager;
import fi.velvotro.polarflow.data.trainingrecording_data.TrainingRecordingService;
import fi.velvotro.polarflow.data.sports_data.SportDao;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionSnapshot;
import fi.velvotro.polarflow.models.sports.SportRemoteReference;
import fi.velvotro.remote.representation.protobuf.Sport;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.GpsStatus;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.RecordingState;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutType;
import fi.velvotro.polarflow.models.trainingsession.trainingrecording.WorkoutViewState;
import fi.velvotro.polarflow.models.sensor_model.BluetoothSensorInfo;
import fi.velvotro.polarflow.models.device.spec.PolarDeviceTriumphSpec;
import org.robolectric.shadows.ShadowLooper;
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences;
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetType;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesRepository;
import fi.velvotro.polarflow.data.voicefeedback.VoiceFeedbackRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.host.HeartRateSensor;
import fi.velvotro.polarflow.models.trainingsessiontarget.QuickTargetData;
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSettings;
import fi.velvotro.polarflow.models.voicefeedback.VoiceFeedbackSource;
import fi.velvotro.polarflow.view.custom.IconFont;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Native graphics mode makes views really measure and draw, which the bitmap drawing in frames()
 * and the visible-rectangle checks rely on; with the lazy application, the Application is created
 * only when it is first asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TrainingRecordingJobsTest {

    /**
     * Picks 1 h 35 min on the target screen's duration wheels and expects the shared
     * TrainingTargetSessionManager to hold a duration quick target with exactly those values once
     * Done closes the screen.
     */
    @Test
    public void theDurationChosenOnTheTargetScreenBecomesTheSessionsQuickTarget() throws Exception {
        AppLauncher.signedIn(1L);
        // frames follow the clock, as on a phone (the pages slide in)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The cast holds only if AppLauncher.startApp returns the started activity of the named
        // class; the empty string passes no extras.
        TrainingTargetSelectionActivity screen = (TrainingTargetSelectionActivity)
                AppLauncher.startApp(TrainingTargetSelectionActivity.class.getName(), "");
        // the duration row, then taps on 01 on the hours' wheel and 35 on the minutes', then Done
        View root = screen.getWindow().getDecorView();
        // The duration row is found by its label text, the training_analysis_view_handler_name_3
        // string; tap's boolean result is asserted, so the test stops here if nothing was tapped.
        assertTrue(AppLauncher.tap(root, screen.getString(R.string.training_analysis_view_handler_name_3)));
        // Between taps the clock moves and frames are drawn, so the sliding page and the wheels
        // are placed before the next node is looked up.
        frames(root);
        // The query names the wheel's value text node and the value it shows; 01 on the hours'
        // wheel and 35 on the minutes' wheel are what the asserts below expect as 1 and 35.
        assertTrue(AppLauncher.tap(root, "quickTargetDurationHoursCircularPickerValueText?value=01"));
        frames(root);
        assertTrue(AppLauncher.tap(root, "quickTargetDurationMinutesCircularPickerValueText?value=35"));
        frames(root);
        assertTrue(AppLauncher.tap(root, "quickTargetDone"));
        // Done is expected to finish the screen at once, before any idling.
        assertTrue(screen.isFinishing());

        TrainingTargetSessionManager session = BaseApplication.getComponent().get(TrainingTargetSessionManager.class);
        // The test waits up to 5 000 ms for a target whose minutes are 35; the wait's result is
        // not asserted, so if it runs out the reads below fail instead.
        AppLauncher.idleUntil(() -> session.getQuickTarget().getValue() != null && session.getQuickTarget().getValue().getDurationMinutes() == 35, 5_000);
        QuickTargetData target = session.getQuickTarget().getValue();
        // Worked case: taps on 01 and 35 give TARGET_DURATION with hours 1 and minutes 35.
        assertEquals(QuickTargetType.TARGET_DURATION, target.getVolumeTargetType());
        assertEquals(1, target.getDurationHours());
        assertEquals(35, target.getDurationMinutes());
        AppLauncher.stopApp();
    }

    /** Half a second of the screen's frames as the clock moves, each drawn (Compose places its pages and wheels as it draws). */
    private static void frames(View root) {
        // Bitmap.createBitmap rejects a zero width or height, so root must already be laid out;
        // one ARGB bitmap is reused as the drawing target for every frame and its pixels are never
        // read.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // Five steps of 100 ms make the half second. Each step first advances the main looper's
        // clock, running the callbacks due by then, and then draws, so every drawing sees the
        // state of that moment.
        for (int i = 0; i < 5; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            root.draw(new android.graphics.Canvas(frame));
        }
    }

    /**
     * Checks the offline row on the recording mode screen through its Compose semantics:
     * unselected before the tap, then stored in TrainingRecordingPreferences and shown selected
     * after it.
     */
    @Test
    public void theOfflineModeChosenOnTheModeScreenIsStoredAndShownSelected() throws Exception {
        AppLauncher.signedIn(1L);
        Activity screen = AppLauncher.startApp(TrainingRecordingModeSettingsActivity.class.getName(), "");
        View root = screen.getWindow().getDecorView();
        String offline = screen.getString(R.string.offline);
        // The row is found by its visible text, the R.string.offline label, and its Selected
        // semantics property is compared with a boxed false.
        assertEquals(false, AppLauncher.composeNode(root, offline).getConfig().get(SemanticsProperties.INSTANCE.getSelected()));
        assertTrue(AppLauncher.tap(root, offline));

        TrainingRecordingPreferences preferences = BaseApplication.getComponent().get(TrainingRecordingPreferences.class);
        // Read straight after the tap with no idleUntil, so the stored value must already be in
        // place when tap returns.
        assertEquals(true, preferences.getRecordOffline().getValue());
        assertEquals(true, AppLauncher.composeNode(root, offline).getConfig().get(SemanticsProperties.INSTANCE.getSelected()));
        AppLauncher.stopApp();
    }

    /**
     * Switches off workout instructions in the voice feedback settings and expects the settings
     * stored for the DEVICE source to turn phased guidance off, with the switch shown Off.
     */
    @Test
    public void workoutInstructionsSwitchedOffInTheVoiceFeedbackSettingsAreStoredForTheWatch() throws Exception {
        AppLauncher.signedIn(1L);
        Activity screen = AppLauncher.startApp(VoiceFeedbackSettingsActivity.class.getName(), "");
        // The voice feedback service that the screen's handler binds, as the system creates it.
        TrainingVoiceFeedbackHandler handler = BaseApplication.getComponent().get(TrainingVoiceFeedbackHandler.class);
        // The tap is made only once the handler holds a bound VoiceFeedbackServiceImplementation;
        // this wait is asserted, unlike the later one.
        assertTrue(AppLauncher.idleUntil(() -> handler.getVoiceFeedbackService() instanceof VoiceFeedbackServiceImplementation, 5_000));
        VoiceFeedbackRepository repository = BaseApplication.getComponent().get(VoiceFeedbackRepository.class);
        // Precondition: phased guidance starts on, so a later false can only come from the tap.
        assertTrue(stored(repository).getPhasedGuidanceOn());
        // the row's switch
        String instructions = screen.getString(R.string.voice_feedback_workout_instructions) + "Switch";
        assertTrue(AppLauncher.tap(screen.getWindow().getDecorView(), instructions));

        // The stored settings are read again on each poll, for up to 5 000 ms, before the assert.
        AppLauncher.idleUntil(() -> !stored(repository).getPhasedGuidanceOn(), 5_000);
        assertFalse(stored(repository).getPhasedGuidanceOn());
        assertEquals(ToggleableState.Off, AppLauncher.composeNode(screen.getWindow().getDecorView(), instructions)
                .getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));
        AppLauncher.stopApp();
    }

    /**
     * Stores a recording as ongoing and sends the boot broadcast. It expects
     * TrainingRecordingService to be started and then to go to the foreground with notification id
     * 104.
     */
    @Test
    public void aRecordingOngoingAtRebootIsBroughtBackInItsForegroundService() throws Exception {
        AppLauncher.signedIn(1L);
        Application app = RuntimeEnvironment.getApplication();
        // The ongoing state is stored first, so it is in place when the broadcast is handled.
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setRecordingState(RecordingState.ONGOING);
        // What the system sends once the phone has started.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Runs the receivers queued on the main looper before the started services are read.
        ShadowLooper.idleMainLooper();

        // Robolectric records a started service's intent without creating the service;
        // startedService finds this class's intent among any others and fails if there is none.
        Intent started = startedService(TrainingRecordingService.class);
        // The system creates the service it was asked to start; it goes to the foreground with its notification.
        TrainingRecordingService service = Robolectric.buildService(TrainingRecordingService.class, started).create().startCommand(0, 1).get();
        // The test polls the service's shadow for a foreground notification before it checks the
        // notification's id.
        AppLauncher.idleUntil(() -> shadowOf(service).getLastForegroundNotification() != null, 5_000);
        // Id 104 is also the id the start-button test looks up in the NotificationManager.
        assertEquals(104, shadowOf(service).getLastForegroundNotificationId());
        AppLauncher.stopApp();
    }

    /**
     * Stores sport 2 and a duration target, then opens the recording settings. It expects sport
     * 2's glyph in the primary slot and the target's triangle glyph, visible, in the secondary
     * slot beside it.
     */
    @Test
    public void theRecordingSettingsShowTheChosenSportWithItsTarget() throws Exception {
        AppLauncher.signedIn(1L);
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setSelectedSportId(2);
        // The duration target, built from the arguments 1, 0, 0, is set before the screen starts,
        // so the screen finds it on its first read.
        BaseApplication.getComponent().get(TrainingTargetSessionManager.class)
                .setQuickTarget(QuickTargetData.Companion.createDurationTarget(1, 0, 0));
        // The screen binds the sensor service, which the system creates; the settings show once its controls are bound.
        Activity screen = AppLauncher.startApp(TrainingRecordingSettingsActivity.class.getName(), "");

        PolarGlyphView sport = screen.findViewById(R.id.primary_glyph);
        PolarGlyphView target = screen.findViewById(R.id.secondary_glyph);
        // Glyphs are compared as strings: the sport glyph against IconFont's symbol for code 2,
        // the target glyph against the triangle_2 string resource.
        AppLauncher.idleUntil(() -> IconFont.codeToSymbolString(2).equals(String.valueOf(sport.getGlyph())), 5_000);
        assertEquals(IconFont.codeToSymbolString(2), String.valueOf(sport.getGlyph()));
        assertEquals(View.VISIBLE, target.getVisibility());
        assertEquals(screen.getString(R.string.triangle_2), String.valueOf(target.getGlyph()));
        // The target's glyph lies beside the sport's, not over it.
        fi.velvotro.polarflow.host.Apart.check(screen, R.id.primary_glyph, R.id.secondary_glyph);
        AppLauncher.stopApp();
    }

    /**
     * Same flow as the test above, but with sport 17 stored as "Treadmill running" and a 5.0
     * distance target; the secondary glyph is expected to be GONE instead of showing the target.
     */
    @Test
    public void theRecordingSettingsShowNoDistanceTargetForAnIndoorSport() throws Exception {
        AppLauncher.signedIn(1L);
        // Sport 17 is saved through SportDao with its English name before it is selected.
        storeSport(17, "Treadmill running");
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setSelectedSportId(17);
        BaseApplication.getComponent().get(TrainingTargetSessionManager.class)
                .setQuickTarget(QuickTargetData.Companion.createDistanceTarget(5.0));
        Activity screen = AppLauncher.startApp(TrainingRecordingSettingsActivity.class.getName(), "");

        PolarGlyphView sport = screen.findViewById(R.id.primary_glyph);
        PolarGlyphView target = screen.findViewById(R.id.secondary_glyph);
        AppLauncher.idleUntil(() -> IconFont.codeToSymbolString(17).equals(String.valueOf(sport.getGlyph())), 5_000);
        assertEquals(IconFont.codeToSymbolString(17), String.valueOf(sport.getGlyph()));
        // GONE rather than INVISIBLE is expected, so the slot takes no space.
        assertEquals(View.GONE, target.getVisibility());
        AppLauncher.stopApp();
    }

    /**
     * Presses the start tab's action button and expects TrainingRecordingService to start and the
     * workout screen to open. It then pauses and stops the workout there. Finally it checks that
     * the recording's notification is still posted after the confirmation and is removed by
     * stopApp.
     */
    @Test
    public void theStartButtonOfTheStartTabStartsTheRecordingAndOpensTheWorkout() throws Exception {
        AppLauncher.signedIn(1L);
        // Both flags are set before MainActivity starts, so the start tab finds them on creation.
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setInitialSportProfileSyncDone();
        // The extra is given as name=value text; it opens MainActivity on its start fragment.
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT=1");
        View start = main.findViewById(R.id.actionButton);
        // The click is made once the button is enabled, or after 5 000 ms regardless, since this
        // wait is not asserted.
        AppLauncher.idleUntil(() -> start.isEnabled(), 5_000);
        start.performClick();
        // Runs the work that the click posted before the started service and activity are read
        // from the shadow application.
        ShadowLooper.idleMainLooper();

        // The returned intent is not needed; startedService asserts that the service was started.
        startedService(TrainingRecordingService.class);
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the intent it returns from the shadow's record, so the
        // later poll sees only activities started after it.
        Intent workout = shadowOf(app).getNextStartedActivity();
        // The activity started by the button must be the workout screen.
        assertEquals(TrainingRecordingWorkoutActivity.class.getName(), workout.getComponent().getClassName());

        // Paused and stopped (the stop button held down, the app's question answered): the recording's service, which
        // the workout screen bound, ends once that screen is left, and its notification goes with it.
        Activity screen = AppLauncher.startApp(workout);
        // Stop and pause are found through their shared parent: progress_button is the stop
        // control and primary_button the pause one.
        View stop = screen.findViewById(R.id.progress_button);
        View pause = ((View) stop.getParent()).findViewById(R.id.primary_button);
        // Pause is asserted visible before it is clicked.
        assertTrue(AppLauncher.idleUntil(() -> pause.isShown(), 5_000));
        pause.performClick();
        // Once paused, the pause button is expected to hide.
        AppLauncher.idleUntil(() -> !pause.isShown(), 5_000);
        // One uptime value serves as both the down time and the event time of every synthetic
        // event below.
        long now = android.os.SystemClock.uptimeMillis();
        // A hold that the system takes back (a cancelled touch) stops the ring: nothing asks to stop.
        int dialogs = ShadowDialog.getShownDialogs().size();
        firstOf(stop, android.widget.Button.class).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        firstOf(stop, android.widget.Button.class).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        // Three seconds of clock pass after the cancel, and the count of shown dialogs must not
        // grow meanwhile.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // A second down, with no up or cancel, holds the button through three seconds of clock;
        // the latest dialog is then the app's question, and its positive button confirms the stop.
        firstOf(stop, android.widget.Button.class).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirmation a further activity must be started within this asserted 10 000 ms
        // wait.
        assertTrue(AppLauncher.idleUntil(() -> shadowOf(app).getNextStartedActivity() != null, 10_000));
        android.app.NotificationManager notifications = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 104 is still posted while the app runs, and it is gone once
        // AppLauncher.stopApp has torn the app down.
        assertNotNull(shadowOf(notifications).getNotification(104));
        AppLauncher.stopApp();
        assertNull(shadowOf(notifications).getNotification(104));
    }

    /**
     * Records a cycling workout with heart rate from a paired sensor until the energy reaches 2
     * kcal, and checks the workout screen's layout while it runs and while paused. It then stops
     * the workout and reads the stored session back by the key the analysis screen is opened with.
     */
    @Test
    public void aWorkoutStartedAndStoppedIsStoredAsATrainingSessionOfTheChosenSport() throws Exception {
        AppLauncher.signedIn(1L);
        // The user's preferences as the sync brings them; cycling, as chosen in the recording settings, with heart rate
        // from the H10 that they paired.
        UserPreferencesRepository userPreferences = BaseApplication.getComponent().get(UserPreferencesRepository.class);
        // Kotlin suspend functions are called from Java through BuildersKt.runBlocking: the lambda
        // receives the continuation and passes it on, and the call blocks until the preference is
        // written.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> userPreferences.setIsImperial(false, continuation));
        // Sport 2 and the HR workout type are stored before the workout screen starts.
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setSelectedSportId(2);
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setWorkoutType(WorkoutType.HR);
        // The sensor is paired before the screen starts, so the pairing is already stored when the
        // recording begins.
        HeartRateSensor sensor = pairedSensor();
        Application app = RuntimeEnvironment.getApplication();
        TrainingRecordingWorkoutActivity screen = (TrainingRecordingWorkoutActivity)
                AppLauncher.startApp(TrainingRecordingWorkoutActivity.class.getName(), "");
        // ViewModelProvider on the activity returns the same activity-scoped
        // TrainingRecordingWorkoutViewModel that the screen uses, so its calories flow follows the
        // live recording.
        TrainingRecordingWorkoutViewModel viewModel = new ViewModelProvider(screen).get(TrainingRecordingWorkoutViewModel.class);
        View stop = screen.findViewById(R.id.progress_button);
        View pause = ((View) stop.getParent()).findViewById(R.id.primary_button);
        assertTrue(AppLauncher.idleUntil(() -> pause.isShown(), 5_000));
        // The recording's sensor service connects the sensor; at 180 bpm from its measurements the energy (%HRR = %VO2R)
        // passes 2 kcal within seconds, where rest alone (about 1 kcal a minute) would take two minutes.
        assertTrue(sensor.connect(10_000));
        assertTrue(AppLauncher.idleUntil(sensor::notifying, 10_000));
        // beatUntil sends 180 bpm beats until calories reach 2 or 30 000 ms pass; its result is
        // asserted, so reaching 2 kcal in time is part of the test.
        assertTrue(sensor.beatUntil(180, () -> viewModel.getCaloriesFlow().getValue() >= 2, 30_000));
        // The pause button and the metrics with the heart rate zones lie apart on the screen; Resume and Stop lie under
        // Pause, which is drawn after them, so only Pause is seen.
        fi.velvotro.polarflow.host.Apart.check(screen, R.id.training_recording_workout_metrics_item, R.id.view_pager, R.id.training_recording_workout_zones_layout,
                R.id.primary_button);
        // The zones' percent bars are drawn over their background, the full-size view that comes first.
        View zonesBackground = ((android.view.ViewGroup) screen.findViewById(R.id.training_recording_workout_zones_percent_layout)).getChildAt(0);
        // Both dimensions are MATCH_PARENT, so the background fills the percent layout and the
        // bars that follow it are drawn over it.
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, zonesBackground.getLayoutParams().width);
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, zonesBackground.getLayoutParams().height);
        android.graphics.Rect over = new android.graphics.Rect();
        // The pause button must have a visible area on screen, and that rectangle is the one the
        // other controls must fit in.
        assertTrue(pause.getGlobalVisibleRect(over));
        android.view.ViewGroup controls = (android.view.ViewGroup) pause.getParent();
        // For Resume and then Stop, the visible rectangle must lie inside Pause's and the control
        // must come before Pause among the parent's children, because later children draw on top.
        for (View under : new View[] {controls.findViewById(R.id.secondary_button), stop}) {
            android.graphics.Rect rect = new android.graphics.Rect();
            under.getGlobalVisibleRect(rect);
            assertTrue(rect + " under " + over, over.contains(rect));
            assertTrue(controls.indexOfChild(pause) > controls.indexOfChild(under));
        }
        // The pause button, then the stop button held down until its ring is full; the session is short, so the app asks first.
        pause.performClick();
        AppLauncher.idleUntil(() -> !pause.isShown(), 5_000);
        // Paused, Resume and Stop slide out from under it: each word has room, apart, "Stop" on one line.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        fi.velvotro.polarflow.host.Apart.texts(screen.getWindow().getDecorView(), screen.getString(R.string.Button_Resume),
                screen.getString(R.string.Training_Stop_popup__stop));
        // A line count of 1 means the Stop label did not wrap.
        assertEquals(1, ((android.widget.Button) firstOf(stop, android.widget.Button.class)).getLineCount());
        // Paused, the session's row shows heart rate, duration, distance ("0.00") and temperature ("--"), each label and value with room.
        assertTrue(AppLauncher.idleUntil(() -> screen.findViewById(R.id.view_pager2).isShown(), 5_000));
        int[] row = {R.id.adapter_heart_rate_metrics_item, R.id.adapter_duration_metrics_item, R.id.adapter_distance_metrics_item, R.id.adapter_temperature_metrics_item};
        fi.velvotro.polarflow.host.Apart.check(screen, row);
        for (int id : row) {
            // Children 0 and 1 of each item must each have a visible area; getGlobalVisibleRect
            // returns false for a child that is hidden or clipped away entirely.
            for (int i = 0; i < 2; i++) {
                assertTrue(((android.view.ViewGroup) screen.findViewById(id)).getChildAt(i).getGlobalVisibleRect(new android.graphics.Rect()));
            }
        }
        // The hold goes to the first Button inside the stop control, not to the control itself.
        View hold = firstOf(stop, android.widget.Button.class);
        long now = android.os.SystemClock.uptimeMillis();
        // A down with no up: three seconds of clock fill the ring, then the dialog's positive
        // button confirms.
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Once stored, the analysis of the session opens.
        Intent[] analysis = new Intent[1];
        // The intent is kept in a one-element array because a lambda cannot assign a local; each
        // poll takes the next started activity until one appears or 10 000 ms pass.
        AppLauncher.idleUntil(() -> (analysis[0] = shadowOf(app).getNextStartedActivity()) != null, 10_000);
        // The analysis intent's session key is parsed as a Joda DateTime to load the stored
        // snapshot.
        String key = analysis[0].getStringExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY);
        assertNotNull(key);
        TrainingSessionRepository sessions = BaseApplication.getComponent().get(TrainingSessionRepository.class);
        TrainingSessionSnapshot stored = (TrainingSessionSnapshot) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> sessions.getTrainingSessionSnapshot(DateTime.parse(key), continuation));
        // The stored session has sport 2, the sport chosen before the screen started.
        assertEquals(2, stored.getSportId());
        AppLauncher.stopApp();
    }

    /**
     * Records a run with heart rate and GPS, stops it, and compares the stored session's running
     * index with a value computed here from the user's resting and maximum heart rates.
     */
    @Test
    public void aRunRecordedWithGpsAndTheHeartRateSensorIsStoredWithItsRunningIndex() throws Exception {
        AppLauncher.signedIn(1L);
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted so the GPS fixes simulated below can be delivered to
        // the app.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The user's preferences as the sync brings them.
        UserPreferencesRepository userPreferences = BaseApplication.getComponent().get(UserPreferencesRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> userPreferences.setIsImperial(false, continuation));
        // Running (sport 1) with GPS and the H10 that the recording settings paired.
        HeartRateSensor sensor = pairedSensor();
        // Sport 1 with HR_AND_GPS, so the recording takes both the sensor's beats and the location
        // fixes.
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setSelectedSportId(1);
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setWorkoutType(WorkoutType.HR_AND_GPS);
        TrainingRecordingWorkoutActivity screen = (TrainingRecordingWorkoutActivity)
                AppLauncher.startApp(TrainingRecordingWorkoutActivity.class.getName(), "");
        View stop = screen.findViewById(R.id.progress_button);
        View pause = ((View) stop.getParent()).findViewById(R.id.primary_button);
        assertTrue(AppLauncher.idleUntil(() -> pause.isShown(), 5_000));
        // 150 bpm from the sensor's measurements, then GPS fixes 3 m apart each second at 3 m/s (10.8 km/h).
        assertTrue(sensor.connect(10_000));
        assertTrue(AppLauncher.idleUntil(sensor::notifying, 10_000));
        // The condition never holds, so beats at 150 bpm run for the whole 2 000 ms; the result is
        // not checked.
        sensor.beatUntil(150, () -> false, 2_000);
        android.location.LocationManager locations = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // Twelve one-second steps; each sends a beat, moves the clock one second and then posts a
        // fix.
        for (int second = 0; second < 12; second++) {
            sensor.beat(150);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            // With about 111 195 m to a degree of latitude, second * 3 / 111_195.0 puts fix n
            // about 3n m north of 60.17; fix 1, for example, is at 60.17 + 0.000027. The twelve
            // fixes span 33 m at a constant longitude.
            fix.setLatitude(60.17 + second * 3 / 111_195.0);
            fix.setLongitude(24.94);
            fix.setAccuracy(5);
            fix.setSpeed(3);
            // Each fix is stamped with the wall time and elapsed realtime of the moment it is
            // simulated.
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            // A condition that never holds makes idleUntil wait out its full 1 000 ms before the
            // next second.
            AppLauncher.idleUntil(() -> false, 1_000);
        }
        // Paused, then the stop button held down; the session is short, so the app asks first.
        pause.performClick();
        AppLauncher.idleUntil(() -> !pause.isShown(), 5_000);
        View hold = firstOf(stop, android.widget.Button.class);
        long now = android.os.SystemClock.uptimeMillis();
        hold.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] analysis = new Intent[1];
        AppLauncher.idleUntil(() -> (analysis[0] = shadowOf(app).getNextStartedActivity()) != null, 10_000);
        String key = analysis[0].getStringExtra(TrainingAnalysisActivity.EXTRA_SESSION_NATURAL_KEY);

        // The stand-in's ACSM estimate: VO2 at 10.8 km/h is 0.2 * 180 m/min + 3.5, scaled to the maximum by the %HRR.
        fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation user = (fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation)
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> BaseApplication.getComponent()
                        .get(fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository.class).getLocalPhysicalInformation(continuation));
        // reserve is the %HRR at 150 bpm; for example, rest 60 and maximum 190 give 90 / 130 ≈
        // 0.692.
        double reserve = (150.0 - user.getRestingHeartRate().getValue()) / (user.getMaximumHeartRate().getValue() - user.getRestingHeartRate().getValue());
        // Only 0.2 * 180 is divided by the reserve; with that example 36 / 0.692 = 52, and adding
        // 3.5 gives 55.5, which Math.round makes 56.
        long expected = Math.round(3.5 + 0.2 * 180 / reserve);
        TrainingSessionRepository sessions = BaseApplication.getComponent().get(TrainingSessionRepository.class);
        fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData stored = (fi.velvotro.polarflow.models.trainingsession.TrainingSessionFullData)
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                        FlowKt.first(FlowKt.filterNotNull(sessions.getTrainingSessionFullData(DateTime.parse(key))), continuation));
        // The running index is read from the session's first exercise.
        fi.velvotro.polarflow.models.trainingsession.RunningIndexData index = stored.getExerciseList().get(0).getRunningIndex();
        assertNotNull(index);
        assertEquals(expected, index.getValue());
        // A value alone is not enough: the index's performance level must also not be NONE.
        assertNotEquals(fi.velvotro.polarflow.models.trainingsession.RunningIndexData.PerformanceLevel.NONE, index.getPerformanceLevel());
        AppLauncher.stopApp();
    }

    /**
     * Chooses cycling in the recording settings opened from the start tab. It expects cycling to
     * stay chosen, and shown by name, after GPS fixes make the location available.
     */
    @Test
    public void aSportChosenInTheRecordingSettingsStaysWhenTheLocationBecomesAvailable() throws Exception {
        AppLauncher.signedIn(1L);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location is on with the GPS provider enabled, so the start tab's GPS status can reach
        // OK.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The user's preferences and the sports with their translations, as the syncs store them.
        UserPreferencesRepository userPreferences = BaseApplication.getComponent().get(UserPreferencesRepository.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> userPreferences.setIsImperial(false, continuation));
        // The four sports are stored with English names before any screen reads them; below, the
        // list is matched on "Cycling" and the default on "Other".
        storeSport(1, "Running");
        storeSport(2, "Cycling");
        storeSport(16, "Other outdoor");
        storeSport(83, "Other indoor");
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        TrainingRecordingPreferences preferences = BaseApplication.getComponent().get(TrainingRecordingPreferences.class);
        preferences.setInitialSportProfileSyncDone();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT=1");
        // Optional.get throws if MainActivity holds no TrainingStartTabFragment, which fails the
        // test here.
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrainingStartTabFragment).findFirst().get();
        // The start fragment is the start tab's child registered under its own class name as tag.
        Fragment start = tab.getChildFragmentManager().findFragmentByTag(TrainingRecordingExeWaitFragment.class.getName());
        // No sport chosen yet: the start tab offers the default of the location state.
        AppLauncher.idleUntil(() -> preferences.getSelectedSportId() != -1, 5_000);

        // The settings button opens the recording settings; their sport name opens the sport list, where cycling is
        // picked and accepted; leaving the settings stores the sport and reports the change.
        // The settings glyph beside the start button is drawn: laid out with a size, showing the settings symbol.
        fi.velvotro.polarflow.view.custom.PolarGlyphView settingsGlyph = start.requireView().findViewById(R.id.glyphOne);
        // isShown alone would also pass for a view of zero size, so width and height are checked
        // too.
        assertTrue(settingsGlyph.isShown() && settingsGlyph.getWidth() > 0 && settingsGlyph.getHeight() > 0);
        assertEquals(main.getString(R.string.glyph_settings), String.valueOf(settingsGlyph.getGlyph()));
        settingsGlyph.performClick();
        // Robolectric records a start for a result without launching it, so the settings activity
        // is built by hand from the recorded intent and taken to resumed by setup.
        Intent settingsIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity settings = Robolectric.buildActivity(TrainingRecordingSettingsActivity.class, settingsIntent).setup().get();
        // the default sport's name (other outdoor or indoor)
        assertTrue(AppLauncher.idleUntil(() -> firstText(settings.getWindow().getDecorView(), "Other") != null, 5_000));
        firstText(settings.getWindow().getDecorView(), "Other").performClick();
        // The list activity is handled the same way: the row containing "Cycling" is clicked, the
        // accept menu item is pressed, and the list's result code and intent are handed back to
        // the settings as their activity result.
        Intent listIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        Activity list = Robolectric.buildActivity(ChoiceListActivity.class, listIntent).setup().get();
        android.widget.ListView sports = (android.widget.ListView) firstOf(list.getWindow().getDecorView(), android.widget.ListView.class);
        shadowOf(sports).clickFirstItemContainingText("Cycling");
        shadowOf(list).clickMenuItem(R.id.MenuPOIEdit_accept);
        shadowOf(settings).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        ShadowLooper.idleMainLooper();
        // Leaving the settings by back sets their result, which is then handed to MainActivity as
        // the result of its settings request.
        settings.onBackPressed();
        shadowOf(main).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // Runs the work that the delivered results posted before any location arrives.
        ShadowLooper.idleMainLooper();

        // The phone's GPS fixes reach the start tab through its location service: the location becomes available.
        TrainingRecordingExeWaitViewModel viewModel = new ViewModelProvider(start).get(TrainingRecordingExeWaitViewModel.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(65.01);
        fix.setLongitude(25.47);
        fix.setAccuracy(5f);
        // Each poll restamps and resends the same fix, so fixes keep arriving after the location
        // service is bound; polling stops once the GPS status is OK.
        assertTrue(AppLauncher.idleUntil(() -> {
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            return viewModel.getGpsStatus().getValue() == GpsStatus.OK;
        }, 10_000));

        // Sport 2, chosen in the settings, is still stored after the location became available,
        // and its name is shown in unitText.
        assertEquals(2, preferences.getSelectedSportId());
        android.widget.TextView shown = start.requireView().findViewById(R.id.unitText);
        assertEquals("Cycling", String.valueOf(shown.getText()));
        AppLauncher.stopApp();
    }

    /**
     * Enables location and opens the start tab. It expects simulated GPS fixes to reach the tab's
     * view model, giving GPS status OK, the fix's latitude and a visible footer.
     */
    @Test
    public void theStartTabOfAGpsWorkoutGetsThePhonesLocationFromItsLocationService() throws Exception {
        AppLauncher.signedIn(1L);
        // Fine location granted and the phone's GPS on: the start tab offers a GPS sport.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Same start-tab flags as in the start-button test, set before MainActivity starts.
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setInitialSportProfileSyncDone();
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT=1");
        Fragment tab = ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrainingStartTabFragment).findFirst().get();
        Fragment start = tab.getChildFragmentManager().findFragmentByTag(TrainingRecordingExeWaitFragment.class.getName());
        TrainingRecordingExeWaitViewModel viewModel = new ViewModelProvider(start).get(TrainingRecordingExeWaitViewModel.class);

        // The start tab binds the location service, which the system creates; the phone's GPS fixes reach the tab
        // through it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(65.01);
        fix.setLongitude(25.47);
        fix.setAccuracy(5f);
        assertTrue(AppLauncher.idleUntil(() -> {
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            return viewModel.getGpsStatus().getValue() == GpsStatus.OK;
        }, 10_000));
        // The latitude delivered is the simulated 65.01, within 1e-6 degrees.
        assertEquals(65.01, viewModel.getLocation().getValue().getLatitude(), 1e-6);
        // footerLayout is expected to be VISIBLE once the location is available.
        assertEquals(View.VISIBLE, start.requireView().findViewById(R.id.footerLayout).getVisibility());
        AppLauncher.stopApp();
    }

    /** The start tab shows its note on the user's watch; the phone turns with the note open, and the app is made anew on the start tab. */
    @Test
    public void theStartTabWithItsWatchNoteOpenIsMadeAnewWhenThePhoneTurns() throws Exception {
        AppLauncher.signedIn(1L);
        UserDataRepository.getInstance().markPhysicalInformationChanged();
        BaseApplication.getComponent().get(TrainingRecordingPreferences.class).setInitialSportProfileSyncDone();
        // A user device is stored with a registration date and time and the model name from the
        // device spec singleton, so the start tab has a watch to show its note for.
        AppLauncher.storeUserDevice("A1B2C3D4", ProductServiceModelProto.DeviceData.newBuilder()
                .setRegistered(ProductServiceModelProto.PbSystemDateTime.newBuilder().setDate(ProductServiceModelProto.PbDate.newBuilder().setYear(2026).setMonth(1).setDay(2))
                        .setTime(ProductServiceModelProto.PbTime.newBuilder().setHour(10)))
                .setDeviceInfo(ProductServiceModelProto.PbDeviceInfo.newBuilder().setModelName(PolarDeviceTriumphSpec.INSTANCE.getModelName())));
        Activity main = AppLauncher.startApp(MainActivity.class.getName(), "fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT=1");
        // An asserted wait until a DeviceInfoDialog is among the start fragment's child fragments,
        // that is, until the note is open.
        assertTrue(AppLauncher.idleUntil(() -> startTab(main).getChildFragmentManager().findFragmentByTag(TrainingRecordingExeWaitFragment.class.getName())
                .getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof fi.velvotro.polarflow.view.dialog.DeviceInfoDialog), 5_000));
        // recreate destroys this MainActivity and builds a new instance, as a configuration change
        // does; idling lets the new one reach resumed.
        main.recreate();
        ShadowLooper.idleMainLooper();

        // The lifecycle registry is asked for the resumed activities, and the first one is taken
        // as the one shown.
        Activity shown = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED).iterator().next();
        // The resumed activity must be a new MainActivity, not the old instance.
        assertTrue(shown != main && shown instanceof MainActivity);
        // The start tab of the new instance must be resumed as well.
        assertTrue(startTab(shown).isResumed());
        AppLauncher.stopApp();
    }

    /**
     * Returns the first TrainingStartTabFragment among the activity's top-level fragments;
     * Optional.get throws NoSuchElementException when there is none.
     */
    private static Fragment startTab(Activity main) {
        return ((FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrainingStartTabFragment).findFirst().get();
    }

    /** A sport with its English name, stored as the sports sync stores one it fetched. */
    public static void storeSport(int id, String name) throws Exception {
        // The encoded sport has the id as its identifier and one translation in language "en"
        // whose long text is the name in UTF-8.
        byte[] proto = Sport.PbSport.newBuilder()
                .setIdentifier(Structures.PbSportIdentifier.newBuilder().setValue(id))
                .addTranslation(Sport.PbSportTranslation.newBuilder()
                        .setId(Sport.PbId.newBuilder().setLanguage("en"))
                        .setLongText(Sport.PbLongText.newBuilder().setTextBytes(com.google.protobuf.ByteString.copyFromUtf8(name))))
                .build().toByteArray();
        // The reference carries the id and a path built from it; SportDao receives it together
        // with the encoded bytes.
        SportRemoteReference reference = new SportRemoteReference(id, "v2/sports/" + id, "SINGLE_SPORT", "", "2026-01-01T00:00:00.000Z", "");
        SportDao sports = BaseApplication.getComponent().get(SportDao.class);
        // saveSport may throw InvalidProtocolBufferException, a checked exception the lambda
        // cannot pass through, so it is rethrown as IllegalStateException.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            try {
                return sports.saveSport(reference, proto, continuation);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Searches depth-first in child order, testing each view before its children. Only a shown
     * TextView whose text starts with prefix matches, and null means there is none in the tree.
     * The loop's instanceof check skips views that are not groups.
     */
    private static android.widget.TextView firstText(View view, String prefix) {
        if (view instanceof android.widget.TextView && view.isShown() && String.valueOf(((android.widget.TextView) view).getText()).startsWith(prefix)) {
            return (android.widget.TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = firstText(((android.view.ViewGroup) view).getChildAt(i), prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same depth-first order as firstText, matching the first view of the given type with no check
     * of visibility or text; the view passed in can itself be the match.
     */
    private static View firstOf(View view, Class<? extends View> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = firstOf(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user's H10, paired as the recording settings store a connected sensor (the name it reports, its device id). */
    private static HeartRateSensor pairedSensor() {
        // The sensor info is handed to the SensorInfoCallback as a connected sensor reports it,
        // and the HeartRateSensor returned uses the same address and name.
        BaseApplication.getComponent().get(sensor.info.SensorInfoCallback.class).onSensorInfoReceived(new BluetoothSensorInfo(
                "Polar H10 1A2B3C4D", "A0:9E:1A:00:00:01", fi.velvotro.polarflow.models.common.DeviceUuid.fromDeviceId("1A2B3C4D")));
        return new HeartRateSensor("A0:9E:1A:00:00:01", "Polar H10 1A2B3C4D", 80, "3.9.0");
    }

    private static Intent startedService(Class<? extends Service> type) {
        Intent started;
        // Started services are taken one by one until one names the given class or the record is
        // empty; intents skipped on the way are consumed and not put back.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !type.getName().equals(started.getComponent().getClassName()));
        // A null result fails with the message "<simple name> was started".
        assertNotNull(type.getSimpleName() + " was started", started);
        return started;
    }

    private static VoiceFeedbackSettings stored(VoiceFeedbackRepository repository) {
        try {
            // Blocks until the repository's settings flow for the DEVICE source emits once, and
            // returns that first value. InterruptedException from runBlocking is rethrown
            // unchecked, because this helper is called inside lambdas.
            return (VoiceFeedbackSettings) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    FlowKt.first(repository.getVoiceFeedbackSettings(VoiceFeedbackSource.DEVICE), continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
