/*
 * Keeps and syncs one user's list of training computers, stored as ORM rows that point back at
 * this list through the TRAINING_COMPUTER_LIST column. Lookup methods query those rows by device
 * id, remote id, sport profile list or database id, and two of them create and save a row when
 * none matches. The sync task fetches the remote reference list and merges it with local rows by
 * remote id. It then deletes rows that exist only locally, creates rows for new remote entries and
 * runs each remote-listed computer's own sync task in turn. Afterwards it recomputes two user
 * flags from the stored computers, saves the user and sends a local broadcast when rows changed.
 */
package fi.velvotro.polarflow.data;

import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.http.JSONListener;
import fi.velvotro.polarflow.service.sync.DeviceManager;
import fi.velvotro.polarflow.service.sync.SyncService;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.util.MathUtils;
import fi.velvotro.polarflow.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainingComputerList extends Entity {

    @Ignore
    public static final String TAG = TrainingComputerList.class.getSimpleName();
    @Ignore
    private boolean remoteFetchSucceeded = false;

    /**
     * Sent through LocalBroadcastManager at the end of a remote sync whenever a row was deleted or
     * any remote entry was processed.
     */
    @Ignore
    public static final String ACTION_TRAINING_COMPUTER_LIST_UPDATED = "fi.velvotro.polarflow.data.TrainingComputerList.TRAINING_COMPUTER_LIST_UPDATED";

    /**
     * Orders by last sync time and falls back to modified time only when the sync times compare
     * equal, so two devices synced at the same moment are split by their modification time.
     */
    private static class UsageTimeComparator implements Comparator<TrainingComputer> {
        @Override
        public int compare(TrainingComputer lhs, TrainingComputer rhs) {
            int result = MathUtils.compareLong(lhs.getDeviceLastSyncTime(), rhs.getDeviceLastSyncTime());
            if (result == 0) {
                result = MathUtils.compareLong(lhs.getDeviceModifiedTime(), rhs.getDeviceModifiedTime());
            }

            return result;
        }

    }

    /**
     * The back-reference is set before save() so that the stored row already carries this list's
     * id and later TRAINING_COMPUTER_LIST queries find it.
     */
    public void addTrainingComputer(TrainingComputer computer) {
        computer.trainingComputerList = this;
        computer.save();
    }

    /**
     * Takes the first user whose TRAINING_COMPUTER_LIST column holds this list's id, so it expects
     * at least one such user row to exist.
     */
    public User getUser() {
        return User.find(User.class, "TRAINING_COMPUTER_LIST = ?", String.valueOf(this.getId())).get(0);
    }

    /**
     * Find-or-create: a device id not yet stored gets a new initialized row that is saved at once,
     * so a second call with the same id returns that row instead of making another.
     */
    public TrainingComputer getTrainingComputer(String deviceId) {
        TrainingComputer computer;
        List<TrainingComputer> computers =
                TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_ID = ?", String.valueOf(this.getId()), deviceId);
        if (!computers.isEmpty()) {
            computer = computers.get(0);
            // junit's Assert throws an AssertionFailedError when two or more rows share this
            // device id, rather than silently picking the first.
            Assert.assertTrue("There should not be duplicate deviceIDs at the database", !(computers.size() >= 2));
        } else { // No existing computer found. Create and store a new one.
            computer = new TrainingComputer();
            computer.initialize();
            computer.deviceId = deviceId;
            computer.trainingComputerList = this;
            computer.save();
        }

        return computer;
    }

    /**
     * Returns the saved placeholder with device id "no_device" and type -1, creating it once per
     * list; the type -1 keeps it out of getTrainingComputers and both count methods.
     */
    public TrainingComputer getUnknownTrainingComputer() {
        TrainingComputer computer;
        List<TrainingComputer> computers =
                TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_ID = ?", String.valueOf(this.getId()),
                        "no_device");
        if (!computers.isEmpty()) {
            computer = computers.get(0);
        } else { // No existing computer found. Create and store an unknown one.
            computer = new TrainingComputer();
            computer.setDeviceId("no_device");
            computer.setDeviceType(-1);
            computer.trainingComputerList = this;
            computer.save();
        }

        return computer;
    }

    /**
     * Returns the first computer of this list linked to the given sport profile list row, or null
     * when none is linked.
     */
    @Nullable
    public TrainingComputer getTrainingComputerBySportProfileList(final long sportProfileListDbId) {
        final List<TrainingComputer> trainingComputers = TrainingComputer.find(TrainingComputer.class,
                "TRAINING_COMPUTER_LIST = ? AND SPORT_PROFILE_LIST = ?", String.valueOf(getId()), String.valueOf(sportProfileListDbId));
        return trainingComputers.size() > 0 ? trainingComputers.get(0) : null;
    }

    /**
     * Builds the same placeholder in memory only, with id -1 and no list link; it is never saved,
     * so nothing queried from the database returns it.
     */
    public static TrainingComputer getUnknownTrainingComputerWithoutUser() {
        FlowLog.i(TAG, "getUnknownTrainingComputerWithoutUser called");
        TrainingComputer computer = new TrainingComputer();
        computer.setId(-1L);
        computer.setDeviceId("no_device");
        computer.setDeviceType(-1);
        return computer;
    }

    /**
     * Unlike getTrainingComputer this never creates a row; it returns null when no row has this
     * remote id, which the sync task uses to tell new remote entries apart.
     */
    public TrainingComputer getTrainingComputerByRemoteId(String remoteId) {
        TrainingComputer computer = null;
        List<TrainingComputer> computers =
                TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND REMOTE_ID = ?", String.valueOf(this.getId()), remoteId);
        if (!computers.isEmpty()) {
            computer = computers.get(0);
            Assert.assertTrue("There should not be duplicate deviceIDs at the database", !(computers.size() >= 2));
        }

        return computer;
    }


    /**
     * Excludes every row of type -1, so the "no_device" placeholder never appears in this list.
     */
    public List<TrainingComputer> getTrainingComputers() {
        return TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_TYPE != ?",
                String.valueOf(this.getId()), Integer.toString(-1));
    }

    public long getTrainingComputerCount() {
        return TrainingComputer.count(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_TYPE != ?",
                new String[]{String.valueOf(this.getId()), Integer.toString(-1)});
    }

    /**
     * Returns the count of Training Computers supported in the Application.
     * If advertising is not supported, computers of device type 8 are not counted.
     *
     * @return Count of supported Training Computers.
     */
    public long getSupportedTrainingComputerCount() {
        // When advertising is not supported, type 8 is filtered out as well as -1; for example two
        // stored computers of types 8 and 4 count as 1 instead of 2.
        final boolean nearbyAdvertisingSupported = DeviceManager.getInstance(BaseApplication.context).advertisingSupported();
        return nearbyAdvertisingSupported ? getTrainingComputerCount() :
                TrainingComputer.count(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_TYPE NOT IN (?, ?)",
                new String[] {
                        String.valueOf(this.getId()),
                        Integer.toString(-1),
                        Integer.toString(8)});
    }

    /**
     * Does the TrainingComputerList have any supported TrainingComputers.
     *
     * @return True if TrainingComputerList contains TrainingComputers that are supported in the Application.
     */
    public boolean hasSupportedTrainingComputers() {
        return getSupportedTrainingComputerCount() > 0;
    }

    /**
     * Returns TrainingComputers supported in the Application.
     * If advertising is not supported, Training Computers of device type 8 are not returned.
     *
     * @return List of supported TrainingComputers.
     */
    public List<TrainingComputer> getSupportedTrainingComputers() {
        // Applies the same device-type filter as getSupportedTrainingComputerCount, so the
        // returned list size matches that count.
        final boolean nearbyAdvertisingSupported = DeviceManager.getInstance(BaseApplication.context).advertisingSupported();
        return nearbyAdvertisingSupported ? getTrainingComputers() :
                TrainingComputer.find(TrainingComputer.class, "TRAINING_COMPUTER_LIST = ? AND DEVICE_TYPE NOT IN (?, ?)",
                        String.valueOf(this.getId()), Integer.toString(-1),
                        Integer.toString(8));
    }

    public TrainingComputer getTrainingComputerByDbId(long id) {
        return TrainingComputer.findById(TrainingComputer.class, id);
    }

    /**
     * Reversing after the sort flips the comparator's order, so the computer with the greatest
     * last sync time comes first.
     */
    public static void sortListByUsage(List<TrainingComputer> computers) {
        Collections.sort(computers, new UsageTimeComparator());
        Collections.reverse(computers);
    }

    /**
     * Non-static so it can query this list's rows and set the outer remoteFetchSucceeded field
     * from its listener.
     */
    private class TrainingComputerListSyncTask extends SyncTask {

        @Override
        public Integer call() throws Exception {
            int fetchCount = 0;
            int undoneItems = 0;

            // With the remote side available the full merge runs; otherwise only the current
            // device's settings are synced.
            if (isRemoteAvailable) {
                User currentUser = EntityManager.getCurrentUser();
                TrainingComputer currentDevice = EntityManager.getCurrentTrainingComputer();
                // Falls back to the user that owns this list when there is no current user, since
                // the user's remote path is needed to build the fetch URL.
                if (currentUser == null) {
                    currentUser = getUser();
                }
                try {
                    TrainingComputerListStatus localStatus = new TrainingComputerListStatus(4);
                    TrainingComputerListStatus remoteStatus = new TrainingComputerListStatus(2);

                    boolean modified = false;

                    // List local training computers
                    List<TrainingComputer> trainingComputers = getTrainingComputers();

                    // Add local training computers to the list
                    for (TrainingComputer trainingComputer : trainingComputers) {
                        // Local references are keyed by remote id and carry the local modified
                        // time formatted as ISO 8601, matching the format of the remote "modified"
                        // field.
                        TrainingComputerRef trainingComputerRef = new TrainingComputerRef(trainingComputer.remoteId,
                                trainingComputer.remotePath, Utils.formatMillisToISO8601(trainingComputer.deviceModifiedTime));
                        localStatus.addReference(trainingComputerRef);
                    }

                    // Load referenced training computers from remote
                    JSONListener trainingComputersListener = new TrainingComputerListListener(remoteStatus);
                    // The listener fills remoteStatus and sets remoteFetchSucceeded during this
                    // call, which is why the flag is read on the very next line.
                    remoteManager.getJSONBlocking(currentUser.getRemotePath() + "/training-computer-devices/", trainingComputersListener);
                    // A failed or unparsable fetch ends the sync with 0 before anything is
                    // deleted, so local rows are never removed on the basis of an empty or partial
                    // remote list.
                    if (!remoteFetchSucceeded) return 0;

                    // Combine the referenced training computers from remote and local
                    HashMap<String, TrainingComputerRef> combinedList = new HashMap<>();
                    // Remote references go in first and local ones second, so on a shared id the
                    // local reference replaces the remote one; each id appears once in the
                    // combined values.
                    combinedList.putAll(remoteStatus.getRefences());
                    combinedList.putAll(localStatus.getRefences());
                    Collection<TrainingComputerRef> trainingComputersList = combinedList.values();
                    FlowLog.d(TAG, "trainingComputersList size: " + trainingComputersList.size());
                    if (trainingComputersList.size() == 0) FlowLog.d(TAG, "No training computers locally or remotely");

                    // Check which training computers should be synced
                    List<TrainingComputer> syncList = new ArrayList<>();
                    // Every id came from one of the two maps, so each one is at least local or
                    // remote; presence is checked against the maps, not against the merged
                    // reference.
                    for (TrainingComputerRef trainingComputerRef : trainingComputersList) {
                        boolean atLocal = localStatus.getRefences().containsKey(trainingComputerRef.id);
                        boolean atRemote = remoteStatus.getRefences().containsKey(trainingComputerRef.id);
                        TrainingComputer trainingComputer = getTrainingComputerByRemoteId(trainingComputerRef.id);

                        // When the deleted row is the current device, the current device is
                        // switched to the list's placeholder before the row is deleted, so it
                        // never points at a deleted row.
                        if (atLocal && !atRemote) { // Deleted from remote
                            if (trainingComputer != null) {
                                final String deletedDeviceId = trainingComputer.getDeviceId();
                                if (deletedDeviceId != null && currentDevice != null && deletedDeviceId.equals(currentDevice.getDeviceId())) {
                                    FlowLog.d(TAG, "Current training computer deleted");
                                    EntityManager.setCurrentTrainingComputer(getUnknownTrainingComputer());
                                }

                                trainingComputer.delete();
                                modified = true;
                            }
                        } else if (atRemote) { // New or updated
                            // A remote id with no local row gets a new saved row holding only the
                            // remote id, path, modified time and list link; its own sync task is
                            // expected to fill in the rest.
                            if (trainingComputer == null) {
                                trainingComputer = new TrainingComputer();
                                trainingComputer.initialize();
                                trainingComputer.remoteId = trainingComputerRef.id;
                                trainingComputer.remotePath = trainingComputerRef.remotePath;
                                trainingComputer.deviceModifiedTime = Utils.formatISO8601ToMillis(trainingComputerRef.deviceModifiedTime);
                                trainingComputer.trainingComputerList = TrainingComputerList.this;
                                trainingComputer.save();
                            } else if (currentDevice != null && trainingComputer.getDeviceId() != null && trainingComputer.getDeviceId().equals(currentDevice.getDeviceId())) {
                                trainingComputer = currentDevice;
                            }

                            // Every remote-listed computer is queued and marks the list as
                            // modified, so the broadcast is sent whenever the remote list has any
                            // entry.
                            syncList.add(trainingComputer);
                            modified = true;
                        } else if (atRemote && atLocal && trainingComputer != null) {
                            FlowLog.i(TAG, "atRemote && atLocal Update deviceModifiedTime: " + Utils.formatPbSystemDateTimetoMillis(Utils.getPbNow()));
                            trainingComputer.setDeviceModifiedTime(Utils.formatPbSystemDateTimetoMillis(Utils.getPbNow()));
                            trainingComputer.save();
                        }
                    }

                    // Sync selected training computers
                    Future<Integer> future;
                    // The queue size is kept as the divisor for the final percentage.
                    fetchCount = syncList.size();

                    // Tasks run one at a time: each future.get() blocks until that computer's sync
                    // finishes, and any exception it throws ends the whole sync with 0 through the
                    // catch below.
                    for (TrainingComputer trainingComputer : syncList) {
                        future = SyncService.launchSyncTask(trainingComputer.syncTask(), deviceAvailable, isRemoteAvailable);
                        int syncProgress = future.get();
                        undoneItems += syncProgress;
                    }

                    // Assume that Training Load is visible for all users unless not supported by ALL TrainingComputers.
                    List<TrainingComputer> trainingComputers_list2 = currentUser.trainingComputerList.getTrainingComputers();
                    // Training load is shown only when at least one stored computer supports it;
                    // an empty list leaves it hidden.
                    if (trainingComputers_list2.size() < 1) {
                        currentUser.isTrainingLoadVisible = false;
                    } else {
                        currentUser.isTrainingLoadVisible = false;
                        for (TrainingComputer trainingComputer : trainingComputers_list2) {
                            if (trainingComputer.isTrainingLoadSupported()) {
                                currentUser.isTrainingLoadVisible = true;
                                break;
                            }
                        }
                    }
                    // Because the placeholder type -1 is already excluded, activity ends up hidden
                    // only when the list is non-empty and every computer has type 4; any computer
                    // of another type clears the flag.
                    if (trainingComputers_list2.size() < 1) {
                        // Default value of isActivityHidden both help layouts visible
                        currentUser.isActivityHidden = false;
                    } else {
                        boolean containsNotUnknownComputer = false;
                        for (TrainingComputer trainingComputer : trainingComputers_list2) {
                            if (trainingComputer.getDeviceType() == 4) {
                                currentUser.isActivityHidden = true;
                                continue;
                            }
                            if (trainingComputer.getDeviceType() != -1) {
                                containsNotUnknownComputer = true;
                            }
                        }
                        // Show activity if any other known computer exists
                        if (containsNotUnknownComputer) {
                            currentUser.isActivityHidden = false;
                        }
                    }

                    // TODO: Consider if user object should be saved only if training computers are synced.
                    currentUser.save();


                    // UI update if needed
                    if (modified) {
                        // The intent carries no extras; receivers must reload the list themselves.
                        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(new Intent(ACTION_TRAINING_COMPUTER_LIST_UPDATED));
                    }

                } catch (Exception e) {
                    // Any failure in the merge, including a missing current user path or a failed
                    // child sync, is logged and reported as 0 progress.
                    FlowLog.e(TAG, "Sync failed: ", e);
                    return 0;
                }
            } else {
                // Without remote access or a device there is nothing to sync, so the task reports
                // 100 at once.
                if (!deviceAvailable) {
                    return 100;
                }
                TrainingComputer currentDevice = EntityManager.getCurrentTrainingComputer();
                if (currentDevice != null) {
                    try {
                        // Only the current device's user settings are synced here, and their
                        // result is returned directly as this task's result.
                        Future<Integer> deviceSync = SyncService.launchSyncTask(currentDevice.userDeviceSettings.syncTask(), deviceAvailable, isRemoteAvailable);
                        return deviceSync.get();
                    } catch (Exception e) {
                        FlowLog.e(TAG, "Sync failed: ", e);
                        return 0;
                    }
                }
            }

            // Integer division runs before the multiplication: fetchCount 3 with undoneItems 0
            // gives 100, with 2 gives 2/3=0 and so 100, and with 3 gives 3/3*100=100 and so 0; no
            // queued computers gives 100.
            return fetchCount > 0 ? (100 - undoneItems / fetchCount * 100) : 100;
        }

        private class TrainingComputerRef {
            public String id;
            public String remotePath;
            public String deviceModifiedTime;

            public TrainingComputerRef(String id, String remotePath, String deviceModifiedTime) {
                this.id = id;
                this.remotePath = remotePath;
                this.deviceModifiedTime = deviceModifiedTime;

            }
        }

        /**
         * Maps remote id to reference; a later reference with the same id replaces the earlier
         * one.
         */
        private class TrainingComputerListStatus {
            private HashMap<String, TrainingComputerRef> references = new HashMap<>();
            int source;

            public TrainingComputerListStatus(int source) {
                this.source = source;
            }

            public void addReference(TrainingComputerRef trainingComputerRef) {
                references.put(trainingComputerRef.id, trainingComputerRef);
            }

            public HashMap<String, TrainingComputerRef> getRefences() {
                return references;
            }
        }

        private class TrainingComputerListListener extends JSONListener {
            private TrainingComputerListStatus listStatus = null;

            public TrainingComputerListListener(TrainingComputerListStatus listStatus) {
                this.listStatus = listStatus;
            }

            @Override
            public void onResponse(JSONObject response) {
                FlowLog.d(TAG, "Training computer list fetch success");
                try {
                    String id;
                    String path;
                    String deviceModifiedTime;
                    JSONArray jsonArray = response.getJSONArray("trainingComputerDeviceReferences");
                    FlowLog.d(TAG, "JsonResponse.getJSONArray: " + jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        id = jsonObject.getString("id");
                        path = jsonObject.getString("url");
                        deviceModifiedTime = jsonObject.getString("modified");
                        FlowLog.i(TAG, "onResponse jsonResponse deviceModifiedTime: " + deviceModifiedTime);
                        TrainingComputerRef trainingComputerRef = new TrainingComputerRef(id, path, deviceModifiedTime);
                        listStatus.addReference(trainingComputerRef);
                    }
                    // Set only after every element parsed, so a response that fails midway leaves
                    // the flag false even though some references were already added.
                    remoteFetchSucceeded = true;
                } catch (JSONException e) {
                    remoteFetchSucceeded = false;
                    e.printStackTrace();
                    // Reports the parse failure through the inherited ret object in addition to
                    // clearing the flag.
                    ret.setError(new Exception());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                FlowLog.e(TAG, "Training computer list fetch failed: " + error.toString());
                // Clearing the flag here makes the sync task return 0 right after the blocking
                // fetch.
                remoteFetchSucceeded = false;
            }

            @Override
            public String getRequestID() {
                return null;
            }

        }
    }

    @Override
    public SyncTask syncTask() {
        return new TrainingComputerListSyncTask();
    }
}
