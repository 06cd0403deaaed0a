/*
 * Static setters that write each dependency into the matching package-visible @Inject field of
 * AnsRecoveryFragment, one method for each of its five injected fields. The class is abstract and
 * declares no instance members of its own, so its static methods are all it offers.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import dagger.MembersInjector;

import fi.velvotro.polarflow.data.automaticsamples.AutomaticSamplesRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;

import timeutil.DateFormatter;

public abstract class AnsRecoveryFragmentMembersInjector implements MembersInjector<AnsRecoveryFragment> {
  /**
   * Each setter stores its argument as given, with no null check, and a later call overwrites the
   * earlier value.
   */
  public static void injectDateFormatter(AnsRecoveryFragment instance, DateFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void injectAutomaticSamplesRepository(AnsRecoveryFragment instance,
      AutomaticSamplesRepositoryCoroutineJavaAdapter automaticSamplesRepositoryAdapter) {
    instance.automaticSamplesRepositoryAdapter = automaticSamplesRepositoryAdapter;
  }

  public static void injectHypnogramRepository(AnsRecoveryFragment instance,
      HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepository) {
    instance.hypnogramRepository = hypnogramRepository;
  }

  public static void injectNightlyRechargeRepository(AnsRecoveryFragment instance,
      NightlyRechargeRepository nightlyRechargeRepository) {
    instance.nightlyRechargeRepository = nightlyRechargeRepository;
  }

  public static void injectNightlyRechargeRepositoryAdapter(AnsRecoveryFragment instance,
      NightlyRechargeRepositoryCoroutineJavaAdapter nightlyRechargeRepositoryAdapter) {
    instance.nightlyRechargeRepositoryAdapter = nightlyRechargeRepositoryAdapter;
  }
}
