/*
 * Stores one day's activity samples and syncs them between a training computer, a remote service
 * and the local database. setProtoEntity derives the day's start, end and timezone offset from the
 * parsed samples, and setIdentifier records the ecosystem id and last-modified stamp; both save
 * the record. The inner sync task takes one path chosen by the syncFrom bits: pull newer samples
 * from remote, read them from the device then post and finalize past days, or post the locally
 * stored proto. Each remote call blocks on get() until a listener fills a shared FileData holder
 * and completes mWebFuture. After a successful sync that changed content, DailyActivityManager
 * recalculates the day.
 */
package fi.velvotro.polarflow.data.activity;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.dsl.Ignore;
import com.velvotro.pftp.PftpDeviceManager;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.activity_data.dailyactivitygoal.DailyActivityGoalRepositoryCoroutineJavaAdapter;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.AppLogger;
import fi.velvotro.polarflow.util.DateTimeUtils;
import fi.velvotro.remote.representation.protobuf.ActivitySamples.PbActivitySamples;
import fi.velvotro.polarflow.network.response.HttpResponse;
import dagger.hilt.android.EntryPointAccessors;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import fi.velvotro.polarflow.data.DailyActivityManager;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DailyActivitySamples extends Entity {
    @Ignore
    private static final String TAG = "DailyActivitySamplesList";

    @Ignore
    public static final int FINALIZE_STATUS_NOT_FINALIZED = 0;
    @Ignore
    public static final int FINALIZE_STATUS_READY_TO_FINALIZE = 1;
    @Ignore
    public static final int FINALIZE_STATUS_FINALIZED = 2;
    @Ignore
    private int responseStatusCode = -1;

    Identifier identifier;
    /**
     * Reset at the start of setProtoEntity and set true only when that call parsed sample data;
     * the sync task uses it to decide whether to recalculate the day.
     */
    public boolean activityUpdated = false;
    public User user;
    public String date;
    /**
     * Empty means no known remote stamp, which lets the next remote sync fetch samples
     * unconditionally; a failed sync clears it back to empty.
     */
    private String lastModified = "";
    private DailyActivitySamplesProtoEntity samplesProtoEntity;
    public int finalizeStatus = FINALIZE_STATUS_NOT_FINALIZED;
    public DailyActivitySamplesList dailyActivitySamplesList;
    public long ecosystemId;
    public long trainingComputer;
    public long startDate;
    public long endDate;
    public int timezoneOffset;

    public DailyActivitySamples() {
    }

    /**
     * Links the proto to this record, derives startDate, endDate and timezoneOffset when the proto
     * holds parsed samples, and always saves, even when there is no data.
     */
    public void setProtoEntity(DailyActivitySamplesProtoEntity protoEntity) {
        this.samplesProtoEntity = protoEntity;
        samplesProtoEntity.associateToParentEntity(DailyActivitySamples.class.getName(), "SAMPLES_PROTO_ENTITY");
        activityUpdated = false;
        if (protoEntity.hasData() && protoEntity.getProto() != null) {
            PbActivitySamples samples = protoEntity.getProto();
            boolean adjusted = false;
            // Joda's toDateTime throws for a local time that does not exist in the zone, for
            // example one skipped by a daylight-saving change; the fallback converts a time
            // shifted 12 hours and the shift is undone below.
            try {
                startDate = fi.velvotro.polarflow.util.DateTimeUtils.toLocalDateTime(samples.getStartTime()).toDateTime().getMillis();
            } catch (Exception e) {
                e.printStackTrace();
                startDate = fi.velvotro.polarflow.util.DateTimeUtils.toLocalDateTime(samples.getStartTime()).plusHours(12).toDateTime().getMillis();
                adjusted = true;
            }

            // The offset is read at the start of the calendar day that contains startDate in the
            // default zone, not at startDate itself.
            org.joda.time.LocalDate joda_date = new org.joda.time.LocalDate(startDate, org.joda.time.DateTimeZone.forTimeZone(TimeZone.getDefault()));
            Calendar calendar = GregorianCalendar.getInstance(TimeZone.getDefault());
            calendar.setTime(joda_date.toDate());

            timezoneOffset = TimeZone.getDefault().getOffset(calendar.getTimeInMillis());
            if (adjusted) {
                startDate -= 12 * 60 * 60 * 1000;
            }
            // The end is start plus interval times sample count; for example a 30-second interval
            // with 2880 MET samples gives 30,000 ms × 2880 = 86,400,000 ms, a full 24 hours.
            endDate = startDate + fi.velvotro.polarflow.util.DateTimeUtils.toMillis(samples.getMetRecordingInterval()) * samples.getMetSamplesCount();
            activityUpdated = true;
        }
        this.save();
    }

    /**
     * Saves twice; the second save stores the ecosystemId and lastModified read from the
     * identifier proto when it has data.
     */
    public void setIdentifier(Identifier id) {
        this.identifier = id;
        id.associateToParentEntity(DailyActivitySamples.class.getName(), "IDENTIFIER");
        this.save();

        if (id.hasData()) {
            ecosystemId = id.getProto().getEcosystemId();
            this.lastModified = fi.velvotro.polarflow.util.DateTimeUtils.toDateTimeString(id.getProto().getLastModified());
            AppLogger.debug(TAG, "ID set. Date: " + date + " last mod: " + lastModified);
        }
        this.save();
    }

    @Override
    public SyncTask syncTask() {
        return new DailyActivitySamplesSyncTask();
    }

    class DailyActivitySamplesSyncTask extends LegacySyncTask {
        /**
         * Stays -1 unless samples were fetched from remote; that value is what updateDailyActivity
         * then receives.
         */
        float dailyActivityGoalSnapshotMetMin = -1;

        @Override
        public SyncTaskResult call() throws Exception {
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            SyncTask.SyncComponents component = EntryPointAccessors.fromApplication(BaseApplication.appContext, SyncTask.SyncComponents.class);
            DailyActivityGoalRepositoryCoroutineJavaAdapter mDailyActivityGoalRepositoryJavaAdapter = component.getDailyActivityGoalRepositoryAdapter();
            // POST target for samples; the response's Location header becomes this record's remote
            // path.
            String u = user.getRemotePath() + "/activities/";
            boolean overall_result = true;
            try {
                // syncFrom bits: 1 = training computer, 2 = remote, 4 = local database
                if ((syncFrom & 2) > 0 && isRemoteAvailable && (syncFrom & 1) <= 0) {
                    PftpDeviceManager.FileData ref_text = new PftpDeviceManager.FileData(new byte[]{});
                    // Fetches the identifier first so its last-modified stamp can decide whether
                    // the samples need downloading.
                    remoteManager.get(getRemotePath(), new IDGetListener(ref_text)).get();
                    // Captured before setIdentifier overwrites lastModified with the freshly
                    // fetched stamp.
                    String last_modified = lastModified;
                    if (ref_text.data.length > 0) {
                        // Directory is devicePath up to and including its last slash, so
                        // "/A/B/FILE.BPB" gives "/A/B/".
                        int pathEnd = devicePath.lastIndexOf("/");
                        String directory = devicePath.substring(0, pathEnd + 1);
                        Identifier id = new Identifier(ref_text.data);
                        id.setDevicePath(directory);
                        setIdentifier(id);

                        boolean allow_update = true;
                        // With a stored stamp, update only if the new one is strictly later:
                        // stored 10:00 against fetched 09:00 or 10:00 gives false, against 11:00
                        // gives true. With no stored stamp the update is always allowed.
                        if (last_modified.length() != 0) {
                            allow_update = (DailyActivitySamplesList.format.parseDateTime(last_modified).getMillis() >=
                                    DailyActivitySamplesList.format.parseDateTime(lastModified).getMillis()) ? false : true;
                        }

                        // A record with no proto yet downloads samples even when the stamps say
                        // nothing changed.
                        if (allow_update || getProtoEntity() == null) {
                            AppLogger.debug(TAG, "Get samples for date: " + date + " from remote url: " + getRemotePath());
                            PftpDeviceManager.FileData ref_data = new PftpDeviceManager.FileData(new byte[]{});
                            remoteManager.get(getRemotePath() + "/samples", new RemoteGetListener(ref_data)).get();
                            if (ref_data.data.length > 0) {
                                AppLogger.info(TAG, "Got samples, len: " + ref_data.data.length);
                                DailyActivitySamplesProtoEntity m = new DailyActivitySamplesProtoEntity(ref_data.data);
                                m.setDevicePath(directory);
                                setProtoEntity(m);
                                dailyActivityGoalSnapshotMetMin = mDailyActivityGoalRepositoryJavaAdapter.getDailyActivityGoalSnapshot(ecosystemId);
                            }
                            else {
                                AppLogger.info(TAG, "NO SAMPLES!");
                            }
                        }
                    }
                }
                else if ((syncFrom & 1) > 0 && deviceAvailable) {
                    PftpDeviceManager.FileData fd = deviceManager.readFile(devicePath);
                    if(checkSampleBytesFromDevice(fd)) {
                        DailyActivitySamplesProtoEntity m = new DailyActivitySamplesProtoEntity(fd.data);
                        int pathEnd = devicePath.lastIndexOf("/");
                        String directory = devicePath.substring(0, pathEnd + 1);
                        // Skips the slash and the one character after it, so "/A/B/XNAME.BPB"
                        // gives file "NAME.BPB" and filename "NAME".
                        String file = devicePath.substring(pathEnd + 2);
                        String filename = file.substring(0, file.lastIndexOf("."));
                        m.setDevicePath(directory);
                        m.setFilename(filename);
                        setProtoEntity(m);
                        if (isRemoteAvailable) {
                            AppLogger.debug(TAG, "Sync proto to remote: " + devicePath);
                            // The post listener stores the Location header as remotePath, and the
                            // save below persists it.
                            remoteManager.post(u, samplesProtoEntity.getProto().toByteArray(), new RemotePostListener()).get();
                            save();
                        }
                        // Only past days are finalized; the parsed date string is checked against
                        // today.
                        if (isRemoteAvailable && !fi.velvotro.polarflow.util.DateTimeUtils.isToday(new Date(fi.velvotro.polarflow.util.DateTimeUtils.parseDateToMillis(date)))) {
                            PftpDeviceManager.FileData ref_text = new PftpDeviceManager.FileData(new byte[]{});

                            // Uses the remotePath field, which the POST above has just set from
                            // the Location header.
                            String url = remotePath + "/finalize?success=true";
                            remoteManager.get(url, new DayFinalizingListener()).get();

                            url = remotePath + "/id";
                            remoteManager.get(url, new IDGetListener(ref_text)).get();

                            if (ref_text.data.length > 0) {
                                Identifier id = new Identifier(ref_text.data);
                                id.setDevicePath(directory);
                                setIdentifier(id);
                                // The identifier fetched after finalizing is written back beside
                                // the samples on the device.
                                writeIDToDevice();
                                if (finalizeStatus == FINALIZE_STATUS_FINALIZED) {
                                    AppLogger.debug(TAG, "Day is already finalized, is it different device?");
                                }
                                finalizeStatus = FINALIZE_STATUS_FINALIZED;
                                // When the remote bit is also set, the server's copy of the
                                // samples replaces the one just read from the device.
                                if ((syncFrom & 2) > 0) {
                                    AppLogger.debug(TAG, "Get samples for date:" + date + " from remote url: " + getRemotePath());
                                    PftpDeviceManager.FileData ref_data = new PftpDeviceManager.FileData(new byte[]{});
                                    remoteManager.get(getRemotePath() + "/samples", new RemoteGetListener(ref_data)).get();
                                    if (ref_data.data.length > 0) {
                                        DailyActivitySamplesProtoEntity m1 = new DailyActivitySamplesProtoEntity(ref_data.data);
                                        m1.setDevicePath(directory);
                                        setProtoEntity(m1);
                                        dailyActivityGoalSnapshotMetMin = mDailyActivityGoalRepositoryJavaAdapter.getDailyActivityGoalSnapshot(ecosystemId);
                                    }
                                }
                                save();
                            }
                        }
                    } else {
                        AppLogger.debug(TAG, "Do not handle samples for date " + date);
                    }
                } else if ((syncFrom & 4) > 0 && getProtoEntity() != null && isRemoteAvailable) {
                    remoteManager.post(u, getProtoEntity().getProto().toByteArray(), new RemotePostListener()).get();
                    save();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                overall_result = false;
            }

            if (!overall_result) {
                AppLogger.debug(TAG, "DailyActivitySync failed, id: " + ecosystemId + " date: " + date);
                AppLogger.error(TAG, "Clearing last modified for date: " + date);
                // Clearing the stamp makes the next remote sync treat this day as unknown and
                // download its samples again.
                clearLastModified();
                save();
            }

            PhysicalInformation localPhysicalInformation = component.getPhysicalInformationAdapter().getLocalPhysicalInformation();

            // The day is recalculated only when this run succeeded and activityUpdated is still
            // set from setProtoEntity.
            if (activityUpdated && overall_result) {
                AppLogger.debug(TAG, "Content updated: " + date);
                DailyActivityManager.updateDailyActivity(DailyActivitySamples.this, dailyActivityGoalSnapshotMetMin, localPhysicalInformation);
            }
            if (overall_result) {
                result = new SyncTaskResult.Success(false, false);
            }

            return result;
        }

        private class DayFinalizingListenerOld extends fi.velvotro.polarflow.http.listener.ByteArrayResponseListener {
            PftpDeviceManager.FileData refToData;

            public DayFinalizingListenerOld(PftpDeviceManager.FileData refToData) {
                super();
                this.refToData = refToData;
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                fi.velvotro.polarflow.util.AppLogger.error(TAG, "DailyActivity finalizing for date:" + date + " failed: " + error.toString());
                mWebFuture.setException(error);
            }

            @Override
            public void onResponse(HttpResponse response) {
                AppLogger.trace(TAG, "DailyActivity finalizing succeeded for date:" + date);
                try {
                    this.refToData.data = response.getBody();
                    mWebFuture.complete();
                }
                catch (IllegalStateException e) {
                    mWebFuture.setException(e);
                    e.printStackTrace();
                }
            }
        }

        private class DayFinalizingListener extends fi.velvotro.polarflow.http.listener.ByteArrayResponseListener {

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                fi.velvotro.polarflow.util.AppLogger.error(TAG, "DailyActivity finalizing for date:" + date + " failed: " + error.toString());
                mWebFuture.setException(error);
            }

            @Override
            public void onResponse(HttpResponse response) {
                AppLogger.trace(TAG, "DailyActivity finalizing succeeded for date:" + date);
                mWebFuture.complete();
            }
        }

        /**
         * Copies the response body into the caller's holder, so an empty holder afterwards means
         * no identifier was returned.
         */
        private class IDGetListener extends fi.velvotro.polarflow.http.listener.ByteArrayResponseListener {
            PftpDeviceManager.FileData refToData;

            public IDGetListener(PftpDeviceManager.FileData refToData) {
                super();
                this.refToData = refToData;
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                fi.velvotro.polarflow.util.AppLogger.trace(TAG, "DailyActivity ID get ID for date:" + date + " failed: " + error.toString());
                mWebFuture.setException(error);
            }

            @Override
            public void onResponse(HttpResponse response) {
                AppLogger.trace(TAG, "DailyActivity ID get success for date:" + date);
                // If reading the body throws IllegalStateException, the future fails instead of
                // completing, and the waiting get() then throws.
                try {
                    this.refToData.data = response.getBody();
                    mWebFuture.complete();
                }
                catch (IllegalStateException e) {
                    mWebFuture.setException(e);
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same pattern as IDGetListener, used for the samples download; the caller checks the
         * holder's length to tell whether anything arrived.
         */
        private class RemoteGetListener extends fi.velvotro.polarflow.http.listener.ByteArrayResponseListener {
            PftpDeviceManager.FileData refToData;

            public RemoteGetListener(PftpDeviceManager.FileData refToData) {
                super();
                this.refToData = refToData;
            }

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                fi.velvotro.polarflow.util.AppLogger.error(TAG, "DailyActivitySamplesSyncTask get errorResponse for date:" + date);
                mWebFuture.setException(error);
            }

            @Override
            public void onResponse(HttpResponse response) {
                AppLogger.trace(TAG, "DailyActivitySamplesSyncTask get successResponse for date:" + date);
                try {
                    this.refToData.data = response.getBody();
                    mWebFuture.complete();
                }
                catch (IllegalStateException e) {
                    e.printStackTrace();
                    mWebFuture.setException(e);
                }
            }
        }

        private class RemotePostListener extends fi.velvotro.polarflow.http.listener.ByteArrayResponseListener {

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                fi.velvotro.polarflow.util.AppLogger.error(TAG, "DailyActivitySamplesSyncTask post errorResponse for date: " + date);
                mWebFuture.setException(error);
            }

            /**
             * Records and logs the status code and stores the Location header as the remote path,
             * which getRemotePath then prefers over the built path.
             */
            @Override
            public void onResponse(HttpResponse response) {
                AppLogger.trace(TAG, "DailyActivitySamplesSyncTask post success Response for date: " + date);
                responseStatusCode = response.getStatusCode();
                logResponseStatusCode();
                String loc = (String) response.getHeaders().get("Location");
                DailyActivitySamples.this.setRemotePath(loc);
                mWebFuture.complete();
            }
        }

        /**
         * Returns false without writing when devicePath is empty, when the free-space query
         * returns -1, or when any device call throws.
         */
        private boolean writeIDToDevice() {
            boolean ret = false;
            if (devicePath.length() <= 0) {
                return ret;
            }
            int pathEnd = devicePath.lastIndexOf("/");
            String directory = devicePath.substring(0, pathEnd + 1);
            AppLogger.debug(TAG, "Writing " + directory + identifier.getFileName() + " to device : " + date);
            byte[] data = identifier.getProto().toByteArray();
            long freeSpace = deviceManager.putRpeExtrasWithAutoStart();
            if (freeSpace != -1) {
                try {
                    // With too little space the ID is not written; the result of freeSpace on the
                    // directory is returned instead.
                    if (freeSpace >= data.length) {
                        ret = deviceManager.writeFileWithRetry(directory + identifier.getFileName(), data);
                    } else {
                        ret = deviceManager.freeSpace(directory);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return ret;
        }

        @Override
        public String getName() {
            return "DailyActivitySamplesSyncTask";
        }
    }

    /**
     * Prefers the path stored from a POST Location header; otherwise builds it from the user path
     * and ecosystem id, so id 42 gives ".../activities/42".
     */
    @Override
    public String getRemotePath() {
        if (remotePath != null && remotePath.length() > 0) {
            return remotePath;
        }
        return user.getRemotePath() + "/activities" + "/" + Long.toString(ecosystemId);
    }

    /**
     * Returns the directory part with its trailing slash; a path without any slash gives ""
     * because lastIndexOf returns -1 and substring(0, 0) is empty.
     */
    @Override
    public String getDevicePath() {
        int pathEnd = devicePath.lastIndexOf("/");
        return devicePath.substring(0, pathEnd + 1);
    }

    public DailyActivitySamplesProtoEntity getProtoEntity() {
        return samplesProtoEntity;
    }

    public Identifier getIdentifier() {
        return this.identifier;
    }

    public String getLastModified() {
        return this.lastModified;
    }

    public void clearLastModified() {
        this.lastModified = "";
    }

    /**
     * Returns true only for bytes that parse as PbActivitySamples with at least one MET sample and
     * one step sample; null input or a parse failure gives false.
     */
    private boolean checkSampleBytesFromDevice(PftpDeviceManager.FileData data) {
        boolean ret = false;
        if (data != null && data.data != null) {
            try {
                PbActivitySamples samples = PbActivitySamples.parseFrom(data.data);
                if ((samples.getMetSamplesCount() > 0) && (samples.getStepsSamplesCount() > 0)) {
                    ret = true;
                }
            } catch (InvalidProtocolBufferException e) {
                AppLogger.error("DailyActivitySamplesList", DateTimeUtils.stackTraceToString(e));
            }
        }
        return ret;
    }

    /**
     * Logs 200, 201 and 302 as info and every other code as a warning; the initial -1 falls to the
     * default message.
     */
    private void logResponseStatusCode() {
        String returnCodeErrorDescription = "Return code " + responseStatusCode + ": ";
        switch (responseStatusCode) {
            case 200:
                AppLogger.info("DailyActivitySamplesList", returnCodeErrorDescription + "The daily activity was updated.");
                break;

            case 201:
                AppLogger.info("DailyActivitySamplesList", returnCodeErrorDescription + "The daily activity was created.");
                break;

            case 204:
                AppLogger.warn("DailyActivitySamplesList", returnCodeErrorDescription + "There were no MET or step samples in data. Activity was not created/updated to remote.");
                break;

            case 302:
                AppLogger.info("DailyActivitySamplesList", returnCodeErrorDescription + "The sent data was identical compared to stored data, or the update had no effect.");
                break;

            case 400:
                AppLogger.warn("DailyActivitySamplesList", returnCodeErrorDescription + "There was error in activity data.");
                break;

            case 401:
                AppLogger.warn("DailyActivitySamplesList", returnCodeErrorDescription + "Session closed. Please re-authenticate.");
                break;

            case 404:
                AppLogger.warn("DailyActivitySamplesList", returnCodeErrorDescription + "The provided user id did not match to a user or a member/no access rights/resource not found.");
                break;

            default:
                AppLogger.warn("DailyActivitySamplesList", returnCodeErrorDescription + "Something unexpected happened.");
                break;
        }
    }
}
