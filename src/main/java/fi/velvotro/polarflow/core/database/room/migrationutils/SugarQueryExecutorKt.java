/*
 * Holds only the log tag for the Sugar query executor.
 */
package fi.velvotro.polarflow.core.database.room.migrationutils;

public final class SugarQueryExecutorKt {
    private static final String TAG = "SugarQueryExecutor";
}
