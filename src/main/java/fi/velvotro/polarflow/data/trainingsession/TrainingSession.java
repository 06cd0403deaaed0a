/*
 * Keeps one training session as a Sugar ORM record that links the session proto, its identifier,
 * physical data, target and period data, and moves them between local storage, the remote service
 * and a connected training computer. A new session takes its device folder from its start time,
 * and the remote paths of the child protos are built from the session's remote path with fixed
 * suffixes. The inner sync task reads the syncFrom and exists bit masks to choose where to load
 * from and where to store, and it syncs exercises through their own tasks before the session
 * files. The listener classes copy HTTP responses into shared byte buffers and complete the future
 * that each blocking get() waits on, so each remote step finishes before the next one starts.
 * Parcel support writes and reads the fields in one fixed order.
 */
package fi.velvotro.polarflow.data.trainingsession;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;
import com.orm.dsl.Unique;
import com.velvotro.pftp.PftpFiles;

import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.UserPhysicalInformation;
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo;
import fi.velvotro.polarflow.data.sportprofile.SportProfileLegacyAccess;
import fi.velvotro.polarflow.models.common.DeviceModel;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.data.trainingsession.exercise.Exercise;
import fi.velvotro.polarflow.data.trainingsession.perioddata.GenericPeriodProto;
import fi.velvotro.polarflow.models.trainingsession.Hill;
import fi.velvotro.polarflow.data.trainingsession.perioddata.HillsFactory;
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory;
import fi.velvotro.polarflow.data.trainingsession_data.perioddata.PerformanceTestType;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetProto;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.data.userphysicalinformation_data.PhysicalInformationProtoUtils;
import fi.velvotro.polarflow.models.trainingsession.RunningPerformanceTest;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.sync.AbstractSyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.util.AppLog;
import timeutil.DateFormatter;
import fi.velvotro.polarflow.util.DateUtils;
import fi.velvotro.polarflow.util.ErrorMessages;
import fi.velvotro.polarflow.util.SyncLogger;
import fi.velvotro.remote.representation.protobuf.GenericPeriod;
import fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier;
import fi.velvotro.remote.representation.protobuf.PhysData;
import fi.velvotro.remote.representation.protobuf.Training.PbExerciseBase;
import fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession;
import fi.velvotro.remote.representation.protobuf.TrainingSessionTarget;
import fi.velvotro.remote.representation.protobuf.Types.PbLocalDateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONObject;

import protocol.PftpResponse.PbPFtpEntry;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

/**
 * Persistent and parcelable session entity; besides its own columns it holds references to the
 * proto entities that carry the session's file contents.
 */
public class TrainingSession extends Entity {
    private static final String TAG = "TrainingSession";
    /**
     * Rebuilds a session through the private Parcel constructor, which must read values in the
     * same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<TrainingSession> CREATOR = new Parcelable.Creator<TrainingSession>() {
        public TrainingSession createFromParcel(Parcel source) {
            return new TrainingSession(source);
        }

        public TrainingSession[] newArray(int size) {
            return new TrainingSession[size];
        }
    };
    /**
     * Left for the ORM to fill; nothing in this class reads or writes it.
     */
    public long dailyActivityId;
    private String ecosystemId = null;
    /**
     * Start time in epoch milliseconds, with -1 meaning not set; the ORM keeps it unique, so two
     * sessions with the same start cannot both be stored.
     */
    @Unique
    private long date = -1;
    /**
     * Derived lazily by initializeEndDate from the session proto; -1 means it is not known yet,
     * and any value that is not after the start is stored as -1.
     */
    private long endDate = -1;
    /**
     * Copied from the identifier proto on every save and cut to whole seconds; getLastModified
     * returns null while it is not positive.
     */
    private long lastModified = -1;
    private Identifier identifier = null;
    private TrainingSessionProto tsess = null;
    private UserPhysicalInformation physdata = null;
    private TrainingSessionTargetProto tstProto = null;
    private GenericPeriodProto genericPeriodProto = null;
    /**
     * Read once, when a TrainingSessionSyncTask is built, to decide whether that task may write
     * the session to the device.
     */
    private boolean syncToTrainingComputer = true;
    /**
     * Persisted flag for the maximum heart rate dialog; its setter saves at once, so the flag
     * survives a restart.
     */
    private boolean updateMaxHrDialogShown = false;
    /**
     * When set, save() also reports the update to EntityManager; the sync task adds freshly loaded
     * sessions to the user's list through it.
     */
    public TrainingSessionList trainingSessionList;

    public int describeContents() {
        return 0;
    }

    public TrainingSession() {
    }

    /**
     * save() runs first, while date is still -1, so the record gets an id before setDate and
     * initializeProtoFields run.
     */
    public TrainingSession(String date) {
        save();
        setDate(date);
        initializeProtoFields();
    }

    /**
     * Stores the start as milliseconds and builds the device folder from the local date-time
     * string, split at its 'T'.
     */
    private void setDate(String date) {
        this.date = DateUtils.parseMillis(date);
        String[] dateStr = DateUtils.toLocalDateTimeString(date).split("T");
        // A string of the form <day>T<time> gives the device folder "/U/0/<day>/E/<time>/", so
        // each start time has its own folder.
        setDevicePath("/U/0/" + dateStr[0] + "/E/" + dateStr[1] + "/");
    }

    public String getDate() {
        return DateUtils.formatMillis(this.date);
    }

    public long getDateAsLong() {
        return this.date;
    }

    public String getLastModified() {
        return this.lastModified > 0 ? DateUtils.formatMillis(this.lastModified) : null;
    }

    /**
     * Computes the end time on first use and saves the record only when a value could be derived,
     * so later calls return the stored value without parsing the proto again.
     */
    public long getEndDate() {
        if (this.endDate < 0 && initializeEndDate()) {
            save();
        }

        return this.endDate;
    }

    /**
     * Requires identifier to be set; the bytes are stored and the identifier's remote path is set
     * to the session path plus "/id?finalize=false" before it is saved.
     */
    public void setIdentifier(byte[] bytes) {
        this.identifier.setProtoBytes(bytes);
        this.identifier.setRemotePath(getRemotePath() + "/id?finalize=false");
        this.identifier.save();
    }

    public Identifier getIdentifier() {
        return this.identifier;
    }

    /**
     * Caches the identifier's ecosystem id as a string the first time it is asked for; it stays
     * null while there is no identifier proto.
     */
    public String getEcosystemId() {
        if (this.ecosystemId == null && this.identifier != null && this.identifier.getProto() != null) {
            this.ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
        }

        return this.ecosystemId;
    }

    public void setEcosystemId(String ecosystemId) {
        this.ecosystemId = ecosystemId;
    }

    /**
     * Needs physdata to be set; it throws NullPointerException on a session that was never given
     * physical information fields.
     */
    public String getUserPhysicalInformationFileName() {
        return this.physdata.getFileName();
    }

    /**
     * Reads the sport from the session proto first and falls back to the base proto of the first
     * exercise in folder order; -1 means neither source has a sport.
     */
    public long getSportId() {
        long sportId = -1;
        if (this.tsess != null) {
            PbTrainingSession pbTrainingSession = this.tsess.getProto();
            if (pbTrainingSession != null && pbTrainingSession.hasSport()) {
                sportId = pbTrainingSession.getSport().getValue();
            }
        }

        if (sportId < 0L) {
            // getExercises runs a database query, so the fallback costs a query only when the
            // session proto gives no sport.
            List<Exercise> exercises = this.getExercises();
            if (exercises.size() > 0) {
                ProtoEntity pe = (exercises.get(0)).getBaseProto();
                PbExerciseBase pbExerciseBase = pe != null ? (PbExerciseBase)pe.getProto() : null;
                if (pbExerciseBase != null && pbExerciseBase.hasSport()) {
                    sportId = pbExerciseBase.getSport().getValue();
                }
            }
        }

        return sportId;
    }

    /**
     * Requires tsess to be set; the session proto is stored under the session's own remote path,
     * with no suffix, and saved at once.
     */
    public void setTrainingSessionProto(byte[] bytes) {
        this.tsess.setProtoBytes(bytes);
        this.tsess.setRemotePath(this.getRemotePath());
        this.tsess.save();
    }

    public TrainingSessionProto getTrainingSessionProto() {
        return this.tsess;
    }

    public TrainingSessionTargetProto getTrainingSessionTarget() {
        return this.tstProto;
    }

    /**
     * Only the sync task calls this, after the device or remote bytes parsed as a target proto; it
     * keeps the target's remote path unchanged.
     */
    private void setTrainingSessionTarget(byte[] bytes) {
        this.tstProto.setProtoBytes(bytes);
        this.tstProto.save();
    }

    /**
     * Created lazily, so sessions that were stored without period data still get an entity here;
     * super.save() stores the new link without the side effects of this class's own save().
     */
    public GenericPeriodProto getGenericPeriodProto() {
        if (this.genericPeriodProto == null) {
            this.genericPeriodProto = new GenericPeriodProto();
            this.genericPeriodProto.associateToParentEntity(TrainingComputer.class.getName(), "GENERIC_PERIOD_PROTO");
            super.save();
        }
        return this.genericPeriodProto;
    }

    /**
     * Every call to getGenericPeriodProto returns the same instance once it exists, so the three
     * calls here act on one entity: bytes, then the "/period-data" path, then the save.
     */
    public void setGenericPeriodProto(byte[] bytes) {
        this.getGenericPeriodProto().setProtoBytes(bytes);
        this.getGenericPeriodProto().setRemotePath(this.getRemotePath() + "/period-data");
        this.getGenericPeriodProto().save();
    }

    /**
     * Both performance test getters decode the stored period proto through the factory, so they
     * see whatever setGenericPeriodProto stored last.
     */
    public RunningPerformanceTest getRunningPerformanceTest() {
        return PerformanceTestFactory.INSTANCE.getRunningPerformanceTest(this.getGenericPeriodProto().getProto());
    }

    public CyclingPerformanceTest getCyclingPerformanceTest() {
        return PerformanceTestFactory.INSTANCE.getCyclingPerformanceTest(this.getGenericPeriodProto().getProto());
    }

    public void deleteRunningPerformanceTest() {
        this.deletePerformanceTest(PerformanceTestType.RUNNING_TEST);
    }

    public void deleteCyclingPerformanceTest() {
        this.deletePerformanceTest(PerformanceTestType.CYCLING_TEST);
    }

    /**
     * The factory returns the period bytes with the given test removed, or null; only a non-null
     * result replaces and saves the stored period data.
     */
    private void deletePerformanceTest(PerformanceTestType type) {
        byte[] byteArray = PerformanceTestFactory.INSTANCE.deletePerformanceTest(type, this.getGenericPeriodProto().getProtoBytes());
        if (byteArray == null) {
            AppLog.info(TAG, "Couldn't delete performance test type: " + type);
        } else {
            AppLog.debug(TAG, "Performance test type " + type + " deleted");
            this.setGenericPeriodProto(byteArray);
        }
    }

    public long getTrainingSessionId() {
        return this.getId();
    }

    /**
     * Requires physdata to be set; the remote path gets the "/physical-information" suffix, the
     * same one setRemotePath uses.
     */
    public void setUserPhysicalInformation(byte[] bytes) {
        this.physdata.setProtoBytes(bytes);
        this.physdata.setRemotePath(this.getRemotePath() + "/physical-information");
        this.physdata.save();
    }

    /**
     * Returns null when there is no physdata entity or it holds no proto, otherwise the model
     * converted by PhysicalInformationProtoUtils.
     */
    public PhysicalInformation getUserPhysicalInformation() {
        PhysicalInformation physicalInformation;
        if (this.physdata == null) {
            physicalInformation = null;
        } else {
            PhysData.PbUserPhysData pb = this.physdata.getProto();
            physicalInformation = pb != null ? PhysicalInformationProtoUtils.INSTANCE.getUserPhysicalInformation(pb) : null;
        }

        return physicalInformation;
    }

    /**
     * Exercises are matched to this session by its id and ordered by folder index, so a session
     * that was never saved has none.
     */
    public List<Exercise> getExercises() {
        // The query result is copied into a new ArrayList, so callers can change the returned list
        // freely.
        List<Exercise> exercises = SugarRecord.findWithQuery(Exercise.class, "SELECT * FROM EXERCISE where TRAINING_SESSION = ? ORDER BY FOLDER_INDEX", String.valueOf(this.getId()));
        return new ArrayList<>(exercises);
    }

    /**
     * Needs a current training computer; for any device that fails the check below the result is
     * null.
     */
    public SwimmingPoolInfo getManualPoolLengthSetting() {
        TrainingComputer tc = EntityManager.getCurrentTrainingComputer();
        SwimmingPoolInfo info = null;
        // Only device type 28 (WOLFI) keeps pool info, in its sport profile.
        if (tc.isManualPoolLengthSettingSupported() && tc.getDeviceType() == 28) {
            info = SportProfileLegacyAccess.getSwimmingPoolInfo(DeviceModel.WOLFI, EntityManager.getCurrentUser().getUserPreferences().isImperialUnits());
        }

        return info;
    }

    public boolean isUpdateMaxHrDialogShown() {
        return this.updateMaxHrDialogShown;
    }

    /**
     * Saves at once through the overridden save(), which also refreshes the identifier-derived
     * fields.
     */
    public void setUpdateMaxHrDialogShown(boolean shown) {
        this.updateMaxHrDialogShown = shown;
        this.save();
    }

    /**
     * Hills come from the stored period proto, filtered by the given exercise id.
     */
    public List<Hill> getHillsForExercise(String exid) {
        return HillsFactory.INSTANCE.createHillsForExercise(this.getGenericPeriodProto().getProto(), exid);
    }

    /**
     * Refreshes the identifier-derived columns and, if still unknown, the end date before the row
     * is written, so every save keeps them in step with the stored protos.
     */
    public long save() {
        if (this.identifier != null && this.identifier.getProto() != null) {
            this.ecosystemId = String.valueOf(this.identifier.getProto().getEcosystemId());
            // Integer division drops the milliseconds: a last-modified value of 1,234,567 ms is
            // stored as 1,234,000 ms.
            this.lastModified = DateUtils.systemDateTimeToMillis(this.identifier.getProto().getLastModified()) / 1000L * 1000L;
        }

        if (this.endDate < 0) {
            this.initializeEndDate();
        }

        long id = super.save();
        // Only sessions linked to a list send an update notice, and the notice follows the
        // database write.
        if (this.trainingSessionList != null) {
            EntityManager.notifyUpdated(this);
        }

        return id;
    }

    /**
     * Each call returns a new task bound to this session; the task reads device support and the
     * sync flag when it is built.
     */
    public SyncTask syncTask() {
        return new TrainingSession.TrainingSessionSyncTask();
    }

    void setSyncToTrainingComputer(boolean value) {
        this.syncToTrainingComputer = value;
    }

    boolean getSyncToTrainingComputer() {
        return this.syncToTrainingComputer;
    }

    public String toString() {
        return "TrainingSession " + DateUtils.formatMillis(this.date);
    }

    /**
     * Looks up exercises of this session by start time; a new exercise is linked to the session
     * but not saved here, so the caller must save it.
     */
    public Exercise getOrCreateExercise(PbLocalDateTime start, int folderIndex) {
        String startStr = DateUtils.formatLocalDateTime(start);
        List<Exercise> exercises = SugarRecord.find(Exercise.class, "TRAINING_SESSION = ? AND START_TIME = ?", String.valueOf(this.getId()), startStr);
        if (exercises.isEmpty()) {
            Exercise exercise = new Exercise(startStr, folderIndex);
            exercise.trainingSession = this;
            return exercise;
        } else if (exercises.size() == 1) {
            return exercises.get(0);
        } else {
            for (int i = 1; i < exercises.size(); ++i) {
                Exercise exerciseToBeDeleted = exercises.get(i);
                exerciseToBeDeleted.delete();
            }
            return exercises.get(0);
        }
    }

    @Override
    public String getRemotePath() {
        return super.getRemotePath();
    }

    /**
     * Sets the session path and rebuilds every child path from it, using the same suffixes as the
     * setters; identifier, tsess and physdata must be set or this throws.
     */
    public void setRemotePath(String remotePath) {
        super.setRemotePath(remotePath);
        this.tsess.setRemotePath(remotePath);
        this.identifier.setRemotePath(remotePath + "/id?finalize=false");
        this.physdata.setRemotePath(remotePath + "/physical-information");
        this.getGenericPeriodProto().setRemotePath(remotePath + "/period-data");
    }

    /**
     * Returns a task that only posts the note and feeling of the stored session proto to the
     * service.
     */
    public SyncTask syncTaskUpdateNoteAndFeeling() {
        return new TrainingSession.NoteAndFeelingSyncTask();
    }

    /**
     * Prefers the proto's end time, read as UTC, and falls back to start plus duration; returns
     * whether an end date is known afterwards.
     */
    private boolean initializeEndDate() {
        if (this.tsess != null) {
            PbTrainingSession pb = this.tsess.getProto();
            if (pb != null) {
                if (pb.hasEnd()) {
                    long endDate = DateUtils.toLocalDateTime(pb.getEnd()).toDateTime(DateTimeZone.UTC).getMillis();
                    // An end that is not after the start is discarded: with a start of 1,000 ms
                    // and an end of 900 ms endDate becomes -1 and the duration fallback is tried.
                    this.endDate = endDate <= this.date ? -1L : endDate;
                }

                // With a start of 1,000 ms and a duration of 5,000 ms the end date becomes 6,000
                // ms.
                if (this.endDate < 0 && pb.hasDuration()) {
                    this.endDate = this.date + DateUtils.toMillis(pb.getDuration());
                }
            }
        }

        return this.endDate >= 0;
    }

    /**
     * Reads the id, the three times, the deleted flag, both paths, the ecosystem id, the list and
     * the child entities in exactly the order writeToParcel writes them.
     */
    private TrainingSession(Parcel in) {
        this.setId((Long) in.readValue(Long.class.getClassLoader()));
        this.date = in.readLong();
        this.endDate = in.readLong();
        this.lastModified = in.readLong();
        this.deleted = in.readInt() == 1;
        this.devicePath = (String) in.readValue(String.class.getClassLoader());
        this.remotePath = (String) in.readValue(String.class.getClassLoader());
        this.ecosystemId = (String) in.readValue(String.class.getClassLoader());
        this.trainingSessionList = (TrainingSessionList) in.readValue(TrainingSessionList.class.getClassLoader());
        this.identifier = (Identifier) in.readValue(Identifier.class.getClassLoader());
        this.tsess = (TrainingSessionProto) in.readValue(TrainingSessionProto.class.getClassLoader());
        this.physdata = (UserPhysicalInformation) in.readValue(UserPhysicalInformation.class.getClassLoader());
        this.tstProto = (TrainingSessionTargetProto) in.readValue(TrainingSessionTargetProto.class.getClassLoader());
        this.genericPeriodProto = (GenericPeriodProto) in.readValue(GenericPeriodProto.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.getId());
        dest.writeLong(this.date);
        dest.writeLong(this.endDate);
        dest.writeLong(this.lastModified);
        dest.writeInt(this.deleted ? 1 : 0);
        dest.writeValue(this.devicePath);
        dest.writeValue(this.remotePath);
        dest.writeValue(this.ecosystemId);
        dest.writeValue(this.trainingSessionList);
        dest.writeValue(this.identifier);
        dest.writeValue(this.tsess);
        dest.writeValue(this.physdata);
        dest.writeValue(this.tstProto);
        // Goes through getGenericPeriodProto, so writing a session with no period data creates and
        // saves an empty period entity first.
        dest.writeValue(this.getGenericPeriodProto());
    }

    /**
     * Runs one session sync step: picks a source from the syncFrom bits, loads the bytes into the
     * buffers below, then posts them to the service and/or writes them to the device.
     */
    private class TrainingSessionSyncTask extends AbstractSyncTask {
        private static final String TAG = "TrainingSessionSyncTask";
        /**
         * Shared byte buffers between the load methods and the post and write methods; each starts
         * empty, and an empty buffer means that file was not loaded.
         */
        PftpFiles.FileContent tsessBytes = new PftpFiles.FileContent(new byte[0]);
        PftpFiles.FileContent idBytes = new PftpFiles.FileContent(new byte[0]);
        PftpFiles.FileContent physDataBytes = new PftpFiles.FileContent(new byte[0]);
        PftpFiles.FileContent tstBytes = new PftpFiles.FileContent(new byte[0]);
        PftpFiles.FileContent finalizeBytes = new PftpFiles.FileContent(new byte[0]);
        PftpFiles.FileContent genericPeriodBytes = new PftpFiles.FileContent(new byte[0]);
        /**
         * Both capability flags are fixed when the task is built, so later changes to the training
         * computer do not affect a running task.
         */
        private final boolean writeSupportedByDevice;
        private final boolean isGenericPeriodDataSupportedByDevice;

        TrainingSessionSyncTask() {
            TrainingComputer tc = EntityManager.getCurrentTrainingComputer();
            // Writing is allowed only when the session itself permits it and the device reports
            // support for training and target writes.
            this.writeSupportedByDevice = TrainingSession.this.syncToTrainingComputer && tc.getDeviceCapabilitiesProto().getSupportsTrainingAndTargetWrite();
            this.isGenericPeriodDataSupportedByDevice = tc.getDeviceCapabilitiesProto().getSupportsGenericPeriodData();
        }

        public boolean isWriteSupportedByDevice() {
            return this.writeSupportedByDevice;
        }

        /**
         * Written only when the device takes training writes and the start is later than the last
         * day the device accepts written into the past.
         */
        private boolean shouldBeWrittenToDevice(PbLocalDateTime startTime) {
            TrainingComputer tc = EntityManager.getCurrentTrainingComputer();
            // Returns false when no training computer is current.
            return this.writeSupportedByDevice && tc != null && tc.getLastDateToWrite().isBefore(DateUtils.toLocalDate(startTime));
        }

        public String toString() {
            return String.format("SyncTask [Training Session %s]", TrainingSession.this.debugStringFromSyncFrom());
        }

        /**
         * Chooses load and store steps from syncFrom; a load failure of a session that is not
         * stored locally removes its rows, and a session loaded from outside local storage is
         * added to the user's list.
         */
        public SyncTaskResult call() throws Exception {
            boolean loadOK = false;
            boolean deletionAttempted = true;
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;
            // syncFrom and exists bits: 1 = device, 2 = remote, 4 = local
            boolean isLoadedFromStorage = (TrainingSession.this.syncFrom & 4) == 0;
            String ecosystemId = TrainingSession.this.getEcosystemId();
            this.logger.startSection(TrainingSession.this.toString());
            this.logger.log(ecosystemId != null ? "Id: " + ecosystemId : "Not synced");
            if (!TrainingSession.this.deleted) {
                int syncFrom = TrainingSession.this.syncFrom;
                boolean stored;
                // syncFrom 7 means device, service and local copies all exist, so nothing is
                // loaded or stored and the result is Success.
                if ((syncFrom & 1) > 0 && (syncFrom & 4) > 0 && (syncFrom & 2) > 0) {
                    this.logger.log("OK: Up-to-date");
                    isLoadedFromStorage = false;
                    loadOK = true;
                    stored = true;
                } else if ((syncFrom & 1) == 0 && (syncFrom & 4) == 0 && (syncFrom & 2) == 0) {
                    throw new IllegalStateException("Logic error: Should not create sync tasks for training sessions which do not exist. TrainingSession: " + TrainingSession.this.date);
                } else if ((syncFrom & 1) > 0) {
                    if ((syncFrom & 4) > 0) {
                        loadOK = this.loadFromLocal();
                    } else if ((syncFrom & 2) > 0) {
                        loadOK = this.loadFromRemote();
                    } else {
                        loadOK = this.loadFromDevice();
                    }

                    // Posting to the service is skipped when the service already has the session,
                    // so a successful load alone gives stored = true.
                    if (!loadOK) {
                        stored = false;
                    } else if ((TrainingSession.this.syncFrom & 2) == 0) {
                        stored = this.postToRemote(true);
                    } else {
                        stored = true;
                    }
                } else if ((syncFrom & 1) != 0) {
                    loadOK = false;
                    stored = false;
                } else {
                    // Without the device bit the data loads locally when possible, else from the
                    // service; syncFrom 6 loads locally and only writes to the device.
                    loadOK = (syncFrom & 4) > 0 ? this.loadFromLocal() : this.loadFromRemote();
                    if (!loadOK) {
                        stored = false;
                    } else if ((TrainingSession.this.syncFrom & 2) != 0) {
                        stored = this.writeToDevice();
                    } else {
                        // The && short circuit means the device write is tried only when the post
                        // succeeded; syncFrom 4 goes this way and writes the identity to the
                        // device only when writing is supported.
                        stored = this.postToRemote(this.writeSupportedByDevice) && this.writeToDevice();
                    }
                }

                // Success needs both a load and a store; otherwise the result stays Failed.
                if (loadOK && stored) {
                    result = new SyncTaskResult.Success(false, false);
                }

                // A session not kept locally whose load failed is deleted from the database
                // together with all its exercises, so no half-loaded rows stay behind.
                if ((TrainingSession.this.syncFrom & 4) == 0 && !loadOK) {
                    List dailyActivities = SugarRecord.find(TrainingSession.class, "ID = ?", String.valueOf(TrainingSession.this.getId()));
                    Iterator i = dailyActivities.iterator();

                    while (i.hasNext()) {
                        TrainingSession ts = (TrainingSession) i.next();
                        ts.delete();
                    }

                    dailyActivities = SugarRecord.find(Exercise.class, "TRAINING_SESSION = ?", String.valueOf(TrainingSession.this.getId()));
                    i = dailyActivities.iterator();

                    while (i.hasNext()) {
                        Exercise exercise = (Exercise) i.next();
                        exercise.delete();
                    }
                }
            } else {
                // Deleted sessions are removed from the device when the exists mask has the device
                // bit; deviceResult is Success only when that deletion succeeds.
                SyncTaskResult deviceResult;
                boolean deviceDeletionAttempted;
                if ((TrainingSession.this.exists & 1) > 0) {
                    deviceResult = this.deleteFromDevice() ? new SyncTaskResult.Success(false, false) : result;
                    deviceDeletionAttempted = true;
                } else {
                    deviceResult = result;
                    deviceDeletionAttempted = false;
                }

                // When the session exists on the service and did not come from it, the service
                // deletion alone sets the result and deletionAttempted stays true; otherwise the
                // device outcome is used.
                if ((TrainingSession.this.exists & 2) > 0 && (TrainingSession.this.syncFrom & 2) == 0) {
                    if (this.deleteFromRemote()) {
                        result = new SyncTaskResult.Success(false, false);
                    }
                } else {
                    result = deviceResult;
                    deletionAttempted = deviceDeletionAttempted;
                }

                // If neither a device nor a service deletion was tried, nothing is left to remove
                // and the task reports Success without adding the session to the list.
                if (!deletionAttempted) {
                    this.logger.log("Is deleted");
                    result = new SyncTaskResult.Success(false, false);
                    isLoadedFromStorage = false;
                }
            }

            // Any success, or any successful load even when storing failed, adds a session loaded
            // from outside local storage to the user's list.
            if ((result instanceof SyncTaskResult.Success || loadOK) && isLoadedFromStorage) {
                getUser().trainingSessionList.addTrainingSession(TrainingSession.this);
            }

            this.logger.endSection();
            return result;
        }

        public String getName() {
            return TAG;
        }

        /**
         * Builds the exercises from the service and syncs them first, then fetches and stores the
         * session, identifier and physical data; period data and target are optional and their
         * failures only get logged.
         */
        private boolean loadFromRemote() {
            try {
                this.logger.newLine();
                this.logger.log("Get from SERVICE");
                List<SyncTaskFuture> futures = new ArrayList<>();
                // A null list means the exercise list or one of the exercise bases could not be
                // fetched or parsed, and the whole load fails.
                List<Exercise> exercises = this.createExercisesForSync();
                if (exercises == null) {
                    return false;
                }

                // All exercise tasks are launched before any result is awaited, so they can run
                // while the loop below waits on each in turn.
                for (Exercise exercise : exercises) {
                    exercise.syncFrom = 1;

                    SyncTaskFuture exerciseTask = this.launchSyncTask(exercise
                                    .syncTask()
                                    .setLogger(this.logger),
                            this.deviceAvailable, this.isRemoteAvailable);
                    if (exerciseTask != null) {
                        futures.add(exerciseTask);
                    }
                }

                // Any Failed exercise aborts the session load; Partial results are accepted here.
                for (SyncTaskFuture future : futures) {
                    SyncTaskResult exerciseResult = (SyncTaskResult) future.get();
                    if (exerciseResult == SyncTaskResult.Failed.INSTANCE) {
                        return false;
                    }
                }

                // Each blocking get() waits until the GetListener has copied the response into its
                // buffer or failed the future, which throws and ends the load.
                remoteManager.getAsync(TrainingSession.this.getRemotePath(), new GetListener(this.logger, this.tsessBytes)).get();
                remoteManager.getAsync("" + TrainingSession.this.getIdentifier().getRemotePath(), new GetListener(this.logger, this.idBytes)).get();
                remoteManager.getAsync(TrainingSession.this.physdata.getRemotePath(), new GetListener(this.logger, this.physDataBytes)).get();
                // The identifier and physical data parses check the bytes only; parsing every
                // proto before storing any means a bad response leaves the stored protos
                // untouched.
                PbTrainingSession tsess = PbTrainingSession.parseFrom(this.tsessBytes.data);
                PbIdentifier.parseFrom(this.idBytes.data);
                if (this.physDataBytes.data.length > 0) {
                    PhysData.PbUserPhysData.parseFrom(this.physDataBytes.data);
                }

                // Stores in this order; physical data is stored only when the service returned a
                // non-empty body for it.
                TrainingSession.this.setTrainingSessionProto(this.tsessBytes.data);
                TrainingSession.this.setIdentifier(this.idBytes.data);
                if (this.physDataBytes.data.length > 0) {
                    TrainingSession.this.setUserPhysicalInformation(this.physDataBytes.data);
                }

                // Period data is fetched only for sessions whose proto carries a period UUID; a
                // failed fetch leaves the buffer empty, so nothing is stored for it.
                if (tsess.hasPeriodUuid()) {
                    try {
                        remoteManager.getAsync(TrainingSession.this.getGenericPeriodProto().getRemotePath(), new GetListener(this.logger, this.genericPeriodBytes)).get();
                    } catch (Exception fetchException) {
                        this.logger.log("FAILED");
                        this.logger.log("Fetching generic period proto failed");
                        this.logger.logException(fetchException);
                    }

                    if (this.genericPeriodBytes.data.length > 0) {
                        try {
                            GenericPeriod.PbGenericPeriod.parseFrom(this.genericPeriodBytes.data);
                            TrainingSession.this.setGenericPeriodProto(this.genericPeriodBytes.data);
                            this.logger.log("OK");
                        } catch (InvalidProtocolBufferException parseException) {
                            this.logger.log("FAILED");
                            this.logger.log("Parsing generic period proto failed");
                            this.logger.logException(parseException);
                        } catch (Exception otherException) {
                            this.logger.log("FAILED");
                            this.logger.logException(otherException);
                        }
                    }
                }

                // The target is fetched only when none is stored yet and the session proto names a
                // target id; the URL is the base URL plus "/training-session-targets/" and that
                // id.
                if (TrainingSession.this.tstProto == null || TrainingSession.this.tstProto.getProto() == null) {
                    if (TrainingSession.this.tsess != null && TrainingSession.this.tsess.getProto() != null && TrainingSession.this.tsess.getProto().hasTrainingSessionTargetId()) {
                        try {
                            String target = UserData.getUserData().getBaseUrl() + "/training-session-targets/" + TrainingSession.this.tsess.getProto().getTrainingSessionTargetId().getValue();
                            remoteManager.getAsync(target, new GetListener(this.logger, this.tstBytes)).get();
                            TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(this.tstBytes.data);
                            TrainingSession.this.setTrainingSessionTarget(this.tstBytes.data);
                        } catch (InterruptedException | ExecutionException | InvalidProtocolBufferException targetException) {
                            AppLog.error(TAG, "Error fetching and parsing training session target", targetException);
                        }
                    }
                }

                // The final save writes the identifier-derived columns and the end date from the
                // protos just stored.
                TrainingSession.this.save();
                return true;
            } catch (InvalidProtocolBufferException parseException) {
                this.logger.log("Failed");
                this.logger.log("Unparseable proto");
                this.logger.logException(parseException);
            } catch (Exception otherException) {
                this.logger.log("Failed");
                this.logger.logException(otherException);
            }

            return false;
        }

        /**
         * Posts the session, syncs its exercises, posts optional parts, finalizes if any exercise
         * was sent and, on full success, stores the identifier and may write it to the device.
         */
        private boolean postToRemote(boolean writeIdentity) {
            // With no service available there is nothing to post, and the step counts as a
            // success.
            if (!this.isRemoteAvailable) {
                return true;
            } else {
                this.logger.newLine();
                this.logger.log("Posting to SERVICE");
                // The PostListener for this request reads the Location header and moves the
                // session and all child remote paths to it, so later requests use the new session
                // path.
                String postURI = this.getUser().getRemotePath() + "/training-sessions/create";

                try {
                    // A failed create post ends the step before any exercise is synced.
                    remoteManager.postAsync(postURI, this.tsessBytes.data, new PostListener(this.logger, "TrainingSessionProto")).get();
                } catch (InterruptedException | ExecutionException postException) {
                    AppLog.error(TAG, "Failed to post tsess proto to remote", postException);
                    return false;
                }

                // Exercises are synced one at a time through getResult, which blocks for each
                // result.
                List<Exercise> exercises = TrainingSession.this.getExercises();
                boolean needFinalize = false;
                boolean successForFinalize = true;

                SyncTaskResult exerciseResult;
                for (Exercise exercise : exercises) {
                    exercise.setSyncFrom(3);
                    try {
                        exerciseResult = this.getResult(exercise.syncTask()
                                        .setLogger(this.logger),
                                this.deviceAvailable, this.isRemoteAvailable);
                    } catch (InterruptedException | ExecutionException | TimeoutException resultException) {
                        AppLog.error(TAG, "Failed to get result", resultException);
                        exerciseResult = SyncTaskResult.Failed.INSTANCE;
                    }

                    // Any Success or Partial exercise requires a finalize; Partial or Failed marks
                    // the finalize as unsuccessful. With one Success and one Failed exercise the
                    // finalize is sent with success=false.
                    if (exerciseResult instanceof SyncTaskResult.Success) {
                        needFinalize = true;
                    } else if (exerciseResult == SyncTaskResult.Partial.INSTANCE) {
                        needFinalize = true;
                        successForFinalize = false;
                    } else if (exerciseResult == SyncTaskResult.Failed.INSTANCE) {
                        successForFinalize = false;
                    }
                }

                // Optional parts are posted only when their buffers hold data; a failed post
                // lowers the finalize flag but does not stop the step.
                if (this.physDataBytes.data.length > 0) {
                    try {
                        remoteManager.postAsync(TrainingSession.this.getRemotePath() + "/physical-information", this.physDataBytes.data, new PostListener(this.logger, "UserPhysicalInformation")).get();
                    } catch (Exception postException) {
                        successForFinalize = false;
                    }
                }

                if (this.genericPeriodBytes.data.length > 0) {
                    try {
                        remoteManager.postAsync(TrainingSession.this.getGenericPeriodProto().getRemotePath(), this.genericPeriodBytes.data, new PostListener(this.logger, "genericPeriod")).get();
                    } catch (Exception postException) {
                        successForFinalize = false;
                    }
                }

                // The identifier's last-modified time goes with the note and feeling post; without
                // an identifier proto the current time is used.
                String ismodified = TrainingSession.this.identifier.getProto() != null ? DateUtils.formatSystemDateTime(TrainingSession.this.identifier.getProto().getLastModified()) : DateUtils.formatSystemDateTime(DateUtils.currentSystemDateTime());

                try {
                    // The session buffer is parsed here only to see whether it has a note or
                    // feeling; bytes that cannot be parsed end the step as a failure.
                    PbTrainingSession session = PbTrainingSession.parseFrom(this.tsessBytes.data);

                    // notes and feelings
                    if (session.hasNote() || session.hasFeeling()) {
                        try {
                            String uri = TrainingSession.this.getRemotePath() + "/noteAndFeeling?lastModified=" + ismodified;
                            remoteManager.postAsync(uri, this.tsessBytes.data, new PostListener(this.logger, "noteAndFeeling")).get();
                        } catch (Exception postException) {
                            AppLog.error(TAG, "Failed to post tsess proto to remote", postException);
                            successForFinalize = false;
                        }
                    }
                } catch (InvalidProtocolBufferException parseException) {
                    AppLog.error(TAG, "Failed to parse training session from bytes", parseException);
                    return false;
                }

                // The finalize response is parsed as a session proto before it replaces the stored
                // proto; any failure here only clears successForFinalize.
                if (needFinalize) {
                    try {
                        remoteManager.postAsync(TrainingSession.this.getRemotePath() + "/finalizeAndReturnSession?success=" + (successForFinalize ? "true" : "false"), new byte[0], new FinalizeListener(this.logger, this.finalizeBytes)).get();
                        PbTrainingSession.parseFrom(this.finalizeBytes.data);
                        TrainingSession.this.setTrainingSessionProto(this.finalizeBytes.data);
                        TrainingSession.this.save();
                    } catch (Exception finalizeException) {
                        successForFinalize = false;
                    }
                } else {
                    this.logger.log("Not gonna finalize");
                }

                // The identifier is fetched only after a full success, which includes a session
                // with no exercises, where no finalize is sent.
                if (successForFinalize) {
                    String remotePath = TrainingSession.this.identifier.getRemotePath();

                    try {
                        remoteManager.getAsync(remotePath, new GetListener(this.logger, this.idBytes))
                                .get();

                        TrainingSession.this.setIdentifier(this.idBytes.data);
                        TrainingSession.this.save();
                        // When the device is reachable and identity writing was asked for, the
                        // result of the device write becomes the result of the step.
                        if (this.deviceAvailable && writeIdentity) {
                            this.logger.newLine();
                            this.logger.log("WRITE");
                            this.logger.log(TrainingSession.this.identifier.getDevicePath());
                            boolean writeOK = deviceManager.writeFileWithRetry(TrainingSession.this.identifier.getDevicePath(), this.idBytes.data);
                            this.logger.log(writeOK ? "OK" : "Failed");
                            return writeOK;
                        }
                    } catch (InterruptedException | ExecutionException identifierException) {
                        AppLog.error(TAG, "Failed to retrieve identifier from remote", identifierException);
                        return false;
                    }
                }

                return true;
            }
        }

        /**
         * Writes the exercises and then the session, identifier and optional period files to the
         * device; sessions with no proto data, or that the device will not take, are skipped and
         * count as success.
         */
        private boolean writeToDevice() {
            PbTrainingSession tsessProto = TrainingSession.this.tsess.getProto();

            if (!TrainingSession.this.tsess.hasData() || tsessProto == null || !this.shouldBeWrittenToDevice(tsessProto.getStart())) {
                this.logger.newLine();
                this.logger.log("Writing training sessions not supported by device");
                return true;
            } else {
                this.logger.newLine();
                this.logger.log("Writing to DEVICE");
                List<Exercise> exercises = TrainingSession.this.getExercises();

                try {
                    List<SyncTaskFuture> exerciseSyncTasks = new ArrayList<>();
                    // Exercise tasks are launched before any is awaited, and a single Failed
                    // result stops the write before any session file is written.
                    for (Exercise exercise : exercises) {
                        exercise.setSyncFrom(2);
                        SyncTaskFuture exerciseTask = this.launchSyncTask(exercise.syncTask().setLogger(this.logger), this.deviceAvailable, this.isRemoteAvailable);
                        if (exerciseTask != null) {
                            exerciseSyncTasks.add(exerciseTask);
                        }
                    }

                    for (SyncTaskFuture exerciseTask : exerciseSyncTasks) {
                        SyncTaskResult result = (SyncTaskResult) exerciseTask.get();
                        if (result == SyncTaskResult.Failed.INSTANCE) {
                            return false;
                        }
                    }

                    // The session file goes first, then the identifier file; each uses its own
                    // entity's device path and the buffers filled by the load step.
                    this.logger.newLine();
                    this.logger.log("WRITE");
                    this.logger.log(TrainingSession.this.tsess.getDevicePath());
                    boolean tSessionWriteOK = deviceManager.writeFileWithRetry(TrainingSession.this.tsess.getDevicePath(), this.tsessBytes.data);
                    this.logger.log("OK");
                    this.logger.newLine();
                    this.logger.log("WRITE");
                    this.logger.log(TrainingSession.this.identifier.getDevicePath());
                    boolean identifierWriteOK = deviceManager.writeFileWithRetry(TrainingSession.this.identifier.getDevicePath(), this.idBytes.data);
                    this.logger.log("OK");
                    // Period data goes only to devices that report period support and only when a
                    // buffer was loaded; its write result is not part of writeOK.
                    if (this.isGenericPeriodDataSupportedByDevice) {
                        if (this.genericPeriodBytes.data.length > 0) {
                            this.logger.newLine();
                            this.logger.log("WRITE");
                            this.logger.log(TrainingSession.this.getGenericPeriodProto().getDevicePath());
                            deviceManager.writeFileWithRetry(TrainingSession.this.getGenericPeriodProto().getDevicePath(), this.genericPeriodBytes.data);
                            this.logger.log("OK");
                        }
                    }

                    // Only the session and identifier writes decide the result; both must succeed.
                    boolean writeOK = tSessionWriteOK && identifierWriteOK;
                    if (!writeOK) {
                        this.logger.log("Failed to write to DEVICE");
                    }

                    return writeOK;
                } catch (Exception e) {
                    this.logger.log("Failed");
                    this.logger.logException(e);
                    return false;
                }
            }
        }

        /**
         * Removes the session's whole device folder; a missing folder is not an error.
         */
        private boolean deleteFromDevice() {
            try {
                this.logger.newLine();
                this.logger.log("Deleting from DEVICE");
                deviceManager.deleteFileIfExists(TrainingSession.this.getDevicePath());
                this.logger.log("OK");
                return true;
            } catch (InterruptedException | ExecutionException deleteException) {
                this.logger.log("Failed");
                this.logger.logException(deleteException);
                return false;
            }
        }

        /**
         * Deletes the session at its remote path; the DeleteListener counts a 404 as done, so a
         * session already gone from the service still returns true.
         */
        private boolean deleteFromRemote() {
            try {
                this.logger.newLine();
                this.logger.log("Deleting from SERVICE");
                this.remoteManager.delete(TrainingSession.this.getRemotePath(), new DeleteListener(this.logger)).get();
                this.logger.log("OK");
                return true;
            } catch (InterruptedException | ExecutionException deleteException) {
                this.logger.log("Failed");
                this.logger.logException(deleteException);
                return false;
            }
        }

        /**
         * Lists the session folder on the device, syncs each exercise folder, then reads the
         * session file and the optional files that the listing showed; no exercise folders means
         * the load fails.
         */
        private boolean loadFromDevice() {
            try {
                List<SyncTaskFuture> futures = new ArrayList<>();
                // Entry names are taken from this listing; files not listed are never read, except
                // the session file, which is read without such a check.
                List<PbPFtpEntry> entries = this.deviceManager.loadFolder(TrainingSession.this.getDevicePath()).getEntriesList();
                boolean hasIdentity = false;
                boolean hasGenericPeriodData = false;
                boolean hasTstProto = false;
                boolean hasPhysData = false;
                this.logger.newLine();
                this.logger.log("Reading from DEVICE");

                for (PbPFtpEntry path : entries) {
                    // An entry of two digits and a slash is an exercise folder: "01/" leads to
                    // reading "<session folder>01/BASE.BPB" and folder index 1.
                    if (path.getName().matches("[0-9]{2}/")) {
                        String fileName = TrainingSession.this.getDevicePath() + path.getName() + "BASE.BPB";
                        this.logger.newLine();
                        this.logger.log("READ");
                        this.logger.log(fileName);
                        PftpFiles.FileContent exerciseProto = new PftpFiles.FileContent(this.deviceManager.readFile(fileName));
                        this.logger.log("OK");
                        PbExerciseBase base = PbExerciseBase.parseFrom(exerciseProto.data);
                        // The exercise is found or created by its start time, given this device
                        // folder and saved before its sync task starts, so the task works on a
                        // stored row.
                        Exercise exercise = TrainingSession.this.getOrCreateExercise(base.getStart(), Integer.parseInt(path.getName().substring(0, 2)));
                        exercise.setDevicePath(TrainingSession.this.getDevicePath() + path.getName());
                        exercise.save();
                        exercise.syncFrom = 0;
                        SyncTaskFuture exerciseTask = this.launchSyncTask(exercise.syncTask().setLogger(this.logger), this.deviceAvailable, this.isRemoteAvailable);
                        if (exerciseTask != null) {
                            futures.add(exerciseTask);
                        }
                    } else if (path.getName().matches(TrainingSession.this.physdata.getFileName())) {
                        hasPhysData = true;
                    } else if (path.getName().matches("TST.BPB")) {
                        hasTstProto = true;
                    } else if (path.getName().matches(TrainingSession.this.getIdentifier().getFileName())) {
                        hasIdentity = true;
                    } else if (path.getName().matches("PERIODS.BPB")) {
                        hasGenericPeriodData = true;
                    }
                }

                // A session folder without exercise folders is treated as a failed load.
                if (futures.isEmpty()) {
                    return false;
                } else {
                    for (SyncTaskFuture exerciseTask : futures) {
                        SyncTaskResult result = (SyncTaskResult) exerciseTask.get();
                        // Unlike the remote load, a Partial exercise result also fails the device
                        // load.
                        if (result == SyncTaskResult.Failed.INSTANCE || result == SyncTaskResult.Partial.INSTANCE) {
                            return false;
                        }
                    }

                    this.logger.newLine();
                    this.logger.log("READ");
                    this.logger.log(TrainingSession.this.devicePath + TrainingSession.this.tsess.getFileName());
                    // A session file that cannot be read or parsed throws and ends the load as
                    // failed.
                    this.tsessBytes = new PftpFiles.FileContent(this.deviceManager.readFile(TrainingSession.this.devicePath + TrainingSession.this.tsess.getFileName()));
                    PbTrainingSession.parseFrom(this.tsessBytes.data);
                    this.logger.log("OK");
                    if (hasIdentity) {
                        this.logger.newLine();
                        this.logger.log("READ");
                        this.logger.log(TrainingSession.this.devicePath + TrainingSession.this.identifier.getFileName());
                        this.idBytes = new PftpFiles.FileContent(this.deviceManager.readFile(TrainingSession.this.devicePath + TrainingSession.this.identifier.getFileName()));
                        PbIdentifier.parseFrom(this.idBytes.data);
                        this.logger.log("OK");
                    }

                    if (hasPhysData) {
                        this.logger.newLine();
                        this.logger.log("READ");
                        this.logger.log(TrainingSession.this.devicePath + TrainingSession.this.physdata.getFileName());
                        this.physDataBytes = new PftpFiles.FileContent(this.deviceManager.readFile(TrainingSession.this.devicePath + TrainingSession.this.physdata.getFileName()));
                        PhysData.PbUserPhysData.parseFrom(this.physDataBytes.data);
                        this.logger.log("OK");
                    } else if (TrainingSession.this.physdata.hasData()) {
                        this.physDataBytes = new PftpFiles.FileContent(TrainingSession.this.physdata.getProtoBytes());
                    }

                    if (hasTstProto) {
                        this.logger.newLine();
                        this.logger.log("READ");
                        this.logger.log(TrainingSession.this.devicePath + TrainingSession.this.tstProto.getFileName());
                        this.tstBytes = new PftpFiles.FileContent(this.deviceManager.readFile(TrainingSession.this.devicePath + TrainingSession.this.tstProto.getFileName()));
                        TrainingSessionTarget.PbTrainingSessionTarget.parseFrom(this.tstBytes.data);
                        this.logger.log("OK");
                        TrainingSession.this.setTrainingSessionTarget(this.tstBytes.data);
                    }

                    // Period data errors are caught here and only logged, so a bad period file
                    // does not fail the load.
                    if (hasGenericPeriodData) {
                        try {
                            this.logger.newLine();
                            this.logger.log("READ");
                            this.logger.log(TrainingSession.this.devicePath + TrainingSession.this.getGenericPeriodProto().getFileName());
                            this.genericPeriodBytes = new PftpFiles.FileContent(this.deviceManager.readFile(TrainingSession.this.devicePath + TrainingSession.this.getGenericPeriodProto().getFileName()));
                            GenericPeriod.PbGenericPeriod.parseFrom(this.genericPeriodBytes.data);
                            TrainingSession.this.setGenericPeriodProto(this.genericPeriodBytes.data);
                            this.logger.log("OK");
                        } catch (InvalidProtocolBufferException parseException) {
                            this.logger.log("FAILED");
                            this.logger.log("Parsing generic period proto failed");
                            this.logger.logException(parseException);
                        } catch (Exception otherException) {
                            this.logger.log("FAILED");
                            this.logger.logException(otherException);
                        }
                    }

                    // The identifier and physical data are stored from the buffers even when
                    // empty; idBytes keeps its empty initial array when no identity file was
                    // listed.
                    TrainingSession.this.setTrainingSessionProto(this.tsessBytes.data);
                    TrainingSession.this.setIdentifier(this.idBytes.data);
                    TrainingSession.this.setUserPhysicalInformation(this.physDataBytes.data);
                    return true;
                }
            } catch (InvalidProtocolBufferException parseException) {
                this.logger.log("FAILED");
                this.logger.log("Parsing proto failed");
                this.logger.logException(parseException);
            } catch (Exception otherException) {
                this.logger.log("FAILED");
                this.logger.logException(otherException);
            }

            return false;
        }

        /**
         * Fetches the exercise list and each exercise base, then finds or creates the local
         * exercises in start-time order; null means any request or parse failed.
         */
        private List<Exercise> createExercisesForSync() {
            try {
                List<Exercise> exercises = new ArrayList<>();
                JSONArray jsonExerciseList = new JSONArray();
                // The listener puts the "exerciseReferences" array into this one as its single
                // element, so it is read back at index 0.
                this.remoteManager.getAsync((TrainingSession.this.getRemotePath() + "/exercises"), new GetExercisesListListener(this.logger, jsonExerciseList))
                        .get();
                JSONArray url = jsonExerciseList.getJSONArray(0);
                int count = url.length();
                int exCounter = 0;
                SortedMap<String, Pair<PbLocalDateTime, String>> exerciseReferences = new TreeMap<>();
                Map<PbLocalDateTime, PbExerciseBase> exerciseBases = new HashMap<>();

                // One GET per listed exercise; both maps are keyed by start time, so two exercises
                // with the same start leave only the last one fetched.
                for (int i = 0; i < count; ++i) {
                    JSONObject exercise = url.getJSONObject(i);
                    String exerciseURL = exercise.getString("url");
                    PftpFiles.FileContent exerciseRefBytes = new PftpFiles.FileContent(new byte[0]);
                    this.remoteManager.getAsync(exerciseURL + "/base", new GetListener(this.logger, exerciseRefBytes)).get();
                    PbExerciseBase exerciseRef = PbExerciseBase.parseFrom(exerciseRefBytes.data);
                    exerciseBases.put(exerciseRef.getStart(), exerciseRef);
                    exerciseReferences.put(DateUtils.toSortKey(exerciseRef.getStart()), new Pair<>(exerciseRef.getStart(), exerciseURL));
                }

                Pair<PbLocalDateTime, String> exerciseReference;
                // The TreeMap yields references sorted by their sort key, and exCounter assigns
                // folder indexes from 0: starts listed as 10:00 then 09:00 get indexes 1 and 0.
                for (Iterator<Pair<PbLocalDateTime, String>> iterator = exerciseReferences.values().iterator(); iterator.hasNext(); ++exCounter) {
                    exerciseReference = iterator.next();
                    // Existing exercises with the same start are reused and get the new remote
                    // path; the fetched base proto is stored on each one.
                    Exercise exerciseToBeProcessed = TrainingSession.this.getOrCreateExercise(exerciseReference.first, exCounter);
                    exerciseToBeProcessed.setRemotePath(exerciseReference.second);
                    exerciseToBeProcessed.trainingSession = TrainingSession.this;
                    PbExerciseBase exerciseBasePb = exerciseBases.get(exerciseReference.first);
                    if (exerciseBasePb != null) {
                        exerciseToBeProcessed.setBaseProto(exerciseBasePb.toByteArray());
                    }

                    exercises.add(exerciseToBeProcessed);
                }

                return exercises;
            } catch (InvalidProtocolBufferException parseException) {
                this.logger.log("Failed to parse proto");
                this.logger.logException(parseException);
            } catch (Exception otherException) {
                this.logger.log("Failed");
                this.logger.logException(otherException);
            }

            return null;
        }

        /**
         * Turns the stored protos into the byte buffers used by the post and write steps; a
         * missing session proto fails the load, while other missing protos leave their buffers
         * empty.
         */
        private boolean loadFromLocal() {
            try {
                // Throwing here sends the missing session proto through the same catch and log
                // path as other errors.
                if (TrainingSession.this.tsess.getProto() == null) {
                    throw new NullPointerException("No proto for TSESS.BPB");
                } else {
                    this.tsessBytes = new PftpFiles.FileContent(TrainingSession.this.tsess.getProto().toByteArray());
                    if (TrainingSession.this.physdata.getProto() != null) {
                        this.physDataBytes = new PftpFiles.FileContent(TrainingSession.this.physdata.getProto().toByteArray());
                    }

                    if (TrainingSession.this.tstProto.getProto() != null) {
                        this.tstBytes = new PftpFiles.FileContent(TrainingSession.this.tstProto.getProto().toByteArray());
                    }

                    if (TrainingSession.this.identifier.getProto() != null) {
                        this.idBytes = new PftpFiles.FileContent(TrainingSession.this.identifier.getProto().toByteArray());
                    }

                    if (TrainingSession.this.getGenericPeriodProto().getProto() != null) {
                        this.genericPeriodBytes = new PftpFiles.FileContent(TrainingSession.this.getGenericPeriodProto().getProto().toByteArray());
                    }

                    return true;
                }
            } catch (Exception loadException) {
                this.logger.log("Failed to load Training Session from LOCAL");
                this.logger.logException(loadException);
                return false;
            }
        }
    }

    /**
     * Logs the outcome of a POST and completes or fails its future; the tag passed in decides what
     * is done with the response.
     */
    private class PostListener extends FlowProtoListener {
        static final String USER_PHYS_DATA_PROTO_TAG = "UserPhysicalInformation";
        static final String TRAINING_SESSION_PROTO_TAG = "TrainingSessionProto";
        static final String GENERIC_PERIOD_TAG = "genericPeriod";
        static final String NOTE_AND_FEELING_TAG = "noteAndFeeling";
        private final SyncLogger logger;
        private String protoEntityTag;

        PostListener(SyncLogger logger, String protoEntityTag) {
            this.logger = logger;
            this.protoEntityTag = protoEntityTag;
        }

        public void onErrorResponse(VolleyError error) {
            this.logger.newLine();
            this.logger.log("POST");
            this.logger.log(this.getRequestUrl());
            this.logger.log("Failed");
            this.logger.log(ErrorMessages.fromVolleyError(error));
            this.mWebFuture.fail(error);
        }

        /**
         * A create response moves the session and all child paths to its Location header and
         * saves; note and feeling responses only log the status.
         */
        public void onResponse(HttpResponse response) {
            this.logger.newLine();
            this.logger.log("POST");
            this.logger.log(this.getRequestUrl());
            this.logger.log("OK");
            this.logger.log(String.valueOf(response.getStatusCode()));
            if ("TrainingSessionProto".equals(this.protoEntityTag)) {
                String url2 = response.getHeaders().get("Location");
                TrainingSession.this.setRemotePath(url2);
                this.logger.newLine();
                this.logger.log("Training session location");
                this.logger.log(url2);
                TrainingSession.this.save();
            } else if ("noteAndFeeling".equals(this.protoEntityTag)) {
                int statusCode = response.getStatusCode();
                if (statusCode == 200) {
                    this.logger.log("Note and feeling updated");
                } else if (statusCode == 205) {
                    this.logger.log("Note and feeling not update (outdated)");
                }
            }

            this.mWebFuture.complete();
        }
    }

    /**
     * Copies a GET response body into the buffer shared with the caller, so the bytes can be read
     * after the blocking get() returns.
     */
    private class GetListener extends FlowProtoListener {
        private final PftpFiles.FileContent refToData;
        private final SyncLogger logger;

        GetListener(SyncLogger logger, PftpFiles.FileContent FileContent) {
            this.refToData = FileContent;
            this.logger = logger;
        }

        public void onErrorResponse(VolleyError error) {
            this.logger.newLine();
            this.logger.log("GET");
            this.logger.log(this.getRequestUrl());
            this.logger.log("Failed");
            this.logger.log(ErrorMessages.fromVolleyError(error));
            this.mWebFuture.fail(error);
        }

        /**
         * A response with no body leaves the buffer as it was, which for a new buffer is the empty
         * array.
         */
        public void onResponse(HttpResponse response) {
            if (response.getData() != null) {
                this.refToData.data = response.getData();
            }

            this.logger.newLine();
            this.logger.log("GET");
            this.logger.log(this.getRequestUrl());
            this.logger.log("OK");
            this.logger.log(String.valueOf(response.getStatusCode()));
            this.mWebFuture.complete();
        }
    }

    /**
     * Receives the exercise reference list as JSON and hands it to the caller through the
     * JSONArray given at construction.
     */
    private class GetExercisesListListener extends FlowJsonListener {
        private final JSONArray exercises;
        private final SyncLogger logger;

        GetExercisesListListener(SyncLogger logger, JSONArray jsonExerciseList) {
            this.exercises = jsonExerciseList;
            this.logger = logger;
        }

        public void onErrorResponse(VolleyError error) {
            this.logger.newLine();
            this.logger.log("GET");
            this.logger.log(this.getRequestUrl());
            this.logger.log("Failed");
            this.logger.log(ErrorMessages.fromVolleyError(error));
            error.printStackTrace();
            this.mWebFuture.fail(error);
        }

        public void onResponse(JsonResponse response) {
            try {
                JSONObject loadedExercisesRef = response.getJsonObject();
                this.logger.newLine();
                this.logger.log("GET");
                this.logger.log(this.getRequestUrl());
                // A body without "exerciseReferences" throws, which fails the future, so
                // createExercisesForSync returns null.
                JSONArray exerciseList = loadedExercisesRef.getJSONArray("exerciseReferences");
                this.exercises.put(exerciseList);
                this.logger.log("OK");
                this.mWebFuture.complete();
            } catch (Exception parseException) {
                this.logger.log("Failed to parse exercise list");
                this.logger.logException(parseException);
                this.mWebFuture.fail(parseException);
            }

        }
    }

    /**
     * Keeps the body of the finalize response, which the caller parses as the updated session
     * proto.
     */
    private class FinalizeListener extends FlowProtoListener {
        private final SyncLogger logger;
        private final PftpFiles.FileContent responseData;

        FinalizeListener(SyncLogger logger, PftpFiles.FileContent FileContent) {
            this.logger = logger;
            this.responseData = FileContent;
        }

        public void onErrorResponse(VolleyError error) {
            this.logger.newLine();
            this.logger.log("POST");
            this.logger.log(this.getRequestUrl());
            this.logger.log("Failed");
            this.logger.log(ErrorMessages.fromVolleyError(error));
            this.mWebFuture.fail(error);
        }

        public void onResponse(HttpResponse response) {
            this.logger.newLine();
            this.logger.log("POST");
            this.logger.log(this.getRequestUrl());
            this.logger.log("OK");
            this.logger.logStatusCode(response.getStatusCode());
            if (response.getData() != null) {
                this.responseData.data = response.getData();
            }

            this.mWebFuture.complete();
        }
    }

    /**
     * Completes the future for a successful DELETE and also for a 404, so removing something
     * already absent counts as success.
     */
    private class DeleteListener extends FlowProtoListener {
        private final SyncLogger logger;

        DeleteListener(SyncLogger logger) {
            this.logger = logger;
        }

        public void onErrorResponse(VolleyError error) {
            this.logger.newLine();
            this.logger.log("DELETE");
            this.logger.log(this.getRequestUrl());
            // Only a 404 with a network response counts as done; every other error fails the
            // future.
            if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                this.logger.log("OK");
                this.logger.log("404 Not found");
                this.mWebFuture.complete();
            } else {
                this.logger.log("Failed");
                this.logger.log(ErrorMessages.fromVolleyError(error));
                this.mWebFuture.fail(error);
            }

        }

        public void onResponse(HttpResponse response) {
            this.logger.newLine();
            this.logger.log("DELETE");
            this.logger.log(this.getRequestUrl());
            this.logger.log("OK");
            this.logger.logStatusCode(response.getStatusCode());
            this.mWebFuture.complete();
        }
    }

    /**
     * Sends only the session's note and feeling to the service, using the identifier's
     * last-modified time so the service can tell whether the update is outdated.
     */
    private class NoteAndFeelingSyncTask extends AbstractSyncTask {
        private static final String TAG = "NoteAndFeelingSyncTask";

        public SyncTaskResult call() throws Exception {
            SyncTaskResult result = SyncTaskResult.Failed.INSTANCE;

            // With no service available nothing is sent and the task reports Success.
            if (this.isRemoteAvailable) {
                PbTrainingSession tsess = TrainingSession.this.getTrainingSessionProto().getProto();
                PbIdentifier identifier = TrainingSession.this.getIdentifier().getProto();
                // Both the session proto and the identifier proto must be stored; if either is
                // missing the result stays Failed.
                if (tsess != null && identifier != null) {
                    byte[] tsessBytes = tsess.toByteArray();
                    String ismodified = DateUtils.formatSystemDateTime(identifier.getLastModified());

                    try {
                        String uri = TrainingSession.this.getRemotePath() + "/noteAndFeeling?lastModified=" + ismodified;
                        this.remoteManager.postAsync(uri, tsessBytes, new PostListener(this.logger, "noteAndFeeling")).get();
                        result = new SyncTaskResult.Success(false, false);
                    } catch (Exception postException) {
                        AppLog.error(TAG, "Error posting proto", postException);
                    }
                }
            } else {
                // A failed post is only logged, so the result stays Failed in that case.
                result = new SyncTaskResult.Success(false, false);
            }

            this.logger.endSection();
            return result;
        }

        public String getName() {
            return TAG;
        }
    }
}
