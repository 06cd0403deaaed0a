/*
 * Exposes the My Day settings stored by the DAO as flows and forwards every write to it as a
 * suspend call. The settings flow, and the enabled-types flow when only visible types are
 * requested, are combined with a flow of hidden data types built from the feature status provider.
 * Those results therefore re-emit whenever a feature's visibility changes. initializeSettings
 * passes MyDaySorter's time-based priorities and MyDaySettingsHelper's enabled flags to the DAO's
 * initialization.
 */
package fi.velvotro.polarflow.data.myday

import fi.velvotro.polarflow.activity.main.myday.MyDaySorter
import fi.velvotro.polarflow.activity.main.myday.settings.MyDaySettingsHelper
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.data.myday.room.MyDaySettingsDao
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class MyDaySettingsRepository(private val dao: MyDaySettingsDao,
                              private val featureStatusProvider: FeatureStatusProvider) {

    /**
     * Re-emits when either the stored settings or the hidden-type list changes, dropping entries
     * whose type is hidden.
     */
    fun getMyDayFeatureSettings() = dao.getMyDayFeatureSettings().combine(getHiddenTypeFlow()) { settings, hiddenTypes ->
        settings.filter {
            it.type !in hiddenTypes
        }
    }

    /**
     * With onlyVisible false the DAO flow is returned untouched, so hidden types stay in the list.
     */
    fun getEnabledDataTypes(onlyVisible: Boolean) =
            if (onlyVisible) dao.getEnabledDataTypes().filterHiddenFeatures() else dao.getEnabledDataTypes()

    fun getDataTypeSortIndexMap() = dao.getSortIndexMap()

    fun getSortingMode() = dao.getSortingMode()

    fun getTimeBasedSortingMode() = dao.getTimeBasedSortingMode()

    suspend fun initializeSettings() = dao.initializeMyDaySettings(
        MyDaySorter.getTimeBasedPriorities(),
        MyDaySettingsHelper.getEnabledByType()
    )

    suspend fun setDataTypeEnabledStatus(type: MyDayDataType, isEnabled: Boolean) =
            dao.setEnabledStatus(type, isEnabled)

    suspend fun setDataTypeSortIndex(type: MyDayDataType, sortIndex: Int) =
            dao.setSortIndex(type, sortIndex)

    suspend fun setSortingMode(sortingMode: MyDaySortingMode) = dao.setSortingMode(sortingMode)

    suspend fun setTimeBasedSortingMode(sortingMode: MyDayTimeBasedSortingMode) =
            dao.setTimeBasedSortingMode(sortingMode)

    private fun Flow<List<MyDayDataType>>.filterHiddenFeatures() =
            this.combine(getHiddenTypeFlow()) { types, hiddenTypes -> types.filterNot(hiddenTypes::contains) }

    // Emits the data types whose related features can't be shown to the user
    private fun getHiddenTypeFlow(): Flow<List<MyDayDataType>> {
        val allTypes = MyDayDataType.values()
        // Each distinct feature gets one visibility flow mapped to the types it hides; for
        // example, types A (f1) and B (f1, f2) with f1 hidden and f2 visible give [A, B] and [],
        // which filter, flatten and distinct reduce to [A, B].
        return allTypes
                .flatMap { t -> t.relatedPolarFeatures }
                .distinct()
                .map { polarFeatureType ->
                    featureStatusProvider.canBeShownToUserFlow(polarFeatureType).map { isVisible ->
                        if (!isVisible) allTypes.filter { it.relatedPolarFeatures.contains(polarFeatureType) } else emptyList()
                    }
                }.let { flows -> combine(flows) { hiddenTypes -> hiddenTypes.filter { it.isNotEmpty() }.flatten().distinct() } }
    }
}
