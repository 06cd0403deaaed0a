package fi.velvotro.polarflow.activity.main.featureintroduction;

import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationCoroutineJavaAdapter;

public final class SleepIntroductionFragmentMembersInjector {
  private SleepIntroductionFragmentMembersInjector() {
  }

  /**
   * Sets the adapter the fragment reads and stores the sleep goal through.
   */
  public static void injectPhysicalInfoAdapter(SleepIntroductionFragment instance, PhysicalInformationCoroutineJavaAdapter physicalInfoAdapter) {
    instance.physicalInfoAdapter = physicalInfoAdapter;
  }
}
