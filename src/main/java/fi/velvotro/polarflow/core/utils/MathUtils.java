package fi.velvotro.polarflow.core.utils;

/**
 * Misc math utilities.
 */
public abstract class MathUtils {

    /**
     * Compares two longs. This method is the same as {@link Long#compare}.
     */
    public static int compare(long a, long b) {
        // Written as nested ternaries, so it returns exactly -1, 0 or 1, never the difference a -
        // b.
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Compares two ints. This method is the same as {@link Integer#compare}.
     */
    public static int compare(int a, int b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /** Truncates given double to given decimals. */
    public static double truncateToDecimals(double data, int nbrDecimals) {
        // Example: nbrDecimals 2 gives factor 100.0, and a negative count gives a fraction such as
        // 0.1.
        double factor = Math.pow(10, nbrDecimals);

        // floor goes towards negative infinity, so -1.234 to 2 decimals gives -1.24, not -1.23.
        return Math.floor(data * factor) / factor;
    }

    /**
     * If the value at the given index is 0, finds the nearest index holding a non-zero value.
     *
     * @param dataTypes  byte array to be checked
     * @param startIndex where to start checking
     * @return index of the nearest non-zero value, startIndex if none is found or the value at
     * startIndex is not 0, or -1 if startIndex is out of bounds
     */
    public static int findNearestZeroIndex(final byte[] dataTypes, int startIndex) {
        // An out-of-range startIndex throws on the first access and is turned into -1 by the catch
        // below.
        try {
            if (dataTypes[startIndex] == (byte) 0) {
                // search backwards
                int previousIndex = startIndex - 1;
                while (previousIndex >= 0 && dataTypes[previousIndex] == (byte) 0) {
                    previousIndex--;
                }
                if (previousIndex < 0) {
                    // MAX_VALUE marks "no non-zero value on this side" so that side loses the
                    // distance comparison.
                    previousIndex = Integer.MAX_VALUE;
                }

                // search forward
                int nextIndex = startIndex + 1;
                while (nextIndex < dataTypes.length && dataTypes[nextIndex] == (byte) 0) {
                    nextIndex++;
                }
                if (nextIndex == dataTypes.length) {
                    // MAX_VALUE marks "none found" forwards as well, mirroring the backward
                    // search.
                    nextIndex = Integer.MAX_VALUE;
                }

                // nothing found on either side
                if (previousIndex == Integer.MAX_VALUE && nextIndex == Integer.MAX_VALUE) {
                    // The array holds only zeros, so startIndex itself is returned.
                    return startIndex;
                }

                // On a tie the earlier index wins: with zeros at 2 to 4 and start 3, index 1 is
                // chosen over 5.
                if (Math.abs(startIndex - previousIndex) <= Math.abs(startIndex - nextIndex)) {
                    return previousIndex;
                } else {
                    return nextIndex;
                }
            }
            return startIndex;
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Rounds value to given decimals.
     *
     * @param val      Value to be rounded.
     * @param decimals Number of decimals.
     * @return Rounded value.
     */
    public static double roundToDecimals(double val, int decimals) {
        double p = Math.pow(10, decimals);

        // Math.round rounds halves up, so 2.5 to 0 decimals gives 3.0 and -2.5 gives -2.0.
        return Math.round(val * p) / p;
    }
}
