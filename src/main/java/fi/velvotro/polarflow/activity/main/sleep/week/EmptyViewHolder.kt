/*
 * Binds the week's empty-state row, which shows the week's first date, the Sleep Plus text only
 * when asked, and no add-sleep action.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.view.View
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEmptyLayout
import org.joda.time.LocalDate

class EmptyViewHolder(
    private val view: View
) : SleepWeekViewHolder(view) {

    fun bindEmptyState(firstDateOfWeek: LocalDate, showText: Boolean) {
        // Smart cast: any view other than SleepEmptyLayout throws ClassCastException here.
        view as SleepEmptyLayout
        view.updateSleepPlusText(showText)
        view.setAddSleepVisible(false)
        view.bindSleepDate(firstDateOfWeek, 1)
    }
}
