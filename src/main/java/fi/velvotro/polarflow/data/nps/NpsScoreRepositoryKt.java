/*
 * Holds private touchpoint name constants, one for the app and two for fitness programs.
 */
package fi.velvotro.polarflow.data.nps;

public final class NpsScoreRepositoryKt {
    private static final String TOUCHPOINT_FITNESS_PROGRAM_LONG_TERM = "fitnessprogram6weeks";
    private static final String TOUCHPOINT_FITNESS_PROGRAM_SHORT_TERM = "fitnessprogram12days";
    private static final String TOUCHPOINT_FLOWAPP = "flowapp";
}
