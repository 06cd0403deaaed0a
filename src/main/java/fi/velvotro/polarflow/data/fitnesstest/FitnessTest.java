/*
 * Keeps one fitness-test result and its identifier as a stored entity and reconciles them between
 * the training device, the remote service and local storage. The inner sync task reads the
 * syncFrom and exists bit masks in call(), picks where to load the data from, then posts it to the
 * remote, writes it to the device, or deletes it. The load, post and write steps share the task's
 * two byte holders: loaders and GetListener fill them, and later steps read them. Each remote call
 * blocks on its future until a listener completes or fails it. PostListener also moves the
 * entity's remote path, so the identifier can only be fetched after the post.
 */
package fi.velvotro.polarflow.data.fitnesstest;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.dsl.Unique;
import com.velvotro.pftp.PftpBytes;

import data.FitnessTestResult.PbFitnessTestResult;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.sync.BaseSyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier;

import java.util.concurrent.ExecutionException;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class FitnessTest extends Entity {
    private String ecosystemId = null;
    /**
     * Unique key: at most one stored fitness test per date value.
     */
    @Unique private String date = null;
    private String lastModified = null;
    private Identifier identifier = null;
    private FitnessTestResultProto ftresProto = null;

    public FitnessTestList fitnessTestList;

    public FitnessTest() {}

    /**
     * save() runs before the date and proto fields are set, so the entity already has a stored row
     * when initializeProtoFields() is called.
     */
    public FitnessTest(String date) {
        this.save();
        this.setDate(date);
        this.initializeProtoFields();
    }

    private void setDate(String date) {
        this.date = date;
        // The formatted timestamp is split at "T" into a date part and a time part. For example, a
        // result of "20200315T083000" gives the device folder "/U/0/20200315/FT/083000/".
        final String[] dateTime = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(date).split("T");
        this.setDevicePath("/U/0/" + dateTime[0] + "/FT/" + dateTime[1] + "/");
    }

    public String getDate() {
        return date;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setEcosystemId(String id) {
        this.ecosystemId = id;
    }

    public String getEcosystemId() {
        // The id is derived lazily from the identifier proto and then cached. A later identifier
        // change only shows here after save() refreshes the field.
        if (ecosystemId == null &&
                identifier != null && identifier.getProto() != null) {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
        }
        return ecosystemId;
    }

    @Override
    public void setRemotePath(String path) {
        super.setRemotePath(path);
        this.ftresProto.setRemotePath(path);
        this.identifier.setRemotePath(path + "/id");
    }

    public void setIdentifier(byte[] protoBytes) {
        identifier.setProtoBytes(protoBytes);
        // Uses the entity's current remote path, so that path must be set first, or the identifier
        // points at the wrong place.
        identifier.setRemotePath(this.getRemotePath() + "/id");
        identifier.save();
    }

    private void setFtresProto(byte[] protoBytes) {
        ftresProto.setProtoBytes(protoBytes);
        ftresProto.setRemotePath(this.getRemotePath());
        ftresProto.save();
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public FitnessTestResultProto getFtresProto() { return ftresProto; }

    @Override
    public long save() {
        // Copies the ecosystem id and last-modified time from the identifier proto before
        // persisting, so the stored fields match the latest identifier.
        if (this.identifier != null && this.identifier.getProto() != null) {
            PbIdentifier id = this.identifier.getProto();
            ecosystemId = String.valueOf(id.getEcosystemId());
            lastModified = DateTimeUtils.toDateTimeString(id.getLastModified());
        }
        long id = super.save();
        // Listeners are notified only once the test belongs to a list.
        if (fitnessTestList != null) {
            EntityManager.notifyUpdated(this);
        }
        return id;
    }

    @Override
    public SyncTask syncTask() {
        return new FitnessTestSyncTask();
    }

    private static boolean isWriteSupportedByCurrentDevice() {
        TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
        // The capability is read when a sync task is built (see writeSupportedByDevice), not at
        // each write.
        return currentTrainingComputer.getDeviceCapabilitiesProto().getSupportsFitnessTestWrite();
    }

    private class FitnessTestSyncTask extends BaseSyncTask {
        String debugString = "";
        private final boolean writeSupportedByDevice = isWriteSupportedByCurrentDevice();
        /**
         * Mutable holders so that GetListener can replace the bytes in place. Empty arrays mean
         * "nothing loaded yet", and the ID message in loadFromLocal relies on that.
         */
        PftpBytes.ByteArrayRef ftresBytes = new PftpBytes.ByteArrayRef(new byte[0]);
        PftpBytes.ByteArrayRef idBytes = new PftpBytes.ByteArrayRef(new byte[0]);

        @Override
        public boolean isWriteSupportedByDevice() {
            return writeSupportedByDevice;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            boolean loadedSuccessfully = false;
            boolean postedToRemoteSuccessfully = false;
            // Starts true so that paths doing no work skip the list update at the end. Paths that
            // load, write or delete set it to false.
            boolean alreadyAddedToList = true;

            // Bits of syncFrom and exists: 1 = device, 2 = remote, 4 = local.
            if (!deleted) {
                // Traces: 0 throws; 7 does nothing; 1 loads from the device and posts with the ID
                // written back; 5 loads locally and posts; 3 loads from the remote and only
                // re-saves; 4 loads locally, posts, then writes to the device; 6 loads locally and
                // writes to the device; 2 loads from the remote and writes to the device.
                if (((syncFrom & 1) == 0 && (syncFrom & 4) == 0 && (syncFrom & 2) == 0)) {
                    throw new IllegalStateException("Logic error: Should not create sync tasks for fitness test which does not exist. " +
                            "TrainingSession: " + date);
                } if ((syncFrom & 1) > 0 && (syncFrom & 4) > 0 && (syncFrom & 2) > 0) {
                    debugString += "No need to sync.";
                    loadedSuccessfully = true;
                    postedToRemoteSuccessfully = true;
                } else {
                    if ((syncFrom & 1) > 0) {
                        if ((syncFrom & 4) > 0) {
                            loadedSuccessfully = loadFromLocal();
                        } else if ((syncFrom & 2) > 0) {
                            loadedSuccessfully = loadFromRemote();
                        } else {
                            loadedSuccessfully = loadFromDevice();
                        }

                        if (loadedSuccessfully)  {
                            // The device already has the data, so it is posted only if the remote
                            // lacks it. postToRemote(true) also writes the new ID back to the
                            // device.
                            postedToRemoteSuccessfully = (syncFrom & 2) == 0 ? postToRemote(true) : true;
                        }
                    } else if ((syncFrom & 1) == 0) {
                        if ((syncFrom & 4) > 0) {
                            loadedSuccessfully = loadFromLocal();
                        } else {
                            loadedSuccessfully = loadFromRemote();
                        }

                        if (loadedSuccessfully) {
                            if ((syncFrom & 2) == 0) {
                                postedToRemoteSuccessfully = postToRemote(writeSupportedByDevice);
                                // The && short-circuits, so the device write is skipped when the
                                // post fails.
                                postedToRemoteSuccessfully = postedToRemoteSuccessfully && writeToDevice();
                            } else {
                                postedToRemoteSuccessfully = writeToDevice();
                            }
                        }
                    }
                    alreadyAddedToList = false;
                }

                if (loadedSuccessfully && postedToRemoteSuccessfully) {
                    result = new SyncTaskResult.Success(false, false);
                }
            } else {
                boolean deletionHandled = false;
                // Delete from each place the test still exists. The remote is skipped when
                // syncFrom has the remote bit, and that bit is what a test deleted remotely would
                // have.
                if ((exists & 1) > 0) {
                    result = deleteFromDevice() ? new SyncTaskResult.Success(false, false) : SyncTaskResult.Failed.INSTANCE;
                    deletionHandled = true;
                } if ((exists & 2) > 0 && (syncFrom & 2) == 0) {
                    // Success needs both deletions to succeed. For example, with exists = 3, a
                    // device delete that succeeds followed by a remote delete that fails gives
                    // Failed.
                    result = deleteFromRemote() && (!deletionHandled || result instanceof SyncTaskResult.Success)
                            ? new SyncTaskResult.Success(false, false) : SyncTaskResult.Failed.INSTANCE;
                    deletionHandled = true;
                }

                // Nothing left to delete anywhere counts as success, and the list is left
                // untouched.
                if (!deletionHandled) {
                    debugString += "Marked deleted at LOCAL, already removed from DEVICE and/or REMOTE ";
                    result = new SyncTaskResult.Success(false, false);
                } else {
                    alreadyAddedToList = false;
                }
            }

            Logger.info("FitnessTestListSync", "* FitnessTestSyncTask finished [" + getDate() + "] "
                    + debugString + "\n");
            // The list is updated only on success and only when this task did real work.
            if (result instanceof SyncTaskResult.Success && !alreadyAddedToList) {
                mCurrentUser.fitnessTestList.addFitnessTest(FitnessTest.this);
            }
            return result;
        }

        private boolean loadFromLocal() {
            try {
                // Serialises the stored proto. Any failure, such as a missing proto, is caught and
                // reported as false. Without a stored identifier, idBytes stays empty.
                ftresBytes = new PftpBytes.ByteArrayRef(ftresProto.getProto().toByteArray());
                PbIdentifier id = identifier.getProto();
                if (id != null) {
                    idBytes = new PftpBytes.ByteArrayRef(id.toByteArray());
                }
                debugString += "Read FitnessTest " + (idBytes.bytes.length > 0 ? "(with ID) " : "") +
                        "from LOCAL. ";
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                debugString += "Failed to load FitnessTest from LOCAL -> " + e.getMessage();
                return false;
            }
        }

        private boolean loadFromDevice() {
            try {
                // The file is read from this test's device folder plus the proto's file name and
                // saved locally at once. No ID is read from the device.
                ftresBytes = new PftpBytes.ByteArrayRef(deviceManager.readFile(devicePath + ftresProto.getFileName()));
                setFtresProto(ftresBytes.bytes);
                debugString += "Read FitnessTest from DEVICE and saved to LOCAL. ";
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                debugString  += "Failed to FitnessTest from DEVICE -> " + e.getMessage();
                return false;
            }
        }

        private boolean loadFromRemote() {
            try {
                // Each get() blocks until GetListener completes or fails the future. A failure
                // surfaces as an ExecutionException, which the generic catch handles.
                remoteManager.getAsync(getRemotePath(),
                        new GetListener(ftresBytes)).get();
                remoteManager.getAsync(getIdentifier().getRemotePath(),
                        new GetListener(idBytes)).get();
                // The parse results are discarded. These calls only make malformed bytes throw
                // before anything is persisted.
                PbFitnessTestResult.parseFrom(ftresBytes.bytes);
                PbIdentifier.parseFrom(idBytes.bytes);
                setFtresProto(ftresBytes.bytes);
                setIdentifier(idBytes.bytes);
                save();
                debugString += "Read FitnessTest from REMOTE and saved to LOCAL. ";
                return true;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                debugString += "Failed to load FitnessTest from REMOTE -> " +
                        "(unparsable proto)" + e.getMessage();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                debugString += "Failed to load FitnessTest from REMOTE -> " + e.getMessage();
                return false;
            }
        }

        private boolean postToRemote(boolean writeToDevice) {
            // Without a remote, posting counts as success so that the rest of the sync can go on.
            if (!isRemoteAvailable) {
                return true;
            }

            final String fittestPathPrefix = EntityManager.getCurrentUser().getRemotePath();
            final String postUrl = fittestPathPrefix + "/tests/fitness-tests/create";
            try {
                // The post must finish before the ID is fetched. PostListener resets the
                // identifier's remote path from the Location header, and the GET below uses that
                // path.
                remoteManager.postAsync(postUrl, ftresBytes.bytes, new PostListener()).get();
                remoteManager.getAsync(identifier.getRemotePath(),
                        new GetListener(idBytes)).get();
                debugString += "and post it to REMOTE. Read ID from REMOTE. ";
                setIdentifier(idBytes.bytes);
                save();
                // When the ID goes back to the device, the method's result is that write's
                // outcome.
                if (deviceAvailable && writeToDevice) {
                    boolean writeIdToDeviceOk = deviceManager.writeFileWithRetry(identifier.getDevicePath(), idBytes.bytes);
                    debugString += writeIdToDeviceOk ? "And wrote ID to DEVICE." : "But FAILED to write ID back to device..";
                    return writeIdToDeviceOk;
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                debugString += "Failed to post FitnessTest to REMOTE -> "
                        + e.getMessage();
                return false;
            }
        }

        private boolean writeToDevice() {
            // Nothing is written, and true is returned, when there is no result data or
            // shouldBeWrittenToDevice rejects the test's start time.
            if (ftresProto.hasData() &&
                    shouldBeWrittenToDevice(ftresProto.getProto().getStartTime())) {
                String errorMessage = "";
                boolean ftresWriteOk = false;
                boolean idWriteOk = false;
                try {
                    ftresWriteOk = deviceManager.writeFileWithRetry(ftresProto.getDevicePath(), ftresBytes.bytes);
                    // Runs even when the first write returns false. If the first write throws, it
                    // is skipped and both flags stay false.
                    idWriteOk = deviceManager.writeFileWithRetry(identifier.getDevicePath(), idBytes.bytes);
                } catch (Exception e) {
                    errorMessage = "(" + e.getMessage() + ")";
                    e.printStackTrace();
                }
                debugString += String.format("%s FTRES.BPB and %s ID.BPB to DEVICE %s",
                        ftresWriteOk ? "Wrote" : "FAILED to write",
                        idWriteOk ? "wrote" : "FAILED to write",
                        errorMessage);
                return ftresWriteOk && idWriteOk;
            }
            return true;
        }

        private boolean deleteFromDevice() {
            try {
                // getDevicePath() is the whole per-test folder built in setDate, not a single
                // file.
                deviceManager.deleteFileIfExists(getDevicePath());
                debugString += "Deleted FitnessTest from DEVICE. ";
                return true;
            } catch (InterruptedException | ExecutionException e) {
                debugString += "Failed to delete FitnessTest from DEVICE -> " + e.getMessage();
                e.printStackTrace();
                return false;
            }
        }

        private boolean deleteFromRemote() {
            try {
                // DeleteListener treats 404 as success, so a test already gone from the remote
                // counts as deleted.
                remoteManager.delete(getRemotePath(), new DeleteListener()).get();
                debugString += "Deleted FitnessTest from REMOTE. ";
                return true;
            } catch (InterruptedException | ExecutionException e) {
                debugString += "Failed to delete FitnessTest from REMOTE -> " + e.getMessage();
                e.printStackTrace();
                return false;
            }
        }

        private class PostListener extends FlowProtoListener {
            @Override
            public void onResponse(HttpResponse response) {
                // The created resource's Location becomes the remote path of the entity, its
                // result proto and its identifier.
                FitnessTest.this.setRemotePath(response.getHeaders().get("Location"));
                mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("FitnessTestListSync", "Error response at HTTP POST: " + error.getMessage());
                // Logs the current thread's stack to show where the failing request was waited on.
                Logger.error("FitnessTestListSync", "Exception: " + DateTimeUtils.stackTraceToString(Thread.currentThread()));
                mWebFuture.fail(error);
            }
        }

        private class DeleteListener extends FlowProtoListener {

            @Override
            public void onResponse(HttpResponse response) {
                Logger.debug("FitnessTestListSync", "DeleteListener: " + "handleSuccessResponse " + response.getStatus());
                mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                String error_log = "Error response at DeleteListener: ";
                // Errors with no network response, such as connection failures, log the status
                // code as "null".
                error_log += error.getMessage() + " StatusCode: " + ((error.networkResponse != null) ? String.valueOf(error.networkResponse.statusCode) : "null");
                Logger.error("FitnessTestListSync", error_log);

                // 404 means the resource is already absent, which is what a delete wants.
                if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                    Logger.debug("FitnessTestListSync", "Ignoring 404 error!");
                    mWebFuture.complete();
                } else {
                    mWebFuture.fail(error);
                }
            }
        }

        @Override
        public String getName() {
            return "FitnessTestSyncTask";
        }

        private class GetListener extends FlowProtoListener {
            /**
             * Shared with the sync task, so the response body lands in the task's ftresBytes or
             * idBytes.
             */
            PftpBytes.ByteArrayRef refToData;
            public GetListener(PftpBytes.ByteArrayRef refToData) {
                this.refToData = refToData;
            }
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // A null body leaves the holder's previous bytes, which are empty by default.
                    // The future still completes.
                    if (response.getBody() != null) {
                        refToData.bytes = response.getBody();
                    }
                    mWebFuture.complete();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    mWebFuture.fail(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("FitnessTestListSync", "Error response at HTTP GET: " + error.getMessage());
                // Failing the future makes the blocking get() in the sync task throw
                // ExecutionException, and the calling load or post step then returns false.
                mWebFuture.fail(error);
            }
        }
    }
}
