/*
 * Hosts the SpO2 manual test screen. createIntent packs the date and a diary-mode flag into
 * extras, and onCreate logs an entering-view analytics event. setAnalysisDate replaces the content
 * with a Compose view for the given date, and the screen uses one view model throughout.
 */
package fi.velvotro.polarflow.activity.main.spo2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import dagger.hilt.android.AndroidEntryPoint
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.main.common.BaseAnalysisActivity
import fi.velvotro.polarflow.core.analytics.Analytics
import org.joda.time.DateTime

@AndroidEntryPoint
class Spo2Activity : Hilt_Spo2Activity() {

    /**
     * Created lazily on first access and kept across configuration changes; the viewModel override
     * below returns this same instance.
     */
    private val spo2ViewModel: Spo2ManualTestViewModel by viewModels()
    override fun getAnalysisName(): String =
        getString(R.string.spo2_title)

    override fun setAnalysisDate(dateTime: DateTime) {
        // Each call replaces the whole content; the view gets finish as a callback so it can close
        // the activity itself.
        setContent {
            ActivityScaffold {
                Surface(modifier = Modifier.statusBarsPadding()) {
                    Spo2ManualTestView(dateTime, ::finish)
                }
            }
        }
    }

    override val viewModel: Spo2ManualTestViewModel
        get() = spo2ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so recreating the activity logs the event again.
        spo2ViewModel.trackEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_SPO2_ENTERING_VIEW)
    }

    companion object {
        fun createIntent(context: Context, dateTime: DateTime, resultDiaryMode: Boolean): Intent {
            return with(Intent(context, Spo2Activity::class.java)) {
                // The date is stored in its string form, so whoever reads this extra must parse it
                // back into a DateTime.
                putExtra("intent_natural_key", dateTime.toString())
                putExtra("test_result_diary_mode", resultDiaryMode)
                this
            }
        }
    }
}
