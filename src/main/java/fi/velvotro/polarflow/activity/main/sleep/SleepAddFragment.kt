/*
 * Lets the user pick an asleep time and a wake time for a new sleep entry and confirm it, working
 * through the SleepAddViewModel it shares with the host activity. Four LiveData streams are
 * observed with the view lifecycle owner. The event stream drives the loading state and the
 * outcome dialogs, the asleep and awake times fill the two text fields, and validity dims or
 * enables the confirm button. Tapping either text opens a bounded date-time picker whose result is
 * passed back to a view-model setter, and confirm asks the view model to save, with the outcome
 * arriving later on the event stream. The binding exists only between onCreateView and
 * onDestroyView, so every view update goes through binding?.
 */
package fi.velvotro.polarflow.activity.main.sleep

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.ProgressCardBinding2
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditState
import fi.velvotro.polarflow.core.analytics.Analytics
import fi.velvotro.polarflow.view.dialog.DateTimePickerDialog
import javax.inject.Inject
import org.joda.time.DateTime
import timeutil.DateFormatter

class SleepAddFragment : SleepAddFragmentBase() {
    @Inject lateinit var format: DateFormatter
    @Inject lateinit var analytics: Analytics

    private val viewModel: SleepAddViewModel by activityViewModels()

    /**
     * A null time is ignored, so the field keeps whatever text it showed before.
     */
    private val dateTextObserver = Observer<DateTime?> { currentTime -> currentTime?.let { setDateText(it) } }
    private val timeTextObserver = Observer<DateTime?> { currentTime -> currentTime?.let { setTimeText(it) } }
    private val confirmEnabledObserver = Observer<Boolean> { enabled -> updateConfirmEnabled(enabled) }

    private var binding: ProgressCardBinding2? = null

    /**
     * On success the activity closes. On a failed save the dialog's OK button has no listener, so
     * the user stays on the screen and can retry. An empty result shows a dialog whose OK closes
     * the screen, and any other state only clears the loading look.
     */
    private val statusObserver = Observer<SleepEditState> { dataState ->
        when (dataState) {
            is SleepEditState.Loading -> setLoading(true)
            is SleepEditState.RecalculatedDataLoaded -> {
                setLoading(false)
                if (dataState.success) {
                    this.activity?.finish()
                } else {
                    (this.requireActivity() as BaseActivity).makeInputDialog(R.string.sleep_add_failed_title, R.string.sleep_add_failed_text, android.R.string.ok, null, null, null, null)
                }
            }
            is SleepEditState.Empty -> {
                setLoading(false)
                (this.requireActivity() as BaseActivity).makeInputDialog(
                    null,
                    R.string.sleep_no_data_text_address,
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, which -> this.finishOnDialogClick(dialog, which) },
                    null,
                    null,
                    null)
            }
            else -> setLoading(false)
        }
    }

    /**
     * Both parameters are ignored, so any click routed here closes the host activity.
     */
    private fun finishOnDialogClick(dialog: DialogInterface, which: Int) {
        this.activity?.finish()
    }

    /**
     * While loading, the confirm button loses its label and is disabled behind the progress bar;
     * leaving loading restores the confirm label and enables the button.
     */
    private fun setLoading(showLoading: Boolean) {
        if (showLoading) {
            binding?.let {
                it.secondButton.text = null
                it.secondButton.setEnabled(false)
                it.progressBar.visibility = View.VISIBLE
            }
        } else {
            binding?.let {
                it.secondButton.setText(R.string.confirm)
                it.secondButton.isEnabled = true
                it.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * An invalid selection dims the button to 20% opacity as well as disabling it.
     */
    private fun setConfirmEnabled(enabled: Boolean) {
        binding?.let {
            if (enabled) {
                it.secondButton.alpha = 1.0f
                it.secondButton.isEnabled = true
            } else {
                it.secondButton.alpha = 0.2f
                it.secondButton.isEnabled = false
            }
        }
    }

    private val confirmClickListener = View.OnClickListener { v ->
        onConfirmClicked(v)
    }

    private val cancelClickListener = View.OnClickListener { v ->
        onCancelClicked(v)
    }

    /**
     * The title text opens the asleep-time picker, the value text opens the wake-time picker, the
     * first button cancels and the second confirms.
     */
    private fun bindClickListeners() {
        binding?.titleText?.setOnClickListener(startClickListener)
        binding?.valueText?.setOnClickListener(endClickListener)
        binding?.firstButton?.setOnClickListener(cancelClickListener)
        binding?.secondButton?.setOnClickListener(confirmClickListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressCardBinding2.inflate(inflater, container, false)
        // The non-null assertion holds because binding was assigned on the line before.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding drops the view references, and any observer or dialog callback that
        // arrives after this becomes a no-op.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // reattach with a new view, receiving the latest value again.
        observeViewModel()
        bindClickListeners()
    }

    private fun observeViewModel() {
        viewModel.eventsLiveData.observe(viewLifecycleOwner, statusObserver)
        viewModel.asleepLiveData.observe(viewLifecycleOwner, dateTextObserver)
        viewModel.awakeLiveData.observe(viewLifecycleOwner, timeTextObserver)
        viewModel.getValidity.observe(viewLifecycleOwner, confirmEnabledObserver)
    }

    private fun updateConfirmEnabled(enabled: Boolean) {
        setConfirmEnabled(enabled)
    }

    private fun setDateText(time: DateTime) =
        binding?.let { it.titleText.text = format.format(time) }

    private fun setTimeText(time: DateTime) =
        binding?.let { it.valueText.text = format.format(time) }

    private val startPickerListener = object : DateTimePickerDialog.DateTimeSetNotifier {
        override fun onDateTimeSet(dateTime: DateTime) {
            viewModel.setAsleepTime(dateTime)
        }
    }

    private fun openStartPicker(columnTextView: View) {
        // If no asleep time is set yet, the picker opens at the current time. Choices are limited
        // to the view model's windowStart to windowEnd range.
        val currentDate = viewModel.asleepLiveData.value ?: DateTime()

        DateTimePickerDialog(
            requireContext(),
            startPickerListener,
            currentDate,
            viewModel.windowStart,
            viewModel.windowEnd,
            DateFormat.is24HourFormat(context),
            getString(R.string.daily_activity_editing_title_start_time),
            format
        ).show()
    }

    private val startClickListener = View.OnClickListener { v ->
        openStartPicker(v)
    }

    private val endPickerListener = object : DateTimePickerDialog.DateTimeSetNotifier {
        override fun onDateTimeSet(dateTime: DateTime) {
            viewModel.setWakeTime(dateTime)
        }
    }

    private fun openEndPicker(columnTextView: View) {
        val currentDate = viewModel.awakeLiveData.value ?: DateTime()

        // The wake picker's lower bound is dayStart rather than windowStart, while its upper bound
        // is the same windowEnd.
        DateTimePickerDialog(
            requireContext(),
            endPickerListener,
            currentDate,
            viewModel.dayStart,
            viewModel.windowEnd,
            DateFormat.is24HourFormat(context),
            getString(R.string.daily_activity_editing_title_end_time),
            format
        ).show()
    }

    private val endClickListener = View.OnClickListener { v ->
        openEndPicker(v)
    }

    private fun onCancelClicked(v: View) {
        this.activity?.finish()
    }

    private fun onConfirmClicked(v: View) {
        // The analytics event is logged on every tap, before the save runs and whatever its
        // outcome.
        analytics.logSimpleEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SLEEP_ADD_CONFIRMED)
        viewModel.saveDetailedSleepData()
    }

    companion object {
        fun create(): SleepAddFragment {
            return SleepAddFragment()
        }
    }
}
