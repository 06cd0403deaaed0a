/*
 * Holds one alertness result for a time window: its start time, window width, alertness level and
 * validity. Level and validity are fixed when the object is built. Start time and width can be
 * replaced later through their setters.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

import java.time.ZonedDateTime;
import java.util.Objects;

public class HourlyAlertnessResult {

    private ZonedDateTime startDate;
    private int windowWidth;
    private final AlertnessLevel alertnessLevel;
    private final Validity alertnessValidity;

    public HourlyAlertnessResult(ZonedDateTime startDate, int windowWidth, AlertnessLevel alertnessLevel, Validity alertnessValidity) {
        this.startDate = startDate;
        this.windowWidth = windowWidth;
        this.alertnessLevel = alertnessLevel;
        this.alertnessValidity = alertnessValidity;
    }
    /**
     * Copies the four references. ZonedDateTime and the enums are immutable, and the setters
     * replace references rather than changing objects, so later setter calls on either object
     * never affect the other.
     */
    public HourlyAlertnessResult(HourlyAlertnessResult hr) {
        this.startDate = hr.startDate;
        this.windowWidth = hr.windowWidth;
        this.alertnessLevel = hr.alertnessLevel;
        this.alertnessValidity = hr.alertnessValidity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HourlyAlertnessResult that = (HourlyAlertnessResult) o;
        // Start times are compared as epoch seconds, so 10:00+02:00 and 08:00Z count as equal.
        // Both objects must have a start date set, because each is converted with toEpochSecond.
        return windowWidth == that.windowWidth && alertnessLevel == that.alertnessLevel && alertnessValidity == that.alertnessValidity &&
                startDate.toEpochSecond() == that.startDate.toEpochSecond();
    }

    public AlertnessLevel getAlertnessLevel() {
        return alertnessLevel;
    }

    public Validity getAlertnessValidity() {
        return alertnessValidity;
    }

    public ZonedDateTime getStartDate() {
        return startDate;
    }

    public int getWindowWidth() {
        return windowWidth;
    }

    @Override
    public int hashCode() {
        // The hash uses the start time's epoch second, matching equals(), so zones and sub-second
        // parts do not affect it.
        return Objects.hash(startDate == null ? null : startDate.toEpochSecond(), windowWidth, alertnessLevel, alertnessValidity);
    }

    public void setStartDate(ZonedDateTime startDate) {
        this.startDate = startDate;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    @Override
    public String toString() {
        return "HourlyAlertnessResult{" +
                "startDate=" + startDate +
                ", windowWidth=" + windowWidth +
                ", alertnessLevel=" + alertnessLevel +
                ", alertnessValidity=" + alertnessValidity +
                '}';
    }
}
