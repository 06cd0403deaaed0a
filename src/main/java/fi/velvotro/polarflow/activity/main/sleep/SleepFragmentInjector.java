/*
 * Static helpers that inject dependencies into a SleepPagerFragment by writing its fields
 * directly. They set the remote feature-status provider, Gson, the hypnogram repository and its
 * coroutine Java adapter, the remote sync adapter, the sleep score repository and the user
 * preferences observer. Each method sets one field and replaces any earlier value, so those fields
 * must be at least package-visible.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import com.google.gson.Gson;

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusRxProvider;
import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

public abstract class SleepFragmentInjector implements dagger.MembersInjector {
    public static void injectRemoteConfig(SleepPagerFragment arg, FeatureStatusRxProvider remoteConfig) {
        arg.remoteConfig = remoteConfig;
    }

    public static void injectGson(SleepPagerFragment arg, Gson gson) {
        arg.gson = gson;
    }

    public static void injectHypnogramRepository(SleepPagerFragment arg, HypnogramRepository hypnogramRepository) {
        arg.hypnogramRepository = hypnogramRepository;
    }

    /**
     * The repository and its adapter are stored in separate fields, and neither setter depends on
     * the other having run.
     */
    public static void injectHypnogramRepositoryAdapter(SleepPagerFragment arg, HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepositoryAdapter) {
        arg.hypnogramRepositoryAdapter = hypnogramRepositoryAdapter;
    }

    public static void injectRemoteSyncManager(SleepPagerFragment arg, RemoteSyncManagerCoroutineAdapter remoteSyncManager) {
        arg.remoteSyncManager = remoteSyncManager;
    }

    public static void injectSleepScoreRepository(SleepPagerFragment arg, SleepScoreRepository sleepScoreRepository) {
        arg.sleepScoreRepository = sleepScoreRepository;
    }

    public static void injectUserPreferencesObserver(SleepPagerFragment arg, UserPreferencesObserver userPreferencesObserver) {
        arg.userPreferencesObserver = userPreferencesObserver;
    }
}
