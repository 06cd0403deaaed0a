/*
 * Singleton that keeps three independent in-memory FTU flags, each with a plain getter and setter.
 */
package fi.velvotro.polarflow.db.runtime;

public enum FtuData {
    INSTANCE;

    /**
     * All three start false until a setter runs, and no method links one flag to another.
     */
    private boolean mFtuNeeded;
    private boolean mFtuSyncOngoing;
    private boolean mFtuSyncRequired;

    public boolean isFtuNeeded() {
        return this.mFtuNeeded;
    }

    public boolean isFtuSyncOngoing() {
        return this.mFtuSyncOngoing;
    }

    public boolean isFtuSyncRequired() {
        return this.mFtuSyncRequired;
    }

    public void setFtuNeeded(boolean ftuNeeded) {
        this.mFtuNeeded = ftuNeeded;
    }

    public void setFtuSyncOngoing(boolean ftuSyncOngoing) {
        this.mFtuSyncOngoing = ftuSyncOngoing;
    }

    public void setFtuSyncRequired(boolean ftuSyncRequired) {
        this.mFtuSyncRequired = ftuSyncRequired;
    }
}
