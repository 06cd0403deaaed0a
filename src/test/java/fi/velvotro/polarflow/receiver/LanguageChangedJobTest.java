/*
 * Starts the app under Robolectric and sends it the system locale-changed broadcast. It then waits
 * until exactly one feature sync work has been enqueued whose only feature is the movement
 * library. The helper counts such works by reading each work's stored input from WorkManager's
 * database.
 */
package fi.velvotro.polarflow.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.List;

import fi.velvotro.polarflow.core.remotesync.FeatureSyncWorker;
import fi.velvotro.polarflow.host.AppLauncher;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LanguageChangedJobTest {

    @Test
    public void aLocaleChangeSchedulesTheMovementLibrarySync() throws Exception {
        AppLauncher.startApp("", "");
        Application app = RuntimeEnvironment.getApplication();
        WorkManager workManager = WorkManager.getInstance(app);

        // A count of zero before the broadcast shows that the later work comes from the locale
        // change and not from app start.
        assertEquals(0, movementLibrarySyncs(workManager));

        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED).setPackage(app.getPackageName()));

        // Polls for up to 10,000 ms. The count must be exactly 1, so a second enqueue before the
        // check would leave the condition false.
        assertTrue(AppLauncher.idleUntil(() -> movementLibrarySyncs(workManager) == 1, 10_000));
        AppLauncher.stopApp();
    }

    /** The feature sync works whose only feature is the movement library (WorkManager's database is read off the main thread). */
    private static long movementLibrarySyncs(WorkManager workManager) {
        try {
            // Works are found by the tag named after FeatureSyncWorker's class. WorkInfo does not
            // expose input data, so each work's spec is looked up by id.
            List<WorkInfo> works = workManager.getWorkInfosByTag(FeatureSyncWorker.class.getName()).get();
            // A work counts only when its features array equals the one-element list exactly, so a
            // sync that covers several features is not counted.
            return java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> works.stream().filter(work -> Arrays.asList(
                    ((WorkManagerImpl) workManager).getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString())
                            .input.getStringArray("features")).equals(List.of("MOVEMENT_LIBRARY"))).count()).get();
        } catch (Exception e) {
            // Failures from the futures or the cast are rethrown unchecked, so the polling lambda
            // can call this helper without handling checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
