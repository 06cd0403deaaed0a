/*
 * Removes unwanted rows from the stored default sport profiles. A profile is deleted when its
 * sport id has already been seen, when it has no readable proto, or when its sport cannot be
 * resolved, has id 0 or has parent id 23. Checks run in that order, and each later check is
 * skipped once an earlier one has flagged the profile. Profiles that pass are recorded in a
 * SparseArray keyed by sport id, which is what makes later rows with the same id count as
 * duplicates.
 */
package fi.velvotro.polarflow.data.update.task;

import android.util.SparseArray;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportId;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.data.update.UpdateTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.remote.representation.protobuf.SportProfile;

import dagger.hilt.android.EntryPointAccessors;

public class DefaultSportProfileCleanupForSwimming extends UpdateTask {
    @Override // fi.velvotro.polarflow.data.update.UpdateTask
    public boolean runTask() {
        try {
            // Holds the first surviving profile for each sport id; list order therefore decides
            // which duplicate is kept.
            SparseArray<DefaultSportProfile> defaultSportProfileSparseArray = new SparseArray<>();
            for (DefaultSportProfile profile : SugarRecord.listAll(DefaultSportProfile.class)) {
                // Duplicates, profiles without proto and profiles of unknown or parent 23 sports are removed
                boolean sportNotFound = defaultSportProfileSparseArray.get(profile.sportId) != null;
                // The flag also means "duplicate" at this point, so the proto is only read for the
                // first profile seen per sport id.
                if (!sportNotFound) {
                    ProtoEntity defaultSportProfileProto = profile.getDefaultSportProfileProto();
                    // True when either the ProtoEntity or its decoded proto is null.
                    sportNotFound = (defaultSportProfileProto == null ? null : (SportProfile.PbSportProfile) defaultSportProfileProto.getProto()) == null;
                }
                if (!sportNotFound) {
                    // The sport adapter is fetched through a Hilt entry point on the application
                    // instance because this task is not built by injection.
                    DefaultSportProfileCleanupForSwimming.HiltEntryPoint hiltEntryPoint = (DefaultSportProfileCleanupForSwimming.HiltEntryPoint) EntryPointAccessors.fromApplication(BaseApplication.i, DefaultSportProfileCleanupForSwimming.HiltEntryPoint.class);
                    SportReference sportReference = hiltEntryPoint.getSportCoroutineAdapter().getSport(profile.sportId);
                    // A null reference, a sport id of 0 or a parent id of 23 each mark the profile
                    // for deletion.
                    sportNotFound = sportReference == null || sportReference.getSportId() == 0 || sportReference.getParentId() == 23;
                }
                if (sportNotFound) {
                    AppLogger.logInfo(TAG, "Delete default sport profile for " + SportId.getSportIdName(profile.sportId));
                    profile.delete();
                } else {
                    defaultSportProfileSparseArray.put(profile.sportId, profile);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop early; rows deleted before it stay deleted, and the task
            // still returns true below.
            AppLogger.logError(TAG, "Failed to cleanup default sport profiles", e);
        }
        return true;
    }

    /**
     * Threshold handed to the update framework; by the method's name the task targets upgrades
     * from a previous version below 34000.
     */
    @Override // fi.velvotro.polarflow.data.update.UpdateTask
    public int runIfPreviousAppVersionIsLowerThan() {
        return 34000;
    }

    /**
     * Gives this non-injected task access to SportCoroutineAdapter through the Hilt graph.
     */
    public interface HiltEntryPoint {
        SportCoroutineAdapter getSportCoroutineAdapter();
    }
}
