/*
 * Screen for adjusting the next training period: it binds a scrolling form to
 * AtpEditNextPeriodViewModel, whose LiveData streams drive the day selector, level cards,
 * supportive-targets checkbox, preview button and error dialogs, while input on those views is
 * passed back into the view model. Saving is allowed only while the preview state is Enabled and a
 * period matches the selected level card. A save stores every period in the KeyValueStore and
 * returns the chosen one to the caller as the activity result.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.binding.ScrollFormBinding2
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpWorkoutPreviewActivity
import fi.velvotro.polarflow.data.atp.utils.AtpModelUtils
import fi.velvotro.polarflow.models.atp.AtpEditLoadingStatus
import fi.velvotro.polarflow.models.atp.AtpPreviewButtonState
import fi.velvotro.polarflow.models.atp.LevelCardData
import fi.velvotro.polarflow.models.atp.PreferredButtonStateChangedData
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import fi.velvotro.polarflow.util.KeyValueStore
import javax.inject.Inject

class AtpEditNextPeriodActivity : EditNextPeriodActivityBase() {

    /**
     * Carries the full period list back to the caller, since only the chosen period travels in the
     * result Intent.
     */
    @Inject
    lateinit var cacheUtils: KeyValueStore

    private lateinit var binding: ScrollFormBinding2

    private val viewModel: AtpEditNextPeriodViewModel by viewModels()
    private val loadingStatusObserver = Observer<AtpEditLoadingStatus> { loadingStatus -> handleLoadingStatus(loadingStatus) }
    private val startDayObserver = Observer<StartDayOfWeek> { startDay -> updateStartDayOfWeek(startDay) }
    private val supportiveTargetsObserver = Observer<Boolean> { isChecked -> setSupportiveTargetsChecked(isChecked) }
    /**
     * firstDayButtonState feeds this "removed" observer and ends in updateTrainingDayButtonState,
     * while secondDayButtonState feeds the "added" observer and ends in updateRestDayButtonState.
     */
    private val preferredDataRemovedObserver = Observer<PreferredButtonStateChangedData> { data -> updatePreferredButtonRemoved(data) }
    private val preferredDataAddedObserver = Observer<PreferredButtonStateChangedData> { data -> updatePreferredButtonAdded(data) }
    private val previewButtonStateObserver = Observer<AtpPreviewButtonState> { buttonState -> updatePreviewButton(buttonState) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScrollFormBinding2.inflate(layoutInflater)
        overridePendingTransition(R.anim.enter, R.anim.stay)
        setContentView(binding.root)
        // The view model is observed before listeners and level cards are wired; LiveData delivers
        // current values once the activity is started.
        observeViewModel()
        setListeners()
        observeLevelCards()
    }

    /**
     * Finishes first, then sets the exit animation so it replaces the default transition of the
     * closing screen.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.stay, R.anim.exit)
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_save_cancel, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save is honoured only in the Enabled state; in Disabled or Refreshing, or when no period
        // matches the selected card, the item falls through to the default handling.
        if (item.itemId == R.id.menu_save_btn && viewModel.previewButtonState.value == AtpPreviewButtonState.Enabled) {
            viewModel.selectedPeriod?.let { period ->
                viewModel.logSaveEvent()
                // The whole list goes into the KeyValueStore under its own key, while only the
                // chosen period goes into the result Intent.
                cacheUtils.put("fi.velvotro.polarflow.activity.main.training.programs.edit.EXTRA_ALL_SAVED_PERIOD", ArrayList(viewModel.periods))
                val resultData = Intent().putExtra("fi.velvotro.polarflow.activity.main.training.programs.edit.EXTRA_CHOSEN_SAVED_PERIOD", period)
                setResult(Activity.RESULT_OK, resultData)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun shouldShowToolBar() = true

    private fun observeViewModel() {
        viewModel.loadingStatus.observe(this, loadingStatusObserver)
        viewModel.startDayOfWeek.observe(this, startDayObserver)
        viewModel.supportiveTrainingChecked.observe(this, supportiveTargetsObserver)
        viewModel.firstDayButtonState.observe(this, preferredDataRemovedObserver)
        viewModel.secondDayButtonState.observe(this, preferredDataAddedObserver)
        viewModel.previewButtonState.observe(this, previewButtonStateObserver)
    }

    private fun setSupportiveTargetsChecked(isChecked: Boolean) {
        binding.enableCheckBox.isChecked = isChecked
    }

    private fun setListeners() {
        // Preview opens only when a period matches the selected level card; otherwise the click
        // does nothing.
        binding.actionButton.setOnClickListener {
            viewModel.selectedPeriod?.let { selectedPeriod ->
                startActivity(Intent(this, AtpWorkoutPreviewActivity::class.java)
                    .putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_WORKOUT_PREVIEW_PERIOD", AtpModelUtils.getWorkoutDataFromPeriod(selectedPeriod)))
            }
        }
        // Also fires when setSupportiveTargetsChecked changes isChecked from the view model, so
        // that value is sent back to the view model too.
        binding.enableCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.supportiveTrainingSessionsOnCheckedChanged(isChecked)
        }
    }

    /**
     * Buttons are rebuilt for the new start day before applyStartParameters replays the last
     * period's preferred days and supportive flag into the view model.
     */
    private fun updateStartDayOfWeek(startDayOfWeek: StartDayOfWeek) {
        binding.trainingDaySelector.setupDayButtons(startDayOfWeek, viewModel)
        viewModel.applyStartParameters()
    }

    private fun updatePreferredButtonAdded(data: PreferredButtonStateChangedData) {
        binding.trainingDaySelector.updateRestDayButtonState(data)
    }

    private fun updatePreferredButtonRemoved(data: PreferredButtonStateChangedData) {
        binding.trainingDaySelector.updateTrainingDayButtonState(data)
    }

    private fun observeLevelCards() {
        // The view model itself is the selector's scroll listener.
        binding.levelSelector.setScrollListener(viewModel)
        viewModel.levelCards.observe(this, Observer { levelCards ->
            updateLevelSelector(levelCards)
        })
    }

    private fun updateLevelSelector(levelCards: List<LevelCardData>) {
        binding.levelSelector.setCardData(levelCards)
    }

    /**
     * Refreshing disables the button and shows the progress bar but keeps the previous alpha, so
     * after Enabled it stays at 1f while disabled.
     */
    private fun updatePreviewButton(buttonState: AtpPreviewButtonState) {
        when (buttonState) {
            AtpPreviewButtonState.Enabled -> {
                binding.actionButton.isEnabled = true
                binding.actionButton.alpha = 1f
                binding.progressBar.visibility = View.GONE
            }

            AtpPreviewButtonState.Disabled -> {
                binding.actionButton.isEnabled = false
                binding.actionButton.alpha = 0.3f
                binding.progressBar.visibility = View.GONE
            }

            AtpPreviewButtonState.Refreshing -> {
                binding.actionButton.isEnabled = false
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Error shows a title and message, Offline shows a title only, and any other status is ignored
     * here.
     */
    private fun handleLoadingStatus(loadingStatus: AtpEditLoadingStatus) {
        if (loadingStatus == AtpEditLoadingStatus.Error) {
            showErrorDialog(R.string.atp_could_not_load_title, R.string.atp_could_not_load_error)
        } else if (loadingStatus == AtpEditLoadingStatus.Offline) {
            showErrorDialog(R.string.offline_error_atp_program_identifier, null)
        }
    }

    /**
     * The dialog's OK button finishes the activity.
     */
    private fun showErrorDialog(titleResId: Int, messageResId: Int?) {
        makeInputDialog(titleResId, messageResId, android.R.string.ok, { _: DialogInterface, _: Int ->
            finish()
        }, null, null, null)
    }
}
