package fi.velvotro.polarflow.view;

/**
 * Injector of TrainingAnalysisHillSplitterView: ComponentTrainingLinearLayout casts the generated
 * component to it and hands it the view; the app graph then sets the view's fields (HillSplitterInjector's
 * setters).
 */
public interface TrainingAnalysisHillSplitterViewInjector {
  void onHillSplitterReady(TrainingAnalysisHillSplitterView hillSplitter);
}
