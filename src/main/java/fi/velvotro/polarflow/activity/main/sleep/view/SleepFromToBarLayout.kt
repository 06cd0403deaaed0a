/*
 * Shows one night as three texts: the start time in thirdText, the end time in firstText and the
 * duration between them in secondText. setData fills all three from the sleep data, and
 * setDurationFromTimes overwrites only the duration.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding.RelativeGlyphRowBinding
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.data.sleep.getSleepEndDateTime
import fi.velvotro.polarflow.data.sleep.getSleepStartDateTime
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.util.FormatUtils
import org.joda.time.DateTime
import timeutil.AppComponent
import timeutil.DateFormatter

class SleepFromToBarLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
  private val binding: RelativeGlyphRowBinding = RelativeGlyphRowBinding.inflate(LayoutInflater.from(context), this, true)
  private val appComponent: DateFormatter = EntryPointAccessors.fromApplication(context, AppComponent::class.java).dateFormatter()

  fun setDurationFromTimes(asleep: DateTime, awake: DateTime) {
    // The millisecond difference is turned into seconds; 23:00 to 06:30 is 27,000,000 ms, which
    // gives 27000 s, or 7 h 30 min.
    val duration = (awake.millis - asleep.millis) / 1000
    binding.secondText.text = FormatUtils.formatDurationHm(duration.toInt(), context)
  }

  fun setData(detailedData: DetailedSleepData) {
    binding.thirdText.text = appComponent.formatDateTime(detailedData.getSleepStartDateTime())
    binding.firstText.text = appComponent.formatDateTime(detailedData.getSleepEndDateTime())
    binding.secondText.text = FormatUtils.formatDurationHm(detailedData.sleepDuration, context)
  }
}
