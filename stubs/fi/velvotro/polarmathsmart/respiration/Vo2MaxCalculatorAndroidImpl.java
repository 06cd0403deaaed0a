// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The vendor's estimate is in the missing native library. This stand-in uses the body-mass-index
// form of the non-exercise estimate for an inactive person:
// VO2max = 56.363 - 0.381 * age - 0.754 * BMI + 10.987 (men), in ml/kg/min.
package fi.velvotro.polarmathsmart.respiration;

import fi.velvotro.polarmathsmart.types.Gender;

public class Vo2MaxCalculatorAndroidImpl implements Vo2MaxCalculator {
    @Override
    public int getDefaultVo2Max(int age, Gender gender, double heightCm, double weightKg) {
        double heightM = heightCm / 100.0;
        double bmi = heightM > 0 ? weightKg / (heightM * heightM) : 0.0;
        double vo2Max = 56.363 - 0.381 * age - 0.754 * bmi + (gender == Gender.MALE ? 10.987 : 0.0);
        return (int) Math.round(Math.max(vo2Max, 10.0));
    }
}
