/*
 * Shows the training session list and narrows it with a filter taken from the launching intent. On
 * first creation it adds a TrainingSessionFragment to the session container. The intent extras are
 * then checked in a fixed order, and only the first match sets the filter in
 * SportTranslationViewModel. That order is an explicit query string, then the running, cycling or
 * walking test flags mapped to sport names, then a positive sport id whose translated name arrives
 * later through LiveData.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis

import android.os.Bundle
import androidx.activity.viewModels
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.training.trainingdiary.TrainingSessionFragment
import fi.velvotro.polarflow.core.utils.Logger

class SessionListActivity : SessionListActivityBase() {
    private lateinit var sessionListFragment: TrainingSessionFragment
    val sessionViewModel: SportTranslationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.session_activity)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            sessionListFragment = TrainingSessionFragment()
            supportFragmentManager.beginTransaction().add(R.id.sessionContent, sessionListFragment)
                .commit()
        }
        intent.extras?.run {
            when {
                // If the query key exists but maps to null, this branch still wins, so no filter
                // is set and the later flags are never checked.
                containsKey("fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_TEST_RESULT_QUERY_STRING") -> {
                    getString("fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_TEST_RESULT_QUERY_STRING")?.let {
                        sessionViewModel.setFilter(
                            it
                        )
                    }
                }
                getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_IS_RUNNING_TEST", false) -> {
                    Logger.verbose(TAG, "This is running performance test!")
                    // Inside run the receiver is the Bundle, but getString with a resource id
                    // resolves to the activity's resources, so the filter is the localized sport
                    // name.
                    sessionViewModel.setFilter(getString(R.string.sport_name_running))
                }
                getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_IS_CYCLING_TEST", false) -> {
                    Logger.verbose(TAG, "This is cycling performance test!")
                    sessionViewModel.setFilter(getString(R.string.sport_name_cycling))
                }
                getBoolean("fi.velvotro.polarflow.activity.main.training.traininganalysis.SESSION_EXTRA_IS_WALKING_TEST", false) -> {
                    Logger.verbose(TAG, "This is walking performance test!")
                    sessionViewModel.setFilter(getString(R.string.sport_name_walking))
                }
                // The default of -1 and the > 0 test skip this branch when the sport id is
                // missing, zero or negative.
                getLong(
                    "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_SPORT_ID",
                    -1L
                ) > 0 -> {
                    val id = getLong(
                        "fi.velvotro.polarflow.activity.main.training.traininganalysis.EXTRA_SPORT_ID",
                        -1L
                    )
                    Logger.verbose(TAG, "Finding sportId name to: $id")
                    // The observer is bound to this activity's lifecycle, and each emitted
                    // translation sets the filter again; null names are ignored by setFilter.
                    sessionViewModel.getTranslations(id).observe(this@SessionListActivity) {
                        setFilter(this@SessionListActivity, it)
                    }
                }
            }
        }
    }

    private fun setFilter(activity: SessionListActivity, name: String?) {
        name?.let {
            Logger.info(TAG, "Setting filter query to: $it")
            activity.sessionViewModel.setFilter(it)
        }
    }

    override fun shouldShowToolBar(): Boolean = true

    companion object {
        private const val TAG = "SessionListActivity"
    }
}
