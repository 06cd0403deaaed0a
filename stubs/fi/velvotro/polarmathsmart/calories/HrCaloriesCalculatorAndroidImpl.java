// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The heart-rate energy (kcal/min) above the resting rate on the line kk * HR + b of
// HrCaloriesModelParametersCalculatorAndroidImpl (%HRR = %VO2R, ACSM); none below it. The change points are the
// resting heart rate and the line's energy there.
package fi.velvotro.polarmathsmart.calories;

import fi.velvotro.polarmathsmart.types.PmsSportId;

public class HrCaloriesCalculatorAndroidImpl {
    private final short restHr;
    private final float restingMetabolicRate;
    private final float kk;
    private final float b;

    public HrCaloriesCalculatorAndroidImpl(short restHr, float restingMetabolicRate, float kk, float b, float weightKg) {
        this.restHr = restHr;
        this.restingMetabolicRate = restingMetabolicRate;
        this.kk = kk;
        this.b = b;
    }

    public float calculateHrCalories(short heartRate) {
        return Math.max(0f, kk * heartRate + b - restingMetabolicRate);
    }

    public float getHrChangePoint(boolean useDefault, PmsSportId sportId) {
        return restHr;
    }

    public float getEeChangePoint(boolean useDefault, PmsSportId sportId) {
        return kk * restHr + b;
    }
}
