package fi.velvotro.polarflow.activity.main.ecg;

/**
 * Implemented by the generated component to inject an EcgAnalysisActivity.
 */
public interface EcgAnalysisActivity_GeneratedInjector {
    void injectEcgAnalysisActivity(EcgAnalysisActivity ecgAnalysisActivity);
}
