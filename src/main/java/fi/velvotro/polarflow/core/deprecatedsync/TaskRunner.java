/*
 * Runs a given Runnable. SyncExecutor implements it by starting a new thread.
 */
package fi.velvotro.polarflow.core.deprecatedsync;

public interface TaskRunner {
    void execute(Runnable runnable);
}
