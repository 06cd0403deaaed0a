package fi.velvotro.polarmathsmart.weightmanagement;

/**
 * Defines interface for calculating minimum weight target.
 */
public interface MinimumWeightTargetCalculator {

    /**
     * Calculate minimum weight target of weight loss.
     *
     * @param height height in centimeters
     * @param age client's age in years
     * @return recommended minimum weight loss target in kilograms
     */
    double calculateMinimumWeightTarget(double height, double age);
}
