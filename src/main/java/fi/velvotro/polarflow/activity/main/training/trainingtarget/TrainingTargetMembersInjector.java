/*
 * Holds static helpers that each write one dependency straight into a field of
 * TrainingTargetFragment; whoever performs the fragment's injection calls them with the provided
 * instances. The class has no instance members of its own. Because the helpers assign fields
 * directly, those fields must stay visible from this package.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import dagger.MembersInjector;
import app.image.ImageLoader;
import timeutil.DateFormatter;
import fi.velvotro.polarflow.core.location.FusedLocationProvider;
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.data.atp.AtpRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.favourite.FavouriteRepository;
import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingTargetRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;
import fi.velvotro.polarflow.util.MapStyleHelper;

/**
 * Field injection helpers for TrainingTargetFragment.
 */
public abstract class TrainingTargetMembersInjector implements MembersInjector {

    /**
     * A DateFormatter is stored in the field named timeFormatter.
     */
    public static void injectTimeFormatter(TrainingTargetFragment instance,
            DateFormatter timeFormatter) {
        instance.timeFormatter = timeFormatter;
    }

    /**
     * The MapStyleHelper argument lands in the field named mapCameraHelper.
     */
    public static void injectMapCameraHelper(TrainingTargetFragment instance,
            MapStyleHelper mapCameraHelper) {
        instance.mapCameraHelper = mapCameraHelper;
    }

    public static void injectAtpRepository(TrainingTargetFragment instance,
            AtpRepositoryCoroutineJavaAdapter atpRepository) {
        instance.atpRepository = atpRepository;
    }

    /**
     * The repository and its coroutine adapter are injected separately into two fields, so both
     * must be provided.
     */
    public static void injectFavouriteRepository(TrainingTargetFragment instance,
            FavouriteRepository favouriteRepository) {
        instance.favouriteRepository = favouriteRepository;
    }

    public static void injectFavouriteRepositoryAdapter(TrainingTargetFragment instance,
            FavouriteRepositoryCoroutineJavaAdapter favouriteRepositoryAdapter) {
        instance.favouriteRepositoryAdapter = favouriteRepositoryAdapter;
    }

    public static void injectFeatureStatusProvider(TrainingTargetFragment instance,
            FeatureStatusProvider featureStatusProvider) {
        instance.featureStatusProvider = featureStatusProvider;
    }

    /**
     * Like every helper here, this overwrites the field without checking for null.
     */
    public static void injectImageLoader(TrainingTargetFragment instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * The location provider is stored in locationProvider, not in a field matching the method
     * name.
     */
    public static void injectFusedLocationProvider(TrainingTargetFragment instance,
            FusedLocationProvider locationProvider) {
        instance.locationProvider = locationProvider;
    }

    /**
     * The sport adapter is stored in sportAdapter.
     */
    public static void injectSportCoroutineAdapter(TrainingTargetFragment instance,
            SportCoroutineAdapter sportAdapter) {
        instance.sportAdapter = sportAdapter;
    }

    /**
     * Targets follow the same pattern: the repository goes into trainingSessionTargetRepository,
     * and its adapter, set by the next helper, goes into trainingTargetRepository.
     */
    public static void injectTrainingSessionTargetRepository(TrainingTargetFragment instance,
            TrainingSessionTargetRepository trainingSessionTargetRepository) {
        instance.trainingSessionTargetRepository = trainingSessionTargetRepository;
    }

    public static void injectTrainingTargetRepositoryAdapter(TrainingTargetFragment instance,
            TrainingTargetRepositoryCoroutineJavaAdapter trainingTargetRepository) {
        instance.trainingTargetRepository = trainingTargetRepository;
    }

    public static void injectUserPreferencesObserver(TrainingTargetFragment instance,
            UserPreferencesObserver userPreferencesObserver) {
        instance.userPreferencesObserver = userPreferencesObserver;
    }
}
