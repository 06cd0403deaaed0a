/*
 * Registers with the system MediaSessionManager for changes to active media sessions. From each
 * reported list it picks one controller and passes its token, a display name and its package to
 * the change callback. startListening fetches the manager lazily, registers, and processes the
 * sessions already active, and onActiveSessionsChanged feeds later lists into the same path. Each
 * list starts a job on the caller's scope that cancels the previous one, so only the latest list
 * gets reported.
 */
package fi.velvotro.polarflow.service.mediacontrol

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

internal class MediaSessionListener(
    private val context: Context,
    private val scope: CoroutineScope,
    private val mediaSessionChangedListener: MediaSessionListener.MediaSessionChangedListener
) : MediaSessionManager.OnActiveSessionsChangedListener {
    private val TAG = "MediaSessionListener"

    interface MediaSessionChangedListener {
        fun onMediaSessionChanged(mediaSessionInfo: MediaSessionInfo)
    }

    private var mediaSessionManager: MediaSessionManager? = null
    /**
     * Latest selection job, replaced and cancelled on every new non-empty list.
     */
    private var processingJob: Job? = null

    /**
     * Keeps the first manager that is obtained. A failed lookup leaves it null, which
     * startListening reports as false.
     */
    private fun initMediaSessionManager() {
        if (mediaSessionManager == null) {
            try {
                mediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE)
                    as MediaSessionManager
            } catch (ex: Exception) {
                Logger.warn(TAG, "Exception when initializing MediaSessionManager: $ex")
            }
        }
    }

    private fun processMediaControllers(mediaControllers: List<MediaController>) {
        processingJob?.cancel()
        processingJob = scope.launch(Dispatchers.Default) {
            // With several sessions it waits 500 ms first, which gives players time to update
            // their playback state and lets a quick follow-up list cancel this one. A single
            // session is handled at once.
            if (mediaControllers.size > 1) {
                delay(500)
            }

            val controller: MediaController? = when {
                mediaControllers.isEmpty() -> null
                mediaControllers.size == 1 -> mediaControllers[0]
                else -> {
                    mediaControllers.find {
                        it.playbackState?.state == PlaybackState.STATE_PLAYING
                    } ?: mediaControllers[0]
                }
            }

            controller?.let { mediaController ->
                val packageName = mediaController.packageName
                Logger.debug(TAG, "media session online: $packageName")

                val playerName = try {
                    val info = context.packageManager.getApplicationInfo(packageName, 0)
                    context.packageManager.getApplicationLabel(info).toString()
                } catch (ex: PackageManager.NameNotFoundException) {
                    Logger.verbose(
                        TAG, "Package name $packageName " +
                            "not found with getApplicationInfo, $ex"
                    )
                    // With no installed app label, the name is built from the package: the
                    // second-to-last segment with its first letter titlecased, so
                    // org.sample.player gives Sample.
                    packageName.substringBeforeLast(".").substringAfterLast(".")
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                }

                val mediaSessionToken = mediaController.sessionToken
                // Called on Dispatchers.Default, so a receiver that needs a particular thread must
                // switch to it itself.
                mediaSessionChangedListener.onMediaSessionChanged(
                    MediaSessionInfo(
                        mediaSessionToken,
                        playerName,
                        packageName
                    )
                )
            }
        }
    }

    /**
     * Empty lists are ignored, so the last reported session stays in place after all sessions
     * disappear.
     */
    private fun handleMediaControllers(mediaControllers: List<MediaController>) {
        if (mediaControllers.isNotEmpty()) {
            processMediaControllers(mediaControllers)
        }
    }

    /**
     * Returns false when the service is unavailable or registration throws, e.g. without
     * notification access; the listener is then removed and the manager dropped so a retry
     * registers it and fetches the manager again.
     */
    fun startListening(notificationService: Class<*>): Boolean {
        initMediaSessionManager()

        val manager = mediaSessionManager
        if (manager == null) {
            Logger.warn(TAG, "MEDIA_SESSION_SERVICE not available")
            return false
        }

        try {
            val component = ComponentName(context, notificationService)
            manager.addOnActiveSessionsChangedListener(this, component)
            handleMediaControllers(manager.getActiveSessions(component))
            return true
        } catch (ex: Exception) {
            Logger.warn(TAG, "Exception when starting media session listener: $ex")
            manager.removeOnActiveSessionsChangedListener(this)
            mediaSessionManager = null
        }

        return false
    }

    /**
     * Only unregisters. The manager and any running selection job are left as they are.
     */
    fun stopListening() {
        mediaSessionManager?.removeOnActiveSessionsChangedListener(this)
    }

    /**
     * A null list is only logged, and the current session stays unchanged.
     */
    override fun onActiveSessionsChanged(mediaControllers: MutableList<MediaController>?) {
        mediaControllers?.let { controllers ->
            handleMediaControllers(controllers)
        } ?: run {
            Logger.warn(TAG, "null list of controllers")
        }
    }
}
