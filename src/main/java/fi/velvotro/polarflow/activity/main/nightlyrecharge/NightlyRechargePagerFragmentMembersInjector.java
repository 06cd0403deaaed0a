/*
 * Static setters that write each collaborator into one of NightlyRechargePagerFragment's
 * package-visible fields, through the Dagger MembersInjector contract. They share no state and may
 * run in any order. All of them must run before the fields are used: the warning check in
 * onCreateView reads the device provider and repositories, and onResume starts a remote sync.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.sleep.sleepscore.SleepScoreRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.device.CurrentDeviceProvider;

public abstract class NightlyRechargePagerFragmentMembersInjector implements dagger.MembersInjector {
    public static void injectSleepScoreRepository(NightlyRechargePagerFragment fragment,
            SleepScoreRepositoryCoroutineJavaAdapter sleepScoreRepository) {
        fragment.sleepScoreRepository = sleepScoreRepository;
    }

    public static void injectNightlyRechargeRepository(NightlyRechargePagerFragment fragment,
            NightlyRechargeRepositoryCoroutineJavaAdapter nightlyRechargeRepository) {
        fragment.nightlyRechargeRepository = nightlyRechargeRepository;
    }

    /**
     * The fragment uses this manager to run its blocking date-range syncs on the io scheduler.
     */
    public static void injectRemoteSyncManager(NightlyRechargePagerFragment fragment,
            RemoteSyncManagerCoroutineAdapter remoteSyncManager) {
        fragment.remoteSyncManager = remoteSyncManager;
    }

    public static void injectCurrentDeviceProvider(NightlyRechargePagerFragment fragment,
            CurrentDeviceProvider currentDeviceProvider) {
        fragment.currentDeviceProvider = currentDeviceProvider;
    }
}
