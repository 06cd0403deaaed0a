// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The heart-rate energy model (the vendor's is in the missing native library) is the textbook %HRR = %VO2R relation
// (ACSM): VO2 = 3.5 + (VO2max - 3.5) * (HR - HRrest) / (HRmax - HRrest) ml/kg/min, at 5 kcal per litre of oxygen.
// As a line in kcal/min, energy = kk * HR + b: kk = (VO2max - 3.5) * mass * 0.005 / (HRmax - HRrest) and
// b = 3.5 * mass * 0.005 - kk * HRrest.
package fi.velvotro.polarmathsmart.calories;

public class HrCaloriesModelParametersCalculatorAndroidImpl {
    public HrCaloriesModelParameters calculateHrCaloriesModelParameters(float restHr, float vo2Max, float maxHr, float bodyMass) {
        double kk = maxHr > restHr ? (vo2Max - 3.5) * bodyMass * 0.005 / (maxHr - restHr) : 0.0;
        return new HrCaloriesModelParameters(kk, 3.5 * bodyMass * 0.005 - kk * restHr);
    }
}
