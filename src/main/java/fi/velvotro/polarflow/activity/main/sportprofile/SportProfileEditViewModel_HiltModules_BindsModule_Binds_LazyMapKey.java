/*
 * Holds the fully qualified SportProfileEditViewModel class name in a public, non-final static
 * string.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public final class SportProfileEditViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "fi.velvotro.polarflow.activity.main.sportprofile.SportProfileEditViewModel";
}
