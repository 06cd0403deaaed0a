/*
 * Holds eight boolean flags as an immutable value that is set once in the constructor and read
 * back through getters. equals, hashCode and toString all cover the same eight fields in the same
 * order. Two instances built from identical flags therefore compare equal and produce the same
 * hash. No flag is derived or combined with another here.
 */
package fi.velvotro.polarflow.util.infodrawer;

/**
 * The class is final, so no subclass can add state that equals would miss. equals and hashCode
 * never call the InfoDrawerItem versions, so any state held by that base class plays no part in
 * equality.
 */
public final class AlertnessInputData extends InfoDrawerItem {
    private final boolean isFirstBoostDay;
    private final boolean isDayAfterGap;
    private final boolean isAtleastFirstValidBoostDay;
    private final boolean isSleepGateLow;
    private final boolean isSleepGateHigh;
    private final boolean isBoostScoreLow;
    private final boolean isBoostScoreHigh;
    private final boolean isSleepGateTiming;

    public AlertnessInputData(boolean isFirstBoostDay, boolean isDayAfterGap, boolean isAtleastFirstValidBoostDay, boolean isSleepGateLow, boolean isSleepGateHigh, boolean isBoostScoreLow, boolean isBoostScoreHigh, boolean isSleepGateTiming) {
        super();
        this.isFirstBoostDay = isFirstBoostDay;
        this.isDayAfterGap = isDayAfterGap;
        this.isAtleastFirstValidBoostDay = isAtleastFirstValidBoostDay;
        this.isSleepGateLow = isSleepGateLow;
        this.isSleepGateHigh = isSleepGateHigh;
        this.isBoostScoreLow = isBoostScoreLow;
        this.isBoostScoreHigh = isBoostScoreHigh;
        this.isSleepGateTiming = isSleepGateTiming;
    }

    public final boolean isAtleastFirstValidBoostDay() {
        return this.isAtleastFirstValidBoostDay;
    }

    public final boolean isBoostScoreHigh() {
        return this.isBoostScoreHigh;
    }

    public final boolean isBoostScoreLow() {
        return this.isBoostScoreLow;
    }

    public final boolean isDayAfterGap() {
        return this.isDayAfterGap;
    }

    public final boolean isFirstBoostDay() {
        return this.isFirstBoostDay;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // instanceof is false for null, so a null argument returns false before any field is read.
        // Because the class is final, only an AlertnessInputData can pass this test.
        if (!(o instanceof AlertnessInputData)) return false;

        AlertnessInputData other = (AlertnessInputData) o;

        // The flags are compared one by one, and the first mismatch returns false. If the first
        // seven all match, the last comparison decides the result.
        if (this.isFirstBoostDay != other.isFirstBoostDay) return false;
        if (this.isDayAfterGap != other.isDayAfterGap) return false;
        if (this.isAtleastFirstValidBoostDay != other.isAtleastFirstValidBoostDay) return false;
        if (this.isSleepGateLow != other.isSleepGateLow) return false;
        if (this.isSleepGateHigh != other.isSleepGateHigh) return false;
        if (this.isBoostScoreLow != other.isBoostScoreLow) return false;
        if (this.isBoostScoreHigh != other.isBoostScoreHigh) return false;
        return this.isSleepGateTiming == other.isSleepGateTiming;
    }

    public final boolean isSleepGateHigh() {
        return this.isSleepGateHigh;
    }

    public final boolean isSleepGateLow() {
        return this.isSleepGateLow;
    }

    public final boolean isSleepGateTiming() {
        return this.isSleepGateTiming;
    }

    @Override
    public int hashCode() {
        int result;
        // Boolean.hashCode gives 1231 for true and 1237 for false. Each later step multiplies the
        // running value by 31 and then adds the next flag's hash. For example, with
        // isFirstBoostDay false and isDayAfterGap true, the first two steps give 1237 and then
        // 1237*31+1231 = 39578. The int wraps on overflow over the later steps, which is expected
        // for hash values.
        result = Boolean.hashCode(isFirstBoostDay);
        result = result * 31 + Boolean.hashCode(isDayAfterGap);
        result = result * 31 + Boolean.hashCode(isAtleastFirstValidBoostDay);
        result = result * 31 + Boolean.hashCode(isSleepGateLow);
        result = result * 31 + Boolean.hashCode(isSleepGateHigh);
        result = result * 31 + Boolean.hashCode(isBoostScoreLow);
        result = result * 31 + Boolean.hashCode(isBoostScoreHigh);
        result = result * 31 + Boolean.hashCode(isSleepGateTiming);

        return result;
    }

    @Override
    public String toString() {
        // Prints all eight flags by name in declaration order, the same fields and order that
        // equals and hashCode use.
        return "AlertnessInputData(isFirstBoostDay=" + this.isFirstBoostDay + ", isDayAfterGap=" + this.isDayAfterGap + ", isAtleastFirstValidBoostDay=" + this.isAtleastFirstValidBoostDay + ", isSleepGateLow=" + this.isSleepGateLow + ", isSleepGateHigh=" + this.isSleepGateHigh + ", isBoostScoreLow=" + this.isBoostScoreLow + ", isBoostScoreHigh=" + this.isBoostScoreHigh + ", isSleepGateTiming=" + this.isSleepGateTiming + ")";
    }
}
