package fi.velvotro.polarflow.data.update;

/**
 * Base class for one upgrade migration: runTask does the work and returns whether it succeeded.
 * UpdateManager runs it only when the stored previous version code is strictly lower than
 * runIfPreviousAppVersionIsLowerThan.
 */
public abstract class UpdateTask {
    public static String TAG = "UpdateTask";

    public abstract int runIfPreviousAppVersionIsLowerThan();

    public abstract boolean runTask();

    /**
     * Uses the shared static TAG, so log lines tell tasks apart only by their threshold.
     */
    @Override
    public String toString() {
        return TAG + " [executed if previous version is lower than " + runIfPreviousAppVersionIsLowerThan() + ']';
    }
}
