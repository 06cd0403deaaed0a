/*
 * Shows one night's hypnogram and, when heart-rate sleep is supported, its sleep-cycle count, and
 * hides both when the data type is NODATA. setData can be called again for each night because
 * every branch sets the visibility of both child views.
 */
package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding.SleepHypnogramBinding2
import fi.velvotro.polarflow.data.sleep.getSleepDataType
import fi.velvotro.polarflow.data.sleep.isHrSleepSupported
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import fi.velvotro.polarflow.models.sleep.DetailedSleepDataType

class SleepHypnogramDayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding = SleepHypnogramBinding2.inflateInto(LayoutInflater.from(context), this)

    fun setData(sleepData: DetailedSleepData) {
        if (sleepData.getSleepDataType() != DetailedSleepDataType.NODATA) {
            binding.hypnogram.setData(sleepData)
            binding.hypnogram.visibility = VISIBLE
            if (sleepData.isHrSleepSupported()) {
                binding.hypnogramCycles.setData(sleepData.sleepCyclesCount)
                binding.hypnogramCycles.visibility = VISIBLE
            } else {
                // The cycles view is INVISIBLE rather than GONE, so it keeps its place in the
                // layout. The hypnogram, by contrast, is GONE when there is no data and then frees
                // its space.
                binding.hypnogramCycles.visibility = INVISIBLE
            }
        } else {
            binding.hypnogram.visibility = GONE
            binding.hypnogramCycles.visibility = INVISIBLE
        }
    }
}
