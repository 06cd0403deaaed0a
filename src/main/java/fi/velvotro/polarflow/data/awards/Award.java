/*
 * An award record that is persisted through the entity layer and holds a weekly or an event award
 * payload plus an Identifier, with its device and remote paths kept in step. Its sync task reads
 * the syncFrom bit flags (1 device, 2 remote, 4 local, going by the branch comments) to choose one
 * source to load from. It then may post event awards to the remote, writes the award and ID to the
 * device, and adds the award to the user's award list when the result is Success. Byte payloads
 * move between these steps through shared ByteRef holders, which HTTP listeners fill and complete
 * mWebFuture, which each .get() blocks on.
 */
package fi.velvotro.polarflow.data.awards;

import com.android.volley.VolleyError;
import com.google.protobuf.AbstractMessageLite;
import com.orm.dsl.Ignore;
import com.orm.dsl.Unique;
import com.velvotro.pftp.PftpFileOps;
import com.velvotro.pftp.jni.PFTPException;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.TimeUtils;

import java.util.concurrent.ExecutionException;

import protocol.PftpError;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class Award extends Entity
{
    /**
     * Every branch in this class tests only for the weekly value, so any other awardType,
     * including the default -1, is handled as an event award.
     */
    @Ignore
    final static int AWARD_TYPE_WEEKLY = 100;
    @Ignore
    final static int AWARD_TYPE_EVENT = 101;

    AwardList awardList;

    private String ecosystemId = null;
    @Unique
    private String date = null;
    private String lastModified = null;

    private Identifier identifier = null;
    private WeeklyAwardProto weeklyAwardProto = null;
    private EventAwardProto eventAwardProto = null;

    private int awardType = -1;

    public Award() {}

    /**
     * awardType must be set before setDate, because setDate picks the device path layout from it.
     * The proto fields are only set up after the path is known.
     */
    Award(String date, int awardType)
    {
        // Initialise to DB
        save();

        this.awardType = awardType;
        setDate(date);

        initializeProtoFields();
    }

    private void setAwardProto(byte[] data)
    {
        if (awardType == AWARD_TYPE_WEEKLY) {
            setWeeklyAwardProto(data);
        } else {
            setEventAwardProto(data);
        }
    }

    private void setDate(String date)
    {
        this.date = date;

        if (awardType == AWARD_TYPE_WEEKLY) {
            // Weekly layout: the date with its dashes removed becomes a single folder segment.
            setDevicePath("/U/0/" + date.replace("-","") + "/AWARD/ETP/");
            Logger.d("AwardList Sync", "device path: " + devicePath);
        } else {
            // Event layout: the date is turned into a date-time string and split at "T", so the
            // date part and the time part become two nested folders; this needs a "T" in the
            // result.
            String[] datetimeString = TimeUtils.toDateTimeString(date).split("T");
            setDevicePath("/U/0/" + datetimeString[0] + "/AWARD/ETP/" + datetimeString[1] + "/");
        }
    }

    private void setEventAwardProto(byte[] data)
    {
        eventAwardProto.setProtoBytes(data);
        eventAwardProto.setRemotePath(getRemotePath());
        eventAwardProto.save();
    }

    private void setWeeklyAwardProto(byte[] data)
    {
        weeklyAwardProto.setProtoBytes(data);
        weeklyAwardProto.setRemotePath(getRemotePath());
        weeklyAwardProto.save();
    }

    public String getDate()
    {
        return date;
    }

    public String getEcosystemId() {
        // Computed lazily and cached; once set it is not recomputed here, though save() overwrites
        // it.
        if (ecosystemId == null && this.identifier != null && this.identifier.hasData() &&
                this.identifier.getProto() != null)
        {
            ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
        }
        return ecosystemId;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public String getLastModified() {
        return lastModified;
    }

    @Override
    public long save()
    {
        // Refreshes the cached ecosystem ID and last-modified text from the identifier proto on
        // every save, so a new identifier is picked up before persisting.
        if (this.identifier != null && this.identifier.getProto() != null) {
            ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
            lastModified = TimeUtils.timestampToString(this.identifier.getProto().getLastModified());
        }
        return super.save();
    }

    public void setIdentifier(byte[] data)
    {
        identifier.setProtoBytes(data);
        // The identifier always lives at the award's remote path plus "/id"; setRemotePath keeps
        // the same rule.
        identifier.setRemotePath(getRemotePath() + "/id");
        identifier.save();
    }

    /**
     * Pushes a new remote path to the matching award proto and to the identifier, so all three
     * stay consistent. PostListener calls this with the Location header after a create.
     */
    @Override public void setRemotePath(String remotePath)
    {
        super.setRemotePath(remotePath);
        if (awardType == AWARD_TYPE_WEEKLY) {
            weeklyAwardProto.setRemotePath(remotePath);
        } else {
            eventAwardProto.setRemotePath(remotePath);
        }
        identifier.setRemotePath(remotePath + "/id");
    }

    @Override
    public SyncTask syncTask()
    {
        return new AwardSyncTask();
    }

    private class AwardSyncTask extends LegacySyncTask
    {
        /**
         * Collects a running account of each step, logged once at the end of call().
         */
        String debugString = "";
        private User currentUser = EntityManager.getCurrentUser();

        /**
         * Start empty and are replaced by the load methods or filled in place by GetListener; the
         * post and device-write steps send whatever they hold at that moment.
         */
        PftpFileOps.ByteRef awardBytes = new PftpFileOps.ByteRef(new byte[0]);
        PftpFileOps.ByteRef idBytes = new PftpFileOps.ByteRef(new byte[0]);

        AwardSyncTask()
        {
        }

        private boolean loadFromDevice()
        {
            try {
                // The file read is the award's device folder plus the proto's file name.
                awardBytes = deviceManager.readFile(devicePath + (awardType == AWARD_TYPE_WEEKLY ?
                        weeklyAwardProto.getFileName() : eventAwardProto.getFileName()));

                setAwardProto(awardBytes.data);
                debugString += "Read Award from DEVICE and saved to LOCAL. ";

            } catch (Exception e) {
                e.printStackTrace();
                debugString += "Failed to Award from DEVICE -> " + e.getMessage();
                return false;
            }

            return true;
        }

        private boolean loadFromLocal() {
            try {
                if (awardType == AWARD_TYPE_WEEKLY) {
                    awardBytes = new PftpFileOps.ByteRef(
                            (weeklyAwardProto.getProto()).toByteArray());
                } else {
                    awardBytes = new PftpFileOps.ByteRef(
                            (eventAwardProto.getProto()).toByteArray());
                }

                AbstractMessageLite idProto = identifier.getProto();

                // Without an identifier proto, idBytes stays empty, which the "(with ID)" note
                // below reflects.
                if (idProto != null) {
                    idBytes = new PftpFileOps.ByteRef(idProto.toByteArray());
                }

                debugString += "Read Award " + (idBytes.data.length > 0 ? "(with ID) " : "") + "from LOCAL. ";

            } catch (Exception e) {
                e.printStackTrace();
                debugString += "Failed to load Award from LOCAL -> " + e.getMessage();
                return false;
            }

            return true;
        }

        private boolean loadFromRemote() {
            try {
                // Each .get() blocks until the listener completes or fails the future; a failure
                // comes out as an exception caught below. The award bytes are fetched before the
                // ID.
                remoteManager.sendGetRequest(getRemotePath(),
                        new GetListener(awardBytes)).get();

                remoteManager.sendGetRequest(getIdentifier().getRemotePath(),
                        new GetListener(idBytes)).get();

                // Both payloads are stored only after both GETs have succeeded.
                setAwardProto(awardBytes.data);
                setIdentifier(idBytes.data);

                save();
                debugString += "Read Award from REMOTE and saved to LOCAL. ";

            } catch (Exception e) {
                e.printStackTrace();
                debugString += "Failed to load Award from REMOTE -> " + e.getMessage();
                return false;
            }

            return true;
        }

        private boolean postToRemote(boolean syncIdToDevice) {
            // Only event awards are posted; weekly awards, or no remote, return true without any
            // request.
            if (isRemoteAvailable) {
                if (awardType != AWARD_TYPE_WEEKLY) {
                    String remoteUrl = EntityManager.getCurrentUser().getRemotePath() +
                            "/awards/event-training-program-completed-awards/create";

                    try {
                        // PostListener sets the new remote path from the Location header, which
                        // also moves the identifier path, so the following GET reads the ID at
                        // Location + "/id". This order is required.
                        remoteManager.sendPostRequest(remoteUrl,
                                awardBytes.data,
                                new PostListener()).get();

                        remoteManager.sendGetRequest(identifier.getRemotePath(),
                                new GetListener(idBytes)).get();

                        debugString += "and post it to REMOTE. Read ID from REMOTE. ";

                        setIdentifier(idBytes.data);
                        save();

                        // The ID write result becomes the return value only when a device write is
                        // requested and possible; otherwise a successful post returns true.
                        if (deviceAvailable && syncIdToDevice) {
                            boolean writeSuccess = deviceManager.writeFileWithRetry(identifier.getDevicePath(), idBytes.data);
                            debugString += writeSuccess ? "And wrote ID to DEVICE." :
                                    "But FAILED to write ID back to device..";
                            return writeSuccess;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        debugString += "Failed to post Award to REMOTE -> " + e.getMessage();
                        return false;
                    }
                }
            }
            return true;
        }

        private SyncTaskResult writeToDevice() {
            // Only a not-permitted PFTP error switches this to Partial early; other exceptions are
            // judged by the write flags below.
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            boolean awardWriteSuccess = false;
            boolean idWriteSuccess = false;
            String errorMessage = "";

            try {
                awardWriteSuccess = deviceManager.writeFileWithRetry(
                        awardType == AWARD_TYPE_WEEKLY ? weeklyAwardProto.getDevicePath() : eventAwardProto.getDevicePath(),
                        awardBytes.data);

                // If the award write throws, the ID write is skipped and both flags stay false; a
                // plain false from the award write still lets the ID write run.
                idWriteSuccess = deviceManager.writeFileWithRetry(identifier.getDevicePath(),
                        idBytes.data);
            } catch (InterruptedException | ExecutionException e) {
                errorMessage = "(" + e.getMessage() + ")";
                e.printStackTrace();
            } catch (PFTPException pE) {
                errorMessage = "(" + pE.getMessage() + ")";
                pE.printStackTrace();
                if (pE.getErrorCode() == PftpError.PbPFtpError.OPERATION_NOT_PERMITTED.getNumber()) {
                    Logger.e("AwardList Sync", "Write operation not permitted!");
                    result = SyncTaskResult.Partial.INSTANCE;
                }
            }

            debugString += String.format("%s (E/W)AWARD.BPB and %s ID.BPB to DEVICE %s",
                    awardWriteSuccess ? "Wrote" : "FAILED to write",
                    idWriteSuccess ? "wrote" : "FAILED to write",
                    errorMessage);

            // Any failed write, or an exception other than not-permitted, yields Partial rather
            // than Failed.
            if (result != SyncTaskResult.Partial.INSTANCE) {
                return (awardWriteSuccess && idWriteSuccess) ? new SyncTaskResult.Success(false, false) : SyncTaskResult.Partial.INSTANCE;
            } else {
                return result;
            }
        }

        @Override
        public SyncTaskResult call() throws Exception
        {
            boolean loadSuccess = false;
            boolean postSuccess = true;
            SyncTaskResult writeResult = new SyncTaskResult.Success(false, false);

            // Deleted awards do no I/O and are treated as a successful load.
            if (deleted) {
                // Deleted awards are not synced
                loadSuccess = true;
            } else {

                // Setting the device bit makes the branches below treat the device as already
                // holding the award, so no device write is attempted.
                if (!this.deviceAvailable) {
                    // If device is not available, we shouldn't even attempt to sync anything TO it, so we'll mark
                    // it as already synced TO device.
                    syncFrom |= 1;
                }

                if ((syncFrom & 1) > 0 && (syncFrom & 4) > 0 &&
                        (syncFrom & 2) > 0) {
                    debugString += "No need to sync.";
                    loadSuccess = true;
                    postSuccess = true;
                    writeResult = new SyncTaskResult.Success(false, false);
                } else if ((syncFrom & 1) == 0 && (syncFrom & 4) == 0 && (syncFrom & 2) == 0) {
                    // No bit set means the award exists nowhere, which call() treats as a caller
                    // error.
                    throw new IllegalStateException("Logic error: Should not create sync tasks for Awards which does not exist. Award: " + date);
                } else {
                    // When the award is on the device, local data is preferred, then remote, then
                    // the device copy.
                    if ((syncFrom & 1) > 0) {
                        if ((syncFrom & 4) > 0) {
                            // Found locally
                            loadSuccess = loadFromLocal();

                            if (loadSuccess) {
                                // Posts only when the remote lacks the award; the new ID is
                                // written back to the device.
                                if ((syncFrom & 2) == 0) {
                                    postSuccess = postToRemote(true);
                                } else
                                    postSuccess = true;
                            }

                        } else if ((syncFrom & 2) > 0) {
                            // Found on remote
                            loadSuccess = loadFromRemote();
                        } else {
                            // Found only on device
                            loadSuccess = loadFromDevice();

                            if (loadSuccess) {
                                if ((syncFrom & 2) == 0) {
                                    postSuccess = postToRemote(true);
                                }
                            }
                        }

                    } else if ((syncFrom & 1) == 0) {
                        // Not on device yet

                        if ((syncFrom & 4) > 0) {
                            loadSuccess = loadFromLocal();
                        } else {
                            loadSuccess = loadFromRemote();
                        }

                        // When the award is not yet on the device, it is always written there. If
                        // the remote lacks it, the post comes first, so the ID fetched from the
                        // remote is part of the device write.
                        if (loadSuccess) {
                            if ((syncFrom & 2) == 0) {
                                // deviceAvailable is true here, because otherwise the device bit
                                // would have been set above.
                                postSuccess = postToRemote(deviceAvailable);

                                writeResult = writeToDevice();
                            } else {
                                writeResult = writeToDevice();
                            }
                        }
                    }
                }
            }

            // A failed load or post gives Failed; otherwise the device write result (Success or
            // Partial) decides.
            SyncTaskResult awardSyncResult = (loadSuccess && postSuccess) ? new SyncTaskResult.Success(false, false) : SyncTaskResult.Failed.INSTANCE;

            if (awardSyncResult instanceof SyncTaskResult.Success) {
                awardSyncResult = writeResult;
            }

            Logger.log("AwardList Sync", "* AwardSyncTask finished [" + getDate() + "] " +
                    debugString + "\n");

            if (awardSyncResult instanceof SyncTaskResult.Success) {
                // Only a Success result adds this award to the user's award list.
                currentUser.getAwardList().addAward(Award.this);
            }

            return awardSyncResult;
        }

        @Override
        public String getName()
        {
            return "AwardSyncTask";
        }

        /**
         * Fills the ByteRef it was given in place; a response without data leaves the holder's
         * previous bytes untouched.
         */
        private class GetListener extends FlowProtoListener
        {
            PftpFileOps.ByteRef refToData;

            public GetListener(PftpFileOps.ByteRef refToData)
            {
                this.refToData = refToData;
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger.error("AwardList Sync", "Error response at HTTP GET: " + error.getMessage());
                // Failing the future makes the waiting .get() throw, so the calling load or post
                // step returns false.
                mWebFuture.fail(error);
            }

            @Override
            public void onResponse(HttpResponse response)
            {
                try {
                    if (response.getData() != null) {
                        refToData.data = response.getData();
                    }
                    mWebFuture.complete();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mWebFuture.fail(e);
                }
            }
        }

        private class PostListener extends FlowProtoListener
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger.error("AwardList Sync", "Error response at HTTP POST: " + error.getMessage());
                Logger.error("AwardList Sync", "Exception: " + TimeUtils.getStackTraceString(Thread.currentThread()));
                mWebFuture.fail(error);
            }

            @Override
            public void onResponse(HttpResponse response)
            {
                // The created resource's Location header becomes this award's remote path and its
                // identifier's base path.
                setRemotePath(response.getHeaders().get("Location"));
                mWebFuture.complete();
            }
        }
    }
}
