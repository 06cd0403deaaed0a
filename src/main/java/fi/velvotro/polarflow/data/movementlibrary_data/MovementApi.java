package fi.velvotro.polarflow.data.movementlibrary_data;

import K9.GET;
import K9.Headers;
import K9.Path;

import fi.velvotro.remote.representation.protobuf.MovementLibrary;

import retrofit2.Response;

import s8.Continuation;

public interface MovementApi {

    /**
     * The Accept header asks the server for a protobuf body, which is read as a PbMovementLibrary
     * rather than JSON.
     */
    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/movement-library")
    public Object getMovements(
            @Path("userId") long userId,
            Continuation<? super Response<MovementLibrary.PbMovementLibrary>> continuation);
}
