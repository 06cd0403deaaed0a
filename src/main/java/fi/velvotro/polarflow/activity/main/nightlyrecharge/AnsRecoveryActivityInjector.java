/*
 * Static setters that write the repository and the sync manager straight into an
 * AnsRecoveryActivity's package-visible fields.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.data.nightlyrecharge.NightlyRechargeRepositoryCoroutineJavaAdapter;

public abstract class AnsRecoveryActivityInjector implements MembersInjector {
    public static void injectNightlyRechargeRepository(AnsRecoveryActivity activity, NightlyRechargeRepositoryCoroutineJavaAdapter adapter) {
        activity.nightlyRechargeRepository = adapter;
    }

    public static void injectRemoteSyncManager(AnsRecoveryActivity activity, RemoteSyncManagerCoroutineAdapter adapter) {
        activity.remoteSyncManager3 = adapter;
    }
}
