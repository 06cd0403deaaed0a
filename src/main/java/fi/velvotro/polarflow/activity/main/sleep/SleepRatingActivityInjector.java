/*
 * Static helpers that store the hypnogram repository and its coroutine Java adapter directly into
 * a SleepRatingActivity's fields. Each call sets one field and overwrites any earlier value.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;

public abstract class SleepRatingActivityInjector implements dagger.MembersInjector {
    public static void injectHypnogramRepository(SleepRatingActivity arg, HypnogramRepository hypnogramRepository) {
        arg.hypnogramRepository = hypnogramRepository;
    }

    public static void injectHypnogramRepositoryAdapter(SleepRatingActivity arg, HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepositoryAdapter) {
        arg.hypnogramRepositoryAdapter = hypnogramRepositoryAdapter;
    }
}
