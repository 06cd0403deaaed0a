/*
 * Maps the user profile REST endpoints under /v2/users/{id} as a Retrofit interface, and each
 * suspend method puts the given userId into the path. Results are wrapped in retrofit Response, so
 * a non-2xx status comes back as a Response for the caller to check rather than as an exception,
 * while network failures still throw. Reads and writes share most paths, with GET fetching the
 * resource and POST sending a new body to it.
 */
package fi.velvotro.polarflow.data.userprofile;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import fi.velvotro.polarflow.models.useraccount.Address;
import fi.velvotro.polarflow.models.useraccount.ProfileInformation;
import fi.velvotro.polarflow.models.useraccount.ProfilePicture;
import fi.velvotro.polarflow.models.useraccount.UserInformation;

import okhttp3.RequestBody;

import kotlin.Unit;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

public interface UserProfileApi {
    @GET("/v2/users/{id}")
    @Headers({"Accept: application/json"})
    Object getUserInformation(@Path("id") long userId, Continuation<? super Response<UserInformation>> continuation);

    @GET("/v2/users/{id}/address")
    @Headers({"Accept: application/json"})
    Object getUserAddress(@Path("id") long userId, Continuation<? super Response<Address>> continuation);

    @GET("/v2/users/{id}/profile-information")
    @Headers({"Accept: application/json"})
    Object getProfileInformation(@Path("id") long userId, Continuation<? super Response<ProfileInformation>> continuation);

    /**
     * Only the medium picture variant is fetched here, while the upload below posts to the path
     * without the medium segment.
     */
    @GET("/v2/users/{id}/profile-picture/medium")
    @Headers({"Accept: application/json"})
    Object getProfilePicture(@Path("id") long userId, Continuation<? super Response<ProfilePicture>> continuation);

    @POST("/v2/users/{id}/profile-information")
    @Headers({"Accept: application/json"})
    Object updateProfileInformation(@Path("id") long userId, @Body ProfileInformation profileInformation, Continuation<? super Response<Unit>> continuation);

    /**
     * The RequestBody is sent as given, and the header declares JPEG, so the caller must supply
     * JPEG bytes.
     */
    @POST("/v2/users/{id}/profile-picture")
    @Headers({"Accept: application/json", "Content-Type: image/jpeg"})
    Object updateProfilePicture(@Path("id") long userId, @Body RequestBody requestBody, Continuation<? super Response<Unit>> continuation);

    @POST("/v2/users/{id}/address")
    @Headers({"Accept: application/json"})
    Object updateUserAddress(@Path("id") long userId, @Body Address address, Continuation<? super Response<Unit>> continuation);

    /**
     * Unlike the other calls, this one sets only a Content-Type header and no Accept header.
     */
    @POST("/v2/users/{id}")
    @Headers({"Content-Type: application/json"})
    Object updateUserInformation(@Path("id") long userId, @Body UserInformation userInformation, Continuation<? super Response<Unit>> continuation);
}
