/*
 * Hosts one performance-test data-update fragment, either running or cycling, chosen by an integer
 * test type that is compared with PerformanceTestType ordinals. On first creation the test values
 * come from the launching intent, and after recreation they come from the saved state.
 * onSaveInstanceState writes the same keys back so the values survive recreation. The chosen
 * fragment receives its values as arguments and this activity as its update listener. When the
 * fragment calls onUpdateDataComplete, the activity returns RESULT_OK and finishes with a
 * fade-out.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.app.Activity
import android.os.Bundle
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType
import fi.velvotro.polarflow.util.AppLog

class PerformanceTestUpdateDataActivity : BaseActivity(), PerformanceTestUpdateListener {

    override fun shouldShowToolBar(): Boolean {
        return false
    }

    override fun allowSyncOnResume(): Boolean {
        return false
    }

    /**
     * These initial values never reach a fragment, because both branches of onCreate reassign
     * every field before any fragment is shown; the fields then seed fragment arguments and are
     * saved again in onSaveInstanceState.
     */
    private var isMaximalTest = false
    private var isSpeedPace = false
    private var isImperial = false
    /**
     * -1 is also the read default, so a missing session id stays -1.
     */
    private var trainingSessionId: Long = -1
    private var ftp = 1
    private var previousFtp = 1
    private var maxHeartRate = 1
    private var mas = 1f
    private var map = 1
    private var vo2Max = 1
    /**
     * This holds an ordinal rather than the enum, so it can travel as an Int. A missing extra
     * yields 0, which reaches the error branch in onCreate unless 0 equals the running or cycling
     * ordinal.
     */
    private var testType = PerformanceTestType.NONE.ordinal

    private fun showCyclingTestFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // The cycling fragment gets only the session id, FTP, previous FTP and VO2max; the
        // running-specific values and flags are not passed.
        val arguments = Bundle().apply {
            putLong("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_SESSION_ID", trainingSessionId)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_FTP", ftp)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_PREVIOUS_FTP", previousFtp)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", vo2Max)
        }
        // The listener is set on the instance rather than passed in the arguments, so a fragment
        // restored after recreation lacks it; onCreate sets it again.
        val fragment = CyclingTestUpdateDataFragment().apply {
            setArguments(arguments)
            setUpdateListener(this@PerformanceTestUpdateDataActivity)
        }

        // Uses add rather than replace; onCreate only calls this when the fragment manager has not
        // restored a fragment into the container.
        fragmentTransaction.add(R.id.fragment_container, fragment)
        fragmentTransaction.commit()
    }

    private fun showRunningTestFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        // The running fragment gets heart rate, MAS, MAP, VO2max and the three flags; the FTP
        // values are cycling-only.
        val arguments = Bundle().apply {
            putLong("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_SESSION_ID", trainingSessionId)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX", maxHeartRate)
            putFloat("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAS", mas)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAP", map)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", vo2Max)
            putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_MAXIMAL_TEST", isMaximalTest)
            putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_IS_SPEED_PACE", isSpeedPace)
            putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_IMPERIAL", isImperial)
        }
        val fragment = RunningTestUpdateDataFragment().apply {
            setArguments(arguments)
            setUpdateListener(this@PerformanceTestUpdateDataActivity)
        }

        fragmentTransaction.add(R.id.fragment_container, fragment)
        fragmentTransaction.commit()
    }

    /**
     * The hosted fragment reaches this through the listener set above.
     */
    override fun onUpdateDataComplete() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Overriding finish makes every exit use the fade-out, including the unknown-test-type branch
     * in onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.perf_test_update_data_activity)

        // A non-null bundle means the activity is being recreated, so the keys written by
        // onSaveInstanceState take priority over the intent. The FTP values fall back to 0 here,
        // while the other numbers fall back to 1.
        if (savedInstanceState != null) {
            trainingSessionId = savedInstanceState.getLong("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_SESSION_ID", -1)
            maxHeartRate = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX", 1)
            mas = savedInstanceState.getFloat("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAS", 1f)
            map = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAP", 1)
            vo2Max = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", 1)
            isMaximalTest = savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_MAXIMAL_TEST", false)
            isSpeedPace = savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_IS_SPEED_PACE", false)
            isImperial = savedInstanceState.getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_IMPERIAL", false)
            testType = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_TYPE", 0)
            ftp = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_FTP", 0)
            previousFtp = savedInstanceState.getInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_PREVIOUS_FTP", 0)
        } else {
            trainingSessionId = intent.getLongExtra("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_SESSION_ID", -1)
            maxHeartRate = intent.getIntExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX", 1)
            // MAS arrives as a Double extra and is narrowed to Float, the type used for saved
            // state and fragment arguments.
            mas = intent.getDoubleExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAS", 1.0).toFloat()
            map = intent.getIntExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAP", 1)
            vo2Max = intent.getIntExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", 1)
            isMaximalTest = intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_MAXIMAL_TEST", false)
            isSpeedPace = intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_IS_SPEED_PACE", false)
            isImperial = intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_IMPERIAL", false)
            testType = intent.getIntExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_TYPE", 0)
            ftp = intent.getIntExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_FTP", 0)
            previousFtp = intent.getIntExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_PREVIOUS_FTP", 0)
        }

        // After recreation the fragment manager has already re-added the fragment. The safe casts
        // reattach the listener only to a fragment of the matching type, and they do nothing when
        // the container is empty.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        (restoredFragment as? RunningTestUpdateDataFragment)?.setUpdateListener(this)
        (restoredFragment as? CyclingTestUpdateDataFragment)?.setUpdateListener(this)
        // Example: if testType equals RUNNING_TEST's ordinal and the container is empty, a running
        // fragment is added; after rotation the container is restored, so nothing is added and no
        // second fragment stacks on top. Any other value logs the error and finishes.
        when (testType) {
            PerformanceTestType.RUNNING_TEST.ordinal -> if (restoredFragment == null) showRunningTestFragment()
            PerformanceTestType.CYCLING_TEST.ordinal -> if (restoredFragment == null) showCyclingTestFragment()
            else -> {
                AppLog.error("TrainingRpeLoadActivity", "Impossible state $testType")
                finish()
            }
        }

        // This enter fade-in pairs with the zero-enter, fade-out exit set in finish.
        overridePendingTransition(R.anim.fade_in, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The keys mirror the reads in onCreate, so a save-and-restore round trip yields the same
        // values. testType is saved as well, so the restored activity takes the same branch.
        super.onSaveInstanceState(outState)

        outState.apply {
            putLong("fi.velvotro.polarflow.activity.main.training.TrainingRpeLoadActivity.TRAINING_SESSION_ID", trainingSessionId)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX", maxHeartRate)
            putFloat("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAS", mas)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAP", map)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX", vo2Max)
            putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_MAXIMAL_TEST", isMaximalTest)
            putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_IS_SPEED_PACE", isSpeedPace)
            putBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_IMPERIAL", isImperial)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_TYPE", testType)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_FTP", ftp)
            putInt("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_PREVIOUS_FTP", previousFtp)
        }
    }
}
