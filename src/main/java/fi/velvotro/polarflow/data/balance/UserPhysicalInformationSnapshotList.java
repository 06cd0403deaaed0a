/*
 * Groups a user's physical-information snapshots stored through Sugar ORM and reconciles them
 * across three domains: the local database, the remote service and a connected device. Query
 * helpers select this list's rows by list id, date, deleted flag and whether an ecosystem id is
 * set. syncTask returns an inner task that builds one status list per domain and merges them by
 * key. For each merged entry it finds or creates a snapshot, stamps it with bit flags saying where
 * it exists, and launches that snapshot's own sync task. The remote list is filled by
 * SnapshotListListener, and the device list by walking the device's folder tree.
 */
package fi.velvotro.polarflow.data.balance;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;
import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityListStatus;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.EntityReference;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.remote.representation.protobuf.Identifier;
import dagger.hilt.android.EntryPointAccessors;
import timeutil.DateTimeUtils;
import fi.velvotro.polarflow.network.response.RemoteResponse;
import fi.velvotro.polarflow.network.response.JsonResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protocol.PftpResponse;

public class UserPhysicalInformationSnapshotList extends Entity
{
    public static final String TAG = "PhysdataSnapshotList";
    public static final String TAG_SYNC = TAG + "Sync";
    
    /**
     * Rows belong to this list through the PHYSDATA_SNAPSHOT_LIST column, which holds this
     * entity's id; rows marked deleted are excluded, and the newest comes first.
     */
    List<UserPhysicalInformationSnapshot> getPhysdataSnapshots()
    {
        return SugarRecord.find(UserPhysicalInformationSnapshot.class,
            "PHYSDATA_SNAPSHOT_LIST = ? AND DELETED = 0 ORDER BY DATE DESC",
            String.valueOf(getId()));
    }
    
    /**
     * Both bounds are inclusive and compared against DATE; this query has no DELETED condition, so
     * deleted rows are returned too.
     */
    List<UserPhysicalInformationSnapshot> getPhysdataSnapshots(long from, long to)
    {
        return SugarRecord.find(UserPhysicalInformationSnapshot.class,
            "PHYSDATA_SNAPSHOT_LIST = ? AND DATE >= ? AND DATE <= ? ORDER BY DATE DESC",
            String.valueOf(getId()), String.valueOf(from), String.valueOf(to));
    }

    /**
     * Static entry point used by the inner sync task to reach the private lookup on the outer
     * list.
     */
    static UserPhysicalInformationSnapshot findOrCreateSnapshot(UserPhysicalInformationSnapshotList primaryEntity, long timestamp)
    {
        return primaryEntity.getOrCreateSnapshot(timestamp);
    }

    /**
     * Zero matching rows yields a fresh snapshot for the timestamp that this method neither links
     * to the list nor saves; exactly one row is returned as is; two or more rows with the same
     * date throw IllegalStateException.
     */
    private UserPhysicalInformationSnapshot getOrCreateSnapshot(long timestamp)
    {
        List<UserPhysicalInformationSnapshot> snapshots = SugarRecord.find(UserPhysicalInformationSnapshot.class,
            "PHYSDATA_SNAPSHOT_LIST = ? AND DATE = ?",
            String.valueOf(getId()), String.valueOf(timestamp));
        if (snapshots.isEmpty())
        {
            return new UserPhysicalInformationSnapshot(timestamp);
        }
        if (snapshots.size() != 1)
        {
            throw new IllegalStateException("Duplicate UserPhysicalInformationSnapshot with date: " + timestamp);
        }
        return snapshots.get(0);
    }
    
    /**
     * Only a snapshot with no owner is linked and saved; one already linked to a list is left
     * unchanged and is not saved here.
     */
    void addPhysdataSnapshot(UserPhysicalInformationSnapshot snapshot)
    {
        if(snapshot.physdataSnapshotList == null)
        {
            snapshot.physdataSnapshotList = this;
            snapshot.save();
        }
    }
    
    public UserPhysicalInformationSnapshot createFromCurrentInformation(byte[] data)
    {
        // Truncates to whole seconds, so 12345 ms becomes 12000 ms, which keeps DATE equality
        // lookups from depending on milliseconds.
        long timestamp = System.currentTimeMillis() / 1000 * 1000;
        UserPhysicalInformationSnapshot snapshot = new UserPhysicalInformationSnapshot(timestamp, data);
        // 4 is the local bit in the device/remote/local flags used by the sync task.
        snapshot.setCreatedBy(4);
        addPhysdataSnapshot(snapshot);
        snapshot.setSnapshotStartTime(timestamp);
        return snapshot;
    }
    
    /**
     * A non-null ecosystem id marks a snapshot as synchronized; with LIMIT 1 the result holds zero
     * or one rows, so null means none is synchronized yet.
     */
    public UserPhysicalInformationSnapshot getLastSynchronizedSnapshot()
    {
        List<UserPhysicalInformationSnapshot> physdataSnapshots = SugarRecord.find(UserPhysicalInformationSnapshot.class,
            "PHYSDATA_SNAPSHOT_LIST = ? AND ECOSYSTEM_ID IS NOT NULL ORDER BY DATE DESC LIMIT 1",
            String.valueOf(getId()));
        if(physdataSnapshots.size() == 1)
        {
            return physdataSnapshots.get(0);
        }
        return null;
    }
    
    /**
     * Passing false orders by DATE ascending, oldest first.
     */
    List<UserPhysicalInformationSnapshot> getUnsynchronizedSnapshots(boolean descending)
    {
        return SugarRecord.find(UserPhysicalInformationSnapshot.class,
            "PHYSDATA_SNAPSHOT_LIST = ? AND ECOSYSTEM_ID IS NULL ORDER BY " +
                "DATE" + (descending ? " DESC" : ""),
            String.valueOf(getId()));
    }
    
    @Override
    public SyncTask syncTask()
    {
        return new UserPhysicalInformationSnapshotListSyncTask();
    }

    /**
     * Non-static, so it reads the outer list's id and queries through
     * UserPhysicalInformationSnapshotList.this.
     */
    private class UserPhysicalInformationSnapshotListSyncTask extends LegacySyncTask {

        /**
         * Resolved once per task instance from the application; used only to read the current
         * device's spec.
         */
        final SyncTaskComponent mHiltEntryPoint =
                EntryPointAccessors.fromApplication(BaseApplication.instance, SyncTaskComponent.class);

        @Override
        public SyncTaskResult call() throws Exception
        {
            // The first argument is the domain code and matches the bit flags below: 4 local, 1
            // device, 2 remote.
            EntityListStatus localList = new EntityListStatus(4, "UserPhysicalInformationSnapshot");
            EntityListStatus deviceList = new EntityListStatus(1, "UserPhysicalInformationSnapshot");
            EntityListStatus remoteList = new EntityListStatus(2, "UserPhysicalInformationSnapshot");
            
            // The window runs from one month before tomorrow up to tomorrow, so snapshots from
            // today are included.
            DateTime toDate     = DateTime.now().plusDays(1);
            DateTime fromDate   = toDate.minusMonths(1);
            // Lower bound later used to drop older local and device entries.
            long filterStart  = fromDate.getMillis();
            // Both dates are sent as plain UTC calendar dates built from the same window.
            String remoteUrl = EntityManager.getCurrentUser().getRemotePath() +
                "/calendar/physical-information/list?fromDate=" + 
                    fromDate.toString(ISODateTimeFormat.date().withZoneUTC()) +
                "&toDate=" + 
                    toDate.toString(ISODateTimeFormat.date().withZoneUTC());
            SnapshotListListener snapshotListListener = new SnapshotListListener(remoteUrl, remoteList);
            
            // First, fill the local entities' status
            for (UserPhysicalInformationSnapshot snapshot : getPhysdataSnapshots() )
            {
                // Local entries are keyed by the snapshot date as an ISO string; the merge below
                // expects each domain to produce the same key for the same snapshot.
                String entityId = DateTimeUtils.toIsoString(snapshot.getDate());
                
                localList.add(entityId,
                    snapshot.getLastModified(),
                    snapshot.getEcosystemId(),
                    null,
                    snapshot.isDeleted()
                );
            }
            
            // Next, fill the remote entities' status
            try
            {
                if(isRemoteAvailable)
                {
                    // get() blocks until the listener completes or fails the web future, so the
                    // remote list is full before merging.
                    remoteManager
                    .getAsync(remoteUrl, snapshotListListener)
                .get();
                }
            }
            catch (Exception ex)
            {
                // Any remote failure marks the remote as unavailable for the rest of this run and
                // clears the list, so partly parsed entries are never treated as present.
                Logger.error(TAG_SYNC, "Failed to get PhysdataSnapshots from Remote: " + FormatUtils.exceptionToString(ex));
                isRemoteAvailable = false;
                remoteList.clear();
            }
            
            // Finally, fill the device entities' status
            if(deviceAvailable && (mHiltEntryPoint.getCurrentDeviceProvider().get().getDeviceSpec().getSupportsUserPhysicalInformationSnapshot()))
            {
                // Collected into a temporary list first so each date string can be converted with
                // toDateString before entering deviceList.
                EntityListStatus physdataSnapshotList = new EntityListStatus(1, "UserPhysicalInformationSnapshot");
                getEntityListFromDevice(physdataSnapshotList, "PHYSDATA", "PHYSDATA.BPB");
                for(EntityReference entryInfo : physdataSnapshotList.getEntityRefs().values()) 
                {
                    deviceList.add(FormatUtils.toDateString(entryInfo.getDateString()),
                        entryInfo.getLastModified(),
                        entryInfo.getEcosystemId(),
                        entryInfo.getPath(),
                        false
                    );
                }
            }
            
            // Cleanup obsolete items
            EntityListStatus.removeObsoleteEntities(localList, filterStart);
            // Entries older than filterStart are dropped from local and device; the remote list is
            // already limited by the query's date range.
            EntityListStatus.removeObsoleteEntities(deviceList, filterStart);
            
            // Debug log of the domains' statuses and of the tasks to be executed
            StringBuilder syncTasks = new StringBuilder("* Status of the PhysdataSnapshots at the domains:\n" +
                deviceList.toString() + "\n" +
                remoteList.toString() + "\n" +
                localList.toString() + "\n*************\n" +
                "* UserPhysicalInformationSnapshotListSyncTask to be executed:\n"
            );
            
            // Use map to join entities' status from the domains. Any entityRef could be used as primary...
            Map<String, EntityReference> entities = new HashMap<String, EntityReference>();
            // Later putAll calls replace earlier ones for the same key, so a local reference wins
            // over remote, and remote over device.
            entities.putAll(deviceList.getEntityRefs());
            entities.putAll(remoteList.getEntityRefs());
            entities.putAll(localList.getEntityRefs());
            
            // Finally, go through the joined directory structure of all the entities 
            List taskList = new ArrayList();
            for (EntityReference entry : entities.values())
            {
                String entityId = entry.getDateString();
                // The merged key is parsed back to milliseconds so it can be matched against the
                // DATE column.
                long timestamp = FormatUtils.parseDateMillis(entityId);
                
                // Duplicate rows for one date throw here, which aborts the whole sync run.
                UserPhysicalInformationSnapshot snapshot = findOrCreateSnapshot(UserPhysicalInformationSnapshotList.this, timestamp);
                if(snapshot == null)
                {
                    Logger.error(TAG, "Invalid snapshot for " + timestamp);
                    continue;
                }
                boolean existsOnDevice  = deviceList.containsEntity(entityId);
                // Presence in the local list is what "ecosystem" means in this method.
                boolean existsEcosystem = localList.containsEntity(entityId);
                boolean existsRemote    = remoteList.containsEntity(entityId);

                if (existsOnDevice) {
                    snapshot.setDevicePath(deviceList.entityFor(entityId).getPath());
                }
                if (existsRemote) {
                    snapshot.setRemotePath(remoteList.entityFor(entityId).getPath());
                    // The remote domain's deleted flag overrides the local one whenever the remote
                    // lists the snapshot.
                    snapshot.setDeleted(remoteList.entityFor(entityId).isDeleted());
                }
                
                // Bit flags: 1 = device, 2 = remote, 4 = local
                int syncFrom = (existsOnDevice ? 1 : 0) |
                               (existsRemote ? 2 : 0) |
                               (existsEcosystem ? 4 : 0);
                // Example: on the device and stored locally but absent remotely gives 1 | 4 = 5.
                snapshot.syncFrom = syncFrom;
                // exists keeps the presence actually observed, while syncFrom may still gain the
                // device bit below.
                snapshot.exists = syncFrom;
                
                if(!existsEcosystem)
                {
                    // A snapshot not yet stored locally is created by whichever domains hold it,
                    // using the same flag value.
                    snapshot.newlyCreatedLocally = true;
                    snapshot.setCreatedBy(syncFrom);
                }
                if(!deviceAvailable)
                {
                    // With no device connected the device bit is set in syncFrom only; exists
                    // keeps its observed value.
                    snapshot.syncFrom |= 1;
                }
                // A snapshot that already has an ecosystem id but is missing from a reachable
                // remote is marked deleted and saved; this is checked only while the remote is
                // available, so an offline run deletes nothing.
                if(isRemoteAvailable && snapshot.getEcosystemId() != null && !existsRemote)
                {
                    Logger.debug(TAG, "Duplicate snapshot found, deleting it");
                    snapshot.setDeleted(true);
                    snapshot.save();
                }
                // Every merged entry gets a sync task, deleted ones included; only the debug line
                // below is filtered.
                taskList.add(launchSyncTask(snapshot.syncTask()));
                // The debug log leaves out snapshots that are deleted and not on the device.
                if(!(snapshot.isDeleted() && ((snapshot.exists & 1) == 0)))
                {
                    syncTasks.append("* ").append(snapshot.getDate()).
                    append(" ").append(snapshot.debugStringFromSyncFrom()).append("\n");
                }
            }
            Logger.debug(TAG_SYNC, syncTasks.append("*************").toString());
            
            // The returned result combines those of all launched snapshot tasks.
            return SyncTaskFuture.combineResults(taskList);
        }

        /**
         * Walks the device's user folder tree, date folders then entry folders, and adds one entry
         * per folder where ID.BPB or the entity file could be read; results go into entityList,
         * and all diagnostics collect in one debug text.
         */
        private void getEntityListFromDevice(EntityListStatus entityList, String entityName, String entityFilename)
        {
            StringBuilder debug = new StringBuilder("*************");
            try
            {
                debug.append("\n* Get ").
                      append(entityName).
                      append(" List Status [DEVICE]");
                List<String> dateFolders = new ArrayList<String>();
                for (PftpResponse.PbPFtpEntry dateEntry : deviceManager.loadFolder("/U/0/").getEntriesList())
                {
                    // Only names of exactly eight digits followed by a slash count as date
                    // folders.
                    if (dateEntry.getName().matches("[0-9]{8}/"))
                    {
                        dateFolders.add("/U/0/" + dateEntry.getName());
                    }
                }
                for (String dateFolder : dateFolders)
                {
                    try
                    {
                        // Each date folder is read in its own try, so a failure in one folder does
                        // not stop the others.
                        for (PftpResponse.PbPFtpEntry entryFolder : deviceManager.loadFolder(dateFolder + entityName + "/").getEntriesList())
                        {
                            // Entry folders are named with exactly six digits followed by a slash.
                            if (entryFolder.getName().matches("[0-9]{6}/"))
                            {
                                debug.append("\n* Found: ").append(dateFolder).
                                      append(entityName).
                                      append("/").
                                      append(entryFolder.getName());
                                String remotePath = dateFolder + entityName + "/" + entryFolder.getName();
                                // Strips the prefix, leaving the eight-digit folder name with its
                                // trailing slash, which is removed when the id is built.
                                String date = dateFolder.replace("/U/0/", "");
                                String entityId = null;
                                String lastModified = null;
                                String ecosystemId = null;
                                try
                                {
                                    String idFilePath = remotePath + "ID.BPB";
                                    // ID.BPB supplies both the ecosystem id and the last-modified
                                    // time; the entity id is built from the date folder digits and
                                    // the entry folder digits.
                                    Identifier.PbIdentifier identifier = Identifier.PbIdentifier.parseFrom(deviceManager
                                            .readFile(idFilePath));
                                    ecosystemId = String.valueOf(identifier.getEcosystemId());
                                    entityId = DateTimeUtils.formatIsoDateTimeFromParts(
                                        date.replace("/", ""),
                                        entryFolder.getName().replace("/", "")
                                    );
                                    lastModified = DateTimeUtils.systemDateTimeToIsoString(identifier.getLastModified());
                                    debug.append("\n* ").append(entityName).
                                          append(" with ID: ").append(idFilePath);
                                }
                                catch (fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException exception)
                                {
                                    // A missing ID.BPB is expected and leaves no debug text; other
                                    // transfer errors record their stack trace.
                                    if (!(exception instanceof fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException))
                                    {
                                        debug.append("\nCouldn't load ID.BPB from").
                                              append(remotePath).
                                              append(": ").
                                              append(Arrays.toString(exception.getStackTrace()));
                                    }
                                }
                                catch(InvalidProtocolBufferException exception)
                                {
                                    debug.append("\nFailed to parse ID.BPB even though the reading was successful: ").
                                          append(Arrays.toString(exception.getStackTrace()));
                                }
                                // Without an ecosystem id, fall back to reading the entity file itself
                                if (ecosystemId == null)
                                {
                                    // The entity file is read only to confirm it exists; its bytes
                                    // are used just for the logged byte count.
                                    try
                                    {
                                        String entityFilePath = remotePath + entityFilename;
                                        byte[] entityData = deviceManager.readFile(entityFilePath);
                                        entityId = DateTimeUtils.formatIsoDateTimeFromParts(
                                            date.replace("/", ""),
                                            entryFolder.getName().replace("/", "")
                                        );
                                        debug.append("\n* ").append(entityName).
                                              append(": ").append(entityFilePath).
                                              append(", byte count: ").append(entityData.length);
                                    }
                                    catch (fi.velvotro.polarflow.models.sync.exceptions.PolarDataTransferException exception)
                                    {
                                        if (!(exception instanceof fi.velvotro.polarflow.core.deviceaccess.DeviceNoSuchFileOrDirectoryException))
                                        {
                                            debug.append("\nCouldn't load ").
                                                  append(entityFilename).
                                                  append(" from").
                                                  append(remotePath).
                                                  append(": ").
                                                  append(exception.getMessage());
                                        }
                                    }
                                }
                                // An entry is added only if one of the two reads succeeded;
                                // without ID.BPB its last-modified and ecosystem id stay null.
                                if (entityId != null)
                                {
                                    debug.append("\n* Added: ").append(remotePath);
                                    entityList.add(entityId, lastModified, ecosystemId, remotePath, false);
                                }
                            }
                        }
                    }
                    catch (PFTPException pftpException)
                    {
                        Logger.error(TAG, "Exception in load folder ");
                        // Error code 103 is left out of the debug text; any other code records the
                        // folder and stack trace.
                        if (pftpException.getErrorCode() != 103)
                        {
                            debug.append("\nCouldn't read content of ").append(dateFolder).
                                  append(entityName).
                                  append("/").
                                  append(": ").
                                  append(Arrays.toString(pftpException.getStackTrace()));
                        }
                    }
                }
            }
            catch (Exception exception)
            {
                Logger.warn(TAG, "Exception when reading physical information snapshots from device.", exception);
            }
            // Written once at the end, whether the scan succeeded or not.
            Logger.verbose(TAG, debug.toString());
        }
        
        @Override public String getName() { return "UserPhysicalInformationSnapshotListSyncTask"; }
    }
    
    /**
     * Fills the remote status list from the JSON list response and signals the task's blocking
     * get() through mWebFuture.
     */
    private static class SnapshotListListener extends FlowJsonListener 
    {
        private final String requestUrl;
        private final EntityListStatus remoteListStatus;
        SnapshotListListener(String url, EntityListStatus statusList)
        {
            requestUrl = url;
            remoteListStatus = statusList;
        }

        @Override
        public void onResponse(RemoteResponse response)
        {
            // Both overloads below cast to JsonResponse, so any other response type throws
            // ClassCastException.
            onResponse((JsonResponse) response);
        }

        public void onResponse(Object response)
        {
            onResponse((JsonResponse) response);
        }

        public void onResponse(JsonResponse response)
        {
            try
            {
                JSONObject root = response.getContent();
                // A missing array or field throws JSONException, handled below.
                JSONArray entries = root.getJSONArray("physicalInfoEntryReferences");

                for(int index = 0, length = entries.length(); index < length; ++index)
                {
                    JSONObject entryNode = entries.getJSONObject(index);
                    // The start time is converted with the same toDateString used for device
                    // entries, so remote and device keys can match.
                    String entityId = FormatUtils.toDateString(entryNode.getString("startTime"));
                    String lastModified = entryNode.getString("modified");
                    String ecosystemId = String.valueOf(entryNode.getLong("id"));
                    String remotePath = entryNode.getString("url");

                    // The extra argument passes the entry's position in the response array.
                    remoteListStatus.add(entityId, lastModified, ecosystemId, remotePath, false, index);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // Failing the future makes the task's get() throw, so the task clears the remote
                // list and treats the remote as unavailable; the return skips complete().
                mWebFuture.fail(e);
                return;
            }
            
            mWebFuture.complete();
        }

        @Override
        public void onErrorResponse(VolleyError error)
        {
            Logger.error(TAG, "* Get UserPhysicalInformationSnapshotList [REMOTE]: " + requestUrl + "\n* Error response:" + error.getMessage());
            // Failing the future likewise makes the waiting task give up on the remote for this
            // run.
            mWebFuture.fail(error);
        }
    }
}
