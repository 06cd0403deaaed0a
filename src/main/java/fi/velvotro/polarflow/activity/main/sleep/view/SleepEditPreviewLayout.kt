/*
 * Previews an edited night as a hypnogram with a from-to bar below it. setSleepData fills both
 * views and shows the bar. When the layout becomes GONE, the hypnogram is given null and the bar
 * is hidden, so the layout needs setSleepData again before it is next shown.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.SleepeditLayoutBinding
import fi.velvotro.polarflow.models.sleep.DetailedSleepData

class SleepEditPreviewLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
  private val binding: SleepeditLayoutBinding = SleepeditLayoutBinding.inflate(LayoutInflater.from(context), this, true)

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    // The check uses only the new visibility value, so hiding an ancestor (changedView) clears the
    // preview as well.
    super.onVisibilityChanged(changedView, visibility)
    if (visibility == GONE) {
      binding.sleepHypnogram.setData(null)
      binding.sleepFromToBar.visibility = View.GONE
    }
  }

  fun setSleepData(sleepData: DetailedSleepData) {
    binding.sleepHypnogram.setData(sleepData)
    binding.sleepFromToBar.setData(sleepData)
    binding.sleepFromToBar.visibility = View.VISIBLE
  }
}
