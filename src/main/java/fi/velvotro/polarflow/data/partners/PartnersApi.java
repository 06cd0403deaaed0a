/*
 * Declares the one HTTP call that fetches a user's partner-data status, as a Retrofit suspend
 * endpoint that returns the whole Response wrapper rather than just the body.
 */
package fi.velvotro.polarflow.data.partners;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import fi.velvotro.polarflow.models.partners.PartnersApiResponse;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface PartnersApi {
    @Headers({"Accept: application/json"})
    @GET("/v2/users/{userId}/partner-data/status")
    Object getPartnerStatuses(@Path("userId") long userId, Continuation<? super Response<PartnersApiResponse>> continuation);
}
