/*
 * Declares a single method that injects the members of a CardioLoadBuildupFragment.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

public interface CardioLoadStatusFragmentInjector {
  void injectFragment(CardioLoadBuildupFragment fragment);
}
