/*
 * Declares the one operation that turns a heart-rate series, a phase number, body data, activity
 * and power figures, and heart-rate zone limits into training feedback, possibly throwing
 * IllegalArgumentException.
 */
package fi.velvotro.polarmathsmart.trainingbenefit;

import fi.velvotro.polarmathsmart.types.Gender;
import fi.velvotro.polarmathsmart.types.zones.HeartRateZoneLimits;

import java.util.List;

/**
 * Calculates training feedback.
 */
public interface TrainingBenefitCalculator
{
    TrainingFeedback calculateTrainingBenefit(List<Short> heartRates, int phaseNumber, Gender gender, int age, double weightKg, double heightCm, int trainingBackground, int maxActivity, int ftp, HeartRateZoneLimits zoneLimits)
            throws IllegalArgumentException;
}
