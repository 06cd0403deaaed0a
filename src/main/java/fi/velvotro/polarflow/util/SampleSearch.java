package fi.velvotro.polarflow.util;

/**
 * Lookups in sample arrays where a zero value means "no sample" (e.g. heart rate bytes 0..255).
 */
public final class SampleSearch {

    private SampleSearch() {
    }

    /**
     * Finds the index of the non-zero sample nearest to index, looking outwards to both sides; on
     * equal distance the earlier sample wins. Bytes are read unsigned. Returns -1 when the array
     * holds no non-zero sample or index lies outside it.
     */
    public static int findNearestNonZeroIndex(byte[] samples, int index) {
        if (samples == null || index < 0 || index >= samples.length) {
            return -1;
        }
        for (int distance = 0; distance < samples.length; distance++) {
            int before = index - distance;
            int after = index + distance;
            if (before < 0 && after >= samples.length) {
                break;
            }
            if (before >= 0 && (samples[before] & 0xFF) > 0) {
                return before;
            }
            if (after < samples.length && (samples[after] & 0xFF) > 0) {
                return after;
            }
        }
        return -1;
    }
}
