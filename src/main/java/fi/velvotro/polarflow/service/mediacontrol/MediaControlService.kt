/*
 * Bridges the phone's media sessions and the connected device. MediaSessionListener reports the
 * chosen session, which goes to MediaSessionMediator, and the mediator's outgoing notifications
 * reach the device through DeviceManager. Device notifications and sync or device-change events
 * arrive as local broadcasts and are routed to the mediator, while the system volume broadcast
 * drives volume updates. The active package is published to MediaSessionStateProcessor when it
 * changes and cleared on close or destroy. onCreate must run before any receiver or callback,
 * because it sets up the lateinit listener, mediator and broadcast manager.
 */
package fi.velvotro.polarflow.service.mediacontrol

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider
import fi.velvotro.polarflow.models.device.settings.MediaControlMode
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import protocol.PftpNotification
import protocol.PftpNotification.PbPFtpDevToHostNotification

internal class MediaControlService : InjectableListenerService(),
    MediaSessionMediator.DeviceNotificationSender,
    MediaSessionMediator.MediaSessionClosedCallback,
    MediaSessionListener.MediaSessionChangedListener {
    @Inject
    lateinit var deviceManager: DeviceManager
    @Inject
    lateinit var currentDeviceProvider: CurrentDeviceProvider

    private val TAG = "MediaControlService"

    /**
     * Set only by startMediaSessionListener and never cleared here, so after one successful
     * registration later calls just log.
     */
    private var listening = false

    private lateinit var mediaSessionListener: MediaSessionListener
    private lateinit var mediaSessionMediator: MediaSessionMediator
    private lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Package of the session last given to the mediator, where empty means none. Comparing against
     * it stops a repeat report from the same package from resetting the mediator's session.
     */
    private var currentMediaPackage = ""

    /**
     * Tracks the enabled flag sent by the device. While it is false, sendNotification drops every
     * outgoing notification.
     */
    private var notificationsEnabled = true

    /**
     * Main-dispatcher scope whose SupervisorJob keeps one failed child from cancelling the others.
     * The listener shares it, so the cancel in onDestroy also stops its selection job.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun onCreate() {
        super.onCreate()

        Logger.debug(TAG, "MediaControlService started")

        mediaSessionListener = MediaSessionListener(this, scope, this)
        mediaSessionMediator = MediaSessionMediator(this, this, this)

        val intentFilter = IntentFilter()
        intentFilter.addAction("fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_MEDIA_CONTROL")
        intentFilter.addAction("com.velvotro.pftp.ALLERO_CONNECTED")
        intentFilter.addAction("fi.velvotro.polarflow.data.entitymanager.ACTION_TRAINING_COMPUTER_SET")
        intentFilter.addAction("fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED")
        localBroadcastManager = LocalBroadcastManager.getInstance(this)
        localBroadcastManager.registerReceiver(pftpReceiver, intentFilter)

        registerReceiver(volumeReceiver, IntentFilter(volumeChangedAction))

        // Registration can fail here, for example without notification access. A later enabled
        // notification from the device retries it.
        startMediaSessionListener()
        // Seeds the mediator with the current device. The training-computer-set broadcast replaces
        // it later.
        mediaSessionMediator.device = currentDeviceProvider.get()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug(TAG, "MediaControlService destroyed")

        mediaSessionMediator.releaseMediaSession()
        mediaSessionListener.stopListening()
        // Publishes an empty package after releasing the session, so observers see that no player
        // is active.
        MediaSessionStateProcessor.processor.onNext("")

        scope.cancel()

        localBroadcastManager.unregisterReceiver(pftpReceiver)
        unregisterReceiver(volumeReceiver)
    }

    /**
     * Registers only when not already listening. A failure leaves listening false, so the next
     * call tries again.
     */
    private fun startMediaSessionListener() {
        if (!listening) {
            listening = mediaSessionListener.startListening(MediaControlService::class.java)
            if (!listening) {
                Logger.warn(TAG, "Failed to start media session listener")
                return
            }
        }

        Logger.debug(TAG, "Media session listener running")
    }

    private val volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION"

    private val volumeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val streamType: Int? = intent.getExtras()
                ?.getInt("android.media.EXTRA_VOLUME_STREAM_TYPE")

            // A missing extras bundle gives null, which never matches. Music-stream changes reach
            // the mediator only when getCurrentVolume differs from getVolumeLevel, so repeated
            // broadcasts at the same level send nothing.
            if (streamType == AudioManager.STREAM_MUSIC) {
                val currentVolume = mediaSessionMediator.getCurrentVolume()
                if (currentVolume != mediaSessionMediator.getVolumeLevel()) {
                    mediaSessionMediator.onMediaVolumeChanged()
                }
            }
        }
    }

    private val pftpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                    when (intent.action) {
                        "fi.velvotro.polarflow.service.sync.allero.INTENT_ALLERO_DH_NOTIFICATION_MEDIA_CONTROL" -> {
                            // Missing id defaults to 0; forNumber may return null for an unknown
                            // number, which the log line prints as null.
                            val id: Int = intent.getIntExtra(
                                "fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_ID",
                                0
                            )

                            Logger.debug(
                                TAG, "INTENT_ALLERO_DH_NOTIFICATION_MEDIA_CONTROL received with id: " +
                                    PbPFtpDevToHostNotification.forNumber(id)?.name
                            )

                            val parameters: ByteArray? =
                                intent.getByteArrayExtra("fi.velvotro.polarflow.service.sync.allero.KEY_ALLERO_DH_NOTIFICATION_DATA")

                            // 17: device reports media control enabled state
                            if (id == 17) {
                                notificationsEnabled = PftpNotification.PbPftpDHMediaControlEnabled
                                    .parseFrom(parameters)
                                    .enabled

                                // Only the enabled case restarts listening and pushes the current
                                // state. Disabling only makes sendNotification stop sending.
                                if (notificationsEnabled) {
                                    startMediaSessionListener()
                                    mediaSessionMediator.sendCurrentState()
                                }
                            } else {
                                // Absent data is passed as an empty array, so the mediator always
                                // gets a non-null payload.
                                mediaSessionMediator.onDeviceNotification(id, parameters ?: ByteArray(0))
                            }
                        }

                        "fi.velvotro.polarflow.data.entitymanager.ACTION_TRAINING_COMPUTER_SET" -> mediaSessionMediator.device =
                            currentDeviceProvider.get()
                        "fi.velvotro.polarflow.sync.syncsequence.deviceandservicesync.FULL_SYNC_FINISHED" -> mediaSessionMediator.resetState()
                    }
                }
        }
    }

    /**
     * Runs on the main dispatcher, so currentMediaPackage is read and written on one thread even
     * though the listener calls from Dispatchers.Default. A new session from the same package is
     * ignored.
     */
    override fun onMediaSessionChanged(mediaSessionInfo: MediaSessionInfo) {
        scope.launch {
            if (currentMediaPackage != mediaSessionInfo.pkg) {
                currentMediaPackage = mediaSessionInfo.pkg
                mediaSessionMediator.setMediaSession(mediaSessionInfo)
                MediaSessionStateProcessor.processor.onNext(currentMediaPackage)
            }
        }
    }

    /**
     * Clearing the package lets the next report set the mediator up again, even if it comes from
     * the same package.
     */
    override fun onSessionClosed() {
        MediaSessionStateProcessor.processor.onNext("")
        currentMediaPackage = ""
    }

    /**
     * A device with no settings or no media control settings yields null from the chain, which
     * counts as not ALWAYS_OFF. Such a device can still send while notificationsEnabled is true.
     */
    override fun sendNotification(id: Int, parameters: ByteArray) {
        if (currentDeviceProvider.get().settings?.mediaControlSettings
                ?.mode != MediaControlMode.ALWAYS_OFF && notificationsEnabled
        ) {
            // The send runs off the main thread. A false result is silent, and exceptions are
            // logged rather than rethrown, so the scope's other jobs keep running.
            scope.launch(Dispatchers.Default) {
                try {
                    if (deviceManager.sendPacket(id, parameters)) {
                        Logger.debug(TAG, "did send notification")
                    }
                } catch (ex: Exception) {
                    Logger.error(TAG, "Failed to send notification: ", ex)
                }
            }
        }
    }
}
