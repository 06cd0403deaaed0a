/*
 * Runs a diagnostic screen for the current training computer. It shows connection state, battery,
 * free disk space and device info, and it lets the user reset or unpair the device, export the
 * database or all device data, share the exported files, and toggle mobile GPS logging. onCreate
 * builds a DebugToolViewModel, wires the buttons to view model calls or dialogs, and then observes
 * the view model's LiveData, whose updates drive every view change. The latest export state is
 * kept in exportState so that back and up navigation can ask for confirmation while an export
 * runs. Either way, leaving the screen waits for prepareForExit to report true.
 */
package fi.velvotro.polarflow.activity.main.debugtool

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.core.device.DeviceManager
import fi.velvotro.polarflow.service.mobilegps.MobileGpsDataLogging
import fi.velvotro.polarflow.util.SupportUtils
import fi.velvotro.polarflow.util.ViewModelUtils
import fi.velvotro.polarflow.view.custom.PolarGlyphView
import java.text.NumberFormat
import org.jetbrains.anko.doAsync

class DebugToolActivity : BaseActivity() {

    private lateinit var viewModel: DebugToolViewModel
    /**
     * Starts as NOT_STARTED and is overwritten on each deviceDataExportState emission.
     * handleExitRequest reads it, and only STARTED or IN_PROGRESS route the exit through the
     * confirmation dialog.
     */
    private var exportState = DeviceDataExportState.NOT_STARTED

    /**
     * Yellow light with both device actions disabled. The unpair button is left alone here,
     * because only the pairingState observer changes it.
     */
    private fun setBusyStatus() {
        findViewById<View>(R.id.debug_traffic_light).backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.traffic_light_yellow))
        findViewById<TextView>(R.id.debug_connection_status)
            .setText(R.string.connection_status_busy)
        setButtonActive(findViewById(R.id.debug_reset_device_button), false)
        setButtonActive(findViewById(R.id.debug_export_all_button), false)
    }

    /**
     * Green light, and re-enables the reset and export-all buttons that the busy and disconnected
     * states turn off.
     */
    private fun setReadyStatus() {
        findViewById<View>(R.id.debug_traffic_light).backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.traffic_light_green))
        findViewById<TextView>(R.id.debug_connection_status)
            .setText(R.string.connection_status_ready)
        setButtonActive(findViewById(R.id.debug_reset_device_button), true)
        setButtonActive(findViewById(R.id.debug_export_all_button), true)
    }

    /**
     * Red light. The file dump progress panel is also hidden, along with disabling the device
     * actions.
     */
    private fun setDisconnectedStatus() {
        findViewById<View>(R.id.debug_traffic_light).backgroundTintList =
            ColorStateList.valueOf(getColor(R.color.traffic_light_red))
        findViewById<TextView>(R.id.debug_connection_status)
            .setText(R.string.connection_status_disconnected)
        findViewById<RelativeLayout>(R.id.debug_file_dump_progress_layout).visibility = View.GONE
        setButtonActive(findViewById(R.id.debug_reset_device_button), false)
        setButtonActive(findViewById(R.id.debug_export_all_button), false)
    }

    private fun handleExitRequest() {
        // Leaving while a device data export is running has to be confirmed first
        if (exportState == DeviceDataExportState.STARTED ||
            exportState == DeviceDataExportState.IN_PROGRESS
        ) {
            showExitConfirmDialog()
        } else {
            // prepareForExit returns a LiveData, and the activity finishes only if it emits true;
            // false keeps the screen open. Each call adds a new lifecycle-bound observer.
            viewModel.prepareForExit().observe(
                this,
                Observer {
                    // Calls super rather than this.onBackPressed, because the override below
                    // routes back into handleExitRequest and would loop instead of closing.
                    if (it) super.onBackPressed()
                }
            )
        }
    }

    private fun observeViewModel() {
        viewModel.deviceConnectionStatus.observe(
            this,
            Observer {
                // A null status is ignored, and any value other than the three listed leaves the
                // views unchanged.
                it?.run {
                    when (it) {
                        DeviceConnectionStatus.READY -> setReadyStatus()
                        DeviceConnectionStatus.DISCONNECTED -> setDisconnectedStatus()
                        DeviceConnectionStatus.BUSY -> setBusyStatus()
                        else -> Unit
                    }
                }
            }
        )

        viewModel.batteryStatus.observe(
            this,
            Observer {
                // The level is shown with a space before the sign, so 85 becomes "85 %".
                val batteryText = "${it.batteryLevel} %"
                findViewById<TextView>(R.id.debug_battery_status_value).text = batteryText
                // INVISIBLE rather than GONE keeps the glyph's space, so the row layout does not
                // shift when charging toggles.
                findViewById<PolarGlyphView>(R.id.debug_battery_charging).visibility =
                    if (it.isCharging) View.VISIBLE else View.INVISIBLE
            }
        )

        viewModel.deviceInfo.observe(
            this,
            Observer {
                findViewById<TextView>(R.id.debug_device_name).text = it.deviceName
                findViewById<TextView>(R.id.debug_device_id_value).text = it.deviceId
                findViewById<ImageView>(R.id.debug_device_image).setImageResource(it.imageResId)
            }
        )

        viewModel.freeDiskSpace.observe(
            this,

            Observer {
                // Uses the default locale's grouping, so 1234567 shows as "1,234,567 bytes" in an
                // English locale.
                val formatter = NumberFormat.getIntegerInstance()
                val text = "${formatter.format(it)} bytes"
                findViewById<TextView>(R.id.debug_disk_space_value).text = text
            }
        )

        viewModel.storagePermissionRequest.observe(
            this,
            Observer {
                // Any emission triggers the request, whatever value it carries. The request code
                // is 6.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    6
                )
            }
        )

        viewModel.deviceDataExportState.observe(
            this,
            Observer {
                // Stored before the views are updated, so an exit request made at any point sees
                // the newest state.
                exportState = it
                when (it) {
                    DeviceDataExportState.FAILED -> {
                        // FAILED hides the progress panel but leaves the export-all button as it
                        // was.
                        findViewById<RelativeLayout>(R.id.debug_file_dump_progress_layout).visibility = View.GONE
                        displayToast(R.string.export_device_data_failed_toast)
                    }
                    DeviceDataExportState.COMPLETED -> {
                        findViewById<RelativeLayout>(R.id.debug_file_dump_progress_layout).visibility = View.GONE
                        // COMPLETED makes export-all tappable again after STARTED deactivated it.
                        setButtonActive(findViewById(R.id.debug_export_all_button), true)
                        displayToast(R.string.export_device_data_completed_toast)
                    }
                    DeviceDataExportState.STARTED -> {
                        // The total counter stays hidden until IN_PROGRESS. Meanwhile the current
                        // item line shows a generic fetching message until fileDumpProgress
                        // supplies a file.
                        findViewById<TextView>(R.id.debug_file_dump_total_progress).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.debug_file_dump_progress_layout).visibility = View.VISIBLE
                        setButtonActive(findViewById(R.id.debug_export_all_button), false)
                        findViewById<TextView>(R.id.debug_file_dump_current_item_info).text =
                            getString(R.string.export_device_data_fetching_files)
                        displayToast(R.string.export_device_data_started_toast)
                    }
                    DeviceDataExportState.IN_PROGRESS -> {
                        // Only visibility changes here. The texts in the panel come from the
                        // fileDumpProgress observer.
                        findViewById<RelativeLayout>(R.id.debug_file_dump_progress_layout).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.debug_file_dump_total_progress).visibility = View.VISIBLE
                    }
                    else -> Unit
                }
            }
        )

        viewModel.deviceDataZipUri.observe(
            this,
            Observer {
                // Offers the exported zip for sharing. A fresh dialog opens on each emission.
                showShareZipDialog(it)
            }
        )

        viewModel.databaseFileUris.observe(
            this,
            Observer {
                showShareFilesDialog(it)
            }
        )

        viewModel.unpairResult.observe(
            this,
            Observer {
                // Both Boolean outcomes are handled, each with its own toast.
                when (it) {
                    true -> displayToast(R.string.unpair_device_success_toast)
                    false -> displayToast(R.string.unpair_device_failed_toast)
                }
            }
        )

        viewModel.databaseExportResult.observe(
            this,
            Observer {
                if (it) displayToast(R.string.export_database_success_toast)
                else displayToast(R.string.export_database_failed_toast)
            }
        )

        viewModel.pairingState.observe(
            this,
            Observer {
                // The unpair button is active only when the pairing state equals exactly 12. Null
                // and every other value deactivate it.
                if (it == null || it != 12) {
                    setButtonActive(findViewById(R.id.debug_unpair_device_button), false)
                } else {
                    setButtonActive(findViewById(R.id.debug_unpair_device_button), true)
                }
            }
        )

        viewModel.fileDumpProgress.observe(
            this,
            Observer {
                // Directory and file name are joined with no separator added, so directory "/a/"
                // and name "b.txt" give "/a/b.txt"; any separator must already end
                // currentDirectory.
                findViewById<TextView>(R.id.debug_file_dump_current_item_info).text =
                    getString(
                        R.string.export_device_data_current_file,
                        "${it.currentDirectory}${it.currentFileName}"
                    )

                // Index and total fill the progress string's two format arguments, for example 3
                // and 10.
                findViewById<TextView>(R.id.debug_file_dump_total_progress).text =
                    getString(
                        R.string.export_device_data_total_progress, it.currentFileIndex,
                        it.totalFileCount
                    )
            }
        )

        viewModel.mobileGpsLogSupported.observe(
            this,
            Observer {
                // GONE removes the whole GPS log row from the layout when the device does not
                // support it.
                findViewById<RelativeLayout>(
                    R
                        .id.debug_device_settings_mobile_gps_log
                )
                    .visibility = if (it) View.VISIBLE else View.GONE
            }
        )

        viewModel.mobileGpsLogEnabled.observe(
            this,
            Observer {
                // Setting isChecked to a different value fires the change listener from
                // setupClickListeners. An observed value that differs from the switch is therefore
                // passed back to setMobileGpsLogEnabled.
                findViewById<Switch>(R
                    .id.debug_device_settings_toggle_mobile_gps_log).isChecked = it
            }
        )
    }

    /**
     * Every listener either calls the view model directly or opens a dialog; none changes views
     * itself.
     */
    private fun setupClickListeners() {
        findViewById<Button>(R.id.debug_reset_device_button).setOnClickListener {
            showResetDeviceDialog()
        }

        findViewById<Button>(R.id.debug_unpair_device_button).setOnClickListener {
            showUnpairDialog()
        }

        findViewById<Button>(R.id.debug_export_database_button).setOnClickListener {
            viewModel.exportDatabase()
        }

        findViewById<Button>(R.id.debug_export_all_button).setOnClickListener {
            viewModel.exportAllDeviceData()
        }

        findViewById<PolarGlyphView>(R.id.debug_export_device_data_button)
            .setOnClickListener {
                showExportDeviceDataDialog()
            }

        findViewById<Button>(R.id.debug_support_button).setOnClickListener {
            SupportUtils.openSupport(this)
        }

        // Fires on user taps and also on programmatic isChecked changes made by the
        // mobileGpsLogEnabled observer.
        findViewById<Switch>(R.id.debug_device_settings_toggle_mobile_gps_log)
            .setOnCheckedChangeListener { _, isChecked ->
                viewModel.setMobileGpsLogEnabled(isChecked)
            }

        findViewById<PolarGlyphView>(R.id.debug_mobile_gps_log_button).setOnClickListener {
            showMobileGpsLogDialog()
        }

        findViewById<PolarGlyphView>(R.id.debug_export_database_help_button).setOnClickListener {
            showExportDatabaseDialog()
        }
    }

    /**
     * Inactive buttons only lose clickability and turn gray. They stay enabled, so
     * setOnClickListener, which makes a view clickable again, must not run after this.
     */
    private fun setButtonActive(view: View, active: Boolean) {
        val color = if (active) R.color.polar_red else R.color.text_gray
        view.isClickable = active
        view.backgroundTintList = ColorStateList.valueOf(getColor(color))
    }

    /**
     * unpairDevice is called only from the confirm button's listener. The cancel button gets no
     * listener and just closes the dialog.
     */
    private fun showUnpairDialog() {
        makeInputDialog(
            R.string.unpair_device,
            R.string.unpair_device_dialog_text,
            R.string.balance_ok,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.unpairDevice()
            },
            R.string.cancel,
            null,
            null
        )
    }

    /**
     * Same pattern as unpairing: the reset request goes out only when the user confirms.
     */
    private fun showResetDeviceDialog() {
        makeInputDialog(
            R.string.reset_device,
            R.string.reset_device_dialog_text,
            R.string.balance_reset,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.resetDevice()
            },
            R.string.cancel,
            null,
            null
        )
    }

    /**
     * Information only, with a single button and no listeners.
     */
    private fun showExportDatabaseDialog() {
        makeInputDialog(
            R.string.export_database_dialog,
            R.string.export_database_dialog_text,
            R.string.settings_ok,
            null,
            null,
            null,
            null
        )
    }

    private fun showMobileGpsLogDialog() {
        // The message comes from MobileGpsDataLogging.getMessage() instead of a string resource.
        makeInputDialog(
            R.string.general_tools_enable_mobile_gps_dialog,
            MobileGpsDataLogging.getMessage(),
            R.string.settings_ok,
            null,
            null,
            null,
            null
        )
    }

    /**
     * The Uri list goes to ACTION_SEND_MULTIPLE as an EXTRA_STREAM list, and the chooser is
     * started with request code 31, the same code the zip share uses.
     */
    private fun showShareFilesDialog(uris: ArrayList<Uri>) {
        makeInputDialog(
            R.string.export_database_share,
            R.string.export_database_share_dialog_text,
            R.string.settings_ok,
            DialogInterface.OnClickListener { _, _ ->
                val share = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                    // Lets the receiving app read the shared content URIs.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    // A wildcard type is used because a single Intent carries all the database
                    // files.
                    type = "*/*"
                }
                startActivityForResult(
                    Intent.createChooser(share, getString(R.string.export_database_share)),
                    31
                )
            },
            R.string.cancel,
            null,
            null
        )
    }

    /**
     * Unlike the file share, cancelling here shows a toast instead of closing silently.
     */
    private fun showShareZipDialog(uri: Uri) {
        makeInputDialog(
            R.string.export_device_data_share,
            R.string.export_device_data_share_dialog_text,
            R.string.settings_ok,
            DialogInterface.OnClickListener { _, _ ->
                val share = Intent(Intent.ACTION_SEND).apply {
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // A single zip stream, so the concrete zip MIME type is used.
                    type = "application/zip"
                }
                startActivityForResult(
                    Intent.createChooser(share, getString(R.string.export_device_data_share)), 31
                )
            },
            R.string.cancel,
            DialogInterface.OnClickListener { _, _ ->
                displayToast(R.string.export_device_data_toast)
            },
            null
        )
    }

    /**
     * Information only, with no listeners attached.
     */
    private fun showExportDeviceDataDialog() {
        makeInputDialog(
            R.string.export_device_data_dialog,
            R.string.export_device_data_dialog_text,
            R.string.settings_ok,
            null,
            null,
            null,
            null
        )
    }

    /**
     * Confirming does not finish the activity directly. It still waits for prepareForExit to emit
     * true, and cancelling keeps the export and the screen running.
     */
    private fun showExitConfirmDialog() {
        makeInputDialog(
            R.string.export_device_data_in_progress_dialog,
            R.string.export_device_data_in_progress_dialog_text,
            R.string.balance_ok,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.prepareForExit().observe(
                    this,
                    Observer {
                        // super is used for the same reason as in handleExitRequest: the override
                        // would reopen the exit flow.
                        if (it) super.onBackPressed()
                    }
                )
            },
            R.string.cancel,
            null,
            null
        )
    }

    private fun displayToast(textRes: Int) {
        Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * The toolbar's up arrow goes through the same guarded exit as the back button. Other items
     * fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                handleExitRequest()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Replaces the default finish with the guarded exit path.
     */
    override fun onBackPressed() {
        handleExitRequest()
    }

    /**
     * The toolbar is shown so that the home item handled above is available.
     */
    override fun shouldShowToolBar() = true

    override fun shouldShowSyncProgressView() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display on while the screen exists, for example during long exports. onDestroy
        // clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The factory runs only when no DebugToolViewModel exists yet for this activity, so a
        // configuration change keeps the same instance and its observed data.
        viewModel = ViewModelProvider(
            this, ViewModelUtils.Factory {
                DebugToolViewModel(
                    application, DeviceManager.getInstance(
                        this.baseContext
                    )
                )
            }
        ).get(DebugToolViewModel::class.java)

        // The layout must be set before the next two calls, since both look up views by id.
        setContentView(R.layout.debug_tool_layout)
        // Listeners are attached before observers on purpose. setOnClickListener makes a view
        // clickable, and the observers then apply the real clickability through setButtonActive.
        setupClickListeners()
        observeViewModel()
        // Loads and saves the training computer on a background thread, so the database work stays
        // off the main thread.
        doAsync {
            val trainingComputer = EntityManager.getCurrentTrainingComputer().apply {
                // The timestamp is reset to 0 and persisted before the object is handed to the
                // view model.
                lastFirmwareUpdateCheckTimeStamp = 0
                save()
            }
            viewModel.setTrainingComputer(trainingComputer)
        }
        // Called right away on the main thread, without waiting for the background block above.
        viewModel.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the keep-screen-on flag set in onCreate.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
