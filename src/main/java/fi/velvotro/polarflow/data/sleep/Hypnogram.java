/*
 * Keeps one day's sleep analysis result as a persisted entity with two linked proto records, a
 * result proto and an identifier proto, whose device and remote paths derive from the date and
 * from the service's reply. The inner sync task decides from the syncFrom bits where the hypnogram
 * already exists, loads it into shared byte holders from one source, then posts it to the service
 * and/or writes it to the device. When read from the device it is validated and compared with the
 * local copy, and the copy with sleep cycles, a later modification time or a longer span wins. A
 * 205 reply to the post makes the task re-download the service's version, and a 400 reply purges
 * the hypnogram from database and device. User edits rebuild the result proto with a new
 * modification time, stamp the identifier, refresh detailed sleep data and queue a sync for that
 * day.
 */
package fi.velvotro.polarflow.data.sleep;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;
import com.velvotro.pftp.PftpFileOps.ByteRef;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.sync.SyncQueue;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.LogUtils;
import timeutil.ProtoTimeUtils;
import fi.velvotro.polarflow.util.TaskLogger;
import fi.velvotro.polarflow.util.VolleyErrorUtils;
import fi.velvotro.polarflow.core.analytics.Analytics;
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult;
import fi.velvotro.remote.representation.protobuf.SleepanalysisResult.PbSleepAnalysisResult;
import fi.velvotro.remote.representation.protobuf.Types.PbSleepUserRating;
import fi.velvotro.remote.representation.protobuf.Types.PbSystemDateTime;

import java.util.concurrent.ExecutionException;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Seconds;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.data.sleep.utils.HypnogramValidator;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class Hypnogram extends Entity {

    private static final String TAG = "Hypnogram";

    /**
     * Day key as an ISO date string; it is parsed with LocalDate.parse and also names the device
     * folder.
     */
    private String date;
    /**
     * Cached copy of the identifier proto's ecosystem id, refreshed by save() and lazily by
     * getEcosystemId().
     */
    private String ecosystemId;
    private String lastModified;
    /**
     * setIdentifier, setRemotePath and setSleepAnalysisResultProto dereference these two records
     * without checks, so both must exist before those are called.
     */
    private Identifier identifier = null;
    private SleepAnalysisResultProto resultProto = null;
    HypnogramList hypnogramList;

    /**
     * Runs one sync pass for the enclosing hypnogram; pathChanged and hypnogramShouldBePurged are
     * set during a run and never reset.
     */
    class HypnogramSyncTask extends LegacySyncTask {
        /**
         * Byte holders shared by the load, post and write steps; they start empty and are filled
         * by a device read, by loadFromLocal, or in place by a GetListener.
         */
        ByteRef sleepResBytes = new ByteRef(new byte[0]);
        ByteRef idBytes = new ByteRef(new byte[0]);
        /**
         * Set by PostListener on a 205 reply and read by postToRemote once the post future has
         * completed.
         */
        boolean pathChanged = false;
        /**
         * Set when the post fails with HTTP 400; call() then deletes the hypnogram from both
         * database and device.
         */
        private boolean hypnogramShouldBePurged = false;
        private User currentUser = EntityManager.getCurrentUser();
        TaskLogger logger = new TaskLogger(this);
        private final boolean supportedByDevice;
        private final int dayCountToWritePast;
        private final HypnogramValidator mValidator;

        /**
         * Device capabilities are read once here, so a current training computer must exist when
         * the task is built.
         */
        HypnogramSyncTask(HypnogramValidator validator) {
            TrainingComputer tc = EntityManager.getCurrentTrainingComputer();
            supportedByDevice = tc.getDeviceCapabilitiesProto().getProtoSafe(tc).getSupportsSleepWrite();
            dayCountToWritePast = tc.getDeviceCapabilitiesProto().getProtoSafe(tc).getDayCountToWritePast();
            mValidator = validator;
        }

        // Compares the sleep result read from the device with the local one. Returns true when the
        // local one is better and should be written back to the device.
        private boolean compareDeviceProtoWithLocal() {

            // With no local proto there is nothing to compare, so the device copy is kept and not
            // written back.
            if (resultProto == null || resultProto.getProto() == null) {
                return false;
            }
            if (sleepResBytes == null) {
                return true;
            }

            ProtoEntity<SleepanalysisResult.PbSleepAnalysisResult> deviceProto = new SleepAnalysisResultProto(sleepResBytes.data);

            if (deviceProto.getProto() == null) {
                return true;
            }
            // A copy with at least one sleep cycle beats one with none, regardless of times.
            if (deviceProto.getProto().getSleepCyclesCount() > 0 && resultProto.getProto().getSleepCyclesCount() < 1) {
                logger.startEntry().addLine("Device has better sleep");
                return false;
            } else if (deviceProto.getProto().getSleepCyclesCount() < 1 && resultProto.getProto().getSleepCyclesCount() > 0) {
                logger.startEntry().addLine("Local has better sleep");
                // loadFromLocal swaps sleepResBytes to the local bytes, so loadFromDevice then
                // stores and writes the local copy instead of the device one.
                loadFromLocal();
                return true;
            }
            // With equal start and end times the later last-modified wins; the update methods
            // below stamp the current time, so a local edit beats the device copy here.
            if (deviceProto.getProto().getSleepStartTime().equals(resultProto.getProto().getSleepStartTime()) && deviceProto.getProto().getSleepEndTime().equals(resultProto.getProto().getSleepEndTime())) {
                logger.startEntry().addLine("Sleep protos are same in device and local.");
                // Start and stop times are the same, check last modified values
                if (ProtoTimeUtils.compare(resultProto.getProto().getLastModified(), deviceProto.getProto().getLastModified()) > 0) {
                    //local is newer, load from local
                    logger.startEntry().addLine("Local has newer last modified");
                    loadFromLocal();
                    return true;
                }
            } else {
                logger.startEntry().addLine("Sleep protos are different, compare sleep time spans.");
                // Spans include both offsets; on equal length the device copy is kept.
                int deviceSleepDuration = getSleepDuration(deviceProto.getProto());
                if (getSleepDuration(resultProto.getProto()) > deviceSleepDuration) {
                    // local sleep is longer, load from local
                    logger.startEntry().addLine("Local has longer sleep span");
                    loadFromLocal();
                    return true;
                }

            }

            return false;
        }

        private boolean loadFromDevice() {
            try {
                LogUtils.info(TAG, "Read: " + devicePath + resultProto.getFileName());

                logger.startEntry().addLine("Reading from DEVICE");
                logger.startEntry().addLine("READ").addLine(devicePath + resultProto.getFileName());
                sleepResBytes = deviceManager.readFile(devicePath + resultProto.getFileName());

                // The parsed message is discarded; this only throws for unparsable bytes, which
                // lands in the "Parsing proto failed" branch.
                PbSleepAnalysisResult.parseFrom(sleepResBytes.data);
                HypnogramValidator.Result validationResult = mValidator.validate(sleepResBytes.data);

                // An invalid hypnogram is only reported to analytics; the load still continues and
                // can succeed.
                if (!validationResult.isValid()) {
                    LogUtils.error(TAG, "Warning: Hypnogram for device was not valid!");
                    Bundle params = new Bundle();
                    params.putString(Analytics.AnalyticsEventParams.EVENT_PARAM_ACTION.eventParam, validationResult.getErrorReason());
                    BaseApplication.getInstance().getAnalytics().logEvent(Analytics.AnalyticsEvents.ANALYTICS_EVENT_MVA_7028, params);
                }

                logger.addLine("OK");

                // Must run before setSleepAnalysisResultProto, which overwrites resultProto, the
                // local copy this comparison reads; afterwards the stored proto is whatever
                // sleepResBytes holds.
                boolean shouldPost = compareDeviceProtoWithLocal();
                setSleepAnalysisResultProto(sleepResBytes.data);

                if (shouldPost) {
                    // A failed write-back makes the whole device load fail.
                    if (!writeToDevice()) {
                        return false;
                    }
                }

                return true;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                logger.addLine("FAILED").addLine("Parsing proto failed").addLine(e);
            } catch (Exception e) {
                e.printStackTrace();
                logger.addLine("FAILED").addLine(e);
            }

            return false;
        }

        private boolean loadFromLocal() {
            try {
                // Any exception here, including a missing proto, is logged and reported as a
                // failed load.
                if (resultProto == null) throw new NullPointerException("No proto for SLEEPRES.BPB");
                sleepResBytes = new ByteRef(resultProto.getProtoBytes());
                // Without an identifier proto, idBytes keeps its earlier content, empty on a new
                // task, and writeToDevice then skips the identifier file.
                if (identifier.getProto() != null) {
                    idBytes = new ByteRef(identifier.getProto().toByteArray());
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                logger.addLine("Failed to load Hypnogram from LOCAL").addLine(e);
                return false;
            }
        }

        private boolean loadFromRemote() {
            try {
                logger.startEntry().addLine("Get from SERVICE");
                // get() blocks until the listener succeeds or fails; a failure surfaces as an
                // exception caught below.
                remoteManager.get(getRemotePath(), new GetListener(logger, sleepResBytes)).get();
                remoteManager.get(identifier.getRemotePath(), new GetListener(logger, idBytes)).get();
                PbSleepAnalysisResult.parseFrom(sleepResBytes.data);
                PbIdentifier.parseFrom(idBytes.data);
                setSleepAnalysisResultProto(sleepResBytes.data);
                setIdentifier(idBytes.data);
                // save() refreshes ecosystemId and lastModified from the identifier just stored.
                save();
                return true;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                logger.addLine("Failed").addLine("Unparsable proto").addLine(e);
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                logger.addLine("Failed").addLine(e);
            }

            return false;
        }

        private boolean postToRemote(boolean writeToDeviceAfter) {
            // Without a remote connection nothing is sent and the step counts as successful.
            if (!isRemoteAvailable) return true;

            HypnogramValidator.Result sleepValidationResult = mValidator.validate(sleepResBytes.data);

            // An invalid hypnogram is never posted, yet the step still reports success so the sync
            // does not fail on it.
            if (!sleepValidationResult.isValid()) {
                logger.startEntry().addLine("Skipping post to remote; invalid hypnogram");
                return true;
            }

            logger.startEntry().addLine("Posting to SERVICE");
            String path = currentUser.getRemotePath() + "/sleep/hypnograms";

            try {
                // PostListener sets the remote path, and possibly pathChanged, before the future
                // completes, so both are current on the next line.
                remoteManager.post(path, sleepResBytes.data, new PostListener(logger)).get();

                // Normally only the identifier is fetched from the new path; after a 205 both
                // records are reloaded from the service, replacing the local copy.
                if (!pathChanged) {
                    path = identifier.getRemotePath();
                    remoteManager.get(path, new GetListener(logger, idBytes)).get();
                    setIdentifier(idBytes.data);
                    save();
                } else if (!loadFromRemote()) {
                    return false;
                }

                // Only the identifier file is written here; call() passes true after loading in
                // the branch where the device already holds the result file.
                if (deviceAvailable && writeToDeviceAfter) {
                    logger.startEntry().addLine("WRITE").addLine(identifier.getDevicePath());
                    boolean result = deviceManager.writeFileWithRetry(identifier.getDevicePath(), idBytes.data);
                    logger.addLine(result ? "OK" : "Failed");
                    return result;
                }

                return true;
            } catch (Exception e) {
                // get() wraps the listener's VolleyError as the cause; an HTTP 400 marks the
                // hypnogram for purging, and other Volley errors are not logged.
                if (e.getCause() != null && e.getCause() instanceof VolleyError) {
                    VolleyError error = (VolleyError) e.getCause();
                    if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                        logger.startEntry().addLine("Hypnogram should be purged from database and device.");
                        hypnogramShouldBePurged = true;
                    }
                } else {
                    logger.startEntry().addLine("Error").addLine(e);
                }
            }

            return false;
        }

        private void removeSleepresFromDatabase() {
            // Re-reading by id means an unsaved hypnogram deletes nothing.
            Hypnogram sleepResCopy = SugarRecord.findById(Hypnogram.class, getId());
            if (sleepResCopy != null) {
                logger.startEntry().addLine("Deleting hypnogram from local database");
                // The detailed sleep data of the same day is removed together with the record.
                Entity dsleep = DetailedSleepData.getSleepData(LocalDate.parse(sleepResCopy.date));
                if (dsleep != null) {
                    dsleep.delete();
                }
                sleepResCopy.delete();
            }
        }

        private void removeSleepresFromDevice() {
            // Skipped without a device; delete errors are only logged and not reported to the
            // caller.
            if (deviceAvailable) {
                try {
                    logger.startEntry().addLine("Deleting hypnogram from device");
                    deviceManager.deleteFile(devicePath + resultProto.getFileName());
                    logger.addLine("SUCCESS");
                } catch (InterruptedException e) {
                    logger.addLine("FAILED").addLine(e);
                } catch (ExecutionException e) {
                    logger.addLine("FAILED").addLine(e);
                }
            }
        }

        private boolean shouldBeWrittenToDevice(String date) {
            if (supportedByDevice) {
                // With dayCountToWritePast 7 the cutoff is seven days ago and only later dates
                // pass; a date exactly seven days old, or older, is not written.
                boolean shouldBeWritten = new LocalDate().minusDays(dayCountToWritePast).isBefore(LocalDate.parse(date));
                logger.startEntry().addLine("Write hypnogram day data to device:" + shouldBeWritten);
                return shouldBeWritten;
            }
            logger.startEntry().addLine("Writing hypnogram is not supported by device");
            return false;
        }

        private boolean writeToDevice() {

            // Skipping the write counts as success.
            if (!shouldBeWrittenToDevice(date)) {
                return true;
            }
            logger.startEntry().addLine("Writing to DEVICE");
            boolean result = true;
            boolean idResult = true;
            try {
                logger.startEntry().addLine("WRITE").addLine(resultProto.getDevicePath());
                // An exception from either write sets result false and ends with failure.
                result = deviceManager.writeFileWithRetry(resultProto.getDevicePath(), sleepResBytes.data);
                logger.addLine("OK");

                // The identifier file is written only when identifier bytes were loaded.
                if (idBytes != null && idBytes.data != null && idBytes.data.length > 0) {
                    logger.startEntry().addLine("WRITE").addLine(identifier.getDevicePath());
                    idResult = deviceManager.writeFileWithRetry(identifier.getDevicePath(), idBytes.data);
                    logger.addLine("OK");
                }

                if (!(result && idResult)) {
                    logger.addLine("Failed to write to DEVICE");
                }

            } catch (Exception e) {
                logger.addLine("Failed").addLine(e);
                e.printStackTrace();
                result = false;
            }

            return result && idResult;
        }

        /**
         * Fills a ByteRef owned by the task, so the caller reads the body after the future
         * completes; a reply without data leaves the ref unchanged.
         */
        private class GetListener extends FlowListener {
            private final TaskLogger logger;
            private final ByteRef refToData;

            GetListener(TaskLogger logger, ByteRef ref) {
                this.logger = logger;
                this.refToData = ref;
            }

            @Override
            public void onResponse(HttpResponse response) {
                if (response.getData() != null) {
                    refToData.data = response.getData();
                }
                this.logger.startEntry().addLine("GET").addLine(getRequestUrl()).addLine("OK");
                this.logger.addLine(String.valueOf(response.getStatusCode()));
                // Succeeding the future unblocks the get() call in the task.
                mWebFuture.succeed();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                this.logger.startEntry().addLine("GET").addLine(getRequestUrl()).addLine("Failed").addLine(VolleyErrorUtils.getErrorMessage(error));
                mWebFuture.fail(error);
            }
        }

        private class PostListener extends FlowListener {
            private final TaskLogger logger;

            PostListener(TaskLogger logger) {
                this.logger = logger;
            }

            @Override
            public void onResponse(HttpResponse response) {
                logger.startEntry().addLine("POST").addLine(getRequestUrl()).addLine("OK");
                logger.addLine(String.valueOf(response.getStatusCode()));

                int statusCode = response.getStatusCode();
                // Only 205 changes behaviour, by making postToRemote reload both records from the
                // service; other codes are only logged.
                switch (statusCode) {
                    case 200:
                        logger.addLine("Response code 200, everything is cool");
                        break;
                    case 205:
                        logger.addLine("Response code 205, newer or longer proto in remote!!!");
                        pathChanged = true;
                        break;
                    default:
                        break;
                }

                java.util.Map<String,String> kv = response.getHeaders();
                // The Location header becomes the remote path of the entity, its result proto and
                // its identifier through the overridden setRemotePath.
                String s = kv.get("Location");
                setRemotePath(s);
                logger.startEntry().addLine("Hypnogram location");
                logger.addLine(s);

                // Saved before the future succeeds, so the new path is persisted when postToRemote
                // resumes.
                save();
                mWebFuture.succeed();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                this.logger.startEntry().addLine("POST").addLine(getRequestUrl()).addLine("Failed").addLine(VolleyErrorUtils.getErrorMessage(error));
                mWebFuture.fail(error);
            }
        }

        /**
         * Example: start 23:00 and end 07:00 give 28800 seconds; offsets 600 and -300 add up to
         * 29100. An unset offset counts as 0.
         */
        int getSleepDuration(PbSleepAnalysisResult proto) {
            DateTime start = ProtoTimeUtils.toDateTime(proto.getSleepStartTime());
            DateTime end = ProtoTimeUtils.toDateTime(proto.getSleepEndTime());
            int startOffset = (proto.hasSleepStartOffsetSeconds()) ? proto.getSleepStartOffsetSeconds() : 0;
            int endOffset = (proto.hasSleepEndOffsetSeconds()) ? proto.getSleepEndOffsetSeconds() : 0;

            return Seconds.secondsBetween(start, end).getSeconds() + startOffset + endOffset;
        }

        @Override
        public String getName() {
            return "HypnogramSyncTask";
        }

        /**
         * Picks a source and a target from the syncFrom bits: on all three nothing is done; with
         * device present, local is preferred over remote over device as source; otherwise local
         * over remote.
         */
        @Override
        public SyncTaskResult call() throws Exception {
            boolean syncSuccessful = false;
            boolean postSuccessful = false;
            // syncFrom bits: 1 = on device, 2 = on remote, 4 = in local database
            boolean firstSync = ((syncFrom & 4) == 0);
            String serviceId = getEcosystemId();
            logger.setTitle(Hypnogram.this.toString());
            logger.addLine((serviceId != null) ? "Id: " + serviceId : "Not synced");

            if ((syncFrom & 1) > 0 && (syncFrom & 4) > 0 && (syncFrom & 2) > 0) {
                logger.addLine("OK: Up-to-date");
                syncSuccessful = true;
                postSuccessful = true;
            } else if ((syncFrom & 1) > 0
                    || (syncFrom & 4) > 0
                    || (syncFrom & 2) > 0) {
                // When the device is the only holder, loadFromDevice also validates and may write
                // a better local copy back.
                if ((syncFrom & 1) > 0) {
                    if ((syncFrom & 4) > 0) {
                        syncSuccessful = loadFromLocal();
                    } else if ((syncFrom & 2) > 0) {
                        syncSuccessful = loadFromRemote();
                    } else {
                        syncSuccessful = loadFromDevice();  // Do validity and newer/longer check here
                    }
                    if (syncSuccessful) {
                        // Posting happens only when the service lacks the hypnogram; posting with
                        // true also writes the identifier file to the device.
                        if ((syncFrom & 2) == 0) {
                            postSuccessful = postToRemote(true);
                        } else {
                            postSuccessful = true;
                        }
                    }
                } else {
                    if ((syncFrom & 4) > 0) {
                        syncSuccessful = loadFromLocal();
                    } else {
                        syncSuccessful = loadFromRemote();
                    }
                    if (syncSuccessful) {
                        // Already on the service: only the device write is needed, and
                        // writeToDevice itself may skip it.
                        if ((syncFrom & 2) != 0) {
                            postSuccessful = writeToDevice();
                        } else {
                            // The && skips the device write when the post fails; the identifier
                            // file is written during the post only when the device supports sleep
                            // writes.
                            postSuccessful = postToRemote(supportedByDevice) && writeToDevice();
                        }
                    }
                }
            } else {
                // At least one location bit must be set when the task is created.
                throw new IllegalStateException("Logic error: Should not create sync tasks for hypnograms which do not exist. Hypnogram: " + date);
            }

            SyncTaskResult result;
            // The task fails if either the load or the post/write step failed.
            if (!syncSuccessful || !postSuccessful) {
                result = SyncTaskResult.Failed.INSTANCE;
            } else {
                result = new SyncTaskResult.Success(false, false);
            }

            // A hypnogram not yet in the local database whose load failed is removed again,
            // undoing the record saved by the constructor.
            if ((syncFrom & 4) == 0 && !syncSuccessful) {
                removeSleepresFromDatabase();
            }

            // Success implies syncSuccessful, so this holds whenever loading succeeded, even if
            // posting failed.
            if (((result instanceof SyncTaskResult.Success) || syncSuccessful)) {
                // Only a first sync adds the hypnogram to the user's list and updates detailed
                // sleep data, and only when it is not being purged.
                if (firstSync && !hypnogramShouldBePurged) {
                    if (getSleepAnalysisResultProto() != null && getSleepAnalysisResultProto().getProto() != null) {
                        DetailedSleepData.updateWithProto(getSleepAnalysisResultProto().getProto());
                        EntityManager.getCurrentUser().getHypnogramList().addHypnogram(Hypnogram.this);
                    }
                }
            }

            // Runs after the list update, which the same flag suppressed, so a purged hypnogram is
            // never added.
            if (hypnogramShouldBePurged) {
                removeSleepresFromDatabase();
                removeSleepresFromDevice();
            }

            logger.endEntry();
            return result;
        }
    }

    /**
     * Leaves every field unset, including both proto records.
     */
    public Hypnogram() {
    }

    /**
     * Sets the day and device folder, creates the proto fields and persists the record at once.
     */
    public Hypnogram(String date) {
        setDate(date);
        initializeProtoFields();
        save();
    }

    private void setDate(String date) {
        this.date = date;
        // A date YYYY-MM-DD gives the device folder /U/0/YYYYMMDD/SLEEP/.
        setDevicePath("/U/0/" + date.replace("-", "") + "/SLEEP/");
        LogUtils.info(TAG, "DevicePath set to: " + getDevicePath());
    }

    public String getDate() {
        return date;
    }

    public String getEcosystemId() {
        // Derived from the identifier proto only once and then cached in the field.
        if (ecosystemId == null && identifier != null && identifier.hasData() && identifier.getProto() != null) {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
        }
        return ecosystemId;
    }

    public Identifier getIdentifier() {
        return identifier;
    }

    public String getLastModified() {
        return lastModified;
    }

    public SleepAnalysisResultProto getSleepAnalysisResultProto() {
        return resultProto;
    }

    @Override
    public long save() {
        // A deleted or empty identifier leaves the cached id and last-modified values unchanged.
        if (identifier != null && !identifier.isDeleted() && identifier.getProto() != null) {
            ecosystemId = String.valueOf(identifier.getProto().getEcosystemId());
            lastModified = ProtoTimeUtils.formatDateTime(identifier.getProto().getLastModified());
        }
        return super.save();
    }

    public void setEcosystemId(String id) {
        this.ecosystemId = id;
    }

    public void setIdentifier(byte[] data) {
        // The identifier's remote path is always this hypnogram's remote path plus "/id", and it
        // is marked not deleted.
        identifier.setProtoBytes(data);
        String path = getRemotePath();
        identifier.setRemotePath(path + "/id");
        identifier.setDeleted(false);
        identifier.save();
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public void setRemotePath(String path) {
        // Keeps all three records on the same remote base path.
        super.setRemotePath(path);
        resultProto.setRemotePath(path);
        identifier.setRemotePath(path + "/id");
    }

    void setSleepAnalysisResultProto(byte[] data) {
        // Saves only the proto record; the hypnogram row itself is not saved here.
        resultProto.setProtoBytes(data);
        resultProto.setRemotePath(getRemotePath());
        resultProto.save();
    }

    @Override
    public SyncTask syncTask() {
        return new HypnogramSyncTask(new HypnogramValidator());
    }

    public SyncTask syncTask(HypnogramValidator validator) {
        return new HypnogramSyncTask(validator);
    }

    void updateSleepQualityRate(int sleepRating) {
        if (resultProto == null) {
            throw new IllegalStateException("SLEEP RESULT PROTO == NULL!");
        }
        PbSystemDateTime changeDate = ProtoTimeUtils.currentSystemDateTime();
        // A number with no matching rating makes forNumber return null, which the builder setter
        // rejects with a NullPointerException.
        PbSleepUserRating newRating = PbSleepUserRating.forNumber(sleepRating);
        PbSleepAnalysisResult.Builder resultBuilder = PbSleepAnalysisResult.newBuilder(resultProto.getProto());
        resultBuilder.setUserSleepRating(newRating);
        resultBuilder.setLastModified(changeDate);
        setSleepAnalysisResultProto(resultBuilder.build().toByteArray());
        // The same timestamp goes to both records, so result and identifier agree on
        // last-modified.
        if (identifier != null) {
            PbIdentifier idProto = identifier.getProto();
            if (idProto != null) {
                PbIdentifier.Builder idBuilder = PbIdentifier.newBuilder(idProto);
                idBuilder.setLastModified(changeDate);
                setIdentifier(idBuilder.build().toByteArray());
            }
        }
        // Saving copies the identifier's new last-modified into the lastModified field.
        save();

        PbSleepAnalysisResult proto = getSleepAnalysisResultProto().getProto();
        if (proto != null) {
            DetailedSleepData.updateWithProto(proto);
        }
        syncThisDate();
    }

    private void syncThisDate() {
        LocalDate date = new LocalDate(getDate());
        // A one-day range, start and end both this date, queued and started immediately.
        SyncTask syncTask = EntityManager.getCurrentUser().getHypnogramList().syncTask(date, date);
        SyncQueue.addTask(syncTask, false, true);
        SyncQueue.startSync(false);
    }

    public void updateSleepStartEndOffsets(int sleepStart, int sleepEnd) {
        // Public callers always sync right away; the package-private overload can defer it.
        updateSleepStartEndOffsets(sleepStart, sleepEnd, true);
    }

    void updateSleepStartEndOffsets(int sleepStart, int sleepEnd, boolean instantSync) {
        if (resultProto == null) {
            throw new IllegalStateException("SLEEP RESULT PROTO == NULL!");
        }
        PbSystemDateTime changeDate = ProtoTimeUtils.currentSystemDateTime();
        PbSleepAnalysisResult.Builder resultBuilder = PbSleepAnalysisResult.newBuilder(resultProto.getProto());
        resultBuilder.setSleepStartOffsetSeconds(sleepStart);
        resultBuilder.setSleepEndOffsetSeconds(sleepEnd);
        resultBuilder.setLastModified(changeDate);
        setSleepAnalysisResultProto(resultBuilder.build().toByteArray());
        if (identifier != null) {
            PbIdentifier idProto = identifier.getProto();
            if (idProto != null) {
                PbIdentifier.Builder idBuilder = PbIdentifier.newBuilder(idProto);
                idBuilder.setLastModified(changeDate);
                setIdentifier(idBuilder.build().toByteArray());
            }
        }
        save();

        PbSleepAnalysisResult proto = getSleepAnalysisResultProto().getProto();
        if (proto != null) {
            DetailedSleepData.updateWithProto(proto);
        }
        // With instantSync false the edit stays local until a later sync picks up this date.
        if (instantSync) {
            syncThisDate();
        }
    }
}
