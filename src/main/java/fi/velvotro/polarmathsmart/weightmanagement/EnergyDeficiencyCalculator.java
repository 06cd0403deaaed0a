package fi.velvotro.polarmathsmart.weightmanagement;

/**
 * Defines interface for calculating energy deficiency.
 */
public interface EnergyDeficiencyCalculator {

    /**
     * Calculate daily energy deficiency target (kcal/day).
     *
     * @param age client's age in years
     * @param weight current weight in kilograms
     * @param days program duration in days
     * @return value of daily energy deficiency (kcal/day)
     */
    int calculateEnergyDeficiencyDailyTarget(int age, double weight, int days);

    /**
     * Calculate energy deficiency in total.
     *
     * @param weight current weight in kilograms
     * @param targetWeight target weight in kilograms
     * @return value of energy deficiency in total (kcal)
     */
    int calculateEnergyDeficiencyTotal(double weight, double targetWeight);
}
