/*
 * Static setters that fill DeviceSettingsFragment's package-private favouriteRepository,
 * languageRepository and modelInfoProvider fields, each assigning its argument unchanged.
 */
package fi.velvotro.polarflow.activity.main.settings;

import catalogue.DeviceCatalogue;

import fi.velvotro.polarflow.data.deviceLanguage.LanguageRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;

/**
 * Field setters for the fields DeviceSettingsFragment reads its favourites, device languages and
 * device models from; DeviceSettingsFragment_GeneratedInjector runs them.
 */
public abstract class DeviceSettingsFragmentFieldSetter implements dagger.MembersInjector<DeviceSettingsFragment> {
    /**
     * The class is abstract and declares no injectMembers of its own, so these setters are only
     * reached statically, with the fragment passed in.
     */
    public static void injectFavouriteRepository(DeviceSettingsFragment fragment, FavouriteRepositoryCoroutineJavaAdapter favouriteRepository) {
        fragment.favouriteRepository = favouriteRepository;
    }

    public static void injectLanguageRepository(DeviceSettingsFragment fragment, LanguageRepository languageRepository) {
        fragment.languageRepository = languageRepository;
    }

    /**
     * modelInfoProvider takes a DeviceCatalogue; the argument is stored as is, so the fragment
     * holds the same catalogue object as the caller.
     */
    public static void injectModelInfoProvider(DeviceSettingsFragment fragment, DeviceCatalogue modelInfoProvider) {
        fragment.modelInfoProvider = modelInfoProvider;
    }
}
