package fi.velvotro.polarmathsmart.weightmanagement;

import fi.velvotro.polarmathsmart.types.Gender;

/**
 * Defines interface for calculating activity guidance.
 */
public interface ActivityGuidanceCalculator {

    /**
     *  Calculate additional activity guidance.
     *
     * @param age client's age in years
     * @param weight client's weight in kilograms
     * @param height height in centimeters
     * @param activityLevel leisure level activity
     * @param kcal energy from additional activity to convert
     * @param gender gender
     * @return object containing additional activity guidance information
     */
    ActivityGuidance calculateAdditionalActivityGuidance(int age, double weight, int height, double activityLevel, double kcal, Gender gender);

    /**
     *  Calculate weight management activity guidance.
     *
     * @param age client's age in years
     * @param height height in centimeters
     * @param weight current weight in kilograms
     * @param targetWeight target weight in kilograms
     * @param activityLevel leisure level activity value
     * @param days program duration in days
     * @param dailyDeficit daily energy deficit in kilocalories
     * @param weeklyLoss user's desired weekly loss in kilograms
     * @param gender gender
     * @return object containing weight management activity guidance fields
     */
    ActivityGuidance calculateActivityGuidance(int age, int height, int weight, double targetWeight, double activityLevel, int days, double dailyDeficit, double weeklyLoss, Gender gender);
}
