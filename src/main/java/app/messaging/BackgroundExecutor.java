/*
 * Lazily created shared pool of five fixed threads. execute queues a Runnable to run on one of
 * them, and extra tasks wait until a thread is free.
 */
package app.messaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static BackgroundExecutor instance;

    private BackgroundExecutor(int size) {
        this.executor = Executors.newFixedThreadPool(size);
    }

    private final ExecutorService executor;

    public static BackgroundExecutor getInstance() {
        if (instance == null) {
            instance = new BackgroundExecutor(5);
        }

        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
