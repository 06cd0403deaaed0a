/*
 * Static setters that write a favourite repository and a training session target repository
 * straight into the fields of an existing FavouriteTargetActivity. The component that injects the
 * activity calls them.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary;

import fi.velvotro.polarflow.data.favourite.FavouriteRepository;
import fi.velvotro.polarflow.data.trainingsessiontarget_data.TrainingSessionTargetRepository;

/**
 * Field setters of FavouriteTargetActivity.
 */
public final class FavouriteTargetActivityMembersInjector {
  private FavouriteTargetActivityMembersInjector() {
  }

  public static void injectFavouriteRepository(FavouriteTargetActivity instance, FavouriteRepository favouriteRepository) {
    // A plain field write from Java, so the field must not be private.
    instance.favouriteRepository = favouriteRepository;
  }

  public static void injectTrainingSessionTargetRepository(FavouriteTargetActivity instance, TrainingSessionTargetRepository trainingSessionTargetRepository) {
    instance.trainingSessionTargetRepository = trainingSessionTargetRepository;
  }
}
