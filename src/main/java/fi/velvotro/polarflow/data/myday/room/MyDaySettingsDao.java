/*
 * Settings store for My Day, covering enabled data types, per-type feature settings, sort indices,
 * the sorting mode and the time-based sorting mode. Reads return Flows without suspending, while
 * writes suspend.
 */
package fi.velvotro.polarflow.data.myday.room;

import fi.velvotro.polarflow.models.myday.MyDayDataType;
import fi.velvotro.polarflow.models.myday.MyDayFeatureSetting;
import fi.velvotro.polarflow.models.myday.MyDaySortingMode;
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MyDaySettingsDao {
    /**
     * Returns a Flow directly, so callers collect updates over time rather than awaiting a single
     * read.
     */
    Flow<List<MyDayDataType>> getEnabledDataTypes();

    Flow<List<MyDayFeatureSetting>> getMyDayFeatureSettings();

    Flow<Map<MyDayDataType, Integer>> getSortIndexMap();

    Flow<MyDaySortingMode> getSortingMode();

    Flow<MyDayTimeBasedSortingMode> getTimeBasedSortingMode();

    /**
     * Seeds the sort positions and enabled flags for data types in one call, using two maps keyed
     * by data type.
     */
    Object initializeMyDaySettings(Map<MyDayDataType, Integer> sortIndices, Map<MyDayDataType, Boolean> enabledStatuses, Continuation<? super Unit> continuation);

    Object setEnabledStatus(MyDayDataType myDayDataType, boolean enabled, Continuation<? super Unit> continuation);

    Object setSortIndex(MyDayDataType myDayDataType, int sortIndex, Continuation<? super Unit> continuation);

    Object setSortingMode(MyDaySortingMode myDaySortingMode, Continuation<? super Unit> continuation);

    Object setTimeBasedSortingMode(MyDayTimeBasedSortingMode myDayTimeBasedSortingMode, Continuation<? super Unit> continuation);
}
