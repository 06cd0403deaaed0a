// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in for the fusion model (missing native library): the energy per minute is the
// resting rate plus the heart-rate energy given.
package fi.velvotro.polarmathsmart.calories;

public class FusionCaloriesCalculatorAndroidImpl {
    public FusionCaloriesCalculatorAndroidImpl(float hrChangePoint, float eeChangePoint, boolean third) {
    }

    public float calculateFusionCalories(float restingMetabolicRate, float hrCalories, short heartRate, boolean valid) {
        return restingMetabolicRate + hrCalories;
    }
}
