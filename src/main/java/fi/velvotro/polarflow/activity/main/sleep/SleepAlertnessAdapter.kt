/*
 * Supplies one page per date to a pager of alertness days, turning each position into a date
 * through AlertnessPagerLayout. Every created view shares the adapter's single active state, so
 * setActive reaches all pages at once.
 */
package fi.velvotro.polarflow.activity.main.sleep

import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.recyclerview.widget.RecyclerView
import fi.velvotro.polarflow.activity.main.sleep.week.AlertnessDayView
import fi.velvotro.polarflow.activity.main.sleep.week.AlertnessPagerLayout
import org.joda.time.LocalDate

class SleepAlertnessAdapter(private val callback: SleepViewListener) :
    RecyclerView.Adapter<SleepAlertnessAdapter.AlertnessViewHolder>() {

    private val activeState = mutableStateOf(true)

    fun setActive(active: Boolean) {
        activeState.value = active
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertnessViewHolder {
        // The shared state object, not its current value, is handed over, so later setActive calls
        // still reach views created earlier.
        val view = AlertnessDayView(parent.context, readyToAnimate = activeState).apply { setCallback(this@SleepAlertnessAdapter.callback) }
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return AlertnessViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Positions run from 0 to maxPageIndex inclusive, hence the plus one.
        return AlertnessPagerLayout.maxPageIndex() + 1
    }

    override fun onBindViewHolder(holder: AlertnessViewHolder, position: Int) {
        holder.bind(AlertnessPagerLayout.dateForPage(position))
    }

    override fun onViewRecycled(holder: AlertnessViewHolder) {
        // Frees the page's Compose composition when the holder is recycled; bind on reuse only
        // sets a new date.
        holder.wrapper.disposeComposition()
    }

    class AlertnessViewHolder(val wrapper: AlertnessDayView) : RecyclerView.ViewHolder(wrapper) {

        fun bind(date: LocalDate) {
            wrapper.setDate(date)
        }
    }
}
