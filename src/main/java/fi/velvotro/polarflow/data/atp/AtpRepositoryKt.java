/*
 * Holds two private constants: a TAG string and an int, TARGETS_CREATED_INTO_FUTURE_MONTHS, set to
 * 2.
 */
package fi.velvotro.polarflow.data.atp;

public final class AtpRepositoryKt {
    private static final String TAG = "AtpRepository";
    private static final int TARGETS_CREATED_INTO_FUTURE_MONTHS = 2;
}
