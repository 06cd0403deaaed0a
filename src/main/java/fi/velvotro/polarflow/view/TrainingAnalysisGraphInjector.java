package fi.velvotro.polarflow.view;

/**
 * Injector of TrainingAnalysisGraph: ComponentView casts the generated component to it and hands it
 * the graph view; the app graph then sets the view's fields (GraphInjector's setters).
 */
public interface TrainingAnalysisGraphInjector {
  void onGraphAnalysed(TrainingAnalysisGraph ta);
}
