/*
 * Retrofit interface that posts a feedback score as a JSON body to an absolute endpoint, passing
 * the caller's Authorization header value and completing with no result.
 */
package fi.velvotro.polarflow.data.nps;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Completable;

public interface NpsScoreApi {
    @POST("https://feedback-api.lumoa.me/api/v1/feedback")
    @Headers({"Content-Type: application/json"})
    Completable postNpsScore(@Body NpsScoreResponse npsScoreResponse, @Header("Authorization") String str);
}
