package fi.velvotro.polarmathsmart.weightmanagement;

/**
 * Defines interface for calculating body mass index.
 */
public interface BodyMassIndexCalculator {

    /**
     * Calculate the body mass index.
     *
     * @param weight current weight in kilograms
     * @param height height in centimeters
     * @return user's body mass index
     */
    double calculateBodyMassIndex(double weight, double height);
}
