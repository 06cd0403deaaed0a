package fi.velvotro.polarmathsmart.types;

/**
 * InterpolationStatus
 *
 *      OK,
 *      UPDATE_REFERENCE,
 *      NULL_ERROR
 *
 *
 */
public enum  InterpolationStatus {
    /**
     * Declaration order defines ordinal().
     */
    OK,
    UPDATE_REFERENCE,
    NULL_ERROR
}
