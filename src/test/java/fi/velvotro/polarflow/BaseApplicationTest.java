/*
 * Checks BaseApplication's wiring under Robolectric. The static context and component must be the
 * Hilt graph's, and repositories taken from that graph must send real HTTP calls to the base_url
 * server. Named entry points must resolve to concrete managers, and activities must be injected
 * from the same component. The foreground flag must follow started activities and be announced by
 * a local broadcast.
 */
package fi.velvotro.polarflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import fi.velvotro.polarflow.core.device.DeviceDataSources;
import fi.velvotro.polarflow.core.voicefeedback.trainingvoicefeedback.TrainingVoiceFeedbackManager;
import fi.velvotro.polarflow.data.account.AccountRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.notifications.inappnotification.InAppNotificationController;
import fi.velvotro.polarflow.service.findmyphone.FindMyPhoneManager;
import fi.velvotro.polarflow.service.sleepdetection.SleepDetectionManager;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.infodrawer.InfoDrawerController;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void repositoryFromTheGraphCallsTheConfiguredServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The static appContext must be the same application instance that Robolectric created.
        assertSame(context, BaseApplication.appContext);
        Object graph = EntryPointAccessors.fromApplication(context, FragmentGetContextFix.FragmentGetContextFixEntryPoint.class);
        // An entry point fetched from the application is the very component object that
        // getComponent returns, so both routes reach one graph.
        assertSame(BaseApplication.getComponent(), graph);
        assertNotNull(BaseApplication.getComponent().get(InAppNotificationController.class));

        // The server of the base_url setting, on this machine.
        List<String> requests = new ArrayList<>();
        // Each request is recorded as "METHOD path" and answered with 200 and no body, since a
        // length of -1 sends none.
        HttpServer server = AppLauncher.serve(exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            // AccountRepository <- AccountApi <- Retrofit <- OkHttpClient <- PersistentCookieStore, all made by the graph.
            AccountRepository repository = BaseApplication.getInstance().getRepository(AccountRepository.class);
            // runBlocking runs the suspend call to completion on this thread; the lambda hands its
            // continuation to the Kotlin function.
            Object sent = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> repository.resendEmailVerification(continuation));
            // A 200 with no body counts as sent, and exactly one POST reached the path below.
            assertEquals(true, sent);
            assertEquals(List.of("POST /v2/accounts/email/send-email-verification"), requests);
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving it running.
            AppLauncher.stopServing(server);
        }
    }

    @Test
    public void entryPointsThatTheGraphServesByHandOrUnderOneGetterName() {
        Context context = RuntimeEnvironment.getApplication();
        // DeviceServiceManager starts one handler per device service from these
        DeviceDataSources sources = EntryPointAccessors.fromApplication(context, DeviceDataSources.class);
        // Each source getter must return a specific manager type, so a wrong binding fails these
        // instanceof checks.
        assertTrue(sources.getInfoSource() instanceof TrainingVoiceFeedbackManager);
        assertTrue(sources.getSettingsSource() instanceof FindMyPhoneManager);
        assertTrue(sources.getStatusSource() instanceof SleepDetectionManager);
        // the legacy sync tasks and sequences take their syncs from this one (the sync manager is made once a process)
        assertNotNull(EntryPointAccessors.fromApplication(context, LegacySyncTask.SyncTaskComponent.class));
        // another entry point declares getTrainingSessionRepository() with the repository's own type
        assertNotNull(EntryPointAccessors.fromApplication(context, InfoDrawerController.RepositoryProvider.class));
    }

    @Test
    public void activityIsInjectedFromTheApplicationGraph() throws Exception {
        AppLauncher.signedIn(1L);
        fi.velvotro.polarflow.db.UserDataRepository.getInstance().markPhysicalInformationChanged();
        Activity main = AppLauncher.startApp(fi.velvotro.polarflow.activity.main.MainActivity.class.getName(), "");
        // The activity's generated component is the application's component itself.
        assertSame(BaseApplication.getComponent(), ((dagger.hilt.internal.GeneratedComponentManager<?>) main).generatedComponent());
        AppLauncher.stopApp();
    }

    @Test
    public void foregroundFollowsStartedActivitiesAndIsBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        List<Boolean> seen = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                seen.add(BaseApplication.isAppInForeground());
            }
        }, new IntentFilter(BaseApplication.ACTION_APPLICATION_AT_FOREGROUND_CHANGED));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // Idling after the first setup delivers its pending broadcast before the second activity
        // starts.
        ShadowLooper.idleMainLooper();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        // With the second activity still started, stopping the first leaves the app in the
        // foreground.
        assertTrue(BaseApplication.isAppInForeground());
        second.pause().stop();
        // Idling delivers the broadcast for the last stop.
        ShadowLooper.idleMainLooper();

        assertFalse(BaseApplication.isAppVisible());
        // Exactly two broadcasts arrive: true when the first activity started and false after the
        // last one stopped. The hand-over between activities produced none.
        assertEquals(List.of(true, false), seen);
    }
}
