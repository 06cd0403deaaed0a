package fi.velvotro.polarflow.core.database.domains.myday;

import fi.velvotro.polarflow.models.myday.MyDayDataType;
import fi.velvotro.polarflow.models.myday.MyDaySortingMode;
import fi.velvotro.polarflow.models.myday.MyDayTimeBasedSortingMode;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import o8.s_2;

import s8.c_2;

/**
 * Settings DAO keyed by user id; the Object-returning methods are suspending calls completed
 * through the continuation parameter.
 */
public interface MyDaySettingsRoomDao {
  Object insertMyDaySettings(MyDaySettingsRoomEntity settingsRoomEntity,
      c_2<? super s_2> $completion);

  Object insertSettingsForDataType(MyDaySettingsDataTypeEntity dataTypeEntity,
      c_2<? super s_2> $completion);

  /**
   * Changes the stored enabled flag of one data type for a single user.
   */
  Object updateEnabledStatus(long userId, MyDayDataType dataType, boolean enabled,
      c_2<? super s_2> $completion);

  /**
   * Changes the stored sort position of one data type for a single user.
   */
  Object updateSortIndex(long userId, MyDayDataType dataType, int sortOrder,
      c_2<? super s_2> $completion);

  Object updateTimebasedSortingMode(long userId,
      MyDayTimeBasedSortingMode timeBasedSortingMode,
      c_2<? super s_2> $completion);

  Object updateSortingMode(long userId, MyDaySortingMode sorting_mode,
      c_2<? super s_2> $completion);

  Object getMyDaySettingsForUser(long userId,
      c_2<? super List<MyDaySettingsRoomEntity>> $completion);

  /**
   * The Flow-returning queries emit again whenever their underlying tables change.
   */
  Flow getMyDaySettingsForDataTypes(long userId);

  Flow getSortingMode(long userId);

  Flow getTimebasedSortingMode(long userId);

  Flow getEnabledTypes(long userId);
}
