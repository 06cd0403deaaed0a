/*
 * Groups the DefaultSportProfile rows that point at this list and keeps them in step with the
 * current sport list through a sync task. If no profiles are stored, or their count differs from
 * the number of sports, the task recreates one profile per sport and syncs them all. Otherwise it
 * syncs only stored profiles whose proto has no data. The task returns the percentage of child
 * syncs that succeeded.
 */
package fi.velvotro.polarflow.data.sportprofile;

import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.sports.Sport;
import fi.velvotro.polarflow.service.sync.SyncService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.FlowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class DefaultSportProfileList extends Entity {

    @Ignore
    public static final String TAG = DefaultSportProfileList.class.getSimpleName();

    /**
     * Queries rows whose DEFAULT_SPORT_PROFILE_LIST column equals this entity's id; every call
     * runs the query again.
     */
    public List<DefaultSportProfile> getDefaultSportProfiles() {
        return DefaultSportProfile.find(DefaultSportProfile.class,
                "DEFAULT_SPORT_PROFILE_LIST = ?", String.valueOf(getId()));
    }

    @Override
    public SyncTask syncTask() {
        return new DefaultSportProfileListSyncTask();
    }

    private class DefaultSportProfileListSyncTask extends SyncTask {

        List<DefaultSportProfile> mProfilesToSync = new ArrayList<>();
        /**
         * These initialisers run when syncTask() constructs the task, so both lists are snapshots
         * taken at that moment, not when call() runs.
         */
        List<DefaultSportProfile> mLocalDefaultSportProfiles = getDefaultSportProfiles();
        List<DefaultSportProfile> mInvalidProfilesList = new ArrayList<>();
        List<Sport> mSportList = EntityManager.getSportList().getSports();


        @Override
        public Integer call() throws Exception {
            // Stays at 100 when nothing needs syncing.
            int progress = 100;
            FlowLog.d(TAG, "mSportList.size() " + mSportList.size());
            FlowLog.d(TAG, "mLocalDefaultSportProfiles.size() " + mLocalDefaultSportProfiles.size());

            boolean forceUpdate = false;
            if (mLocalDefaultSportProfiles.isEmpty()) {
                forceUpdate = true;
                FlowLog.d(TAG, "Default sport profile list is empty ");
            } else if (mSportList.size() != mLocalDefaultSportProfiles.size() ) {
                forceUpdate = true;
                FlowLog.d(TAG, "New sport available");
                // Default sport profile list is not up to date,
                // delete local copies and force update
                DefaultSportProfile.deleteAll(DefaultSportProfile.class,
                        "DEFAULT_SPORT_PROFILE_LIST = ?", String.valueOf(getId()));
            } else {
                // Sport amount has not changed, make sure all objects exist and are valid
                checkInvalidProfiles();
            }

            // When forcing, a profile for every sport is created, linked to this list and saved
            // before any sync is launched.
            if (forceUpdate) {
                // Create Default sports profile objects and launch sync tasks
                for (int i = 0; i < mSportList.size(); i++) {
                    String requestUrl = EntityManager.getCurrentUser()
                            .getRemotePath() + "/sport-profiles/default/" + mSportList.get(i).sportID;
                    FlowLog.d(TAG, "requestUrl " + requestUrl);

                    DefaultSportProfile defaultSport = new DefaultSportProfile(mSportList.get(i).sportID);
                    defaultSport.defaultSportProfileList = DefaultSportProfileList.this;
                    defaultSport.setRemotePath(requestUrl);
                    defaultSport.save();

                    mProfilesToSync.add(defaultSport);
                }

                int count = 0;
                int failedSyncs = 0;
                count += mProfilesToSync.size();
                FlowLog.d(TAG, "Default sport profile sync task count: " + count);
                for (DefaultSportProfile profile : mProfilesToSync) {
                    // get() blocks on each future in turn, so children complete one after another
                    // from this task's view. A result of 0 counts as a failure, and an exception
                    // from a child escapes call().
                    Future<Integer> result = SyncService.launchSyncTask(profile.syncTask(), deviceAvailable, isRemoteAvailable);
                    if (result.get() == 0) {
                        failedSyncs++;
                    }
                }
                // Handle errors
                if (count > 0) {
                    // Example: 10 profiles with 3 failures give 100 - round(30.0) = 70; 3 profiles
                    // with 1 failure give 100 - round(33.33) = 67.
                    progress = 100 - Math.round(failedSyncs * 100f / count);
                }
            } else if (mInvalidProfilesList.size() > 0) {
                int count = 0;
                int failedSyncs = 0;
                count += mInvalidProfilesList.size();
                FlowLog.d(TAG, "Default sport profile mInvalidProfilesList sync task count: " + count);
                for (DefaultSportProfile profile : mInvalidProfilesList) {
                    Future<Integer> result = SyncService.launchSyncTask(profile.syncTask(), deviceAvailable, isRemoteAvailable);
                    if (result.get() == 0) {
                        failedSyncs++;
                    }
                }
                // Handle errors
                if (count > 0) {
                    progress = 100 - Math.round(failedSyncs * 100f / count);
                }
            } else {
                FlowLog.d(TAG, "Default sport profile list up to date");
            }

            return progress;
        }

        /**
         * Flags only profiles that exist but whose proto has no data. A sport with no stored
         * profile (null) is skipped and is not created here. The request URL is used only in the
         * log line.
         */
        private void checkInvalidProfiles() {
            for (Sport sport : mSportList) {
                DefaultSportProfile defaultSport = DefaultSportProfile
                        .getDefaultSportProfileBySportId(sport.sportID);

                if (defaultSport != null && defaultSport.getDefaultSportProfileProto().hasData() == false) {
                    String requestUrl = EntityManager.getCurrentUser()
                            .getRemotePath() + "/sport-profiles/default/" + sport.sportID;
                    mInvalidProfilesList.add(defaultSport);
                    FlowLog.d(TAG, "Invalid default sport profile found. Sport ID: " + sport.sportID + " Request URL: " + requestUrl);
                }
            }
        }
    }
}
