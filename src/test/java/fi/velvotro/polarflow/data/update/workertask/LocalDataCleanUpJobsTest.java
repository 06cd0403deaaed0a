/*
 * Runs the app's periodic clean-up worker on a signed-in user's notifications and checks which
 * ones survive. With one year of data kept, a notification from two years ago is removed and one
 * from yesterday remains. The app's start must first enqueue the unique work. A new periodic
 * request from the task's companion is then handed to FeatureSyncJobsTest.runWork, and the test
 * waits on the future it returns. The two notifications have different types, so the list that
 * remains can be checked by type alone.
 */
package fi.velvotro.polarflow.data.update.workertask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.stream.Collectors;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.remotesync.FeatureSyncJobsTest;
import fi.velvotro.polarflow.data.notifications.NotificationsRepository;
import fi.velvotro.polarflow.db.UserDataRepository;
import fi.velvotro.polarflow.host.AppLauncher;
import fi.velvotro.polarflow.models.notifications.NotificationData;
import fi.velvotro.polarflow.models.notifications.NotificationListData;
import fi.velvotro.polarflow.models.notifications.NotificationType;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

/** The periodic clean-up of local data: what is older than the years the user keeps goes. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocalDataCleanUpJobsTest {

    @Test
    public void theWeeklyCleanUpRemovesWhatIsOlderThanTheYearsKept() throws Exception {
        // signedIn starts and stops the app and then signs in user 42, so no activity is running
        // while the data is saved.
        AppLauncher.signedIn(42L);
        // The user keeps a year of data (general settings); a notification of two years ago and one of yesterday.
        UserDataRepository.getInstance().setKeepLocalDataValue(1);
        NotificationsRepository notifications = BaseApplication.getComponent().get(NotificationsRepository.class);
        // These two instants fall on either side of the one-year cut-off: two years ago is before
        // it, and yesterday is after it.
        for (DateTime at : new DateTime[] {DateTime.now().minusYears(2), DateTime.now().minusDays(1)}) {
            // The type is chosen by age: ATP_WEEK_AWARD for the old notification and
            // NEW_TRAINING_SESSION for the recent one. The surviving type then tells which
            // notification was kept.
            NotificationType type = at.isBefore(DateTime.now().minusYears(1)) ? NotificationType.ATP_WEEK_AWARD : NotificationType.NEW_TRAINING_SESSION;
            // saveNotification is a suspend function, so runBlocking with the continuation lambda
            // calls it from Java and waits until it has finished.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> notifications.saveNotification(
                    new NotificationData(type, at, "", null, true, true, false, null, null, null, null, null, null, null, false), continuation));
        }
        // The app's start schedules the clean-up; WorkManager runs its worker.
        AppLauncher.startApp("", "");
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // Waits up to 10 s until the app's start has enqueued the work under the clean-up's unique
        // name.
        assertTrue(AppLauncher.idleUntil(() -> scheduled(workManager), 10_000));
        // Runs the worker of a new periodic request instead of waiting a week for the scheduled
        // one.
        com.google.common.util.concurrent.ListenableFuture<ListenableWorker.Result> work =
                FeatureSyncJobsTest.runWork(LocalDataCleanUpWorkManagerTask.Companion.createPeriodicWorkRequest());
        // The clean-up gets up to 20 s before the test gives up waiting.
        assertTrue(AppLauncher.idleUntil(work::isDone, 20_000));

        // The worker must report success, not retry or failure.
        assertEquals(ListenableWorker.Result.success(), work.get());
        // Only yesterday's NEW_TRAINING_SESSION notification remains, so the two-year-old one was
        // deleted.
        assertEquals(List.of(NotificationType.NEW_TRAINING_SESSION), shown(notifications).stream()
                .map(NotificationListData::getNotificationType).collect(Collectors.toList()));
        // Closes the activities that startApp opened, so they don't carry into later tests through
        // AppLauncher's static list.
        AppLauncher.stopApp();
    }

    /**
     * Returns true once any work under the clean-up's unique name is ENQUEUED.
     */
    private static boolean scheduled(WorkManager workManager) {
        try {
            return workManager.getWorkInfosForUniqueWork(LocalDataCleanUpWorkManagerTask.UNIQUE_NAME).get().stream()
                    .anyMatch(work -> work.getState() == WorkInfo.State.ENQUEUED);
        } catch (Exception e) {
            // The future's checked exceptions are rethrown unchecked, so the helper can serve as
            // idleUntil's BooleanSupplier.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Blocks until the notifications flow emits its first value, which is the list as currently
     * stored.
     */
    private static List<NotificationListData> shown(NotificationsRepository repository) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(repository.getNotificationsFlow(), continuation));
    }
}
