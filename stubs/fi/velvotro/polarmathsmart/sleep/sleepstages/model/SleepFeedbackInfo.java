// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.sleep.sleepstages.model;

import fi.velvotro.polarmathsmart.sleep.sleepschedulesandfragmentation.SleepEvaluationResult;

public class SleepFeedbackInfo {
    private final SleepEvaluationResult sleepEvaluationResult;
    private final SleepStageTimes sleepStageTimes;

    public SleepFeedbackInfo(SleepEvaluationResult sleepEvaluationResult, SleepStageTimes sleepStageTimes) {
        this.sleepEvaluationResult = sleepEvaluationResult;
        this.sleepStageTimes = sleepStageTimes;
    }

    public SleepEvaluationResult getSleepEvaluationResult() {
        return sleepEvaluationResult;
    }

    public SleepStageTimes getSleepStageTimes() {
        return sleepStageTimes;
    }
}
