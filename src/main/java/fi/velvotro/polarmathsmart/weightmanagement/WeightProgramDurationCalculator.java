package fi.velvotro.polarmathsmart.weightmanagement;

/**
 * Defines interface for calculating weight program duration.
 */
public interface WeightProgramDurationCalculator {

    /**
     * Calculate weight program min/max duration.
     *
     * @param weight user's current weight in kilograms
     * @param targetWeight user's target weight in kilograms
     * @return object containing weight program min/max durations fields
     * @throws WeightProgramDurationTooLongException if the weight program would be too long.
     */
    WeightProgramDurationMinMax calculateProgramDurationMinMax(int weight, int targetWeight) throws WeightProgramDurationTooLongException;

    /**
     * Calculate minimum weight program duration after two weeks.
     *
     * @param weight current weight in kilograms
     * @param targetWeight target weight in kilograms
     * @return minimum duration of program (days)
     */
    short calculateMinimumProgramDurationAfterTwoWeeks(int weight, int targetWeight);
}
