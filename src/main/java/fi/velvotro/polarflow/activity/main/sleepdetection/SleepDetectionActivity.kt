/*
 * Shows a confirmation dialog while a sleep recording is active, and closes itself once no
 * recording is active. While the activity is resumed, it collects the view model's
 * recording-active flow. A true value rebuilds the dialog, and a false value finishes the
 * activity. Every way out of the dialog finishes the activity, and OK first asks the view model to
 * stop the recording.
 */
package fi.velvotro.polarflow.activity.main.sleepdetection

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.ActivityInjector
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SleepDetectionActivity : BaseActivity() {
    /**
     * Holds the one dialog on screen, so that a new true emission or onDestroy can dismiss it
     * first.
     */
    private var dialog: AlertDialog? = null

    override fun inject() = (generatedComponent() as ActivityInjector).injectMembers(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.i("SleepDetectionActivity", "onCreate() $intent")
        val viewModel: SleepDetectionViewModel by viewModels()
        lifecycleScope.launch {
            // Collection stops when the activity leaves RESUMED and restarts when it returns, so a
            // repeated true replaces the dialog instead of stacking a second one.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.sleepRecordingActiveFlow().collect { sleepRecordingActive ->
                    if (sleepRecordingActive) {
                        showConfirmDialog(viewModel::stopSleepRecording)
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        Logger.i("SleepDetectionActivity", "onDestroy()")
        // Dismissing here keeps an open dialog from outliving its destroyed activity window.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldShowToolBar(): Boolean = false

    private fun showConfirmDialog(stop: () -> Unit) {
        dialog?.dismiss()
        dialog = null
        AlertDialog
            .Builder(this, R.style.AlertDialogStyle)
            .setTitle(R.string.are_you_sure)
            .setPositiveButton(R.string.ok) { _, _ ->
                stop()
                // stop() only launches the request on the view model's scope, so the activity
                // finishes without waiting for the stop to complete.
                finish()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                finish()
            }.create()
            .also {
                dialog = it
            }.apply {
                // Tapping outside cannot close the dialog; OK, Cancel and the back key all finish
                // the activity.
                setCanceledOnTouchOutside(false)
                setOnCancelListener { finish() }
            }.show()
    }
}
