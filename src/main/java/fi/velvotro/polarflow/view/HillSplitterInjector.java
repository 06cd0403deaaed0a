package fi.velvotro.polarflow.view;

import injection.GeneratedInjector;

import fi.velvotro.polarflow.core.utils.DurationFormatter;

/**
 * Sets the duration formatter directly on the hill splitter view.
 */
public abstract class HillSplitterInjector implements GeneratedInjector {
  public static void injectHelper(TrainingAnalysisHillSplitterView instance, DurationFormatter durationUtils) {
    instance.durationUtils = durationUtils;
  }
}
