package fi.velvotro.polarflow.data.sso;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.http.Field;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

/**
 * Retrofit interface for single sign-on calls; methods are suspend-style and take a Continuation.
 */
public interface SingleSignOnApi {
    // The logout address is passed in full by the caller.
    @FormUrlEncoded
    @POST
    Object logOut(@Url String url, @Field("refresh_token") String refreshToken, Continuation<? super Response<Unit>> continuation);
}
