/*
 * Keeps each user's My Day settings, stored through a Room DAO, and exposes them as flows and
 * suspend setters. Every query and update is scoped to the id from CurrentUserProvider. Most read
 * flows skip repeated emissions and map entities to model types. Initialization first creates a
 * default per-user row. It then inserts any missing data-type rows, shifting existing sort indices
 * so each new entry lands at its requested position.
 */
package fi.velvotro.polarflow.data.myday.room

import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsDataTypeEntity
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomDao
import fi.velvotro.polarflow.core.database.domains.myday.MyDaySettingsRoomEntity
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDayFeatureSetting
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implements MyDaySettingsDao by delegating to the Room DAO. The user id is read on every call, so
 * a returned flow stays bound to whichever user was current when the method was invoked.
 */
class MyDaySettingsRoomAccessor(
    private val dao: MyDaySettingsRoomDao,
    private val user: CurrentUserProvider,
) : MyDaySettingsDao {

    /**
     * Unlike the other read flows, this one has no distinctUntilChanged, so consumers may receive
     * identical consecutive lists.
     */
    override fun getEnabledDataTypes(): Flow<List<MyDayDataType>> =
        dao.getEnabledTypes(user.getUserId())

    override fun getMyDayFeatureSettings(): Flow<List<MyDayFeatureSetting>> =
        dao.getMyDaySettingsForDataTypes(user.getUserId()).distinctUntilChanged().map { list ->
            list.map { entity ->
                MyDayFeatureSetting(
                    type = entity.dataType,
                    isEnabled = entity.isDataTypeEnabled,
                    sortIndex = entity.sortIndex
                )
            }
        }

    /**
     * If two rows share a dataType, associate keeps the later row's index.
     */
    override fun getSortIndexMap(): Flow<Map<MyDayDataType, Int>> =
        dao.getMyDaySettingsForDataTypes(user.getUserId()).distinctUntilChanged().map { settingsList ->
            settingsList.associate { it.dataType to it.sortIndex }
        }

    override fun getSortingMode(): Flow<MyDaySortingMode?> =
        dao.getSortingMode(user.getUserId()).distinctUntilChanged()

    override fun getTimeBasedSortingMode(): Flow<MyDayTimeBasedSortingMode?> =
        dao.getTimebasedSortingMode(user.getUserId()).distinctUntilChanged()

    override suspend fun initializeMyDaySettings(
        featureSort: Map<MyDayDataType, Int>,
        dataTypeEnabled: Map<MyDayDataType, Boolean>
    ) {
        val userId = user.getUserId()
        // Ensures the per-user row exists, with TIMEBASED and DESCENDING defaults, before any
        // data-type rows are added. The returned entity is not used here.
        getOrCreateSettingsForUser(userId)
        // Takes a snapshot of the current rows rather than collecting the flow, and reloads it
        // after each insert so the loop always works on the stored indices.
        val myDaySettings = dao.getMyDaySettingsForDataTypes(userId).first().toMutableList()
        // Only types missing from storage are inserted. Types that already have a row keep their
        // stored enabled flag and sort index, whatever the arguments say.
        dataTypeEnabled.forEach { (type, enabled) ->
            val existing = myDaySettings.find { it.dataType == type }
            if (existing == null) {
                // Throws NullPointerException if a type is missing from both storage and
                // featureSort but present in dataTypeEnabled.
                val sort = featureSort[type]!!
                val newSetting = MyDaySettingsDataTypeEntity(
                    dataType = type,
                    isDataTypeEnabled = enabled,
                    sortIndex = sort,
                    userId = userId
                )
                // Shift the following entries down to make room for the new one
                myDaySettings
                    .filter { it.sortIndex >= newSetting.sortIndex }
                    .forEach { setting ->
                        setSortIndex(setting.dataType, setting.sortIndex + 1)
                    }
                // Example: stored indices 0, 1, 2 and a new sort of 1. Rows at 1 and 2 are first
                // moved to 2 and 3, then the new row is inserted at 1, giving 0, 1, 2, 3.
                dao.insertSettingsForDataType(newSetting)
                myDaySettings.clear()
                myDaySettings.addAll(dao.getMyDaySettingsForDataTypes(userId).first())
            }
        }
    }

    private suspend fun getOrCreateSettingsForUser(userId: Long): MyDaySettingsRoomEntity {
        // Uses the first row returned for the user, if there is one.
        val existingSettings = dao.getMyDaySettingsForUser(userId).firstOrNull()

        return if (existingSettings != null) {
            existingSettings
        } else {
            val newSettings = MyDaySettingsRoomEntity(
                userId = userId,
                sortingMode = MyDaySortingMode.TIMEBASED,
                timebasedSortingMode = MyDayTimeBasedSortingMode.DESCENDING,
            )
            dao.insertMyDaySettings(newSettings)
            newSettings
        }
    }

    /**
     * A null mode is passed unchanged to the DAO update.
     */
    override suspend fun setSortingMode(mode: MyDaySortingMode?) {
        dao.updateSortingMode(user.getUserId(), mode)
    }

    override suspend fun setTimeBasedSortingMode(mode: MyDayTimeBasedSortingMode?) {
        dao.updateTimebasedSortingMode(user.getUserId(), mode)
    }

    override suspend fun setSortIndex(dataType: MyDayDataType, index: Int) {
        dao.updateSortIndex(user.getUserId(), dataType, index)
    }

    override suspend fun setEnabledStatus(dataType: MyDayDataType, isEnabled: Boolean) {
        dao.updateEnabledStatus(user.getUserId(), dataType, isEnabled)
    }
}
