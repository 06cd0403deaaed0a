// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model;

public enum Validity {
    NOT_VALID(-2),
    ESTIMATE(0),
    VALID(1);

    private final int value;

    Validity(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
