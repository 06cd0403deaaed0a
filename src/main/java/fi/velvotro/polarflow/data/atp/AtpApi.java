/*
 * Retrofit interface for the training-program endpoints, each under
 * /v2/users/{userId}/training-programs. Every method is a Kotlin suspend function, which is why it
 * takes a trailing Continuation and returns Object in Java. Each method also takes the user id as
 * a path segment and a localdatetime query string. Results are wrapped in Retrofit's Response, so
 * callers must check the HTTP status and body themselves, because non-2xx replies do not throw.
 * The paths begin with "/", so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL carries.
 */
package fi.velvotro.polarflow.data.atp;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import fi.velvotro.polarflow.models.atp.ActivePeriodSuggestionRequest;
import fi.velvotro.polarflow.models.atp.ActiveProgramResponse;
import fi.velvotro.polarflow.models.atp.Period;
import fi.velvotro.polarflow.models.atp.PeriodSuggestionRequest;
import fi.velvotro.polarflow.models.atp.PrefilledTrainingHistoryQuestionnaire;
import fi.velvotro.polarflow.models.atp.Program;
import fi.velvotro.polarflow.models.atp.ProgramStatusResponse;
import fi.velvotro.polarflow.models.atp.ProgramsSuggestionRequest;
import fi.velvotro.polarflow.models.atp.SuggestedPrograms;
import fi.velvotro.polarflow.models.atp.SummaryData;

import java.util.List;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface AtpApi {
    /**
     * Sends an edited Period as JSON to the update endpoint and receives the resulting Program.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/users/{userId}/training-programs/update")
    Object confirmActivePeriodEdit(@Path("userId") long userId, @Query("localdatetime") String localDateTime, @Body Period period, Continuation<? super Response<Program>> continuation);

    /**
     * Same body and response shape as confirmActivePeriodEdit, but posted to the continue
     * endpoint.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/users/{userId}/training-programs/continue")
    Object continueProgram(@Path("userId") long userId, @Query("localdatetime") String localDateTime, @Body Period period, Continuation<? super Response<Program>> continuation);

    /**
     * Despite the get prefix, this is a POST to the reschedule endpoint that sends an
     * ActivePeriodSuggestionRequest. It yields a single Period, not a list.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/users/{userId}/training-programs/reschedule")
    Object getActivePeriodSuggestion(@Path("userId") long userId, @Query("localdatetime") String localDateTime, @Body ActivePeriodSuggestionRequest activePeriodSuggestionRequest, Continuation<? super Response<Period>> continuation);

    @GET("/v2/users/{userId}/training-programs/active")
    @Headers({"Accept: application/json"})
    Object getActiveProgram(@Path("userId") long userId, @Query("localdatetime") String localDateTime, Continuation<? super Response<ActiveProgramResponse>> continuation);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null uuid sends the request
     * without a uuid parameter.
     */
    @GET("/v2/users/{userId}/training-programs/periods")
    @Headers({"Accept: application/json"})
    Object getPeriodList(@Path("userId") long userId, @Query("localdatetime") String localDateTime, @Query("uuid") String uuid, Continuation<? super Response<List<Period>>> continuation);

    /**
     * Posts a PeriodSuggestionRequest to suggest/period and receives a list of candidate periods.
     * Its sibling getProgramsSuggestion instead posts to suggest and returns SuggestedPrograms.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/users/{userId}/training-programs/suggest/period")
    Object getPeriodSuggestion(@Path("userId") long userId, @Query("localdatetime") String localDateTime, @Body PeriodSuggestionRequest periodSuggestionRequest, Continuation<? super Response<List<Period>>> continuation);

    @GET("/v2/users/{userId}/training-programs/training-history-questionnaire")
    @Headers({"Accept: application/json"})
    Object getPrefilledTrainingHistoryQuestionnaire(@Path("userId") long userId, @Query("localdatetime") String localDateTime, Continuation<? super Response<PrefilledTrainingHistoryQuestionnaire>> continuation);

    /**
     * Unlike the other GET calls here, this one declares no Accept header, so only the client's
     * default headers go with it.
     */
    @GET("/v2/users/{userId}/training-programs/status")
    Object getProgramStatus(@Path("userId") long userId, @Query("localdatetime") String localDateTime, Continuation<? super Response<ProgramStatusResponse>> continuation);

    /**
     * Takes an optional uuid filter in the same way as getPeriodList and returns a list of
     * SummaryData.
     */
    @GET("/v2/users/{userId}/training-programs/summaries")
    @Headers({"Accept: application/json"})
    Object getProgramSummaryList(@Path("userId") long userId, @Query("localdatetime") String localDateTime, @Query("uuid") String uuid, Continuation<? super Response<List<SummaryData>>> continuation);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/users/{userId}/training-programs/suggest")
    Object getProgramsSuggestion(@Path("userId") long userId, @Query("localdatetime") String localDateTime, @Body ProgramsSuggestionRequest programsSuggestionRequest, Continuation<? super Response<SuggestedPrograms>> continuation);

    @GET("/v2/users/{userId}/training-programs/load")
    @Headers({"Accept: application/json"})
    Object loadProgram(@Path("userId") long userId, @Query("localdatetime") String localDateTime, Continuation<? super Response<Program>> continuation);

    /**
     * Posts a full Program as the body to the start endpoint and returns the Program the server
     * sends back.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/v2/users/{userId}/training-programs/start")
    Object startProgram(@Path("userId") long userId, @Query("localdatetime") String localDateTime, @Body Program program, Continuation<? super Response<Program>> continuation);

    /**
     * A POST with no body whose response is typed as Unit, so callers can only act on the status
     * code.
     */
    @POST("/v2/users/{userId}/training-programs/stop")
    @Headers({"Accept: application/json"})
    Object stopProgram(@Path("userId") long userId, @Query("localdatetime") String localDateTime, Continuation<? super Response<Unit>> continuation);
}
