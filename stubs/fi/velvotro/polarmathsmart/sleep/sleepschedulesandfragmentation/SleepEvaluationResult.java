// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation;

public class SleepEvaluationResult {
    private final double sleepSpan;
    private final double duration;
    private final double totalInterruptionDuration;
    private final double longInterruptionDuration;
    private final double efficiency;
    private final double continuityIndex;
    private final double continuityIndexClass;
    private final int oneNightFeedback;

    public SleepEvaluationResult(double sleepSpan, double duration, double totalInterruptionDuration, double longInterruptionDuration,
                                 double efficiency, double continuityIndex, double continuityIndexClass, int oneNightFeedback) {
        this.sleepSpan = sleepSpan;
        this.duration = duration;
        this.totalInterruptionDuration = totalInterruptionDuration;
        this.longInterruptionDuration = longInterruptionDuration;
        this.efficiency = efficiency;
        this.continuityIndex = continuityIndex;
        this.continuityIndexClass = continuityIndexClass;
        this.oneNightFeedback = oneNightFeedback;
    }

    public double getSleepSpan() {
        return sleepSpan;
    }

    public double getDuration() {
        return duration;
    }

    public double getTotalInterruptionDuration() {
        return totalInterruptionDuration;
    }

    public double getLongInterruptionDuration() {
        return longInterruptionDuration;
    }

    public double getEfficiency() {
        return efficiency;
    }

    public double getContinuityIndex() {
        return continuityIndex;
    }

    public double getContinuityIndexClass() {
        return continuityIndexClass;
    }

    public int getOneNightFeedback() {
        return oneNightFeedback;
    }
}
