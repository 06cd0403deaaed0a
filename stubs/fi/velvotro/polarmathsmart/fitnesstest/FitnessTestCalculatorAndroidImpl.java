// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The vendor's resting-heart-rate fitness model is in the missing native library. This stand-in gives the
// heart-rate-ratio estimate of Uth et al. (2004), VO2max = 15.3 * HRmax / HRrest, with HRmax = 220 - age and HRrest
// from the mean of the accepted beat-to-beat intervals (60000 / (ppSum / count)); a test's first interval is the one
// whose running sum equals it. Until the intervals span five minutes of rest it answers the progress, as the callers
// read it: a negative per cent. The classes are the age and gender norms of Shvartz & Reibold (1990).
package fi.velvotro.polarmathsmart.fitnesstest;

import fi.velvotro.polarmathsmart.types.Gender;

public class FitnessTestCalculatorAndroidImpl {

    // The lowest VO2max (ml/kg/min) of classes 2..7, per 5-year age group from 20-24 to 60-65: men, then women.
    private static final int[][] CLASS_LIMITS = {
            {32, 38, 44, 51, 57, 63}, {31, 36, 43, 49, 54, 60}, {29, 35, 41, 46, 52, 57}, {28, 33, 39, 44, 49, 55},
            {26, 32, 36, 42, 47, 52}, {25, 30, 35, 40, 44, 49}, {24, 28, 33, 37, 42, 47}, {22, 27, 31, 35, 40, 44},
            {21, 25, 29, 33, 37, 41},
            {27, 32, 37, 42, 47, 52}, {26, 31, 36, 41, 45, 50}, {25, 30, 34, 38, 43, 47}, {24, 28, 32, 36, 41, 45},
            {22, 26, 30, 34, 38, 42}, {21, 24, 28, 32, 36, 39}, {19, 23, 26, 30, 33, 37}, {18, 21, 24, 28, 31, 34},
            {16, 19, 22, 25, 28, 31}};

    private static final int MEASUREMENT_MS = 5 * 60_000;

    private int intervals;

    public int calculateFitnessTest(int age, Gender gender, float heightCm, float weightKg, int activityLevel, int ppInterval,
                                    int ppSum) {
        intervals = ppSum == ppInterval ? 1 : intervals + 1;
        if (ppSum < MEASUREMENT_MS) {
            return (int) (-100L * ppSum / MEASUREMENT_MS);
        }
        return (int) Math.max(1, Math.round(15.3 * (220 - age) * ppSum / intervals / 60000.0));
    }

    public FitnessTestResult convertIntResultToResult(int age, Gender gender, int ownIndex) {
        int[] limits = CLASS_LIMITS[Math.max(0, Math.min(8, (age - 20) / 5)) + (gender == Gender.FEMALE ? 9 : 0)];
        int fitnessClass = 1;
        while (fitnessClass < 7 && ownIndex >= limits[fitnessClass - 1]) {
            fitnessClass++;
        }
        return new FitnessTestResult(fitnessClass);
    }
}
