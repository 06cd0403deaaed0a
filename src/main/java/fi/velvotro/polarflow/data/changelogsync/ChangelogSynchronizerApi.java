/*
 * Retrofit interface for the backend changelog sync endpoints under /v2/users/{userId}/sync.
 * Request and response bodies are SyncTransportProto protobuf messages. Each method ends in a
 * Continuation and returns Object, which is how a Kotlin suspend function appears from Java.
 * Results are wrapped in retrofit2.Response, so callers read the HTTP status themselves.
 */
package fi.velvotro.polarflow.data.changelogsync;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import com.velvotro.sync.transport_messages.SyncTransportProto;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface ChangelogSynchronizerApi {
    /**
     * Sends only a Content-Type header; unlike loadData, no Accept header is set.
     */
    @Headers({"Content-Type: application/x-protobuf"})
    @POST("/v2/users/{userId}/sync/add-or-update-data")
    Object addOrUpdateData(@Path("userId") long userId, @Body SyncTransportProto.DataBatch dataBatch, Continuation<? super Response<SyncTransportProto.AddOrUpdateResponse>> continuation);

    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf"})
    @POST("/v2/users/{userId}/sync/load-data")
    Object loadData(@Path("userId") long userId, @Body SyncTransportProto.ChangeEventBatch changeEventBatch, Continuation<? super Response<SyncTransportProto.LoadDataResponse>> continuation);

    /**
     * Shares its path with saveSyncSnapshot: a GET here loads the snapshot for one clientId.
     */
    @GET("/v2/users/{userId}/sync/sync-snapshot/{clientId}")
    @Headers({"Accept: application/x-protobuf"})
    Object loadSyncSnapshot(@Path("userId") long userId, @Path("clientId") String clientId, Continuation<? super Response<SyncTransportProto.SyncSnapshot>> continuation);

    /**
     * A POST to the same path stores the snapshot; the response body maps to Unit.
     */
    @Headers({"Content-Type: application/x-protobuf"})
    @POST("/v2/users/{userId}/sync/sync-snapshot/{clientId}")
    Object saveSyncSnapshot(@Path("userId") long userId, @Path("clientId") String clientId, @Body SyncTransportProto.SyncSnapshot syncSnapshot, Continuation<? super Response<Unit>> continuation);

    @Headers({"Accept: application/x-protobuf", "Content-Type: application/x-protobuf"})
    @POST("/v2/users/{userId}/sync/sync-with-client")
    Object syncWithClient(@Path("userId") long userId, @Body SyncTransportProto.ClientBackendSyncInfo clientBackendSyncInfo, Continuation<? super Response<SyncTransportProto.BackendSyncInfo>> continuation);
}
