/*
 * Retrofit declarations that fetch a user's current daily activity goal or a goal snapshot for a
 * given ecosystemId. Both return a protobuf PbDailyActivityGoal wrapped in Response, and both are
 * suspend-style methods.
 */
package fi.velvotro.polarflow.data.activity_data.dailyactivitygoal;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import fi.velvotro.remote.representation.protobuf.DailyActivityGoal;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface DailyActivityGoalApi {
  /**
   * The path has no leading slash, so Retrofit appends it to the base URL's path.
   */
  @GET("v2/users/{userId}/activities/goal")
  @Headers("Accept: application/x-protobuf")
  Object getDailyActivityGoal(@Path(value = "userId") long userId, Continuation<? super Response<DailyActivityGoal.PbDailyActivityGoal>> continuation);

  @GET("v2/users/{userId}/activities/{ecosystemId}/goal-snapshot")
  @Headers("Accept: application/x-protobuf")
  Object getDailyActivityGoalSnapshot(@Path(value = "userId") long userId,
      @Path(value = "ecosystemId") long ecosystemId, Continuation<? super Response<DailyActivityGoal.PbDailyActivityGoal>> continuation);
}
