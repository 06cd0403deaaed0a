package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import catalogue.DeviceCatalogue
import dagger.hilt.android.EntryPointAccessors
import fi.velvotro.polarflow.activity.main.sleep.SleepFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepIndexListener
import fi.velvotro.polarflow.activity.main.sleep.SleepPagerFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepRefreshListener
import fi.velvotro.polarflow.activity.main.sleep.SleepSelectionListener
import fi.velvotro.polarflow.activity.main.sleep.view.trends.SleepViewPages
import fi.velvotro.polarflow.activity.main.sleep.week.SleepWeekGraphViewModel
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import org.joda.time.LocalDate
import sleep.rhythm.SleepToggleStatus
import fi.velvotro.polarflow.fragment.BaseFragment
import timeutil.DateFormatter

/**
 * Base view for the sleep screens. Subclasses bind the data and take the listeners, and the host
 * drives them only through these members.
 */
abstract class SleepViewBase(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {
    interface PagesListener {
        fun onPagesChanged(pages: SleepViewPages)
    }

    abstract fun bindSleepDataArray(
        sleepData: Array<DetailedSleepData>,
        displayDate: LocalDate,
        columns: Int,
        deviceCatalogue: DeviceCatalogue
    )

    /**
     * Every section starts on page 0 until initPages or setPages supplies saved indices.
     */
    protected var currentPages = SleepViewPages()

    /**
     * Lateinit, so reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var toggleVisibilityStatus: SleepToggleStatus


    abstract fun setToggleViewStates(toggleVisibilityStatus: SleepToggleStatus)
    abstract fun setToggleLayoutTransitions(useLayoutTransitions: Boolean)

    /**
     * This is resolved once during construction, through the view's context. Subclass initializers
     * can already use it.
     */
    protected val dateTimeFormats: DateFormatter =
        EntryPointAccessors.fromApplication(context, BaseFragment::class.java).dateTimeFormats()

    abstract fun setSleepModeNotifier(sleepModeNotifier: SleepPagerFragment.DayChangeListener?)
    abstract fun setSleepDeleteNotifier(sleepDeleteNotifier: SleepFragment.SleepDeleteCallback)
    abstract fun setSleepScrollListener(scrollListener: SleepIndexListener)
    var toggleVisibilityStatusListener: SleepSelectionListener? = null

    abstract fun initPages(pagesListener: PagesListener, savedData: SleepViewPages)
    abstract fun setPages(pages: SleepViewPages)
    abstract val sleepRating: Int
    /**
     * Open no-op, so views without a rating or stage support do not need to override it.
     */
    open fun setRatingChangedListener(ratingChangedListener: SleepRefreshListener) {
    }
    abstract fun setWeekGraphViewModel(viewModel: SleepWeekGraphViewModel)
    open fun setIsSleepPlusStagesSupported(isSleepPlusStagesSupported: Boolean) {
    }
}
