/*
 * Stores one RR recording test, unique by date, together with its identifier, test result proto
 * and RR samples proto, and syncs it between local storage, the device and the remote. Setting the
 * date derives the device folder, and setting the remote path passes it on to the child protos.
 * save() copies the ecosystem id and last-modified time from the identifier proto, and it notifies
 * only once a list owns the entity. The nested sync task reads the exists and syncFrom bits, loads
 * the data from local storage or from the device, and then posts it to the remote. It then fetches
 * the identifier back and may write it to the device.
 */
package fi.velvotro.polarflow.data.rrrecordingtest;

import com.android.volley.VolleyError;
import com.orm.dsl.Unique;
import com.velvotro.pftp.PftpBytes;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.trainingsession.exercise.RRSamplesProto;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.ProtoDateTimeHelper;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class RRRecordingTest extends Entity
{
    private String ecosystemId = null;
    @Unique private String date = null;
    private String lastModified = null;

    private Identifier identifier = null;

    private RRRecordingTestResultProto rrrecresProto = null;

    private RRSamplesProto rrSamplesProto = null;

    public RRRecordingTestList rrRecordingTestList;

    public RRRecordingTest() { }

    /**
     * Used by RRRecordingTestList when no stored test has this date.
     */
    public RRRecordingTest(String date)
    {
        // At this point identifier is null and rrRecordingTestList is unset, so this save() stores
        // the row without copying identifier fields and without notifying.
        save();
        setDate(date);
        initializeProtoFields();
    }

    @Override
    public void setRemotePath(String remotePath)
    {
        // The result proto shares this entity's remote path, while the identifier lives under its
        // "/identifier" sub-path, so they are kept in step here.
        super.setRemotePath(remotePath);
        rrrecresProto.setRemotePath(remotePath);
        identifier.setRemotePath(remotePath + "/identifier");
    }

    public String getEcosystemId()
    {
        return ecosystemId;
    }

    public String getDate()
    {
        return date;
    }

    public String getLastModified()
    {
        return lastModified;
    }

    public Identifier getIdentifier()
    {
        return identifier;
    }

    public RRRecordingTestResultProto getRrrecresProto()
    {
        return rrrecresProto;
    }

    public RRSamplesProto getRRSamplesProto()
    {
        return rrSamplesProto;
    }

    public void setEcosystemId(String ecosystemId)
    {
        this.ecosystemId = ecosystemId;
    }

    public void setDate(String date)
    {
        this.date = date;
        // The formatted value is split at its 'T'. For example "dayPart" + "T" + "timePart" gives
        // the device path "/U/0/dayPart/RRREC/timePart/".
        String [] dateAndTime = DateTimeUtils.formatISO8601toYYYYMMDDTHHMMSS(date).split("T");
        setDevicePath("/U/0/" + dateAndTime[0] + "/RRREC/" + dateAndTime[1] + "/");
    }

    public void setIdentifier(byte[] bytes)
    {
        // Each child setter stores the bytes, derives the child's remote path from this entity's
        // current remote path, and saves the child. They should be called after the remote path is
        // known.
        identifier.setProtoBytes(bytes);
        identifier.setRemotePath(getRemotePath() + "/identifier");
        identifier.save();
    }

    public void setRrrecresProto(byte[] bytes)
    {
        rrrecresProto.setProtoBytes(bytes);
        rrrecresProto.setRemotePath(getRemotePath());
        rrrecresProto.save();
    }

    public void setRRSamplesProto(byte[] bytes)
    {
        rrSamplesProto.setProtoBytes(bytes);
        rrSamplesProto.setRemotePath(getRemotePath() + "/rrsamples");
        rrSamplesProto.save();
    }

    @Override
    public long save()
    {
        // Mirrors the identifier's ecosystem id and last-modified time into plain fields. The list
        // sync task reads these fields when it builds its status of stored tests.
        if(identifier != null &&
           identifier.getProto() != null)
        {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            lastModified = DateTimeUtils.formatDateTime(identifier.getProto().getLastModified());
        }

        long returnValue = super.save();
        // Notifies only after addRRRecordingTest has linked this test to a list.
        if(rrRecordingTestList != null)
        {
            EntityManager.notifyUpdated(this);
        }

        return returnValue;
    }

    /**
     * Runs one test's sync. It loads the bytes into the three refs, then posts them and stores the
     * returned identifier.
     */
    private class RRRecordingTestSyncTask extends LegacySyncTask
    {
        String debugString = "";
        /**
         * The refs start as empty arrays, so a ref that was never loaded has length 0.
         * loadFromLocal uses that to report whether an ID was present.
         */
        PftpBytes.ByteArrayRef rrrecresBytes = new PftpBytes.ByteArrayRef(new byte[0]);
        PftpBytes.ByteArrayRef idBytes = new PftpBytes.ByteArrayRef(new byte[0]);
        PftpBytes.ByteArrayRef rrBytes = new PftpBytes.ByteArrayRef(new byte[0]);

        private boolean supportedByDevice;

        public RRRecordingTestSyncTask()
        {
            // Device support is checked once, when the task is created.
            supportedByDevice = isSupportedByCurrentDevice();
        }

        @Override
        public SyncTaskResult call() throws Exception
        {
            if (! supportedByDevice) {
                // On an unsupported device the task does nothing and still reports success.
                return new SyncTaskResult.Success(false, false);
            }
            boolean loadOK = true;
            boolean saveOK = true;
            // Bit 1 marks the device and bit 4 marks local storage, as the list task sets them,
            // and bit 2 blocks both loads. For example, exists=5 and syncFrom=5 loads from local,
            // exists=1 and syncFrom=1 loads from the device, and exists=7 and syncFrom=7 loads
            // from neither.
            boolean loadFromLocal = (exists & 4) > 0
                    && (syncFrom & 4) > 0
                    && !((exists & 2) > 0)
                    && !((syncFrom & 2) > 0);
            // Local takes precedence, because this also requires syncFrom to lack bit 4.
            boolean loadFromDevice = ((exists & 1) > 0)
                    && ((syncFrom & 1) > 0)
                    && !((syncFrom & 4) > 0)
                    && !((exists & 2) > 0)
                    && !((syncFrom & 2) > 0);

            boolean existOnDevice = ((exists & 1) > 0);

            if(loadFromLocal)
            {
                loadOK = loadFromLocal();
                if(loadOK)
                {
                    saveOK = postToRemote(existOnDevice);
                }
            }
            else if(loadFromDevice)
            {
                loadOK = loadFromDevice();
                if (loadOK)
                {
                    saveOK = postToRemote(existOnDevice);
                }
            }
            else
            {
                debugString += "No need to sync.";
            }

            Logger.debug(RRRecordingTestList.TAG_SYNC, "* RRRecordingTestSyncTask finished [" + getDate() + "] "+ debugString + "\n");
            // Success requires both the load and the post to succeed. In the "no need to sync"
            // case both flags stay true.
            return loadOK && saveOK ? new SyncTaskResult.Success(false, false) : SyncTaskResult.Failed.INSTANCE;
        }

        private boolean loadFromLocal()
        {
            try
            {
                // Both the result and the samples protos are required, while the identifier is
                // optional. A missing proto is thrown so that it shares the failure path below.
                if (rrrecresProto.getProto() != null &&
                    rrSamplesProto.getProto() != null)
                {
                    rrrecresBytes = new PftpBytes.ByteArrayRef(rrrecresProto.getProto().toByteArray());
                    rrBytes = new PftpBytes.ByteArrayRef(rrSamplesProto.getProto().toByteArray());
                    fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier idProto = identifier.getProto();
                    if (idProto != null) { idBytes = new PftpBytes.ByteArrayRef(idProto.toByteArray()); }
                    debugString += "Read RRRecordingTest " + (idBytes.bytes.length > 0 ? "(with ID) " : "") + "from LOCAL. ";
                }
                else
                {
                    throw new Exception("Proto field is null. RRRECRES: " +
                            (rrrecresProto.getProto() == null ? "null" : "OK") +
                            ", RR:" + (rrSamplesProto.getProto() == null ? "null" : "OK"));
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                debugString += "Failed to load RRRecordingTest from LOCAL -> " + e.getMessage();
                return false;
            }
            return true;
        }

        private boolean loadFromDevice()
        {
            try
            {
                // Reads the plain result file, while the samples file is read in zipped form and
                // unzipped before it is stored. The final save() persists the parent after both
                // children are saved.
                rrrecresBytes = new PftpBytes.ByteArrayRef(deviceManager.readFile(devicePath + rrrecresProto.getFileName()));
                setRrrecresProto(rrrecresBytes.bytes);

                rrBytes = new PftpBytes.ByteArrayRef(deviceManager.readFile(devicePath + rrSamplesProto.getFileNameZipped()));
                rrBytes.bytes = ProtoDateTimeHelper.unzip(rrBytes.bytes);
                setRRSamplesProto(rrBytes.bytes);
                save();
                debugString += "Read RRRecordingTest from DEVICE and saved to LOCAL. ";
            }
            catch (Exception e)
            {
                e.printStackTrace();
                debugString += "Failed to RRRecordingTest from DEVICE -> " + e.getMessage();
                return false;
            }
            return true;
        }

        private boolean postToRemote(boolean existOnDevice)
        {
            // With no remote, the loaded data still counts as a successful sync.
            if(!isRemoteAvailable) { return true; }
            String url = EntityManager.getCurrentUser().getRemotePath() + "/tests/rr-recordings/create";
            try
            {
                // Each request waits on get(), so they run in order. This POST's listener sets
                // this entity's remote path from the Location header, and the samples POST and the
                // identifier GET below depend on that path.
                remoteManager.postAsync(url, rrrecresBytes.bytes, new PostListener(PostListener.RR_RECORDING_TEST_RESULT_TAG)).get();

                remoteManager.postAsync(getRemotePath() + "/rrsamples", rrBytes.bytes, new PostListener(PostListener.RR_SAMPLES_PROTO_TAG)).get();

                // GetListener writes the response body into idBytes. If the body is null, idBytes
                // keeps whatever loadFromLocal put there, or stays empty.
                remoteManager.getAsync(identifier.getRemotePath(), new GetListener(idBytes)).get();

                setIdentifier(idBytes.bytes);
                save();
                debugString += "And post it to REMOTE. Read ID from REMOTE. ";

                // The ID is written back only when the device is reachable and the test was marked
                // as present there. The write result then becomes the task's save result.
                if(deviceAvailable && existOnDevice)
                {
                    boolean writeOK = deviceManager.writeFileWithRetry(identifier.getDevicePath(), idBytes.bytes);
                    if(writeOK)
                    {
                        debugString += "And wrote ID to DEVICE.";
                    }
                    else
                    {
                        debugString += "But FAILED to write ID back to device..";
                    }
                    return writeOK;
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                debugString += "Failed to post RRRecordingTest to REMOTE -> " + e.getMessage();
                return false;
            }

            return true;
        }

        @Override
        public String getName()
        {
            return "RRRecordingTestSyncTask";
        }

        /**
         * Passes the GET body out through the shared ByteArrayRef, so the caller sees the bytes
         * after get() returns.
         */
        private class GetListener extends FlowProtoListener
        {
            PftpBytes.ByteArrayRef refToData;

            public GetListener(PftpBytes.ByteArrayRef data)
            {
                refToData = data;
            }

            @Override
            public void onResponse(HttpResponse response)
            {
                try
                {
                    if (response.getBody() != null)
                    {
                        refToData.bytes = response.getBody();
                    }
                    mWebFuture.complete();
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                    // An IllegalStateException while reading the body fails the future instead of
                    // completing it.
                    mWebFuture.fail(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger.error(RRRecordingTestList.TAG_SYNC, "Error response at HTTP GET: " + error.getMessage());
                mWebFuture.fail(error);
            }
        }

        //webResponsListener to handle the response to post made to server
        private class PostListener extends FlowProtoListener
        {
            //when post is done to the server returned data is handled differently depending which protoEntity was posted to the server
            static final String RR_RECORDING_TEST_RESULT_TAG = "RRRecordingTestResultProto";
            static final String RR_SAMPLES_PROTO_TAG = "RRSamplesProto";

            private final String protoEntityTag;

            public PostListener(String tag)
            {
                this.protoEntityTag = tag;
            }

            @Override
            public void onResponse(HttpResponse response)
            {
                // Only the result POST changes the remote path. The samples POST just completes.
                if (RR_RECORDING_TEST_RESULT_TAG.equals(protoEntityTag))
                {
                    //rr recording proto posted to server returns location header which is saved as the remote path
                    setRemotePath(response.getHeaders().get("Location"));
                    // Persists the new remote path before the next request uses it.
                    save();
                }
                mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError error)
            {
                Logger.error(RRRecordingTestList.TAG_SYNC, "Error response at HTTP POST: " + error.getMessage());
                mWebFuture.fail(error);
            }
        }
    }

    @Override
    public SyncTask syncTask()
    {
        return new RRRecordingTestSyncTask();
    }

    public static boolean isSupportedByCurrentDevice()
    {
        // Only a current training computer of device type 1 is treated as supported.
        return EntityManager.getCurrentTrainingComputer().getDeviceType() == 1;
    }
}
