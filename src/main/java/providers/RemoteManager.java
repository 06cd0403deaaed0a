package providers;

import android.content.Context;

import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.RequestFuture;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.http.listener.FlowListener;

import networking.ClientHttpStack;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.BasicNetwork;

import app.flowrequest.BaseRequest;
import app.flowrequest.GetRequest;
import app.flowrequest.PostRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 * The queue and domain are static, so every instance, including those from createInstance, shares
 * one queue and one domain.
 */
public class RemoteManager {
    private static RequestQueue requestQueue;
    private static RemoteManager instance;
    private static String domainUrl;
    public static boolean loginSucceeded;

    private RemoteManager(Context context) {
        // Only the first construction builds the queue; later contexts are ignored.
        if (requestQueue == null) { requestQueue = createRequestQueue(context); }
        if (domainUrl == null) { setDomain("https://www.sync-service.example/v2"); }
    }

    /**
     * Lazy singleton with no synchronization, so concurrent first calls can create two instances.
     */
    public static RemoteManager getInstance(Context context) {
        if (instance == null) { instance = new RemoteManager(context); }
        return instance;
    }

    public static RemoteManager createInstance(Context context) { return new RemoteManager(context); }

    private RequestQueue createRequestQueue(Context context) {
        ClientHttpStack httpStack = new ClientHttpStack(BaseApplication.getComponent().get(okhttp3.OkHttpClient.class));
        File cacheDir = new File(context.getCacheDir(), "volley");
        BasicNetwork network = new BasicNetwork(httpStack);
        // The file cache sits under the app cache dir in "volley"; the network pool has 2
        // dispatcher threads.
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, 2);
        requestQueue.start();
        return requestQueue;
    }

    private void enqueue(BaseRequest request, RemoteFuture future) {
        // The future must be attached to the listener before queuing, so a response is never
        // delivered without it.
        request.getListener().setWebFuture(future);
        requestQueue.add(request);
    }

    public static void setDomain(String domain) {
        Logger.debug("RemoteManager", "Set domain remote url to:" + domain);
        domainUrl = domain;
    }

    public void clearCache() {
        if (requestQueue != null) {
            // A filter that takes every request cancels each pending one before the cache is
            // cleared.
            requestQueue.cancelAll(request -> true);
            requestQueue.getCache().clear();
        }
    }

    public RemoteFuture getAsync(String path, FlowListener listener) {
        RemoteFuture future = new RemoteFuture();
        // 0 and 1 are the HTTP method codes for GET and POST.
        GetRequest request = new GetRequest(0, path, listener);
        this.enqueue(request, future);
        return future;
    }

    /**
     * GET of a path whose response the listener parses, as the legacy list and entity syncs ask for
     * it; the same request as getAsync.
     */
    public RemoteFuture request(String path, FlowListener listener) {
        return getAsync(path, listener);
    }

    /**
     * GET of a path answered with JSON, for listeners that parse a JSON body; the same request as
     * getAsync.
     */
    public RemoteFuture requestJson(String path, FlowListener listener) {
        return getAsync(path, listener);
    }

    public RemoteFuture postAsync(String path, byte[] body, FlowListener listener) {
        RemoteFuture future = new RemoteFuture();
        listener.setRequestUrl(path);
        PostRequest request = new PostRequest(1, path, body, listener);
        this.enqueue(request, future);
        return future;
    }

    public RemoteFuture delete(String path, FlowListener listener) {
        RemoteFuture future = new RemoteFuture();
        // 3 is the HTTP method code for DELETE; like a GET it has no body.
        GetRequest request = new GetRequest(3, path, listener);
        this.enqueue(request, future);
        return future;
    }

    /**
     * POSTs the JSON object as the body, sent as application/json.
     */
    public RemoteFuture sendJson(String path, JSONObject json, FlowListener listener) {
        RemoteFuture future = new RemoteFuture();
        BaseRequest request = new BaseRequest(1, path, json.toString().getBytes(StandardCharsets.UTF_8), listener) {
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };
        this.enqueue(request, future);
        return future;
    }

    /**
     * Fetches the image at url and blocks the caller until it arrives; an interrupted wait and a
     * failed request both reach the error listener.
     */
    public void getImageBlocking(String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        RequestFuture<Bitmap> future = RequestFuture.newFuture();
        requestQueue.add(new ImageRequest(url, future, 0, 0, null, future));
        try {
            listener.onResponse(future.get());
        } catch (InterruptedException | ExecutionException e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
}
