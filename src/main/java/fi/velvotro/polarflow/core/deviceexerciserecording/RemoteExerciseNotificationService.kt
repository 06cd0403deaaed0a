/*
 * Runs a foreground notification for a remote exercise and rewrites its text about once a second
 * until the service is destroyed. onStartCommand checks the intent extras, gets a builder from
 * RemoteExerciseNotificationManager, goes foreground and starts a timer coroutine. The coroutine
 * calls updateNotification, which posts to the same notification id. The disconnect receiver is
 * registered in onCreate and unregistered in onDestroy, and the same API-level branch picks the
 * broadcast mechanism in both places.
 */
package fi.velvotro.polarflow.core.deviceexerciserecording

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import fi.velvotro.polarflow.core.utils.startForegroundCompat
import fi.velvotro.polarflow.data.notifications.RemoteExerciseNotificationManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A foreground service that shows an ongoing notification with a running exercise time and stops
 * itself when a ALLERO disconnect broadcast arrives.
 */
class RemoteExerciseNotificationService : GeneratedExerciseService() {
    @Inject
    lateinit var remoteExerciseNotificationManager: RemoteExerciseNotificationManager

    /**
     * Fetched on the first start command; until then updateNotification posts nothing.
     */
    private var systemNotificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Overwritten on every start command and read by the timer coroutine on Dispatchers.Default.
     */
    private var startTimeMillis: Long = 0L
    private var sportName: String = ""
    private var timerJob: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val disconnectReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                if (intent.action == ACTION_ALLERO_DISCONNECTED) {
                    stopSelf()
                }
            }
        }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter().apply { addAction(ACTION_ALLERO_DISCONNECTED) }
        // On API 33 and later this is a non-exported context receiver. On earlier versions, only
        // broadcasts sent through LocalBroadcastManager reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(disconnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            LocalBroadcastManager.getInstance(this).registerReceiver(disconnectReceiver, filter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(disconnectReceiver)
        } else {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(disconnectReceiver)
        }
        // The timer is cancelled before the scope, then the foreground notification is removed and
        // also cancelled by id.
        timerJob?.cancel()
        scope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(remoteExerciseNotificationManager.getNotificationId())
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        if (systemNotificationManager == null) {
            systemNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }

        // The elapsed time shown is measured from this value, which falls back to the current time
        // if the extra is missing.
        startTimeMillis = intent?.getLongExtra(EXTRA_START_TIME_MILLIS, System.currentTimeMillis()) ?: System.currentTimeMillis()
        sportName = intent?.getStringExtra(EXTRA_SPORT_NAME) ?: ""
        val sportId = intent?.getIntExtra(EXTRA_SPORT_ID, 0) ?: 0
        // A start needs an intent, a non-blank sport name and a positive sport id. A sticky
        // restart by the system delivers a null intent, so it ends here.
        if (intent == null || sportName.isBlank() || sportId <= 0) {
            stopSelf()
            return START_NOT_STICKY
        }
        val builder = remoteExerciseNotificationManager.getNotificationBuilder(sportName, sportId, startTimeMillis)
        if (builder == null) {
            stopSelf()
            return START_NOT_STICKY
        }

        // With setOnlyAlertOnce, the per-second updates do not sound or vibrate again.
        notificationBuilder =
            builder
                .setOngoing(true)
                .setOnlyAlertOnce(true)

        // Uses the same id as updateNotification, so each update replaces this notification.
        startForegroundCompat(
            this,
            remoteExerciseNotificationManager.getNotificationId(),
            notificationBuilder!!.build(),
        )
        // A new start command restarts the loop with the new name and start time.
        startTimerUpdates()
        return START_STICKY
    }

    private fun startTimerUpdates() {
        // Cancelling first keeps at most one update loop running.
        timerJob?.cancel()
        timerJob =
            scope.launch {
                while (isActive) {
                    updateNotification()
                    // The delay is cancellable, so cancelling the job ends the loop here.
                    delay(1000)
                }
            }
    }

    private fun updateNotification() {
        // Does nothing until onStartCommand has set a builder.
        val builder = notificationBuilder ?: return

        val contentText = remoteExerciseNotificationManager.getContentText(sportName, startTimeMillis)

        builder.setContentText(contentText)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(contentText))

        systemNotificationManager?.notify(
            remoteExerciseNotificationManager.getNotificationId(),
            builder.build(),
        )
    }

    companion object {
        private const val ACTION_ALLERO_DISCONNECTED = "com.velvotro.pftp.ALLERO_DISCONNECTED"
        private const val EXTRA_START_TIME_MILLIS = "fi.velvotro.polarflow.core.deviceexerciserecording.extra_start_time_millis"
        private const val EXTRA_SPORT_NAME = "fi.velvotro.polarflow.core.deviceexerciserecording.extra_sport_name"
        private const val EXTRA_SPORT_ID = "fi.velvotro.polarflow.core.deviceexerciserecording.extra_sport_id"
    }
}
