/*
 * Adapts an Android Handler to an Executor, so submitted tasks run on that handler's thread.
 */
package app.compat.core;

import android.os.Handler;

import androidx.core.util.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class HandlerExecutorCompat {
    public static Executor fromHandler(Handler handler) {
        return new HandlerExecutor(handler);
    }

    private static class HandlerExecutor implements Executor {
        private final Handler handler;

        HandlerExecutor(Handler handler) {
            // A null handler is rejected when the executor is built.
            this.handler = Preconditions.checkNotNull(handler);
        }

        @Override
        public void execute(Runnable runnable) {
            // Handler.post returns false when its looper is exiting, and that is reported as a
            // rejected task.
            if (!this.handler.post(Preconditions.checkNotNull(runnable))) {
                throw new RejectedExecutionException(this.handler + " is shutting down");
            }
        }
    }
}
