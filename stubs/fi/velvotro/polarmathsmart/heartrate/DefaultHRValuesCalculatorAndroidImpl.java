// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Textbook defaults (the vendor's are in the missing native library): maximum heart rate
// 220 - age, resting heart rate 60 bpm, thresholds at 70 % and 85 % of the maximum.
package fi.velvotro.polarmathsmart.heartrate;

public class DefaultHRValuesCalculatorAndroidImpl implements DefaultHRValuesCalculator {
    @Override
    public int getDefaultHrMax(int age) {
        return 220 - age;
    }

    @Override
    public int getDefaultHrRest() {
        return 60;
    }

    @Override
    public int getDefaultAerobicThreshold(int maxHr) {
        return (int) Math.round(maxHr * 0.70);
    }

    @Override
    public int getDefaultAnaerobicThreshold(int maxHr) {
        return (int) Math.round(maxHr * 0.85);
    }
}
