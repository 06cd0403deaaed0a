package fi.velvotro.polarflow.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import fi.velvotro.polarmathsmart.weightmanagement.BodyMassIndexCalculatorAndroidImpl;

/**
 * The host's stand-in for the body mass index of the vendor maths native library (not in the tree), beside
 * ShadowExerciseDataCalculator: the textbook index, the weight in kilograms over the square of the height in metres
 * (the interface takes the height in centimetres).
 */
@Implements(BodyMassIndexCalculatorAndroidImpl.class)
public class ShadowBodyMassIndexCalculator {

    @Implementation
    protected double native_calculateBodyMassIndex(double weight, double height) {
        double metres = height / 100.0;
        return weight / (metres * metres);
    }
}
