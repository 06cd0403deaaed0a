/*
 * Keeps a user's daily activity goal as a protobuf-backed entity and syncs it between a remote
 * service, local storage and a connected training device. The task returned by syncTask runs in
 * two steps. First it fetches the remote goal and copies it locally when its last-modified time is
 * later. Then it loads the device copy and writes the local goal to the device when the local time
 * is later. The device step reads the local timestamp again instead of reusing the remote step's
 * value. The no-content flag is shared between the remote listener and the task.
 */
package fi.velvotro.polarflow.data.activity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.orm.SugarRecord;
import com.velvotro.pftp.PftpFileOps;

import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.util.TimeUtils;
import fi.velvotro.remote.representation.protobuf.DailyActivityGoal.PbDailyActivityGoal;

import java.util.List;
import java.util.concurrent.ExecutionException;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class DailyActivityGoal extends ProtoEntity<PbDailyActivityGoal> {

    /**
     * Remote last-modified string, stored only when a remote goal is copied in; null until then.
     */
    public String lastModified = null;
    /**
     * Set true by the remote listener on HTTP 204 and false on any other response. While true,
     * getMetMinGoalValue returns -1 and the sync task returns right after the remote fetch.
     */
    public boolean dailyActivityGoalNoContent;
    private static final String TAG = "DailyActivityGoal";

    public DailyActivityGoal() {
        super();
    }

    /**
     * Restores the entity from a parcel through the ProtoEntity constructor; CREATOR below calls
     * this.
     */
    public DailyActivityGoal(Parcel in) {
        super(in);
    }

    @Override
    public String getFileBaseName() {
        return "DGOAL";
    }

    @Override
    public String getDevicePath() {
        // Device file path is the fixed folder plus getFileName(). The sync task uses this same
        // path to load and to write.
        return "/U/0/DGOAL/" + getFileName();
    }

    /**
     * Returns the MET-minute goal, or -1 as a sentinel when the remote reported no content, no
     * proto is held, or the goal is not positive.
     */
    public float getMetMinGoalValue() {
        PbDailyActivityGoal proto = getProto();
        if (!dailyActivityGoalNoContent && proto != null) {
            float goalValue = proto.getActivityMetminGoal().getGoal();
            // A zero or negative goal counts as unset, so a goal of 0.0 returns -1.0.
            if (goalValue > 0.0f) {
                return goalValue;
            }
        }
        return -1.0f;
    }

    public User getUser() {
        // Finds the User rows whose DAILY_ACTIVITY_GOAL column holds this entity's id, passed as a
        // string bind argument.
        List<User> users = SugarRecord.find(User.class, "DAILY_ACTIVITY_GOAL = ?", String.valueOf(getId()));
        // Takes the first match. An empty result throws IndexOutOfBoundsException, so some user
        // must reference this goal before the remote step calls this.
        return users.get(0);
    }

    /**
     * Inner class, so it reads and saves the enclosing goal through DailyActivityGoal.this.
     */
    private class DailyActivityGoalSyncTask extends LegacySyncTask {
        @Override
        public SyncTaskResult call() throws Exception {
            PbDailyActivityGoal deviceProto = null;
            // Stays a success unless a step below fails or a device write replaces it.
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            boolean activitySupported = EntityManager.getCurrentTrainingComputer().isActivitySupported();
            // With neither a remote nor an activity-capable device there is nothing to compare,
            // and the default success is returned.
            if (isRemoteAvailable || activitySupported) {
                long localLastModified = -1L;
                // Timestamps are parsed as ISO dates in UTC and compared as epoch millis; -1
                // stands for "no timestamp".
                DateTimeFormatter parser = ISODateTimeFormat.dateTime().withZoneUTC();
                if (isRemoteAvailable) {
                    // Take the remote goal into local storage when it is newer than the local one
                    PbDailyActivityGoal remoteUpdate = null;
                    try {
                        // Empty holder that RemoteGetListener fills with the response body.
                        PftpFileOps.ByteRef byteRef = new PftpFileOps.ByteRef(new byte[0]);
                        // get() blocks until the listener completes or fails the web future; a
                        // failure surfaces here as ExecutionException.
                        remoteManager.get(getUser().getRemotePath() + "/activities/goal", new RemoteGetListener(byteRef)).get();
                        // The listener set this flag during the get. The return still runs the
                        // finally block, where remoteUpdate is null, so the remote time stays -1
                        // and nothing is copied. The device step is skipped.
                        if (dailyActivityGoalNoContent) {
                            Logger.info(TAG, "No content for daily activity goal from remote, returning success");
                            return result;
                        }
                        remoteUpdate = PbDailyActivityGoal.parseFrom(byteRef.data);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        result = SyncTaskResult.Failed.INSTANCE;
                        Logger.error(TAG, "remoteManager.get failed: " + e.toString());
                    } catch (ExecutionException e3) {
                        e3.printStackTrace();
                        result = SyncTaskResult.Failed.INSTANCE;
                        Logger.error(TAG, "remoteManager.get failed: " + e3.toString());
                    } catch (InvalidProtocolBufferException e4) {
                        e4.printStackTrace();
                        result = SyncTaskResult.Failed.INSTANCE;
                        Logger.error(TAG, "remoteManager.get failed: " + e4.toString());
                    } finally {
                        // Stays -1 when the fetch or parse failed, so the local goal cannot be
                        // overwritten by a failed fetch.
                        long remoteLastModified = -1L;
                        if (remoteUpdate != null) {
                            remoteLastModified = parser.parseDateTime(TimeUtils.toDateTimeString(remoteUpdate.getLastModified())).getMillis();
                        }

                        try {
                            Logger.debug(TAG, "Proto from local");
                            if (DailyActivityGoal.this.hasData()) {
                                // Reads the local timestamp by serialising and reparsing the
                                // stored proto. Any error marks the sync failed and treats the
                                // local time as -1.
                                localLastModified = parser.parseDateTime(TimeUtils.toDateTimeString(PbDailyActivityGoal.parseFrom(DailyActivityGoal.this.getProto().toByteArray()).getLastModified())).getMillis();
                            } else {
                                localLastModified = -1L;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            result = SyncTaskResult.Failed.INSTANCE;
                            Logger.error(TAG, "PbDailyActivityGoal.parseFrom failed: " + e.toString());
                            localLastModified = -1L;
                        }
                        Logger.info(TAG, "localLastModified: " + localLastModified);
                        Logger.info(TAG, "remoteLastModified: " + remoteLastModified);

                        // Strictly newer only: local 1000 and remote 2000 copies the remote goal,
                        // while equal times keep the local one.
                        if (localLastModified < remoteLastModified) {
                            DailyActivityGoal.this.setProtoBytes(remoteUpdate.toByteArray());
                            DailyActivityGoal.this.lastModified = TimeUtils.toDateTimeString(remoteUpdate.getLastModified());
                            DailyActivityGoal.this.save();
                            // Runs after save so that ActivityData receives the goal just stored.
                            ActivityData.updateCurrentDailyActivityGoal(DailyActivityGoal.this);
                            Logger.info(TAG, "Saved remote proto to local");
                        }
                    }
                }
                // Runs even when the remote step failed, using whatever goal is stored locally.
                if (deviceAvailable && activitySupported) {
                    // Write the local goal to the device when it is newer than the device's one
                    try {
                        Logger.debug(TAG, "Load device proto");
                        // An empty byte array means the device holds no goal file.
                        PftpFileOps.ByteRef proto = deviceManager.load(DailyActivityGoal.this.getDevicePath());
                        if (proto.data.length > 0) {
                            Logger.info(TAG, "Device proto not null");
                            deviceProto = PbDailyActivityGoal.parseFrom(proto.data);
                        } else {
                            Logger.info(TAG, "Device proto is null");
                        }
                    } catch (InterruptedException e6) {
                        e6.printStackTrace();
                        result = SyncTaskResult.Failed.INSTANCE;
                        Logger.error(TAG, "deviceManager.loadFile failed: " + e6.toString());
                    } catch (ExecutionException e8) {
                        e8.printStackTrace();
                        result = SyncTaskResult.Failed.INSTANCE;
                        Logger.error(TAG, "deviceManager.loadFile failed: " + e8.toString());
                    } catch (InvalidProtocolBufferException e10) {
                        e10.printStackTrace();
                        result = SyncTaskResult.Failed.INSTANCE;
                        Logger.error(TAG, "deviceManager.loadFile failed: " + e10.toString());
                    } finally {
                        // -1 when the device has no file or loading failed, so any local goal with
                        // a real timestamp is written.
                        long deviceLastModified;
                        if (deviceProto != null) {
                            deviceLastModified = parser.parseDateTime(TimeUtils.toDateTimeString(deviceProto.getLastModified())).getMillis();
                        } else {
                            deviceLastModified = -1L;
                        }

                        try {
                            Logger.debug(TAG, "Proto from local");
                            if (DailyActivityGoal.this.hasData()) {
                                localLastModified = parser.parseDateTime(TimeUtils.toDateTimeString(PbDailyActivityGoal.parseFrom(DailyActivityGoal.this.getProto().toByteArray()).getLastModified())).getMillis();
                            } else {
                                localLastModified = -1L;
                            }
                        } catch (Exception e5) {
                            e5.printStackTrace();
                            result = SyncTaskResult.Failed.INSTANCE;
                            Logger.error(TAG, "PbDailyActivityGoal.parseFrom failed: " + e5.toString());
                        }
                        Logger.info(TAG, "localLastModified: " + localLastModified);
                        Logger.info(TAG, "deviceLastModified: " + deviceLastModified);

                        // With device -1 and local 5000 the goal is written. Equal times skip the
                        // write and leave result unchanged.
                        if (deviceLastModified < localLastModified) {
                            boolean writeResult = deviceManager.write(DailyActivityGoal.this.getDevicePath(), DailyActivityGoal.this.getProtoBytes());
                            Logger.info(TAG, "Write DGOAL to device, result: " + writeResult);
                            if (writeResult) {
                                // The write outcome replaces any earlier result, including a
                                // failure from the remote step.
                                result = new SyncTaskResult.Success(false, false);
                            } else {
                                result = SyncTaskResult.Failed.INSTANCE;
                            }
                        }
                    }
                }
            }
            return result;
        }

        @Override
        public String getName() {
            return "DailyActivityGoalSyncTask";
        }

        /**
         * Hands the response body back through the shared ByteRef and completes or fails
         * mWebFuture, which releases the blocking get in call().
         */
        private class RemoteGetListener extends FlowProtoListener {
            PftpFileOps.ByteRef refToData;

            RemoteGetListener(PftpFileOps.ByteRef refToData) {
                this.refToData = refToData;
            }

            @Override
            public void onResponse(HttpResponse response) {
                Logger.debug(TAG, "DailyActivityGoal get success");
                // HTTP 204: no goal stored on the remote
                if (response.getStatusCode() == 204) {
                    dailyActivityGoalNoContent = true;
                    // Saves so that the no-content flag is stored along with the entity.
                    DailyActivityGoal.this.save();
                    mWebFuture.complete();
                } else {
                    try {
                        // If reading the body throws IllegalStateException, the future fails and
                        // call() sees an ExecutionException.
                        refToData.data = response.getBody();
                        dailyActivityGoalNoContent = false;
                        mWebFuture.complete();
                    } catch (IllegalStateException e) {
                        mWebFuture.fail(e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public PbDailyActivityGoal parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PbDailyActivityGoal.parseFrom(bytes);
    }

    @Override
    public SyncTask syncTask() {
        // Builds a fresh task on each call; each task reads and writes this same goal instance.
        return new DailyActivityGoalSyncTask();
    }

    /**
     * Parcelable factory that rebuilds goals through the Parcel constructor.
     */
    public static final Parcelable.Creator<DailyActivityGoal> CREATOR = new Parcelable.Creator<DailyActivityGoal>() {

        @Override
        public DailyActivityGoal createFromParcel(Parcel source) {
            return new DailyActivityGoal(source);
        }

        @Override
        public DailyActivityGoal[] newArray(int size) {
            return new DailyActivityGoal[size];
        }
    };
}
