package fi.velvotro.polarflow.activity.main.myday;

import fi.velvotro.polarflow.activity.main.myday.compose.MyDayBlogItem;
import fi.velvotro.polarflow.activity.main.myday.compose.MyDayButtonActions;
import fi.velvotro.polarflow.activity.main.training.tests.TestResultType;
import fi.velvotro.polarflow.data.jumptest.JumpTestType;
import fi.velvotro.polarflow.models.device.DeviceInformation;
import fi.velvotro.polarflow.models.userpreferences.StartDayOfWeek;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The clicks of the My Day screen's cards, by card. Each one is the screen-side name of a
 * MyDayViewContract call, so a fragment implementing the contract handles every card.
 */
public interface MyDayItemListener extends MyDayViewContract {

    /** The ATP started and week progress cards open the program status. */
    default void onAtpCardClick() {
        onAtpWeekStatusClick();
    }

    default void onStoppedProgramClick(String programUUID) {
        showMessage(programUUID);
    }

    default void onWeekStartClick(LocalDate weekStartDate) {
        onDateChanged(weekStartDate);
    }

    /** A click on the device card. */
    default void onDeviceStateUpdate(DeviceInformation.DeviceState deviceState) {
        onDeviceStateRefreshed(deviceState);
    }

    /** A long click on the device card. */
    default void onDeviceStateRemove(DeviceInformation.DeviceState deviceState) {
        onDeviceStateChanged(deviceState);
    }

    /** The stop button of a device that is recording. */
    default void onDeviceCardClick(DeviceInformation deviceInformation) {
        onDeviceClicked(deviceInformation);
    }

    /** The activity goal card opens the day's activity in the user's detail mode. */
    default void onDateSelected(LocalDate date) {
        showInitialDate(date);
    }

    default void onCardioLoadClick(LocalDate date) {
        showMonthDate(date);
    }

    /** The heart rate card opens the day's activity in the first detail mode. */
    default void onMessageDateClick(LocalDate date) {
        showDailyActivity(date);
    }

    default void onBoostClick(LocalDate date) {
        showViewDate(date);
    }

    default void onNightlyRechargeClick(LocalDate date) {
        openDay(date);
    }

    default void onSleepTimeClick(LocalDate date) {
        showDate(date);
    }

    default void onSkinTemperatureClick(LocalDate date) {
        showDayDetails(date);
    }

    default void onJumpTestClick(String naturalKey, JumpTestType jumpTestType) {
        showJumpTest(naturalKey, jumpTestType);
    }

    default void onTestResultClick(String naturalKey, TestResultType testResultType) {
        showTest(naturalKey, testResultType);
    }

    /** The cycling, running and walking test cards open the training analysis of the test. */
    default void onWeeklyResultClick(DateTime dateTime, StartDayOfWeek startDayOfWeek) {
        showWeekStartingAt(dateTime, startDayOfWeek);
    }

    default void onEcgTestClick(DateTime dateTime) {
        showDateTimeDetails(dateTime);
    }

    default void onSpo2TestClick(DateTime dateTime) {
        showDate(dateTime);
    }

    default void onMessageActionClick(MyDayButtonActions.ButtonActionType actionType) {
        onCardTypeSelected(actionType);
    }

    default void onBlogClick(MyDayBlogItem blogItem) {
        setComposeState(blogItem);
    }

    /** The training result card has shown its auto-detected session feedback. */
    default void onTrainingHeaderClick() {
        refreshWeek();
    }

    default void onTrainingCardClick(DateTime dateTime, StartDayOfWeek startDayOfWeek) {
        showWeekFrom(dateTime, startDayOfWeek);
    }

    default void onTrainingTargetClick(long targetId, DateTime dateTime, StartDayOfWeek startDayOfWeek) {
        showWeekOfTimestamp(targetId, dateTime, startDayOfWeek);
    }
}
