/*
 * Shows one dialog, chosen by an intent extra, and closes itself when that dialog is dismissed.
 * onCreate schedules showDialogFromIntent half a second later on the lifecycle scope. Only the
 * firmware-update value is recognised; any other value is logged as an error and no dialog is
 * shown. The firmware dialog's message is filled from three more extras. Dismissing it sets a
 * repository flag and then finishes the activity without an exit animation.
 */
package fi.velvotro.polarflow.activity.popup

import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.ActivityInjector
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.models.common.DeviceUuid
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogActivity : BaseActivity() {

    // No members of its own: only BaseActivity's are injected.
    override fun inject() = (generatedComponent() as ActivityInjector).injectMembers(this)

    override fun shouldShowToolBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // The wait runs on the lifecycle scope, so if the activity is destroyed within these
            // 500 ms the dialog is never shown.
            delay(500)
            showDialogFromIntent()
        }
    }

    private fun showDialogFromIntent() {
        val intentExtra = intent.getStringExtra("dialog_to_show_intent")
        if ("firmware_update_dialog" == intentExtra) {
            showFirmwareUpdateDialog()
        } else {
            Logger.error(TAG, "Trying to show an invalid dialog: $intentExtra")
        }
    }

    private fun showFirmwareUpdateDialog() {
        val deviceName = intent.getStringExtra("fwu_device_model_intent")
        // The uuid extra is required: if it is missing, the double-bang throws here. Missing name
        // or version extras are passed to the message format as null instead.
        val deviceUuid = DeviceUuid(intent.getStringExtra("fwu_device_uuid_intent")!!)
        val version = intent.getStringExtra("fwu_version_intent")
        makeInputDialog(
            R.string.firmware_update_notification_title,
            getString(R.string.firmware_update_notification_message, deviceName, deviceUuid.deviceId, version),
            R.string.Dialog_OK, null, null, null
        ) {
            onFirmwareUpdateDismissed(it)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFirmwareUpdateDismissed(di: DialogInterface) {
        // The flag is written before finish, so it is stored whether or not the activity finishes
        // cleanly afterwards.
        UserDataRepository.getInstance().setFirmwareShowUpdateNotification(true)
        finish()
        // Passing 0 for both animations removes the transition, so the activity disappears without
        // animating.
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val TAG = "DialogActivity"
    }
}
