/*
 * Retrofit declaration of the endpoint that returns a user's daily training load and recovery
 * status as a protobuf message.
 */
package fi.velvotro.polarflow.data.dailytrainingload;

import fi.velvotro.remote.representation.protobuf.DailyTrainingLoadAndRecoveryStatus;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DailyTrainingLoadAndRecoveryApi {
    @GET("v2/users/{userid}/training-load/daily-load-and-recovery-status")
    @Headers({"Accept: application/x-protobuf"})
    Object getTrainingLoadAndRecoveryStatus(@Path("userid") long userId, @Query("date") String date, Continuation<? super Response<DailyTrainingLoadAndRecoveryStatus.PbDailyTrainingLoadAndRecoveryStatus>> continuation);
}
