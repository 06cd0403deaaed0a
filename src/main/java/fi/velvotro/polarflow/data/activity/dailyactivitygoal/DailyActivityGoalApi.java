/*
 * Declares the Retrofit endpoints for a user's daily activity goal as Kotlin suspend calls, each
 * resuming with a Response whose body is a protobuf PbDailyActivityGoal.
 */
package fi.velvotro.polarflow.data.activity.dailyactivitygoal;

import fi.velvotro.remote.representation.protobuf.DailyActivityGoal;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface DailyActivityGoalApi {
    /**
     * The Accept header requests protobuf, so the body is read as PbDailyActivityGoal rather than
     * JSON.
     */
    @GET("v2/users/{userId}/activities/goal")
    @Headers({"Accept: application/x-protobuf"})
    Object getDailyActivityGoal(@Path("userId") long userId, Continuation<? super Response<DailyActivityGoal.PbDailyActivityGoal>> continuation);

    /**
     * Returns the same payload type, addressed by an extra ecosystemId path segment.
     */
    @GET("v2/users/{userId}/activities/{ecosystemId}/goal-snapshot")
    @Headers({"Accept: application/x-protobuf"})
    Object getDailyActivityGoalSnapshot(@Path("userId") long userId, @Path("ecosystemId") long ecosystemId, Continuation<? super Response<DailyActivityGoal.PbDailyActivityGoal>> continuation);
}
