/*
 * Holds sixteen string codes, WPF1 to WPF16, for point interpretations: four each for the
 * vigorous, moderate and light zones covering too much or missing amounts, then four summaries.
 */
package fi.velvotro.polarflow.models.atp;

public final class PointInterpretationId {
    /**
     * Single shared instance; the private constructor below stops any other from being created.
     */
    public static final PointInterpretationId INSTANCE = new PointInterpretationId();
    /**
     * Codes run in blocks of four per zone, so vigorous uses WPF1 to WPF4, moderate WPF5 to WPF8
     * and light WPF9 to WPF12.
     */
    public static final String VIGOROUS_LITTLE_TOO_MUCH = "WPF1";
    public static final String VIGOROUS_TOO_MUCH = "WPF2";
    public static final String VIGOROUS_MISSING_LITTLE = "WPF3";
    public static final String VIGOROUS_MISSING_LOT = "WPF4";
    public static final String MODERATE_LITTLE_TOO_MUCH = "WPF5";
    public static final String MODERATE_TOO_MUCH = "WPF6";
    public static final String MODERATE_MISSING_LITTLE = "WPF7";
    public static final String MODERATE_MISSING_LOT = "WPF8";
    public static final String LIGHT_LITTLE_TOO_MUCH = "WPF9";
    public static final String LIGHT_TOO_MUCH = "WPF10";
    public static final String LIGHT_MISSING_LITTLE = "WPF11";
    public static final String LIGHT_MISSING_LOT = "WPF12";
    public static final String SUMMARY_UNOPTIMAL_LIGHT = "WPF13";
    public static final String SUMMARY_UNOPTIMAL_MODERATE = "WPF14";
    public static final String SUMMARY_UNOPTIMAL_VIGOROUS = "WPF15";
    public static final String SUMMARY_ALL_GOOD = "WPF16";

    private PointInterpretationId() {
    }
}
