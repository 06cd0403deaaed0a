/*
 * Scans the current sport profiles on the calling thread and, when none matches the sport, starts
 * SportProfileUpdateTask in the background, whose result nobody reads. The task restores deleted
 * profiles only when every needed sport has a deleted match; that is the sport itself plus its sub
 * sports for a multi-sport. Otherwise it builds new profiles from the default protos. Both paths
 * first shift every existing profile index up by one so the main profile can take index 0, then
 * place sub sport profiles after the existing ones.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.models.sportprofile.DefaultSportProfile;
import fi.velvotro.polarflow.models.sportprofile.SportProfile;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile.Builder;
import timeutil.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Ensures that given SportProfile exists in local database. If not, adds the missing one.
 */
public abstract class SportProfileUpdater {


    /**
     * Resolved once, when the class is initialised, through the Hilt entry point on
     * BaseApplication.context, so that context must already be set before this class is first
     * used.
     */
    private static final SportAdapterProvider provider =
            dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.context, SportAdapterProvider.class);

    static SportAdapterProvider getProvider() {
        return provider;
    }

    public interface SportAdapterProvider {
        SportCoroutineAdapter getSportCoroutineAdapter();
    }

    /**
     * A profile matches only when its sport identifier equals the sport id and the adapter says
     * the sport is not a sub sport. For a sub sport, found therefore stays false and the task
     * always starts. Profiles without a sport identifier are skipped.
     */
    static void ensureSportProfile(SportReference sport) {boolean found = false;
        Iterator profileIterator = SportProfileLegacyAccess.getSportProfiles(DeviceModel.UNKNOWN).iterator();

        while(profileIterator.hasNext()) {
            SportProfile sp = (SportProfile)profileIterator.next();
            PbSportProfile proto = sp.getSportProfileProto();
            if (proto.hasSportIdentifier()) {
                long id = proto.getSportIdentifier().getValue();
                if (id == sport.getSportId() && !getProvider().getSportCoroutineAdapter().isSubSport(sport.getSportId())) {
                    found = true;
                    Logger.info("ExerciseTargetSportProfileUpdater", "SportProfile already exists with id: " + id);
                    break;
                }
            }
        }

        if (!found) {
            Logger.info("ExerciseTargetSportProfileUpdater", "Adding SportProfile for the user.");
            SportProfileUpdateTask sptask = new SportProfileUpdateTask();
            // execute returns at once; the caller neither waits for nor reads the task result.
            sptask.execute(new Long[]{(long) sport.getSportId()});
        }

    }

    /**
     * foundLocally turns true only when every sport reference gathered in doInBackground has a
     * matching deleted profile, and it chooses between restoring and creating.
     */
    private static class SportProfileUpdateTask extends AsyncTask<Long, Integer, Boolean> {
        boolean foundLocally = false;

        private SportProfileUpdateTask() {
        }

        @Override
        protected Boolean doInBackground(Long... sportIds) {
            int sportId = 0;
            int location_counter = 0;
            SportCoroutineAdapter sportCoroutineAdapter = getProvider().getSportCoroutineAdapter();
            List<SportReference> sportReferences = new ArrayList();
            // A missing or null id ends the task with false before any store access.
            if (sportIds.length < 1 || sportIds[0] == null) {
                return false;
            }

            sportId = sportIds[0].intValue();

            SparseArray<SportProfile> deletedProfileMap = new SparseArray();
            Map<SportProfile, SportReference> matchingMap = new HashMap();

            List<SportProfile> existingProfiles = SportProfileLegacyAccess.getSportProfiles(DeviceModel.UNKNOWN);
            Iterator iterator = existingProfiles.iterator();

            // Deleted profiles are consulted first; when there are none, the code goes straight to
            // creating from defaults.
            List<SportProfile> deletedProfiles = SportProfileLegacyAccess.getDeletedSportProfiles();
            if (deletedProfiles.size() > 0) {
                Logger.debug("ExerciseTargetSportProfileUpdater", "deletedProfiles.size() " + deletedProfiles.size());

                iterator = deletedProfiles.iterator();

                while (iterator.hasNext()) {
                    SportProfile sp = (SportProfile) iterator.next();
                    PbSportProfile proto = sp.getSportProfileProto();
                    if (proto.hasSportIdentifier()) {
                        long id = proto.getSportIdentifier().getValue();
                        // Only deleted profiles with a reference id of 0 or more are kept, keyed
                        // by sport id cast to int. A later profile with the same id replaces the
                        // earlier one.
                        if (sp.getReferenceId() > -1L) {
                            deletedProfileMap.put((int) id, sp);
                        }
                    }
                }

                if (deletedProfileMap.size() > 0) {
                    SportReference sportReference = sportCoroutineAdapter.getSport((long) sportId);
                    Logger.debug("ExerciseTargetSportProfileUpdater", "Sport type: " + sportReference.getType());
                    sportReferences.add(sportReference);
                    // A multi-sport needs its sub sports too, so a restore brings back the whole
                    // group.
                    if (sportReference.getType().equals("MULTI_SPORT")) {
                        List subSports = sportCoroutineAdapter.getSubSports((long) sportId);
                        sportReferences.addAll(subSports);
                    }

                    if (sportReferences.size() > 0) {
                        iterator = sportReferences.iterator();

                        while (iterator.hasNext()) {
                            SportReference sp = (SportReference) iterator.next();
                            SportProfile sportProfile = deletedProfileMap.get(sp.getSportId());
                            if (sportProfile != null) {
                                matchingMap.put(sportProfile, sp);
                            }
                        }

                        // Restoring is all or nothing. A multi-sport with three sub sports gives
                        // four references, and it is restored only if all four found a deleted
                        // profile; three matches fall through to creating new profiles.
                        if (matchingMap.size() == sportReferences.size()) {
                            this.foundLocally = true;
                        }
                    }
                }
            }

            SportReference sportReferenceLocal;
            DefaultSportProfile defaultProfile;
            if (this.foundLocally) {
                // Shifting every existing index up by one frees index 0 for the restored main
                // profile.
                iterator = existingProfiles.iterator();

                while (iterator.hasNext()) {
                    SportProfile sp = (SportProfile) iterator.next();
                    SportProfileLegacyAccess.updateProfileIndex(sp, sp.getProfileIndex() + 1);
                }

                iterator = matchingMap.keySet().iterator();

                while (iterator.hasNext()) {
                    SportProfile sp = (SportProfile) iterator.next();
                    Logger.debug("ExerciseTargetSportProfileUpdater", "Sport profile found from local database, do not need to add new one ");
                    Logger.debug("ExerciseTargetSportProfileUpdater", "profileCounter increased " + location_counter);
                    sportReferenceLocal = matchingMap.get(sp);
                    int profileIndex;
                    // Sub sports go after the existing profiles and the main sport takes 0: with 5
                    // existing profiles the first sub sport gets 6 and the next gets 7.
                    // matchingMap is a HashMap, so which sub sport gets which index follows its
                    // iteration order.
                    if (sportReferenceLocal != null && sportReferenceLocal.getType().equals("SUB_SPORT")) {
                        ++location_counter;
                        profileIndex = existingProfiles.size() + location_counter;
                    } else {
                        profileIndex = 0;
                    }

                    // The deleted profile's proto is written back with the new index through
                    // updateSportProfile rather than createSportProfile.
                    SportProfileLegacyAccess.updateSportProfile(new SportProfile(profileIndex, DeviceModel.UNKNOWN, false, sp.getProto()));
                }

                return true;
            } else {
                byte[] proto = null;
                Logger.debug("ExerciseTargetSportProfileUpdater", "Local not found, create new one ");
                defaultProfile = SportProfileLegacyAccess.getDefaultSportProfileBySportId((long) sportId);
                // A missing default profile only logs here; proto stays null and the check below
                // ends the task with false.
                if (defaultProfile != null) {
                    try {
                        PbSportProfile profile = PbSportProfile.parseFrom(defaultProfile.getProto());
                        Builder sBuilder = PbSportProfile.newBuilder(profile);
                        // The copy gets the current time as its last-modified value, and the rest
                        // of the default proto is kept.
                        sBuilder.setLastModified(DateTimeUtils.nowSystemDateTime());
                        proto = sBuilder.build().toByteArray();
                        Logger.debug("ExerciseTargetSportProfileUpdater", "Last modified update to proto " + DateTimeUtils.nowSystemDateTime());
                    } catch (InvalidProtocolBufferException e) {
                        Logger.error("ExerciseTargetSportProfileUpdater", "Failed to parse sport profile proto ", e);
                        // A parse failure of the main default profile aborts the task. A sub sport
                        // without a parsable default further down is skipped.
                        return false;
                    }
                } else {
                    Logger.warn("ExerciseTargetSportProfileUpdater", "Invalid default sport profile proto");
                }

                if (proto == null) {
                    return false;
                } else {
                    // Indexes are shifted before the new main profile is created at index 0, the
                    // same order as in the restore path.
                    iterator = existingProfiles.iterator();

                    while (iterator.hasNext()) {
                        SportProfile sp = (SportProfile) iterator.next();
                        SportProfileLegacyAccess.updateProfileIndex(sp, sp.getProfileIndex() + 1);
                    }

                    SportProfile sportProfileLocal = new SportProfile(0, DeviceModel.UNKNOWN, false, proto);
                    SportProfileLegacyAccess.createSportProfile(sportProfileLocal);
                    Logger.debug("ExerciseTargetSportProfileUpdater", "new sport profile added with profile index " + sportProfileLocal.getProfileIndex());
                    Logger.debug("ExerciseTargetSportProfileUpdater", "with sport id " + sportId);
                    sportReferenceLocal = sportCoroutineAdapter.getSport((long) sportId);
                    Logger.debug("ExerciseTargetSportProfileUpdater", "Sport type: " + sportReferenceLocal.getType());
                    if (sportReferenceLocal.getType().equals("MULTI_SPORT")) {
                        iterator = sportCoroutineAdapter.getSubSports((long) sportId).iterator();

                        while (iterator.hasNext()) {

                            SportReference subSport = (SportReference) iterator.next();

                            // The counter is raised before each attempt and lowered again on a
                            // skip, so the created sub sport indexes stay consecutive. With 5
                            // existing profiles, sub sports A (ok), B (failing) and C (ok) give A
                            // index 6 and C index 7.
                            ++location_counter;

                            DefaultSportProfile defaultSubSportProfile = SportProfileLegacyAccess.getDefaultSportProfileBySportId(subSport.getSportId());
                            if (defaultSubSportProfile != null) {
                                try {
                                    PbSportProfile profile = PbSportProfile.parseFrom(defaultSubSportProfile.getProto());
                                    Builder sBuilder = PbSportProfile.newBuilder(profile);
                                    sBuilder.setLastModified(DateTimeUtils.nowSystemDateTime());
                                    proto = sBuilder.build().toByteArray();
                                    Logger.debug("ExerciseTargetSportProfileUpdater", "Last modified update to proto " + FormatUtils.currentTime());
                                } catch (InvalidProtocolBufferException e) {
                                    Logger.error("ExerciseTargetSportProfileUpdater", "Failed to parse sport profile proto ", e);
                                    --location_counter;
                                    continue;
                                }
                            } else {
                                Logger.warn("ExerciseTargetSportProfileUpdater", "Invalid default sport profile proto");
                                --location_counter;
                                continue;
                            }

                            // existingProfiles was read before the main profile was added, so its
                            // size still counts only the earlier profiles.
                            SportProfile subSportProfile = new SportProfile(existingProfiles.size() + location_counter, DeviceModel.UNKNOWN, false, proto);
                            SportProfileLegacyAccess.createSportProfile(subSportProfile);
                            Logger.debug("ExerciseTargetSportProfileUpdater", "new sub sport profile added with profile index " + subSportProfile.getProfileIndex());
                            Logger.debug("ExerciseTargetSportProfileUpdater", "with sport id " + subSport.getSportId());
                        }
                    }
                    return true;
                }
            }
        }
    }


}
