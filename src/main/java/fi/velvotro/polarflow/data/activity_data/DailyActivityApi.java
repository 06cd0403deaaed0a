/*
 * Retrofit declarations for the daily activity endpoints: loading activities for a date range,
 * finalizing one stored activity, and uploading several activities in one protobuf body. Each
 * method takes a Continuation and returns Object, which is the shape of a Kotlin suspend function.
 * Replies are wrapped in Response so callers can read the HTTP status.
 */
package fi.velvotro.polarflow.data.activity_data;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.polarflow.data.activity_data.sync.LoadActivityRequestData;
import fi.velvotro.remote.representation.mobile.protobuf.ActivityApi;
import fi.velvotro.remote.representation.protobuf.Identifier;

import java.util.List;

import okhttp3.RequestBody;

import org.joda.time.LocalDate;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface DailyActivityApi {
  /**
   * The request body is a JSON list while the reply is a protobuf read response; the date range is
   * sent as the fromDate and toDate query parameters.
   */
  @POST("/v2/users/{userId}/activities/load")
  @Headers({"Accept: application/x-protobuf", "Content-Type: application/json"})
  Object getDailyActivities(@Path(value = "userId") long userId,
      @Query(value = "fromDate") LocalDate fromDate,
      @Query(value = "toDate") LocalDate toDate,
      @Body List<LoadActivityRequestData> loadActivityRequestDataList,
      Continuation<? super Response<ActivityApi.PbActivityReadResponse>> continuation);

  @GET("/v2/users/{userId}/activities/{activityId}/finalize?success=true")
  @Headers("Accept: application/x-protobuf")
  Object finalizeDailyActivity(@Path(value = "userId") long userId,
      @Path(value = "activityId") long activityId, Continuation<? super Response<Identifier.PbIdentifier>> continuation);

  @POST("/v2/users/{userId}/activities/updateall")
  @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf"})
  Object updateAllActivities(@Path(value = "userId") long userId, @Body RequestBody requestBody, Continuation<? super Response<ActivityApi.PbActivityStoreResponse>> continuation);
}
