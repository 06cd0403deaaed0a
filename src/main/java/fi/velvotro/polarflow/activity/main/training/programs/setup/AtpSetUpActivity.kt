/*
 * Runs a multi-step training-program set-up screen. It observes LiveData from AtpSetUpViewModel
 * and swaps fragments inside one content container. The loading status decides whether to show a
 * profile, a questionnaire, a level preview or an error dialog, or to launch a workout preview
 * activity. The start-button state, the progress pair and the loading flag drive the action
 * button, a counter and a sliding card. The binding is inflated in onCreate before observers are
 * registered, because every handler reads it.
 */
package fi.velvotro.polarflow.activity.main.training.programs.setup

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.binding.ValueCardBinding
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.models.atp.AtpSetUpLoadingStatus
import fi.velvotro.polarflow.models.atp.AtpStartButtonState
import fi.velvotro.polarflow.models.atp.AtpStartButtonValue
import fi.velvotro.polarflow.models.atp.QuestionType
import fi.velvotro.polarflow.view.ValueUnitView

class AtpSetUpActivity : SetUpActivityBase() {

    private lateinit var binding: ValueCardBinding

    /**
     * The viewModels delegate creates the view model on first access and scopes it to this
     * activity, so it survives configuration changes.
     */
    private val viewModelLazy by viewModels<AtpSetUpViewModel>()

    override fun shouldShowToolBar() = true

    private val loadingStatusObserver =
        Observer<AtpSetUpLoadingStatus> { status -> applyLoadingStatus(status) }

    /**
     * Loading shows the content layout, ProgramStarting shows it together with the divider, and
     * ProgramStarted only finishes. Every other status hides the content layout before acting.
     */
    private fun applyLoadingStatus(status: AtpSetUpLoadingStatus) {
        when (status) {
            AtpSetUpLoadingStatus.Loading -> binding.contentLayout.visibility = View.VISIBLE

            AtpSetUpLoadingStatus.SuggestedProgramsLoaded -> {
                binding.contentLayout.visibility = View.GONE
                showLevelPreview()
            }

            is AtpSetUpLoadingStatus.WorkoutPreviewPeriodLoaded -> {
                binding.contentLayout.visibility = View.GONE
                // The preview period travels as an extra under this key. This activity stays open
                // underneath, so later statuses still reach it.
                Intent(this, AtpWorkoutPreviewActivity::class.java).also {
                    it.putExtra(
                        "fi.velvotro.polarflow.activity.main.training.programs.EXTRA_WORKOUT_PREVIEW_PERIOD",
                        status.workoutData
                    )
                }.apply {
                    startActivity(this)
                }
            }

            AtpSetUpLoadingStatus.Error -> {
                binding.contentLayout.visibility = View.GONE
                // The dialog's only button finishes the activity, so an error ends the set-up
                // flow.
                showInputDialog(
                    R.string.atp_something_went_wrong,
                    R.string.atp_server_connection_error
                )
            }

            AtpSetUpLoadingStatus.Offline -> {
                binding.contentLayout.visibility = View.GONE
                showInputDialog(R.string.atp_plan_for_training_offline_title, null)
            }

            AtpSetUpLoadingStatus.PrefilledProfileAvailable -> {
                binding.contentLayout.visibility = View.GONE
                showProfile()
            }

            AtpSetUpLoadingStatus.PrefilledProfileUnavailable -> {
                binding.contentLayout.visibility = View.GONE
                // The question type is observed only once it is known that no prefilled profile
                // exists. LiveData ignores a repeated observe call with the same observer and
                // owner, so a second arrival of this status adds no duplicate.
                viewModel.questionTypeLive.observe(this, questionTypeObserver)
            }

            AtpSetUpLoadingStatus.ProgramStarting -> {
                binding.divider.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
            }
            // Finishing here relies on a separate status, so ProgramStarting can keep the screen
            // visible while the start is in progress.
            AtpSetUpLoadingStatus.ProgramStarted -> finish()
        }
    }

    private val questionTypeObserver =
        Observer<QuestionType> { questionType -> showQuestionnaire(questionType) }

    private val visibilityObserver =
        Observer<Boolean> { visible ->
            setBottomBarVisible(visible)
        }

    private val pairObserver =
        Observer<Pair<Int, Int>> { progressData -> showValueUnit(progressData) }

    private val buttonStateObserver =
        Observer<AtpStartButtonState> { buttonState -> applyStartButtonState(buttonState) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ValueCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupClickListeners()
        observeViewModel()
    }

    private fun setupClickListeners() {
        // isActivated is true only after an Enabled button state. In that case the tap advances
        // the questionnaire, and in the Disabled or Refreshing states it asks the view model to
        // check the notification instead.
        binding.actionButton.setOnClickListener {
            if (it.isActivated) {
                viewModel.goToNextQuestion()
            } else {
                viewModel.checkParqNotification()
            }
        }

        // Tapping the card hides it with the same slide used when the loading flag turns false.
        binding.cardView.setOnClickListener {
            setBottomBarVisible(false)
        }
    }

    private fun observeViewModel() {
        // All four streams use the activity as lifecycle owner, so updates are delivered only
        // while it is at least started.
        viewModel.loadingStatusLive.observe(this, loadingStatusObserver)
        viewModel.startButtonLive.observe(this, buttonStateObserver)
        viewModel.progressLive.observe(this, pairObserver)
        viewModel.isLoadingLive.observe(this, visibilityObserver)
    }

    private fun showInputDialog(title: Int, message: Int?) {
        // Passes OK as the button label and a listener that finishes the activity; the remaining
        // arguments are null.
        makeInputDialog(title, message, android.R.string.ok,
            DialogInterface.OnClickListener { _, _ ->
                finish()
            }, null, null, null)
    }

    private val viewModel get() = viewModelLazy

    private fun setBottomBarVisible(visible: Boolean) {
        // The slide runs for 700 ms and targets only the card, so other views change without
        // animation.
        val transition = Slide(Gravity.TOP).apply {
            duration = 700
            addTarget(binding.cardView)
        }
        // beginDelayedTransition must run before the visibility change so that the change is
        // captured and animated.
        TransitionManager.beginDelayedTransition(binding.root, transition)
        binding.cardView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showProfile() {
        val profileFragment = AtpProfileFragment.create()
        // The fragment is tagged with its class name so that showLevelPreview can find it and
        // remove it.
        supportFragmentManager.beginTransaction()
            .add(R.id.atp_set_up_content_container, profileFragment, profileFragment.javaClass.name)
            .addToBackStack(null)
            .commit()
    }

    private fun showLevelPreview() {
        binding.actionButton.text = getString(R.string.atp_set_up_start_button)
        val fragment = AtpLevelPreviewFragment.newInstance()
        val questionnaireFragment =
            supportFragmentManager.findFragmentByTag(AtpQuestionnaireFragment::class.java.name)
        val profileFragment =
            supportFragmentManager.findFragmentByTag(AtpProfileFragment::class.java.name)
        // The old fragments are removed and the preview is added in one transaction with one
        // back-stack entry. A single back press therefore restores whichever fragments were
        // removed.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.animation_fragment_slide_forward_enter,
                R.anim.animation_fragment_slide_forward_exit,
                R.anim.animation_fragment_slide_backward_enter,
                R.anim.animation_fragment_slide_backward_exit
            ).also {
                if (questionnaireFragment != null) it.remove(questionnaireFragment)
                if (profileFragment != null) it.remove(profileFragment)
            }
            .add(R.id.atp_set_up_content_container, fragment, fragment.javaClass.name)
            .addToBackStack(null)
            .commit()
    }

    private fun applyStartButtonState(buttonState: AtpStartButtonState) {
        val button = binding.actionButton
        val progressBar = binding.progressBar

        when (buttonState) {
            // Refreshing clears the label and shows the spinner but leaves alpha unchanged, so it
            // keeps whatever dimming the previous state set.
            AtpStartButtonState.Refreshing -> {
                button.isActivated = false
                button.text = null
                progressBar.visibility = View.VISIBLE
            }
            is AtpStartButtonState.Enabled -> {
                // A NEXT value gives the next label, and any other value falls back to the start
                // label.
                val textRes = if (buttonState.buttonValue == AtpStartButtonValue.NEXT) {
                    R.string.atp_next_button
                } else {
                    R.string.atp_set_up_start_button
                }
                button.isActivated = true
                button.alpha = 1.0f
                button.setText(textRes)
                progressBar.visibility = View.GONE
            }
            is AtpStartButtonState.Disabled -> {
                val textRes = if (buttonState.buttonValue == AtpStartButtonValue.NEXT) {
                    R.string.atp_next_button
                } else {
                    R.string.atp_set_up_start_button
                }
                button.isActivated = false
                // A disabled button is dimmed to 0.3 alpha but keeps its label, so the next step
                // stays visible.
                button.alpha = 0.3f
                button.setText(textRes)
                progressBar.visibility = View.GONE
            }
        }
    }

    private fun showValueUnit(progressData: Pair<Int, Int>) {
        binding.valueUnit.apply {
            // For example, Pair(3, 10) shows the value "3" with the unit "/10".
            setContent(ValueUnitView.ContentItem(progressData.first.toInt().toString(), "/${progressData.second}"))
            visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Back presses are ignored while the program is starting, so the user cannot leave or
        // rewind mid-start.
        if (viewModel.loadingStatusLive.value != AtpSetUpLoadingStatus.ProgramStarting) {
            binding.actionButton.text = getString(R.string.atp_next_button)

            // Each question or preview step adds one back-stack entry. With a count of 3, the top
            // entry is popped and the view model steps back one question. With a count of 0 or 1,
            // everything is cleared and the default back behaviour runs.
            if (supportFragmentManager.backStackEntryCount > 1) {
                viewModel.goToPreviousQuestion()
                supportFragmentManager.popBackStack()
            } else {
                // The inclusive pop clears all entries immediately so the default handler does not
                // just pop a fragment again.
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                super.onBackPressed()
            }
        }
    }

    private fun showQuestionnaire(questionType: QuestionType) {
        val fragment = AtpQuestionnaireFragment.createFragment()
        val oldFragment =
            supportFragmentManager.findFragmentByTag(fragment.javaClass.name)

        val args = Bundle()
        // The question type is passed as its enum ordinal, so the receiving side must map it back
        // using the same enum order.
        args.putInt(
            "atp_questionnaire_question_type",
            questionType.ordinal
        )
        fragment.arguments = args

        // The first question has no old fragment, so it appears without custom animations. Later
        // questions slide in while the previous one is removed in the same back-stack entry.
        supportFragmentManager.beginTransaction().also { fragmentTransaction ->
            if (oldFragment != null) {
                fragmentTransaction.setCustomAnimations(
                    R.anim.animation_fragment_slide_forward_enter,
                    R.anim.animation_fragment_slide_forward_exit,
                    R.anim.animation_fragment_slide_backward_enter,
                    R.anim.animation_fragment_slide_backward_exit
                )
                fragmentTransaction.remove(oldFragment)
            }
            fragmentTransaction.add(R.id.atp_set_up_content_container, fragment, AtpQuestionnaireFragment::class.java.name)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
        }
    }
}
