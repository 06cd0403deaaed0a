package fi.velvotro.polarflow.activity.main.myday

import fi.velvotro.polarflow.models.myday.SortedMyDayDataContainer
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek

/**
 * Adapts the Triple constructor for combining the view state input flows.
 * Be careful with the Triple values order mapping!
 */
internal object ViewStateCombiner {
    /**
     * The argument order must match the combined flows (data, imperial, start day), because
     * ViewStateMapCollector reads the Triple positions in that order.
     */
    suspend fun combineViewState(
        myDayDataContainers: List<SortedMyDayDataContainer>,
        isImperial: Boolean,
        startDayOfWeek: StartDayOfWeek,
    ): Triple<List<SortedMyDayDataContainer>, Boolean, StartDayOfWeek> {
        return Triple(myDayDataContainers, isImperial, startDayOfWeek)
    }
}
