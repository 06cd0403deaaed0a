/*
 * Holds one training session that lives only in memory and is filled from a remote endpoint given
 * as a base URL. The URL constructor derives sub-paths for the identifier, physical information
 * and period data from that base. The sync task from syncTask() lists the session's exercises,
 * fetches each exercise base, orders the exercises by start key and runs each exercise's own sync
 * task. It then fetches the session, identifier, physical data and optional period data into byte
 * holders and copies them into the wrapper objects. The listeners fill the shared holders and
 * complete the future that each blocking get() waits on, and the parcel code writes and reads the
 * fields in one fixed order.
 */
package fi.velvotro.polarflow.data.trainingsession;

import android.os.Parcel;

import com.android.volley.VolleyError;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velvotro.pftp.PftpFiles;

import fi.velvotro.polarflow.data.Identifier;
import fi.velvotro.polarflow.data.UserPhysicalInformation;
import fi.velvotro.polarflow.data.sportprofile.swimmingpool.SwimmingPoolInfo;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.ExerciseInterface;
import fi.velvotro.polarflow.data.trainingsession.exercise.ExerciseTemporary;
import fi.velvotro.polarflow.data.trainingsession.perioddata.GenericPeriodProto;
import fi.velvotro.polarflow.models.trainingsession.Hill;
import fi.velvotro.polarflow.data.trainingsession.perioddata.HillsFactory;
import fi.velvotro.polarflow.data.trainingsession.perioddata.PerformanceTestFactory;
import fi.velvotro.polarflow.data.trainingsessiontarget.dao.sugar.TrainingSessionTargetProto;
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation;
import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.util.AppLog;
import fi.velvotro.polarflow.util.DateUtils;
import fi.velvotro.remote.representation.protobuf.PhysData;
import fi.velvotro.remote.representation.protobuf.Training;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import fi.velvotro.polarflow.data.trainingsession_data.legacy.TrainingSessionInterface;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class TrainingSessionTemporary implements TrainingSessionInterface {

    private static final String TAG = "TrainingSessionTemporary";

    /**
     * Starts at -1 and is only changed by the parcel constructor; getDate formats whatever value
     * is held.
     */
    private long date = -1;
    /**
     * Declared with the interface type, but writeToParcel casts every element to
     * ExerciseTemporary, so only that type may be stored here; setExercises and the parcel
     * constructor add nothing else.
     */
    private List<ExerciseInterface> exercises = new ArrayList<>();
    private Identifier identifier;
    private TrainingSessionProto tsess;
    private GenericPeriodProto genericPeriod;
    private UserPhysicalInformation physdata;

    /**
     * Base path of the session; the sub-paths and the "/exercises" list path are built from it,
     * and an empty value makes the sync task return Failed without any request.
     */
    private String requestUrl = "";



    /**
     * Links the new exercise back to this session; folderIndex is the 0-based position the
     * exercise gets after sorting in createExercisesForSync.
     */
    public ExerciseTemporary createExercise(String startTime, int folderIndex) {
        ExerciseTemporary exercise = new ExerciseTemporary();

        exercise.setStartTime(startTime);
        exercise.setFolderIndex(folderIndex);
        exercise.trainingSession = this;

        return exercise;
    }

    @Override
    public CyclingPerformanceTest getCyclingPerformanceTest() {
        return PerformanceTestFactory.INSTANCE.getCyclingPerformanceTest(getGenericPeriodProto());
    }

    @Override
    public String getDate() {
        return DateUtils.formatDate(date);
    }

    @Override
    public List<ExerciseInterface> getExercises() {
        return exercises;
    }

    @Override
    public GenericPeriodProto getGenericPeriodProto() {
        return genericPeriod;
    }

    @Override
    public List<Hill> getHillsForExercise(String exerciseId) {
        return HillsFactory.INSTANCE.createHillsForExercise(genericPeriod, exerciseId);
    }

    @Override
    public Identifier getIdentifier() {
        return identifier;
    }

    @Override
    public SwimmingPoolInfo getManualPoolLengthSetting() {
        return null;
    }

    /**
     * Always -1, whatever data has been loaded.
     */
    @Override
    public long getTrainingSessionId() {
        return -1;
    }

    @Override
    public String getRemotePath() {
        return requestUrl;
    }

    @Override
    public RunningPerformanceTest getRunningPerformanceTest() {
        return PerformanceTestFactory.INSTANCE.getRunningPerformanceTest(getGenericPeriodProto());
    }

    @Override
    public TrainingSessionProto getTrainingSessionProto() {
        return tsess;
    }

    @Override
    public TrainingSessionTargetProto getTrainingSessionTarget() {
        return null;
    }

    /**
     * Returns null only when physdata is null, which the URL constructor never leaves; the male
     * flag is true only for Gender.MALE, so every other gender value maps to false.
     */
    @Override
    public PhysicalInformation getUserPhysicalInformation() {
        PhysicalInformation pi = null;
        if (physdata != null) {
            pi = new PhysicalInformation(physdata.getWeight(),
                                         physdata.getHeight(),
                                         physdata.getBirthDate(),
                                         physdata.getGender() == PhysData.PbUserGender.Gender.MALE,
                                         physdata.getMaxHr(),
                                         physdata.getProto().getLastModified().toString(),
                                         physdata.getTrainingBackground().getNumber(),
                                         physdata.getTypicalDay().getNumber(),
                                         physdata.getSleepGoalMinutes(),
                                         physdata.getMaximumAerobicSpeed(),
                                         physdata.getMaximumAerobicPower(),
                                         physdata.getVo2max(),
                                         physdata.getFunctionalThresholdPower(),
                                         physdata.getRestHr(),
                                         physdata.getProto().getAerobicThreshold().getValue(),
                                         physdata.getProto().getAnaerobicThreshold().getValue()
                                         );
        }

        return pi;
    }

    @Override
    public String getUserPhysicalInformationFileName() {
        return physdata.getFileName();
    }

    @Override
    public boolean isUpdateMaxHrDialogShown() {
        return true;
    }

    /**
     * Returns 0 without storing anything; the data stays in the fields of this object.
     */
    @Override
    public long save() {
        return 0;
    }

    /**
     * Refills the existing list rather than replacing it, so a list already obtained from
     * getExercises sees the new content, and the clear keeps a repeated load from duplicating
     * entries.
     */
    public void setExercises(final List<ExerciseTemporary> list) {
        exercises.clear();
        for (int i = 0; i < list.size(); i++) {
            exercises.add(list.get(i));
        }
    }

    @Override
    public void setGenericPeriodProto(final byte[] data) {
        // These setters write into wrappers created by the URL constructor, so they need those
        // objects to exist before a sync runs.
        genericPeriod.setProtoBytes(data);
    }

    @Override
    public void setIdentifier(final byte[] data) {
        identifier.setProtoBytes(data);
    }

    @Override
    public void setTrainingSessionProto(final byte[] data) {
        tsess.setProtoBytes(data);
    }

    @Override
    public void setUpdateMaxHrDialogShown(final boolean shown) {
    }

    @Override
    public void setUserPhysicalInformation(byte[] data) {
        physdata.setProtoBytes(data);
    }

    /**
     * Each call creates a new task with its own empty byte holders; results are written back into
     * this session's fields.
     */
    public SyncTask syncTask() {
        return new TrainingSessionTemporarySyncTask();
    }

    @Override
    public SyncTask syncTaskUpdateNoteAndFeeling() {
        return null;
    }

    /**
     * Fetches raw bytes into a holder owned by the caller, which reads holder.data after get()
     * returns.
     */
    private class GetListener extends FlowProtoListener {
        private final PftpFiles.FileContent refToData;

        GetListener(PftpFiles.FileContent refToData) {
            this.refToData = refToData;
        }


        @Override
        public void onErrorResponse(VolleyError error) {
            // Logs the HTTP status when a network response exists, otherwise the error's localized
            // message.
            AppLog.error("RemoteManager", "GET PROTO " + getRequestUrl() + " -> " + ((error.networkResponse != null) ? error.networkResponse.statusCode : error.getLocalizedMessage()));
            mWebFuture.fail(error);
        }


        @Override
        public void onResponse(HttpResponse response) {
            AppLog.debug("RemoteManager", "GET PROTO " + getRequestUrl() + " -> " + response.getSummary());

            try {
                if (response.getBytes() != null) {
                    // A response without bytes leaves the holder's empty array, which later length
                    // checks treat as absent data.
                    refToData.data = response.getBytes();
                }

                mWebFuture.complete();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                mWebFuture.fail(e);
            }
        }
    }

    /**
     * Appends the whole "exerciseReferences" array as a single element of the caller's array,
     * which is why the caller reads index 0.
     */
    private class GetExercisesListListener extends FlowJsonListener {

        private final JSONArray exercises;

        GetExercisesListListener(JSONArray exercises) {
            this.exercises = exercises;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            AppLog.error("TrainingSessionListSync", "Getting Exercise list from REMOTE failed -> " +
                    error.getMessage());
            error.printStackTrace();
            mWebFuture.fail(error);
        }

        @Override
        public void onResponse(JsonResponse response) {
            try {
                JSONObject candidate = response.getJsonObject();
                exercises.put(candidate.getJSONArray("exerciseReferences"));
                mWebFuture.complete();
            } catch (Exception e) {
                AppLog.error("TrainingSessionListSync", "Getting Exercise list from REMOTE failed -> " + e.getMessage());
                mWebFuture.fail(e);
                e.printStackTrace();
            }
        }
    }

    private class TrainingSessionTemporarySyncTask extends SyncTask {

        /**
         * Collects a success or failure message from loadFromRemote.
         */
        String debugString = "";

        /**
         * Holders start with empty arrays so that the length checks in loadFromRemote work when no
         * bytes arrive.
         */
        PftpFiles.FileContent tsessBytes = new PftpFiles.FileContent(new byte[]{});
        PftpFiles.FileContent idBytes = new PftpFiles.FileContent(new byte[]{});
        PftpFiles.FileContent physDataBytes = new PftpFiles.FileContent(new byte[]{});
        PftpFiles.FileContent periodDataBytes = new PftpFiles.FileContent(new byte[]{});

        /**
         * Returns the exercises sorted by start key with folder indexes and base protos set, or
         * null when any step throws.
         */
        private List<ExerciseTemporary> createExercisesForSync() {
            try {
                List<ExerciseTemporary> exercises = new ArrayList<>();

                JSONArray response = new JSONArray();

                // get() blocks until the list listener completes or fails, so the response array
                // is filled before it is read.
                remoteManager.request(TrainingSessionTemporary.this.getRemotePath() + "/exercises", new GetExercisesListListener(response)).get();

                JSONArray array = response.getJSONArray(0);

                int length = array.length();

                // The TreeMap sorts by the string order of the seconds key; two exercises with the
                // same key leave only the one read last.
                TreeMap<String, String> exercisesToCreate = new TreeMap<>();
                HashMap<String, Training.PbExerciseBase> exerciseProtos = new HashMap<>();

                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);

                    String url = obj.getString("url");

                    // Fetch exercise base
                    PftpFiles.FileContent baseBytes = new PftpFiles.FileContent(new byte[]{});
                    // Each exercise base is fetched one at a time and blocks before parsing; an
                    // empty or bad body makes parseFrom throw and the whole list returns null.
                    remoteManager.request(url + "/base", new GetListener(baseBytes)).get();

                    Training.PbExerciseBase base = Training.PbExerciseBase.parseFrom(baseBytes.data);

                    String startTime = DateUtils.toDateTimeString(base.getStart());
                    String startSec = DateUtils.toSecondsKey(base.getStart());

                    // Packs the start time and URL into one string joined by '&'; the loop below
                    // splits it, taking element 0 as the start time and element 1 as the URL.
                    exercisesToCreate.put(startSec, startTime + "&" + url);
                    // Keyed by the formatted start time, the same string that is split out of the
                    // packed value and looked up below.
                    exerciseProtos.put(startTime, base);
                }

                // For example, three exercises sorted as A, B, C get folder indexes 0, 1 and 2.
                int counter = 0;

                // TreeMap values come ordered by their start keys
                for (String startAndUrl : exercisesToCreate.values()) {
                    String startTime = startAndUrl.split("&")[0];
                    ExerciseTemporary exercise = createExercise(startTime, counter);
                    exercise.setRemotePath(startAndUrl.split("&")[1]);

                    Training.PbExerciseBase base = exerciseProtos.get(startTime);

                    exercise.setBaseProto(base.toByteArray());

                    exercises.add(exercise);

                    counter++;
                }

                return exercises;
            } catch (InvalidProtocolBufferException e) {
                AppLog.error("TrainingSessionListSync", "Couldn't parse ExerciseBase fetched from Remote -> " + e.getMessage());
                e.printStackTrace();
            } catch (Exception e) {
                AppLog.error("TrainingSessionListSync", "Exception in Exercise entity creations -> " + e.getMessage());
                e.printStackTrace();
            }

            // Null means the exercise list could not be built, which fails loadFromRemote.
            return null;
        }

        /**
         * Loads the exercises first and waits on all their tasks, so a failed exercise returns
         * false before any session bytes are fetched; setExercises runs only after every awaited
         * task succeeded.
         */
        private boolean loadFromRemote() {
            try {
                ArrayList<SyncTaskFuture> futures = new ArrayList<>();

                List<ExerciseTemporary> exercisesForSync = createExercisesForSync();

                if (exercisesForSync != null) {
                    for (ExerciseTemporary current : exercisesForSync) {
                        current.setSyncFrom(1);
                        SyncTaskFuture f = launchSyncTask(current.syncTask(), deviceAvailable, isRemoteAvailable);

                        // A null future is not waited on and is not counted in the debug message.
                        if (f != null)
                            futures.add(f);
                    }

                    // The first Failed result aborts the load; other results are accepted.
                    for (SyncTaskFuture future : futures)
                        if (future.get() == SyncTaskResult.Failed.INSTANCE)
                            return false;

                    TrainingSessionTemporary.this.setExercises(exercisesForSync);
                } else {
                    return false;
                }

                // Get Tsession Bytes
                remoteManager.request(TrainingSessionTemporary.this.getRemotePath(), new GetListener(tsessBytes)).get();

                // Get Identifier Bytes
                remoteManager.request(TrainingSessionTemporary.this.getIdentifier().getRemotePath(), new GetListener(idBytes)).get();

                // Get Physdata Bytes
                remoteManager.request(TrainingSessionTemporary.this.physdata.getRemotePath(), new GetListener(physDataBytes)).get();

                // Any failure here is only logged; periodDataBytes then stays empty and the period
                // data is left unchanged.
                try { // this fetch is optional, period data may not exist for this training session
                    // Get PeriodData Bytes
                    remoteManager.request(TrainingSessionTemporary.this.getGenericPeriodProto().getRemotePath(), new GetListener(periodDataBytes)).get();
                } catch (Exception e) {
                    AppLog.warn(TAG, "Can't fetch period data from Remote, it doesn't exist for this training session or something went wrong: ", e);
                }

                // Attempt to parse; if fail -> throw error
                fi.velvotro.remote.representation.protobuf.TrainingSession.PbTrainingSession.parseFrom(tsessBytes.data);
                fi.velvotro.remote.representation.protobuf.Identifier.PbIdentifier.parseFrom(idBytes.data);

                // Physical data is parsed and stored only when bytes arrived; an empty body keeps
                // the earlier content.
                if (physDataBytes.data.length > 0) {
                    PhysData.PbUserPhysData.parseFrom(physDataBytes.data);
                }

                TrainingSessionTemporary.this.setTrainingSessionProto(tsessBytes.data);
                TrainingSessionTemporary.this.setIdentifier(idBytes.data);

                if (physDataBytes.data.length > 0) {
                    TrainingSessionTemporary.this.setUserPhysicalInformation(physDataBytes.data);
                }

                if (periodDataBytes.data.length > 0) {
                    TrainingSessionTemporary.this.setGenericPeriodProto(periodDataBytes.data);
                }

                // The count is the number of awaited exercise tasks, not the number of exercises
                // listed.
                debugString += "Read Training Session and (" + futures.size() + ") Exercises from REMOTE and saved to RAM. ";
                return true;
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                debugString += "Failed to load TrainingSession from REMOTE (unparsable proto) -> " + e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                debugString += "Failed to load training session from REMOTE -> " + e.getMessage();
            }

            return false;
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // Failed is the default, so any path that does not reach a successful load reports
            // failure.
            SyncTaskResult rv = SyncTaskResult.Failed.INSTANCE;

            // With an empty base URL no request is made.
            if (TrainingSessionTemporary.this.requestUrl.length() > 0) {
                if (loadFromRemote())
                    rv = new SyncTaskResult.Success(false, false);
            }
            return rv;
        }

        @Override
        public String getName() {
            return "TrainingSessionTemporarySyncTask";
        }
    }

    // -------------  Parcelable stuff --------------------

    public static final Creator<TrainingSessionTemporary> CREATOR = new Creator<TrainingSessionTemporary>() {
        public TrainingSessionTemporary createFromParcel(Parcel in) {
            return new TrainingSessionTemporary(in);
        }

        public TrainingSessionTemporary[] newArray(int size) {
            return new TrainingSessionTemporary[size];
        }
    };


    /**
     * Represents contents of this parcelable.
     * @return Always 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes contained objects to parcel.
     * @param dest Parcel to write in to.
     * @param flags Flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (date, path, identifier, session, physical data, exercises, period data)
        // must match the read order in the parcel constructor, or the fields are read into the
        // wrong slots.
        dest.writeLong( this.date );
        dest.writeString(this.getRemotePath());
        dest.writeParcelable(this.identifier, 0);
        dest.writeParcelable(this.tsess, 0);
        dest.writeParcelable(this.physdata, 0);
        // Copies into a typed list because writeTypedList needs ExerciseTemporary elements; any
        // other ExerciseInterface implementation here would fail the cast.
        List<ExerciseTemporary> temp = new ArrayList<>();
        for (ExerciseInterface obj : this.exercises) {
            temp.add((ExerciseTemporary) obj);
        }
        dest.writeTypedList(temp);
        dest.writeParcelable(this.genericPeriod, 0);
    }


    /**
     * Constructs TrainingSessionTemporary from provided parcel.
     * @param in Parcel from which object is constructed.
     */
    private TrainingSessionTemporary(Parcel in) {
        // Reads in the same order writeToParcel wrote.
        date = in.readLong();
        requestUrl = in.readString();
        identifier = in.readParcelable(Identifier.class.getClassLoader());
        tsess = in.readParcelable(TrainingSessionProto.class.getClassLoader());
        physdata = in.readParcelable(UserPhysicalInformation.class.getClassLoader());
        // The exercises are rebuilt through ExerciseTemporary.CREATOR and copied into a new list
        // with the interface element type.
        List<ExerciseTemporary> temp = in.createTypedArrayList(ExerciseTemporary.CREATOR);
        this.exercises = new ArrayList<>();
        for (ExerciseTemporary obj : temp) {
            this.exercises.add(obj);
        }
        genericPeriod = in.readParcelable(GenericPeriodProto.class.getClassLoader());
    }

    // ------------- /Parcelable stuff --------------------

    public TrainingSessionTemporary(String requestUrl) {
        // Only the wrappers with their own sub-paths get a remote path; the session proto has none
        // because loadFromRemote fetches it from the base path itself.
        this.requestUrl = requestUrl;

        identifier = new Identifier();
        identifier.setRemotePath(this.getRemotePath() + "/id?finalize=false");

        tsess = new TrainingSessionProto();

        physdata = new UserPhysicalInformation();
        physdata.setRemotePath(this.getRemotePath() + "/physical-information");

        genericPeriod = new GenericPeriodProto();
        // Period data sits under its own sub-path and may be missing, which loadFromRemote
        // tolerates.
        genericPeriod.setRemotePath(this.getRemotePath() + "/period-data");

    }
}
