package fi.velvotro.polarflow.activity.main.featureintroduction;

/**
 * Implemented by the component that supplies the fragment's dependencies.
 */
public interface SleepIntroductionFragmentInjector {
  void injectSleepIntroductionFragment(SleepIntroductionFragment fragment);
}
