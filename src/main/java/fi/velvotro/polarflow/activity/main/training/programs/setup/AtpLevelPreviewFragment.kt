/*
 * Shows the level-preview step of a training-program set-up and links its views to a view model
 * shared with the hosting activity. LiveData from that model drives the day buttons, the
 * start-date choice, the save button state and the alert layout. The radio group, the date picker
 * and the summary text send the user's choices back through setPreferredStart and setStartDate.
 * The binding exists only between onCreateView and onDestroyView, so every view update goes
 * through a null-safe call. Observers are registered in onViewCreated with viewLifecycleOwner, so
 * they detach together with the view.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import android.animation.LayoutTransition
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.BindingBase
import fi.velvotro.polarflow.activity.main.settings.DatePickerDialogWithLimits
import fi.velvotro.polarflow.models.atp.AtpPreviewButtonState
import fi.velvotro.polarflow.models.atp.LevelCardData
import fi.velvotro.polarflow.models.atp.PreferredButtonStateChangedData
import fi.velvotro.polarflow.models.atp.PreferredProgramStartDate
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.util.BrowserLauncher
import org.joda.time.LocalDate

class AtpLevelPreviewFragment : Fragment() {
    /**
     * activityViewModels returns the activity-scoped instance, so choices made here are seen by
     * the other set-up screens of the same activity.
     */
    private val viewModel: AtpSetUpViewModel by activityViewModels()
    /**
     * Null whenever no view exists; callbacks that arrive then skip their work instead of touching
     * destroyed views.
     */
    private var binding: BindingBase? = null

    /**
     * The observers are kept as fields and registered in observeViewModel. Each one only forwards
     * the emitted value to a view update.
     */
    private val startDayObserver = Observer<StartDayOfWeek> { startDayOfWeek ->
        binding?.daySelector?.setupDayButtons(startDayOfWeek, viewModel)
    }
    private val nextWeekObserver = Observer<Boolean> { canPick ->
        setStartDateVisibility(canPick)
    }
    private val trainingDayObserver = Observer<PreferredButtonStateChangedData> { data: PreferredButtonStateChangedData ->
        binding?.daySelector?.updateTrainingDayButtonState(data)
    }
    private val restDayObserver = Observer<PreferredButtonStateChangedData> { data: PreferredButtonStateChangedData ->
        binding?.daySelector?.updateRestDayButtonState(data)
    }
    private val previewButtonObserver = Observer<AtpPreviewButtonState> { buttonState ->
        updatePreviewButton(buttonState)
    }
    private val detailsObserver = Observer<Boolean> { shouldShow ->
        setDetailsVisibility(shouldShow)
    }

    // Call back invoked when the date has been picked from picker
    private val dateSetListener = DatePickerDialog
        .OnDateSetListener { _: DatePicker?, c: Int, m: Int, w: Int ->
            val weekStartDate = LocalDate(c, m, w)
            // clearCheck runs before the title is set. If a radio button was checked, clearCheck
            // fires the checked-change listener with id -1, and that listener blanks titleText.
            // Setting the title afterwards keeps the picked date visible.
            binding?.apply {
                levelPreviewStartDateRadioGroup.clearCheck()
                titleText.text = weekStartDate.toString()
            }
            viewModel.setStartDate(weekStartDate)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        binding = BindingBase.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line before.
        binding!!.run {
            // Gives the layout's binding expressions a lifecycle, so LiveData values bound in XML
            // refresh automatically.
            lifecycleOwner = this@AtpLevelPreviewFragment
            setViewModel(this@AtpLevelPreviewFragment.viewModel)
            scrollView.visibility = View.VISIBLE
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; the fragment instance can outlive its view, for example on
        // the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // to smooth level selection start date layout animation
            contentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            // Animates the size change of the content layout over 300 ms when the start-date
            // section is shown or hidden.
            contentLayout.layoutTransition.setDuration(300)
        }
        // Observers are attached before the listeners. LiveData then pushes current values once
        // the view lifecycle starts, and those values set up the initial button and visibility
        // states.
        observeViewModel()
        observeLevels()
        setupListeners()
    }

    private fun observeLevels() {
        binding?.levelSelector?.setScrollListener(viewModel)
        // This observer is tied to the view lifecycle, so it detaches in onDestroyView and a
        // recreated view registers it again without doubling callbacks.
        viewModel.levelCards.observe(viewLifecycleOwner) { levelCardDataItems ->
            updateLevels(
                levelCardDataItems
            )
        }
    }

    private fun setupListeners() {
        binding?.run {
            summaryText.setOnClickListener { onPreviewClicked(it) }
            // Only the two known button ids change the preference. The second button maps to NOW
            // and the first to NEXT_FULL_WEEK. Any other id, including -1 from clearCheck, reaches
            // only the title reset. A date from the picker is therefore shown only until a preset
            // is chosen again.
            levelPreviewStartDateRadioGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
                run {
                    when (checkedId) {
                        secondRadioButton.id -> this@AtpLevelPreviewFragment.viewModel.setPreferredStart(
                            PreferredProgramStartDate.NOW
                        )
                        firstRadioButton.id -> this@AtpLevelPreviewFragment.viewModel.setPreferredStart(
                            PreferredProgramStartDate.NEXT_FULL_WEEK
                        )
                    }
                    titleText.text = ""
                }
            }
            actionButton.setOnClickListener { showDatePicker(it) }
        }
    }

    private fun observeViewModel() {
        viewModel.startDayOfWeek.observe(viewLifecycleOwner, startDayObserver)
        viewModel.canPickDateLive.observe(viewLifecycleOwner, nextWeekObserver)
        viewModel.firstDayButtonState.observe(viewLifecycleOwner, trainingDayObserver)
        viewModel.secondDayButtonState.observe(viewLifecycleOwner, restDayObserver)
        viewModel.previewButtonState.observe(viewLifecycleOwner, previewButtonObserver)
        viewModel.isSelectionAllowedLive.observe(viewLifecycleOwner, detailsObserver)
    }

    private fun updateLevels(levelCardDataItems: List<LevelCardData>?) {
        binding?.levelSelector?.setCardData(levelCardDataItems!!)
    }

    private fun onPreviewClicked(view: View) {
        // Does nothing if the view is already gone, because the launcher needs a view.
        val currentView = this.view ?: return
        // Passes the current view together with a lambda that starts the support-page intent.
        BrowserLauncher.launchBrowserOrShowError(currentView) { openSupportPage() }
    }

    private fun openSupportPage() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://support.example/en/health-and-training?blredir")
            )
        )
    }

    private fun showDatePicker(view: View?) {
        // Reopens the picker on the date chosen earlier, or on today when the model holds none.
        val startDate = viewModel.selectedStartDate ?: LocalDate.now()

        DatePickerDialogWithLimits(
            context,
            dateSetListener,
            startDate,
            false,
            false
        ).show()
    }

    /**
     * The button is disabled in every state except Enabled.
     */
    private fun updatePreviewButton(buttonState: AtpPreviewButtonState) {
        binding?.run {
            when (buttonState) {
                AtpPreviewButtonState.Disabled -> {
                    saveButton.isEnabled = false
                    saveButton.alpha = 0.3f
                    workoutPreviewSpinner.visibility = View.GONE
                }
                AtpPreviewButtonState.Enabled -> {
                    saveButton.isEnabled = true
                    saveButton.alpha = 1f
                    workoutPreviewSpinner.visibility = View.GONE
                }
                // Alpha is left as set by the previous state, so a button that was enabled stays
                // fully opaque while the spinner runs.
                AtpPreviewButtonState.Refreshing -> {
                    saveButton.isEnabled = false
                    workoutPreviewSpinner.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The start-test layout is hidden in both cases. The radio group and the next-week info
     * replace each other: with canPick true only the radio group shows, and with false only the
     * info shows.
     */
    private fun setStartDateVisibility(canPick: Boolean) {
        binding?.run {
            levelPreviewStartTestLayout.visibility = View.GONE
            if (canPick) {
                programStartsNextWeekInfo.visibility = View.GONE
                levelPreviewStartDateRadioGroup.visibility = View.VISIBLE
            } else {
                levelPreviewStartDateRadioGroup.visibility = View.GONE
                programStartsNextWeekInfo.visibility = View.VISIBLE
            }
        }
    }

    private fun setDetailsVisibility(shouldShow: Boolean) {
        binding?.run {
            alertLayout?.apply {
                // Records whether the alert was visible before this update.
                val currentVisibility = visibility == View.VISIBLE
                visibility = if (shouldShow) View.VISIBLE else View.GONE
                // Scrolls to the alert only on a change from hidden to shown. Emitting true twice
                // scrolls once, and emitting false never scrolls.
                if (shouldShow && !currentVisibility) {
                    scrollView.requestChildFocus(this, this)
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the shared view model.
         */
        fun newInstance(): AtpLevelPreviewFragment {
            return AtpLevelPreviewFragment()
        }
    }
}

// The set-up layout's views under the names this fragment gives them: the start-date choice is the
// selection group, the spinner the progress bar, the two notes the information layouts.
private val BindingBase.levelPreviewStartDateRadioGroup get() = selectionGroup
private val BindingBase.workoutPreviewSpinner get() = progressBar
private val BindingBase.levelPreviewStartTestLayout get() = footerInfoLayout
private val BindingBase.programStartsNextWeekInfo get() = infoLayout
