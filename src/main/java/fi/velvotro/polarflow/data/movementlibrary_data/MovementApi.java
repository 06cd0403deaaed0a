/*
 * Retrofit description of one HTTP GET that fetches a user's movement library as a protobuf
 * message. The Continuation parameter lets Kotlin coroutines call it as a suspending function.
 */
package fi.velvotro.polarflow.data.movementlibrary_data;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import fi.velvotro.remote.representation.protobuf.MovementLibrary;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface MovementApi {

    @Headers("Accept: application/x-protobuf")
    @GET("v2/users/{userId}/movement-library")
    public Object getMovements(
            @Path("userId") long userId,
            Continuation<? super Response<MovementLibrary.PbMovementLibrary>> continuation);
}
