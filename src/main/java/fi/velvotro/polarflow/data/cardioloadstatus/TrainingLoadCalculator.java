/*
 * Wraps calls into an external calculator library to get training load figures, mostly from a
 * fixed list of daily loads. The constructor keeps that list as a read-only view. The four list
 * getters each build a new acute-to-chronic calculator and rerun the full calculation over the
 * whole list, so reading ratios, acute loads, chronic loads and validity costs four separate runs.
 * The static helpers turn a null library result into -1, and the two 90-day methods share one
 * library call but read different parts of its result.
 */
package fi.velvotro.polarflow.data.cardioloadstatus;

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.AcuteToChronicLoadRatioCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RiskAssessment;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatus;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class TrainingLoadCalculator
{
    private final List<Double> inputData;

    TrainingLoadCalculator(List<Double> inputDataList)
    {
        // The wrapper blocks writes through this class, but it is a view: later changes the caller
        // makes to the passed list still reach every calculation.
        this.inputData = Collections.unmodifiableList(inputDataList);
    }

    /**
     * Needs no instance state, so callers can use it without building a load list.
     */
    static int getInjuryAndIllnessRiskAssessment(double acuteLoad, double chronicLoad, double previousDayLoad)
    {
        RiskAssessment riskAssessment =
                new AcuteToChronicLoadRatioCalculatorAndroidImpl()
                        .calculateAToCInjuryAndIllnessRisk(acuteLoad, chronicLoad, previousDayLoad);
        // A non-null result gives the library's own integer code, so callers must test for -1
        // before treating the value as a risk level.
        return riskAssessment != null ? riskAssessment.getValue() : -1; // -1 is unknown
    }

    /**
     * Takes one precomputed ratio rather than the stored list.
     */
    static int getTrainingLoadStatusValue(double baseChronicLoadRatio)
    {
        TrainingStatus atcrTrainingStatus =
                new AcuteToChronicLoadRatioCalculatorAndroidImpl()
                        .calculateCardioTrainingLoadStatus(baseChronicLoadRatio);
        return atcrTrainingStatus != null ? atcrTrainingStatus.getValue() : -1; // -1 is unknown
    }

    /**
     * Passes 0.0 as the third argument, the same as calculateInterpretation, so the two methods
     * differ only in which field of the result they read.
     */
    double calculate90DayAverage(double currentDailyLoad, List<Double> previous90dDailyLoads)
    {
        return new TrainingLoadProCalculatorAndroidImpl()
                .calculateTrainingSessionLoadInterpretation(currentDailyLoad, previous90dDailyLoads, 0.0)
                .getAverage90dSessionLoad();
    }

    /**
     * The interpretation is reduced to its integer code; a null interpretation would make this
     * call fail rather than return -1.
     */
    int calculateInterpretation(double currentDailyLoad, List<Double> previous90dDailyLoads)
    {
        return new TrainingLoadProCalculatorAndroidImpl()
                .calculateTrainingSessionLoadInterpretation(currentDailyLoad, previous90dDailyLoads, 0.0)
                .getInterpretation().getValue();
    }

    /**
     * Reruns the full calculation on each call; callers that need several of these lists pay for
     * one run per getter.
     */
    List<Double> getAcuteChronicRatios()
    {
        return new AcuteToChronicLoadRatioCalculatorAndroidImpl()
                .calculateAcuteToChronicTl(inputData)
                .getAcuteToChronicLoadRatios();
    }

    List<Double> getAcuteLoads()
    {
        return new AcuteToChronicLoadRatioCalculatorAndroidImpl()
                .calculateAcuteToChronicTl(inputData)
                .getAcuteLoad();
    }

    List<Double> getChronicLoads()
    {
        return new AcuteToChronicLoadRatioCalculatorAndroidImpl()
                .calculateAcuteToChronicTl(inputData)
                .getChronicLoad();
    }

    public List<Validity> getValidity()
    {
        return new AcuteToChronicLoadRatioCalculatorAndroidImpl()
                .calculateAcuteToChronicTl(inputData)
                .getAcuteToChronicLoadValidity();
    }
}
