/*
 * Groups two nested holders: one declares that SportProfileEditViewModel binds as a ViewModel, and
 * the other has a provide method that always returns true.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import androidx.lifecycle.ViewModel;

public final class SportProfileEditViewModel_HiltModules {
  private SportProfileEditViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SportProfileEditViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
