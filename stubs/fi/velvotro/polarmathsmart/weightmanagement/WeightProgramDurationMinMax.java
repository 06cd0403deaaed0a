// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.weightmanagement;

public class WeightProgramDurationMinMax {
    private final short minimum;
    private final short maximum;

    public WeightProgramDurationMinMax(short minimum, short maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public short getMinimum() {
        return minimum;
    }

    public short getMaximum() {
        return maximum;
    }
}
