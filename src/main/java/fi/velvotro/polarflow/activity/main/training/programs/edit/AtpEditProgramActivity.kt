/*
 * Hosts the screen for editing an active training program: its view model supplies the loading
 * state, start day, day-button states, preview-button state and subscription plan, and the
 * observers here copy each into the inflated form. Clicks and checkbox changes go back to the view
 * model through companion helpers that take the activity explicitly. The menu button starts
 * confirmEdits, and a Success status then closes the screen. While a status of Loading is set,
 * both back and confirm are ignored. Subscribing from the store sets syncPending, and onResume
 * asks the view model to sync.
 */
package fi.velvotro.polarflow.activity.main.training.programs.edit

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.binding.AlertFormBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.programs.setup.AtpWorkoutPreviewActivity
import fi.velvotro.polarflow.core.utils.AppStoreLauncher
import fi.velvotro.polarflow.core.utils.TermsUrlProvider
import fi.velvotro.polarflow.models.atp.AtpEditLoadingStatus
import fi.velvotro.polarflow.models.atp.AtpPreviewButtonState
import fi.velvotro.polarflow.models.atp.PreferredButtonStateChangedData
import fi.velvotro.polarflow.models.userentitlement.Store
import fi.velvotro.polarflow.models.userentitlement.SubscriptionPlan
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek
import javax.inject.Inject
import kotlinx.coroutines.launch

class AtpEditProgramActivity : EditProgramActivityBase() {

    private val viewModel: AtpEditProgramViewModel by viewModels<AtpEditProgramViewModel>()

    private lateinit var binding: AlertFormBinding

    @Inject lateinit var webUtils: TermsUrlProvider

    /**
     * Opens the page in a Custom Tab, not a WebView inside this app; the URL string is handed over
     * unchanged.
     */
    private fun openUrl(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }

    /**
     * Shows a dialog with a single OK button and no click listeners. A null message id gives a
     * title-only dialog, as in the Offline case.
     */
    private fun showDialog(alertTitleStringId: Int, alertMessageStringId: Int?) {
        makeInputDialog(
            alertTitleStringId,
            alertMessageStringId,
            android.R.string.ok,
            null,
            null,
            null,
            null
        )
    }

    /**
     * OK calls stopProgram on the view model through onResetConfirmed. Cancel has no listener, so
     * it only dismisses the dialog.
     */
    private fun showResetDialog() {
        val listener = DialogInterface.OnClickListener { dialogInterface, position ->
            onResetConfirmed(this, dialogInterface, position)
        }
        makeInputDialog(
            R.string.atp_questioner_reset_dialog_title,
            R.string.atp_questioner_reset_dialog_subtitle,
            R.string.action_ok,
            listener,
            R.string.button_cancel,
            null,
            null
        )
    }

    /**
     * The observer fields are property initializers, so they exist when this runs from onCreate
     * even though they are declared lower in the class. The firstDay state goes to the
     * training-day buttons and the secondDay state goes to the rest-day buttons.
     */
    private fun observeViewModel() {
        viewModel.loadingStatus.observe(this, loadingStatusObserver)
        viewModel.startDayOfWeek.observe(this, startDayObserver)
        viewModel.supportiveTrainingChecked.observe(this, checkedObserver)
        viewModel.firstDayButtonState.observe(this, preferredButtonObserver)
        viewModel.secondDayButtonState.observe(this, preferredButtonChangeObserver)
        viewModel.previewButtonState.observe(this, previewButtonObserver)

        // The collection runs in lifecycleScope until the activity is destroyed. Null plans are
        // skipped, so the subscription panel keeps whatever it last showed.
        lifecycleScope.launch {
            viewModel.subscriptionPlanFlow.collect { plan ->
                plan?.let { showSubscriptionInfo(it) }
            }
        }
    }

    private fun bindClickListeners() {
        binding.secondaryButton.setOnClickListener { view -> onResetClicked(this, view) }
        binding.primaryButton.setOnClickListener { view -> openWorkoutPreview(this, view) }
        binding.optionCheck.setOnCheckedChangeListener { checkBox, checked -> onFilterWeeksChanged(this, checkBox, checked) }
        binding.confirmButton.setOnClickListener { view -> openPolarWebsite(this, view) }
        binding.cancelButton.setOnClickListener { view -> openSupportPage(this, view) }
    }

    /**
     * The view model decides whether a sync is needed, for example after subscribeOnStore set
     * syncPending before sending the user to the store.
     */
    override fun onResume() {
        super.onResume()
        viewModel.syncSubscriptionsIfNeeded()
    }

    /**
     * Back is swallowed while loading, and super is never called. Otherwise the screen finishes
     * with the close animation that matches the enter animation set in onCreate.
     */
    override fun onBackPressed() {
        if (viewModel.loadingStatus.value != AtpEditLoadingStatus.Loading) {
            this.finish()
            overridePendingTransition(R.anim.activity_close_up_down_anim, R.anim.activity_left_out_anim)
        }
    }

    override fun shouldShowToolBar(): Boolean = true

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The binding must exist before observeViewModel, because observers can fire right away
        // with values the view model already holds.
        binding = AlertFormBinding.inflate(layoutInflater)

        overridePendingTransition(R.anim.activity_right_in_anim, R.anim.activity_close_up_down_anim)
        setContentView(binding.getRoot())
        observeViewModel()
        bindClickListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_text_button, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Confirming needs both an Enabled preview button and no load in progress. Any other case
        // falls through to super and returns its result.
        if (menuItem.itemId == R.id.menu_item_button) {
            if (viewModel.previewButtonState.value == AtpPreviewButtonState.Enabled &&
                viewModel.loadingStatus.value != AtpEditLoadingStatus.Loading
            ) {
                viewModel.confirmEdits()
                return true
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    companion object {

        /**
         * The companion helpers reach the private viewModel because they are in the class scope.
         * The unused view and dialog parameters only match the listener signatures.
         */
        private fun onResetClicked(activity: AtpEditProgramActivity, view: View) {
            activity.showResetDialog()
        }

        private fun onResetConfirmed(activity: AtpEditProgramActivity, dialogInterface: DialogInterface?, position: Int) {
            activity.viewModel.stopProgram()
        }

        private fun onFilterWeeksChanged(activity: AtpEditProgramActivity, checkBox: CompoundButton, checked: Boolean) {
            activity.viewModel.supportiveTrainingSessionsOnCheckedChanged(checked)
        }

        /**
         * Does nothing when workoutData is null. The filter-weeks extra is always true here,
         * whatever the checkbox state.
         */
        private fun openWorkoutPreview(activity: AtpEditProgramActivity, view: View) {
            val data = activity.viewModel.workoutData
            data?.let { workoutData ->
                Intent(activity, AtpWorkoutPreviewActivity::class.java).apply {
                    this.putExtra(
                        "fi.velvotro.polarflow.activity.main.training.programs.EXTRA_WORKOUT_PREVIEW_PERIOD",
                        workoutData
                    )
                    this.putExtra("fi.velvotro.polarflow.activity.main.training.programs.EXTRA_WORKOUT_PREVIEW_FILTER_WEEKS", true)
                    activity.startActivity(this)
                }
            }
        }

        private fun openPolarWebsite(activity: AtpEditProgramActivity, view: View) {
            activity.openUrl(activity.webUtils.getTermsOfUseUrl())
        }

        private fun openSupportPage(activity: AtpEditProgramActivity, view: View) {
            activity.openUrl("https://support.vendor.example/en/fitness-program?blredir&utm_source=App_InApp_Link&utm_medium=in-app")
        }

        /**
         * syncPending is set before the store opens, so the onResume after the user returns can
         * sync the new subscription.
         */
        private fun subscribeOnStore(
            activity: AtpEditProgramActivity,
            plan: SubscriptionPlan,
            view: View
        ) {
            activity.viewModel.syncPending = true
            AppStoreLauncher.openSubscription(plan.subscriptionPlanStoreInformation.productId, activity)
        }

        /**
         * The title is the app name, and the message says the subscription is not available.
         */
        private fun showStoreUnavailableDialog(activity: AtpEditProgramActivity, view: View) {
            activity.makeInputDialog(
                R.string.app_name,
                R.string.subscription_not_available_title,
                R.string.action_ok,
                null,
                null,
                null,
                null
            )
        }
    }

    /**
     * Each start day rebuilds the day buttons against the view model first. Only after that does
     * it ask the view model to apply its start parameters.
     */
    private val startDayObserver = Observer<StartDayOfWeek> { startDayOfWeek ->
        binding.daySelector.setupDayButtons(startDayOfWeek, viewModel)
        viewModel.applyStartParameters()
    }

    private val checkedObserver = Observer<Boolean> { checked ->
        binding.optionCheck.isChecked = checked
    }

    /**
     * contentLayout is shown only during Loading and hidden for every result.
     */
    private val loadingStatusObserver = Observer<AtpEditLoadingStatus> { loadingStatus ->
        when (loadingStatus) {
            AtpEditLoadingStatus.Loading -> { binding.contentLayout.setVisibility(View.VISIBLE) }
            AtpEditLoadingStatus.Success -> {
                binding.contentLayout.setVisibility(View.GONE)
                // Status is no longer Loading at this point, so onBackPressed finishes the screen
                // with its exit animation.
                onBackPressed()
            }
            AtpEditLoadingStatus.Offline -> {
                binding.contentLayout.setVisibility(View.GONE)
                showDialog(R.string.error_no_connectivity, null as Int?)
            }
            AtpEditLoadingStatus.Error -> {
                binding.contentLayout.setVisibility(View.GONE)
                showDialog(R.string.app_general_error_title, R.string.app_general_error_message)
            }
        }
    }

    /**
     * Refreshing disables the button but keeps its alpha, so it looks the same as before while the
     * progress bar runs. Disabled dims it to 0.3 alpha.
     */
    private val previewButtonObserver = Observer<AtpPreviewButtonState> { buttonState ->
        binding.let { binding ->
            when (buttonState) {
                AtpPreviewButtonState.Refreshing -> {
                    binding.primaryButton.setEnabled(false)
                    binding.syncProgressBar.setVisibility(View.VISIBLE)
                }
                AtpPreviewButtonState.Enabled -> {
                    binding.primaryButton.setEnabled(true)
                    binding.primaryButton.setAlpha(1.0f)
                    binding.syncProgressBar.setVisibility(View.GONE)
                }
                AtpPreviewButtonState.Disabled -> {
                    binding.primaryButton.setEnabled(false)
                    binding.primaryButton.setAlpha(0.3f)
                    binding.syncProgressBar.setVisibility(View.GONE)
                }
            }
        }
    }

    private val preferredButtonObserver = Observer<PreferredButtonStateChangedData> { data ->
        binding.daySelector.updateTrainingDayButtonState(data)
    }

    private val preferredButtonChangeObserver = Observer<PreferredButtonStateChangedData> { data ->
        binding.daySelector.updateRestDayButtonState(data)
    }

    /**
     * Runs again for each non-null plan emitted. Every call replaces the action button listener,
     * so a click always uses the latest plan.
     */
    private fun showSubscriptionInfo(plan: SubscriptionPlan) {
        binding.subscriptionPanel.setSubscriptionInformation(plan)
        // Only the Google Play store gets the subscribe action. Any other store shows the no-store
        // text, and its button opens an unavailable dialog.
        if (plan.subscriptionPlanStoreInformation.store == Store.GOOGLE_PLAY_STORE) {
            binding.footerPanel.setInfoText(getString(R.string.subscription_screen_second_paragraph))
            binding.actionButton.setOnClickListener { view -> subscribeOnStore(this, plan, view) }
        } else {
            binding.footerPanel.setInfoText(getString(R.string.subscription_screen_second_paragraph_no_store))
            binding.actionButton.setOnClickListener { view -> showStoreUnavailableDialog(this, view) }
        }
    }
}
