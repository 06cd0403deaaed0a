/*
 * Declares one suspend Retrofit call that posts a protobuf body for a user and streams back the
 * reply.
 */
package fi.velvotro.polarflow.data.ecg;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface EcgApi {
    /**
     * There is no leading slash, so Retrofit appends this path to the base URL's own path.
     */
    @POST("v2/users/{userId}/tests/ecg-export")
    @Headers({"Content-Type: application/x-protobuf"})
    @Streaming
    Object getEcgPdfExport(@Path("userId") long userId, @Body RequestBody requestBody, Continuation<? super Response<ResponseBody>> continuation);
}
