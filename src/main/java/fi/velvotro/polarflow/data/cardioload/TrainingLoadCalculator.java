/*
 * Wraps the training load library. Static helpers turn an acute-to-chronic ratio into a risk
 * assessment or a status code. Instance methods run the acute-to-chronic calculation over the
 * daily loads given at construction. Each method builds a fresh library calculator and repeats the
 * full calculation. So fetching acute loads, chronic loads, ratios and validity costs four runs
 * over the same input.
 */
package fi.velvotro.polarflow.data.cardioload;

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.AcuteToChronicLoadRatioCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RiskAssessment;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatus;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;

import java.util.Collections;
import java.util.List;

public class TrainingLoadCalculator {
    /**
     * Unmodifiable view of the daily loads; every series getter passes it to the library as is.
     */
    private final List<Double> inputData;

    TrainingLoadCalculator(List<Double> result) {
        this.inputData = Collections.unmodifiableList(result);
    }

    /**
     * A null result from the library becomes RiskAssessment.NOT_AVAILABLE, so this never returns
     * null.
     */
    public static RiskAssessment getInjuryAndIllnessRiskAssessment(double cardioLoadAcute, double cardioLoadChronic, double acuteChronicRatio) {
        RiskAssessment riskAssessment = new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAToCInjuryAndIllnessRisk(cardioLoadAcute, cardioLoadChronic, acuteChronicRatio);
        if (riskAssessment == null) {
            riskAssessment = RiskAssessment.NOT_AVAILABLE;
        }
        return riskAssessment;
    }

    /**
     * A null TrainingStatus yields CardioLoadLevel.INVALID's value instead of a status code.
     */
    public static int getTrainingLoadStatusValue(double acuteChronicRatio) {
        TrainingStatus trainingStatus = new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateCardioTrainingLoadStatus(acuteChronicRatio);
        Integer statusValue = trainingStatus != null ? Integer.valueOf(trainingStatus.getValue()) : null;
        return statusValue != null ? statusValue.intValue() : CardioLoadLevel.INVALID.getValue();
    }

    /**
     * Runs the session-load interpretation with a third argument of 0.0 and keeps only its 90-day
     * average. CardioLoadStatusDataHolder calls it with a session load of 0 and one day's pooled
     * window loads.
     */
    double calculate90DayAverage(double sessionTl, List<Double> last90dSeries) {
        return new TrainingLoadProCalculatorAndroidImpl().calculateTrainingSessionLoadInterpretation(sessionTl, last90dSeries, 0.0d).getAverage90dSessionLoad();
    }

    /**
     * Makes the same library call as calculate90DayAverage but returns the interpretation's
     * integer value.
     */
    int calculateInterpretation(double sessionTl, List<Double> last90dSeries) {
        return new TrainingLoadProCalculatorAndroidImpl().calculateTrainingSessionLoadInterpretation(sessionTl, last90dSeries, 0.0d).getInterpretation().getValue();
    }

    List<Double> getAcuteChronicRatios() {
        List<Double> acuteToChronicLoadRatios = new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAcuteToChronicTl(this.inputData).getAcuteToChronicLoadRatios();
        return acuteToChronicLoadRatios;
    }

    List<Double> getAcuteLoads() {
        List<Double> acuteLoad = new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAcuteToChronicTl(this.inputData).getAcuteLoad();
        return acuteLoad;
    }

    List<Double> getChronicLoads() {
        List<Double> chronicLoad = new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAcuteToChronicTl(this.inputData).getChronicLoad();
        return chronicLoad;
    }

    /**
     * The per-day validity entries come from the same calculation as the acute and chronic loads.
     */
    public List<Validity> getValidity() {
        List<Validity> acuteToChronicLoadValidity = new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAcuteToChronicTl(this.inputData).getAcuteToChronicLoadValidity();
        return acuteToChronicLoadValidity;
    }
}
