/*
 * Shows a ViewPager2 of days in which each page index maps to a date, the highest index being
 * today and each lower index one day earlier. setUp builds the adapter and registers the page
 * listener once. After that, selecting a page sends that page's date to the current callback, and
 * scroll state tells the adapter whether paging is at rest.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewPagerBinding
import fi.velvotro.polarflow.activity.main.sleep.SleepAlertnessAdapter
import fi.velvotro.polarflow.activity.main.sleep.SleepViewListener
import org.joda.time.Days
import org.joda.time.LocalDate

class AlertnessPagerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPagerBinding = ViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var pagerAdapter: SleepAlertnessAdapter
    private var pageCallback: SleepViewListener? = null

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pageCallback?.onDateSelected(dateForPage(position))
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Active only when idle; dragging or settling switches it off.
            pagerAdapter.setActive(state == ViewPager2.SCROLL_STATE_IDLE)
        }
    }

    fun setUp(
        initialDate: LocalDate,
        callback: SleepViewListener
    ) {
        pageCallback = callback
        // Later calls only replace pageCallback; the adapter keeps the callback it was first built
        // with.
        if (!::pagerAdapter.isInitialized) {
            pagerAdapter = SleepAlertnessAdapter(callback)
            with(binding.pager) {
                adapter = pagerAdapter
                offscreenPageLimit = 1
                registerOnPageChangeCallback(pageChangeListener)
            }
            setCurrentPage(initialDate)
        }
    }

    fun setCurrentPage(date: LocalDate) {
        binding.pager.setCurrentItem(pageIndexOf(date), false)
    }

    // Today is the last page; earlier dates are counted back from it.
    companion object {

        fun pageIndexOf(date: LocalDate): Int {
            val today = LocalDate.now()
            // Example: three days before today gives maxPageIndex() - 3.
            return maxPageIndex() - Days.daysBetween(date, today).days
        }

        fun dateForPage(pageIndex: Int): LocalDate {
            // Inverse of pageIndexOf: maxPageIndex() - 2 maps to two days ago.
            return LocalDate.now().minusDays(maxPageIndex() - pageIndex)
        }

        fun maxPageIndex() = Int.MAX_VALUE - 1
    }
}
