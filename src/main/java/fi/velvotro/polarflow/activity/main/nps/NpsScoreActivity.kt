/*
 * Shows a 0 to 10 score picker where the user either drags a seek bar or taps one of eleven
 * labels, while a floating overlay follows the thumb and shows the rounded score. Seek bar
 * progress holds 100 units per score point, so chooseScore writes score times 100 and getScore
 * divides back with rounding. Once a score has been picked, the action button opens
 * NpsTextFeedbackActivity with that score and closes this screen. Dismissing instead records
 * survey state, in the activity store or, for fitness program surveys, through atpRateData on a
 * coroutine, and then finishes.
 */
package fi.velvotro.polarflow.activity.main.nps

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.core.content.ContextCompat
import app.binding.PlaybackItemBinding
import com.google.common.math.DoubleMath
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.atp.AtpRateData
import fi.velvotro.polarflow.db.UserDataRepository
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.launch

class NpsScoreActivity : BaseNpsActivity(), SeekBar.OnSeekBarChangeListener {

    private lateinit var binding: PlaybackItemBinding
    /**
     * Both flags are read from intent extras in onCreate and are forwarded to the feedback screen;
     * fitnessProgramSurvey also picks the label text and which store dismissal updates.
     */
    private var fitnessProgramSurvey = false
    private var longTermSurvey = false

    @Inject
    lateinit var atpRateData: AtpRateData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.info(TAG, "onCreate()")
        fitnessProgramSurvey = intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_FITNESS_PROGRAM_SURVEY", false)
        longTermSurvey = intent.getBooleanExtra("fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_IS_LONG_TERM_SURVEY", false)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        binding = PlaybackItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        val label = getString(if (fitnessProgramSurvey) R.string.atp_label else R.string.product_label)
        binding.statusText.setOnClickListener(View.OnClickListener { view -> dismissActivity() })
        binding.icon.setOnClickListener(View.OnClickListener { view -> dismissActivity() })
        // Giving the footer a listener, even a no-op one, makes it clickable, so taps on it are
        // consumed and do not reach the views behind it.
        binding.footer.setOnClickListener(View.OnClickListener { view -> ignoreClick() })
        binding.footerSubtext.text = resources.getString(R.string.nps_survey_subtext, label)
        binding.actionButton.setOnClickListener(View.OnClickListener { view -> openTextFeedback() })
        binding.progressBar.setOnSeekBarChangeListener(this)
        // The eleven labels map in order to scores 0 through 10, matching TOTAL_SCORES_COUNT.
        binding.titleText.setOnClickListener(View.OnClickListener { view -> chooseScore(0) })
        binding.subtitleText.setOnClickListener(View.OnClickListener { view -> chooseScore(1) })
        binding.dateText.setOnClickListener(View.OnClickListener { view -> chooseScore(2) })
        binding.durationText.setOnClickListener(View.OnClickListener { view -> chooseScore(3) })
        binding.distanceText.setOnClickListener(View.OnClickListener { view -> chooseScore(4) })
        binding.caloriesText.setOnClickListener(View.OnClickListener { view -> chooseScore(5) })
        binding.heartRateText.setOnClickListener(View.OnClickListener { view -> chooseScore(6) })
        binding.speedText.setOnClickListener(View.OnClickListener { view -> chooseScore(7) })
        binding.paceText.setOnClickListener(View.OnClickListener { view -> chooseScore(8) })
        binding.altitudeText.setOnClickListener(View.OnClickListener { view -> chooseScore(9) })
        binding.footerText.setOnClickListener(View.OnClickListener { view -> chooseScore(10) })
    }

    /**
     * Back goes through dismissActivity so the survey state is recorded before closing.
     */
    override fun onBackPressed() {
        dismissActivity()
    }

    override fun shouldShowToolBar(): Boolean {
        return false
    }

    /**
     * Centers the overlay over the thumb: with 600 px of usable track and progress at half of max,
     * offset is 300, then the bar's margin and start padding are added and half the overlay width
     * is subtracted.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val progressLayoutParams: RelativeLayout.LayoutParams = binding.overlay.layoutParams as RelativeLayout.LayoutParams
        val parentLayoutParams = binding.progressBar.layoutParams as RelativeLayout.LayoutParams
        val progressWidth = binding.progressBar.width - binding.progressBar.paddingStart - binding.progressBar.paddingEnd
        val offset = progressWidth * (binding.progressBar.progress.toDouble() / binding.progressBar.max.toDouble())
        progressLayoutParams.marginStart = (offset + parentLayoutParams.marginStart + binding.progressBar.paddingStart - progressLayoutParams.width / 2).toInt()
        binding.overlay.layoutParams = progressLayoutParams
        // Shows the rounded score, so a drag position of 449 reads 4.
        binding.overlayText.text = getScore().toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        styleSeekBar()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Snaps to the nearest whole score on release, for example 449 becomes 400, which fires
        // onProgressChanged again and re-centers the overlay.
        binding.progressBar.progress = getScore() * 100
    }

    private fun styleSeekBar() {
        binding.overlay.visibility = View.VISIBLE
        binding.progressBar.progressDrawable.setColorFilter(ContextCompat.getColor(baseContext, R.color.polar_blue), PorterDuff.Mode.SRC_IN)
        binding.progressBar.thumb.setColorFilter(-0x10000, PorterDuff.Mode.SRC_IN)
        val progressLayoutParams = binding.progressBar.layoutParams as RelativeLayout.LayoutParams
        val parentLayoutParams = binding.statsRow.layoutParams as RelativeLayout.LayoutParams
        // Center of the first score cell, so the seek bar range lines up with the score labels
        val margin = parentLayoutParams.marginStart + binding.statsRow.width / TOTAL_SCORES_COUNT / 2
        // Subtracting the padding makes the drawn track, not the view edge, begin at the first
        // cell center; with a row margin of 20 and a row width of 660, each cell is 60 wide and
        // the margin is 20 + 30 = 50.
        progressLayoutParams.marginStart = margin - binding.progressBar.paddingStart
        progressLayoutParams.marginEnd = margin - binding.progressBar.paddingEnd
    }

    /**
     * Calls styleSeekBar first so a tap shows the overlay just as a drag does.
     */
    private fun chooseScore(score: Int) {
        styleSeekBar()
        binding.progressBar.progress = score * 100
    }

    /**
     * HALF_EVEN rounding sends progress 450 (4.5) to 4 and progress 550 (5.5) to 6.
     */
    private fun getScore(): Int {
        return DoubleMath.roundToInt(binding.progressBar.progress.toDouble() / 100.toDouble(), RoundingMode.HALF_EVEN)
    }

    private fun dismissActivity() {
        Logger.info(TAG, "dismissActivity()")
        // finish runs right after this branch, while the fitness program update runs later on a
        // coroutine.
        if (fitnessProgramSurvey) {
            handleFitnessProgramSurvey()
        } else {
            saveSurveyState()
        }
        finish()
    }

    /**
     * The first dismissal marks the query cancelled; a dismissal after that marks it answered
     * instead.
     */
    private fun saveSurveyState() {
        val activityStore = UserDataRepository.getInstance().activityStore
        if (activityStore.isNpsQueryCancelled()) {
            activityStore.setLumoaNpsAnswered()
        } else {
            activityStore.setNpsQueryCancelled()
        }
    }

    /**
     * A long-term survey, or a query cancelled before, is marked as long query answered; otherwise
     * the short query is marked answered and the query is marked cancelled.
     */
    private fun handleFitnessProgramSurvey() {
        lifecycleScope.launch {
            if (atpRateData.isNPSFitnessProgramQueryCancelled() || longTermSurvey) {
                atpRateData.setNPSFitnessProgramLongQueryAnswered()
            } else {
                atpRateData.setNPSFitnessProgramShortQueryAnswered()
                atpRateData.setNPSFitnessProgramQueryCancelled()
            }
        }
    }

    private fun ignoreClick() {
        // no op
    }

    private fun openTextFeedback() {
        // Within this class only styleSeekBar makes the overlay visible, so the button does
        // nothing until the user has touched the bar or tapped a label.
        if (binding.overlay.visibility == View.VISIBLE) {
            val intent = Intent(baseContext, NpsTextFeedbackActivity::class.java)
            // The score is sent as the overlay's displayed text, which is the rounded value.
            intent.putExtra("fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_NPS_SCORE", binding.overlayText.text)
            if (fitnessProgramSurvey) {
                intent.putExtra("fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_FITNESS_PROGRAM_SURVEY", true)
                intent.putExtra("fi.velvotro.polarflow.activity.main.nps.NpsTextFeedbackActivity.EXTRA_IS_LONG_TERM_SURVEY", longTermSurvey)
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Overriding finish gives the dismiss path and the feedback path the same exit transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.none, R.anim.stay)
    }

    companion object {
        private const val TAG = "NpsScoreActivity"
        /**
         * One cell per score from 0 to 10, used to find the center of the first label cell.
         */
        private const val TOTAL_SCORES_COUNT = 11
    }
}
