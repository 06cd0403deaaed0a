/*
 * Binds the week's sleep rhythm row. It casts the view to SleepRhythmPager, routes page changes
 * and header-toggle changes to the caller's lambdas, then applies the nightly data, the page for
 * the week's first date and the toggle state.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.view.View
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import org.joda.time.LocalDate
import sleep.rhythm.SleepToggleStatus

class RhythmViewHolder(
    private val view: View
) : SleepWeekViewHolder(view) {

    fun bindRhythm(
        detailedSleepData: Array<DetailedSleepData?>,
        firstDateOfWeek: LocalDate,
        onPageChanged: (Int) -> Unit?,
        page: Int,
        toggleVisibilityStatus: SleepToggleStatus,
        onToggleVisibilityChanged: (Boolean) -> Unit?
    ) {
        // Throws ClassCastException for any view that is not a SleepRhythmPager.
        view as SleepRhythmPager
        view.run {
            setPageChangedListener {
                onPageChanged.invoke(it)
            }
            setToggleHeaderVisibilityListener {
                onToggleVisibilityChanged.invoke(it)
            }
            setSleepData(detailedSleepData, firstDateOfWeek)
            setPage(page, firstDateOfWeek)
            // Only the boolean from isVisible reaches the pager; the rest of SleepToggleStatus is
            // not used.
            setToggleViewState(toggleVisibilityStatus.isVisible())
        }
    }
}
