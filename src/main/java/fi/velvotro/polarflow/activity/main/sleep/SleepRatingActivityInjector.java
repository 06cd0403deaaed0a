package fi.velvotro.polarflow.activity.main.sleep;

import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;

/**
 * Static setters for the rating activity's repository and its coroutine adapter.
 */
public abstract class SleepRatingActivityInjector implements f5.a_2 {
    public static void injectHypnogramRepository(SleepRatingActivity arg, HypnogramRepository hypnogramRepository) {
        arg.hypnogramRepository = hypnogramRepository;
    }

    public static void injectHypnogramRepositoryAdapter(SleepRatingActivity arg, HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepositoryAdapter) {
        arg.hypnogramRepositoryAdapter = hypnogramRepositoryAdapter;
    }
}
