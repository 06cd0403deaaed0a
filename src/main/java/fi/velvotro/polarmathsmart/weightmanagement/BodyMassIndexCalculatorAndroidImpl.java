/*
 * Computes body mass index by passing weight in kilograms and height in centimeters straight to a
 * native JNI method.
 */
package fi.velvotro.polarmathsmart.weightmanagement;

/**
 * JNI interface for calculating body mass index.
 */
public class BodyMassIndexCalculatorAndroidImpl implements BodyMassIndexCalculator {

    @Override
    public double calculateBodyMassIndex(double weight, double height) {
        return native_calculateBodyMassIndex(weight, height);
    }

    private native double native_calculateBodyMassIndex(double weight, double height);
}
