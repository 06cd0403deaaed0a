package fi.velvotro.polarflow.activity.main.nps;

/**
 * Implemented by the generated component to inject NpsScoreActivity.
 */
public interface NpsScoreActivityInjector {
    void injectNpsScoreActivity(NpsScoreActivity activity);
}
