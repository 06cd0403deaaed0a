/*
 * Raises and clears a phone-finding alarm that combines a repeating vibration, a torch strobe, an
 * alarm sound at full alarm-stream volume and an ongoing notification. triggerAlert starts all
 * four signals, and cancelAlert stops the vibration, the sound and the notification. State kept
 * between calls links the steps: mediaPlayer and alarmVolume connect playSound with stopSound and
 * the completion listener, and isNotificationPosted pairs showSystemNotification with
 * removeSystemNotification. The strobe runs inside the caller's coroutine scope and ends only when
 * that scope's job is cancelled, which switches the torch off.
 */
package fi.velvotro.polarflow.data.findmyphone

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import fi.velvotro.polarflow.core.utils.AndroidDeviceInfo
import fi.velvotro.polarflow.core.utils.DeviceInfo
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class PhoneAlert {

    /**
     * Used as the notification channel id and channel name, and as the notification title and
     * text.
     */
    private val findMyPhoneString = "Find my phone"

    /**
     * When the alarm vibrates, it vibrates for 1.8s and pauses for 1s.
     */
    private val vibrationDurationInMillis = 1800L

    /**
     * Pause between the 1.8 s pulses, so the waveform repeats every 2.8 s.
     */
    private val vibrationPauseDurationInMillis = 1000L
    /**
     * Fixed id shared by notify and cancel, so removeSystemNotification clears the same
     * notification that was posted.
     */
    private val notificationId = 12345

    /**
     * Keeps the notification from being posted twice and skips cancelling when nothing was posted.
     */
    private var isNotificationPosted: Boolean = false

    /**
     * Elements are nullable; playSound takes the first non-null one in the order alarm,
     * notification, ringtone. The list is built on first use.
     */
    private val alarmUriList: List<Uri?> by lazy {
        listOf(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        )
    }

    /**
     * Non-null only while a sound is prepared or playing. playSound returns early while it is set,
     * so repeated triggers do not stack players.
     */
    internal var mediaPlayer: MediaPlayer? = null

    internal var deviceInformationAccessor: DeviceInfo = AndroidDeviceInfo()

    /**
     * Alarm-stream volume saved before it is raised to maximum. A value of -1 means nothing is
     * saved, so stopSound restores the volume only when a real level is held.
     */
    private var alarmVolume: Int = -1

    private fun cancelVibration(context: Context) {
        // The value from getDeviceType is compared with API level S (31), from which
        // VibratorManager is used instead of the single Vibrator service.
        if (deviceInformationAccessor.getDeviceType() >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            // Stops the vibration these vibrators are playing, including the repeating waveform
            // started by vibrate.
            vibratorManager.cancel()
        } else {
            @Suppress("DEPRECATION")
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.cancel()
        }
    }

    private fun createNotificationChannel(context: Context) {
        // Creating a channel whose id already exists keeps the existing channel, so this can run
        // before every post.
        val channel = NotificationChannelCompat.Builder(
            findMyPhoneString,
            NotificationManager.IMPORTANCE_HIGH
        )
            .setName(findMyPhoneString)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.createNotificationChannel(channel)
    }

    private fun playSound(context: Context) {
        if (mediaPlayer != null) {
            return
        }
        val uri = alarmUriList.firstOrNull { it != null } ?: run {
            Logger.warn(TAG, "No alarm sound found")
            return
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
        // Flag 0 changes the volume without showing the system volume UI. The saved alarmVolume is
        // what stopSound and the completion listener write back.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0)
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(context, uri)
            // Routes playback through the alarm stream, whose volume was just raised.
            @Suppress("deprecation")
            mediaPlayer?.setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_ALARM)
                    .build()
            )
            mediaPlayer?.prepare()
            // When the sound ends on its own, the listener restores the volume and frees the
            // player, so a later trigger can play again.
            mediaPlayer?.setOnCompletionListener {
                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, this.alarmVolume, 0)
                it.release()
                mediaPlayer = null
            }
            mediaPlayer?.start()
        } catch (e: Exception) {
            // If setDataSource, prepare or start fails, the player is released and the volume
            // restored, leaving the state as if nothing had played.
            Logger.warn(TAG, "Error when playing sound", e)
            mediaPlayer?.release()
            mediaPlayer = null
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, this.alarmVolume, 0)
            this.alarmVolume = -1
        }
    }

    private fun removeSystemNotification(context: Context) {
        if (isNotificationPosted) {
            with(NotificationManagerCompat.from(context)) {
                cancel(notificationId)
            }
            isNotificationPosted = false
        }
    }

    private fun setFlashlightState(context: Context, flashlightEnabled: Boolean) {
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Uses only the first camera id. A device with no camera throws here, and the error is
            // only logged.
            val cameraId = cameraManager.cameraIdList[0]
            cameraManager.setTorchMode(cameraId, flashlightEnabled)
        } catch (e: Exception) {
            Logger.error(TAG, "Error when setting flashlight state", e)
        }
    }

    private fun showSystemNotification(context: Context) {
        if (!isNotificationPosted) {
            isNotificationPosted = true

            createNotificationChannel(context)

            // setPackage limits this broadcast to the app's own package; the notification's Cancel
            // action sends it.
            val broadCastIntent = Intent("fi.velvotro.polarflow.ACTION_CANCEL_FIND_MY_PHONE_ALERT")
                .setPackage(context.packageName)
            // FLAG_IMMUTABLE keeps the wrapped intent from being filled in or changed by the
            // sender.
            val broadCastPendingIntent =
                PendingIntent.getBroadcast(context, 0, broadCastIntent, PendingIntent.FLAG_IMMUTABLE)

            // PRIORITY_MAX applies where channels do not exist. setOngoing keeps the user from
            // swiping the notification away, so it stays until cancelled by id.
            val notification: android.app.Notification = NotificationCompat.Builder(context, findMyPhoneString)
                .setContentTitle(findMyPhoneString)
                .setContentText(findMyPhoneString)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.polar_symbol_notification)
                .addAction(
                    R.drawable.empty_up_icon,
                    context.getString(R.string.cancel),
                    broadCastPendingIntent
                )
                .setOngoing(true)
                .build()

            with(NotificationManagerCompat.from(context)) {
                notify(notificationId, notification)
            }
        }
    }

    private fun startFlashing(context: Context, coroutineScope: CoroutineScope) {
        // Random on-times of 10–49 ms and off-times of 50–199 ms (upper bounds exclusive) give an
        // irregular strobe. The loop never exits by itself. Because delay is a cancellation point,
        // it ends only when the job or coroutineScope is cancelled.
        val flashLightJob = coroutineScope.launch {
            setFlashlightState(context, true)
            delay(Random.nextLong(10, 50))
            while (true) {
                setFlashlightState(context, false)
                delay(Random.nextLong(50, 200))
                setFlashlightState(context, true)
                delay(Random.nextLong(10, 50))
            }
        }

        // Runs on cancellation or failure too, so the torch is switched off however the loop ends.
        flashLightJob.invokeOnCompletion {
            Logger.verbose(TAG, "flashlightJob completed")
            setFlashlightState(context, false)
        }
    }

    private fun stopSound(context: Context) {
        if (alarmVolume > -1) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, this.alarmVolume, 0)
            this.alarmVolume = -1
        }
        // The safe calls make stop and release do nothing when no player exists, so calling
        // stopSound twice has no further effect.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun vibrate(context: Context) {
        if (deviceInformationAccessor.getDeviceType() >= Build.VERSION_CODES.S) {
            val vibratorManager = context
                .getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            // The timings are a 0 ms start delay, 1800 ms on and 1000 ms off, with amplitudes 0,
            // 255 (maximum) and 0. Repeat index 0 loops the whole pattern until cancelVibration.
            val combinedVibration = CombinedVibration.createParallel(
                VibrationEffect.createWaveform(
                    longArrayOf(0, vibrationDurationInMillis, vibrationPauseDurationInMillis),
                    intArrayOf(0, 255, 0),
                    0
                )
            )
            vibratorManager.vibrate(combinedVibration)
        } else {
            @Suppress("DEPRECATION")
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The same waveform is used below API level S, through the single Vibrator service.
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    longArrayOf(0, vibrationDurationInMillis, vibrationPauseDurationInMillis),
                    intArrayOf(0, 255, 0),
                    0
                )
            )
        }
    }

    /**
     * Flashing is not stopped here; it follows the coroutine scope passed to triggerAlert.
     */
    fun cancelAlert(context: Context) {
        cancelVibration(context)
        stopSound(context)
        removeSystemNotification(context)
        Logger.verbose(TAG, "Alert cancelled")
    }

    fun triggerAlert(context: Context, coroutineScope: CoroutineScope) {
        Logger.verbose(TAG, "Alert triggered")

        // vibrate and startFlashing run again on every call, while playSound and
        // showSystemNotification do nothing if their signal is already active.
        vibrate(context)
        startFlashing(context, coroutineScope)
        playSound(context)
        showSystemNotification(context)
    }

    private companion object {
        const val TAG = "PhoneAlert"
    }
}
