/*
 * Static setters that each store one dependency in one package-visible field of an
 * ActivityBaseFragment, in the shape of Dagger members-injection methods. Each one writes a single
 * field and returns, with no null check and no other logic.
 */
package activity;

import timeutil.DateFormatter;

import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.data.activity_data.DailyActivityRepository;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepository;
import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.device.DevicesJavaAdapter;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.user.currentuser.CurrentUserProvider;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.util.ThemeManager;

import preferences.LocationPreferences;

/**
 * Every member is static, so the class only holds the setters; because it is abstract, it cannot
 * be instantiated.
 */
public abstract class FragmentFieldInjector implements dagger.MembersInjector {
    /**
     * Setter names do not always match the fields they write; this one fills currentUserProvider.
     */
    public static void setUserProvider(ActivityBaseFragment instance, CurrentUserProvider userProvider) {
        instance.currentUserProvider = userProvider;
    }

    /**
     * The ThemeManager is stored in the field named colorScheme.
     */
    public static void setUtil(ActivityBaseFragment instance, ThemeManager util) {
        instance.colorScheme = util;
    }

    public static void setAutomaticSamplesRepository(ActivityBaseFragment instance,
                                                     AutomaticSamplesRepository repository) {
        instance.automaticSamplesRepository = repository;
    }

    public static void setAutomaticSamplesAdapter(ActivityBaseFragment instance,
                                                  AutomaticSamplesRepositoryCoroutineJavaAdapter adapter) {
        instance.automaticSamplesAdapter = adapter;
    }

    public static void setDailyActivityRepository(ActivityBaseFragment instance,
                                                  DailyActivityRepository repository) {
        instance.dailyActivityRepository = repository;
    }

    /**
     * Stores the goal adapter in the field named dailyActivityGoalRepository.
     */
    public static void setDailyActivityGoalAdapter(ActivityBaseFragment instance,
                                                   DailyActivityGoalRepositoryCoroutineJavaAdapter adapter) {
        instance.dailyActivityGoalRepository = adapter;
    }

    public static void setDevicesAdapter(ActivityBaseFragment instance,
                                         DevicesJavaAdapter adapter) {
        instance.devicesAdapter = adapter;
    }


    public static void setDateFormatter(ActivityBaseFragment instance,
                                        DateFormatter dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }


    public static void setLocationProvider(ActivityBaseFragment instance, FusedLocationProvider provider) {
        instance.fusedLocationProvider = provider;
    }

    public static void setHypnogramRepository(ActivityBaseFragment instance, HypnogramRepository repository) {
        instance.hypnogramRepository = repository;
    }

    /**
     * Sets the nested coroutine adapter of HypnogramRepository; the repository itself comes in
     * through setHypnogramRepository.
     */
    public static void setHypnogramAdapter(ActivityBaseFragment instance, HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepositoryAdapter) {
        instance.hypnogramRepositoryAdapter = hypnogramRepositoryAdapter;
    }

    /**
     * The LocationPreferences value goes into locationSource, which is separate from
     * fusedLocationProvider.
     */
    public static void setLocationSource(ActivityBaseFragment instance, LocationPreferences locationSource) {
        instance.locationSource = locationSource;
    }

    public static void setUserPreferencesObserver(ActivityBaseFragment instance,
                                                  UserPreferencesObserver obs) {
        instance.userPreferencesObserver = obs;
    }
}
