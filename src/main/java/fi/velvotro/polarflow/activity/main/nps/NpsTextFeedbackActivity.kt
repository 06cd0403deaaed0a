/*
 * Posts the NPS score passed in the intent, with the user's text, then records the survey as
 * answered and closes. onCreate reads the score and the two survey flags from the intent and wires
 * the buttons. Send, cancel and back all go through sendFeedback, which keeps at most one request
 * in sendDisposable. onFeedbackDone picks the answered flag to store from the survey flags, and
 * onDestroy disposes a request that is still running.
 */
package fi.velvotro.polarflow.activity.main.nps

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.remoteconfig.RemoteConfig
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.atp.AtpRateData
import fi.velvotro.polarflow.data.nps.NpsScoreRepository
import fi.velvotro.polarflow.db.UserDataRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Second step of the NPS survey: the score picked in NpsScoreActivity is sent together with an
 * optional free text. Sending, or closing without text, marks the survey answered, so it is not
 * offered again.
 */
class NpsTextFeedbackActivity : NpsTextFeedbackActivityBase() {

    @Inject
    lateinit var npsScoreRepository: NpsScoreRepository

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var atpRateData: AtpRateData

    private lateinit var feedbackText: EditText
    private lateinit var sendButton: Button
    /**
     * Stays empty when the intent carries no score, and is then posted as an empty string.
     */
    private var score = ""
    private var fitnessProgramSurvey = false
    private var longTermSurvey = false
    /**
     * Set on the first send and never cleared, so each screen makes at most one request.
     */
    private var sendDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The score may arrive as any CharSequence. A missing extra gives an empty string rather
        // than null.
        score = intent.getCharSequenceExtra(EXTRA_NPS_SCORE)?.toString().orEmpty()
        fitnessProgramSurvey = intent.getBooleanExtra(EXTRA_FITNESS_PROGRAM_SURVEY, false)
        longTermSurvey = intent.getBooleanExtra(EXTRA_IS_LONG_TERM_SURVEY, false)
        setContentView(R.layout.activity_nps_text_feedback)
        feedbackText = findViewById(R.id.nps_feedback_text)
        sendButton = findViewById(R.id.nps_feedback_send_button)
        sendButton.setOnClickListener { sendFeedback(feedbackText.text.toString()) }
        // Cancel posts the score with empty text instead of just closing, so the score still gets
        // sent.
        findViewById<Button>(R.id.nps_feedback_cancel_button).setOnClickListener { sendFeedback("") }
    }

    override fun onBackPressed() {
        sendFeedback("")
    }

    override fun shouldShowToolBar(): Boolean = false

    /**
     * Posts the score with the given text once; the screen closes when the request ends, whether
     * it succeeded or not, since the survey is not asked again either way.
     */
    private fun sendFeedback(feedback: String) {
        // Back and cancel also land here, so they cannot start a second request. Only the send
        // button is disabled, while back stays live.
        if (sendDisposable != null) return
        sendButton.isEnabled = false
        val apiKey = remoteConfig.npsQueryConfig.apikey
        sendDisposable = npsScoreRepository
            .postNpsScore(score, feedback, null, null, apiKey, fitnessProgramSurvey, longTermSurvey)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onFeedbackDone() },
                {
                    // The error is only logged under TAG. The flow then continues exactly as on
                    // success.
                    Logger.warn(TAG, "Failed to send NPS feedback", it)
                    onFeedbackDone()
                }
            )
    }

    private fun onFeedbackDone() {
        // Fitness program surveys write their flag in a lifecycleScope coroutine, and finish waits
        // for that write. If the activity is destroyed first, the coroutine is cancelled. Other
        // surveys set the activity store flag and finish at once.
        if (fitnessProgramSurvey) {
            lifecycleScope.launch {
                // The long-term extra chooses between the long and the short query flag.
                if (longTermSurvey) {
                    atpRateData.setNPSFitnessProgramLongQueryAnswered()
                } else {
                    atpRateData.setNPSFitnessProgramShortQueryAnswered()
                }
                finish()
            }
        } else {
            UserDataRepository.getInstance().activityStore.setLumoaNpsAnswered()
            finish()
        }
    }

    override fun onDestroy() {
        // Disposing drops a pending result, so onFeedbackDone cannot run after the activity is
        // destroyed.
        sendDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "NpsTextFeedbackActivity"
        const val EXTRA_NPS_SCORE = "fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_NPS_SCORE"
        const val EXTRA_FITNESS_PROGRAM_SURVEY = "fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_FITNESS_PROGRAM_SURVEY"
        const val EXTRA_IS_LONG_TERM_SURVEY = "fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_IS_LONG_TERM_SURVEY"
    }
}
