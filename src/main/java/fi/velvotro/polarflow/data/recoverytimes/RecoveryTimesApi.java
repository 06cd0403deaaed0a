/*
 * Declares a Retrofit suspend call that fetches a user's recovery status as a protobuf message, up
 * to a given time and for a given time-zone offset.
 */
package fi.velvotro.polarflow.data.recoverytimes;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.remote.representation.protobuf.RecoveryTimes;

import org.joda.time.DateTime;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface RecoveryTimesApi {

    /**
     * A leading slash resolves against the host root, not the base URL path.
     */
    @Headers({"Accept: application/x-protobuf"})
    @GET("/v2/users/{userid}/recovery/status")
    Object getRecoveryTimes(
            @Path("userid") long userId,
            @Query("until") DateTime until,
            @Query("timeZoneOffset") int timeZoneOffsetMinutes,
            Continuation<? super Response<RecoveryTimes.PbRecoveryTimes>> continuation
    );
}
