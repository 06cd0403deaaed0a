/*
 * Declares the suspend Retrofit call that lists a user's payable features, returning the raw
 * Response so callers can check status before reading the body.
 */
package fi.velvotro.polarflow.data.payablefeatures;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface PayableFeaturesApi {
    @Headers({"Accept: application/json"})
    @GET("/v2/users/{userid}/payable-features/list")
    Object getPayableFeaturesList(@Path("userid") long userId, Continuation<? super Response<PayableFeaturesList>> continuation);
}
