/*
 * Declares Retrofit endpoints for automatic samples as suspend-style methods that take a
 * Continuation and return Object. postAutomaticSamples uploads one protobuf sample-session message
 * for a user and device and reads back a protobuf store response. getAutomaticSamples sends a JSON
 * list of samples for a user, with first and last day as query values, and reads back a protobuf
 * response.
 */
package fi.velvotro.polarflow.data.automaticsamples;

import fi.velvotro.remote.representation.mobile.protobuf.AutomaticSamplesResponse;
import fi.velvotro.remote.representation.protobuf.AutomaticSamples;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AutomaticSamplesApi {
    /**
     * The body is a protobuf message, so the Retrofit instance needs a converter that writes
     * protobuf. A null knownState is left out of the URL, because Retrofit skips null query
     * values.
     */
    @Headers({
            "Content-Type: application/x-protobuf",
            "Accept: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    })
    @POST("/v2/users/{userId}/v2/training-computer-devices/{deviceUuid}/automatic-samples")
    Object postAutomaticSamples(
            @Path("userId") long userId,
            @Path("deviceUuid") String deviceUuid,
            @Body AutomaticSamples.PbAutomaticSampleSessions automaticSamples,
            @Query("known_state") Integer knownState,
            Continuation<? super Response<AutomaticSamplesResponse.PbAutomaticSampleStoreResponse>> continuation);

    /**
     * Although it is named get, this is a POST whose body is written as JSON and whose reply is
     * read as protobuf, so converters for both formats are needed.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/x-protobuf"
    })
    @POST("/v2/users/{userId}/v2/training-computer-devices/automatic-samples")
    Object getAutomaticSamples(
            @Path("userId") long userId,
            @Query("first_day") String fromDate,
            @Query("last_day") String toDate,
            @Body List<AutomaticSample> samples,
            Continuation<? super Response<AutomaticSamplesResponse.PbAutomaticSampleReadResponse>> continuation);
}
