/*
 * Declares the single call that injects dependencies into an ActivityBaseFragment.
 */
package activity;

public interface FragmentInjector {
  void inject(ActivityBaseFragment activityBaseFragment);
}
