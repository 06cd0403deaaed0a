package fi.velvotro.polarflow.activity.main.training.programs;

import fi.velvotro.polarflow.util.FirebaseImageLoader;

public abstract class ProgramsFragmentMembersInjector implements f5.a_2 {

  /**
   * Sets the field directly, so imageLoader must not be private.
   */
  public static void injectImageLoader(ProgramsFragment injectedFragment, FirebaseImageLoader imageLoader) {
    injectedFragment.imageLoader = imageLoader;
  }

}
