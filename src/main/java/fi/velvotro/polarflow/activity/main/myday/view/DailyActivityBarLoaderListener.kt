package fi.velvotro.polarflow.activity.main.myday.view

/**
 * Told by DailyActivityBarView when its bar has reached its final progress (filled, shown at once
 * or reset).
 */
interface DailyActivityBarLoaderListener {
    fun onProgressComplete()
}
