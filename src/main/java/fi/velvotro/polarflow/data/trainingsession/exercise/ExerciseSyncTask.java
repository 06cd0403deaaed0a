/*
 * Syncs one exercise's protos in the direction its syncFrom names. call first checks that the
 * device or service that direction needs is reachable; when posting, it then creates the exercise
 * on the service. It then walks the protos in a fixed order, base first. A failed base ends the
 * task as Failed at once, while failures of other protos are counted and turn the result into
 * Partial. Remote requests go through BytesListener, and each one is waited on before the next
 * starts.
 */
package fi.velvotro.polarflow.data.trainingsession.exercise;

import com.android.volley.VolleyError;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.data.trainingsession.TrainingSession;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.sync.AbstractSyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import protocol.PftpResponse.PbPFtpEntry;

/**
 * Moves one exercise of a training session. The exercise's syncFrom gives the direction, as the
 * session's sync task sets it: 0 reads the exercise folder from the device, 1 loads the exercise
 * from the service, 2 writes the stored protos to the device and 3 posts them to the service.
 * The base proto is required; a missing or failed optional proto makes the result Partial.
 */
class ExerciseSyncTask extends AbstractSyncTask {
    private static final String TAG = "ExerciseSyncTask";
    private final TrainingSession trainingSession;
    private final Exercise exercise;

    ExerciseSyncTask(TrainingSession trainingSession, Exercise exercise) {
        this.trainingSession = trainingSession;
        this.exercise = exercise;
    }

    /**
     * The exercise's protos keyed by the service resource under the exercise URL, base first. The
     * base is created on the service through the session's exercises/create.
     */
    private Map<String, ProtoEntity<?>> getProtos() {
        // Insertion order is kept so the base is handled before the rest; each key is also the
        // resource path under the exercise URL.
        Map<String, ProtoEntity<?>> protos = new LinkedHashMap<>();
        protos.put("base", exercise.getBaseProto());
        protos.put("autolaps", exercise.getAutoLapsProto());
        protos.put("laps", exercise.getLapsProto());
        protos.put("samples", exercise.getSamplesProto());
        protos.put("statistics", exercise.getStatsProto());
        protos.put("zones", exercise.getZonesProto());
        protos.put("route", exercise.getRouteProto());
        protos.put("rrsamples", exercise.getRrSamplesProto());
        protos.put("swimming-samples", exercise.getSwimSamplesProto());
        protos.put("phase-repetitions", exercise.getPhasesRepsProto());
        protos.put("target", exercise.getTargetInfoProto());
        protos.put("transition/route", exercise.getTransRouteProto());
        protos.put("transition/samples", exercise.getTransSamplesProto());
        protos.put("transition/rrsamples", exercise.getTransRRSamplesProto());
        return protos;
    }

    @Override
    public SyncTaskResult call() throws Exception {
        this.logger.newLine();
        this.logger.log(exercise.toString());
        int syncFrom = exercise.getSyncFrom();
        // Directions 0 and 2 need the device, and 1 and 3 the service. For example, syncFrom 3
        // with the service down gives Skipped without touching any proto.
        boolean needsDevice = syncFrom == 0 || syncFrom == 2;
        if (needsDevice ? !this.deviceAvailable : !this.isRemoteAvailable) {
            this.logger.log(needsDevice ? "Device not available" : "Service not available");
            return SyncTaskResult.Skipped.INSTANCE;
        }

        int failed = 0;
        boolean baseOK = false;
        try {
            // The base is created first because the remote path used by the other posts is set
            // from its reply.
            if (syncFrom == 3 && !postBase()) {
                return SyncTaskResult.Failed.INSTANCE;
            }
            // The folder is listed once, and only when reading from the device; the other
            // directions never read this set.
            Set<String> deviceFiles = syncFrom == 0 ? listDeviceFolder() : null;
            for (Map.Entry<String, ProtoEntity<?>> entry : getProtos().entrySet()) {
                ProtoEntity<?> proto = entry.getValue();
                boolean isBase = "base".equals(entry.getKey());
                // A proto the exercise does not have is skipped without counting as a failure.
                if (proto == null) {
                    continue;
                }
                boolean ok;
                switch (syncFrom) {
                    case 0:
                        ok = readFromDevice(proto, deviceFiles);
                        break;
                    case 1:
                        // The service gives no transition protos back.
                        ok = entry.getKey().startsWith("transition/") || getFromRemote(entry.getKey(), proto);
                        break;
                    case 2:
                        // A proto without data has nothing to write and counts as done.
                        ok = !proto.hasData() || writeToDevice(proto);
                        break;
                    case 3:
                        // The base was already posted by postBase, so here it only has to pass.
                        ok = isBase || !proto.hasData() || postToRemote(entry.getKey(), proto);
                        break;
                    default:
                        // This is thrown inside the try, so an unknown direction ends as Failed
                        // through the catch.
                        throw new IllegalStateException("Unknown exercise sync direction: " + syncFrom);
                }
                if (isBase) {
                    // Reading a base file the folder lacks still returns true, so this data check
                    // is what fails the task when the base ends up empty. When posting, the base
                    // is judged by postBase alone.
                    baseOK = ok && (syncFrom == 3 || proto.hasData());
                    if (!baseOK) {
                        return SyncTaskResult.Failed.INSTANCE;
                    }
                } else if (!ok) {
                    failed++;
                }
            }
        } catch (Exception e) {
            // Any exception, whether from the device, a request or a stream, gives Failed and
            // skips the save below.
            this.logger.log("Failed");
            this.logger.logException(e);
            return SyncTaskResult.Failed.INSTANCE;
        }

        // Only the reading directions change the exercise's protos, so only they save it; writes
        // and posts leave it as loaded.
        if (syncFrom == 0 || syncFrom == 1) {
            exercise.save();
        }
        return failed == 0 ? new SyncTaskResult.Success(false, false) : SyncTaskResult.Partial.INSTANCE;
    }

    @Override
    public String getName() {
        return TAG;
    }

    private Set<String> listDeviceFolder() throws Exception {
        Set<String> names = new HashSet<>();
        // Only the entry names are kept, to test which files the exercise folder holds.
        for (PbPFtpEntry entry : this.deviceManager.loadFolder(exercise.getDevicePath()).getEntriesList()) {
            names.add(entry.getName());
        }
        return names;
    }

    /**
     * Reads the proto's file from the exercise folder, as BPB or gzipped as GZB. A file the folder
     * lacks is not an error.
     */
    private boolean readFromDevice(ProtoEntity<?> proto, Set<String> deviceFiles) throws Exception {
        // The plain file wins when both are present; a folder holding only the zipped name is read
        // and then gunzipped.
        boolean zipped = !deviceFiles.contains(proto.getFileName());
        if (zipped && !deviceFiles.contains(proto.getFileNameZipped())) {
            return true;
        }
        // The path is the device path and the file name joined with no separator added.
        String path = exercise.getDevicePath() + (zipped ? proto.getFileNameZipped() : proto.getFileName());
        this.logger.newLine();
        this.logger.log("READ");
        this.logger.log(path);
        byte[] data = this.deviceManager.readFile(path);
        proto.setProtoBytes(zipped ? gunzip(data) : data);
        // Each proto is saved as soon as it is read, so a later failure keeps the protos already
        // read.
        proto.save();
        this.logger.log("OK");
        return true;
    }

    private boolean writeToDevice(ProtoEntity<?> proto) throws Exception {
        String path = exercise.getDevicePath() + proto.getFileName();
        this.logger.newLine();
        this.logger.log("WRITE");
        this.logger.log(path);
        // The result of the write with retry is the proto's result; false counts as a failed
        // proto.
        boolean ok = this.deviceManager.writeFileWithRetry(path, proto.getProtoBytes());
        this.logger.log(ok ? "OK" : "Failed");
        return ok;
    }

    /**
     * A resource the service does not have (the request fails) leaves the proto as it is; only the
     * base must be there.
     */
    private boolean getFromRemote(String resource, ProtoEntity<?> proto) throws InterruptedException {
        BytesListener listener = new BytesListener();
        try {
            // get blocks until the listener completes or fails the request future.
            this.remoteManager.getAsync(exercise.getRemotePath() + "/" + resource, listener).get();
        } catch (java.util.concurrent.ExecutionException e) {
            // A failed request counts against the task only for the base.
            return !"base".equals(resource);
        }
        // An empty body leaves the proto's bytes as they were.
        if (listener.data != null && listener.data.length > 0) {
            proto.setProtoBytes(listener.data);
            proto.save();
        }
        return true;
    }

    /**
     * Creates the exercise on the service from its base proto; the Location of the reply is the
     * exercise URL the other protos are posted under.
     */
    private boolean postBase() throws InterruptedException {
        ProtoEntity<?> base = exercise.getBaseProto();
        // Without base data nothing can be created on the service, so call reports Failed.
        if (base == null || !base.hasData()) {
            this.logger.log("No base proto");
            return false;
        }
        BytesListener listener = new BytesListener();
        try {
            this.remoteManager.postAsync(trainingSession.getRemotePath() + "/exercises/create", base.getProtoBytes(), listener).get();
        } catch (java.util.concurrent.ExecutionException e) {
            this.logger.log("Failed to post exercise base");
            this.logger.logException(e);
            return false;
        }
        // Without a Location header there is no URL to post the other protos under.
        if (listener.location == null) {
            return false;
        }
        // Saved before the other posts, so the new remote path is kept even if a later post fails.
        exercise.setRemotePath(listener.location);
        exercise.save();
        return true;
    }

    private boolean postToRemote(String resource, ProtoEntity<?> proto) throws InterruptedException {
        try {
            // The reply body is not needed, so the listener is dropped after the wait.
            this.remoteManager.postAsync(exercise.getRemotePath() + "/" + resource, proto.getProtoBytes(), new BytesListener()).get();
            return true;
        } catch (java.util.concurrent.ExecutionException e) {
            this.logger.log("Failed to post " + resource);
            this.logger.logException(e);
            return false;
        }
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Copies the decompressed bytes in 8 KiB chunks until read reports the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Keeps the body and the Location header of the reply. */
    private class BytesListener extends FlowProtoListener {
        /**
         * Body of the last reply; null until a response arrives.
         */
        byte[] data;
        String location;

        @Override
        public void onErrorResponse(VolleyError error) {
            ExerciseSyncTask.this.logger.log(getRequestUrl());
            ExerciseSyncTask.this.logger.log("Failed");
            // Failing the future ends the caller's wait on get; the callers treat the resulting
            // ExecutionException as a failed request.
            this.mWebFuture.fail(error);
        }

        @Override
        public void onResponse(HttpResponse response) {
            this.data = response.getData();
            // The Location header is read by its exact name; postBase uses it as the new
            // exercise's URL.
            this.location = response.getHeaders().get("Location");
            ExerciseSyncTask.this.logger.log(getRequestUrl());
            ExerciseSyncTask.this.logger.log("OK");
            this.mWebFuture.complete();
        }
    }
}
