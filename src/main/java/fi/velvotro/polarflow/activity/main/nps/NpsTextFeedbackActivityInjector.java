package fi.velvotro.polarflow.activity.main.nps;

/**
 * Implemented by the generated component to inject NpsTextFeedbackActivity.
 */
public interface NpsTextFeedbackActivityInjector {
    void injectNpsTextFeedbackActivity(NpsTextFeedbackActivity activity);
}
