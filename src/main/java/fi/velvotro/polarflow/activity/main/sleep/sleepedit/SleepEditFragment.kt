/*
 * Drives a sleep-record edit screen that switches between a summary view and an edit preview, fed
 * by LiveData from a SleepEditViewModel shared with the hosting activity. onCreateView inflates
 * the binding and attaches the view model, then onViewCreated subscribes the observers and wires
 * the buttons. The binding is cleared in onDestroyView, so handlers reach views through safe calls
 * and do nothing once the view is gone. Taps open confirmation dialogs whose positive action asks
 * the view model to save, revert or refresh, and state updates coming back decide whether an error
 * dialog appears and whether the activity finishes.
 */
package fi.velvotro.polarflow.activity.main.sleep.sleepedit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.SleepEditBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType
import fi.velvotro.polarflow.view.dialog.SleepHistoryInfoDialog
import javax.inject.Inject

class SleepEditFragment : Hilt_SleepEditFragment() {

    /**
     * Scoped to the activity, so the same instance outlives this fragment's view and is shared
     * with anything else in that activity using activityViewModels.
     */
    private val viewModel: SleepEditViewModel by activityViewModels()

    /**
     * Set in onCreateView and nulled in onDestroyView; outside that window every binding?. access
     * is a no-op.
     */
    private var binding: SleepEditBinding? = null
    /**
     * Cached so showSummaryContent can reapply the edit-only controls through
     * updateControlsVisibility after resetting visibilities.
     */
    private var showEditControls: Boolean = false


    /**
     * Listeners and observers are held as fields so each bind or observe call reuses the same
     * instances.
     */
    private val infoClickListener = View.OnClickListener { onInfoClick(it) }
    private val closeClickListener = View.OnClickListener { onCloseClick(it) }
    private val revertClickListener = View.OnClickListener { onRevertClick(it) }
    private val hideClickListener = View.OnClickListener { onHideClick(it) }
    private val confirmClickListener = View.OnClickListener { onConfirmClick(it) }
    private val refreshClickListener = View.OnClickListener { onRefreshClick(it) }

    private val statusObserver = Observer<SleepEditState> { status -> onStatusChanged(status) }
    private val dialogObserver = Observer<Boolean> { onSavingChanged(it) }
    private val sleepDataObserver = Observer<DetailedSleepData> { applySleepData(it) }
    /**
     * A null value counts as false, which hides the edit-only controls.
     */
    private val editModeObserver = Observer<Boolean?> { updateEditFlag(it == true) }
    private val dataTypeObserver = Observer<DetailedSleepDataType> { updateDataTypeView(it) }
    /**
     * Null values are ignored; only false reaches onPerformClick, and true also does nothing
     * there.
     */
    private  val clickObserver = Observer<Boolean?> { clicked -> clicked?.let { onPerformClick(it) } }

    @Inject
    lateinit var analytics: Analytics

    private fun onHideClick(view: View) {
        showSummaryContent()
    }

    private fun onCloseClick(view: View) {
        activity?.finish()
    }

    /**
     * The message switches to the renewed text when the view model reports a changed sleep time;
     * only the save button gets a listener.
     */
    private fun onConfirmClick(view: View) {
        (requireActivity() as BaseActivity).makeInputDialog(
            R.string.btn_close_sleep,
            if (viewModel.hasSleepTimeChanged()) R.string.close_sleep_content_renewed else R.string.close_sleep_content,
            R.string.close_sleep_btn_save,
            DialogInterface.OnClickListener { dialogInterface, i -> onSleepEditConfirmed(dialogInterface, i) },
            R.string.generic_cancel_button_txt,
            null, null)
    }

    /**
     * The analytics event is logged before the save request is made.
     */
    private fun onSleepEditConfirmed(dialogInterface: DialogInterface, i: Int) {
        trackAnalyticsEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_EDIT_CONFIRMED)
        viewModel.saveDetailedSleepData()
    }

    /**
     * Hides deleteButton and startGlyph unconditionally, even when showEditControls is true; only
     * showSummaryContent restores them.
     */
    private fun showEditContent() {
        binding?.graphLayout?.visibility = View.GONE
        binding?.cancelButton?.visibility = View.GONE
        binding?.deleteButton?.visibility = View.GONE
        binding?.trailingGlyph?.visibility = View.GONE

        binding?.endTimeText?.visibility = View.GONE
        binding?.startGlyph?.visibility = View.GONE

        binding?.previewLayout?.visibility = View.VISIBLE
        binding?.startButton?.visibility = View.VISIBLE
        binding?.saveButton?.visibility = View.VISIBLE
    }

    /**
     * Single-button error dialog; each caller supplies the listener that decides what happens
     * after OK.
     */
    private fun showInputDialog(listener: DialogInterface.OnClickListener?) {
            (requireActivity() as BaseActivity).makeInputDialog(
                R.string.sleep_data_edit_error_dialog_title_txt,
                R.string.sleep_data_edit_error_dialog_message_txt,
                android.R.string.ok,
                listener,
                null, null, null)
    }

    /**
     * startGlyph is set visible and then updateControlsVisibility may hide it again: with
     * showEditControls false it ends GONE. startTimeText is hidden here even if updateDataTypeView
     * showed it for PLUS or NODATA.
     */
    private fun showSummaryContent() {
        binding?.previewLayout?.visibility = View.GONE
        binding?.startButton?.visibility = View.GONE
        binding?.saveButton?.visibility = View.GONE
        binding?.startTimeText?.visibility = View.GONE

        binding?.graphLayout?.visibility = View.VISIBLE
        binding?.cancelButton?.visibility = View.VISIBLE
        binding?.trailingGlyph?.visibility = View.VISIBLE
        binding?.startGlyph?.visibility = View.VISIBLE

        updateControlsVisibility()
    }

    private fun onInfoClick(view: View) {
        SleepHistoryInfoDialog(view.context).show()
    }

    /**
     * Clicking trailingGlyph runs infoClickListener, so a false value opens SleepHistoryInfoDialog
     * programmatically.
     */
    private fun onPerformClick(it: Boolean) {
        if(!it) {
            binding?.trailingGlyph?.performClick() }
    }
    /**
     * Stores the flag and applies it at once, so a change while the summary is shown takes effect
     * immediately.
     */
    private fun updateEditFlag(it: Boolean) {
        showEditControls = it
        updateControlsVisibility()
    }

    /**
     * editLayout is visible only in the Loading state; every other state hides it first.
     */
    private fun onStatusChanged(status: SleepEditState) {
        when (status) {
            is SleepEditState.Loading -> binding?.editLayout?.visibility = View.VISIBLE
            is SleepEditState.RecalculatedDataLoaded -> {
                binding?.editLayout?.visibility = View.GONE
                // A successful recalculation closes the screen; on failure the error dialog's OK
                // also closes it.
                if (status.success) {
                    activity?.finish()
                } else {
                    showInputDialog(DialogInterface.OnClickListener{
                        dialogInterface, i -> onFinishDialogClick(dialogInterface, i)
                    })
                }
            }
            is SleepEditState.RevertedDataLoaded -> {
                binding?.editLayout?.visibility = View.GONE
                // A failed revert shows the error dialog with no listener and leaves the screen as
                // it is.
                if (!status.success) {
                    showInputDialog(null)
                }
            }
            is SleepEditState.PreviewDataLoaded -> {
                binding?.editLayout?.visibility = View.GONE
                // A failed preview returns to the summary view when OK is pressed.
                if (!status.success) {
                    showInputDialog(DialogInterface.OnClickListener{
                        dialogInterface, i -> onRetryClick(dialogInterface, i)
                    })
                }
            }
            is SleepEditState.InitialDataLoaded -> {
                binding?.editLayout?.visibility = View.GONE
                // A failed initial load closes the screen once OK is pressed.
                if (!status.success) {
                    showInputDialog(DialogInterface.OnClickListener{
                        dialogInterface, i -> onFinishAfterErrorClick(dialogInterface, i)
                    })
                }
            }
            is SleepEditState.Empty -> {
                // Empty always shows a dialog, with no failure check, and its OK closes the
                // activity.
                binding?.editLayout?.visibility = View.GONE
                (requireActivity() as BaseActivity).makeInputDialog(
                    R.string.end_tutorial_sleep_content_timeout,
                    null,
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        onCloseDialogClick(dialogInterface, i)
                    },
                    null, null, null)
            }
            else -> binding?.editLayout?.visibility = View.GONE
        }
    }

    /**
     * Goes back to the summary view only; no new data is requested.
     */
    private fun onRetryClick(dialogInterface: DialogInterface, i: Int) {
        showSummaryContent()
    }

    /**
     * These three handlers behave identically and finish the hosting activity.
     */
    private fun onFinishDialogClick(dialogInterface: DialogInterface, i: Int) {
        activity?.finish()
    }

    private fun onCloseDialogClick(dialogInterface: DialogInterface, i: Int) {
        activity?.finish()
    }

    private fun onFinishAfterErrorClick(dialogInterface: DialogInterface, i: Int) {
        activity?.finish()
    }

    /**
     * Bound to cancelButton in bindClickListeners.
     */
    private fun onRefreshClick(view: View) {
        viewModel.refreshData()
    }

    /**
     * The preview layout receives each new DetailedSleepData as it arrives.
     */
    private fun applySleepData(it: DetailedSleepData) {
        binding?.previewLayout?.setSleepData(it)
    }

    private fun trackAnalyticsEvent(events: Analytics.AnalyticsEvents) {
        analytics.logSimpleEvent(events)
    }

    /**
     * Mapping to check before changing the layout: trailingGlyph shows info, endGlyph closes,
     * cancelButton refreshes, startButton returns to the summary, saveButton confirms,
     * deleteButton reverts.
     */
    private fun bindClickListeners() {
        binding?.trailingGlyph?.setOnClickListener(infoClickListener)
        binding?.endGlyph?.setOnClickListener(closeClickListener)
        binding?.cancelButton?.setOnClickListener(refreshClickListener)
        binding?.startButton?.setOnClickListener(hideClickListener)
        binding?.saveButton?.setOnClickListener(confirmClickListener)
        binding?.deleteButton?.setOnClickListener(revertClickListener)
    }

    /**
     * Tied to viewLifecycleOwner, so observers are removed with the view and re-added after
     * recreation; a LiveData that already holds a value delivers it on subscribe, which can replay
     * the last state, for example an error dialog.
     */
    private fun observeViewModel() {
        viewModel.eventsLiveData.observe(viewLifecycleOwner, statusObserver)
        viewModel.sleepDataType.observe(viewLifecycleOwner, dataTypeObserver)
        viewModel.editedLiveData.observe(viewLifecycleOwner, editModeObserver)
        viewModel.previewValid.observe(viewLifecycleOwner, dialogObserver)
        viewModel.detailedSleep.observe(viewLifecycleOwner, sleepDataObserver)
        viewModel.infoDialogShown.observe(viewLifecycleOwner, clickObserver)
    }

    /**
     * STAGES hides the start text and glyph; PLUS and NODATA show them with different messages.
     */
    private fun updateDataTypeView(it: DetailedSleepDataType) {
        when (it) {
            DetailedSleepDataType.STAGES -> {
                binding?.startTimeText?.visibility = View.GONE
                binding?.startGlyph?.visibility = View.GONE
            }
            DetailedSleepDataType.PLUS -> {
                binding?.startTimeText?.text = getString(R.string.sleep_data_edit_no_data_stop_edit_txt)
                binding?.startTimeText?.visibility = View.VISIBLE
                binding?.startGlyph?.visibility = View.VISIBLE
            }
            DetailedSleepDataType.NODATA -> {
                binding?.startTimeText?.text = getString(R.string.sleep_data_edit_no_data_txt)
                binding?.startTimeText?.visibility = View.VISIBLE
                binding?.startGlyph?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the revert button has a listener; cancel just dismisses.
     */
    private fun onRevertClick(view: View) {
        (requireActivity() as BaseActivity).makeInputDialog(
            R.string.sleep_data_edit_revert_dialog_title_txt,
            R.string.sleep_data_edit_revert_dialog_message_txt,
            R.string.sleep_data_edit_revert_dialog_button_txt,
            DialogInterface.OnClickListener { dialogInterface, i -> onRevertConfirmed(dialogInterface, i) },
            R.string.generic_cancel_button_txt,
            null, null)
    }

    /**
     * Logs analytics before asking the view model to revert.
     */
    private fun onRevertConfirmed(dialogInterface: DialogInterface, i: Int) {
        trackAnalyticsEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_EDIT_REVERTED)
        viewModel.revertDetailedSleepData()
    }


    /**
     * false switches to the edit content; true shows a loading dialog whose button has no
     * listener.
     */
    private fun onSavingChanged(it: Boolean) {
        if (!it) {
            showEditContent()
        } else {
            (requireActivity() as BaseActivity).makeInputDialog(
                R.string.loading_sleep_dialog_title_txt,
                null,
                R.string.loading_sleep_dialog_button_txt,
                null,
                null, null, null)
        }
    }

    /**
     * deleteButton, endTimeText and startGlyph always switch together on the cached flag.
     */
    private fun updateControlsVisibility() {
        if (showEditControls) {
            binding?.deleteButton?.visibility = View.VISIBLE
            binding?.endTimeText?.visibility = View.VISIBLE

            binding?.startGlyph?.visibility = View.VISIBLE
        } else {
            binding?.deleteButton?.visibility = View.GONE
            binding?.endTimeText?.visibility = View.GONE

            binding?.startGlyph?.visibility = View.GONE
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SleepEditBinding.inflate(inflater, container, false)
        // Needed so LiveData expressions in the layout update and stop with the view's lifecycle.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel
        // The binding was assigned just above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance lives on.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, so observers can use viewLifecycleOwner and the binding is
        // set.
        observeViewModel()
        bindClickListeners()
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the activity-scoped view model.
         */
        fun create() = SleepEditFragment()
    }
}
