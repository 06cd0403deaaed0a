/*
 * Static helper that assigns an image loader directly to a ProgramsFragment's field when its
 * members are injected.
 */
package fi.velvotro.polarflow.activity.main.training.programs;

import fi.velvotro.polarflow.util.FirebaseImageLoader;

public abstract class ProgramsFragmentMembersInjector implements dagger.MembersInjector {

  public static void injectImageLoader(ProgramsFragment injectedFragment, FirebaseImageLoader imageLoader) {
    injectedFragment.firebaseImageLoader = imageLoader;
  }

}
