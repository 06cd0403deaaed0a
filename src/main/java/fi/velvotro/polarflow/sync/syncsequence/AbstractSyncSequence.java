/*
 * Runs an ordered list of sync tasks supplied by a subclass as a chain of batches: consecutive
 * tasks flagged parallel are launched together, and each batch is awaited in launch order before
 * the next batch starts. Each awaited task's result is recorded and combined into one running
 * result, which call returns and which the summary, success-check and failure-list methods later
 * read. One lock guards the launched-future list, the recorded results and the running result,
 * because completion callbacks and cancelSyncTasks can arrive from other threads. Nested sequences
 * are recorded like any other task, so summaries and checks recurse into them.
 */
package fi.velvotro.polarflow.sync.syncsequence;

import kotlin.Pair;

import fi.velvotro.polarflow.sync.syncsequence.SyncResultsHolder;

import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.syncsequence.SyncSequenceCancellationException;
import fi.velvotro.polarflow.core.deprecatedsync.utils.SyncLogBuilder;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public abstract class AbstractSyncSequence extends LegacySyncTask implements SyncTaskFuture.CompletionListener, SyncResultsHolder {
    private final static int LOG_INDENTATION = 2;
    /**
     * Set to the number of tasks in the sequence just before onPreExecute runs.
     */
    protected int mTotalTaskCount;
    /**
     * Incremented once per awaited task, and each new value is passed to onProgress.
     */
    protected int mCurrentTaskCount;
    /**
     * Holds futures that have a completion listener and have not yet reported completion; both
     * cancellation paths read this list.
     */
    private final List<SyncTaskFuture> mLaunchedFutures = new CopyOnWriteArrayList<>();
    /**
     * One entry per awaited task, appended in the order the waits finish.
     */
    private final List<Pair<SyncTask, SyncTaskResult>> mResults = new CopyOnWriteArrayList<>();
    private final Object mSyncTaskLock = new Object();
    /**
     * Starts as Skipped, and each recorded result is combined into it with and(); exception
     * handling in call overwrites it outright.
     */
    private SyncTaskResult mResult = SyncTaskResult.Skipped.INSTANCE;
    /**
     * Length of the longest recorded task name, passed as the column width when results are
     * written.
     */
    private int mMaxNameLength = 0;

    /**
     * Pairs a task with its scheduling flags; a null override means the task inherits this
     * sequence's own availability value.
     */
    public static class SyncTaskInfo {
        public SyncTask getTask() {
            return task;
        }

        private boolean parallel = false;
        private Boolean deviceAvailableOverride = null;
        private Boolean remoteAvailableOverride = null;
        private final SyncTask task;

        private SyncTaskInfo(SyncTask task) {
            this.task = task;
        }
        static boolean isParallel(SyncTaskInfo info) {return info.parallel;}
        static Boolean getDeviceAvailableOverride(SyncTaskInfo info) {return info.deviceAvailableOverride;}
        static Boolean getRemoteAvailableOverride(SyncTaskInfo info) {return info.remoteAvailableOverride;}
        static SyncTask taskOf(SyncTaskInfo info) {return info.task;}
        static void setParallel(SyncTaskInfo info, boolean p) {info.parallel = p;}
        static void setDeviceAvailableOverride(SyncTaskInfo info, Boolean b) {info.deviceAvailableOverride = b;}
    }

    /**
     * Cached on first use, so getSyncTaskSequence is asked only once per instance even if call
     * runs again.
     */
    private List<SyncTaskInfo> mSyncTaskSequence = null;

    public abstract List<SyncTaskInfo> getSyncTaskSequence();

    /**
     * For example, getSyncTaskInfo(t, true) makes t join the batch of the task before it, with
     * both availability values inherited.
     */
    protected static SyncTaskInfo getSyncTaskInfo(SyncTask task, boolean parallel) {
        SyncTaskInfo info = new SyncTaskInfo(task);
        SyncTaskInfo.setParallel(info, parallel);
        return info;
    }

    protected static SyncTaskInfo getSyncTaskInfo(SyncTask task, boolean parallel, boolean deviceAvailableOverride) {
        SyncTaskInfo info = new SyncTaskInfo(task);
        SyncTaskInfo.setParallel(info, parallel);
        SyncTaskInfo.setDeviceAvailableOverride(info, deviceAvailableOverride);
        return info;
    }

    protected void onPreExecute() throws Exception {
        // Hook for subclasses, called before execution starts
    }

    /**
     * Registered through addListener in launchBatch; removing the future stops later cancellation
     * passes from touching it.
     */
    @Override
    public void onFutureCompleted(SyncTaskFuture task) {
        synchronized (mSyncTaskLock) {
            mLaunchedFutures.remove(task);
        }
    }

    protected void onProgress(int progress) {
        // Hook for subclasses to be notified of progress
    }

    public void onPostExecute(SyncTaskResult result) throws Exception {
        // Hook for subclasses, called after execution completes
    }

    public String getAdditionalInfo() {
        // Hook for subclasses to provide additional log information
        return null;
    }

    @Override
    public final SyncTaskResult call() throws Exception {
        long startTime = System.currentTimeMillis();
        logger.appendBracketed(this.getName() + " started");

        String additionalInfo = getAdditionalInfo();
        if (additionalInfo != null) {
            logger.appendField(additionalInfo);
        }
        logger.flush();
        // Cancellation is checked before any task is loaded or launched.
        throwIfCancelled();

        try {
            // Drops futures left over from an earlier run of this instance.
            clearLaunchedFutures();

            List<SyncTaskInfo> tasks = loadSyncTaskSequence();

            // Returning here still runs the finally block, so onPostExecute and the finish log
            // happen, but onPreExecute does not.
            if (tasks == null || tasks.isEmpty()) {
                return SyncTaskResult.Skipped.INSTANCE;
            }

            mTotalTaskCount = tasks.size();

            onPreExecute();

            List<List<SyncTaskInfo>> batches = groupTasksIntoBatches(tasks);

            // Batches run strictly one after another, and cancellation is checked between them.
            for (List<SyncTaskInfo> batch : batches) {
                throwIfCancelled();
                List<SyncTaskFuture> launchedFutures = launchBatch(batch);
                runTaskBatch(launchedFutures);
            }
        } catch (ExecutionException e) {
            setCurrentResult(SyncTaskResult.Failed.INSTANCE);
            logger.appendBracketed("ExecutionException caught").setException(e);
            Throwable cause = e.getCause();
            if (cause instanceof SyncSequenceCancellationException) {
                cancelLaunchedFutures();
                handleSequenceCancellation((SyncSequenceCancellationException) cause);
            }
        } catch (CancellationException e) {
            setCurrentResult(SyncTaskResult.Cancelled.INSTANCE);
            logger.appendBracketed("CancellationException caught").setException(e);
            cancelLaunchedFutures();
            if (e instanceof SyncSequenceCancellationException) {
                handleSequenceCancellation((SyncSequenceCancellationException) e);
            } else {
                logger.appendField("Whole sync sequence cancelled");
                throw e;
            }
        } catch (Exception e) {
            setCurrentResult(SyncTaskResult.Failed.INSTANCE);
            logger.appendBracketed("General exception caught in " + this.getName()).setException(e);
        } finally {
            // Runs on normal completion, early return and rethrow alike, so onPostExecute always
            // sees the final result.
            SyncTaskResult result = getCurrentResult();
            onPostExecute(result);
            long duration = System.currentTimeMillis() - startTime;
            logger.appendBracketed(this.getName() + " finished")
                    .appendField("Took " + duration + " ms")
                    .appendField(result.toString())
                    .flush();
        }
        return getCurrentResult();
    }

    private void clearLaunchedFutures() {
        synchronized (mSyncTaskLock) {
            mLaunchedFutures.clear();
        }
    }

    private List<SyncTaskInfo> loadSyncTaskSequence() {
        if (mSyncTaskSequence == null) {
            mSyncTaskSequence = getSyncTaskSequence();
        }

        return mSyncTaskSequence;
    }

    /**
     * Waits for each future in launch order. One task's failure is logged and recorded as Failed
     * without stopping the rest of the batch. Only a SyncSequenceCancellationException escapes,
     * rethrown from the task or raised when this sequence is cancelled.
     */
    private void runTaskBatch(List<SyncTaskFuture> launchedFutures) {
        for (SyncTaskFuture future : launchedFutures) {
            long startTime = System.currentTimeMillis();
            SyncTask task = future.getSyncTask();
            String syncTaskName = task.getName();

            logger.appendBracketed("Start " + syncTaskName).flush();
            // Starts as Failed, so a task whose wait ends in an exception or timeout is recorded
            // as Failed.
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            try {
                logger.appendBracketed(syncTaskName);
                // A task already marked cancelled has its future cancelled, which makes the get
                // below throw CancellationException.
                if (task.isCancelled()) {
                    future.cancel(true);
                }
                throwIfCancelled();
                // Waits at most 60 minutes; a timeout lands in the general catch and the task
                // counts as Failed.
                result = (SyncTaskResult) future.get(60, TimeUnit.MINUTES);
                logger.appendField(result.toString());
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                logger.setException(e);
                if (cause instanceof SyncSequenceCancellationException) {
                    logger.appendField("Sync cancelled");
                    throw (SyncSequenceCancellationException)cause;
                }
                logger.appendField("ExecutionException thrown");
            } catch (CancellationException e) {
                logger.appendField("Cancelled").setException(e);
                // Raised by throwIfCancelled above: this sequence is cancelled, so call() handles it.
                if (e instanceof SyncSequenceCancellationException) {
                    throw e;
                }
                // The future was cancelled but not this sequence: this rethrows only if the
                // sequence is now cancelled, otherwise the task is recorded and the batch goes on.
                throwIfCancelled();
            } catch (Exception e) {
                logger.appendField("Failed").setException(e);
            } finally {
                // Runs even when a cancellation is rethrown, so progress and the task's result are
                // recorded before the exception leaves.
                onProgress(++mCurrentTaskCount);
                logger.appendField("Took " + (System.currentTimeMillis() - startTime) + " ms");
                addResult(task, result);
                task.print();
                logger.flush();
            }
        }
    }

    // A task marked parallel joins the preceding batch; any other task starts a new one
    private List<List<SyncTaskInfo>> groupTasksIntoBatches(List<SyncTaskInfo> tasks) {
        // For example, parallel flags [false, true, false, true, true] give batches [[0, 1], [2,
        // 3, 4]]; the first task always opens a batch whatever its flag.
        List<List<SyncTaskInfo>> batches = new ArrayList<>();
        List<SyncTaskInfo> currentBatch = new ArrayList<>();

        for (SyncTaskInfo taskInfo : tasks) {
            throwIfCancelled();
            if (currentBatch.isEmpty() || SyncTaskInfo.isParallel(taskInfo)) {
                currentBatch.add(taskInfo);
            } else {
                batches.add(currentBatch);
                currentBatch = new ArrayList<>();
                currentBatch.add(taskInfo);
            }
        }

        if (!currentBatch.isEmpty()) {
            batches.add(currentBatch);
        }

        return batches;
    }

    private void handleSequenceCancellation(SyncSequenceCancellationException e) {
        // A cancel-all request propagates out of call; otherwise only this sequence stops and call
        // returns its recorded result.
        if (e.getCancelAll()) {
            logger.appendField("Whole sync sequence cancelled");
            throw e;
        } else {
            logger.appendField("Only " + getName() + " cancelled");
        }
    }

    private List<SyncTaskFuture> launchBatch(List<SyncTaskInfo> taskBatch) {
        List<SyncTaskFuture> launchedFutures = new ArrayList<>();

        for (SyncTaskInfo taskInfo : taskBatch) {
            throwIfCancelled();
            // Launching and registering happen under the lock, so a cancellation pass cannot run
            // between starting a task and recording its future.
            synchronized (mSyncTaskLock) {
                SyncTaskFuture future = launchSyncTask(
                        SyncTaskInfo.taskOf(taskInfo),
                        SyncTaskInfo.getDeviceAvailableOverride(taskInfo) == null ? deviceAvailable : SyncTaskInfo.getDeviceAvailableOverride(taskInfo),
                        SyncTaskInfo.getRemoteAvailableOverride(taskInfo) == null ? isRemoteAvailable : SyncTaskInfo.getRemoteAvailableOverride(taskInfo));
                // A task that yields no future is neither awaited nor recorded.
                if (future == null) {
                    continue;
                }
                launchedFutures.add(future);
                // If the listener cannot be added, the future is still awaited but stays out of
                // mLaunchedFutures, so neither cancellation pass can reach it.
                if (future.addListener(this)) {
                    mLaunchedFutures.add(future);
                } else {
                    logger.appendBracketed("Could not add completion listener");
                }
            }
        }
        return launchedFutures;
    }


    private void cancelLaunchedFutures() {
        synchronized (mSyncTaskLock) {
            logger.appendField("Cancel all unfinished futures");
            for (SyncTaskFuture f : mLaunchedFutures) {
                // Only unfinished futures are cancelled; finished ones keep their results.
                if (!f.isCancelled() && !f.isDone()) {
                    f.cancel(true);
                }
            }
        }
    }

    /**
     * Nested sequences print their own results below their entry with the indent raised by
     * LOG_INDENTATION, so a level of 2 becomes 4 for their children.
     */
    private void writeResults(SyncLogBuilder logger, int level) {
        List<Pair<SyncTask, SyncTaskResult>> results = getResults();
        for (Pair<SyncTask, SyncTaskResult> pair : results) {
            if (pair.getFirst() instanceof AbstractSyncSequence) {
                AbstractSyncSequence sequence = (AbstractSyncSequence) pair.getFirst();
                logger.appendCentered(mMaxNameLength, level, sequence.getName());
                logger.appendField(pair.getSecond().toString());
                String additionalInfo = sequence.getAdditionalInfo();
                if (additionalInfo != null) {
                    logger.appendField(additionalInfo);
                }
                sequence.writeResults(logger, level + LOG_INDENTATION);
            } else {
                logger.appendCentered(mMaxNameLength, level, pair.getFirst().getName());
                logger.appendField(pair.getSecond().toString());
                // The warning appears only when the result is invalid and the task is flagged as
                // able to break the device sync.
                if (!pair.getSecond().isValid() && pair.getFirst().canCauseDeviceSyncFail()) {
                    logger.appendField("CAN CAUSE DEVICE SYNC FAILURE");
                }
            }
        }
    }

    private void setCurrentResult(SyncTaskResult value) {
        synchronized (mSyncTaskLock) {
            mResult = value;
        }
    }

    public SyncTaskResult getCurrentResult() {
        SyncTaskResult result;
        synchronized (mSyncTaskLock) {
            result = mResult;
        }
        return result;
    }

    private void addResult(SyncTask task, SyncTaskResult result) {
        synchronized (mSyncTaskLock) {
            // Keeps the name column wide enough for every recorded task.
            int nameLength = task.getName().length();
            if (nameLength > mMaxNameLength) {
                mMaxNameLength = nameLength;
            }
            mResults.add(new Pair<>(task, result));
            mResult = mResult.and(result);
        }
    }

    @Override
    public List<Pair<SyncTask, SyncTaskResult>> getResults() {
        List<Pair<SyncTask, SyncTaskResult>> resultsCopy;
        synchronized (mSyncTaskLock) {
            // Callers iterate a snapshot taken under the lock, so later additions do not affect
            // them.
            resultsCopy = new ArrayList<>(mResults);
        }
        return resultsCopy;
    }

    /**
     * cancels all currently running tasks that has given class
     * @param syncTaskClass class of SyncTask to be cancelled
     * @return true if any task was cancelled
     */
    public boolean cancelSyncTasks(Class<? extends SyncTask> syncTaskClass) {
        boolean ownWillBeCancelled = false;
        synchronized (mSyncTaskLock) {
            List<SyncTaskFuture> cancelledTasks = new ArrayList<>();
            for (SyncTaskFuture future : mLaunchedFutures) {
                if (!future.isCancelled() && !future.isDone() && future.getSyncTask().getClass().equals(syncTaskClass)) {
                    cancelledTasks.add(future);
                }
            }

            for (SyncTaskFuture f : cancelledTasks) {
                if (!f.isCancelled() && !f.isDone()) {
                    ownWillBeCancelled = true;
                    f.cancel(true);
                }
            }
        }
        return ownWillBeCancelled;
    }

    protected boolean checkWasAnySyncTaskCancelled() {
        // Looks at each task's own cancelled flag, not at its recorded result.
        for (Pair<SyncTask, SyncTaskResult> result : mResults) {
            if (result.getFirst() != null) {
                if (result.getFirst().isCancelled()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void logResults(SyncTaskResult result) {
        SyncLogBuilder logger = new SyncLogBuilder(this);
        logger.appendBracketed("Summary of " + this.getName());
        String additionalInfo = getAdditionalInfo();

        if (additionalInfo != null) {
            logger.appendField(additionalInfo);
        }
        writeResults(logger, LOG_INDENTATION);

        // A null argument falls back to the current running result.
        if (result == null) {
            result = getCurrentResult();
        }
        logger.appendBracketed("Final result").appendField(result.toString()).flush();
    }

    /**
     * An invalid overall result still counts as success unless an invalid entry comes from a task
     * that can break the device sync, or from a nested sequence that fails this same check.
     */
    protected boolean deviceSyncSuccessful() {
        if (getCurrentResult().isValid()) {
            return true;
        }
        for (Pair<SyncTask, SyncTaskResult> result : getResults()) {

            if (! result.getSecond().isValid()) {
                if (result.getFirst() instanceof AbstractSyncSequence) {
                    if (! ((AbstractSyncSequence) result.getFirst()).deviceSyncSuccessful()) {
                        return false;
                    }
                } else if (result.getFirst().canCauseDeviceSyncFail()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Nested sequences add their own failed names first, then their own name if they failed; for
     * example "ExerciseSyncSequence " becomes "ExerciseSeq " after the replacements below.
     */
    protected String createFailedSyncTasksLog() {
        if (getCurrentResult().isValid()) {
            return "";
        }
        StringBuilder failedSyncTasks = new StringBuilder();
        for (Pair<SyncTask, SyncTaskResult> result : getResults()) {
            if (result.getFirst() instanceof AbstractSyncSequence) {
                failedSyncTasks.append(((AbstractSyncSequence) result.getFirst()).createFailedSyncTasksLog());
            }
            // Only entries equal to the Failed instance are listed; Cancelled or Skipped entries
            // are not.
            if (result.getFirst() != null && result.getSecond() != null && result.getSecond().equals(SyncTaskResult.Failed.INSTANCE)) {
                failedSyncTasks.append(result.getFirst().getName());
                failedSyncTasks.append(" ");
            }
        }
        String failedSyncTasksString = failedSyncTasks.toString();
        failedSyncTasksString = failedSyncTasksString.replace("Sync","");
        failedSyncTasksString = failedSyncTasksString.replace("Task","");
        failedSyncTasksString = failedSyncTasksString.replace("Sequence","Seq");
        return failedSyncTasksString;
    }
}
