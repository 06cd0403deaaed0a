package fi.velvotro.polarflow.activity.main.trainingsessiontarget

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.view.dialog.DateTimePickerDialog
import fi.velvotro.polarflow.activity.main.settings.DatePickerDialogWithLimits
import fi.velvotro.polarflow.activity.main.trainingsessiontarget.views.TargetPhasesRecyclerViewFragment
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter
import fi.velvotro.polarflow.models.sports.SportReference
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult.ErrorReason.TARGET_ALREADY_EXISTS
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult.ErrorReason.TARGET_NAME_MISSING
import fi.velvotro.polarflow.models.trainingsessiontarget.CreateTargetResult.ErrorReason.UNKNOWN_REASON
import fi.velvotro.polarflow.util.SingleSportsList
import fi.velvotro.polarflow.view.custom.IconFont
import fi.velvotro.polarflow.util.ResourceUtils
import app.binding.PhasedTrainingSessionTargetBinding
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * Screen for creating a phased training session target. It also serves the favourite-target
 * variant, chosen by the IS_FAVOURITE_ARGUMENT_KEY argument. Sport, start time and create calls go
 * through the activity-scoped view model, so its state is shared with the other fragments of the
 * same activity.
 */
class PhasedTrainingSessionTargetFragment : PhasedTrainingSessionTargetFragmentBase() {
    private lateinit var sportListSelector: SingleSportsList
    private var binding: PhasedTrainingSessionTargetBinding? = null
    private val viewModel: PhasedTrainingSessionTargetViewModel by activityViewModels()
    private val isFavourite: Boolean by lazy {
        arguments?.getBoolean(IS_FAVOURITE_ARGUMENT_KEY, false) ?: false
    }

    lateinit var sportRepository: SportCoroutineAdapter

    // -1 = No pending sport selection or cleared pending sport
    private var pendingSportIndex = -1

    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }
    private val datePickerClickListener = View.OnClickListener { view -> showDatePicker(view) }
    private val timePickerClickListener = View.OnClickListener { view -> showTimePicker(view) }
    private val dateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
        onDateSet(datePicker, year, monthOfYear, dayOfMonth)
    }
    private val timeSetListener = TimePickerDialog.OnTimeSetListener { timePicker, hrs, mins ->
        onTimeSet(timePicker, hrs, mins)
    }
    private val sportClickListener = View.OnClickListener { view -> onSportSelect(view) }
    private val createTargetClickListener = View.OnClickListener { view -> onCreateTargetButtonClick(view) }
    private val sportObserver = Observer<SportReference> { onSportChanged(it) }
    private val dateTimeObserver = Observer<DateTime> { onDateTimeChanged(it) }
    private val sportsListObserver = Observer<ArrayList<*>> { sportsListReady(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showNoSportSelected()
        updateGroupVisibility(isFavourite)
        bindListeners()
        observeViewModel()
        showTargetPhasesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The options menu is enabled so that the toolbar home button reaches
        // onOptionsItemSelected and acts as back.
        setHasOptionsMenu(true)

        return PhasedTrainingSessionTargetBinding.inflate(inflater, container, false).apply {
            binding = this
            viewModel = this@PhasedTrainingSessionTargetFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    /**
     * Dropping the binding once the view is destroyed keeps the fragment from holding on to dead
     * views. Every access therefore uses binding?. and becomes a no-op while no view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            activity?.onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sportListSelector = SingleSportsList(requireContext(), false)
        sportListSelector.loadSportReferences().observe(viewLifecycleOwner, sportsListObserver)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only a successful result for this screen's sport request is handled. Cancelled picks
            // and other request codes leave the current sport unchanged.
            requestCode != SPORT_LIST_SELECTION_REQUEST_CODE || resultCode != Activity.RESULT_OK -> return
            else -> {
                val sportId: IntArray? = data?.getIntArrayExtra("fi.velvotro.polarflow.activity.list.EXTRA_SELECTED_ITEMS")

                sportId?.let {
                    // Only the first selected id is used, since the picker is used for a single
                    // sport.
                    val sportRef = sportListSelector.getSportReference(sportId[0])
                    if (sportRef != null) {
                        viewModel.setSport(sportRef)
                        pendingSportIndex = -1
                    } else {
                        // The sport list may not be loaded yet, so the reference lookup can return
                        // null. The chosen id is then kept in pendingSportIndex, and
                        // sportsListReady applies it once the list arrives.
                        pendingSportIndex = sportId[0]
                    }
                }
            }
        }
    }

    private fun bindListeners() {
        binding?.nameEdit?.onFocusChangeListener = focusChangeListener
        binding?.glyphView?.setOnClickListener(sportClickListener)
        binding?.statusText?.setOnClickListener(datePickerClickListener)
        binding?.secondaryText?.setOnClickListener(timePickerClickListener)
        binding?.actionButton?.setOnClickListener(createTargetClickListener)
    }

    private fun observeViewModel() {
        viewModel.sport.observe(viewLifecycleOwner, sportObserver)
        viewModel.startTime.observe(viewLifecycleOwner, dateTimeObserver)
    }

    /**
     * For favourites the date/time and content groups are hidden, because a favourite has no start
     * time to pick. Nothing is ever made visible again here, so the default visibility comes from
     * the layout.
     */
    private fun updateGroupVisibility(isFavourite: Boolean) {
        if (isFavourite) {
            binding?.secondaryGroup?.visibility = View.GONE
            binding?.contentGroup?.visibility = View.GONE
        }
    }

    /**
     * Each view creation replaces the phase list with a new fragment instance. Any phase state
     * must therefore live in the shared view model, not in that fragment.
     */
    private fun showTargetPhasesFragment() {
        val fragTransaction = parentFragmentManager.beginTransaction()
        // Replace targetPhases with fresh TargetPhasesRecyclerViewFragment
        fragTransaction.replace(R.id.target_phases, TargetPhasesRecyclerViewFragment())
        fragTransaction.commit()
    }

    /**
     * The date goes to statusText and the time to secondaryText, each in the device's locale and
     * 12/24-hour setting.
     */
    private fun onDateTimeChanged(startTime: DateTime) {
        val dateFormat = DateFormat.getLongDateFormat(BaseApplication.r)
        binding?.statusText?.text = dateFormat.format(startTime.toDate())

        val timeFormat = DateFormat.getTimeFormat(BaseApplication.r)
        binding?.secondaryText?.text = timeFormat.format(startTime.toDate())
    }

    /**
     * An invalid sport id is shown as the "choose sport" placeholder, not as a glyph.
     */
    private fun onSportChanged(sportReference: SportReference) {
        when {
            sportReference.isValidSportId() -> showSportSelection(sportReference)
            else -> showNoSportSelected()
        }
    }

    private fun showSportSelection(sportRef: SportReference) {
        binding?.glyphView?.setGlyphTextSize(resources.getDimensionPixelSize(R.dimen.text_h3).toFloat())
        binding?.glyphView?.glyph = IconFont.codeToIconString(sportRef.sportId)
        binding?.glyphView?.background = ContextCompat.getDrawable(BaseApplication.r, R.drawable.sport_glyph_background)
        binding?.primaryText?.text = sportRepository.getTranslation(sportRef.sportId.toLong())
    }

    private fun showNoSportSelected() {
        binding?.glyphView?.setGlyphTextSize(resources.getDimensionPixelSize(R.dimen.glyph_size_m2).toFloat())
        binding?.glyphView?.glyph = getString(R.string.polar_glyph_plus)
        binding?.primaryText?.text = getString(R.string.exercise_dialog_choose_sport_title)
    }

    /**
     * The save button is restored before branching, so every outcome leaves the button usable. On
     * success, a favourite target closes the screen at once. Otherwise the user is asked whether
     * to also add the target as a favourite. Duplicate and missing-name errors keep the screen
     * open and mark the offending fields. An unknown error closes the screen.
     */
    private fun onCreateResult(result: CreateTargetResult) {
        setCreating(false)

        when {
            result is CreateTargetResult.Success -> {
                if (isFavourite) {
                    activity?.finish()
                } else {
                    askUserToAddTargetAsFavourite()
                }
            }

            result is CreateTargetResult.Error -> when (result.cause) {
                TARGET_ALREADY_EXISTS -> {
                    Logger.debug(
                        TAG,
                        "Creating TrainingSessionTarget failed because target already exists on same start time."
                    )
                    showDuplicateTargetError()
                }

                TARGET_NAME_MISSING -> {
                    Logger.debug(
                        TAG,
                        "Creating TrainingSessionTarget failed because target don't have target name."
                    )
                    showMissingNameError()
                }

                UNKNOWN_REASON -> {
                    Logger.warn(
                        TAG,
                        "Creating TrainingSessionTarget failed for unknown reason. Exit activity"
                    )
                    Toast.makeText(context, R.string.error_creating_target, Toast.LENGTH_SHORT).show()
                    activity?.finish()
                }
            }
        }
    }

    private fun showDatePicker(@Suppress("UNUSED_PARAMETER") view: View) {
        // The colours are reset on opening a picker, so an earlier invalid-time marking does not
        // stick once the user starts editing.
        resetDateTimeColors()
        // With no start time set yet, the dialog opens on today's date.
        val currentDate = viewModel.startTime.value?.toLocalDate() ?: LocalDate()
        DatePickerDialogWithLimits(context, dateSetListener, currentDate, false, true).show()
    }

    private fun onDateSet(@Suppress("UNUSED_PARAMETER") datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The view model decides whether the picked date gives a valid start time. On false, only
        // the fields are marked and a toast is shown, and the previous start time stays in place.
        if (!viewModel.setStartDate(LocalDate(year, monthOfYear, dayOfMonth))) {
            showInvalidTimeError()
        }
    }

    private fun onFocusChanged(@Suppress("UNUSED_PARAMETER") view: View, @Suppress("UNUSED_PARAMETER") hasFocus: Boolean) {
        resetNameColors()
    }

    private fun showTimePicker(@Suppress("UNUSED_PARAMETER") view: View) {
        resetDateTimeColors()
        val dateTime = viewModel.startTime.value?.toLocalTime() ?: LocalTime()
        val currentDate = viewModel.startTime.value?.toLocalDate() ?: LocalDate.now()
        DateTimePickerDialog(context, timeSetListener, dateTime, currentDate, android.text.format.DateFormat.is24HourFormat(context)).apply {
            setTitle(getString(R.string.general_time))
        }.show()
    }

    private fun onTimeSet(@Suppress("UNUSED_PARAMETER") timePicker: TimePicker, hrs: Int, mins: Int) {
        // The view model can reject a time, for example one that clashes with its validity rules.
        // The error marks the time fields rather than changing the picker.
        if (!viewModel.setStartTime(hrs, mins)) {
            showInvalidTimeError()
        }
    }

    private fun showDuplicateTargetError() {
        val errorColor = getErrorColor()
        binding?.secondaryText?.setTextColor(errorColor)
        binding?.footerText?.setTextColor(errorColor)

        Toast.makeText(
            context,
            getString(R.string.phased_training_session_target_save_error_duplicate_start_time),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun showInvalidTimeError() {
        val errorColor = getErrorColor()
        binding?.secondaryText?.setTextColor(errorColor)
        binding?.footerText?.setTextColor(errorColor)

        Toast.makeText(
            context,
            getString(R.string.phased_training_session_target_save_error_invalid_start_time),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun showMissingNameError() {
        val errorColor = getErrorColor()
        binding?.hintText?.setTextColor(errorColor)
        binding?.nameEdit?.setHintTextColor(errorColor)

        Toast.makeText(
            context,
            getString(R.string.error_dialog_target_name_cannot_be_empty),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun getErrorColor(): Int = ContextCompat.getColor(BaseApplication.r, R.color.error)

    private fun onSportSelect(@Suppress("UNUSED_PARAMETER") sportListView: View) {
        // The picker opens on the current sport; 0 is passed when none has been chosen yet. Asking
        // it to finish on a configuration change avoids returning a result built from a stale
        // list.
        startActivityForResult(
            sportListSelector.createIntentForSportId(context, viewModel.sport.value?.sportId ?: 0)
                .putExtra("fi.velvotro.polarflow.activity.list.EXTRA_FINISH_IF_CONFIG_CHANGED", true),
            SPORT_LIST_SELECTION_REQUEST_CODE
        )
    }

    private fun sportsListReady(@Suppress("UNUSED_PARAMETER") list: ArrayList<*>) {
        // This runs each time the sport list emits. A pending id left by onActivityResult is
        // applied here. The pending id is cleared only when a reference is found, so a later
        // emission can still resolve it.
        when (pendingSportIndex) {
            -1 -> {
                // No pending sport index. Just wait for sport to be chosen
            }

            else -> {
                // We have id of the sport user has chosen before. Use that.
                val sportRef = sportListSelector.getSportReference(pendingSportIndex)
                sportRef?.apply {
                    viewModel.setSport(this)
                    pendingSportIndex = -1
                }
            }
        }
    }

    private fun onCreateTargetButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setCreating(true)
        resetTextColors()

        // The create call is tied to the view lifecycle. If the view is destroyed first, the
        // coroutine is cancelled and onCreateResult never runs, so the progress state is never
        // reset.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = viewModel.createTarget()
            onCreateResult(result)
        }
    }

    /**
     * While a create is running, the button is emptied and disabled so that it cannot be tapped
     * again. The progress bar is shown in its place.
     */
    private fun setCreating(createInProgress: Boolean) {
        when {
            createInProgress -> {
                binding?.actionButton?.text = null
                binding?.actionButton?.isEnabled = false
                binding?.progressBar?.visibility = View.VISIBLE
            }

            else -> {
                binding?.actionButton?.setText(R.string.button_save)
                binding?.actionButton?.isEnabled = true
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Both answers finish the activity. A "yes" first awaits addTargetToFavourites, and on failure
     * it shows a toast before finishing, so the created target is kept either way.
     */
    private fun askUserToAddTargetAsFavourite() {
        val onYes = DialogInterface.OnClickListener { _, _ ->
            viewLifecycleOwner.lifecycleScope.launch {
                val result = viewModel.addTargetToFavourites()
                if (result != CreateTargetResult.Success) {
                    Toast.makeText(context, getString(R.string.error_creating_target), Toast.LENGTH_SHORT).show()
                }

                activity?.finish()
            }
        }
        val onNo = DialogInterface.OnClickListener { _, _ ->
            activity?.finish()
        }

        (requireActivity() as BaseActivity).makeInputDialog(
            R.string.phased_training_session_target_favourites_add_title,
            null,
            R.string.phased_training_session_target_favourites_add_message,
            onYes,
            R.string.phased_training_session_target_favourites_add_no,
            onNo,
            null
        )
    }

    private fun resetTextColors() {
        resetNameColors()
        resetDateTimeColors()
    }

    private fun resetNameColors() {
        val defaultTextColor = ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.secondaryTextColor)
        val defaultHintColor = ContextCompat.getColor(BaseApplication.r, R.color.colorGrey5)

        binding?.hintText?.setTextColor(defaultTextColor)
        binding?.nameEdit?.setHintTextColor(defaultHintColor)
    }

    private fun resetDateTimeColors() {
        val defaultTextColor = ResourceUtils.resolveThemeAttribute(requireContext(), R.attr.secondaryTextColor)

        binding?.secondaryText?.setTextColor(defaultTextColor)
        binding?.footerText?.setTextColor(defaultTextColor)
    }

    companion object {
        private const val TAG = "PhasedTrainingSessionTargetFragment"
        private const val IS_FAVOURITE_ARGUMENT_KEY = "argument_is_favourite_target"
        private const val SPORT_LIST_SELECTION_REQUEST_CODE = 11

        /**
         * The flag is passed through arguments, so it survives the fragment being recreated. The
         * lazy isFavourite reads it back and defaults to false.
         */
        fun newInstance(isFavorite: Boolean) = PhasedTrainingSessionTargetFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_FAVOURITE_ARGUMENT_KEY, isFavorite)
            }
        }
    }
}
