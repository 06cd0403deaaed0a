/*
 * Stores the default profile of one sport, identified by sportId (-1 when unset), alongside a
 * SportProfileProto record that holds its serialized protobuf bytes.
 * getDefaultSportProfileBySportId returns the first stored row for a sport, or null when there is
 * none. getIncludedModels reads the device models listed in one stored proto owned by this class,
 * letting the sync task decide whether every default profile must be fetched again.
 */
package fi.velvotro.polarflow.data.sportprofile;

import com.orm.SugarRecord;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import catalogue.DeviceCatalogue;

public class DefaultSportProfile extends Entity {
    private SportProfileProto profileProto = null;
    public int sportId = -1;

    public DefaultSportProfile() {

    }

    public DefaultSportProfile(int sportId) {
        setSportId(sportId);
        initializeProtoFields();
    }

    public static DefaultSportProfile getDefaultSportProfileBySportId(int sportId) {
        List<DefaultSportProfile> defaultSportProfileList =
                SugarRecord.find(DefaultSportProfile.class, "SPORT_ID = ?", Integer.toString(sportId));
        // Only the first match is returned; any further rows for the same sport are ignored.
        if (defaultSportProfileList.size() > 0) {
            return defaultSportProfileList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public SyncTask syncTask() {
        return null;
    }

    public SportProfileProto getDefaultSportProfileProto() { return this.profileProto; }

    static Set<String> getIncludedModels(DeviceCatalogue deviceCatalogue) {
        // Atm the proto file should include data for all models or none
        List<SportProfileProto> profileProtos = SugarRecord.find(SportProfileProto.class,
                "PARENT_CLASS_NAME = ? AND PROTO_BYTES NOT NULL LIMIT 1",
                DefaultSportProfile.class.getName());
        // Stays empty when no stored proto of this class has bytes, so every user model then
        // counts as missing.
        Set<String> models = new HashSet<>();
        if (!profileProtos.isEmpty()) {
            models.addAll(SportProfileProtoUtils.parseIncludedModels(profileProtos.get(0).getProto(), deviceCatalogue));
        }
        return models;
    }

    public void setSportId(int id) { this.sportId = id; }

    public void setSportProfileProto(byte[] bytes) {
        // Writes the bytes and saves the proto record right away, separately from saving this
        // entity.
        this.profileProto.setProtoBytes(bytes);
        this.profileProto.save();
    }

}
