/*
 * Wraps a planned-route protobuf message as a stored entity. The ProtoEntity base class holds the
 * raw bytes and calls parseFrom to turn them into a route message. Instances can be built empty,
 * from bytes, or from a Parcel through CREATOR.
 */
package fi.velvotro.polarflow.data.favourite.sugar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;

import fi.velvotro.polarflow.data.ProtoEntity;
import fi.velvotro.polarflow.core.deprecatedsync.SyncTask;
import fi.velvotro.remote.representation.protobuf.Route;

public class PlannedRouteProto extends ProtoEntity<Route.PbPlannedRoute> {

    public PlannedRouteProto() {}

    public PlannedRouteProto(byte[] protoModel) {
        super(protoModel);
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes are not a valid route message.
     */
    @Override
    public Route.PbPlannedRoute parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return Route.PbPlannedRoute.parseFrom(bytes);
    }

    /**
     * Returns null, so this entity supplies no sync task of its own.
     */
    @Override
    public SyncTask syncTask() {
        return null;
    }

    /**
     * Returns the fixed base name the entity uses for its file.
     */
    @Override
    public String getFileBaseName() {
        return "PROUTE";
    }

    public PlannedRouteProto(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds instances through the Parcel constructor, so the read order is whatever
     * ProtoEntity(Parcel) expects.
     */
    public static final Parcelable.Creator<PlannedRouteProto> CREATOR = new Parcelable.Creator<PlannedRouteProto>() {
        @Override
        public PlannedRouteProto createFromParcel(Parcel in) {
            return new PlannedRouteProto(in);
        }

        @Override
        public PlannedRouteProto[] newArray(int size) {
            return new PlannedRouteProto[size];
        }
    };
}
