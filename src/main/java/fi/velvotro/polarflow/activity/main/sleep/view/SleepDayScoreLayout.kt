/*
 * Lays out a horizontal row with the sleep score, a date and three labels for duration, solidity
 * and refresh. setData picks each label's string from its score, using thresholds at 40 and 70. It
 * then attaches a one-shot layout listener that shrinks all three labels together once any of them
 * wraps past two lines. Taps on the three containers are forwarded as shortcuts to the listener
 * given to setShortcutListener; taps before that do nothing.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.FragmentSleepScoreBinding
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.R
import fi.velvotro.polarflow.activity.main.sleep.SleepScoreShortcutComponent
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import timeutil.AppComponent
import timeutil.DateFormatter

class SleepDayScoreLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding: FragmentSleepScoreBinding = FragmentSleepScoreBinding.inflate(LayoutInflater.from(context), this)
  private val appComponent: DateFormatter = EntryPointAccessors.fromApplication(context, AppComponent::class.java).dateFormatter()
  private var shortcutListener: SleepScoreShortcutComponent? = null

  companion object ScoreResources {

    /**
     * Returns -1 when the mean is 1 or less, otherwise a band from 1 to 5 around the mean; with
     * mean 50, scores 40, 45, 50, 55 and 60 give 1, 2, 3, 4 and 5, and only the lowest bound is
     * inclusive.
     */
    private fun groupOf(score: Float, mean: Float): Int {
      return if (mean <= 1f) {
        -1
      } else {
        when {
          score <= mean - 10f -> 1
          score < mean - 3.33f -> 2
          score < mean + 3.33f -> 3
          score < mean + 10f -> 4
          else -> 5
        }
      }
    }

    /**
     * A score of 39.9 gives short, 40 gives regular and 70 gives long; the solidity and refresh
     * labels below use the same two cut points.
     */
    fun getDurationLabel(score: Float): Int {
      return when {
        score < 40f -> R.string.sleep_score_text_short
        score < 70f -> R.string.sleep_score_text_regular
        else -> R.string.sleep_score_text_long
      }
    }

    fun getSolidityLabel(score: Float): Int {
      return when {
        score < 40f -> R.string.sleep_score_text_fragmented
        score < 70f -> R.string.sleep_score_text_unevenly
        else -> R.string.sleep_score_text_solid
      }
    }

    fun getRefreshLabel(score: Float): Int {
      return when {
        score < 40f -> R.string.sleep_score_text_poor
        score < 70f -> R.string.sleep_score_text_good
        else -> R.string.sleep_score_text_excellent
      }
    }

    /**
     * Maps each band of groupOf to a string, and a mean of 1 or less maps to the default text.
     */
    fun getGroupLabel(score: Float, mean: Float): Int {
      return when (groupOf(score, mean)) {
        -1 -> R.string.sleep_score_group_default
        1 -> R.string.sleep_score_group_too_little
        2 -> R.string.sleep_score_group_little
        3 -> R.string.sleep_score_group_normal
        4 -> R.string.sleep_score_group_much
        else -> R.string.sleep_score_group_too_much
      }
    }
  }

  init {
    orientation = HORIZONTAL
    // Each container sends the shortcut that matches the label it holds: label1 duration, label3
    // solidity, label2 refresh.
    binding.container1.setOnClickListener(::onAmountClicked)
    binding.container3.setOnClickListener(::onSolidityClicked)
    binding.container2.setOnClickListener(::onRegenerationClicked)
  }

  private fun onAmountClicked(view: View) {
    shortcutListener?.injectSleepScoreShortcut(SleepScoreShortcut.AMOUNT)
  }

  private fun onSolidityClicked(view: View) {
    shortcutListener?.injectSleepScoreShortcut(SleepScoreShortcut.SOLIDITY)
  }

  private fun onRegenerationClicked(view: View) {
    shortcutListener?.injectSleepScoreShortcut(SleepScoreShortcut.REGENERATION)
  }

  private class ScoreTextSizeListener(
    private val view: TextView,
    private val layout: SleepDayScoreLayout
  ) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      // A line count of 0 means the text is not laid out yet, so the listener waits for a later
      // pass; once it has lines it removes itself and runs only once.
      if (view.lineCount > 0) {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // All three labels shrink together so they keep one text size even when only one wraps
        // past two lines.
        if (view.lineCount > 2) {
          val size = view.resources.getDimensionPixelSize(R.dimen.text_size_default)
          // TextView.setTextSize(float) takes scaled units, so the pixel size is divided by
          // density; for example, 42 px at density 3 gives 14.
          val sizeInDp = size / view.resources.displayMetrics.density
          layout.binding.label1.textSize = sizeInDp
          layout.binding.label3.textSize = sizeInDp
          layout.binding.label2.textSize = sizeInDp
        }
      }
    }
  }

  private fun adjustTextSizeOnLayout(view: TextView) {
    view.viewTreeObserver.addOnGlobalLayoutListener(ScoreTextSizeListener(view, this))
  }

  fun setData(detailedSleepData: DetailedSleepData) {
    binding.scoreLayout.updateSleepData(detailedSleepData)
    binding.label1.setText(ScoreResources.getDurationLabel(detailedSleepData.scoreGroupDuration))
    // Each setData call registers a new one-shot listener for each label.
    adjustTextSizeOnLayout(binding.label1)
    binding.label3.setText(ScoreResources.getSolidityLabel(detailedSleepData.scoreGroupSolidity))
    adjustTextSizeOnLayout(binding.label3)
    binding.label2.setText(ScoreResources.getRefreshLabel(detailedSleepData.scoreGroupRefresh))
    adjustTextSizeOnLayout(binding.label2)
    binding.scoreLayout.setDateText(appComponent.formatDay(detailedSleepData.date))
  }

  fun setShortcutListener(shortcutComponent: SleepScoreShortcutComponent) {
    shortcutListener = shortcutComponent
  }
}
