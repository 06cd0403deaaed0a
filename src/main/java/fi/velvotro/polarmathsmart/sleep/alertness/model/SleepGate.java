/*
 * Describes a sleep gate: when it opens and closes, when the sleep window ends, a quality grade
 * and a validity. It is a mutable bean filled through setters, and a new instance has every field
 * null. Equality and hashing compare the three times as epoch seconds along with the two enums, so
 * the same instants written in different zones match.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

import java.time.ZonedDateTime;
import java.util.Objects;

public class  SleepGate {

    private ZonedDateTime sleepGateStart;
    private ZonedDateTime sleepGateEnd;
    private ZonedDateTime sleepWindowEnd;
    private SleepGateQuality sleepGateQuality;
    private Validity validity;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SleepGate sleepGate = (SleepGate) o;
        // All three times must be set on both gates, since each is converted with toEpochSecond
        // before comparing.
        return sleepGateQuality == sleepGate.sleepGateQuality &&
                sleepGateStart.toEpochSecond() == sleepGate.sleepGateStart.toEpochSecond() &&
                sleepGateEnd.toEpochSecond() == sleepGate.sleepGateEnd.toEpochSecond() &&
                sleepWindowEnd.toEpochSecond() == sleepGate.sleepWindowEnd.toEpochSecond() &&
                validity == sleepGate.validity;
    }

    public ZonedDateTime getSleepGateEnd() {
        return sleepGateEnd;
    }

    public SleepGateQuality getSleepGateQuality() {
        return sleepGateQuality;
    }

    public ZonedDateTime getSleepGateStart() {
        return sleepGateStart;
    }

    public ZonedDateTime getSleepWindowEnd() {
        return sleepWindowEnd;
    }

    public Validity getValidity() {
        return validity;
    }

    @Override
    public int hashCode() {
        // The hash uses each timestamp's epoch second, matching equals, so equal gates hash alike.
        return Objects.hash(epochSecond(sleepGateStart), epochSecond(sleepGateEnd),
                epochSecond(sleepWindowEnd), sleepGateQuality, validity);
    }

    /**
     * Returns a boxed Long so that an unset time hashes as null instead of being dereferenced.
     */
    private static Long epochSecond(ZonedDateTime time) {
        return time == null ? null : time.toEpochSecond();
    }

    public void setSleepGateEnd(ZonedDateTime sleepGateEnd) {
        this.sleepGateEnd = sleepGateEnd;
    }

    public void setSleepGateQuality(SleepGateQuality sleepGateQuality) {
        this.sleepGateQuality = sleepGateQuality;
    }

    public void setSleepGateStart(ZonedDateTime sleepGateStart) {
        this.sleepGateStart = sleepGateStart;
    }

    public void setSleepWindowEnd(ZonedDateTime sleepWindowEnd) {
        this.sleepWindowEnd = sleepWindowEnd;
    }

    public void setValidity(Validity validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        return "SleepGate{" +
                "sleepGateStart=" + sleepGateStart +
                ", sleepGateEnd=" + sleepGateEnd +
                ", sleepWindowEnd=" + sleepWindowEnd +
                ", sleepGateQuality=" + sleepGateQuality +
                ", validity=" + validity +
                '}';
    }

    /**
     * Each grade carries an integer code, 0 for UNKNOWN through 3 for POOR, read through
     * getQuality. Here the code equals the grade's declaration position.
     */
    public enum SleepGateQuality {
        UNKNOWN(0),
        NORMAL(1),
        MODERATE(2),
        POOR(3);

        private final int quality;

        SleepGateQuality(final int quality) {
            this.quality = quality;
        }

        public int getQuality() {
            return quality;
        }

    }
}
