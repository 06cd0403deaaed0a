/*
 * Chooses which ordered list of row view types the week list shows, and answers position and index
 * lookups against it. updateTypes picks one of four fixed lists and reports whether the choice
 * changed, so callers know when a full refresh is needed.
 */
package fi.velvotro.polarflow.activity.main.sleep.week

class WeekItemTypes {
    companion object {
        const val VIEW_TYPE_DATE = 0
        const val VIEW_TYPE_INSIGHTS = 1
        const val VIEW_TYPE_TRENDS = 2
        const val VIEW_TYPE_SUMMARY = 3
        const val VIEW_TYPE_RHYTHM = 4
        const val VIEW_TYPE_EMPTY = 5
    }

    private val basicTypes = listOf(
        VIEW_TYPE_DATE
    )

    private val emptyStateTypes = listOf(
        VIEW_TYPE_DATE,
        VIEW_TYPE_EMPTY
    )

    private val trendsTypes = listOf(
        VIEW_TYPE_DATE,
        VIEW_TYPE_SUMMARY,
        VIEW_TYPE_RHYTHM
    )

    private val expandedTypes = listOf(
        VIEW_TYPE_DATE,
        VIEW_TYPE_INSIGHTS,
        VIEW_TYPE_TRENDS,
        VIEW_TYPE_SUMMARY
    )

    private var visibleTypes = basicTypes

    val count: Int
        get() = visibleTypes.size

    fun viewTypeAt(position: Int) = visibleTypes[position]

    fun indexOfViewType(viewType: Int) = visibleTypes.indexOf(viewType)

    private fun pickTypes(
        enableSleep: Boolean,
        hasValidData: Boolean,
        boostVisible: Boolean
    ): List<Int> {
        // The order matters: with sleep off only the date row shows even without data; without
        // valid data the empty state shows regardless of boost; otherwise boost picks the expanded
        // list.
        return when {
            !enableSleep -> basicTypes
            !hasValidData -> emptyStateTypes
            boostVisible -> expandedTypes
            else -> trendsTypes
        }
    }

    fun updateTypes(enableSleep: Boolean, hasValidData: Boolean, boostVisible: Boolean): Boolean {
        val newTypes = pickTypes(enableSleep, hasValidData, boostVisible)
        // Lists compare by contents, so picking the same list again reports false.
        val changed = visibleTypes != newTypes
        visibleTypes = newTypes
        return changed
    }
}
