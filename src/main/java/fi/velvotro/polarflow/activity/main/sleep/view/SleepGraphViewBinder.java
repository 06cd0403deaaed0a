/*
 * Assigns the hypnogram repository adapter to the graph view's repository field, as a static
 * setter an injector can call.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;

public abstract class SleepGraphViewBinder implements dagger.MembersInjector {
    public static void bindHypnogramRepository(SleepSummaryGraphView sleepSummaryGraphView, HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter repository) {
        sleepSummaryGraphView.repository = repository;

    }
}
