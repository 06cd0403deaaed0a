// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// A plain stand-in: the heart-rate energy model is in the missing native library, so heart rate
// adds no energy above the resting rate.
package fi.velvotro.polarmathsmart.calories;

import fi.velvotro.polarmathsmart.types.PmsSportId;

public class HrCaloriesCalculatorAndroidImpl {
    private final short restHr;

    public HrCaloriesCalculatorAndroidImpl(short restHr, float restingMetabolicRate, float kk, float b, float weightKg) {
        this.restHr = restHr;
    }

    public float calculateHrCalories(short heartRate) {
        return 0f;
    }

    public float getHrChangePoint(boolean useDefault, PmsSportId sportId) {
        return restHr;
    }

    public float getEeChangePoint(boolean useDefault, PmsSportId sportId) {
        return 0f;
    }
}
