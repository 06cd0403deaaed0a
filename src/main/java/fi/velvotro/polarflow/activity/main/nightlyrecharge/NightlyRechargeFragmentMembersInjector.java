/*
 * Static setters that each write one collaborator straight into a package-visible field of
 * NightlyRechargeFragment, for use through the Dagger MembersInjector contract. They share no
 * state and need no particular order. Each one simply overwrites its field, so a later call with
 * another value replaces the earlier one.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepository;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sleep.hypnogram.HypnogramRepository;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepository;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepositoryCoroutineJavaAdapter;
import timeutil.DateFormatter;

public abstract class NightlyRechargeFragmentMembersInjector implements dagger.MembersInjector {
    public static void injectDateFormatter(NightlyRechargeFragment fragment, DateFormatter dateFormatter) {
        fragment.dateFormatter = dateFormatter;
    }

    /**
     * The parameter is the nested coroutine adapter type declared inside HypnogramRepository, not
     * the repository itself, so the fragment field must be of that adapter type.
     */
    public static void injectHypnogramRepository(NightlyRechargeFragment fragment,
            HypnogramRepository.HypnogramRepositoryCoroutineJavaAdapter hypnogramRepository) {
        fragment.hypnogramRepository = hypnogramRepository;
    }

    /**
     * The plain repository and its coroutine adapter below go into two separate fields, and the
     * sleep score pair follows the same split.
     */
    public static void injectNightlyRechargeRepository(NightlyRechargeFragment fragment,
            NightlyRechargeRepository nightlyRechargeRepository) {
        fragment.nightlyRechargeRepository = nightlyRechargeRepository;
    }

    public static void injectNightlyRechargeRepositoryAdapter(NightlyRechargeFragment fragment,
            NightlyRechargeRepositoryCoroutineJavaAdapter nightlyRechargeRepositoryAdapter) {
        fragment.nightlyRechargeRepositoryAdapter = nightlyRechargeRepositoryAdapter;
    }

    public static void injectSleepScoreRepository(NightlyRechargeFragment fragment,
            SleepScoreRepository sleepScoreRepository) {
        fragment.sleepScoreRepository = sleepScoreRepository;
    }

    public static void injectSleepScoreRepositoryAdapter(NightlyRechargeFragment fragment,
            SleepScoreRepositoryCoroutineJavaAdapter sleepScoreRepositoryAdapter) {
        fragment.sleepScoreRepositoryAdapter = sleepScoreRepositoryAdapter;
    }
}
