/*
 * Hosts one of four data-update forms for a performance test as a fragment in R.id.container, and
 * closes with RESULT_OK when that form calls back through the RefreshCallback invoke(). onCreate
 * fills the fields from the launching Intent on first start, or from the saved Bundle after
 * recreation, and onSaveInstanceState writes every field back under the same keys. The test type
 * then picks a show method, which copies part of the fields into the form's arguments and
 * registers this activity as the form's listener. A form that the fragment manager has already
 * restored is reused, not added again. finish() is overridden so that every exit path plays the
 * slide-down animation.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.app.Activity
import android.os.Bundle

import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.ActivityInjector
import fi.velvotro.polarflow.activity.BaseActivity
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingRpeLoadActivity
import fi.velvotro.polarflow.activity.main.training.tests.Vo2MaxUpdateFragment
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType

class TestUpdateDataActivity : BaseActivity(), RefreshCallback {

    /**
     * Nullable, and handed only to the VO2 max form; the other forms receive trainingSessionKey.
     */
    private var testNaturalKey: String? = null
    private var trainingSessionKey = ""
    /**
     * These initialisers are always overwritten in onCreate. The read defaults there differ:
     * hrMax, mas and map fall back to 1, but vo2Max, ftp and previousFtp fall back to 0.
     */
    private var hrMax = 1
    private var mas = 1f
    private var map = 1
    private var vo2Max = 1
    private var isMaximalTest: Boolean = false
    private var isSpeedPace = false
    private var isImperial = false
    /**
     * Holds an enum ordinal. onCreate compares it with TestType ordinals to choose the form.
     */
    private var testType = PerformanceTestType.NONE.ordinal
    private var ftp = 1
    private var previousFtp = 1
    private var hrAvg = 0
    private var speedAvg = 0.0
    private var distance = 0L

    // No members of its own: only BaseActivity's are injected.
    override fun inject() = (generatedComponent() as ActivityInjector).injectMembers(this)

    override fun shouldShowToolBar() = false

    override fun allowSyncOnResume() = false

    companion object {
        /**
         * The same keys serve as Intent extras, saved-state entries and fragment arguments. A
         * value written under one key is read back under that key on each of those paths. The
         * session key uses TrainingRpeLoadActivity's constant.
         */
        private const val EXTRA_TEST_NATURAL_KEY =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_NATURAL_KEY"
        private const val EXTRA_TRAINING_HR_MAX =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_MAX"
        private const val EXTRA_TRAINING_HR_AVG =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_HR_AVG"
        private const val EXTRA_TRAINING_SPEED_AVG =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_SPEED_AVG"
        private const val EXTRA_TRAINING_FTP =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_FTP"
        private const val EXTRA_TRAINING_PREVIOUS_FTP =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_PREVIOUS_FTP"
        private const val EXTRA_TRAINING_MAS =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAS"
        private const val EXTRA_TRAINING_MAP =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_MAP"
        private const val EXTRA_TRAINING_VO2MAX =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_VO2MAX"
        private const val EXTRA_IS_MAXIMAL_TEST =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_MAXIMAL_TEST"
        private const val EXTRA_TRAINING_IS_SPEED_PACE =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_IS_SPEED_PACE"
        private const val EXTRA_IS_IMPERIAL =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_IMPERIAL"
        private const val EXTRA_TRAINING_DISTANCE =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TRAINING_DISTANCE"
        private const val EXTRA_TEST_TYPE =
                "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_TEST_TYPE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_update_data_activity)

        // A non-null Bundle means the activity is being recreated. The saved values then take
        // precedence over the original Intent, so the fields survive rotation or process death.
        if (savedInstanceState != null) {
            testNaturalKey = savedInstanceState.getString(EXTRA_TEST_NATURAL_KEY, null)
            trainingSessionKey = savedInstanceState.getString(
                    TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY,
                    ""
            )
            hrMax = savedInstanceState.getInt(EXTRA_TRAINING_HR_MAX, 1)
            mas = savedInstanceState.getFloat(EXTRA_TRAINING_MAS, 1f)
            map = savedInstanceState.getInt(EXTRA_TRAINING_MAP, 1)
            vo2Max = savedInstanceState.getInt(EXTRA_TRAINING_VO2MAX, 0)
            isMaximalTest = savedInstanceState.getBoolean(EXTRA_IS_MAXIMAL_TEST, false)
            isSpeedPace = savedInstanceState.getBoolean(EXTRA_TRAINING_IS_SPEED_PACE, false)
            isImperial = savedInstanceState.getBoolean(EXTRA_IS_IMPERIAL, false)
            testType = savedInstanceState.getInt(EXTRA_TEST_TYPE, 0)
            ftp = savedInstanceState.getInt(EXTRA_TRAINING_FTP, 0)
            previousFtp = savedInstanceState.getInt(EXTRA_TRAINING_PREVIOUS_FTP, 0)
            hrAvg = savedInstanceState.getInt(EXTRA_TRAINING_HR_AVG, 0)
            speedAvg = savedInstanceState.getDouble(EXTRA_TRAINING_SPEED_AVG, 0.0)
            distance = savedInstanceState.getLong(EXTRA_TRAINING_DISTANCE, 0)
        } else {
            testNaturalKey = intent.getStringExtra(EXTRA_TEST_NATURAL_KEY)
            // A missing session key becomes an empty string, so the field stays non-null.
            trainingSessionKey = intent.getStringExtra(TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY)
                    ?: ""
            hrMax = intent.getIntExtra(EXTRA_TRAINING_HR_MAX, 1)
            // The caller supplies MAS as a double extra. It is narrowed to float, the type in
            // which it is saved and passed to the running form.
            mas = intent.getDoubleExtra(EXTRA_TRAINING_MAS, 1.0).toFloat()
            map = intent.getIntExtra(EXTRA_TRAINING_MAP, 1)
            vo2Max = intent.getIntExtra(EXTRA_TRAINING_VO2MAX, 0)
            isMaximalTest = intent.getBooleanExtra(EXTRA_IS_MAXIMAL_TEST, false)
            isSpeedPace = intent.getBooleanExtra(EXTRA_TRAINING_IS_SPEED_PACE, false)
            isImperial = intent.getBooleanExtra(EXTRA_IS_IMPERIAL, false)
            testType = intent.getIntExtra(EXTRA_TEST_TYPE, 0)
            ftp = intent.getIntExtra(EXTRA_TRAINING_FTP, 0)
            previousFtp = intent.getIntExtra(EXTRA_TRAINING_PREVIOUS_FTP, 0)
            hrAvg = intent.getIntExtra(EXTRA_TRAINING_HR_AVG, 0)
            speedAvg = intent.getDoubleExtra(EXTRA_TRAINING_SPEED_AVG, 0.0)
            distance = intent.getLongExtra(EXTRA_TRAINING_DISTANCE, 0)
        }

        // After recreation the form restored by the fragment manager is kept and only its listener
        // is set again.
        val restoredForm = supportFragmentManager.findFragmentById(R.id.container)
        // The restored-fragment checks come before the testType checks. Without that order, every
        // recreation would add a second form on top of the restored one.
        when {
            restoredForm is Vo2MaxUpdateFragment -> restoredForm.setListener(this)
            restoredForm is CyclingTestUpdateDataFragment -> restoredForm.setListener(this)
            restoredForm is RunningTestUpdateDataFragment -> restoredForm.setListener(this)
            restoredForm is WalkingTestUpdateDataFragment -> restoredForm.setListener(this)
            // When the extra is missing, testType is 0 and is matched against the ordinals like
            // any other value.
            testType == TestType.RUNNING_TEST.ordinal -> {
                showRunningTest()
            }
            testType == TestType.CYCLING_TEST.ordinal -> {
                showCyclingTest()
            }
            testType == TestType.FITNESS_TEST.ordinal -> {
                showVo2MaxTest()
            }
            testType == TestType.WALKING_TEST.ordinal -> {
                showWalkingTest()
            }
            else -> {
                // Impossible, fail
                Logger.error("TrainingRpeLoadActivity", "Impossible state $testType")
                // This goes through the overridden finish(), so the slide-down exit is requested.
                // The slide-up call below still runs afterwards.
                finish()
            }
        }
        // The form slides up as this activity enters, and the previous screen gets no exit
        // animation.
        overridePendingTransition(
                R.anim.modal_slide_up_enter,
                0
        )
    }

    /**
     * Saves all fields, including those no form receives, so the restore branch in onCreate
     * rebuilds the full state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(EXTRA_TEST_NATURAL_KEY, testNaturalKey)
        outState.putString(TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY, trainingSessionKey)
        outState.putInt(EXTRA_TRAINING_HR_MAX, hrMax)
        outState.putFloat(EXTRA_TRAINING_MAS, mas)
        outState.putInt(EXTRA_TRAINING_MAP, map)
        outState.putInt(EXTRA_TRAINING_VO2MAX, vo2Max)
        outState.putBoolean(EXTRA_IS_MAXIMAL_TEST, isMaximalTest)
        outState.putBoolean(EXTRA_TRAINING_IS_SPEED_PACE, isSpeedPace)
        outState.putBoolean(EXTRA_IS_IMPERIAL, isImperial)
        outState.putInt(EXTRA_TEST_TYPE, testType)
        outState.putInt(EXTRA_TRAINING_FTP, ftp)
        outState.putInt(EXTRA_TRAINING_PREVIOUS_FTP, previousFtp)
        outState.putInt(EXTRA_TRAINING_HR_AVG, hrAvg)
        outState.putDouble(EXTRA_TRAINING_SPEED_AVG, speedAvg)
        outState.putLong(EXTRA_TRAINING_DISTANCE, distance)
    }

    /**
     * Called by the hosted form through RefreshCallback. It reports RESULT_OK to the caller before
     * closing.
     */
    override fun invoke() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The animation is overridden after super.finish(), so it applies to every caller: invoke(),
     * the unknown-type branch and any other finish request.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.modal_slide_down_exit)
    }

    /**
     * The VO2 max form receives the test natural key, VO2 max, max heart rate and the two unit
     * flags. It is the only form built through create() instead of a constructor.
     */
    private fun showVo2MaxTest() {
        val intent = Bundle()
        intent.putString(EXTRA_TEST_NATURAL_KEY, testNaturalKey)
        intent.putInt(EXTRA_TRAINING_VO2MAX, vo2Max)
        intent.putInt(EXTRA_TRAINING_HR_MAX, hrMax)
        intent.putBoolean(EXTRA_TRAINING_IS_SPEED_PACE, isSpeedPace)
        intent.putBoolean(EXTRA_IS_IMPERIAL, isImperial)
        val transaction = supportFragmentManager.beginTransaction()
        val form = Vo2MaxUpdateFragment.create()
        form.arguments = intent
        // The listener is not part of the arguments Bundle, which is why onCreate sets it again on
        // a restored form.
        form.setListener(this)
        transaction.add(R.id.container, form)
        // Runs from onCreate before any state is saved, and the fragment is attached
        // asynchronously after commit.
        transaction.commit()
    }

    /**
     * The cycling form receives the session key, the current and previous FTP, and VO2 max.
     */
    private fun showCyclingTest() {
        val transaction = supportFragmentManager.beginTransaction()
        val intent = Bundle()
        intent.putString(
                TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY,
                trainingSessionKey
        )
        intent.putInt(EXTRA_TRAINING_FTP, ftp)
        intent.putInt(EXTRA_TRAINING_PREVIOUS_FTP, previousFtp)
        intent.putInt(EXTRA_TRAINING_VO2MAX, vo2Max)
        val form = CyclingTestUpdateDataFragment()
        form.arguments = intent
        form.setListener(this)
        transaction.add(R.id.container, form)
        transaction.commit()
    }

    /**
     * The running form receives the largest set: the session key, max heart rate, MAS, MAP, VO2
     * max, the maximal-test flag and both unit flags.
     */
    private fun showRunningTest() {
        val transaction = supportFragmentManager.beginTransaction()
        val intent = Bundle()
        intent.putString(
                TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY,
                trainingSessionKey
        )
        intent.putInt(EXTRA_TRAINING_HR_MAX, hrMax)
        intent.putFloat(EXTRA_TRAINING_MAS, mas)
        intent.putInt(EXTRA_TRAINING_MAP, map)
        intent.putInt(EXTRA_TRAINING_VO2MAX, vo2Max)
        intent.putBoolean(EXTRA_IS_MAXIMAL_TEST, isMaximalTest)
        intent.putBoolean(EXTRA_TRAINING_IS_SPEED_PACE, isSpeedPace)
        intent.putBoolean(EXTRA_IS_IMPERIAL, isImperial)
        val form = RunningTestUpdateDataFragment()
        form.arguments = intent
        form.setListener(this)
        transaction.add(R.id.container, form)
        transaction.commit()
    }

    /**
     * The walking form receives only the session key and VO2 max.
     */
    private fun showWalkingTest() {
        val transaction = supportFragmentManager.beginTransaction()
        val intent = Bundle()
        intent.putString(
                TrainingRpeLoadActivity.EXTRA_TRAINING_SESSION_NATURAL_KEY,
                trainingSessionKey
        )
        intent.putInt(EXTRA_TRAINING_VO2MAX, vo2Max)
        val form = WalkingTestUpdateDataFragment()
        form.arguments = intent
        form.setListener(this)
        transaction.add(R.id.container, form)
        transaction.commit()
    }
}
