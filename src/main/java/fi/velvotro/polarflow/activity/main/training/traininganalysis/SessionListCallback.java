package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Callback invoked when a session list entry is selected.
 */
public interface SessionListCallback {
    void onSessionListSelected(SessionListActivity session);
}
