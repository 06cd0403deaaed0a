/*
 * Turns the locally stored SportProfileList into maps of SportProfileReference, in the same shape
 * the device and service builders produce. All profiles and new profiles are keyed by sport id
 * from each proto, while registered profiles are keyed by the local reference id. Every getter
 * rebuilds its map from the list on each call, so results reflect the list's current state and
 * callers may change them freely.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

import fi.velvotro.polarflow.data.sportprofile.SportProfile;
import fi.velvotro.polarflow.data.sportprofile.SportProfileList;
import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils;
import fi.velvotro.polarflow.util.DateTimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import catalogue.DeviceCatalogue;

public class LocalReferenceListBuilder {

    private final SportProfileList mSportProfileList;
    private final DeviceCatalogue mDeviceCatalogue;

    private LocalReferenceListBuilder(){
        mSportProfileList = null;
        mDeviceCatalogue = null;
    }

    /**
     * Profiles sharing a sport id overwrite each other, so the last one in list order is the one
     * kept.
     */
    private Map<Long, SportProfileReference> getMapWithSportIdKey(List<SportProfile> profiles) {
        Map<Long, SportProfileReference> references = new HashMap<Long, SportProfileReference>();
        for (SportProfile profile : profiles) {
            fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile proto = profile.getSportProfileProto().getProto();
            DateTime lastModified = DateTimeUtils.toDateTime(proto.getLastModified());
            long sportId = proto.getSportIdentifier().getValue();
            // Unlike the device builder, the local deleted state is carried into the reference.
            SportProfileReference reference = new SportProfileReference(profile.profileIndex,
                    profile.getReferenceId(), sportId, lastModified, profile.isDeleted());
            reference.setIncludedModels(SportProfileProtoUtils.parseIncludedModels(proto, mDeviceCatalogue));
            references.put(sportId, reference);
        }
        return references;
    }

    public Map<Long, SportProfileReference> getAllProfiles() {
        return getMapWithSportIdKey(mSportProfileList.getSportProfiles());
    }

    /**
     * Joda's ISO parser is used, so a last-modified string not in ISO form throws
     * IllegalArgumentException.
     */
    public DateTime getListModified() {
        return DateTime.parse(mSportProfileList.getLastModified());
    }

    public Map<Long, SportProfileReference> getNewProfiles() {
        return getMapWithSportIdKey(mSportProfileList.getNewProfiles());
    }

    public Map<Long, SportProfileReference> getRegisteredProfiles() {
        Map<Long, SportProfileReference> references = new HashMap<Long, SportProfileReference>();
        for (SportProfile profile : mSportProfileList.getRegisteredProfiles()) {
            fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile proto = profile.getSportProfileProto().getProto();
            DateTime lastModified = DateTimeUtils.toDateTime(proto.getLastModified());
            long sportId = profile.getSportProfileProto().getProto().getSportIdentifier().getValue();
            SportProfileReference reference = new SportProfileReference(profile.profileIndex,
                    profile.getReferenceId(), sportId, lastModified, profile.isDeleted());
            reference.setIncludedModels(SportProfileProtoUtils.parseIncludedModels(proto, mDeviceCatalogue));
            // Keyed by reference id rather than sport id, matching how DeviceReferenceListBuilder
            // keys its registered map by protobuf identifier.
            references.put(profile.getReferenceId(), reference);
        }
        return references;
    }

    public LocalReferenceListBuilder(SportProfileList sportProfileList, DeviceCatalogue deviceCatalogue) {
        mSportProfileList = sportProfileList;
        mDeviceCatalogue = deviceCatalogue;
    }
}
