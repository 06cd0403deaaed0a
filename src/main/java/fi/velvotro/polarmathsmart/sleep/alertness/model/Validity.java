package fi.velvotro.polarmathsmart.sleep.alertness.model;

/**
 * Lists validity grades for alertness results, each with an integer code, and parses text names
 * into them, falling back to UNDEFINED.
 */
public enum Validity {
    VALID(4),
    ESTIMATE(3),
    NOT_VALID(2),
    RESET(1),
    UNDEFINED(-1);

    private final int validity;

    public int getValidity() { return validity; }

    /**
     * Case is ignored, so "not_valid" and "NOTVALID" both give NOT_VALID. Any unmatched text gives
     * UNDEFINED.
     */
    public static Validity getValidity(String validity) {
        switch (validity.toUpperCase()) {
            case "VALID":
                return VALID;
            case "ESTIMATE":
                return ESTIMATE;
            case "NOTVALID":
            case "NOT_VALID":
                return NOT_VALID;
            case "RESET":
                return RESET;
        }
        return UNDEFINED;
    }

    Validity(final int validity) {
        this.validity = validity;
    }

}
