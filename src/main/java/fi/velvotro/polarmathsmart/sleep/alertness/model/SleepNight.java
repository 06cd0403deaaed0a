/*
 * Holds one sleep period as input to the alertness calculation: start and end times with their
 * zones, a sleep goal, two sleep score group values, a flow assignment date, a sleep type, the FII
 * shift values and the latest alertness end state. RawAlertnessData reads the shift values and the
 * end state from it to reset or resume its state. Zone ids and raw offsets are derived from
 * startTime and endTime, so those times must be set before the derived getters are called.
 * Equality compares the floating-point fields through scaled comparators and the times as epoch
 * seconds.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

import fi.velvotro.polarmathsmart.commonutils.comparison.DoubleComparator;
import fi.velvotro.polarmathsmart.commonutils.comparison.FloatComparator;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Objects;
import java.util.TimeZone;

public class SleepNight {

    private ZonedDateTime startTime;
    private ZonedDateTime endTime;
    private float sleepGoalHours;
    private double sleepScoreGroupSolidity;
    private double sleepScoreGroupRefresh;
    private LocalDate flowAssignDate;
    private SleepType sleepType;
    /**
     * RawAlertnessData reads index 0 as the current and target FII shift and index 1 as the
     * optimal shift. A null or empty array makes all of them zero.
     */
    private double[] fiiShiftValues;
    /**
     * When present, RawAlertnessData.setInitData copies its values into the carried state instead
     * of keeping the existing ones.
     */
    private AlertnessEndState alertnessEndState;

    public SleepNight() {
    }

    /**
     * Copies through the getters. The fiiShiftValues array and the end state object end up shared
     * with the source, so changing an array element through one night shows in the other.
     */
    public SleepNight(SleepNight sleepNight) {
        this.startTime = sleepNight.getStartTime();
        this.endTime = sleepNight.getEndTime();
        this.sleepGoalHours = sleepNight.getSleepGoalHours();
        this.sleepScoreGroupSolidity = sleepNight.getSleepScoreGroupSolidity();
        this.sleepScoreGroupRefresh = sleepNight.getSleepScoreGroupRefresh();
        this.flowAssignDate = sleepNight.getFlowAssignDate();
        this.sleepType = sleepNight.getSleepType();
        this.fiiShiftValues = sleepNight.getFiiShiftValues();
        this.alertnessEndState = sleepNight.getAlertnessEndState();
    }

    public SleepNight(ZonedDateTime startTime, ZonedDateTime endTime, float sleepGoalHours, double sleepScoreGroupSolidity,
                      double sleepScoreGroupRefresh, LocalDate flowAssignDate, SleepType sleepType, double[] fiiShiftValues,
                      AlertnessEndState alertnessEndState) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sleepGoalHours = sleepGoalHours;
        this.sleepScoreGroupSolidity = sleepScoreGroupSolidity;
        this.sleepScoreGroupRefresh = sleepScoreGroupRefresh;
        this.flowAssignDate = flowAssignDate;
        this.sleepType = sleepType;
        this.fiiShiftValues = fiiShiftValues;
        this.alertnessEndState = alertnessEndState;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SleepNight sleepNight = (SleepNight) o;
        // sleepGoalHours and both score values are compared with FloatComparator and
        // DoubleComparator at their default scale rather than with ==, and the shift arrays go
        // through DoubleComparator.equals. startTime and endTime must be non-null on both nights.
        return FloatComparator.compare(sleepNight.sleepGoalHours, sleepGoalHours, FloatComparator.defaultScale()) == 0 &&
                DoubleComparator.compare(sleepNight.sleepScoreGroupSolidity, sleepScoreGroupSolidity, DoubleComparator.defaultScale()) == 0 &&
                DoubleComparator.compare(sleepNight.sleepScoreGroupRefresh, sleepScoreGroupRefresh, DoubleComparator.defaultScale()) == 0 &&
                sleepType == sleepNight.sleepType &&
                startTime.toEpochSecond() == sleepNight.startTime.toEpochSecond() &&
                endTime.toEpochSecond() == sleepNight.endTime.toEpochSecond() &&
                Objects.equals(flowAssignDate, sleepNight.flowAssignDate) &&
                DoubleComparator.equals(fiiShiftValues, sleepNight.fiiShiftValues, DoubleComparator.defaultScale()) &&
                Objects.equals(alertnessEndState, sleepNight.alertnessEndState);
    }

    public AlertnessEndState getAlertnessEndState() {
        return alertnessEndState;
    }

    public ZonedDateTime getEndTime() {
        return endTime;
    }

    public double[] getFiiShiftValues() {
        return fiiShiftValues;
    }

    public LocalDate getFlowAssignDate() {
        return flowAssignDate;
    }
    /**
     * TimeZone's raw offset is in milliseconds and leaves out daylight saving. A night ending in a
     * zone at UTC+2 in winter and UTC+3 in summer gives 7200000 either way.
     */
    public long getRawOffsetOfSleepEnd() {
        return TimeZone.getTimeZone(endTime.getZone()).getRawOffset();
    }
    /**
     * Works like the end-time variant but for startTime's zone. The two differ when a night starts
     * and ends in different zones.
     */
    public long getRawOffsetOfSleepStart() {
        return TimeZone.getTimeZone(startTime.getZone()).getRawOffset();
    }

    public float getSleepGoalHours() {
        return sleepGoalHours;
    }

    public double getSleepScoreGroupRefresh() {
        return sleepScoreGroupRefresh;
    }

    public double getSleepScoreGroupSolidity() {
        return sleepScoreGroupSolidity;
    }

    public SleepType getSleepType() {
        return sleepType;
    }

    public ZonedDateTime getStartTime() {
        return startTime;
    }

    public ZoneId getZoneIdOfSleepEnd() {
        return endTime.getZone();
    }

    public ZoneId getZoneIdOfSleepStart() {
        return startTime.getZone();
    }

    @Override
    public int hashCode() {
        // The hash covers only the fields that equals() compares exactly, with times taken as
        // epoch seconds, so objects that are equal always have equal hash codes.
        int result = Objects.hash(startTime == null ? null : startTime.toEpochSecond(),
                endTime == null ? null : endTime.toEpochSecond(), flowAssignDate, sleepType, alertnessEndState);
        return result;
    }

    public void setAlertnessEndState(AlertnessEndState alertnessEndState) {
        this.alertnessEndState = alertnessEndState;
    }

    public void setEndTime(ZonedDateTime endTime) {
        this.endTime = endTime;
    }

    public void setFiiShiftValues(double[] fiiShiftValues) {
        this.fiiShiftValues = fiiShiftValues;
    }

    public void setFlowAssignDate(LocalDate flowAssignDate) {
        this.flowAssignDate = flowAssignDate;
    }

    public void setSleepGoalHours(float sleepGoalHours) {
        this.sleepGoalHours = sleepGoalHours;
    }

    public void setSleepScoreGroupRefresh(double sleepScoreGroupRefresh) {
        this.sleepScoreGroupRefresh = sleepScoreGroupRefresh;
    }

    public void setSleepScoreGroupSolidity(double sleepScoreGroupSolidity) {
        this.sleepScoreGroupSolidity = sleepScoreGroupSolidity;
    }

    public void setSleepType(SleepType sleepType) {
        this.sleepType = sleepType;
    }

    public void setStartTime(ZonedDateTime startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "SleepNight{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", sleepGoalHours=" + sleepGoalHours +
                ", sleepScoreGroupSolidity=" + sleepScoreGroupSolidity +
                ", sleepScoreGroupRefresh=" + sleepScoreGroupRefresh +
                ", flowAssignDate=" + flowAssignDate +
                ", sleepType=" + sleepType +
                ", fiiShiftValues=" + Arrays.toString(fiiShiftValues) +
                ", alertnessEndState=" + alertnessEndState +
                '}';
    }

    /**
     * Each type has an integer code from 1 to 3 through getValue, which is its declaration
     * position plus one.
     */
    public enum SleepType {
        PRIMARY_SLEEP(1), SECONDARY_SLEEP(2), ARTIFICIAL_SLEEP(3);

        private final int value;

        SleepType(final int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }
}
