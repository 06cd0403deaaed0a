/*
 * Hosts a TestResultFragment for one test result. The companion's intent builders put the result
 * type, natural key and diary flag under string keys. onCreate checks and reads those same keys
 * and copies them into the fragment's arguments, so the key names must match in all three places.
 */
package fi.velvotro.polarflow.activity.main.training.tests

import android.content.Context
import android.content.Intent
import android.os.Bundle
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.data.jumptest.JumpTestType

class TestResultActivity : TestResultActivityBase() {
    private fun showResultFragment(testResultType: Int, testResultNaturalKey: String, isDiaryMode: Boolean, isRecordMode: Boolean) {
        val resultFragment = TestResultFragment()
        val args = Bundle()
        args.putInt("test_result_type", testResultType)
        args.putString("test_result_natural_key", testResultNaturalKey)
        args.putBoolean("test_result_diary_mode", isDiaryMode)
        args.putBoolean("test_result_record_mode", isRecordMode)
        resultFragment.arguments = args

        // commit() does not run the transaction at once, so the fragment is attached after this
        // method returns.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.test_result_content_container, resultFragment)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_result_layout)

        // Without both the type and the key, the activity closes before showing anything.
        if (intent == null || !intent.hasExtra("test_result_type") || !intent.hasExtra("test_result_natural_key")) {
            finish()
            return
        }

        val testResultType = intent.getIntExtra("test_result_type", -1)
        val testResultNaturalKey = intent.getStringExtra("test_result_natural_key")
        val isDiaryMode = intent.getBooleanExtra("test_result_diary_mode", false)
        val isRecordsMode = intent.getBooleanExtra("test_result_record_mode", false)
        // -1 is the default for a missing type, so it counts as invalid.
        if (testResultType == -1 || testResultNaturalKey == null) {
            finish()
            return
        }

        // On recreation the fragment manager restores the existing fragment, and adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            showResultFragment(testResultType, testResultNaturalKey, isDiaryMode, isRecordsMode)
        }
    }

    override fun shouldShowToolBar(): Boolean {
        return true
    }

    companion object {
        fun createIntent(context: Context, naturalKey: String, testResultType: TestResultType): Intent {
            val intent = Intent(context, TestResultActivity::class.java)
            intent.putExtra("test_result_type", testResultType.value)
            intent.putExtra("test_result_natural_key", naturalKey)
            // Record mode is not set, so onCreate reads it as false.
            intent.putExtra("test_result_diary_mode", true)
            return intent
        }

        /**
         * Puts the result type of the jump test's kind (JUMP_SQUAT for SQUAT, ...): the two enums number
         * the kinds differently.
         */
        fun createJumpTestIntent(context: Context, naturalKey: String, jumpTestType: JumpTestType): Intent {
            val intent = Intent(context, TestResultActivity::class.java)
            // valueOf throws IllegalArgumentException if no constant is named JUMP_ followed by
            // the kind's name.
            intent.putExtra("test_result_type", TestResultType.valueOf("JUMP_" + jumpTestType.name).value)
            intent.putExtra("test_result_natural_key", naturalKey)
            intent.putExtra("test_result_diary_mode", true)
            return intent
        }
    }
}
