/*
 * Holds private string prefix constants for ATP weekly and period feedback texts. Some prefixes
 * begin with others: G is the start of both GL and GTN. Any code that matches keys with startsWith
 * must therefore test the longer prefixes before G, or every GL and GTN key would be taken as G.
 */
package fi.velvotro.polarflow.data.atp.utils;

public final class AtpStringUtilsKt {
    private static final String GENERAL_TIPS_ABOUT_NEXT_WEEK_PREFIX = "GTN";
    private static final String WEEKLY_GENERAL_FEEDBACK_PREFIX = "G";
    private static final String WEEKLY_TIPS_ABOUT_INTENSITY_PREFIX = "T";
    private static final String WEEKLY_TIPS_ABOUT_VERSATILITY_PREFIX = "WVT";
    private static final String PERIOD_GENERAL_FEEDBACK_PREFIX = "GL";
    private static final String PERIOD_FEEDBACK_TO_IMPROVE_INTENSITY = "LFI";
    private static final String PERIOD_FEEDBACK_TO_IMPROVE_VERSATILITY = "LVT";
    private static final String PERIOD_SUGGESTION_HOW_TO_CONTINUE_PREFIX = "LS";
    private static final String PERIOD_FEEDBACK_ABOUT_VERSATILITY = "LT";
}
