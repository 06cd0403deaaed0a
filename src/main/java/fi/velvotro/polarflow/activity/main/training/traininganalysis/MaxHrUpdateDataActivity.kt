/*
 * Hosts MaxHrUpdateDataFragment, which asks the user to accept the maximum heart rate recorded in
 * a training. The training and previous max HR and two follow-up flags come from the intent on
 * first creation, or from saved state after recreation. onSaveInstanceState writes them back so
 * they survive. The activity adds the fragment once, or re-registers itself as the listener of a
 * fragment the system restored. When the fragment calls invoke, the activity sets RESULT_OK and
 * finishes. finish then opens the RPE load screen or the feedback screen with the incoming extras,
 * before sliding out.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import fi.velvotro.polarflow.R

class MaxHrUpdateDataActivity : MaxHrUpdateDataActivityBase(), ReloadCallback {
    /**
     * -1 means the value was not supplied. The fragment closes the screen when the previous value
     * is -1.
     */
    private var trainingHrMax = -1
    private var previousHrMax = -1

    /**
     * These defaults match the defaults used by both reads in onCreate, so a missing extra behaves
     * like an unset field.
     */
    private var shouldStartRpe = true
    private var shouldStartFeelings = false

    private fun startActivityWithExtras(newIntent: Intent) {
        // Every extra of the incoming intent is copied, so the next screen gets the same training
        // context, including these max HR keys.
        newIntent.putExtras(intent)
        startActivity(newIntent)
    }

    private fun startFeedbackActivity() {
        startActivityWithExtras(Intent(this, TrainingFeedbackActivity::class.java))
    }

    private fun startRpeLoadActivity() {
        startActivityWithExtras(Intent(this, TrainingRpeLoadActivity::class.java))
    }

    private fun showUpdateFragment() {
        // A recreated fragment is a new instance with no listener, so it must be set again. Adding
        // another fragment here would stack a second copy into the same container.
        val restored = supportFragmentManager.findFragmentById(R.id.maxHrUpdateFragmentContainer) as? MaxHrUpdateDataFragment
        if (restored != null) {
            restored.setListener(this)
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        val extras = Bundle().apply {
            putInt(EXTRA_TRAINING_HR_MAX, trainingHrMax)
            putInt(EXTRA_PREVIOUS_HR_MAX, previousHrMax)
        }
        val fragment = MaxHrUpdateDataFragment()
        fragment.arguments = extras
        fragment.setListener(this)
        transaction.add(R.id.maxHrUpdateFragmentContainer, fragment)
        transaction.commit()
    }

    override fun shouldShowToolBar(): Boolean = false

    override fun invoke() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Every close path goes through here, including cancel in the fragment and invoke. RPE takes
     * priority: with both flags true, only the RPE screen opens. With both false, nothing opens.
     */
    override fun finish() {
        when {
            shouldStartRpe -> startRpeLoadActivity()
            shouldStartFeelings -> startFeedbackActivity()
            else -> {}
        }
        // This slide-out pairs with the bottom_in animation applied in onCreate.
        overridePendingTransition(0, R.anim.bottom_out)
        super.finish()
    }

    override fun allowSyncOnResume(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_max_hr_update_data)

        // After recreation, saved state takes priority over the intent so the restored values are
        // used.
        if (savedInstanceState != null) {
            trainingHrMax = savedInstanceState.getInt(EXTRA_TRAINING_HR_MAX, -1)
            previousHrMax = savedInstanceState.getInt(EXTRA_PREVIOUS_HR_MAX, -1)
            shouldStartRpe = savedInstanceState.getBoolean(EXTRA_SHOULD_START_RPE, true)
            shouldStartFeelings = savedInstanceState.getBoolean(EXTRA_SHOULD_START_FEELINGS, false)
        } else {
            trainingHrMax = intent.getIntExtra(EXTRA_TRAINING_HR_MAX, -1)
            previousHrMax = intent.getIntExtra(EXTRA_PREVIOUS_HR_MAX, -1)
            shouldStartRpe = intent.getBooleanExtra(EXTRA_SHOULD_START_RPE, true)
            shouldStartFeelings = intent.getBooleanExtra(EXTRA_SHOULD_START_FEELINGS, false)
        }

        showUpdateFragment()

        overridePendingTransition(R.anim.bottom_in, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_TRAINING_HR_MAX, trainingHrMax)
        outState.putInt(EXTRA_PREVIOUS_HR_MAX, previousHrMax)
        outState.putBoolean(EXTRA_SHOULD_START_RPE, shouldStartRpe)
        outState.putBoolean(EXTRA_SHOULD_START_FEELINGS, shouldStartFeelings)
    }

    companion object {
        /**
         * The two HR key strings must match the fragment's own copies, because the fragment reads
         * its arguments bundle with those strings.
         */
        private const val EXTRA_PREVIOUS_HR_MAX = "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_PREVIOUS_HR_MAX"
        private const val EXTRA_TRAINING_HR_MAX = "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX"
        private const val EXTRA_SHOULD_START_RPE = "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_SHOULD_START_RPE"
        private const val EXTRA_SHOULD_START_FEELINGS = "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_SHOULD_START_FEELINGS"
    }
}
