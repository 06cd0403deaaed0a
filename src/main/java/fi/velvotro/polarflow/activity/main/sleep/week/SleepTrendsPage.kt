package fi.velvotro.polarflow.activity.main.sleep.week

/**
 * SleepTrendsPage represents the different pages that the Sleep vertical
 * view can display
 */
enum class SleepTrendsPage(val value: Int) {
    ALERTNESS(0),
    SLEEP(1);

    companion object {
        /**
         * Returns null for any value other than 0 or 1; callers must handle that.
         */
        fun fromValue(value: Int): SleepTrendsPage? {
            SleepTrendsPage.values().forEach { page ->
                if (page.value == value) {
                    return page
                }
            }
            return null;
        }

    }
}
