package fi.velvotro.polarflow.activity.main.ecg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.core.analytics.Analytics
import org.joda.time.DateTime

class EcgAnalysisActivity : EcgAnalysisActivityBase() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes until the
     * activity finishes.
     */
    override val viewModel: EcgAnalysisViewModel by viewModels()

    override fun getAnalysisName(): String {
        return getString(R.string.ecg_analysis_name)
    }

    override fun setAnalysisDate(dateTime: DateTime) {
        // Each call replaces the whole Compose content, so a later date discards the previous
        // view.
        setContent {
            ActivityScaffold(
                content = {
                    Surface(modifier = Modifier.c()) {
                        EcgAnalysisView(
                            dateTime = dateTime,
                            onBack = { finish() }
                        )
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after rotation, so the event can be tracked
        // more than once per visit.
        viewModel.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_ECG_ENTERING_VIEW)
    }

    companion object {
        fun newIntent(context: Context, dateTime: DateTime, diaryMode: Boolean): Intent {
            return Intent(context, EcgAnalysisActivity::class.java).apply {
                // The date is passed as its toString text; whatever reads this extra must parse
                // that same format.
                putExtra("intent_natural_key", dateTime.toString())
                putExtra("test_result_diary_mode", diaryMode)
            }
        }
    }
}
