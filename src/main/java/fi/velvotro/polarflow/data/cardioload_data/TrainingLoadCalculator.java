package fi.velvotro.polarflow.data.cardioload_data;

import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.AcuteToChronicLoadRatioCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculatorAndroidImpl;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.RiskAssessment;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatus;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.TrainingStatusResult;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model.Validity;

import java.util.Collections;
import java.util.List;

/**
 * This is a generic cardio load Calculator that can be used for calculating acute to chronic load ratios
 * data for example.
 */
public class TrainingLoadCalculator {
    /**
     * Read-only view of the daily cardio loads; every per-day result list below is computed from
     * it.
     */
    private final List<Double> cardioLoadInput; // The input - list of cardio loads

    /**
     * Initializes the calculator with the given cardio loads.
     *
     * @param cardioLoadToDate cardio loads to date.
     */
    public TrainingLoadCalculator(final List<Double> cardioLoadToDate) {
        // The list is wrapped, not copied, so later changes by the caller to the given list still
        // show through, while this class cannot change it.
        this.cardioLoadInput = Collections.unmodifiableList(cardioLoadToDate);
    }

    /**
     * This returns the risk assessment based on the provided yesterday's AL, CL and today's session load.
     *
     * @param previousDayAcuteLoad Yesterday's acute load.
     * @param previousDayChronicLoad Yesterday's chronic load.
     * @param todayTrainingSessionLoad This session load.
     * @return Risk assessment based on the provided values. Never returns null but RiskAssessment.NOT_AVAILABLE if the calculation gives none.
     */
    public static RiskAssessment getInjuryAndIllnessRiskAssessment(final double previousDayAcuteLoad ,final double previousDayChronicLoad ,final double todayTrainingSessionLoad) {
        // A new library calculator is made on each call, so nothing is shared between calls.
        final RiskAssessment risk = new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAToCInjuryAndIllnessRisk(previousDayAcuteLoad, previousDayChronicLoad, todayTrainingSessionLoad);
        // A null result from the library becomes NOT_AVAILABLE, so callers never need a null
        // check.
        return risk == null ? RiskAssessment.NOT_AVAILABLE : risk;
    }

    /**
     * Returns the numeric value of the cardio training load status rather than the enum, falling
     * back to the value of NOT_AVAILABLE when the library gives no result.
     */
    public static int getTrainingLoadStatusValue(
            double previousDayAcuteLoad, double previousDayChronicLoad,
            double todayTrainingSessionLoad, List<Integer> historicTrainingSessionLoadReferences
    ){
        AcuteToChronicLoadRatioCalculatorAndroidImpl calculator = new AcuteToChronicLoadRatioCalculatorAndroidImpl();
        TrainingStatusResult result = calculator.calculateCardioTrainingLoadStatus(previousDayAcuteLoad,
                previousDayChronicLoad,todayTrainingSessionLoad,
                historicTrainingSessionLoadReferences);
        // Only the whole result is null-checked; a non-null result is expected to carry a non-null
        // status.
        return (result != null ? result.getCardioTrainingLoadStatus() : TrainingStatus.NOT_AVAILABLE).getValue();

    }


    /**
     * Calculates the 90 day average
     * @param todayTrainingSessionLoad - training session load for today
     * @param historicTrainingSessionLoadReferences - historic loads
     * @return 90 day average
     */
    public double calculate90DayAverage(double todayTrainingSessionLoad,
                                        List<Double> historicTrainingSessionLoadReferences) {
        // The 90 day average is read from the full session load interpretation; the third argument
        // is passed as 0.0 here and in calculateInterpretation.
        TrainingLoadProCalculatorAndroidImpl calculator = new TrainingLoadProCalculatorAndroidImpl();

        // Unlike the static methods, a null interpretation result is not guarded here.
        return (calculator.calculateTrainingSessionLoadInterpretation(
                todayTrainingSessionLoad, historicTrainingSessionLoadReferences, 0.0)
        ).getAverage90dSessionLoad();
    }

    /**
     * Gets the interpretation value for given session load and load references
     * @param todayTrainingSessionLoad - training session load for current day
     * @param historicTrainingSessionLoadReferences - training session load references
     * @return int value for interpretation
     */
    public int calculateInterpretation(double todayTrainingSessionLoad,
                                       List<Double> historicTrainingSessionLoadReferences) {
        TrainingLoadProCalculatorAndroidImpl calculator = new TrainingLoadProCalculatorAndroidImpl();
        // Same calculation as calculate90DayAverage, but the interpretation value is returned
        // instead of the average.
        return (calculator.calculateTrainingSessionLoadInterpretation(
                todayTrainingSessionLoad, historicTrainingSessionLoadReferences, 0.0)
        ).getInterpretation().getValue();
    }

    /**
     * This returns acute to chronic load ratios for the time period based on the input.
     * Validity of each value can be checked with getValidity().
     *
     * @return List of acute to chronic load ratios.
     */
    public List<Double> getAcuteChronicRatios() {
        // Each getter below runs the whole acute to chronic calculation again on the same input,
        // so reading ratios, loads and validity costs four full runs.
        return new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAcuteToChronicTl(cardioLoadInput).getAcuteToChronicLoadRatios();
    }

    /**
     * Returns a list of acute loads based on the input.
     *
     * @return List of acute loads.
     */
    public List<Double> getAcuteLoads() {
        return new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAcuteToChronicTl(cardioLoadInput).getAcuteLoad();
    }

    /**
     * Returns a list of chronic loads based on the input.
     *
     * @return List of chronic loads.
     */
    public List<Double> getChronicLoads() {
        return new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAcuteToChronicTl(cardioLoadInput).getChronicLoad();
    }

    /**
     * This returns a list of Validity entries which represent the validity of the calculated ratio for that particular position
     * in the list of values.
     *
     * @return List of validities of the acute to chronic load ratios.
     */
    public List<Validity> getValidity() {
        // Positions line up with getAcuteChronicRatios, so entry i tells whether ratio i can be
        // used.
        return new AcuteToChronicLoadRatioCalculatorAndroidImpl().calculateAcuteToChronicTl(cardioLoadInput).getAcuteToChronicLoadValidity();
    }
}
