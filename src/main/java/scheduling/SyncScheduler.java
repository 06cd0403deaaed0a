package scheduling;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.sync.LegacySyncManager;
import fi.velvotro.polarflow.sync.syncsequence.AbstractSyncSequence;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the legacy sync sequences of LegacySyncManager and keeps track of the ones still running,
 * so they can be queried and cancelled by class. Each sequence is started with a priority: a
 * sequence does not start while one of the same class or of a higher priority runs, and starting
 * it cancels the running ones of a lower priority.
 */
public class SyncScheduler implements SyncTaskFuture.CompletionListener {
    private static final String TAG = "SyncScheduler";

    private static final class Running {
        final AbstractSyncSequence sequence;
        final int priority;
        final SyncTaskFuture future;

        Running(AbstractSyncSequence sequence, int priority, SyncTaskFuture future) {
            this.sequence = sequence;
            this.priority = priority;
            this.future = future;
        }
    }

    private final List<Running> running = new ArrayList<>();

    /**
     * Returns whether the sequence was launched. The flags are the device and remote availability
     * the sequence is launched with.
     */
    public synchronized boolean start(AbstractSyncSequence sequence, int priority, boolean deviceAvailable, boolean remoteAvailable) {
        for (Running r : running) {
            if (r.sequence.getClass() == sequence.getClass() || r.priority > priority) {
                Logger.debug(TAG, "Not starting " + sequence.getName() + ": " + r.sequence.getName() + " is running");
                return false;
            }
        }
        for (Running r : new ArrayList<>(running)) {
            if (r.priority < priority) {
                Logger.debug(TAG, "Cancelling " + r.sequence.getName() + " for " + sequence.getName());
                cancel(r);
            }
        }
        SyncTaskFuture future = LegacySyncManager.launchSyncSingle(sequence, deviceAvailable, remoteAvailable);
        if (future == null) {
            return false;
        }
        // A future that already finished takes no listener and is not tracked.
        if (future.addListener(this)) {
            running.add(new Running(sequence, priority, future));
        }
        return true;
    }

    public synchronized void cancelAll() {
        for (Running r : new ArrayList<>(running)) {
            cancel(r);
        }
    }

    /**
     * Cancels the running sequences that are instances of any of the given classes.
     */
    public synchronized void cancel(Class<?>... sequenceClasses) {
        for (Running r : new ArrayList<>(running)) {
            for (Class<?> cls : sequenceClasses) {
                if (cls.isInstance(r.sequence)) {
                    cancel(r);
                    break;
                }
            }
        }
    }

    public synchronized boolean isRunning(Class<?> sequenceClass) {
        for (Running r : running) {
            if (sequenceClass.isInstance(r.sequence)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean isAnyRunning() {
        return !running.isEmpty();
    }

    private void cancel(Running r) {
        running.remove(r);
        r.future.cancel(true);
    }

    @Override
    public synchronized void onFutureCompleted(SyncTaskFuture syncTaskFuture) {
        for (Running r : new ArrayList<>(running)) {
            if (r.future == syncTaskFuture) {
                running.remove(r);
            }
        }
    }
}
