/*
 * Reads sport profile files from a connected device and sorts them into two maps of
 * SportProfileReference. Profiles carrying a protobuf identifier go to the registered map keyed by
 * that identifier; those without one go to the new map keyed by sport id.
 * readSportProfilesFromDevice must run first: until then both maps are null and the getters return
 * null or empty results. getRegisteredProfiles and removeReference change the shared maps in
 * place.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.util.SyncLogger;
import fi.velvotro.remote.representation.protobuf.SportProfile;

import fi.velvotro.polarflow.core.device.DeviceManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;

import catalogue.DeviceCatalogue;

public class DeviceReferenceListBuilder {
    private Map<Long, SportProfileReference> mNewReferences;
    private Map<Long, SportProfileReference> mRegisteredReferences;
    private SyncLogger mLogger;
    DeviceManager mDeviceManager;
    private DeviceCatalogue mDeviceCatalogue;

    private DeviceReferenceListBuilder(){}

    /**
     * Builds a fresh map keyed by sport id: new references first, then registered ones re-keyed by
     * their sport id. A registered entry therefore replaces a new one with the same sport id; for
     * example, new {1: A} plus registered {500: B with sport id 1} gives {1: B}.
     */
    public Map<Long, SportProfileReference> getAllProfiles() {
        Map<Long, SportProfileReference> allProfiles = new HashMap<Long, SportProfileReference>();
        if (mNewReferences != null) allProfiles.putAll(mNewReferences);
        if (mRegisteredReferences != null) {
            for (SportProfileReference registeredReference : mRegisteredReferences.values()) {
                allProfiles.put(registeredReference.getSportId(), registeredReference);
            }
        }

        return allProfiles;
    }

    /**
     * Returns the live internal map, null before any successful read started.
     */
    public Map<Long, SportProfileReference> getNewProfiles() {
        return mNewReferences;
    }

    /**
     * Get all registered sport profiles.
     * New profiles that have since been given an identifier are included too.
     */
    public Map<Long, SportProfileReference> getRegisteredProfiles() {
        // Merges in place: each new reference that has a new identifier is added to the registered
        // map under it, unless that key is already taken, in which case the existing entry is
        // kept. Repeated calls add nothing further once merged.
        if (mNewReferences != null && mRegisteredReferences != null) {
            for (SportProfileReference newReference : mNewReferences.values()) {
                if (newReference.getNewIdentifier() != null &&
                        !mRegisteredReferences.containsKey(newReference.getNewIdentifier())) {
                    mRegisteredReferences.put(newReference.getNewIdentifier(), newReference);
                }
            }
        }

        return mRegisteredReferences;
    }

    public boolean readSportProfilesFromDevice() {
        mLogger.startSection("Reading device content");
        boolean readOk = false;
        try {
            // If listing the files fails, control jumps to the outer catch with readOk still false
            // and the maps left as they were.
            List<String> profileFiles = mDeviceManager.getSportProfileFiles();
            // Set once the file list is obtained; any per-file failure below flips it back to
            // false, but the loop still processes the remaining files.
            readOk = true;

            // Both maps are created together only on the first read, so a later read adds to and
            // overwrites entries from earlier reads rather than starting empty.
            if (mRegisteredReferences == null) {
                mRegisteredReferences = new HashMap<Long, SportProfileReference>();
                mNewReferences = new HashMap<Long, SportProfileReference>();
            }

            for (String filename : profileFiles) {
                try {
                    // the profile index sits between the directory prefix and "/PROFILE.BPB"
                    int profileIndex = Integer.parseInt(filename.substring(11, filename.indexOf("/PROFILE.BPB")));

                    byte[] buffer = mDeviceManager.loadFile(filename).bytes;
                    SportProfile.PbSportProfile proto = SportProfile.PbSportProfile.parseFrom(buffer);
                    DateTime lastModified = DateTimeUtils.toDateTime(proto.getLastModified());
                    long sportId = proto.getSportIdentifier().getValue();
                    Long identifier;
                    // A missing identifier becomes null, which routes the reference into the new
                    // map below.
                    if (proto.hasIdentifier()) {
                        identifier = proto.getIdentifier();
                    } else {
                        identifier = null;
                    }
                    // Arguments follow the same positions LocalReferenceListBuilder uses: index,
                    // identifier, sport id, last modified, and false where that class passes
                    // isDeleted().
                    SportProfileReference reference = new SportProfileReference(profileIndex, identifier, sportId, lastModified, false);
                    reference.setIncludedModels(SportProfileProtoUtils.parseIncludedModels(proto, mDeviceCatalogue));
                    if (identifier != null) {
                        // Two files with the same identifier collide here and the later one in
                        // list order wins; the same holds for duplicate sport ids in the new map.
                        mRegisteredReferences.put(proto.getIdentifier(), reference);
                    } else {
                        mNewReferences.put(sportId, reference);
                    }
                } catch (InvalidProtocolBufferException e) {
                    mLogger.error().append("Invalid sport profile proto: " + filename).exception(e).log();
                    e.printStackTrace();
                    readOk = false;
                } catch (InterruptedException | ExecutionException e) {
                    mLogger.error().append("Reading sport profile proto failed").exception(e).log();
                    e.printStackTrace();
                    readOk = false;
                }
            }
        } catch (InterruptedException | ExecutionException e) {
            mLogger.append("Failed").exception(e).log();
        }
        if (readOk) mLogger.append("OK").log();
        return readOk;
    }

    /**
     * Removes by local sport id from both maps. The new map is keyed by sport id directly, while
     * the registered map is searched for the first reference with that sport id and a non-null
     * identifier, and only that single entry is removed. The 0 sentinel means an identifier of 0
     * or less is never removed.
     */
    public void removeReference(long localId) {
        if (mNewReferences != null && mNewReferences.containsKey(localId)) {
            mNewReferences.remove(localId);
        }
        if (mRegisteredReferences != null) {
            Long registeredId = 0L;
            for (SportProfileReference registeredProfile : mRegisteredReferences.values()) {
                if (registeredProfile.getSportId().equals(localId) && registeredProfile.getIdentifier() != null) {
                    registeredId = registeredProfile.getIdentifier();
                    break;
                }
            }
            if (registeredId > 0) {
                mRegisteredReferences.remove(registeredId);
            }
        }
    }

    /**
     * Leaves both reference maps null until readSportProfilesFromDevice runs.
     */
    public DeviceReferenceListBuilder(SyncLogger logger, DeviceManager deviceManager, DeviceCatalogue deviceCatalogue) {
        mLogger = logger;
        mDeviceManager = deviceManager;
        mDeviceCatalogue = deviceCatalogue;
    }
}
