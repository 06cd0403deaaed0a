package fi.velvotro.polarflow.activity.main.training.traininganalysis;

/**
 * Injector of SessionListActivity: its Hilt base casts the generated component to it and hands it
 * the activity; the app graph then sets the activity's fields.
 */
public interface SessionListActivityInjector {
    void onSessionListSelected(SessionListActivity session);
}
