/*
 * Gets the recommended minimum weight target by passing height and age, in that order, straight to
 * a native JNI method.
 */
package fi.velvotro.polarmathsmart.weightmanagement;

/**
 * JNI interface for calculating minimum weight target.
 */
public class MinimumWeightTargetCalculatorAndroidImpl implements MinimumWeightTargetCalculator {

    @Override
    public double calculateMinimumWeightTarget(double height, double age) {
        return native_calculateMinimumWeightTarget(height, age);
    }

    private native double native_calculateMinimumWeightTarget(double height, double age);
}
