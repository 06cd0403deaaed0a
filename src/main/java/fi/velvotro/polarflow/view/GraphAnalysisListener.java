package fi.velvotro.polarflow.view;

/**
 * Callback delivering a TrainingAnalysisGraph once it has been analysed.
 */
public interface GraphAnalysisListener {
  void onGraphAnalysed(TrainingAnalysisGraph ta);
}
