/*
 * Handles the stop-exercise broadcast in two parts. On a Default-dispatcher coroutine, it gets the
 * device exercise recording manager through a Hilt entry point and asks it to send a stop query.
 * Separately, it starts MainActivity in a new task. The two steps run independently, so the
 * activity start does not wait for the query.
 */
package fi.velvotro.polarflow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.core.deviceexerciserecording.DeviceExerciseRecordingManager
import fi.velvotro.polarflow.core.utils.Logger
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StopExerciseReceiver : BroadcastReceiver() {
    companion object

    interface DeviceExerciseRecordingManagerProvider {
        fun getDeviceExerciseRecordingManager(): DeviceExerciseRecordingManager
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != null && intent?.action == "fi.velvotro.polarflow.ACTION_STOP_EXERCISE") {
            Logger.verbose("StopExerciseReceiver", "fi.velvotro.polarflow.ACTION_STOP_EXERCISE received")

            // Unlike the battery receiver, this launch does not use goAsync, so onReceive returns
            // before the coroutine is done.
            val scope = CoroutineScope(Dispatchers.Default)
            scope.launch {
                // The lookup runs inside the coroutine, so it happens on Dispatchers.Default
                // rather than the main thread.
                val exerciseManagerProvider = EntryPointAccessors.fromApplication(
                    BaseApplication.context,
                    DeviceExerciseRecordingManagerProvider::class.java
                )
                val manager = exerciseManagerProvider.getDeviceExerciseRecordingManager()
                // The true argument is passed through to sendStopExerciseQuery unchanged.
                manager.sendStopExerciseQuery(true)
            }

            context?.let {
                // This local intent shadows the received intent parameter inside the let block.
                val intent = Intent(it, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                it.startActivity(intent)
            }
        }
    }
}
