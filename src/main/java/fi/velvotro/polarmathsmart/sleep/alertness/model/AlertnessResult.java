/*
 * Holds the final output that AlertnessCalculator.calculateAlertness returns. It keeps hourly
 * results and sleep gates for the real data, the same two kinds for the predicted part, predicted
 * per-sleep grades, the sleep nights used, and a flag for whether skin temperature was used. Every
 * field is set by the constructor and can be replaced later through its setter. equals and
 * hashCode are not overridden, so two results are equal only when they are the same object.
 */
package fi.velvotro.polarmathsmart.sleep.alertness.model;

import java.util.List;

public class AlertnessResult
{
    /**
     * Real and predicted results are kept in separate lists of the same element types, and nothing
     * here ties their lengths together.
     */
    private List<HourlyAlertnessResult> realHourlyAlertnessResults;
    private List<SleepGate> realSleepGateResults;
    private List<SleepNight> sleepHistories;
    private List<HourlyAlertnessResult> predictedHourlyAlertnessResults;
    private List<SleepGate> predictedSleepGateResults;
    /**
     * Unlike the other predicted lists, this one holds AlertnessGradeAndInertia entries rather
     * than hourly or gate results.
     */
    private List<AlertnessGradeAndInertia> predictedAlertnessResults;
    /**
     * Only a flag for the caller; nothing in this class reads it.
     */
    private boolean skinTemperatureUsed;

    /**
     * Stores each list by reference. No list is copied or checked for null here.
     */
    public AlertnessResult(final List<HourlyAlertnessResult> realHourlyAlertnessResults,
                           final List<SleepGate> realSleepGateResults,
                           final List<SleepNight> sleepHistories,
                           final List<HourlyAlertnessResult> predictedHourlyAlertnessResults,
                           final List<SleepGate> predictedSleepGateResults,
                           final List<AlertnessGradeAndInertia> predictedAlertnessResults,
                              final boolean skinTemperatureUsed)
    {
        this.realHourlyAlertnessResults = realHourlyAlertnessResults;
        this.realSleepGateResults = realSleepGateResults;
        this.sleepHistories = sleepHistories;
        this.predictedHourlyAlertnessResults = predictedHourlyAlertnessResults;
        this.predictedSleepGateResults = predictedSleepGateResults;
        this.predictedAlertnessResults = predictedAlertnessResults;
        this.skinTemperatureUsed = skinTemperatureUsed;
    }

    public List<AlertnessGradeAndInertia> getPredictedAlertnessResults()
    {
        return predictedAlertnessResults;
    }

    public List<HourlyAlertnessResult> getPredictedHourlyAlertnessResults()
    {
        return predictedHourlyAlertnessResults;
    }

    public List<SleepGate> getPredictedSleepGateResults()
    {
        return predictedSleepGateResults;
    }

    public List<HourlyAlertnessResult> getRealHourlyAlertnessResults()
    {
        return realHourlyAlertnessResults;
    }

    public List<SleepGate> getRealSleepGateResults()
    {
        return realSleepGateResults;
    }

    public List<SleepNight> getSleepHistories()
    {
        return sleepHistories;
    }

    public boolean isSkinTemperatureUsed()
    {
        return skinTemperatureUsed;
    }

    public void setPredictedAlertnessResults(final List<AlertnessGradeAndInertia> predictedAlertnessResults)
    {
        this.predictedAlertnessResults = predictedAlertnessResults;
    }

    public void setPredictedHourlyAlertnessResults(final List<HourlyAlertnessResult> predictedHourlyAlertnessResults)
    {
        this.predictedHourlyAlertnessResults = predictedHourlyAlertnessResults;
    }

    public void setPredictedSleepGateResults(final List<SleepGate> predictedSleepGateResults)
    {
        this.predictedSleepGateResults = predictedSleepGateResults;
    }

    public void setRealHourlyAlertnessResults(final List<HourlyAlertnessResult> realHourlyAlertnessResults)
    {
        this.realHourlyAlertnessResults = realHourlyAlertnessResults;
    }

    public void setRealSleepGateResults(final List<SleepGate> realSleepGateResults)
    {
        this.realSleepGateResults = realSleepGateResults;
    }

    public void setSkinTemperatureUsed(boolean skinTemperatureUsed)
    {
        this.skinTemperatureUsed = skinTemperatureUsed;
    }

    public void setSleepHistories(final List<SleepNight> sleepHistories)
    {
        this.sleepHistories = sleepHistories;
    }
}
