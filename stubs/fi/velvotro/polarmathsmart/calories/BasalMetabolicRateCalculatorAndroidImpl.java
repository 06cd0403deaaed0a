// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The textbook Mifflin-St Jeor equation for the basal rate; the resting rate is taken as the basal
// rate and the sleeping rate as 95 % of it (the vendor's own model is in the missing native library).
package fi.velvotro.polarmathsmart.calories;

import fi.velvotro.polarmathsmart.types.Gender;

public class BasalMetabolicRateCalculatorAndroidImpl implements BasalMetabolicRateCalculator {
    private static final double MINUTES_PER_DAY = 1440.0;

    @Override
    public BmrRmrSmr calculateBmrRmrSmr(int age, double heightCm, double weightKg, Gender gender) {
        double kcalPerDay = 10.0 * weightKg + 6.25 * heightCm - 5.0 * age + (gender == Gender.MALE ? 5.0 : -161.0);
        double perMinute = Math.max(kcalPerDay, 0.0) / MINUTES_PER_DAY;
        return new BmrRmrSmr(perMinute, perMinute, 0.95 * perMinute);
    }
}
