/*
 * Exposes the key module's boolean as a Factory, delegating every get call to KeyModule.provide,
 * which returns true.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

import dagger.internal.Factory;

public final class SportProfileEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SportProfileEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, which the holder class creates the first time create is called.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SportProfileEditViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SportProfileEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SportProfileEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
