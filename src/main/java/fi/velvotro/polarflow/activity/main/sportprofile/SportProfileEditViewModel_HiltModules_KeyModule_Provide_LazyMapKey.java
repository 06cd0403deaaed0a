/*
 * Holds the SportProfileEditViewModel class name as a public, mutable static string key.
 */
package fi.velvotro.polarflow.activity.main.sportprofile;

public final class SportProfileEditViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "fi.velvotro.polarflow.activity.main.sportprofile.SportProfileEditViewModel";
}
