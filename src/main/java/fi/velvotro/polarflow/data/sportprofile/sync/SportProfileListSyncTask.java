/*
 * Synchronizes the user's sport profiles between three places: the local database, a connected
 * training computer and the remote service. The task first reads reference maps from each side
 * through the device, local and service builders, then reconciles new profiles, then registered
 * ones, then their order. The base class drives the reconciliation and calls back into the write,
 * load, delete and pre/post hooks defined here. Whether to delete is decided from the local and
 * service master timestamps and from a first-time flag, mIsFtuSync, that is computed once per run.
 * Start and end are announced by local broadcasts.
 */
package fi.velvotro.polarflow.data.sportprofile.sync;

import android.content.Intent;

import providers.RemoteManager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;

import fi.velvotro.polarflow.core.device.DeviceManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.sportprofile.DefaultSportProfileSyncTask;
import fi.velvotro.polarflow.data.sportprofile.SportProfile;
import fi.velvotro.polarflow.data.sportprofile.SportProfileList;
import fi.velvotro.polarflow.data.sportprofile.SportProfileProtoUtils;
import fi.velvotro.polarflow.data.sports_data.SportCoroutineAdapter;
import fi.velvotro.polarflow.models.sports.SportReference;
import fi.velvotro.polarflow.data.sportprofile.ServiceSyncData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.ProfileSyncTaskBase;
import fi.velvotro.remote.representation.mobile.protobuf.DeviceCapabilities;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfile;

import catalogue.DeviceCatalogue;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import appevents.AppEventReporter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Sync task keyed by SportProfileReference; setDeviceManager and setRemoteManager must both be
 * called before call(), because they create mDeviceRefs and mServiceRefs, which call() uses
 * unconditionally.
 */
public class SportProfileListSyncTask extends ProfileSyncTaskBase<SportProfileReference> {
    public static final String ACTION_SPORT_PROFILE_LIST_SYNC_STARTED = "fi.velvotro.polarflow.data.sportprofile.SPORT_PROFILE_LIST_SYNC_STARTED";
    public static final String ACTION_SPORT_PROFILE_LIST_SYNC_ENDED = "fi.velvotro.polarflow.data.sportprofile.SPORT_PROFILE_LIST_SYNC_ENDED";
    static final String CREATE_URL = "/sport-profiles/create";
    static final String GET_URL = "/sport-profiles/%d";
    static final String LIST_URL = "/sport-profiles/list/uris";
    /**
     * Created only in setDeviceManager, so it stays null until that setter runs.
     */
    DeviceReferenceListBuilder mDeviceRefs;
    /**
     * Set in call() before any sync phase, and read by shouldBeDeleted to suppress every deletion
     * during a first-time sync.
     */
    private boolean mIsFtuSync = false;
    LocalReferenceListBuilder mLocalRefs;
    private final String mBaseUrl;
    private final androidx.localbroadcastmanager.content.LocalBroadcastManager mBroadcastManager;
    private final HiltEntryPoint mHiltEntryPoint;
    SportProfileList mSportProfileList;
    /**
     * Created only in setRemoteManager; call() and determineFtuSync read it even when the remote
     * is unavailable.
     */
    ServiceReferenceListBuilder mServiceRefs;
    static final String REORDER_URL = "/sport-profiles/reorder";
    static final String UPDATE_URL = "/sport-profiles/%d/update";
    private final User mUser;

    /**
     * Hilt entry point that gives this non-injected task access to the sport adapter and the
     * device catalogue.
     */
    public interface HiltEntryPoint {
        SportCoroutineAdapter getSportCoroutineAdapter();
        DeviceCatalogue getDeviceCatalogue();
    }

    public SportProfileListSyncTask(User user) {
        super(user);

        mUser = user;
        // Reloads the list row by the user's list id instead of using the user's in-memory object,
        // so later saves act on a fresh database record.
        mSportProfileList = SugarRecord.findById(SportProfileList.class, this.mUser.getSportProfileList().getId());
        mBaseUrl = user.getRemotePath();
        mHiltEntryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(BaseApplication.appContext, HiltEntryPoint.class);
        mLocalRefs = new LocalReferenceListBuilder(mSportProfileList, mHiltEntryPoint.getDeviceCatalogue());
        mBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplication.appContext);
    }

    @Override
    public String getName() {
        return "SportProfileListSyncTask";
    }

    /**
     * Builds the device reference builder from the manager that the base class has just stored.
     */
    public void setDeviceManager(DeviceManager deviceManager) {
        super.setDeviceManager(deviceManager);
        mDeviceRefs = new DeviceReferenceListBuilder(logger, this.deviceManager, mHiltEntryPoint.getDeviceCatalogue());
    }

    /**
     * The service builder needs the remote manager and the user's remote path, so it can only be
     * built here.
     */
    public void setRemoteManager(RemoteManager remoteManager) {
        super.setRemoteManager(remoteManager);
        mServiceRefs = new ServiceReferenceListBuilder(logger, remoteManager, mBaseUrl);
    }

    /**
     * Returns the logger's current result, which reflects every phase; exceptions inside the
     * phases are logged and do not propagate from the try block.
     */
    public SyncTaskResult call() throws Exception {
        long startTime = System.currentTimeMillis();
        logger.header("SPORT PROFILE SYNC START").newLine().append("Device available: " + deviceAvailable).newLine()
            .append("Service available: " + isRemoteAvailable);

        mBroadcastManager.sendBroadcast(new Intent(ACTION_SPORT_PROFILE_LIST_SYNC_STARTED));
        boolean syncDone = false;
        DateTime localLastModified = null;
        DateTime serviceLastModified = null;
        try {
            // Clears local profiles that were created but never given a proto, before defaults are
            // ensured and references compared.
            mSportProfileList.deleteNewSportProfilesWithNullProto();

            List<SportReference> sports = mHiltEntryPoint.getSportCoroutineAdapter().getSports();
            // Runs DefaultSportProfileSyncTask with the current sport list first, so default
            // profiles exist before the local timestamp is captured on the next line.
            getResult(new DefaultSportProfileSyncTask(mUser, sports), false, isRemoteAvailable);
            // Captured before any phase writes locally, so the registered-profile phase and the
            // order phase compare against the pre-sync local timestamp.
            localLastModified = mLocalRefs.getListModified();

            if (deviceAvailable) {
                // A device reporting capability NONE is treated as unavailable for the rest of the
                // run, which also skips the rewrite step.
                deviceAvailable = !getTrainingComputerWithoutScan().getDeviceCapabilitiesProto()
                    .getSportProfileCapability().equals(
                        DeviceCapabilities.PbSportProfileCapability.NONE);
                if (deviceAvailable) {
                    // Stays true only if the profiles could actually be read from the device.
                    deviceAvailable = mDeviceRefs.readSportProfilesFromDevice();
                } else {
                    logger.newLine().append("Device doesn't support sport profiles");
                }
            }

            logger.newLine().append(" Local master time stamp   : "
                + mLocalRefs.getListModified().withZone(DateTimeZone.UTC));

            if (isRemoteAvailable) {
                // A failed repository read downgrades the remote to unavailable, which later
                // disables refetch, the service-side order sync and the final timestamp refresh.
                isRemoteAvailable = mServiceRefs.getSportProfilesFromRepository();
                if (mServiceRefs.getListModified() != null) {
                    logger.newLine().append(" Service master time stamp : "
                        + mServiceRefs.getListModified().withZone(DateTimeZone.UTC));
                }
            }

            serviceLastModified = mServiceRefs.getListModified();
            // True only when both timestamps exist and are equal. For example, local 10:00Z and
            // service 10:00Z gives true, so the finally block skips re-reading the service.
            syncDone = localLastModified != null && serviceLastModified != null && localLastModified
                .isEqual(serviceLastModified);

            // Must run after both the local and service references are loaded, and before the
            // phases that consult shouldBeDeleted.
            mIsFtuSync = determineFtuSync();

            logger.header("1/3: SYNC NEW PROFILES");
            // New profiles are synced without master timestamps, so shouldBeDeleted receives null
            // timestamps for this phase.
            synchronize(mDeviceRefs.getNewProfiles(), mLocalRefs.getNewProfiles(),
                mServiceRefs.getCreatedProfiles(), null, null);

            logger.header("2/3: SYNC REGISTERED PROFILES");
            // Registered profiles use the master timestamps captured above to decide which side
            // wins.
            synchronize(mDeviceRefs.getRegisteredProfiles(), mLocalRefs.getRegisteredProfiles(),
                mServiceRefs.getReferences(), localLastModified, serviceLastModified);

            // A refetch is triggered when the models covered by the local settings differ from the
            // user's models that support sport profiles.
            if (isRemoteAvailable && isRefetchNeeded()) {
                logger.header("EXTRA STEP: REFETCH PROFILES");
                refetch(mServiceRefs.getReferences());
            }

            // A rewrite is triggered when any profile on the device lacks settings for the
            // connected device's model.
            if (deviceAvailable && isRewriteNeeded(mDeviceRefs.getRegisteredProfiles())) {
                logger.header("EXTRA STEP: REWRITE PROFILES");
                rewrite(mLocalRefs.getRegisteredProfiles(),
                    mDeviceRefs.getRegisteredProfiles());
            }

            logger.header("3/3: SYNC PROFILE ORDER");
            // Reordering only happens if nothing so far has moved the result away from Success.
            if ((logger.getCurrentResult() instanceof SyncTaskResult.Success)) {
                if (isRemoteAvailable) {
                    syncProfileOrder(mDeviceRefs.getRegisteredProfiles(),
                        mLocalRefs.getRegisteredProfiles(),
                        mServiceRefs.getReferences(), localLastModified,
                        mServiceRefs.getListModified());
                } else {
                    // Without the service, ordering covers all profiles, new ones included, and
                    // runs with no service map and no timestamps.
                    syncProfileOrder(mDeviceRefs.getAllProfiles(),
                        mLocalRefs.getAllProfiles(), null, null, null);
                }
            } else {
                logger.newLine().append("Not going to reorder profiles because sync phases"
                    + " were not successful");
            }
        } catch (Exception exc) {
            logger.newLine().append("FAILED").appendException(exc);
        } finally {
            // After a successful run whose timestamps differed, it re-reads the service and stores
            // the service timestamp locally, so the next run can find them equal.
            if (isRemoteAvailable && (logger.getCurrentResult() instanceof SyncTaskResult.Success)
                && !syncDone) {
                mServiceRefs.getSportProfilesFromRepository();
                mSportProfileList
                    .setLastModified(mServiceRefs.getListModified().withZone(DateTimeZone.UTC)
                        .toString());
            }
            // The end broadcast, the pending-flag reset and the event report all happen on every
            // path, failures included.
            mBroadcastManager.sendBroadcast(new Intent(ACTION_SPORT_PROFILE_LIST_SYNC_ENDED));
            ServiceSyncData.INSTANCE.setSportProfileSyncPending(false);
            AppEventReporter.INSTANCE.onSportProfileSyncEnded();

            long executionTime = System.currentTimeMillis() - startTime;
            logger.header("SPORT PROFILE SYNC END").append(logger.getCurrentResult().name())
                .append("Duration " + executionTime + " ms").flush();
        }

        logger.flush();
        return logger.getCurrentResult();
    }

    /**
     * Compares the two model sets in both directions and returns true on the first difference. For
     * example, with user models {A,B} and local {A}, B is missing; with user models {A} and local
     * {A,C}, C is no longer needed.
     */
    private boolean isRefetchNeeded() {
        Set<String> models = SportProfileList.getUserDeviceModelsThatSupportSportProfiles(mUser);
        Set<String> currentModels = mSportProfileList.getIncludedModels(mHiltEntryPoint.getDeviceCatalogue());

        logger.newLine().append("Models included in local sport profile settings: ").append(
            currentModels.toString()).newLine().append("User models that support sport profiles: ")
            .append(models.toString());

        for (String model : models) {
            if (!currentModels.contains(model)) {
                logger.newLine().append("At least '" + model
                    + "' settings is missing").newLine().append(
                    "Sport profile refetch is needed");
                return true;
            }
        }

        for (String model : currentModels) {
            if (!models.contains(model)) {
                logger.newLine().append("At least '" + model + "' settings is no longer needed")
                    .newLine().append("Sport profile refetch is needed");
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false for an empty map. Otherwise it returns true as soon as one device profile's
     * included models lack the connected device's model name.
     */
    private boolean isRewriteNeeded(Map<Long, SportProfileReference> map) {
        if (map.isEmpty()) {
            return false;
        }
        String trainingComputerModel = getTrainingComputerWithoutScan().getModelName();
        for (SportProfileReference ref : map.values()) {
            if (!ref.getIncludedModels().contains(trainingComputerModel)) {
                logger.newLine().append("'" + trainingComputerModel + "' settings is missing from device")
                    .newLine().append("Sport profile " + ref.getIdentifier() + " contains setting only for: "
                    + ref.getIncludedModels().toString())
                    .newLine().append("Sport profile rewrite is needed");
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when neither side holds any profile with included models. A side counts as
     * having none when it is empty, when the service map is null, or when every profile's model
     * set is empty. For example, local profiles all with empty model sets plus a null service map
     * give true, and shouldBeDeleted then never deletes.
     */
    private boolean determineFtuSync() {
        boolean localHasProfilesWithNonScanDeviceSettings = false;
        Collection<SportProfileReference> localSportProfileReferences
            = mLocalRefs.getAllProfiles().values();
        Collection<SportProfileReference> serviceSportProfileReferences
            = mServiceRefs.getReferences() != null ? mServiceRefs.getReferences().values()
            : new HashSet<SportProfileReference>();

        for (SportProfileReference ref : localSportProfileReferences) {
            if (ref.getIncludedModels().size() > 0) {
                localHasProfilesWithNonScanDeviceSettings = true;
                break;
            }
        }

        boolean serviceHasProfilesWithNonScanDeviceSettings = false;
        for (SportProfileReference serviceSportProfileRef : serviceSportProfileReferences) {
            if (serviceSportProfileRef.getIncludedModels().size() > 0) {
                serviceHasProfilesWithNonScanDeviceSettings = true;
                break;
            }
        }

        return ((mLocalRefs.getAllProfiles().isEmpty()) || !localHasProfilesWithNonScanDeviceSettings)
            && ((mServiceRefs.getReferences() == null) || mServiceRefs.getReferences().isEmpty()
            || !serviceHasProfilesWithNonScanDeviceSettings);
    }

    /**
     * Stores the payload in the matching local profile, creating or undeleting it as needed, then
     * saves it; returns true after the save.
     */
    protected boolean writeToLocal(SportProfileReference reference, int source, byte[] payload)
        throws InvalidProtocolBufferException {
        // A reference without a sport id takes it from the payload's sport identifier, because the
        // lookup and creation below depend on it.
        if (reference.getSportId() == null) {
            PbSportProfile pbSportProfile = PbSportProfile.parseFrom(payload);
            reference.setSportId(pbSportProfile.getSportIdentifier().getValue());
        }

        SportProfile profile = null;
        if (reference.getIdentifier() != null) {
            // A reference with no identifier but with a new identifier is matched by sport id
            // instead.
            profile = mSportProfileList.getSportProfile(reference.getIdentifier());
        } else if (reference.getNewIdentifier() != null){
            profile = mSportProfileList.getSportProfileBySportId(reference.getSportId());
        }

        if (profile == null) {
            // No match creates a profile under the current list with the reference's identifier
            // and sport id.
            profile = new SportProfile(mSportProfileList, 0, reference.getIdentifier(), reference.getSportId());
        } else if (profile.isDeleted()) {
            profile.setDeleted(false);
        }

        if (reference.getNewIdentifier() != null) {
            // Records the identifier assigned by the other side onto the local profile.
            profile.setReferenceId(reference.getNewIdentifier());
        }

        profile.setIndex(reference.getIndex());

        // Source 1: the payload came from the device and is merged into the local proto
        if (source == 1) {
            PbSportProfile pbSportProfile = PbSportProfile.parseFrom(payload);

            // The device proto is merged into the existing local proto together with the catalogue
            // model of the connected device, rather than replacing it outright.
            profile.setSportProfileProto(SportProfileProtoUtils
                .mergeDeviceProtoToLocal(profile.getSportProfileProto().getProto(), pbSportProfile,
                mHiltEntryPoint.getDeviceCatalogue(),
                mHiltEntryPoint.getDeviceCatalogue().getModelForDeviceType(getTrainingComputerWithoutScan().getDeviceType()))
                .toByteArray());
        } else {
            // Payloads from any other source replace the stored proto bytes unchanged.
            profile.setSportProfileProto(payload);
        }

        profile.save();
        return true;
    }

    /**
     * Finds the profile by identifier, or by sport id when no identifier exists. It throws
     * ExecutionException when neither finds a profile or the profile has no proto.
     */
    protected byte[] loadFromLocal(SportProfileReference reference) throws ExecutionException {
        SportProfile profile = null;
        if (reference.getIdentifier() != null) {
            profile = mSportProfileList.getSportProfile(reference.getIdentifier());
        } else if (reference.getSportId() != null) {
            profile = mSportProfileList.getSportProfileBySportId(reference.getSportId());
        }

        if (profile == null || profile.getSportProfileProto() == null) {
            throw new ExecutionException(
                new Throwable("No local proto found for " + reference));
        }
        return profile.getSportProfileProto().getProtoBytes();
    }

    /**
     * Deletion rules. A first-time sync never deletes. Without the service or a service timestamp,
     * it deletes only when the device is available and the service reference is missing or marked
     * deleted. Otherwise it deletes when the service is newer and the device lacks the profile,
     * when local is newer and the service lacks it, or when only the local reference exists. For
     * example, service 12:00 against local 11:00 with no device reference gives true.
     */
    protected boolean shouldBeDeleted(SportProfileReference reference, DateTime localTimeStamp,
                                      SportProfileReference serviceReference,
                                      DateTime serviceTimeStamp,
                                      SportProfileReference deviceReference) {
        if (mIsFtuSync) {
            return false;
        }
        if (!isRemoteAvailable || serviceTimeStamp == null) {
            return deviceAvailable && (serviceReference == null || serviceReference.isDeleted());
        }
        return (serviceTimeStamp.isAfter(localTimeStamp) && deviceReference == null)
            || (localTimeStamp.isAfter(serviceTimeStamp) && serviceReference == null)
            || (reference != null && serviceReference == null && deviceReference == null);
    }

    /**
     * Looks up by identifier, falling back to sport id, and reports success even if no profile is
     * found.
     */
    protected boolean deleteFromLocal(SportProfileReference reference) throws ExecutionException {
        Entity profile = null;
        if (reference.getIdentifier() != null) {
            profile = mSportProfileList.getSportProfile(reference.getIdentifier());
        } else {
            profile = mSportProfileList.getSportProfileBySportId(reference.getSportId());
        }
        if (profile != null) {
            profile.delete();
        }
        return true;
    }

    public boolean canCauseDeviceSyncFail() {
        return true;
    }

    /**
     * Records the models covered by the remote payload on the reference and returns the payload
     * unchanged.
     */
    protected byte[] postLoadRemote(SportProfileReference reference, byte[] payload)
        throws ExecutionException {
        try {
            PbSportProfile pbSportProfile = PbSportProfile.parseFrom(payload);
            Set<String> models = SportProfileProtoUtils
                .parseIncludedModels(pbSportProfile, mHiltEntryPoint.getDeviceCatalogue());
            reference.setIncludedModels(models);
            return payload;
        } catch (InvalidProtocolBufferException ipbe) {
            throw new ExecutionException(ipbe.getCause());
        }
    }

    /**
     * Failures of service deletes are accepted for every sport profile reference.
     */
    protected boolean isServiceDeleteFailureAcceptable(
        SportProfileReference reference) {
        return true;
    }

    /**
     * Records the payload's included models on the reference, then returns the proto converted by
     * getProtoWithObsoleteFields for the connected device type instead of the original bytes.
     */
    protected byte[] preWriteDevice(SportProfileReference reference, byte[] originalPayload)
        throws ExecutionException {
        try {
            PbSportProfile pbSportProfile = PbSportProfile.parseFrom(originalPayload);
            Set<String> models = SportProfileProtoUtils.parseIncludedModels(pbSportProfile,
                mHiltEntryPoint.getDeviceCatalogue());
            reference.setIncludedModels(models);
            PbSportProfile obsoleteSportProfile = SportProfileProtoUtils
                .getProtoWithObsoleteFields(pbSportProfile,
                    getTrainingComputerWithoutScan().getDeviceType());
            return obsoleteSportProfile.toByteArray();
        } catch (InvalidProtocolBufferException ipbe) {
            throw new ExecutionException(ipbe.getCause());
        }
    }

    /**
     * After a successful write, it drops from the device map the first other profile occupying the
     * same index. For example, writing sport 5 at index 2 while sport 9 sits at index 2 removes 9.
     */
    protected void postWriteDevice(SportProfileReference reference, boolean success) {
        if (!success) {
            return;
        }
        long deviceSportId = reference.getSportId();
        int index = reference.getIndex();
        long toBeRemoved = 0;
        Iterator<SportProfileReference> itr = mDeviceRefs.getAllProfiles().values().iterator();
        while (itr.hasNext()) {
            SportProfileReference sportProfile = itr.next();
            if (sportProfile.getIndex() == index && sportProfile.getSportId() != deviceSportId) {
                toBeRemoved = sportProfile.getSportId();
                break;
            }
        }
        // Only a positive sport id is removed; zero means no conflicting profile was found.
        if (toBeRemoved > 0) {
            mDeviceRefs.removeReference(toBeRemoved);
        }
    }

    /**
     * Creates a new rearranger for each call and passes the connected device so ordering can be
     * applied across device, local and service.
     */
    private void syncProfileOrder(Map<Long, SportProfileReference> devicePrifiles,
        Map<Long, SportProfileReference> localProfiles,
        Map<Long, SportProfileReference> servicePrifiles,
        DateTime localMasterTimestamp, DateTime serviceMasterTimestamp) {
        new SportProfileRearranger(mBaseUrl, mSportProfileList, deviceManager, remoteManager,
            logger).rearrange(devicePrifiles, localProfiles, servicePrifiles, localMasterTimestamp,
            serviceMasterTimestamp, getTrainingComputerWithoutScan());
    }
}
