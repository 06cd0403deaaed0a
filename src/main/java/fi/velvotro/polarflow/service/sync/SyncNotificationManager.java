/*
 * Shows and cancels the app's status-bar notifications for device sync, sync with a remote
 * service, an ongoing exercise and inactivity pre-alerts, each under its own fixed notification
 * ID. A single shared instance is built on the first getInstance call, which also registers a
 * local broadcast receiver. That receiver drives the exercise-ongoing notification and the
 * inactivity alert from broadcasts sent elsewhere in the app. The exercise notification is kept
 * alive by repeated broadcasts and cleared by a delayed task on a Handler once they stop. Tapping
 * any of these notifications opens the login activity.
 */
package fi.velvotro.polarflow.service.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.login.LoginActivity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.notifications.NotificationItem;
import fi.velvotro.polarflow.db.UserData;

public class SyncNotificationManager
{
    /**
     * Notification IDs passed to NotificationManager.notify and cancel; showing again with the
     * same ID replaces the earlier notification rather than adding a second one.
     */
    public static final int NOTIFICATION_PROGRESS_ID = 1;
    public static final int NOTIFICATION_INACTIVITY_PRE_ALERT_ID = 2;
    public static final int NOTIFICATION_EXERCISE_ONGOING_ID = 3;
    public static final int NOTIFICATION_ACTIVITY_GOAL_REACHED_ID = 4;
    public static final int NOTIFICATION_SYNCING_DATA_WITH_SERVICE_ID = 5;
    /**
     * Runs the delayed clear of the exercise notification; it is created in getInstance with no
     * Looper argument, so it posts to the looper of the thread that first calls getInstance, and
     * that thread must have one.
     */
    Handler mTimerHandler = null;
    /**
     * True from showing the exercise notification until its removal, so repeated exercise
     * broadcasts don't post it again.
     */
    boolean mExerciseOngoingNotificationShowing = false;
    private static SyncNotificationManager instance = null;
    private Context mContext = null;
    private NotificationManager mNotificationManager = null;
    /**
     * -1 means no exercise start is recorded; removeExerciseOngoingNotification resets a positive
     * value to -1, and addToLocalNotifications reads it for type 103 items.
     */
    private long hrExerciseStartTime = -1;
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only the two actions added to the filter in getInstance reach this receiver.
            if (intent.getAction().equals("com.velvotro.pftp.EXERCISE_ONGOING")) {
                //show exercise ongoing notification if not showed yet
                if (!mExerciseOngoingNotificationShowing) {
                    SyncNotificationManager.this.showExerciseOngoingNotification();
                }
                //reset timer for clearing exercise ongoing notification
                mTimerHandler.removeCallbacks(mClearExerciseOngoingNotificationRunnable);
                mTimerHandler.postDelayed(mClearExerciseOngoingNotificationRunnable, 60000L);
            } else if (intent.getAction().equals("fi.velvotro.polarflow.service.sync.inactivity_pre_alert")) {
                // The alert time is when the broadcast arrives, not a time carried in the intent.
                SyncNotificationManager.this.showInactivityPreAlertNotification(System.currentTimeMillis());
            }
        }
    };
    Runnable mClearExerciseOngoingNotificationRunnable = new Runnable()
    {
        public void run()
        {
            SyncNotificationManager.this.removeExerciseOngoingNotification();
        }
    };

    private SyncNotificationManager()
    {
    }

    /**
     * Builds the instance and registers the receiver only on the first call; later calls return
     * the same object. BaseApplication.context must already be set by then.
     */
    public static SyncNotificationManager getInstance()
    {
        if (instance == null) {
            instance = new SyncNotificationManager();
            instance.mContext = BaseApplication.context;
            instance.mNotificationManager =
                    (NotificationManager) instance.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            instance.mTimerHandler = new Handler();

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.velvotro.pftp.EXERCISE_ONGOING");
            filter.addAction("fi.velvotro.polarflow.service.sync.inactivity_pre_alert");
            LocalBroadcastManager.getInstance(instance.mContext)
                    .registerReceiver(instance.mBroadcastReceiver, filter);
        }
        return instance;
    }

    public void showSyncInProgressNotification()
    {
        // Cancelling the remote-service sync notification first keeps only one sync notification
        // on screen.
        removeRemoteSyncInProgressNotification();

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(mContext);

        // Expects a current training computer; its model name fills the format argument of the
        // progress text.
        TrainingComputer currentTC = EntityManager.getCurrentTrainingComputer();
        String modelName = currentTC.getModelName();

        // Ongoing means the user cannot swipe it away; it lasts until
        // removeSyncInProgressNotification or cancelAll.
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContentText(String.format(mContext.getString(R.string.sync_progress_text), modelName));
        builder
                .setSmallIcon(android.R.drawable.ic_popup_sync);
        builder.setContentTitle(mContext.getString(R.string.sync_progress_title));
        builder.setWhen(System.currentTimeMillis());

        Intent notificationIntent = new Intent(mContext, LoginActivity.class);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 for this intent
        // before making the new one.
        builder.setContentIntent(
                PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        mNotificationManager.notify(NOTIFICATION_PROGRESS_ID,
                builder.build());
    }

    public void showRemoteSyncInProgressNotification()
    {
        androidx.core.app.NotificationCompat.Builder builder =
                new androidx.core.app.NotificationCompat.Builder(mContext);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder.setContentText(mContext.getString(R.string.sync_progress_with_service_text));
        builder
                .setSmallIcon(android.R.drawable.ic_popup_sync);
        builder.setContentTitle(mContext.getString(R.string.sync_progress_title));
        builder.setWhen(System.currentTimeMillis());

        Intent notificationIntent = new Intent(mContext, LoginActivity.class);
        // Using request code 5 keeps this PendingIntent apart from the one with code 0 built for
        // the device sync notification, though both open the same activity.
        builder.setContentIntent(
                PendingIntent.getActivity(mContext, NOTIFICATION_SYNCING_DATA_WITH_SERVICE_ID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        mNotificationManager.notify(NOTIFICATION_SYNCING_DATA_WITH_SERVICE_ID,
                builder.build());
    }

    /**
     * The receiver calls this on the first exercise broadcast; setting the flag at the end stops
     * later broadcasts from calling it again.
     */
    public void showExerciseOngoingNotification()
    {
        Notification.Builder builder =
                new Notification.Builder(mContext);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_HIGH);
        builder
                .setSmallIcon(R.drawable.icon_notification_heart);
        builder.setContentTitle(mContext.getString(R.string.sync_hr_title));
        builder.setContentText(mContext.getString(R.string.sync_hr_text));
        builder.setWhen(System.currentTimeMillis());

        Intent notificationIntent = new Intent(mContext, LoginActivity.class);
        builder.setContentIntent(PendingIntent.getActivity(mContext, NOTIFICATION_EXERCISE_ONGOING_ID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));

        mNotificationManager.notify(NOTIFICATION_EXERCISE_ONGOING_ID,
                builder.build());
        mExerciseOngoingNotificationShowing = true;
    }

    /**
     * Adds an item to the current user's notifications list and broadcasts
     * intent_notifications_list_updated with a new-data extra of 1; nothing happens when there is
     * no current user or the user has no list.
     */
    private void addToLocalNotifications(int notificationType, long date)
    {
        User user = EntityManager.getCurrentUser();
        if (user != null && user.getNotificationsList() != null) {
            NotificationItem notificationItem = new NotificationItem(notificationType, date);
            // For type 103 the item is marked finished when no exercise start time is recorded,
            // that is when hrExerciseStartTime is -1.
            if (notificationType == 103) {
                boolean syncCompletedBeforeUserOpensApp = (hrExerciseStartTime == -1);
                notificationItem.setHrExerciseFinished(syncCompletedBeforeUserOpensApp);
            }
            user.getNotificationsList().addNotificationItem(notificationItem);
            Intent sendIntent = new Intent("intent_notifications_list_updated");
            sendIntent.putExtra("intent_notifications_list_updated_new_data",
                    1);
            LocalBroadcastManager.getInstance(BaseApplication.context)
                    .sendBroadcast(sendIntent);
        }
    }

    public void showInactivityPreAlertNotification(long dateMillis)
    {
        // Show inactivity alert if enabled in settings
        int mode = UserData.getUserData().getInactivityAlertMode();
        // Posts only when the alert mode is non-zero and the app is not in the foreground; mode 2
        // also plays the default sound, and the notification cancels itself when tapped.
        if (mode != 0 && !BaseApplication.isApplicationAtForeground()) {
            androidx.core.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setContentTitle(mContext.getString(R.string.inactivity_pre_alert_popup_title));
            builder.setContentText(mContext.getString(R.string.inactivity_pre_alert_popup_recommendation));
            builder.setSmallIcon(R.drawable.activity_icon_passivity_alert);
            builder.setWhen(dateMillis);
            builder.setAutoCancel(true);

            if (mode == 2) {
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }

            Intent notificationIntent = new Intent(mContext, LoginActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Extras carried to LoginActivity: the popup layout resource and alert popup type 1.
            notificationIntent.putExtra("intent_popup_layout", R.layout.popup_alert);
            notificationIntent.putExtra("alert_popup_type", 1);
            // Request code 2 keeps this PendingIntent separate from the intents of the
            // other notifications.
            builder.setContentIntent(PendingIntent.getActivity(mContext, 2, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT));

            mNotificationManager.notify(NOTIFICATION_INACTIVITY_PRE_ALERT_ID, builder.build());
        }
    }

    public void removeSyncInProgressNotification()
    {
        mNotificationManager.cancel(NOTIFICATION_PROGRESS_ID);
    }

    public void removeRemoteSyncInProgressNotification()
    {
        mNotificationManager.cancel(NOTIFICATION_SYNCING_DATA_WITH_SERVICE_ID);
    }

    /**
     * Clears any recorded exercise start and the showing flag, so the next exercise broadcast
     * posts a fresh notification.
     */
    public void removeExerciseOngoingNotification()
    {
        Long stopTime = System.currentTimeMillis();
        if (hrExerciseStartTime > 0) {
            hrExerciseStartTime = -1;
        }
        mNotificationManager.cancel(NOTIFICATION_EXERCISE_ONGOING_ID);
        mExerciseOngoingNotificationShowing = false;
    }

    public void removeInactivityPreAlertNotification()
    {
        mNotificationManager.cancel(NOTIFICATION_INACTIVITY_PRE_ALERT_ID);
    }

    /**
     * Cancels the notifications when the instance is garbage collected; getInstance keeps it in a
     * static field, so this normally does not run while the process lives.
     */
    @Override
    protected void finalize() throws Throwable
    {
        cancelAll();
        super.finalize();
    }

    /**
     * Cancels all five notification IDs and resets the showing flag; a pending exercise clear
     * stays posted and, when it runs, only cancels again.
     */
    public void cancelAll()
    {
        mNotificationManager.cancel(NOTIFICATION_EXERCISE_ONGOING_ID);
        mNotificationManager.cancel(NOTIFICATION_ACTIVITY_GOAL_REACHED_ID);
        mNotificationManager.cancel(NOTIFICATION_INACTIVITY_PRE_ALERT_ID);
        mNotificationManager.cancel(NOTIFICATION_PROGRESS_ID);
        mNotificationManager.cancel(NOTIFICATION_SYNCING_DATA_WITH_SERVICE_ID);
        mExerciseOngoingNotificationShowing = false;
    }
}
