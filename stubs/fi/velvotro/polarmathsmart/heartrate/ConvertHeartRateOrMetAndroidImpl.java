// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Heart rate to MET with the heart-rate-reserve method: the fraction of the heart rate reserve
// equals the fraction of the VO2 reserve, VO2 = f * (VO2max - 3.5) + 3.5, and 1 MET = 3.5 ml/kg/min.
package fi.velvotro.polarmathsmart.heartrate;

import fi.velvotro.polarmathsmart.types.Gender;

public class ConvertHeartRateOrMetAndroidImpl implements ConvertHeartRateOrMet {
    private final double vo2Max;
    private final double maxHr;
    private final double restHr;

    public ConvertHeartRateOrMetAndroidImpl(Gender gender, int age, Number weightKg, Number heightCm, Number vo2Max, Number maxHr,
                                            Number restHr) {
        this.vo2Max = vo2Max.doubleValue();
        this.maxHr = maxHr.doubleValue();
        this.restHr = restHr.doubleValue();
    }

    @Override
    public double convertHeartRateToMet(Number heartRate) {
        double reserve = maxHr - restHr;
        double fraction = reserve > 0 ? Math.max(0.0, Math.min(1.0, (heartRate.doubleValue() - restHr) / reserve)) : 0.0;
        return (fraction * (vo2Max - 3.5) + 3.5) / 3.5;
    }
}
