/*
 * One call through which a component fills FavouriteTargetActivity's injected repositories.
 */
package fi.velvotro.polarflow.activity.main.favouriteslibrary;

public interface FavouriteTargetActivityInjector {
  void injectFavouriteTargetActivity(FavouriteTargetActivity activity);
}
