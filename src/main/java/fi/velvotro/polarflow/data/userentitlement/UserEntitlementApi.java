/*
 * Declares the Retrofit endpoints for a user's entitlement subscriptions and capabilities, each
 * addressed by the numeric user ID placed in the path. Every method is a Kotlin suspending call.
 * Java callers pass a Continuation and get back either the result or a suspension marker.
 */
package fi.velvotro.polarflow.data.userentitlement;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import fi.velvotro.polarflow.models.userentitlement.CapabilitiesResponse;
import fi.velvotro.polarflow.models.userentitlement.UserEntitlementSubscriptions;
import fi.velvotro.polarflow.models.userentitlement.VerifyTransactionRequest;
import fi.velvotro.polarflow.models.userentitlement.VerifyTransactionResponse;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface UserEntitlementApi {
    @GET("/v2/users/{userId}/entitlement-subscriptions")
    @Headers({"Accept: application/json"})
    Object getUserEntitlementSubscriptions(@Path("userId") long userId, Continuation<? super Response<UserEntitlementSubscriptions>> continuation);

    /**
     * Sends the request object as a JSON body. The reply is wrapped in Response, so a non-2xx
     * status comes back as a value to inspect instead of a thrown error.
     */
    @POST("/v2/users/{userId}/entitlement-subscriptions/verify-transaction")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Object verifyTransaction(@Path("userId") long userId, @Body VerifyTransactionRequest verifyTransactionRequest, Continuation<? super Response<VerifyTransactionResponse>> continuation);

    @GET("/v2/users/{userId}/capabilities")
    @Headers({"Accept: application/json"})
    Object getUserCapabilities(@Path("userId") long userId, Continuation<? super Response<CapabilitiesResponse>> continuation);
}
