// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Compares floats with a tolerance: values closer than the scale count as equal.
package fi.velvotro.polarmathsmart.commonutils.comparison;

public final class FloatComparator {
    private static final float DEFAULT_SCALE = 1e-4f;

    private FloatComparator() {
    }

    public static float defaultScale() {
        return DEFAULT_SCALE;
    }

    public static int compare(float first, float second, float scale) {
        if (Math.abs(first - second) < scale || Float.compare(first, second) == 0) {
            return 0;
        }
        return first < second ? -1 : 1;
    }
}
