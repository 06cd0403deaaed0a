/*
 * Keeps the planned routes of a user's list in line with the remote route list and, when a
 * training computer is connected, with the routes on the device. The sync task downloads the
 * remote references and builds a matching index of locally stored routes. It then compares the two
 * by id: missing routes are created and downloaded, extra ones deleted, and a changed position
 * replaces the whole list. lastUpdate records when the list last changed; if routes changed now or
 * the device last synchronized before that time, the device route directory is wiped and every
 * route is written again. addRouteTypeParameter builds the query string for the list request.
 */
package fi.velvotro.polarflow.data.plannedroute;

import com.android.volley.VolleyError;
import com.orm.dsl.Ignore;

import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.network.response.JsonResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.User;
import fi.velvotro.polarflow.data.trainingcomputer.TrainingComputer;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTaskFuture;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.util.DateTimeUtils;
import org.apache.commons.lang3.StringUtils;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.SyncInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class PlannedRouteList extends Entity {
    /**
     * Route type values accepted by addRouteTypeParameter; NONE adds only the device id.
     */
    public static final int ALL = 1;
    public static final int NONE = 0;
    public static final int PLANNEDROUTE = 3;
    /**
     * Fields marked Ignore are not stored by the ORM; lastUpdate, which is not marked, is stored.
     */
    @Ignore
    private static final String ROUTES_DIRECTORY = "/U/0/ROUTES/";
    public static final int SEGMENT = 2;
    @Ignore
    public static final String TAG = "PlannedRouteList";
    @Ignore
    public static final String TAG_SYNC = "PlannedRouteListSync";
    @Ignore
    private static final String URL = "/planned-routes/list";
    /**
     * Set by the list listener, true after a parsed response and false after a parse error; call()
     * checks it to decide whether the remote list can be used.
     */
    @Ignore
    private boolean fetchedFromRemote = false;
    /**
     * Wall-clock milliseconds of the last sync that changed the routes, compared with the device's
     * last synchronization time.
     */
    private long lastUpdate = 0;

    /**
     * Source-only marker for int parameters that take one of the route type constants; it lists no
     * allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RouteType {
    }

    private class PlannedRouteListStatus {
        /**
         * Insertion-ordered map from id to reference; adding an id again replaces its reference
         * but keeps its first position.
         */
        private LinkedHashMap<String, PlannedRouteReference> routeReferences = new LinkedHashMap<>();

        /**
         * indexInList is the route's position in the list it came from, and it is what call()
         * compares between local and remote.
         */
        public void addReference(String name, String servicePath, int indexInList) {
            PlannedRouteReference routeRef = new PlannedRouteReference();
            routeRef.id = name;
            routeRef.remoteURL = servicePath;
            routeRef.indexInList = indexInList;
            this.routeReferences.put(routeRef.id, routeRef);
        }

        public LinkedHashMap<String, PlannedRouteReference> getReferences() {
            return this.routeReferences;
        }
    }

    public class PlannedRouteReference {
        public String id;
        public int indexInList;
        public String remoteURL;
    }

    private class PlannedRouteListSyncTask extends LegacySyncTask {
        private PlannedRouteListSyncTask() {
        }

        private class PlannedRoutesListRemoteListener extends FlowJsonListener {
            public String requestURL;
            public PlannedRouteListStatus remoteListStatus;

            public PlannedRoutesListRemoteListener(PlannedRouteListStatus listStatus, String url) {
                this.requestURL = "";
                this.remoteListStatus = listStatus;
                this.requestURL = url;
            }

            @Override
            public void onResponse(JsonResponse response) {
                String statusHeader = "\n*************\n* Get PlannedRouteList Status [REMOTE]: " + this.requestURL;
                try {
                    JSONObject jsonObject = response.getData();
                    Logger.info("PlannedRouteList", "Full response: " + jsonObject.toString());
                    // A missing plannedRouteReferences array, or a reference without id or url,
                    // raises JSONException and fails the whole list.
                    JSONArray led = jsonObject.getJSONArray("plannedRouteReferences");
                    int count = led.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject ref = led.getJSONObject(i);
                        String uid = ref.getString("id");
                        String servicePath = ref.getString("url");
                        // A linked Strava reference that is not JSON null replaces both the id and
                        // the url, so such routes are tracked by the Strava id.
                        if (ref.has("stravaRouteReference") && ref.get("stravaRouteReference") != JSONObject.NULL) {
                            servicePath = ref.getJSONObject("stravaRouteReference").getString("url");
                            uid = ref.getJSONObject("stravaRouteReference").getString("id");
                            Logger.info("PlannedRouteList", "Reference" + i + ": StravaSegment");
                        } else {
                            Logger.info("PlannedRouteList", "Reference" + i + ": NormalRoute");
                        }
                        // Index i is the position in the response array, so the server's order
                        // defines indexInList.
                        this.remoteListStatus.addReference(uid, servicePath, i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Cleared before failing so call() sees the list as not fetched.
                    PlannedRouteList.this.fetchedFromRemote = false;
                    this.mWebFuture.fail(new VolleyError(e));
                    return;
                }
                PlannedRouteList.this.fetchedFromRemote = true;
                this.mWebFuture.complete();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.info("PlannedRouteListSync", "PlannedRouteList failed: " + error.getLocalizedMessage());
                this.mWebFuture.fail(error);
            }
        }

        @Override
        public SyncTaskResult call() throws Exception {
            // No network, like no planned-route support below, is not an error; the task reports
            // success without doing anything.
            if (!isRemoteAvailable) {
                return new SyncTaskResult.Success(false, false);
            }
            TrainingComputer currentTrainingComputer = EntityManager.getCurrentTrainingComputer();
            if (!currentTrainingComputer.isPlannedRouteSupported()) {
                return new SyncTaskResult.Success(false, false);
            }
            // Uses the NONE type, so the request filters only by device id.
            String remotePath = PlannedRouteList.this.getRemotePath(NONE, currentTrainingComputer.getDeviceId());
            PlannedRouteListStatus remoteStatus = new PlannedRouteListStatus();
            PlannedRoutesListRemoteListener listener = new PlannedRoutesListRemoteListener(remoteStatus, remotePath);
            try {
                // An ExecutionException from the request is only logged; whether the list arrived
                // is decided by fetchedFromRemote below.
                remoteManager.getAsync(remotePath, listener).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            if (!PlannedRouteList.this.fetchedFromRemote) {
                Logger.error(TAG_SYNC, "Couldn't fetch list from remote, abort.");
                return SyncTaskResult.Failed.INSTANCE;
            }
            // The local index of each route is its position in this query result.
            List<PlannedRoute> localRoutes = PlannedRoute.find(PlannedRoute.class, "PLANNED_ROUTE_LIST = ?",
                    Long.toString(PlannedRouteList.this.getId().longValue()));
            PlannedRouteListStatus localStatus = new PlannedRouteListStatus();
            int index = 0;
            for (PlannedRoute route : localRoutes) {
                localStatus.addReference(route.ecosystemID, route.getRemotePath(), index);
                index++;
            }
            // The device needs the routes again if it has not synchronized since the list last changed
            boolean deviceResyncNeeded;
            // Without a connected device or stored sync info no resync is required; with sync info
            // but no lastSynchronized time one always is. Example: a last synchronization at 1000
            // and lastUpdate 2000 means the device predates the list change.
            if (deviceAvailable && currentTrainingComputer.getSyncInfoProto() != null) {
                SyncInfo.PbSyncInfo syncInfo = currentTrainingComputer.getSyncInfoProto().getProto();
                deviceResyncNeeded = syncInfo == null || !syncInfo.hasLastSynchronized()
                        || DateTimeUtils.toMillis(syncInfo.getLastSynchronized()) < PlannedRouteList.this.lastUpdate;
            } else {
                deviceResyncNeeded = false;
            }
            // Local ids come first, then remote-only ids; an id found in both keeps its local
            // position.
            LinkedHashMap<String, PlannedRouteReference> allReferences = new LinkedHashMap<>();
            allReferences.putAll(localStatus.getReferences());
            allReferences.putAll(remoteStatus.getReferences());
            SyncTaskResult result = new SyncTaskResult.Success(false, false);
            List<SyncTaskFuture> futures = new ArrayList<>();
            boolean routesChanged = false;
            for (String id : allReferences.keySet()) {
                boolean inRemote = remoteStatus.getReferences().containsKey(id);
                boolean inLocal = localStatus.getReferences().containsKey(id);
                // Example: local [a, b] and remote [b] give b index 1 locally but index 0
                // remotely, so a is deleted first and then the b mismatch replaces the whole list;
                // removing the first route therefore rebuilds all routes.
                if (inRemote && inLocal && remoteStatus.getReferences().get(id).indexInList
                        != localStatus.getReferences().get(id).indexInList) {
                    // Route order changed: replace all local routes with the remote list
                    PlannedRoute.deleteAll(PlannedRoute.class, "PLANNED_ROUTE_LIST = ?",
                            Long.toString(PlannedRouteList.this.getId().longValue()));
                    for (PlannedRouteReference reference : remoteStatus.getReferences().values()) {
                        futures.add(launchSyncTask(createNewRoute(reference).syncTask(), false, isRemoteAvailable));
                    }
                    routesChanged = true;
                    // Stops the comparison because every remote route has just been recreated.
                    break;
                }
                if (inLocal && !inRemote) {
                    // Looked up by ecosystem id alone; if no row is found the result is marked
                    // failed and the remaining ids are still processed.
                    PlannedRoute plannedRoute = PlannedRoute.getPlannedRoute(id);
                    if (plannedRoute == null) {
                        result = SyncTaskResult.Failed.INSTANCE;
                        continue;
                    }
                    plannedRoute.delete();
                    routesChanged = true;
                } else if (inRemote && !inLocal) {
                    // The new route is saved with syncFrom 2, so its task downloads the route from
                    // its remote URL.
                    futures.add(launchSyncTask(createNewRoute(remoteStatus.getReferences().get(id)).syncTask(),
                            false, isRemoteAvailable));
                    routesChanged = true;
                }
            }
            if (routesChanged) {
                // Saving persists the new lastUpdate, so a later sync resends routes to a device
                // that has not synchronized since.
                PlannedRouteList.this.lastUpdate = System.currentTimeMillis();
                PlannedRouteList.this.save();
            }
            if (deviceAvailable && (routesChanged || deviceResyncNeeded)) {
                Logger.info(TAG_SYNC, "Device available and resync needed ");
                // Downloads finish before device writes, since the device task writes the proto
                // filled by the download; the local list is reloaded because routes were deleted
                // and created.
                if (routesChanged) {
                    for (SyncTaskFuture future : futures) {
                        result = ((SyncTaskResult) future.get()).and(result);
                    }
                    futures.clear();
                    localRoutes = PlannedRoute.find(PlannedRoute.class, "PLANNED_ROUTE_LIST = ?",
                            Long.toString(PlannedRouteList.this.getId().longValue()));
                }
                try {
                    // The whole routes directory is removed so routes no longer in the list leave
                    // the device; a failure here is only logged.
                    deviceManager.deleteFileIfExists(ROUTES_DIRECTORY);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
                for (PlannedRoute route : localRoutes) {
                    // syncFrom 4 selects the device write branch of the route's sync task.
                    route.syncFrom = 4;
                    futures.add(launchSyncTask(route.syncTask(), true, isRemoteAvailable));
                }
            }
            // Waits for every launched task and folds its result in with and(); futures already
            // read above were cleared, so none is read twice.
            for (SyncTaskFuture future : futures) {
                if (future != null) {
                    result = ((SyncTaskResult) future.get()).and(result);
                }
            }
            return result;
        }

        /**
         * Creates and persists a route bound to this list at the reference's position, ready for a
         * remote download.
         */
        private PlannedRoute createNewRoute(PlannedRouteReference reference) {
            PlannedRoute route = new PlannedRoute(reference.id);
            route.setRemotePath(reference.remoteURL);
            route.plannedRouteList = PlannedRouteList.this;
            route.routeIndex = reference.indexInList;
            route.syncFrom = 2;
            route.save();
            return route;
        }

        @Override
        public boolean canCauseDeviceSyncFail() {
            return true;
        }

        @Override
        public String getName() {
            return "PlannedRouteListSyncTask";
        }
    }

    /**
     * An empty or null deviceId is dropped. Examples: NONE with D1 gives url?deviceId=D1, SEGMENT
     * with an empty id gives url?routeType=SEGMENT, and ALL with D1 gives
     * url?routeType=ALL&deviceId=D1.
     */
    public static String addRouteTypeParameter(String url, @RouteType int routeType, String deviceId) {
        String ret = "";
        if (!StringUtils.isNotEmpty(deviceId)) {
            deviceId = null;
        }
        switch (routeType) {
            case NONE:
                // NONE adds no routeType, so the device id opens the query string with a question
                // mark.
                if (deviceId != null) {
                    ret = "?deviceId=" + deviceId;
                }
                Logger.info(TAG, "Remote query: " + url + ret);
                return url + ret;
            case ALL:
                ret = "?routeType=ALL";
                break;
            case SEGMENT:
                ret = "?routeType=SEGMENT";
                break;
            case PLANNEDROUTE:
                ret = "?routeType=PLANNED-ROUTE";
                break;
            default:
                break;
        }
        if (deviceId != null) {
            ret = ret + "&deviceId=" + deviceId;
        }
        Logger.info(TAG, "Remote query: " + url + ret);
        return url + ret;
    }

    public String getRemotePath(@RouteType int routeType, String deviceId) {
        // Resolves the owning user first; see getUser for the case where no user owns the list.
        String pathStr = getUser().getRemotePath() + URL;
        return addRouteTypeParameter(pathStr, routeType, deviceId);
    }

    @Override
    public SyncTask syncTask() {
        return new PlannedRouteListSyncTask();
    }

    public User getUser() {
        // Returns the first user whose PLANNED_ROUTE_LIST column holds this id; get(0) throws
        // IndexOutOfBoundsException when no user does.
        return User.find(User.class, "PLANNED_ROUTE_LIST = ?", new String[]{String.valueOf(getId())}).get(0);
    }

    public List<PlannedRoute> getPlannedRoutes() {
        // Runs the same query call() uses to build its local index.
        return PlannedRoute.find(PlannedRoute.class, "PLANNED_ROUTE_LIST = ?", new String[]{Long.toString(getId().longValue())});
    }
}
