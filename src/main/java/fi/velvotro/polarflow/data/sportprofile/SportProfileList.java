/*
 * Groups a user's sport profiles as one ORM entity and answers questions about them by querying
 * SportProfile rows whose SPORT_PROFILE_LIST column holds this list's id. Some lookups run fresh
 * queries filtered by the deletion flag or the reference id. Others (getPowerView,
 * getSwimmingUnits and showSpeedAsPace) read a lazily loaded cached list, which SportProfile.save
 * clears when a profile with a proto is saved. Those three read settings from each profile's
 * parsed protobuf, skip profiles with no parsed proto, and log and skip any profile that throws.
 * The list also stores a last-modified timestamp as a string and supplies a sync task and the
 * device directory for profiles.
 */
package fi.velvotro.polarflow.data.sportprofile;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.sportprofile.sync.SportProfileListSyncTask;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarmathadt.types.Sport;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSpeedView;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings.PbSwimmingUnits;
import fi.velvotro.remote.representation.protobuf.Structures;
import fi.velvotro.remote.representation.protobuf.Types;

import fi.velvotro.polarflow.models.sportprofile.SportProfileUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import catalogue.DeviceCatalogue;

public class SportProfileList extends Entity {
    public static final String EXTRA_SYNC_TAG = "fi.velvotro.polarflow.data.sportprofile.EXTRA_SYNC_TAG";
    @Ignore
    public static final String TAG = "SportProfileList";
    @Ignore
    private List<SportProfile> mLocalSportProfileList = null;
    /**
     * Persisted as a string. getLastModified treats null and empty the same way.
     */
    private String lastModified = "";

    /**
     * Synchronized together with clearLocalSportProfileList, so a clear cannot interleave with the
     * load-and-assign.
     */
    private synchronized List<SportProfile> getLocalSportProfileList() {
        if (mLocalSportProfileList == null) {
            mLocalSportProfileList = SportProfile.find(SportProfile.class, "SPORT_PROFILE_LIST = ?", String.valueOf(getId()));
        }
        return mLocalSportProfileList;
    }

    /**
     * Collects the model names of the user's training computers that report sport profile support.
     * Two computers of the same model add only one entry.
     */
    public static Set<String> getUserDeviceModelsThatSupportSportProfiles(User user) {
        Set<String> userSportProfileModels = new HashSet<>();
        for (TrainingComputer tc : user.getTrainingComputerList().getTrainingComputers()) {
            if (tc.isSportProfilesSupported()) {
                userSportProfileModels.add(tc.getModelName());
            }
        }
        return userSportProfileModels;
    }

    public void addSportProfile(SportProfile sportProfile) {
        sportProfile.sportProfileList = this;
        // The list is saved first so it has a row before the profile saved next points at it. If
        // the profile already has a proto, its save also clears this cache and saves the list
        // again.
        this.save();
        sportProfile.save();
    }

    synchronized void clearLocalSportProfileList() {
        mLocalSportProfileList = null;
    }

    @Override
    public SyncTask syncTask() {
        // Builds a new task for whichever user is current at call time, which is not taken from
        // this list.
        return new SportProfileListSyncTask(EntityManager.getCurrentUser());
    }

    /**
     * Deletes new, unregistered profiles whose proto is missing.
     */
    @SuppressWarnings("unused")
    public void deleteNewSportProfilesWithNullProto() {
        // New profiles are those with reference id -1, whether or not they are marked deleted.
        List<SportProfile> newProfiles = getNewProfiles();
        if (newProfiles == null) {
            return;
        }
        for (SportProfile newProfile : newProfiles) {
            if (newProfile.getSportProfileProto().getProto() == null) {
                newProfile.delete();
            }
        }
    }

    public List<SportProfile> getAllSportProfiles() {
        return SportProfile.find(SportProfile.class, "SPORT_PROFILE_LIST = ? ORDER BY PROFILE_INDEX ASC", String.valueOf(getId()));
    }

    public List<SportProfile> getDeletedSportProfiles() {
        return SportProfile.find(SportProfile.class, "SPORT_PROFILE_LIST = ? AND DELETED = ?", String.valueOf(getId()), "1");
    }

    public Set<String> getIncludedModels(DeviceCatalogue deviceCatalogue) {
        Set<String> models = new HashSet<>();
        List<SportProfile> sportProfiles = getSportProfiles();
        if (sportProfiles.size() == 0) {
            return models;
        }
        // Only the lowest-index non-deleted profile's proto is parsed for models. Other profiles
        // are not consulted.
        PbSportProfile sportProfile = sportProfiles.get(0).getSportProfileProto().getProto();
        if (sportProfile == null) {
            return models;
        }
        models.addAll(SportProfileProtoUtils.parseIncludedModels(sportProfile, deviceCatalogue));
        return models;
    }

    public String getLastModified() {
        // With nothing stored, the Unix epoch is returned as an ISO string in the default time
        // zone, so callers never get null or an empty string.
        if (lastModified == null || lastModified.isEmpty()) {
            return new DateTime(0).toString();
        }
        return lastModified;
    }

    public List<SportProfile> getNewProfiles() {
        return SportProfile.find(SportProfile.class, "SPORT_PROFILE_LIST = ? AND REFERENCE_ID = ?", String.valueOf(getId()), "-1");
    }

    public PbSportProfileSettings.PbPowerView getPowerView(long sportId) {
        List<SportProfile> sportProfiles = getLocalSportProfileList();

        // Returns the power view of the first cached profile whose proto sport id matches and that
        // has a power view set. When no profile qualifies, the default is watts.
        for (int i = 0; i < sportProfiles.size(); ++i) {
            SportProfile sportProfile = sportProfiles.get(i);

            try {
                if (sportProfile.getSportProfileProto().getProto() == null)
                    continue;

                if (sportId == sportProfile.getSportProfileProto().getProto().getSportIdentifier().getValue() &&
                        sportProfile.getSportProfileProto().getProto().getSettings().hasPowerView())
                    return sportProfile.getSportProfileProto().getProto().getSettings().getPowerView();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return PbSportProfileSettings.PbPowerView.POWER_VIEW_WATT;
    }

    public List<SportProfile> getRegisteredProfiles() {
        // Registered means the profile has a server reference id and is not marked deleted.
        return SportProfile.find(SportProfile.class, "SPORT_PROFILE_LIST = ? AND REFERENCE_ID != ? AND DELETED = ?", String.valueOf(getId()), "-1", "0");
    }

    public SportProfile getSportProfile(long sportProfId) {
        // Matches on referenceId, not on the database id. Deleted profiles can match, and when
        // several match the first row returned is used.
        List<SportProfile> profiles = SportProfile.find(SportProfile.class, "SPORT_PROFILE_LIST = ? AND REFERENCE_ID = ?", String.valueOf(getId()), String.valueOf(sportProfId));
        if (profiles.isEmpty()) {
            return null;
        }
        return profiles.get(0);
    }

    public SportProfile getSportProfileBySportId(long sportId) {
        // Matches the stored sportId column rather than the sport id inside the proto.
        List<SportProfile> profiles = SportProfile.find(SportProfile.class, "SPORT_PROFILE_LIST = ? AND SPORT_ID = ?", String.valueOf(getId()), String.valueOf(sportId));
        if (profiles.isEmpty()) {
            return null;
        }
        return profiles.get(0);
    }

    public List<SportProfile> getSportProfiles() {
        return SportProfile.find(SportProfile.class, "SPORT_PROFILE_LIST = ? AND DELETED = ? ORDER BY PROFILE_INDEX ASC ", String.valueOf(getId()), "0");
    }

    public PbSwimmingUnits getSwimmingUnits() {
        List<SportProfile> sportProfiles = getLocalSportProfileList();
        PbSportProfileSettings.PbSwimmingUnits swimmingUnits = null;

        // Every cached profile is checked and later matches overwrite earlier ones, so the last
        // swimming profile with units set wins. Returns null if none has them.
        for (int i = 0; i < sportProfiles.size(); i++) {
            SportProfile sportProfile = sportProfiles.get(i);

            try {
                if (sportProfile.getSportProfileProto().getProto() == null)
                    continue;

                if (105 == sportProfile.getSportProfileProto().getProto().getSportIdentifier().getValue() ||
                        Sport.OFFROADTRIATHLON_SWIMMING.getValue() == sportProfile.getSportProfileProto().getProto().getSportIdentifier().getValue() ||
                        Sport.TRIATHLON_SWIMMING.getValue() == sportProfile.getSportProfileProto().getProto().getSportIdentifier().getValue()) {
                    if (sportProfile.getSportProfileProto().getProto().getSettings().hasSwimmingUnits()) {
                        swimmingUnits = sportProfile.getSportProfileProto().getProto().getSettings().getSwimmingUnits();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return swimmingUnits;
    }

    public User getUser() {
        // If no user row references this list, get(0) throws IndexOutOfBoundsException.
        return User.find(User.class, "SPORT_PROFILE_LIST = ?", String.valueOf(getId())).get(0);
    }

    public void setLastModified(Types.PbSystemDateTime lastModified) {
        // Converted to UTC before formatting, so stored strings share one offset. The string
        // overload then saves the list.
        setLastModified(DateTimeUtils.toDateTime(lastModified).withZone(DateTimeZone.UTC).toString());
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
        save();
    }

    public boolean showSpeedAsPace(Structures.PbSportIdentifier sportId) {
        List<SportProfile> sportProfiles = getLocalSportProfileList();

        for (SportProfile sportProfile : sportProfiles) {
            try {
                if (sportProfile.getSportProfileProto().getProto() == null)
                    continue;

                // The first cached profile with a matching sport id decides the result. The listed
                // sport ids always show pace, and any other sport shows pace only when its speed
                // view is SPEED_VIEW_PACE.
                if (sportId.getValue() == sportProfile.getSportProfileProto().getProto().getSportIdentifier().getValue()) {
                    if (sportId.getValue() == 105 ||
                            sportId.getValue() == 78 ||
                            sportId.getValue() == 73 ||
                            sportId.getValue() == 103 ||
                            sportId.getValue() == 23) {
                        return true;
                    } else if (sportProfile.getSportProfileProto().getProto().getSettings().getSpeedView() == PbSpeedView.SPEED_VIEW_PACE) {
                        return true;
                    }
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Reached when no cached profile matches or every matching one threw. The result then
        // depends only on the sport id.
        return SportProfileUtils.INSTANCE.showSpeedAsPace(sportId.getValue());
    }

    @Override
    public String getDevicePath() {
        // Parent directory of each profile's own path built from SportProfile.DEVICE_PATH.
        return "/U/0/SPROF/";
    }
}
