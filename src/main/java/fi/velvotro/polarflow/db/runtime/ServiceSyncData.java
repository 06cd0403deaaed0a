/*
 * Singleton that keeps one in-memory flag for a pending sport profile sync; the flag starts false
 * and lasts until the process ends.
 */
package fi.velvotro.polarflow.db.runtime;

public enum ServiceSyncData {
    INSTANCE;
    
    private boolean isSportProfileSyncPending;

    public final boolean isSportProfileSyncPending() {
        return this.isSportProfileSyncPending;
    }

    public final void setSportProfileSyncPending(boolean sportProfileSyncPending) {
        this.isSportProfileSyncPending = sportProfileSyncPending;
    }
}
