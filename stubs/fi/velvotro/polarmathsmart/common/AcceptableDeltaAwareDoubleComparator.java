// Stand-in for part of the vendor math library fi.velvotro.polarmathsmart (its jar and native libraries are not in the tree and no registry serves them).
// Compares doubles with a given tolerance (delta); closer values count as equal.
package fi.velvotro.polarmathsmart.common;

public final class AcceptableDeltaAwareDoubleComparator {
    public static final AcceptableDeltaAwareDoubleComparator INSTANCE = new AcceptableDeltaAwareDoubleComparator();

    private AcceptableDeltaAwareDoubleComparator() {
    }

    public int compareDoubles(double first, double second, double acceptableDelta) {
        if (Math.abs(first - second) <= acceptableDelta) {
            return 0;
        }
        return first < second ? -1 : 1;
    }
}
