/*
 * Runs the find-my-phone alert screen. When it is launched with the alert action, it asks the view
 * model to start an alert, then collects the view model's active flag. While that flag is true it
 * shows a dialog and triggers phoneAlert; false, OK or cancel stops the alert and finishes the
 * screen. phoneAlert is lateinit and must be set before the flag turns true.
 */
package fi.velvotro.polarflow.activity.main.findmyphone

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.findmyphone.PhoneAlert
import kotlinx.coroutines.launch

class FindMyPhoneActivity : FindMyPhoneBaseActivity() {
	lateinit var phoneAlert: PhoneAlert
	private var dialog: AlertDialog? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Logger.i("FindMyPhoneActivity", "onCreate() $intent")

		val viewModel: FindMyPhoneViewModel by viewModels()

		intent?.extras?.getString("action")?.let { action ->
			if (action == "fi.velvotro.polarflow.ACTION_ALERT_FIND_MY_PHONE") {
				// Alert length in seconds, 30 unless the intent says otherwise
				val alertDuration = intent?.extras?.getInt("fi.velvotro.polarflow.EXTRA_FIND_MY_PHONE_ALERT_MAXIMUM_DURATION_SECONDS", 30) ?: 0
				Logger.i("FindMyPhoneActivity", "Enable alert")
				viewModel.startPhoneAlert(alertDuration)
			}
		}

		lifecycleScope.launch {
			// CREATED keeps collecting from creation until destroy, so the flag is followed even
			// while the screen is in the background.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				viewModel.observePhoneAlertActive().collect { enabled ->
					if (enabled) {
						showAlertDialog(viewModel::setPhoneAlertStoppedFromPhone)
					} else {
						finishAlert()
					}
				}
			}
		}
	}

	override fun onDestroy() {
		Logger.i("FindMyPhoneActivity", "onDestroy()")
		// A dialog still showing when the activity is destroyed would leak its window.
		dialog?.dismiss()
		dialog = null
		super.onDestroy()
	}

	private fun showAlertDialog(
		onStop: () -> Unit
	) {
		// Dismissing any earlier dialog keeps only one on screen if the flag emits true again.
		dialog?.dismiss()
		dialog = null
		val builder = AlertDialog.Builder(this, R.style.Theme_Materialize_AlertDialog_FindMyPhone)
		builder
			.setTitle(R.string.find_my_phone)
			.setMessage(R.string.find_my_phone_stop_alarm)
			.setPositiveButton(R.string.generic_ok) { _, _ ->
				onStop()
				finishAlert()
			}
			.setOnCancelListener {
				onStop()
				finishAlert()
			}
		dialog = builder.create()
		dialog?.show()
		// lifecycleScope is cancelled when this activity is destroyed.
		phoneAlert.triggerAlert(this, lifecycleScope)
	}

	private fun finishAlert() {
		phoneAlert.cancelAlert(this)
		finish()
	}
}
