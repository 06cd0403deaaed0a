/*
 * Dagger members-injection helper that stores a duration formatter in a
 * TrainingAnalysisHillSplitterView field.
 */
package fi.velvotro.polarflow.view;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.utils.DurationFormatter;

public abstract class HillSplitterInjector implements MembersInjector {
  public static void injectHelper(TrainingAnalysisHillSplitterView instance, DurationFormatter durationUtils) {
    instance.durationUtils = durationUtils;
  }
}
