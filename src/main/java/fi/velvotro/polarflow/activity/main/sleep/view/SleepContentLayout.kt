package fi.velvotro.polarflow.activity.main.sleep.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import fi.velvotro.polarflow.activity.main.sleep.SleepFragment
import fi.velvotro.polarflow.activity.main.sleep.SleepModeController
import fi.velvotro.polarflow.activity.main.sleep.SleepScrollListener
import fi.velvotro.polarflow.activity.main.sleep.ToggleVisibilityStatusListener
import fi.velvotro.polarflow.activity.main.sleep.util.SleepToggleVisibilityStatus
import timeutil.DateFormatter
import fi.velvotro.polarflow.models.sleep.DetailedSleepData
import java.util.Locale
import org.joda.time.LocalDate
import catalogue.DeviceCatalogue

/**
 * Base for the sleep content views; the fragment drives every subclass through these setters, and
 * each may ignore the ones it has no use for.
 */
abstract class SleepContentLayout(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int)
    : LinearLayout(context, attributeSet, defStyle) {
    /**
     * Combined page index as the subclass defines it; starts at 0, so asking for page 0 before any
     * other page is a no-op.
     */
    protected var currentPage = 0
    protected var dateTimeFormats = DateFormatter(context, Locale.getDefault())

    abstract val sleepRating: Int
    abstract fun setTransitionsEnabled(shouldEnableTransitions: Boolean)
    abstract fun bindSleepData(data: Array<DetailedSleepData>, firstDate: LocalDate, sleepPeriodLength: Int, deviceCatalogue: DeviceCatalogue)
    abstract fun setSleepScrollListener(listener: SleepScrollListener)
    abstract fun setPage(page: Int)
    abstract fun setPageListener(listener: PageSelector.PageChangeListener, initialPage: Int)

    abstract fun setSleepModeNotifier(sleepModeNotifier: SleepModeController.SleepFragmentListener?)
    abstract fun setSleepDeleteNotifier(sleepDeleteNotifier: SleepFragment.DeleteNotifier)
    abstract fun setToggleViewStates(status: SleepToggleVisibilityStatus)

    var toggleVisibilityStatusListener: ToggleVisibilityStatusListener? = null
    /**
     * Not set until setToggleViewStates runs, so reading it earlier throws.
     */
    protected lateinit var toggleVisibilityStatus: SleepToggleVisibilityStatus
}
