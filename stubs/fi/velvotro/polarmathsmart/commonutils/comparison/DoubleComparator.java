// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Compares doubles with a tolerance: values closer than the scale count as equal.
package fi.velvotro.polarmathsmart.commonutils.comparison;

import java.util.List;

public final class DoubleComparator {
    private static final double DEFAULT_SCALE = 1e-6;

    private DoubleComparator() {
    }

    public static double defaultScale() {
        return DEFAULT_SCALE;
    }

    public static int compare(Double first, Double second, double scale) {
        if (first == null || second == null) {
            return first == second ? 0 : (first == null ? -1 : 1);
        }
        if (Math.abs(first - second) < scale || first.equals(second)) {
            return 0;
        }
        return first < second ? -1 : 1;
    }

    public static boolean isEqual(double first, double second, double scale) {
        return compare(first, second, scale) == 0;
    }

    public static boolean isEqual(List<Double> first, List<Double> second, double scale) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (compare(first.get(i), second.get(i), scale) != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean equals(double[] first, double[] second, double scale) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.length != second.length) {
            return false;
        }
        for (int i = 0; i < first.length; i++) {
            if (!isEqual(first[i], second[i], scale)) {
                return false;
            }
        }
        return true;
    }
}
