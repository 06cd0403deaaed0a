// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// The textbook body mass index: weight in kilograms over the square of the height in metres.
package fi.velvotro.polarmathsmart.weightmanagement;

public class BodyMassIndexCalculatorAndroidImpl implements BodyMassIndexCalculator {

    @Override
    public double calculateBodyMassIndex(double weight, double height) {
        double metres = height / 100.0;
        return metres > 0 ? weight / (metres * metres) : 0.0;
    }
}
