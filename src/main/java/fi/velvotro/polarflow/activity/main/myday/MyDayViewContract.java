/*
 * Aggregates the device, action, card, week and compose callbacks into one view contract. It adds
 * navigation methods for days, weeks, months, tests and detail screens, which take Joda dates or
 * timestamps.
 */
package fi.velvotro.polarflow.activity.main.myday;

import fi.velvotro.polarflow.activity.main.training.tests.TestResultType;
import fi.velvotro.polarflow.data.jumptest.JumpTestType;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * An implementer must provide every method of the five parent interfaces plus those declared here.
 */
public interface MyDayViewContract extends MyDayDeviceListener, MyDayActions, MyDayCardCallbacks,
        MyDayWeekCallbacks, MyDayComposeCallbacks {
    void openDay(LocalDate localDate);

    void showTest(String deviceId, TestResultType testType);

    void showJumpTest(String deviceId, JumpTestType jumpTest);

    void onAtpWeekStatusClick();

    void showDayDetails(LocalDate localDate);

    void showDateTimeDetails(DateTime dateTime);

    /**
     * This overload and showDate(DateTime) are picked by the argument's static type. A bare null
     * argument is ambiguous and does not compile.
     */
    void showDate(LocalDate localDate);

    void showViewDate(LocalDate localDate);

    void showWeekStartingAt(DateTime dateTime, StartDayOfWeek weekToSettingDay);

    void showWeekOfTimestamp(long l, DateTime dateTime, StartDayOfWeek weekToSettingDay);

    void showDailyActivity(LocalDate localDate);

    void showMonthDate(LocalDate localDate);

    void showInitialDate(LocalDate localDate);

    void showDate(DateTime datePassed);
}
