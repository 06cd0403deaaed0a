/*
 * Persists one planned route, identified by its ecosystem id, together with its route proto, and
 * syncs it in one of two directions. Depending on syncFrom, the inner sync task either downloads
 * the route bytes from the route's remote path into the proto, or writes the stored proto to the
 * training computer. Every save also notifies EntityManager of the change.
 */
package fi.velvotro.polarflow.data.plannedroute;

import com.android.volley.VolleyError;
import com.orm.dsl.Unique;
import com.velvotro.pftp.PftpBytes;

import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.data.Entity;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.polarflow.sync.LegacySyncTask;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.Route;

import java.util.List;
import fi.velvotro.polarflow.data.favourite.sugar.PlannedRouteProto;
import fi.velvotro.polarflow.models.sync.SyncTaskResult;

public class PlannedRoute extends Entity {
    private PlannedRouteProto prProto = null;
    /**
     * Marked unique for the ORM, so one row exists per ecosystem id; getPlannedRoute relies on
     * this by taking the first match.
     */
    @Unique
    public String ecosystemID;
    public PlannedRouteList plannedRouteList;
    /**
     * Stays -1 until a list assigns the route's position.
     */
    public int routeIndex = -1;

    public PlannedRoute() {
    }

    /**
     * Creating a route this way persists it at once, after the proto fields are set up.
     */
    public PlannedRoute(String easyFlowID) {
        this.ecosystemID = easyFlowID;
        initializeProtoFields();
        save();
    }

    public static PlannedRoute getPlannedRoute(String entityID) {
        List<PlannedRoute> list = find(PlannedRoute.class, "ECOSYSTEM_ID = ?", new String[]{entityID});
        // Returns null when no row matches the id.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Stores the bytes and the route's current remote path on the proto and saves it; prProto must
     * be non-null here.
     */
    public void setPlannedRouteProto(byte[] protoBytes) {
        this.prProto.setProtoBytes(protoBytes);
        this.prProto.setRemotePath(getRemotePath());
        this.prProto.save();
    }

    public PlannedRouteProto getPlannedRouteProto() {
        return this.prProto;
    }

    @Override
    public String getDevicePath() {
        // Example: routeIndex 3 gives /U/0/ROUTES/3/, and the default -1 gives /U/0/ROUTES/-1/.
        return String.format("/U/0/ROUTES/%d/", new Object[]{Integer.valueOf(this.routeIndex)});
    }

    @Override
    public SyncTask syncTask() {
        return new PlannedRouteSyncTask();
    }

    @Override
    public long save() {
        long id = super.save();
        // Notifies only after the row is written, so listeners read the saved state.
        EntityManager.notifyUpdated(this);
        return id;
    }

    private class PlannedRouteSyncTask extends LegacySyncTask {
        private PlannedRouteSyncTask() {
        }

        private class GetListener extends FlowProtoListener {
            PftpBytes.ByteArrayRef refToData;

            public GetListener(PftpBytes.ByteArrayRef byteArrayRef) {
                this.refToData = byteArrayRef;
            }

            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // A response without a body leaves the empty array in place, which call()
                    // reads as nothing downloaded; the future still completes.
                    if (response.getBytes() != null) {
                        this.refToData.bytes = response.getBytes();
                    }
                    this.mWebFuture.complete();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    this.mWebFuture.fail(e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("PlannedRouteListSync", "Error response at HTTP GET: " + error.getMessage());
                this.mWebFuture.fail(error);
            }
        }

        @Override
        public SyncTaskResult call() throws Exception {
            SyncTaskResult ret = SyncTaskResult.Failed.INSTANCE;
            // syncFrom 2 is the value PlannedRouteList sets on routes it creates from remote
            // references.
            if (PlannedRoute.this.syncFrom == 2) {
                // Starts with an empty array so that length zero after the request means no data
                // arrived.
                PftpBytes.ByteArrayRef bar = new PftpBytes.ByteArrayRef(new byte[0]);
                GetListener listener = new GetListener(bar);
                this.remoteManager.getAsync(PlannedRoute.this.remotePath, listener).get();
                // Only a non-empty download counts as success; an empty body leaves the result
                // Failed.
                if (bar.bytes.length > 0) {
                    PlannedRoute.this.setPlannedRouteProto(bar.bytes);
                    PlannedRoute.this.save();
                    ret = new SyncTaskResult.Success(false, false);
                }
            } else if (PlannedRoute.this.syncFrom == 4 && this.deviceAvailable && PlannedRoute.this.prProto != null) {
                Route.PbPlannedRoute localProto = PlannedRoute.this.prProto.getProto();
                if (localProto != null) {
                    // Writes the serialized proto to the device path reported by the proto.
                    this.deviceManager.writeFile(PlannedRoute.this.prProto.getDevicePath(), localProto.toByteArray());
                    PlannedRoute.this.save();
                    return new SyncTaskResult.Success(false, false);
                }
            }
            return ret;
        }

        @Override
        public String getName() {
            return "PlannedRouteSyncTask";
        }
    }
}
