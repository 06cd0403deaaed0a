// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.fitnesstest;

public class FitnessTestResult {
    private final int fitnessClass;

    public FitnessTestResult(int fitnessClass) {
        this.fitnessClass = fitnessClass;
    }

    /** 1 (very low) to 7 (elite). */
    public int getFitnessClass() {
        return fitnessClass;
    }
}
