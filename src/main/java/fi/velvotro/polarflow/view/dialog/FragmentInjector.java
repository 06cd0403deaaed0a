package fi.velvotro.polarflow.view.dialog;

/**
 * Injection entry point that the generated component is cast to in HiltAnalyticsFragmentBase,
 * ComponentFragment and HiltComponentFragment.
 */
public interface FragmentInjector {
  void injectSleepInfoDialog(SleepInfoDialog sleepInfoDialog);

  void inject(fi.velvotro.polarflow.fragment.LifecycleFragment injectee);

  void inject(activity.ActivityBaseFragment activityBaseFragment);
}
