/*
 * Process-wide singleton holding one pending flag that callers set and later read through
 * INSTANCE.
 */
package fi.velvotro.polarflow.data.sportprofile;

public final class ServiceSyncData {
    public static final ServiceSyncData INSTANCE = new ServiceSyncData();
    /**
     * Static, so every reference sees the same value; starts false.
     */
    private static boolean isSportProfileSyncPending = false;

    private ServiceSyncData() {
    }

    public final boolean isSportProfileSyncPending() {
        return isSportProfileSyncPending;
    }

    public final void setSportProfileSyncPending(boolean value) {
        isSportProfileSyncPending = value;
    }
}
