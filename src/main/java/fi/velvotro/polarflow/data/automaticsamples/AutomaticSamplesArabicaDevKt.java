/*
 * Holds private integer constants for automatic sample device file handling, including -1 as an
 * invalid-index marker.
 */
package fi.velvotro.polarflow.data.automaticsamples;

public final class AutomaticSamplesArabicaDevKt {
    private static final int INVALID_INDEX = -1;
    private static final int FILE_START_INDEX = 5;
    private static final int FILE_END_INDEX = 8;
    private static final int MAX_FILE_INDEX_STRING_LENGTH = 3;
}
