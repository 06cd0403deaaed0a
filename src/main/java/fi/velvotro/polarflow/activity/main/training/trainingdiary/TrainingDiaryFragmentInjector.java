/*
 * Assigns the fragment's three dependencies through static setters that write its package-private
 * fields directly. They must run before onCreateView, which reads userPreferencesObserver,
 * requests link statuses through linkShareRepository and schedules syncs that use
 * remoteSyncManager.
 */
package fi.velvotro.polarflow.activity.main.training.trainingdiary;

import dagger.MembersInjector;

import fi.velvotro.polarflow.core.remotesync.RemoteSyncManagerCoroutineAdapter;
import fi.velvotro.polarflow.data.linkshare_data.LinkShareRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

public abstract class TrainingDiaryFragmentInjector implements MembersInjector {

    public static void setLinkShareRepository(TrainingDiaryFragment instance, LinkShareRepositoryCoroutineJavaAdapter linkShareRepository) {
        instance.linkShareRepository = linkShareRepository;
    }

    public static void setRemoteSyncManager(TrainingDiaryFragment instance, RemoteSyncManagerCoroutineAdapter remoteSyncManager) {
        instance.remoteSyncManager = remoteSyncManager;
    }

    public static void setUserPreferencesObserver(TrainingDiaryFragment instance, UserPreferencesObserver userPreferencesObserver) {
        instance.userPreferencesObserver = userPreferencesObserver;
    }
}
