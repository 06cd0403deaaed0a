package fi.velvotro.polarflow.view;

/**
 * Callback delivering a hill splitter view when it is ready.
 */
public interface HillSplitterListener {
  void onHillSplitterReady(TrainingAnalysisHillSplitterView hillSplitter);
}
