package fi.velvotro.polarflow.data.sso;

import http.FormUrlEncoded;
import http.POST;
import http.Url;
import http.Field;

import kotlin.Unit;

import retrofit2.Response;

import coroutines.Continuation;

/**
 * Retrofit interface for single sign-on calls; methods are suspend-style and take a Continuation.
 */
public interface SingleSignOnApi {
    // The logout address is passed in full by the caller.
    @FormUrlEncoded
    @POST
    Object logOut(@Url String url, @Field("refresh_token") String refreshToken, Continuation<? super Response<Unit>> continuation);
}
