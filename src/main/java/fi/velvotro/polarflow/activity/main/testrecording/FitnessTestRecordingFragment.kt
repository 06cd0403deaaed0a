/*
 * Shows the recording screen bound to the activity-scoped FitnessTestRecordingViewModel and reacts
 * to its test state. The stop button asks for confirmation before it cancels the test. A finished
 * state opens the results in MainActivity, and a cancelled state returns to MainActivity's start
 * screen. Failed or disconnected states show an error dialog whose OK also returns there. Every
 * navigation starts MainActivity with NEW_TASK and CLEAR_TASK, which clears the existing task.
 */
package fi.velvotro.polarflow.activity.main.testrecording

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.FitnessTestRecordingBinding2
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.MainActivity
import fi.velvotro.polarflow.activity.main.training.tests.TestResultType
import fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarMode
import fi.velvotro.polarflow.db.UserDataRepository
import fi.velvotro.polarflow.service.tests.FitnessTestState
import fi.velvotro.polarflow.service.tests.TestState

class FitnessTestRecordingFragment : Fragment() {

    companion object {
        fun newInstance(): FitnessTestRecordingFragment {
            return FitnessTestRecordingFragment()
        }
    }

    /**
     * Resolves to the instance FitnessTestRecordingActivity stored in its scope before adding this
     * fragment.
     */
    private val viewModel: FitnessTestRecordingViewModel by activityViewModels()
    private var binding: FitnessTestRecordingBinding2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FitnessTestRecordingBinding2.inflate(
            inflater, container, false
        )

        // The view lifecycle owner stops binding updates once this view is destroyed.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding!!.viewModel = viewModel

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListener()
        observeState()
    }

    private fun bindClickListener() {
        binding?.stopButton?.setOnClickListener(clickListener)
    }

    /**
     * Built at construction as a property, so it exists before onViewCreated attaches it.
     */
    private val clickListener = View.OnClickListener { view -> showStopConfirmation(view) }

    private fun observeState() {
        // A newly created view gets the latest state delivered again, so the navigation or dialog
        // for that state runs again.
        viewModel.testState.observe(viewLifecycleOwner, stateObserver)
    }

    private val stateObserver = Observer<FitnessTestState> { state ->
        handleState(state)
    }

    private fun handleState(state: FitnessTestState) {
        // States other than these four leave the screen unchanged.
        when (state.currentTestState) {
            TestState.FINISHED -> openResults(state.testNaturalKey)
            TestState.CANCELLED -> startMainActivity()
            TestState.FAILED -> showErrorDialog(R.string.fitness_test_error_message)
            TestState.DISCONNECTED -> showErrorDialog(R.string.fitness_test_disconnected_message)
            else -> {}
        }
    }

    private fun showErrorDialog(error: Int) {
        (requireActivity() as BaseActivity).makeInputDialog(
            R.string.fitness_test_error_title,
            error,
            android.R.string.ok,
            this::onErrorConfirmed, null, null, null
        )
    }

    /**
     * The dialog and button arguments are ignored. Confirming always returns to MainActivity's
     * start screen.
     */
    private fun onErrorConfirmed(dialog: DialogInterface, which: Int) {
        startMainActivity()
    }

    /**
     * Only the confirm button calls stopTest. The cancel button has no listener, so the test keeps
     * running.
     */
    private fun showStopConfirmation(view: View) {
        (requireActivity() as BaseActivity).makeInputDialog(
            R.string.stop,
            R.string.fitness_test_stop_message,
            R.string.ok_confirm,
            this::stopTest, R.string.cancel, null, null
        )
    }

    /**
     * Only asks the view model to cancel. Leaving the screen is left to handleState once testState
     * reports CANCELLED.
     */
    private fun stopTest(dialog: DialogInterface, which: Int) {
        viewModel.cancelTest()
    }

    private fun openResults(naturalKey: String) {
        val intent = Intent(context?.applicationContext, MainActivity::class.java)
        // MainActivity receives the result type, the test's natural key and a record-mode flag.
        intent.putExtra("test_result_type", TestResultType.FITNESS.value)
        intent.putExtra("test_result_natural_key", naturalKey)
        intent.putExtra("test_result_record_mode", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Switches the training diary to week mode before MainActivity opens.
        UserDataRepository.getInstance().setTrainingDiaryCalendarMode(CalendarMode.WEEK)
        startActivity(intent)
    }

    private fun startMainActivity() {
        val mainActivity = Intent(context?.applicationContext, MainActivity::class.java)
        // This extra asks MainActivity to show its start fragment.
        mainActivity.putExtra("fi.velvotro.polarflow.activity.main.EXTRA_OPEN_START_FRAGMENT", true)
        mainActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainActivity)
    }
}
