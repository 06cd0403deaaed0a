package fi.velvotro.polarflow.data.ecg;

import http.Body;
import http.Headers;
import http.POST;
import http.Path;
import http.Streaming;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import coroutines.Continuation;

public interface EcgApi {
    /**
     * The path has no leading slash, unlike the telemetry paths, so it resolves relative to the
     * Retrofit base URL path.
     */
    @POST("v2/users/{userId}/tests/ecg-export")
    @Headers({"Content-Type: application/x-protobuf"})
    @Streaming
    Object getEcgPdfExport(@Path("userId") long userId, @Body RequestBody requestBody, Continuation<? super Response<ResponseBody>> continuation);
}
