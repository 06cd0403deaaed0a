/*
 * Sends widget lifecycle broadcasts to the two widget receivers in a started app, then watches
 * WorkManager for the work they set going. That work is a unique "MidnightResetWorker" work tagged
 * per widget, and feature sync work whose stored input lists the features. Each check polls
 * through AppLauncher.idleUntil because the work is enqueued asynchronously. Each test stops the
 * app at its end.
 */
package fi.velvotro.polarflow.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

import fi.velvotro.polarflow.host.AppLauncher;

/** Home-screen widgets: what placing and removing a widget sets going. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeScreenWidgetsJobsTest {

    @Test
    public void placingTheTrainingWidgetSyncsItsSessionsAndSchedulesTheMidnightReset() throws Exception {
        Application app = launcherPlaces(TrainingWidgetReceiver.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        WorkManager work = WorkManager.getInstance(app);
        // Polls until the unique work holds an entry with the training widget's tag in the
        // ENQUEUED state; if that never happens within the limit, the false result fails the test
        // with this message.
        assertTrue("the midnight reset is scheduled for the training widget", AppLauncher.idleUntil(() ->
                hasTag(midnightReset(work), "TrainingWidgetTag", WorkInfo.State.ENQUEUED), 10_000));
        // the sync of the sessions and targets it shows, as the app's feature sync work
        assertTrue("the sessions and targets are synced", AppLauncher.idleUntil(() ->
                syncedFeatures(work).contains("[TRAINING_SESSION_TARGETS, TRAINING_SESSIONS]"), 10_000));
        AppLauncher.stopApp();
    }

    @Test
    public void removingTheLastActivityWidgetCancelsItsMidnightReset() throws Exception {
        Application app = launcherPlaces(ActivityWidgetReceiver.class, AppWidgetManager.ACTION_APPWIDGET_ENABLED);
        WorkManager work = WorkManager.getInstance(app);
        assertTrue(AppLauncher.idleUntil(() ->
                hasTag(midnightReset(work), "ActivityWidgetTag", WorkInfo.State.ENQUEUED), 10_000));
        // The system sends ACTION_APPWIDGET_DISABLED when the last widget of a provider is
        // removed, so sending it straight to the receiver acts out removing the last activity
        // widget.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, ActivityWidgetReceiver.class));
        assertTrue("the reset is cancelled", AppLauncher.idleUntil(() ->
                hasTag(midnightReset(work), "ActivityWidgetTag", WorkInfo.State.CANCELLED), 10_000));
        AppLauncher.stopApp();
    }

    /** Starts the app, then the launcher's widget host sends the widget provider the broadcast. */
    private static Application launcherPlaces(Class<?> receiver, String action) throws Exception {
        AppLauncher.startApp("", "");
        Application app = RuntimeEnvironment.getApplication();
        // setClass makes the broadcast explicit, so only the given receiver gets it.
        app.sendBroadcast(new Intent(action).setClass(app, receiver));
        return app;
    }

    private static List<WorkInfo> midnightReset(WorkManager work) {
        try {
            // The future's get blocks until WorkManager answers. Its checked exceptions are
            // rethrown as AssertionError so that this method can be called from the polling
            // lambdas.
            return work.getWorkInfosForUniqueWork("MidnightResetWorker").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The feature lists of the feature sync work that WorkManager holds. */
    private static List<String> syncedFeatures(WorkManager work) {
        try {
            List<String> features = new java.util.ArrayList<>();
            for (WorkInfo info : work.getWorkInfosByTag("fi.velvotro.polarflow.core.remotesync.FeatureSyncWorker").get()) {
                // the request's input as WorkManager stored it (its database is read off the main thread)
                java.util.concurrent.ExecutorService reader = java.util.concurrent.Executors.newSingleThreadExecutor();
                // WorkInfo does not expose a request's input data, so the WorkSpec is read from
                // WorkManagerImpl's own database to reach the stored "features" array.
                androidx.work.impl.model.WorkSpec spec = reader.submit(() ->
                        ((androidx.work.impl.WorkManagerImpl) work).getWorkDatabase().workSpecDao()
                                .getWorkSpec(info.getId().toString())).get();
                reader.shutdown();
                // Arrays.toString gives "[A, B]" in stored order, which is the form the test
                // compares against, so the same features in another order would not match.
                features.add(java.util.Arrays.toString(spec.input.getStringArray("features")));
            }
            return features;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns true when any entry has both the tag and the state. An empty list gives false, which
     * keeps idleUntil polling.
     */
    private static boolean hasTag(List<WorkInfo> infos, String tag, WorkInfo.State state) {
        for (WorkInfo info : infos) {
            if (info.getTags().contains(tag) && info.getState() == state) {
                return true;
            }
        }
        return false;
    }
}
