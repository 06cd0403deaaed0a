/*
 * Keeps a list of favourite training session targets and reconciles it across three domains: the
 * connected device, the remote service and local storage. syncTask returns an inner task whose
 * call reads the remote list status first and decides whether a complete resync is needed; if not,
 * it also gathers device and local statuses and checks them for position or count differences. It
 * then merges all references by ecosystem id, gets or creates one local target per id, marks which
 * domains hold it and which hold the newest copy, and runs each target's own sync task. The stored
 * lastModified string is the shared state that decides, on the next run, whether the remote list
 * is newer.
 */
package fi.velvotro.polarflow.data.favourite;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.plannedroute.PlannedRouteList;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.entity.DuplicateEntityResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FavouriteTrainingSessionTargetList extends Entity {

    public static final String TAG = "FavouritesList";
    public static final String TAG_SYNC = "FavouritesListSync";
    /**
     * An empty string means the list has never been synced; getLastModifiedInMillis then yields
     * -1, so any remote modified date after the epoch forces a complete sync.
     */
    private String lastModified = "";

    /* package */
    void addFavouriteTrainingSessionTarget(FavouriteTrainingSessionTarget favouriteTrainingSessionTarget) {
        // Links the target to this list before saving, so the list queries that filter on
        // FAVOURITE_TRAINING_SESSION_LIST find it.
        favouriteTrainingSessionTarget.favouriteTrainingSessionList = this;
        favouriteTrainingSessionTarget.save();
    }

    private FavouriteTrainingSessionTarget getOrCreateFavouriteTrainingSessionTarget(String ecosystemId) {
        // Ordering by ID ascending makes the oldest row the one returned; when several rows share
        // the ecosystem id, the resolver is given all of them.
        List<FavouriteTrainingSessionTarget> targets = FavouriteTrainingSessionTarget
                .find(FavouriteTrainingSessionTarget.class, "FAVOURITE_TRAINING_SESSION_LIST = ? AND ECOSYSTEM_ID = ? ORDER BY ID ASC",
                        String.valueOf(this.getId()), ecosystemId);
        if (targets.isEmpty()) {
            // A new target is saved with only its ecosystem id; the merge loop in the sync task
            // then fills in its remaining fields.
            FavouriteTrainingSessionTarget target = new FavouriteTrainingSessionTarget(ecosystemId);
            target.save();
            return target;
        } else {
            FavouriteTrainingSessionTarget target = targets.get(0);
            if (targets.size() > 1) {
                DuplicateEntityResolver resolver = new DuplicateEntityResolver(targets);
                resolver.resolve();
            }
            return target;
        }
    }

    /**
     * Assumes a user row references this list; an empty result makes get(0) throw.
     */
    public User getUser() {
        return User
                .find(User.class, "FAVOURITE_TRAINING_SESSION_TARGET_LIST = ?", String.valueOf(this.getId()))
                .get(0);
    }

    public List<FavouriteTrainingSessionTarget> getFavouriteTrainingSessionTargets() {
        return FavouriteTrainingSessionTarget.find(FavouriteTrainingSessionTarget.class, "FAVOURITE_TRAINING_SESSION_LIST = ?",
                String.valueOf(this.getId()));
    }

    /**
     * Unlike getOrCreateFavouriteTrainingSessionTarget, this returns null when nothing matches and
     * throws rather than resolving duplicates.
     */
    public FavouriteTrainingSessionTarget getFavouriteTarget(String ecosystemId) {
        List<FavouriteTrainingSessionTarget> targets = FavouriteTrainingSessionTarget
                .find(FavouriteTrainingSessionTarget.class, "FAVOURITE_TRAINING_SESSION_LIST = ? AND ECOSYSTEM_ID = ?",
                        String.valueOf(this.getId()), ecosystemId);
        if (targets.isEmpty()) { return null; }
        if (targets.size() == 1) { return targets.get(0); }
        throw new IllegalStateException("Duplicate favourite target with ecosystemId " + ecosystemId);
    }

    public String getRemotePath(int condition, String removeQueryParam) {
        // During sync this is called with condition 0 and the current device id, and both are
        // passed on to PlannedRouteList.addRouteTypeParameter.
        return PlannedRouteList.addRouteTypeParameter(getUser().getRemotePath() + "/training-session-targets/favourites/list", condition,
                removeQueryParam);
    }

    private long getLastModifiedInMillis() {
        return lastModified.length() > 0 ? DateTimeUtils.parseMillis(lastModified) : -1;
    }

    @Override
    public SyncTask syncTask() {
        return new FavouriteTrainingSessionTargetListSyncTask();
    }

    private class FavouriteTrainingSessionTargetListSyncTask extends LegacySyncTask {

        /**
         * Parses the per-entity ISO date-time strings in UTC, so that modified dates from the
         * three domains compare as millisecond values.
         */
        private DateTimeFormatter format = ISODateTimeFormat.dateTime().withZoneUTC();
        private boolean supportedByDevice = false;

        FavouriteTrainingSessionTargetListSyncTask() {
            // Device support is fixed when the task is constructed, from the training computer
            // that is current at that moment.
            supportedByDevice = FavouriteTrainingSessionTargetList.isSupportedByCurrentDevice();
        }

        @Override
        public SyncTaskResult call() throws Exception {

            // A domain counts only if it is reachable; the device must also be of a supported
            // type.
            boolean deviceSupported = deviceAvailable && supportedByDevice;
            boolean remoteSupported = isRemoteAvailable;
            if ((!deviceSupported) && !remoteSupported)
                return new SyncTaskResult.Success(false, false); // Not supported in anywhere => nothing
                                          // to do here.

            SyncTaskResult ret;
            try {
                // Fetch status from domains
                FavouritesStatus deviceListStatus = new FavouritesStatus(1, "FavouriteTrainingSessionTarget");
                FavouritesStatus remoteListStatus = new FavouritesStatus(2, "FavouriteTrainingSessionTarget");
                FavouritesStatus localListStatus = new FavouritesStatus(4, "FavouriteTrainingSessionTarget");
                boolean performAllListsSync = false;

                // Complete sync is needed if the remote list is newer than the local one.
                if (remoteSupported) {
                    String deviceId = EntityManager.getCurrentTrainingComputer().getDeviceId();
                    String remotePath = getRemotePath(0, deviceId);
                    FavouritesStatus.FavouriteListListener remoteListener = new FavouritesStatus.FavouriteListListener("favouriteTrainingSessionTargetReferences", remoteListStatus);
                    // get() blocks until the listener has filled remoteListStatus, including each
                    // reference's position taken from its array index, so the comparison below
                    // sees the full remote list.
                    remoteManager.request(remotePath, remoteListener).get();
                    // Example: a stored value of "" gives -1, and a remote modified date gives a
                    // positive value, so a complete sync runs; equal dates keep
                    // performAllListsSync false.
                    performAllListsSync = remoteListStatus.getLastModifiedInMillis() > getLastModifiedInMillis();
                }

                // See domains status (see further confirmation at later stage)
                if (!performAllListsSync) {
                    // Get device status
                    if (deviceSupported) {
                        // Device and local statuses are only read when a complete sync has not
                        // already been chosen; in the complete case they stay empty.
                        deviceManager.readFavouritesStatus(deviceListStatus);
                    }

                    // Get local status of favourite targets
                    localListStatus.setLastModified(lastModified);
                    // Each local target's folder index is recorded as its position, and deleted
                    // targets are included so that list sizes reflect every stored row.
                    for (FavouriteTrainingSessionTarget target : getFavouriteTrainingSessionTargets()) {
                        localListStatus.add(target.getEcosystemId(), target.getCreated(), target.getLastModified(), target.getDevicePath(),
                                target.getStravaSegmentRefId(), target.isDeleted(), target.getFolderIndex());
                    }

                    Logger.debug(TAG_SYNC, "* Status of the FavouriteTrainingSessionTargetList at the domains:");
                    Logger.debug(TAG_SYNC, deviceListStatus.toString() + "\n" + localListStatus.toString() + "\n" + remoteListStatus.toString());

                    // Compare lists and see pos diffs
                    if (remoteSupported) {
                        // check first if positions need to be synced
                        for (FavouriteReference remoteReference : remoteListStatus.getFavouriteRefs().values()) {
                            // Positions are compared only for ids present both remotely and on the
                            // device; one mismatch is enough to trigger a complete sync.
                            if (deviceListStatus.containsEntity(remoteReference.getEcosystemId())
                                    && deviceListStatus.entityFor(remoteReference.getEcosystemId()).getPosition() != remoteReference
                                    .getPosition()) {
                                performAllListsSync = true;
                                break;
                            }
                        }

                        // Sync is needed also for removal of local and device
                        // trainingtargets.
                        if ((remoteSupported && (localListStatus.getFavouriteRefs().size() != remoteListStatus.getFavouriteRefs().size()))
                                || (deviceSupported && (deviceListStatus.getFavouriteRefs().size() != localListStatus.getFavouriteRefs().size()))) {
                            performAllListsSync = true;
                        }
                    }
                }

                // In complete lists sync all entries are removed from the device
                // and local domains and all entries will be gathered again from
                // remote server. Sync tasks take care of the rest.
                if (performAllListsSync == true) {
                    Logger.debug(TAG_SYNC, "* Perform complete FavouriteTrainingSessionTargetList sync: remove all local entities and get all from remote.");

                    if (deviceSupported) {
                        Logger.debug(TAG_SYNC, "* Deleted all device FavouriteTrainingSessionTargets.");
                        // Removes the whole favourites folder, the same path that getDevicePath
                        // returns, so that the device is refilled by the per-target tasks.
                        if (deviceManager.isFolder("/U/0/FAV/")) {
                            deviceManager.deleteFileIfExists("/U/0/FAV/");
                        }
                    }

                    if (remoteSupported) {
                        Logger.debug(TAG_SYNC, "* Deleted all local FavouriteTrainingSessionTargets.");
                        // Local targets are wiped only when remote is available, because the
                        // remote list is then the source used to rebuild them.
                        FavouriteTrainingSessionTarget.deleteAll(FavouriteTrainingSessionTarget.class);

                        // Local status to be properly initialized
                        localListStatus.clear();
                    }

                    // Set lists status as nothing synced between the domains
                    deviceListStatus.clear();
                }

                // Merge favourite references on domains
                String plannedRouteList = "*************\n* FavouriteTrainingSessionTargetSyncTasks to be executed:\n";
                // The map keys each ecosystem id once, and the later putAll calls overwrite
                // earlier ones. Only the ids are used, since each domain's values are read back
                // from its own status below.
                HashMap<String, FavouriteReference> allFavourites = new HashMap<String, FavouriteReference>();
                allFavourites.putAll(deviceListStatus.getFavouriteRefs());
                allFavourites.putAll(remoteListStatus.getFavouriteRefs());
                allFavourites.putAll(localListStatus.getFavouriteRefs()); // Also add local entities. If same entity is also found on other domains, it is overwritten.
                ArrayList<SyncTaskFuture> tasks = new ArrayList<SyncTaskFuture>();
                for (FavouriteReference reference : allFavourites.values()) {
                    // Get Favourite Target from local storage, if not
                    // found then create new one
                    FavouriteTrainingSessionTarget target = getOrCreateFavouriteTrainingSessionTarget(reference.getEcosystemId());
                    if (remoteListStatus.containsEntity(reference.getEcosystemId())) {
                        // The remote array position becomes the folder index, so the remote order
                        // wins over the local order.
                        target.setFolderIndex(remoteListStatus.entityFor(reference.getEcosystemId()).getPosition());
                    }
                    // Fill in all relevant values from difference domains for
                    // the sync tasks
                    boolean deviceEntity = deviceListStatus.containsEntity(reference.getEcosystemId());
                    boolean localEntity = localListStatus.containsEntity(reference.getEcosystemId());
                    boolean remoteEntity = remoteListStatus.containsEntity(reference.getEcosystemId());
                    // A domain that lacks the entity gets -1, so it can only tie for newest when
                    // the other domains also lack it.
                    long deviceLastModified = deviceEntity ? format.parseDateTime(deviceListStatus.entityFor(reference.getEcosystemId()).getModifiedDate())
                            .getMillis() : -1;
                    long localLastModified = localEntity ? format.parseDateTime(localListStatus.entityFor(reference.getEcosystemId()).getModifiedDate())
                            .getMillis() : -1;
                    long remoteLastModified = remoteEntity ? format.parseDateTime(remoteListStatus.entityFor(reference.getEcosystemId()).getModifiedDate())
                            .getMillis() : -1;

                    if (remoteEntity) {
                        target.setRemotePath(remoteListStatus.entityFor(reference.getEcosystemId()).getPath());
                        target.setCreated(remoteListStatus.entityFor(reference.getEcosystemId()).getCreatedDate());

                        long stravaId = remoteListStatus.entityFor(reference.getEcosystemId()).getStravaRouteSegmentId();
                        if (stravaId != 0) {
                            Logger.debug(TAG, "Strava segment favorite found with id: " + stravaId);
                            target.setStravaSegmentRefId(stravaId);
                        }
                    }
                    // Source bits: 1 = device, 2 = remote, 4 = local
                    target.syncFrom = (deviceLastModified >= localLastModified && deviceLastModified >= remoteLastModified ? 1 : 0)
                            | (remoteLastModified >= deviceLastModified && remoteLastModified >= localLastModified ? 2 : 0)
                            | (localLastModified >= deviceLastModified && localLastModified >= remoteLastModified ? 4 : 0);
                    // exists uses the same bit layout as syncFrom, but it records presence only,
                    // whatever the dates.
                    target.exists = (deviceEntity ? 1 : 0) | (localEntity ? 4 : 0) | (remoteEntity ? 2 : 0);

                    // Mark sources that are not supported as containing
                    // latest version
                    if (!remoteSupported)
                        target.syncFrom |= 2;
                    // Unsupported domains are marked as already holding the latest copy, so the
                    // per-target task does not try to update them.
                    if (!deviceSupported)
                        target.syncFrom |= 1;

                    // Every merged target gets its own task with the same availability flags; the
                    // futures are collected here and combined afterwards.
                    tasks.add(launchSyncTask(target.syncTask(), deviceAvailable, isRemoteAvailable));
                    // Deleted targets that are absent from the device are left out of the debug
                    // listing only; their sync tasks have still been launched.
                    if (!(target.isDeleted() && ((target.exists & 1) == 0)))
                        plannedRouteList += "* " + target.getCreated() + "[" + target.getFolderIndex() + "] " + target.debugStringFromSyncFrom() + "\n";
                }
                plannedRouteList += "*************";
                Logger.debug(TAG_SYNC, plannedRouteList);

                // Execute sync tasks
                ret = SyncTaskFuture.combineResults(tasks);

                // lastModified is advanced only after every task succeeds, so a failed run repeats
                // the remote date comparison next time.
                if ((ret instanceof SyncTaskResult.Success)) {
                    // Update lastModified
                    if (remoteSupported) {
                        // Takes the string set by the listener, which is "" when the response had
                        // no modified field.
                        lastModified = remoteListStatus.getLastModified();
                    }
                    // Store results
                    save();
                }
            } catch (Exception e) {
                // Any exception, including a failed remote request or a date that cannot be
                // parsed, is logged and reported as Failed; lastModified is not changed.
                Logger.error(TAG_SYNC, "* Exception at FavouriteTrainingSessionTargetListSyncTask: ", e);
                ret = SyncTaskResult.Failed.INSTANCE;
            }
            return ret;
        }

        @Override
        public String getName() {
            return "FavouriteTrainingSessionTargetListSyncTask";
        }
    }

    // Device types that support favourite targets
    static boolean isSupportedByCurrentDevice() {
        // Support is decided purely by the device type code: only the codes listed below return
        // true, and 5, 13 and any other value return false.
        switch (EntityManager.getCurrentTrainingComputer().getDeviceType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String getDevicePath() {
        // The sync task's complete resync deletes this same folder.
        return "/U/0/FAV/";
    }

}
