/*
 * Wraps a Route.PbPlannedRoute message as a ProtoEntity, parsing stored bytes with the protobuf
 * parser and rebuilding instances from an Android Parcel through CREATOR. Its files use the PROUTE
 * base name, and it provides no sync task of its own.
 */
package fi.velvotro.polarflow.data.plannedroute;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Route;

public class PlannedRouteProto extends ProtoEntity<Route.PbPlannedRoute> {
    public static final Parcelable.Creator<PlannedRouteProto> CREATOR = new Parcelable.Creator<PlannedRouteProto>() {
        @Override
        public PlannedRouteProto createFromParcel(Parcel source) {
            return new PlannedRouteProto(source);
        }

        @Override
        public PlannedRouteProto[] newArray(int size) {
            return new PlannedRouteProto[size];
        }
    };

    public PlannedRouteProto(byte[] bytes) {
        super(bytes);
    }

    public PlannedRouteProto(Parcel source) {
        super(source);
    }

    public PlannedRouteProto() {
    }

    @Override
    public Route.PbPlannedRoute parseFrom(byte[] protoBytes) throws InvalidProtocolBufferException {
        return Route.PbPlannedRoute.parseFrom(protoBytes);
    }

    @Override
    public String getFileBaseName() {
        return "PROUTE";
    }

    @Override
    public SyncTask syncTask() {
        // Returning null gives this proto no sync task of its own.
        return null;
    }
}
