/*
 * Opens an analysis screen from a launching intent that must carry a date string under
 * intent_natural_key, and closes at once if it does not. onCreate passes the diary flag and the
 * subclass's analysis name to the view model. It then starts three collectors on lifecycleScope,
 * which turn view model emissions into a local search broadcast, a SessionListActivity launch, or
 * closing the screen. Finally it passes the parsed date to the subclass.
 */
package fi.velvotro.polarflow.activity.main.common

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.activity.main.training.traininganalysis.SessionListActivity
import fi.velvotro.polarflow.core.utils.Logger
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Base activity for analysis views. Reads the analysis date from the launching intent and
 * reacts to the navigation and close events of the view model.
 */
abstract class BaseAnalysisActivity : AppCompatActivity() {
    protected abstract fun getAnalysisName(): String
    protected abstract val viewModel: BaseAnalysisViewModel
    protected abstract fun setAnalysisDate(date: DateTime)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the abstract property once so setDiaryAndQuery and every collector below use the
        // same reference.
        val model = viewModel
        // Both guard clauses finish and return before any collector is started or setAnalysisDate
        // is called.
        val intent = getIntent() ?: run {
            Logger.warn("BaseAnalysisActivity", "Intent was null!")
            finish()
            return
        }

        if (!intent.hasExtra("intent_natural_key")) {

            Logger.warn("BaseAnalysisActivity", "No natural key included in the intent!")
            finish()
            return
        }

        // Joda's DateTime.parse expects an ISO 8601 string and throws for text it cannot parse.
        val date = DateTime.parse(intent.getStringExtra("intent_natural_key"))

        // A missing extra means non-diary mode.
        val isDiary = intent.getBooleanExtra("test_result_diary_mode", false)
        model.setDiaryAndQuery(isDiary, getAnalysisName())

        // lifecycleScope cancels these collectors when the activity is destroyed; in this
        // collector and the next, null emissions are ignored.
        lifecycleScope.launch {
            model.sessionEvents.collect {
                it?.let {
                    // User navigate to diary
                    val mIntent = Intent("fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.ACTIVATE_SEARCH")
                    mIntent.putExtra("fi.velvotro.polarflow.activity.main.training.trainingdiary.CalendarTabFragment.SEARCH_INITIAL_STRING", it)
                    LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(mIntent)
                }
            }
        }

        lifecycleScope.launch {
            model.diaryEvents.collect {
                it?.let {
                    // Navigate to list of sessions with test results
                    val sessionIntent = Intent(this@BaseAnalysisActivity, SessionListActivity::class.java)
                    sessionIntent.putExtra("fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_TEST_RESULT_QUERY_STRING", it)
                    startActivity(sessionIntent)
                }
            }
        }

        // Any true emission closes the screen, and false is ignored.
        lifecycleScope.launch {
            model.loaded.collect {
                if (it) {
                    finish()
                }
            }
        }

        // lifecycleScope runs on Dispatchers.Main.immediate, so the three collectors have already
        // started when the subclass receives the date.
        setAnalysisDate(date)
    }
}
