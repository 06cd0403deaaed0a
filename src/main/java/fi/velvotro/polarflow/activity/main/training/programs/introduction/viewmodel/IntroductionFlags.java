/*
 * Exposes one static check that always returns true, reading no state.
 */
package fi.velvotro.polarflow.activity.main.training.programs.introduction.viewmodel;

public abstract class IntroductionFlags {
  public static boolean isEnabled() {
    return true;
  }
}
