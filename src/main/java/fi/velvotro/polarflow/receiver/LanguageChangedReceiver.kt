/*
 * On a system locale change, this receiver queues a WorkManager sync of the movement library and
 * calls onDone on the injected DeviceSyncCallback. It then sends a local broadcast on the
 * action_reset_training_voice_feedback_tts action. The superclass handler runs first on every
 * broadcast, whatever its action.
 */
package fi.velvotro.polarflow.receiver

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import app.devicesync.DeviceSyncCallback
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import javax.inject.Inject
import kotlin.collections.listOf
import sync.SyncRequestFactory

class LanguageChangedReceiver : LanguageChangedReceiverBase() {
    @Inject
    lateinit var deviceServiceManager: DeviceSyncCallback

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // Context must be non-null because WorkManager and LocalBroadcastManager both need it.
        if (intent?.action != null && intent.action == Intent.ACTION_LOCALE_CHANGED && context != null) {
            Logger.verbose("LanguageChangedReceiver", "ACTION_LOCALE_CHANGED received")

            val movementlibrarySyncRequest = SyncRequestFactory.createRequest(listOf(PolarFeatureType.MOVEMENT_LIBRARY), null, null, true)
            // enqueue only queues the sync, so WorkManager runs it later under its own scheduling.
            WorkManager.getInstance(context).enqueue(movementlibrarySyncRequest)

            deviceServiceManager.onDone()
            // The local broadcast reaches only receivers registered with LocalBroadcastManager
            // inside this app process.
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("action_reset_training_voice_feedback_tts"))
        }
    }
}
