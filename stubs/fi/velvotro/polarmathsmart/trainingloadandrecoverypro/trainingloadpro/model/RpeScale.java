// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Rate of perceived exertion on the 0-10 scale.
package fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.model;

public enum RpeScale {
    RPE_0(0), RPE_1(1), RPE_2(2), RPE_3(3), RPE_4(4), RPE_5(5), RPE_6(6), RPE_7(7), RPE_8(8), RPE_9(9), RPE_10(10);

    private final int value;

    RpeScale(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static RpeScale nameOf(int value) {
        for (RpeScale scale : values()) {
            if (scale.value == value) {
                return scale;
            }
        }
        throw new IllegalArgumentException("No RPE " + value);
    }
}
