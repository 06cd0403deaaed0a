// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in: the heart-rate energy model is in the missing native library, so its
// parameters are 0 (no energy above rest from heart rate).
package fi.velvotro.polarmathsmart.calories;

public class HrCaloriesModelParametersCalculatorAndroidImpl {
    public HrCaloriesModelParameters calculateHrCaloriesModelParameters(float restHr, float vo2Max, float maxHr, float bodyMass) {
        return new HrCaloriesModelParameters(0.0, 0.0);
    }
}
