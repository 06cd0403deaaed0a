// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The vendor's resting-heart-rate fitness model is in the missing native library. This stand-in
// gives the non-exercise VO2max estimate from age, gender and body-mass index
// (56.363 - 0.381 * age - 0.754 * BMI + 10.987 for men), and classes it in steps of 6 ml/kg/min
// from 25 upwards.
package fi.velvotro.polarmathsmart.fitnesstest;

import fi.velvotro.polarmathsmart.types.Gender;

public class FitnessTestCalculatorAndroidImpl {

    public int calculateFitnessTest(int age, Gender gender, float heightCm, float weightKg, int activityLevel, int ppInterval,
                                    int ppSum) {
        double heightM = heightCm / 100.0;
        double bmi = heightM > 0 ? weightKg / (heightM * heightM) : 0.0;
        return (int) Math.round(Math.max(56.363 - 0.381 * age - 0.754 * bmi + (gender == Gender.MALE ? 10.987 : 0.0), 10.0));
    }

    public FitnessTestResult convertIntResultToResult(int age, Gender gender, int ownIndex) {
        int fitnessClass = ownIndex < 25 ? 1 : Math.min(7, 2 + (ownIndex - 25) / 6);
        return new FitnessTestResult(fitnessClass);
    }
}
