/*
 * Robolectric tests that feed hand-built Volley NetworkResponses through GetRequest and
 * PostRequest the way Volley's dispatcher would, with no network. The listener's status, URL,
 * response or error response, and its RemoteFuture are then checked. They cover JSON and protobuf
 * replies, request headers chosen by body and listener type, error replies, failures with no
 * reply, and JSON edge cases.
 */
package app.flowrequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import fi.velvotro.polarflow.http.listener.FlowJsonListener;
import fi.velvotro.polarflow.http.listener.FlowProtoListener;
import fi.velvotro.polarflow.network.response.HttpResponse;
import fi.velvotro.polarflow.network.response.JsonResponse;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import providers.RemoteFuture;

/** A reply goes through the request to the listener's typed callback and settles the future. */
@RunWith(RobolectricTestRunner.class)
public class FlowRequestTest {

    /**
     * Content-Type is left out when null, to test replies without it. Location is always set so
     * that header passthrough can be checked. false means not-modified is unset, and 0 is the
     * network time in ms.
     */
    private static NetworkResponse reply(int status, String contentType, byte[] body) {
        Map<String, String> headers = new HashMap<>();
        if (contentType != null) headers.put("Content-Type", contentType);
        headers.put("Location", "https://sync.localhost/v2/users/1/items/77");
        return new NetworkResponse(status, body, headers, false, 0);
    }

    /**
     * Keeps the parsed JSON and then calls super, so the base listener still records the status
     * and settles the future. received stays null if onResponse never runs.
     */
    private static class ListListener extends FlowJsonListener {
        JSONObject received;

        @Override
        public void onResponse(JsonResponse response) {
            received = response.getJson();
            super.onResponse(response);
        }
    }

    /**
     * Parse first, then deliverResponse on success or deliverError otherwise, matching Volley's
     * dispatch order. The unchecked warning comes from the raw Response<Object> assignment.
     */
    @SuppressWarnings("unchecked")
    private static void deliver(BaseRequest request, NetworkResponse networkResponse) {
        Response<Object> parsed = request.parseNetworkResponse(networkResponse);
        if (parsed.isSuccess()) {
            request.deliverResponse(parsed.result);
        } else {
            request.deliverError(parsed.error);
        }
    }

    @Test
    public void jsonReplyReachesTypedCallbackAndSettlesFuture() throws Exception {
        ListListener listener = new ListListener();
        RemoteFuture future = new RemoteFuture();
        listener.setWebFuture(future);
        GetRequest request = new GetRequest(0, "https://sync.localhost/v2/users/1/list", listener);

        deliver(request, reply(200, "application/json; charset=utf-8",
                "{\"items\":[1,2]}".getBytes(StandardCharsets.UTF_8)));

        // get() returns only after the listener has settled the future, so the assertions below
        // run on a finished success path.
        future.get();
        assertEquals(2, listener.received.getJSONArray("items").length());
        assertEquals(200, listener.getStatusCode());
        assertEquals("https://sync.localhost/v2/users/1/list", listener.getRequestUrl());
        assertEquals(2, ((JsonResponse) listener.getResponse()).getJSONArray("items").length());
    }

    @Test
    public void protoReplyKeepsBytesAndHeaders() throws Exception {
        FlowProtoListener listener = new FlowProtoListener();
        RemoteFuture future = new RemoteFuture();
        listener.setWebFuture(future);
        // The bytes are compared as given and never parsed.
        byte[] body = {8, 1, 16, 2};
        PostRequest request = new PostRequest(1, "https://sync.localhost/v2/items", new byte[]{1}, listener);

        deliver(request, reply(201, "application/x-protobuf", body));

        future.get();
        HttpResponse response = (HttpResponse) listener.getResponse();
        assertArrayEquals(body, response.getBody());
        assertEquals(201, response.getStatusCode());
        assertEquals("https://sync.localhost/v2/users/1/items/77", response.getHeaders().get("Location"));
    }

    @Test
    public void contentTypeOnlyWithBodyAndAcceptFromListener() throws Exception {
        // The URL "u" is enough because getHeaders makes no request. A POST with a body gets
        // Content-Type, and Accept follows the listener: protobuf for the proto listener, JSON
        // UTF-8 for the JSON one.
        Map<String, String> post = new PostRequest(1, "u", new byte[]{1}, new FlowProtoListener()).getHeaders();
        assertEquals("application/x-protobuf", post.get("Content-Type"));
        assertEquals("application/x-protobuf", post.get("Accept"));

        Map<String, String> get = new GetRequest(0, "u", new ListListener()).getHeaders();
        assertFalse(get.containsKey("Content-Type"));
        assertEquals("application/json; charset=utf-8", get.get("Accept"));
    }

    @Test
    public void errorStatusIsKeptAndFailsFuture() throws Exception {
        ListListener listener = new ListListener();
        RemoteFuture future = new RemoteFuture();
        listener.setWebFuture(future);
        GetRequest request = new GetRequest(0, "u", listener);

        // Skips parsing. The ServerError carries the 404 reply, so the listener can read its
        // status.
        request.deliverError(new ServerError(reply(404, null, new byte[3])));

        try {
            future.get();
            fail("an error reply must fail the future");
        } catch (ExecutionException expected) {
            // The future wraps the Volley error as the cause of an ExecutionException.
            assertTrue(expected.getCause() instanceof ServerError);
        }
        assertEquals(404, listener.getStatusCode());
        assertEquals(404, listener.getErrorResponse().getStatus());
        assertNull(listener.getResponse());
        assertNull(listener.received);
    }

    @Test
    public void failureWithoutReplyHasUnknownStatus() {
        FlowProtoListener listener = new FlowProtoListener();
        RemoteFuture future = new RemoteFuture();
        listener.setWebFuture(future);

        // A TimeoutError has no reply, so the status is -1 and there is no error response. isDone
        // is used because get() would throw.
        listener.onErrorResponse(new TimeoutError());

        assertTrue(future.isDone());
        assertEquals(-1, listener.getStatusCode());
        assertNull(listener.getErrorResponse());
    }

    @Test
    public void malformedJsonBecomesParseErrorAndEmptyBodyGivesNoObject() throws Exception {
        ListListener listener = new ListListener();
        // "{oops" is not valid JSON, so parsing yields a failed Response holding a ParseError
        // rather than throwing.
        Response<?> bad = listener.parseNetworkResponse(reply(200, "application/json", "{oops".getBytes(StandardCharsets.UTF_8)));
        assertFalse(bad.isSuccess());
        assertTrue(bad.error instanceof ParseError);

        // An empty 204 body gives a null object, not an exception.
        assertNull(new JsonResponse(reply(204, null, new byte[0])).getJson());
        // The charset in Content-Type is honoured. "ä" is one ISO-8859-1 byte, which would not
        // decode as UTF-8.
        JSONObject latin = new JsonResponse(reply(200, "application/json; charset=ISO-8859-1",
                "{\"n\":\"\u00e4\"}".getBytes(StandardCharsets.ISO_8859_1))).getJson();
        assertEquals("\u00e4", latin.getString("n"));
    }
}
