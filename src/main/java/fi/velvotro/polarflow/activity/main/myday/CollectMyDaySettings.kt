/*
 * Passes each sort-index map from the settings repository through the transform into
 * SortingSettingsCollector; transformLatest drops unfinished work when a newer map arrives.
 */
package fi.velvotro.polarflow.activity.main.myday

import kotlinx.coroutines.flow.transformLatest

internal suspend fun collectMyDaySettings(model: MyDayViewModel) {
    model.settingsRepository.dataTypeSortIndexMap
        .transformLatest(dataTypeSortIndexMapTransform())
        .collect(SortingSettingsCollector(model))
}
