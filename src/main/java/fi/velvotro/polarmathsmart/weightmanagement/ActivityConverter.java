package fi.velvotro.polarmathsmart.weightmanagement;

import fi.velvotro.polarmathsmart.types.Gender;

/**
 * Defines interface for converting kilocalories to activity.
 */
public interface ActivityConverter {

    /**
     * Convert kilocalories to activity minutes.
     *
     * @param age       client's age in years
     * @param height    client's height in centimeters
     * @param weight    client's weight in kilograms
     * @param kcal      Kcal to convert to activity minutes
     * @param gender    gender
     * @return user specific activity in MET-minutes
     */
    double convertKilocaloriesToActivityMetMinutes(int age, int height, double weight, double kcal, Gender gender);
}
