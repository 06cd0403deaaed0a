/*
 * Declares the per-user My Day settings access: suspending inserts for whole settings or single
 * data-type rows, and suspending updates to one field, such as enabled state, sort index or a
 * sorting mode. It also declares a suspending one-shot read of the settings rows, plus Flow reads
 * of per-type settings, both sorting modes and the enabled data types. Each suspending method
 * takes a Continuation and returns Object, which is how Kotlin suspend functions appear in Java.
 */
package fi.velvotro.polarflow.core.database.domains.myday;

import fi.velvotro.polarflow.models.myday.MyDayDataType;
import fi.velvotro.polarflow.models.myday.MyDaySortingMode;
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface MyDaySettingsRoomDao {
  Object insertMyDaySettings(MyDaySettingsRoomEntity settingsRoomEntity,
      Continuation<? super Unit> $completion);

  Object insertSettingsForDataType(MyDaySettingsDataTypeEntity dataTypeEntity,
      Continuation<? super Unit> $completion);

  Object updateEnabledStatus(long userId, MyDayDataType dataType, boolean enabled,
      Continuation<? super Unit> $completion);

  Object updateSortIndex(long userId, MyDayDataType dataType, int sortOrder,
      Continuation<? super Unit> $completion);

  Object updateTimebasedSortingMode(long userId,
      MyDayTimeBasedSortingMode timeBasedSortingMode,
      Continuation<? super Unit> $completion);

  Object updateSortingMode(long userId, MyDaySortingMode sorting_mode,
      Continuation<? super Unit> $completion);

  Object getMyDaySettingsForUser(long userId,
      Continuation<? super List<MyDaySettingsRoomEntity>> $completion);

  Flow<List<MyDaySettingsDataTypeEntity>> getMyDaySettingsForDataTypes(long userId);

  Flow<MyDaySortingMode> getSortingMode(long userId);

  Flow<MyDayTimeBasedSortingMode> getTimebasedSortingMode(long userId);

  Flow<List<MyDayDataType>> getEnabledTypes(long userId);
}
