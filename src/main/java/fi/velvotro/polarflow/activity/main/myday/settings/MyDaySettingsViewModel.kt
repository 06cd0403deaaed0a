/*
 * Backs the My Day settings screen. setupSettings collects feature settings from the repository
 * into myDayFeatureSettings. The list pushed to settingsLiveData is either the grouped view from
 * buildFeatureList or, in edit mode, the helper's filtered and sorted list. Enable toggles go
 * through setDataTypeEnabledStatus, which keeps parent and child data types in step, and drag
 * moves go through onSettingChanged, which reorders the affected range with its children and
 * rewrites consecutive sort indices. Repository writes run on the injected dispatcher inside
 * viewModelScope, and setupSettings must deliver a value before setEditModeOn or onSettingChanged
 * read the lateinit list.
 */
package fi.velvotro.polarflow.activity.main.myday.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.myday.MyDaySettingsRepository
import fi.velvotro.polarflow.models.myday.MyDayDataType
import fi.velvotro.polarflow.models.myday.MyDayFeatureSetting
import fi.velvotro.polarflow.models.myday.MyDaySettingListFeature
import fi.velvotro.polarflow.models.myday.MyDaySortingMode
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MyDaySettingsViewModel(
    private val repository: MyDaySettingsRepository,
    private val myDaySettingsDispatcher: CoroutineDispatcher
) : ViewModel(),
    MyDaySettingsChangeListener {

    /**
     * Holds the latest settings from setupSettings, minus the types for which isFeatureEnabled
     * returns true; because it is lateinit, reading it before the first emission throws.
     */
    private lateinit var myDayFeatureSettings: List<MyDayFeatureSetting>
    /**
     * Checked on each emission so that incoming data does not replace the edit-mode list while the
     * user is editing.
     */
    private var editModeOn = false

    /**
     * Starts as an empty list rather than null, so the non-null assertion in buildFeatureList
     * holds before the first build.
     */
    private val settingsLiveData: MutableLiveData<List<MyDaySettingListFeature>> = MutableLiveData<List<MyDaySettingListFeature>>(emptyList())

    fun getFeatureSettingsLive(): LiveData<List<MyDaySettingListFeature>> = settingsLiveData

    /**
     * A parent row is shown enabled if it is enabled itself or any of its children is enabled.
     * Because canEnableDataType returns true whenever its enabled argument is true, the combined
     * check reduces to the child's own flag. Rows are then ordered by ascending sortIndex.
     */
    private fun buildFeatureList() {
        val featureList = mutableListOf<MyDaySettingListFeature>()
        myDayFeatureSettings.forEach { setting ->
            var isEnabled = setting.isEnabled
            if (MyDaySettingsHelper.isParentType(setting.type)) {
                val children = MyDaySettingsHelper.getChildTypes(setting.type)
                children.forEach { childType ->
                    myDayFeatureSettings.firstOrNull { it.type == childType }?.let { childSetting ->
                        if (canEnableDataType(settingsLiveData.value!!, childType, childSetting.isEnabled) && childSetting.isEnabled) {
                            isEnabled = true
                        }
                    }
                }
            }
            featureList.add(MyDaySettingListFeature(
                setting.type,
                isEnabled,
                setting.sortIndex,
                MyDaySettingsHelper.isHeartRateDetail(setting.type)
            ))
        }
        settingsLiveData.value = featureList.sortedWith(Comparator { item, item2 ->
            compareValues(item.sortIndex, item2.sortIndex)
        })
    }

    /**
     * Emits only the first stored value, so later repository changes do not reach this LiveData.
     */
    fun getSortingMode(): LiveData<MyDaySortingMode> = liveData(viewModelScope.coroutineContext + myDaySettingsDispatcher) {
        emit(repository.getSortingMode().first())
    }

    fun getTimeBasedSortingMode(): LiveData<MyDayTimeBasedSortingMode> = liveData(viewModelScope.coroutineContext + myDaySettingsDispatcher) {
        emit(repository.getTimeBasedSortingMode().first())
    }

    /**
     * Edit mode shows the helper's filtered and sorted list, while leaving it rebuilds the grouped
     * list from the latest settings.
     */
    fun setEditModeOn(editModeOn: Boolean) {
        this.editModeOn = editModeOn
        viewModelScope.launch {
            if (editModeOn) {
                settingsLiveData.value = MyDaySettingsHelper.filterAndSortSettings(myDayFeatureSettings)
            } else {
                buildFeatureList()
            }
        }
    }

    /**
     * A heart rate detail type first adjusts its parent through setParentDataTypeEnabledStatus,
     * and any other type passes the same flag to each of its children. In both branches the type
     * itself is written last.
     */
    suspend fun setDataTypeEnabledStatus(type: MyDayDataType, enabled: Boolean) {
        if (MyDaySettingsHelper.isHeartRateDetail(type)) {
            MyDaySettingsHelper.getParentType(type)?.let { parentType ->
                setParentDataTypeEnabledStatus(type, parentType, enabled)
            }
        } else {
            val children = MyDaySettingsHelper.getChildTypes(type)
            children.forEach { subType ->
                Logger.verbose("MyDaySettingsViewModel", "Changing enabled status for data type $type" + "'s child data type $subType.")
                repository.setDataTypeEnabledStatus(subType, enabled)
            }
        }
        repository.setDataTypeEnabledStatus(type, enabled)
    }

    suspend fun setDataTypeSortIndex(type: MyDayDataType, sortIndex: Int) {
        repository.setDataTypeSortIndex(type, sortIndex)
    }

    /**
     * True stores TIMEBASED and false stores MANUAL, with the write running on the settings
     * dispatcher.
     */
    fun setSortingMode(sortByTime: Boolean) {
        viewModelScope.launch(myDaySettingsDispatcher) {
            when (sortByTime) {
                true -> repository.setSortingMode(MyDaySortingMode.TIMEBASED)
                false -> repository.setSortingMode(MyDaySortingMode.MANUAL)
            }
        }
    }

    fun setTimebasedSortingMode(sortFromNewerToOlder: Boolean) {
        viewModelScope.launch(myDaySettingsDispatcher) {
            when (sortFromNewerToOlder) {
                true -> repository.setTimeBasedSortingMode(MyDayTimeBasedSortingMode.DESCENDING)
                false -> repository.setTimeBasedSortingMode(MyDayTimeBasedSortingMode.ASCENDING)
            }
        }
    }

    /**
     * collectLatest keeps listening for as long as viewModelScope lives, so each repository update
     * refreshes the list unless edit mode is on.
     */
    fun setupSettings() {
        viewModelScope.launch {
            repository.getMyDayFeatureSettings().flowOn(myDaySettingsDispatcher).collectLatest { settings ->
                myDayFeatureSettings = settings.filter { !MyDaySettingsHelper.isFeatureEnabled(it.type) }
                if (!editModeOn) buildFeatureList()
            }
        }
    }

    /**
     * Reads the enabled types once. Take parent P with children A and B. Enabling A while P is off
     * enables P. Disabling A while P is on disables P only if B is not enabled. Every other case
     * leaves P unchanged.
     */
    private suspend fun setParentDataTypeEnabledStatus(
        childType: MyDayDataType,
        parentType: MyDayDataType,
        enabled: Boolean
    ) {
        val enabledDataTypes = repository.getEnabledDataTypes(false).first()
        if (enabledDataTypes.contains(parentType)) {
            var enableParent = true
            MyDaySettingsHelper.getChildTypes(parentType)
                .filter { it != childType } // Find sibling types
                .forEach { siblingType ->
                    if (enabledDataTypes.contains(siblingType)) {
                        Logger.verbose("MyDaySettingsViewModel", "Sibling data type is enabled. Skip $parentType update!")
                        enableParent = false
                    }
                }

            // The parent is disabled only when no sibling remains enabled
            if (!enableParent || enabled) return

            Logger.verbose("MyDaySettingsViewModel", "Disabling data type $childType" + "'s parent.")
            repository.setDataTypeEnabledStatus(parentType, enabled)
        } else {
            if (!enabled) return
            Logger.verbose("MyDaySettingsViewModel", "Enabling data type $childType" + "'s parent.")
            repository.setDataTypeEnabledStatus(parentType, enabled)
        }
    }

    /**
     * Enabling always yields true, and so does a type with no parent. Disabling yields false when
     * another child of the same parent is enabled in featureList.
     */
    fun canEnableDataType(
        featureList: List<MyDaySettingListFeature>,
        dataType: MyDayDataType,
        enabled: Boolean
    ): Boolean {
        if (enabled) return true

        MyDaySettingsHelper.getParentType(dataType)?.let { parentType ->
            val children = MyDaySettingsHelper.getChildTypes(parentType)
            featureList.filter { feature ->
                children.contains(feature.myDayDataType)
            }.forEach { child ->
                if (child.isEnabled && child.myDayDataType != dataType) {
                    return false
                }
            }
        }
        return true
    }

    // Function to shift items down in the list while moving the first one to the last
    fun shiftItemsDown(
        dataTypeList: ArrayList<MyDayDataType>,
        childList: List<MyDayDataType>,
        oldPositionDataType: MyDayDataType
    ): MutableList<MyDayDataType> {
        // Expects the moved type at index 0, followed by its children. Example: [X, x1, Y, Z] with
        // childList [x1] copies Y and Z to the front, then writes x1 and X at the end, giving [Y,
        // Z, X, x1].
        var lastIndex: Int = dataTypeList.lastIndex

        for (position in 0 until (dataTypeList.size - 1) - (childList.size)) {
            dataTypeList[position] = dataTypeList[position + 1 + (childList.size)]
        }
        if (childList.isNotEmpty()) for (index in childList.size - 1 downTo 0) {
            dataTypeList[lastIndex--] = childList[index]
        }
        dataTypeList[lastIndex] = oldPositionDataType
        return dataTypeList
    }

    /**
     * Expects the moved type and its children in the last slots, which get overwritten. Example:
     * [Y, Z, X, x1] with childList [x1] copies Y and Z two places back, then writes X at 0 and x1
     * at 1, giving [X, x1, Y, Z].
     */
    fun shiftItemsUp(
        dataTypeList: ArrayList<MyDayDataType>,
        childList: List<MyDayDataType>,
        oldPositionDataType: MyDayDataType
    ): MutableList<MyDayDataType> {
        for (position in (dataTypeList.size - 1) - (childList.size) downTo 1) {
            dataTypeList[position + (childList.size)] = dataTypeList[position - 1]
        }
        dataTypeList[0] = oldPositionDataType
        childList.forEachIndexed { index, myDayDataType ->
            dataTypeList[index + 1] = myDayDataType
        }
        return dataTypeList
    }

    /**
     * Positions index the helper's filtered list. The base index is the sortIndex of the range's
     * first end: the target when moving up, the moved type itself when moving down. Each type in
     * the reordered range, children included, then gets base plus its position; for example, base
     * 5 over four types writes 5, 6, 7 and 8.
     */
    override fun onSettingChanged(fromPosition: Int, toPosition: Int) {
        val filteredFeatureList = MyDaySettingsHelper.filterAndSortSettings(myDayFeatureSettings)
        val dataTypeList = collectTypesInRange(fromPosition, toPosition, filteredFeatureList)
        val typeToBeMoved: MyDayDataType = filteredFeatureList[fromPosition].myDayDataType
        val children = MyDaySettingsHelper.getChildTypes(typeToBeMoved)
        val typeAtToBeMovedPlace: MyDayDataType = filteredFeatureList[toPosition].myDayDataType
        var indexIncrement = myDayFeatureSettings.first { it.type == typeAtToBeMovedPlace }.sortIndex

        if (fromPosition > toPosition) {
            shiftItemsUp(dataTypeList, children, typeToBeMoved)
        } else {
            shiftItemsDown(dataTypeList, children, typeToBeMoved)
            indexIncrement = myDayFeatureSettings.first { it.type == typeToBeMoved }.sortIndex
        }

        // The writes are launched and not awaited, and the displayed list is not rebuilt here.
        viewModelScope.launch(myDaySettingsDispatcher) {
            dataTypeList.forEachIndexed { index, dataTypeInRange ->
                setDataTypeSortIndex(dataTypeInRange, index + indexIncrement)
            }
        }
    }

    /**
     * Runs the enable cascade of setDataTypeEnabledStatus on the settings dispatcher without
     * waiting for it.
     */
    fun featureStateChanged(dataType: MyDayDataType, isEnabled: Boolean) {
        viewModelScope.launch(myDaySettingsDispatcher) {
            setDataTypeEnabledStatus(
                dataType, isEnabled
            )
        }
    }

    /**
     * Takes the inclusive range in whichever direction the move went, orders it by sortIndex and
     * inserts each type's children right after it, so the shift helpers treat a parent and its
     * children as one block.
     */
    fun collectTypesInRange(
        fromPosition: Int,
        toPosition: Int,
        features: List<MyDaySettingListFeature>
    ): java.util.ArrayList<MyDayDataType> {
        val dataTypeList = java.util.ArrayList<MyDayDataType>()
        val dataList = java.util.ArrayList<MyDaySettingListFeature>()


        val IntRange = if (fromPosition > toPosition) {
            toPosition..fromPosition
        } else {
            fromPosition..toPosition
        }
        for (i in IntRange) {
            dataList.add(features[i])
        }
        dataList.sortedWith(compareBy { it.sortIndex }).forEach { feature ->
            dataTypeList.add(feature.myDayDataType)
            val children = MyDaySettingsHelper.getChildTypes(feature.myDayDataType)
            children.forEach { childType ->
                dataTypeList.add(childType)
            }
        }
        return dataTypeList
    }

}
