/*
 * Declares two Retrofit suspend endpoints: one reads a user's sleep-wake changes for a date, the
 * other uploads sleep-wake data for a device identified by uuid.
 */
package fi.velvotro.polarflow.data.sleep.sleepwake;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.joda.time.LocalDate;

import retrofit2.Response;

public interface SleepWakeApi {

    /**
     * Retrofit turns the LocalDate into a query string through a registered converter, or else
     * through toString.
     */
    @GET("/v2/users/{userId}/sleep-wake/changes")
    @Headers("Accept: application/json")
    Object getSleepWakeChanges(@Path("userId") long userId, @Query("sleepDate") LocalDate localDate, Continuation<? super Response<SleepWakeChanges>> continuation);

    /**
     * Sends protobuf with a device-info header; the empty Unit body means only the status is
     * checked.
     */
    @Headers({
            "Content-Type: application/x-protobuf",
            "Polar-Send-Device-Info: true"
    })
    @POST("/v2/users/{userId}/v2/training-computer-devices/{uuid}/sleep-wake")
    Object postSleepWakeData(@Path("userId") long userId, @Path("uuid") String uuid, @Body RequestBody requestBody, Continuation<? super Response<Unit>> continuation);
}
