/*
 * Week callbacks: show a week from a start time and week-start setting, or refresh.
 */
package fi.velvotro.polarflow.activity.main.myday;

import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;

import org.joda.time.DateTime;

public interface MyDayWeekCallbacks {
    void showWeekFrom(DateTime dateTime, StartDayOfWeek weekToSettingDay);

    void refreshWeek();

}
