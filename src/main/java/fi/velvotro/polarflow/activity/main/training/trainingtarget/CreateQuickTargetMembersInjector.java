/*
 * Fills the dependencies of a CreateQuickTargetActivity through static helpers, each writing its
 * argument directly into one field without checks, so a null argument leaves the field null and a
 * second call overwrites it. Field names do not always follow the argument type: the favourite
 * adapters land in favouriteRepository and favouriteSync, and the sport and training target
 * adapters land in sportRepository and trainingTargetRepository.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.favourite.FavouriteRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.favourite.FavouriteSyncCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingTargetRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

// 为 CreateQuickTargetActivity 的依赖字段赋值。
public abstract class CreateQuickTargetMembersInjector implements MembersInjector {
    public static void injectFavouriteRepositoryAdapter(CreateQuickTargetActivity createQuickTargetActivity, FavouriteRepositoryCoroutineJavaAdapter favouriteRepositoryCoroutineJavaAdapter) {
        createQuickTargetActivity.favouriteRepository = favouriteRepositoryCoroutineJavaAdapter;
    }

    public static void injectFavouriteSyncAdapter(CreateQuickTargetActivity createQuickTargetActivity, FavouriteSyncCoroutineJavaAdapter favouriteSyncCoroutineJavaAdapter) {
        createQuickTargetActivity.favouriteSync = favouriteSyncCoroutineJavaAdapter;
    }

    public static void injectSportAdapter(CreateQuickTargetActivity createQuickTargetActivity, SportCoroutineAdapter sportCoroutineAdapter) {
        // The SportCoroutineAdapter goes into sportRepository here, while
        // TrainingDiaryMembersInjector keeps sportAdapter and sportRepository as separate fields.
        createQuickTargetActivity.sportRepository = sportCoroutineAdapter;
    }

    public static void injectTrainingTargetRepositoryAdapter(CreateQuickTargetActivity createQuickTargetActivity, TrainingTargetRepositoryCoroutineJavaAdapter trainingTargetRepositoryCoroutineJavaAdapter) {
        createQuickTargetActivity.trainingTargetRepository = trainingTargetRepositoryCoroutineJavaAdapter;
    }

    public static void injectUserPreferencesObserver(CreateQuickTargetActivity createQuickTargetActivity, UserPreferencesObserver userPreferencesObserver) {
        createQuickTargetActivity.userPreferencesObserver = userPreferencesObserver;
    }
}
