/*
 * Holds one constant: the milliseconds in a minute, 60 × 1000 = 60000.
 */
package fi.velvotro.polarflow.data.recoverytimes.sync;

public final class RecoveryTimesHistoryOperationExecutorKt {
    private static final int MS_IN_MINUTE = 60000;
}
