/*
 * Stores one jump test, keyed by its unique date, with a result proto and an identifier proto, and
 * syncs it between a training device, the remote service and local storage. Setting the date
 * derives the device directory. The remote path set on the entity is passed on to both protos,
 * with the identifier under "/identifier". The inner JumpTestSyncTask reads the test from the
 * chosen source into the byte buffers it holds. It then posts the bytes to the remote service,
 * writes them to the device, or deletes the device copy. Its listeners fill those buffers and
 * update the remote path from a POST response.
 */
package fi.velvotro.polarflow.data.jumptest;

import com.android.volley.VolleyError;
import com.orm.dsl.Unique;
import com.velvotro.pftp.PftpBytes;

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

import java.util.concurrent.ExecutionException;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class JumpTest
    extends Entity
{
    JumpTestList jumpTestList;
    /**
     * A cached id that getEcosystemId() fills lazily and save() refreshes from the identifier
     * proto.
     */
    private String ecosystemId = null;
    /**
     * The unique date allows at most one stored jump test per date string.
     */
    @Unique
    private String date = null;
    private String lastModified = null;
    private Identifier identifier = null;
    private JumpTestResultProto jtresProto = null;

    public JumpTest() {}

    public JumpTest(String dateStr)
    {
        // The row is saved before the date and protos are set. With identifier still null, save()
        // skips the id refresh and just stores the row.
        save();
        setDate(dateStr);
        initializeProtoFields();
    }

    private void setDate(String dateStr)
    {
        date = dateStr;
        // The normalized value is split at "T" into a date part and a time part, giving
        // "/U/0/<date>/JUMPTEST/<time>/". A value without "T" makes dateAndTime[1] throw
        // ArrayIndexOutOfBoundsException.
        String[] dateAndTime = DateTimeUtils.normalizeDateTime(dateStr).split("T");

        setDevicePath("/U/0/" + dateAndTime[0] + "/JUMPTEST/" + dateAndTime[1] + "/");
    }

    public String getDate()
    {
        return date;
    }

    public String getLastModified()
    {
        return lastModified;
    }

    public void setEcosystemId(String id)
    {
        ecosystemId = id;
    }

    public String getEcosystemId()
    {
        // The id is derived only when none is cached and every link in the identifier chain is
        // present. Otherwise the cached value, possibly null, is returned.
        if ((ecosystemId == null) && (identifier != null) && (identifier.hasData()) && (identifier.getProto() != null) && (identifier.getProto().hasEcosystemId())) {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
        }
        return ecosystemId;
    }

    @Override
    public void setRemotePath(String path)
    {
        // Requires jtresProto and identifier to exist already. The result proto shares the entity
        // path, and the identifier lives under "/identifier".
        super.setRemotePath(path);
        jtresProto.setRemotePath(path);
        identifier.setRemotePath(path + "/identifier");
    }

    public void setIdentifier(byte[] identifierData)
    {
        identifier.setProtoBytes(identifierData);
        // The identifier path is built from the entity's current remote path, so the remote path
        // must be set before this call.
        identifier.setRemotePath(getRemotePath() + "/identifier");
        identifier.save();
    }

    private void setJtresProto(byte[] data)
    {
        jtresProto.setProtoBytes(data);
        jtresProto.setRemotePath(getRemotePath());
        jtresProto.save();
    }

    public Identifier getIdentifier()
    {
        return identifier;
    }

    public JumpTestResultProto getJtresProto()
    {
        return jtresProto;
    }

    private static boolean isWriteSupportedByCurrentDevice()
    {
        TrainingComputer trainingComputer = EntityManager.getCurrentTrainingComputer();

        // Reads the jump-test write capability from the device-capabilities proto of the current
        // training computer.
        return trainingComputer.getDeviceCapabilitiesProto().getProtoSafe(trainingComputer).getJumpTestWriteSupported();
    }

    @Override
    public long save()
    {
        // Each save overwrites ecosystemId and lastModified from the identifier proto, replacing
        // any value set through setEcosystemId().
        if ((identifier != null) && (identifier.getProto() != null))
        {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            lastModified = DateTimeUtils.formatSystemDateTime(identifier.getProto().getLastModified());
        }
        long id = super.save();
        // Listeners are notified only once the test belongs to a list.
        if (jumpTestList != null) {
            EntityManager.notifyUpdated(this);
        }
        return id;
    }

    @Override
    public String toString()
    {
        return super.toString() + " [" + date + "]";
    }

    private class JumpTestSyncTask
        extends BaseSyncTask
    {
        /**
         * Evaluated once, when the task is constructed, against the training computer current at
         * that moment.
         */
        private boolean writeSupportedByDevice = JumpTest.isWriteSupportedByCurrentDevice();

        /**
         * These buffers start empty. The load methods fill them, and postToRemote() and
         * writeToDevice() read them.
         */
        PftpBytes.ByteArrayRef jtresBytes = new PftpBytes.ByteArrayRef(new byte[0]);
        PftpBytes.ByteArrayRef idBytes = new PftpBytes.ByteArrayRef(new byte[0]);
        String debugString = "";

        JumpTestSyncTask() {}

        @Override
        public boolean isWriteSupportedByDevice()
        {
            return writeSupportedByDevice;
        }

        @Override
        public SyncTaskResult call()
            throws Exception
        {
            SyncTaskResult result = null;
            boolean success = true;
            boolean isWriteOperation = true;
            boolean noSyncNeeded = false;
            if (!deleted)
            {
                // syncFrom bits: 0x1 device, 0x2 remote, 0x4 local
                if (((syncFrom & 0x1) > 0) && ((syncFrom & 0x4) > 0) && ((syncFrom & 0x2) > 0))
                {
                    // The test already exists on all three sides, so nothing is transferred, and
                    // the finish step below does not add the test to the list.
                    debugString += "No need to sync.";
                    noSyncNeeded = true;
                }
                else
                {
                    // A task whose test exists nowhere is a caller error and throws.
                    if (((syncFrom & 0x1) == 0) && ((syncFrom & 0x4) == 0) && ((syncFrom & 0x2) == 0)) {
                        throw new IllegalStateException(
                            "Logic error: Should not create sync tasks for fitness test which does not exist. TrainingSession: " +
                            getDate());
                    }
                    // The test is on the device. The local copy is preferred, then the remote one,
                    // then a device read. It is posted only if the remote service lacks it. For
                    // example, with syncFrom 0x1 alone, the test is read from the device and
                    // postToRemote(true) writes the returned ID back to the device.
                    if ((syncFrom & 0x1) > 0)
                    {
                        if ((syncFrom & 0x4) > 0) {
                            success = loadFromLocal();
                        } else if ((syncFrom & 0x2) > 0) {
                            success = loadFromRemote();
                        } else {
                            success = loadFromDevice();
                        }
                        if (success)
                        {
                            if ((syncFrom & 0x2) == 0) {
                                success = postToRemote(true);
                            }
                        }
                        else {
                            isWriteOperation = false;
                        }
                    }
                    else if ((syncFrom & 0x1) == 0)
                    {
                        // The test is not on the device. It loads from local, otherwise from
                        // remote, and is then written to the device. With syncFrom 0x4 alone, the
                        // post runs first, and because && short-circuits, writeToDevice() runs
                        // only if the post succeeded.
                        if ((syncFrom & 0x4) > 0) {
                            success = loadFromLocal();
                        } else {
                            success = loadFromRemote();
                        }
                        if (success)
                        {
                            if ((syncFrom & 0x2) != 0) {
                                success = writeToDevice();
                            } else if ((postToRemote(writeSupportedByDevice)) && (writeToDevice())) {
                                success = true;
                            } else {
                                success = false;
                            }
                        }
                        else {
                            isWriteOperation = false;
                        }
                    }
                }
                // A failed load clears isWriteOperation, so the result is Failed even though
                // success is also false.
                if ((isWriteOperation) && (success)) {
                    result = new SyncTaskResult.Success(false, false);
                } else {
                    result = SyncTaskResult.Failed.INSTANCE;
                }
            }
            else if ((exists & 0x1) > 0) {
                // The test is marked deleted here and still present on the device, so the device
                // directory is removed.
                if (deleteFromDevice()) {
                    result = new SyncTaskResult.Success(false, false);
                } else {
                    result = SyncTaskResult.Failed.INSTANCE;
                }
            }
            else
            {
                debugString += "Marked deleted at LOCAL, already removed from DEVICE. ";
                result = new SyncTaskResult.Success(false, false);
                noSyncNeeded = true;
            }
            Logger.info("JumpTestListSync", "* JumpTestSyncTask finished [" + getDate() + "] " + debugString + "\n");

            if ((result instanceof SyncTaskResult.Success) && (!noSyncNeeded)) {
                // The test joins the user's list only after a successful run that actually
                // transferred or deleted something.
                mCurrentUser.jumpTestList.addJumpTest(JumpTest.this);
            }
            return result;
        }

        private boolean loadFromLocal()
        {
            try
            {
                // Any exception here, including a missing or wrongly typed proto, makes the method
                // return false.
                jtresBytes = new PftpBytes.ByteArrayRef(((fi.velvotro.remote.representation.protobuf.JumpTest.PbJumpTest)JumpTest.this.jtresProto.getProto()).toByteArray());

                fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier id = (fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier)JumpTest.this.identifier.getProto();
                if (id != null) {
                    // With no identifier proto, idBytes stays empty and the log omits "(with ID)".
                    idBytes = new PftpBytes.ByteArrayRef(id.toByteArray());
                }
                debugString = debugString + "Read JumpTest " + (idBytes.bytes.length > 0 ? "(with ID) " : "") + "from LOCAL. ";
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                debugString += "Failed to load JumpTest from LOCAL -> " + e.getMessage();
            }
            return false;
        }

        private boolean loadFromDevice()
        {
            try
            {
                // The file path is the test's device directory plus the result proto's file name,
                // and the bytes read are also stored locally.
                jtresBytes = deviceManager.readFile(JumpTest.this.devicePath + JumpTest.this.jtresProto.getFileName());
                JumpTest.this.setJtresProto(jtresBytes.bytes);
                debugString += "Read JumpTest from DEVICE and saved to LOCAL. ";
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                debugString += "Failed to JumpTest from DEVICE -> " + e.getMessage();
            }
            return false;
        }

        private boolean loadFromRemote()
        {
            try
            {
                // Two blocking GETs run in order: first the result, then the identifier. Each
                // GetListener writes into the shared buffer it was given.
                remoteManager.get(JumpTest.this.getRemotePath(), new GetListener(jtresBytes)).get();

                remoteManager.get(JumpTest.this.getIdentifier().getRemotePath(), new GetListener(idBytes)).get();

                JumpTest.this.setJtresProto(jtresBytes.bytes);
                JumpTest.this.setIdentifier(idBytes.bytes);
                JumpTest.this.save();

                debugString += "Read JumpTest from REMOTE and saved to LOCAL. ";
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                debugString += "Failed to load JumpTest from REMOTE -> " + e.getMessage();
            }
            return false;
        }

        private boolean postToRemote(boolean postWriteToDevice)
        {
            if (!isRemoteAvailable) {
                // Without a network, posting is skipped and counts as success.
                return true;
            }
            String remoteUrl = EntityManager.getCurrentUser().getRemotePath() + "/tests/jump-tests/create";
            try
            {
                // During this call the PostListener resets the remote paths from the Location
                // header, so the identifier GET below uses the new path.
                remoteManager.post(remoteUrl, jtresBytes.bytes, new PostListener()).get();

                remoteManager.get(JumpTest.this.identifier.getRemotePath(), new GetListener(idBytes)).get();

                debugString += "and post it to REMOTE. Read ID from REMOTE. ";
                JumpTest.this.setIdentifier(idBytes.bytes);
                JumpTest.this.save();
                // The ID is written back to the device only when a device is connected and the
                // caller asked for it.
                if ((deviceAvailable) && (postWriteToDevice))
                {
                    boolean idWritten = deviceManager.writeFile(JumpTest.this.identifier.getDevicePath(), idBytes.bytes);
                    debugString += ((idWritten) ? "And wrote ID to DEVICE." : "But FAILED to write ID back to device..");
                    return idWritten;
                }
                return true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                debugString += "Failed to post JumpTest to REMOTE -> " + e.getMessage();
            }
            return false;
        }

        private boolean writeToDevice()
        {
            // A proto without data, or a start time that shouldBeWrittenToDevice() rejects,
            // returns true without any write.
            if (JumpTest.this.jtresProto.hasData())
            {
                if (shouldBeWrittenToDevice(((fi.velvotro.remote.representation.protobuf.JumpTest.PbJumpTest)JumpTest.this.jtresProto.getProto()).getStartTime()))
                {
                    boolean jtresSuccess = false; boolean idSuccess = false;
                    String exceptionMessage = "";
                    try
                    {
                        jtresSuccess = deviceManager.writeFile(JumpTest.this.jtresProto.getDevicePath(), jtresBytes.bytes);
                        // The ID is written after the result. If the first write throws, the
                        // second is skipped. The method returns true only when both writes report
                        // success.
                        idSuccess = deviceManager.writeFile(JumpTest.this.identifier.getDevicePath(), idBytes.bytes);
                    }
                    catch (Exception e)
                    {
                        exceptionMessage = "(" + e.getMessage() + ")";
                        e.printStackTrace();
                    }
                    debugString += String.format("%s JTRES.BPB and %s ID.BPB to DEVICE %s", jtresSuccess ? "Wrote" : "FAILED to write", idSuccess ? "wrote" : "FAILED to write", exceptionMessage);
                    return (jtresSuccess) && (idSuccess);
                }
                return true;
            }
            return true;
        }

        private boolean deleteFromDevice()
        {
            try {
                // Deletes the whole test directory on the device. Only these two checked
                // exceptions are caught.
                deviceManager.deleteDirectory(JumpTest.this.getDevicePath());
                debugString += "Deleted JumpTest from DEVICE. ";
                return true;
            } catch (InterruptedException|ExecutionException e) {
                debugString += "Failed to delete JumpTest from DEVICE -> " + e.getMessage();
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public String getName()
        {
            return "JumpTestSyncTask";
        }

        private class PostListener
            extends FlowProtoListener
        {
            private PostListener() {}

            @Override
            public void onResponse(HttpResponse webResponse)
            {
                // The Location header becomes the remote path of the test, its result proto and
                // its identifier.
                JumpTest.this.setRemotePath((String)webResponse.getHeaders().get("Location"));

                mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger.error("JumpTestListSync", "Error response at HTTP POST: " + error.getMessage());
                Logger.error("JumpTestListSync", "Exception: " + DateTimeUtils.getStackTrace(Thread.currentThread()));

                mWebFuture.fail(error);
            }
        }

        private class GetListener
            extends FlowProtoListener
        {
            PftpBytes.ByteArrayRef refToData;

            public GetListener(PftpBytes.ByteArrayRef ref)
            {
                refToData = ref;
            }

            @Override
            public void onResponse(HttpResponse webResponse)
            {
                try
                {
                    if (webResponse.getData() != null) {
                        // A null body leaves the buffer unchanged, which means empty if nothing
                        // was loaded before.
                        refToData.bytes = webResponse.getData();
                    }
                    mWebFuture.complete();
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                    mWebFuture.fail(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger.error("JumpTestListSync", "Error response at HTTP GET: " + error.getMessage());
                mWebFuture.fail(error);
            }
        }
    }

    @Override
    public SyncTask syncTask()
    {
        // Each call creates a fresh task, which re-reads the device's write capability.
        return new JumpTestSyncTask();
    }
}
