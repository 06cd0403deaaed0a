/*
 * Syncs one user's hypnograms for a date range across three domains: the device, the remote
 * service and the local database. It builds an EntityListStatus for each domain, with locally
 * stored entries filtered by HypnogramValidator and remote entries fetched in chunks of up to 31
 * days. It then merges their references and, for each date, marks which domains hold the entry and
 * which ones have the newest last-modified time. One sync task per hypnogram is launched, and the
 * code waits for all of them. Afterwards it may set the user's sleep-data-available flag.
 */
package fi.velvotro.polarflow.data.sleep;

import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.sync.SyncTaskFuture;
import fi.velvotro.polarflow.core.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.data.sleep.utils.HypnogramValidator;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

class HypnogramListSyncTask extends LegacySyncTask
{
    private final HypnogramValidator mValidator = new HypnogramValidator();
    /**
     * Passed to HypnogramUtils as the most days one remote list request may cover. For example,
     * the default 30-days-back range is 31 days inclusive, so it needs a single URL.
     */
    private static final int MAX_DAY_COUNT_FOR_HYPNOGRAM_LIST_REQUEST = 31;
    private final HypnogramList mHypnogramList;
    private final LocalDate mFromDate;
    private final LocalDate mToDate;

    public static final String TAG_SYNC = "HypnogramListSyncTask";
    private static DateTimeFormatter sFormat = ISODateTimeFormat.dateTime();

    HypnogramListSyncTask(final HypnogramList list, final LocalDate fromDate, final LocalDate toDate)
    {
        mHypnogramList = list;
        mFromDate = fromDate;
        // An end date in the future is clamped to today, so neither the local query nor the remote
        // URLs reach past the current date.
        mToDate = toDate.isAfter(LocalDate.now()) ? LocalDate.now() : toDate;
    }

    @Override
    public String getName()
    {
        return TAG_SYNC;
    }

    @Override
    public boolean canCauseDeviceSyncFail()
    {
        return false;
    }

    @Override
    public SyncTaskResult call() throws Exception
    {
        // Device, remote and local status of the entities
        EntityListStatus deviceStatus = new EntityListStatus(1, "Hypnogram");
        // The domain codes 1 (device), 2 (remote) and 4 (local) are the same bit values combined
        // into syncFrom and exists further down.
        EntityListStatus remoteStatus = new EntityListStatus(2, "Hypnogram");
        EntityListStatus localStatus = new EntityListStatus(4, "Hypnogram");

        // The two %s placeholders are filled with the chunk's from and to dates, in ISO date form,
        // by getHypnogramUrlListFromTimeFrame.
        final String remoteHypnogramListPath = EntityManager.getCurrentUser().getRemotePath() + "/sleep/hypnograms/list?from=%s&to=%s";
        List<String> hypnogramRequestUrlList = HypnogramUtils.getHypnogramUrlListFromTimeFrame(mFromDate, mToDate, MAX_DAY_COUNT_FOR_HYPNOGRAM_LIST_REQUEST, remoteHypnogramListPath);

        // Fill local status
        for (Hypnogram hypnogram : mHypnogramList.getHypnograms(mFromDate, mToDate))
        {
            // Deleted hypnograms skip validation but still go into localStatus as deleted.
            // Non-deleted ones that fail validation are left out of localStatus entirely.
            if (!hypnogram.isDeleted())
            {
                final HypnogramValidator.Result validatorResult = mValidator.validate(hypnogram.getSleepAnalysisResultProto().getProtoBytes());
                if (!validatorResult.isValid())
                    continue;

                // Only a modified result carries offsets. An unmodified valid result reports 0/0,
                // which must not be written back.
                if (validatorResult.isModified())
                {
                    // Use validated offsets
                    hypnogram.updateSleepStartEndOffsets(validatorResult.getStartOffset(), validatorResult.getEndOffset(), false);
                }
            }

            localStatus.add(
                    hypnogram.getDate(),
                    hypnogram.getLastModified(),
                    hypnogram.getEcosystemId(),
                    null,
                    hypnogram.isDeleted());
        }

        // Fill entity path list from remote
        for (String currentRemoteHypnogramRequestUrl : hypnogramRequestUrlList)
        {
            EntityListStatus.EntityListListener listener = new EntityListStatus.EntityListListener("hypnogramReferenceItemList", remoteStatus);
            try
            {
                if (isRemoteAvailable)
                {
                    // The get() call blocks until each chunk's request finishes, so chunks are
                    // fetched one after another into the same remoteStatus.
                    remoteManager.requestEntityList(currentRemoteHypnogramRequestUrl, listener).get();
                }
            }
            catch (Exception e)
            {
                // One failed chunk marks the remote as unavailable for the remaining chunks and
                // for the sync tasks launched below. It also clears remoteStatus, so results from
                // earlier successful chunks are discarded too.
                Logger.debug(TAG_SYNC, "Failed to get Hypnograms from Remote: " + e.toString());
                isRemoteAvailable = false;
                remoteStatus.clear();
            }
        }

        // List hypnograms available on device
        if (deviceAvailable)
        {
            deviceManager.listDeviceEntities(deviceStatus, "SLEEP", "SLEEP.BPB");
            // Device entries are checked against the same mFromDate to mToDate range that bounds
            // the local and remote lists.
            EntityListStatus.removeSyncedOutOfRangeDateEntities(deviceStatus, mFromDate, mToDate);
        }

        Logger.debug(TAG_SYNC, "* Status of the Hypnograms at the domains:");
        Logger.debug(TAG_SYNC, deviceStatus.toString());
        Logger.debug(TAG_SYNC, remoteStatus.toString());
        Logger.debug(TAG_SYNC, localStatus.toString());

        StringBuilder hypnogramSyncLog = new StringBuilder("* HypnogramSyncTasks to be executed:\n");
        final List<SyncTaskFuture> tasks = new ArrayList<>();

        // Put all entity references to map, as hash maps can't contain duplicate hashes, and each
        // entity should be synchronized only once
        final Map<String, EntityReference> hypnogramRefs = new HashMap<>();
        // When keys coincide, the reference put last is the one kept, with local winning over
        // remote and remote over device. Only its date is used below, because each domain's own
        // reference is looked up again with entityFor.
        hypnogramRefs.putAll(deviceStatus.getEntityRefs());
        hypnogramRefs.putAll(remoteStatus.getEntityRefs());
        hypnogramRefs.putAll(localStatus.getEntityRefs());

        for (final EntityReference parent : hypnogramRefs.values())
        {
            final String date = parent.getDateString();
            // This resolves duplicate rows for the date by deleting all but one. If no row exists,
            // a new Hypnogram is made.
            final Hypnogram hypnogram = mHypnogramList.getOrCreateHypnogram(date);

            boolean hasDevice = deviceStatus.containsEntity(parent.getDateString());
            boolean hasLocal = localStatus.containsEntity(parent.getDateString());
            boolean hasRemote = remoteStatus.containsEntity(parent.getDateString());

            EntityReference deviceEntity = hasDevice ? deviceStatus.entityFor(date) : null;
            EntityReference localEntity = hasLocal ? localStatus.entityFor(date) : null;
            EntityReference remoteEntity = hasRemote ? remoteStatus.entityFor(date) : null;

            // Timestamps must be full ISO date-times, or parsing throws out of call(). A missing
            // domain gets -1, so it can only tie, never win, against a present one.
            long deviceTime = hasDevice ? sFormat.parseDateTime(deviceEntity.getLastModified()).getMillis() : -1;
            long localTime = hasLocal ? sFormat.parseDateTime(localEntity.getLastModified()).getMillis() : -1;
            long remoteTime = hasRemote ? sFormat.parseDateTime(remoteEntity.getLastModified()).getMillis() : -1;

            if (hasDevice)
                hypnogram.setDevicePath(deviceEntity.getPath());
            if (hasRemote)
                hypnogram.setRemotePath(remoteEntity.getPath());

            // Decides from where entity should be synced (read)
            // Values: 1 = device, 2 = remote, 4 = local
            hypnogram.syncFrom = (deviceTime >= localTime && deviceTime >= remoteTime ? 1 : 0) |
                    (localTime >= deviceTime && localTime >= remoteTime ? 4 : 0) |
                    (remoteTime >= deviceTime && remoteTime >= localTime ? 2 : 0);

            // Unlike syncFrom, exists records only presence. Ties can set several syncFrom bits:
            // device 100, local 100 and remote 50 give syncFrom 1|4 = 5, while presence on device
            // and remote only gives exists 1|2 = 3.
            hypnogram.exists = (hasDevice ? 1 : 0) |
                    (hasLocal ? 4 : 0) |
                    (hasRemote ? 2 : 0);

            // A device timestamp that parses to exactly epoch zero overrides the comparison above
            // and leaves only the device bit set.
            if (deviceTime == 0)
            {
                // Force syncing from device
                hypnogram.syncFrom |= 1;
                hypnogram.syncFrom &= ~2;
                hypnogram.syncFrom &= ~4;
                Logger.debug(TAG_SYNC, "Hypnogram [" + hypnogram.getDate() + "]: force sync from device");
            }

            if (!deviceAvailable)
            {
                hypnogram.syncFrom |= 1;
            }

            final SyncTask syncTask = hypnogram.syncTask();

            // The current device and remote availability is passed to each task. The futures are
            // collected so that waitForResults below can join them all.
            tasks.add(launchSyncTask(syncTask, deviceAvailable, isRemoteAvailable));

            // The log lists every live hypnogram and any deleted one that still exists on the
            // device.
            if (!hypnogram.isDeleted() || (hypnogram.exists & 1) != 0)
            {
                hypnogramSyncLog.append("* ");
                hypnogramSyncLog.append(hypnogram.getDate());
                hypnogramSyncLog.append(" ");
                hypnogramSyncLog.append(hypnogram.debugStringFromSyncFrom());
                hypnogramSyncLog.append("\n");
            }
        }

        hypnogramSyncLog.append("*************");

        Logger.debug(TAG_SYNC, hypnogramSyncLog.toString());

        // This blocks until every launched hypnogram task has finished, before the sleep-data
        // check runs.
        final SyncTaskResult result = SyncTaskFuture.waitForResults(tasks);

        // The flag is only ever set here, never cleared. The check scans every hypnogram in the
        // list, not just the synced range, and stops at the first one with a parsed proto and
        // non-empty bytes.
        if (!UserData.getInstance().isSleepDataAvailable())
        {
            List<Hypnogram> allHypnograms = mHypnogramList.getHypnograms();

            if (allHypnograms.size() > 0)
            {
                for (Hypnogram hypnogram : allHypnograms)
                {
                    ProtoEntity sleepAnalysisResultProto = hypnogram.getSleepAnalysisResultProto();
                    if (sleepAnalysisResultProto != null &&
                            sleepAnalysisResultProto.getProto() != null &&
                            sleepAnalysisResultProto.getProtoBytes() != null &&
                            sleepAnalysisResultProto.getProtoBytes().length > 0)
                    {
                        UserData.getInstance().setSleepDataAvailable(true);
                        break;
                    }
                }
            }
        }
        return result;
    }
}
