/*
 * Sends the app's backend HTTP calls through one shared Volley RequestQueue: login and
 * registration, user profile, address and picture, sport and feed data, and generic JSON and
 * protobuf requests. Blocking methods enqueue a request whose listener is a RequestFuture and then
 * wait on get(); Volley delivers results on the main thread by default, so these must be called
 * from a worker thread. Asynchronous methods hand a WebFuture to the caller's listener and return
 * it so the caller can wait on it. Most requests get a fresh FlowRetryPolicy, which allows up to
 * two retries, logs in again on some authentication failures and counts 503 responses. One
 * instance is kept through getInstance, and its base URL starts at the production domain until
 * setRemoteUrl replaces it.
 */
package fi.velvotro.polarflow.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.collection.LruCache;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.activity.main.training.trainingtarget.TrainingTargetFragment;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.data.UserId;
import fi.velvotro.polarflow.data.feed.FeedCommentData;
import fi.velvotro.polarflow.data.feed.FeedItemData;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.http.APIListener;
import fi.velvotro.polarflow.http.CustomDataRequest;
import fi.velvotro.polarflow.http.FlowEmptyBodyRequest;
import fi.velvotro.polarflow.http.FlowJsonObjectRequest;
import fi.velvotro.polarflow.http.FlowJsonRequest;
import fi.velvotro.polarflow.http.FlowJsonRequestNetworkResponse;
import fi.velvotro.polarflow.http.FlowPictureRequest;
import fi.velvotro.polarflow.http.FlowProtoRequest;
import fi.velvotro.polarflow.http.FlowProtoResponse;
import fi.velvotro.polarflow.http.HttpProtoListener;
import fi.velvotro.polarflow.http.JSONListener;
import fi.velvotro.polarflow.http.JSONStatusRequest;
import fi.velvotro.polarflow.http.JSONStatusResponse;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.util.BaseSettings;
import fi.velvotro.polarflow.util.FlowLog;
import fi.velvotro.polarflow.data.sports.SportMediaObject;
import fi.velvotro.polarflow.util.Utils;
import fi.velvotro.remote.representation.protobuf.PhysData;
import fi.velvotro.remote.representation.protobuf.Types;
import fi.velvotro.remote.representation.protobuf.UserIds;
import fi.qvik.android.util.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import junit.framework.Assert;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class RemoteManager
{
    /**
     * Basic authorization header value: "Basic " plus the base64 of "username:password". NO_WRAP
     * keeps the encoding on one line, since a header value cannot contain line breaks. The forward
     * reference to API_USERNAME and API_PASSWORD works because both are constant strings that the
     * compiler inlines, so they are never read as null during class initialization.
     */
    public final static String       AUTH                     = "Basic "
            + Base64.encodeToString((RemoteManager.API_USERNAME + ":" + RemoteManager.API_PASSWORD).getBytes(),
            Base64.NO_WRAP);
    /**
     * Static and set by the constructor, so it is empty until the first instance exists. The
     * HurlStack in getRequestQueue reads it on each connection, which is why the later assignment
     * still reaches the header.
     */
    public static String             userAgent                = "";
    public static String             userAgentHeaderField     = "User-Agent";
    /**
     * Holds the platform's http.agent property, which is appended after the app's own product
     * token in userAgent.
     */
    public static String             userAgentSystemProperty  = "";
    
    /**
     * HTTP status codes that the methods below compare against responses and error status codes.
     */
    public static final int          RETURN_CODE_OK           = 200;
    public static final int          RETURN_CODE_CREATED      = 201;
    public static final int          RETURN_CODE_NO_CONTENT   = 204;
    public static final int          RETURN_CODE_FOUND        = 302;
    public static final int          RETURN_CODE_BAD_REQUEST  = 400;
    public static final int          RETURN_CODE_UNAUTHORIZED = 401;
    public static final int          RETURN_CODE_CONFLICT     = 409;
    public static final int          RETURN_CODE_NOT_FOUND    = 404;
    
    /**
     * Set true by a successful login and false by a failed one, or when the update check reports a
     * forced update. Public and not synchronized, so readers see whatever the last login wrote.
     */
    public boolean                   remoteAvailable          = false;
    
    public static final int          UNAVAIL_COUNTER_LIMIT    = 5;
    
    public static final String       RESET_PASSWORD_URL       =
                                                                      "https://account.example/resetPassword";
    /**
     * Created lazily by getInstance and replaceable through injectRemoteManagerInstance.
     */
    private static RemoteManager     instance                 = null;
    
    public static final String       TAG                      = RemoteManager.class.getSimpleName();
    
    /**
     * The default socket timeout in milliseconds
     */
    private static final int         FLOW_REQUEST_TIMEOUT_MS  = 10000;
    
    /**
     * Fetched once when the class loads. login, registerUserAccount and the profile methods read
     * credentials and the base URL from it, and login and registration write the results back into
     * it.
     */
    private static final UserData    userData                 = UserData.getUserData();
    
    private static final String      API_USERNAME             = "YOUR_API_USERNAME";
    private static final String      API_PASSWORD             = "YOUR_API_PASSWORD";
    
    /**
     * Shared "yyyy-MM-dd" formatter used by getFeelings. Locale.US keeps the digits ASCII whatever
     * the device locale is. SimpleDateFormat holds mutable state, so one instance should not be
     * used by several threads at once.
     */
    static final SimpleDateFormat    fDate                    = new SimpleDateFormat("yyyy-MM-dd",
            Locale.US);
    
    /**
     * Joda ISO date-time formatter exposed for other classes; nothing in this class formats with
     * it.
     */
    public static DateTimeFormatter  format                   = ISODateTimeFormat.dateTime();
    
    /**
     * Preference file name and key under which a remote URL can be kept; this class itself only
     * holds the URL in memory in DOMAIN.
     */
    public static final String       SHARED_PREFS_FILENAME    = "remote_url";
    public static final String       KEY_REMOTE_URL           = "remoteurl";
    
    /**
     * Base URL that every new instance starts with; login, registration, the update check and
     * sport media queries are built on DOMAIN.
     */
    private static final String      DOMAIN_PRODUCTION        = "https://service.example/v2";
    
    /**
     * Package-private so it can be read in the same package; getRequestQueue creates it once and
     * every request method adds to it.
     */
    RequestQueue                     mRequestQueue;
    
    /**
     * Incremented by FlowRetryPolicy for each failed attempt with status 503. Because the policy
     * is an inner class, all requests share this one counter. Read through
     * getUnavailableResponsesCount and zeroed by resetCounters.
     */
    private int                      serviceUnavailableCounter = 0;
    
    // Remote base url
    private String DOMAIN;
    
    /**
     * Context given to the first getInstance call. The queue is built from its application
     * context, while checkNetworkConnection uses it directly for the connectivity service.
     */
    private Context                  mContext;
    
    /**
     * The default retry policy
     */
    class FlowRetryPolicy implements RetryPolicy
    {
        /** The current retry count. */
        private int       retries     = 0;
        
        /** The maximum number of retries. */
        private static final int MAX_RETRIES = 2;
        
        /** Returns the current timeout. */
        @Override
        public int getCurrentTimeout()
        {
            // The same timeout is used for every attempt with no backoff. With MAX_RETRIES 2 a
            // request can make three attempts, so a server that never answers fails after about 30
            // seconds.
            return FLOW_REQUEST_TIMEOUT_MS;
        }
        
        /** Returns the current retry count. */
        @Override
        public int getCurrentRetryCount()
        {
            // Volley reads this count only for logging and markers; whether to retry is decided in
            // retry().
            return retries;
        }
        
        /**
         * Counts the attempt and reacts to the error of the last attempt.
         * @param error The error of the last attempt.
         */
        @Override
        public void retry(VolleyError error) throws VolleyError
        {
            // Throwing the error is how a RetryPolicy tells Volley to stop; the error then goes to
            // the request's error listener. Trace: first failure, 0 < 2, retries becomes 1; second
            // failure, 1 < 2, retries becomes 2; third failure, 2 < 2 is false, so it is thrown.
            if (!hasAttemptRemaining())
            {
                throw error;
            }
            
            // Counted before the error is examined, so the branches below that set retries to
            // MAX_RETRIES still leave this call returning normally. That allows exactly one more
            // attempt, whose failure is then final.
            retries++;
            
            // Timeouts and lost connections are only logged; returning normally makes Volley send
            // the request again.
            if (error instanceof TimeoutError || error instanceof NoConnectionError)
            {
                FlowLog.e(TAG, "TimeoutError or NoConnectionError, Just retry ");
            }
            else if (error instanceof AuthFailureError)
            {
                // A 401 is only logged here; the status check at the end of the method starts the
                // new login, so a 401 does not log in twice.
                if (error.networkResponse != null
                        && error.networkResponse.statusCode == RETURN_CODE_UNAUTHORIZED)
                {
                    FlowLog.e(TAG, "networkResponse.statusCode == 401 ");
                }
                else
                {
                    // Request login
                    if (error.networkResponse != null)
                    {
                        // A 403 uses up the remaining retries, so only the attempt already granted
                        // by this call is made. Any other status carried by an AuthFailureError
                        // starts a blocking login(false) first.
                        if (error.networkResponse.statusCode == 403)
                        {
                            retries = MAX_RETRIES;
                        }
                        else
                        {
                            // login waits for its own request, which is run by another of the
                            // queue's network threads while this one blocks. An AuthFailureError
                            // without a networkResponse skips both branches and is simply retried.
                            login(false);
                        }
                    }
                }
            }
            else if (error instanceof ServerError)
            {
                FlowLog.e(TAG, "ServerError, Just retry ");
            }
            else if (error instanceof NetworkError)
            {
                FlowLog.e(TAG, "NetworkError, Just retry ");
            }
            else if (error instanceof ParseError)
            {
                FlowLog.e(TAG, "ParseError, Just retry ");
            }
            
            // This check applies to every error class, including ServerError, so status-based
            // handling happens even after the type-based branches above.
            if (error.networkResponse != null)
            {
                // 503 adds to the shared unavailable counter and cuts retries to one final
                // attempt, as in the 403 case.
                if (error.networkResponse.statusCode == 503)
                {
                    serviceUnavailableCounter++;
                    retries = MAX_RETRIES;
                }
                // Any error carrying 401, not only an AuthFailureError, starts a silent login
                // before the next attempt, so the retried request can use the session cookie from
                // the new login. Silent mode dispatches the SILENT_* events instead of the visible
                // ones.
                if (error.networkResponse.statusCode == RETURN_CODE_UNAUTHORIZED)
                {
                    login(false);
                }
            }
            
        }
        
        /**
         * Returns true if this policy has attempts remaining, false otherwise.
         */
        protected boolean hasAttemptRemaining()
        {
            // Example: with MAX_RETRIES 2 this is true for counts 0 and 1 and false from 2 on.
            return retries < MAX_RETRIES;
        }
    }
    
    /**
     * mContext must be assigned first because getRequestQueue reads it. The queue is created
     * before userAgent is set, which works because the HurlStack reads the static field only when
     * it opens a connection.
     */
    private RemoteManager(Context mContext)
    {
        this.mContext = mContext;
        
        mRequestQueue = getRequestQueue();
        
        // System.getProperty returns null when the property is unset, and String.format then
        // writes the word "null" into the agent string.
        userAgentSystemProperty = System.getProperty("http.agent");
        // Result: "FitnessApp-Android/" followed by the app version name, a space and the
        // platform's http.agent value.
        userAgent = String.format("FitnessApp-Android/%s %s", BaseApplication.getVersionName(),
                userAgentSystemProperty);
        FlowLog.d(TAG, "userAgent: " + userAgent);
        
        // A new instance always points at the production domain; a URL kept under KEY_REMOTE_URL
        // is not read here.
        setRemoteUrl(DOMAIN_PRODUCTION);
    }
    
    /**
     * Returns the same DOMAIN field as getRemoteUrl.
     */
    public String getRemoteBaseUrl()
    {
        return DOMAIN;
    }
    
    public RequestQueue getRequestQueue()
    {
        // The queue and cookie handler are set up only on the first call; later calls return the
        // same queue.
        if (mRequestQueue == null)
        {
            // Enable cookies
            CookieManager cookieManager = new CookieManager();
            // Installs a process-wide in-memory cookie store. HttpURLConnection, which HurlStack
            // uses, reads and stores cookies through the default CookieHandler, so the session
            // cookie set by login is sent on later requests.
            CookieHandler.setDefault(cookieManager);
            
            // The application context outlives any activity, so the queue does not keep an
            // activity alive.
            mRequestQueue = Volley.newRequestQueue(mContext.getApplicationContext(), new HurlStack() {
                @Override
                protected HttpURLConnection createConnection(URL url) throws IOException
                {
                    HttpURLConnection connection = super.createConnection(url);
                    // Sets the User-Agent header on each connection the stack opens, so all
                    // requests from this queue carry the app's agent string.
                    connection.setRequestProperty(userAgentHeaderField, userAgent);
                    return connection;
                }
            });
        }
        return mRequestQueue;
    }
    
    public ImageLoader getImageLoader()
    {
        // Each call builds a new ImageLoader with its own BitmapLruCache sized at one eighth of
        // the heap, so callers share cached bitmaps only if they keep the loader they got.
        return new ImageLoader(mRequestQueue, new BitmapLruCache());
    }
    
    public String getRemoteUrl()
    {
        return DOMAIN;
    }
    
    /**
     * Affects only URLs built after the call. Methods that build on userData.getBaseUrl() or a
     * caller-supplied URL are not changed by it.
     */
    public void setRemoteUrl(String remoteUrl)
    {
        FlowLog.d(TAG, " set remoteurl to:" + remoteUrl);
        this.DOMAIN = remoteUrl;
    }
    
    public int getUnavailableResponsesCount()
    {
        return serviceUnavailableCounter;
    }
    
    public void resetCounters()
    {
        serviceUnavailableCounter = 0;        
    }
    
    /**
     * Only the first call's context is used; the context passed in later calls is ignored.
     */
    public static RemoteManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new RemoteManager(context);
        }
        return instance;
    }
    
    /**
     * Replaces the instance that getInstance returns; passing null makes the next getInstance
     * build a new one.
     */
    public static void injectRemoteManagerInstance(RemoteManager remoteManager)
    {
        RemoteManager.instance = remoteManager;
    }
    
    public boolean checkNetworkConnection()
    {
        return checkNetworkConnection(mContext);
    }
    
    /**
     * Reports whether the active network is connected; it does not show that the backend can be
     * reached.
     */
    public static boolean checkNetworkConnection(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, as in airplane mode, gives null and so false.
        return activeNetwork != null && activeNetwork.isConnected();
    }
    
    /**
     * Logs in with the stored credentials and blocks until done. silentMode chooses the SILENT_*
     * event variants and suppresses LOGIN_SUCCESS. Returns true only after a successful login,
     * even when the update check then finds a forced update. No FlowRetryPolicy is set on this
     * request, and that class is not visible outside this package, so a failing login cannot call
     * login again through retry().
     */
    public boolean login(boolean silentMode)
    {
        
        // org.json's put removes the key when the value is null, so a missing username or password
        // is left out of the body rather than sent as null.
        JSONObject postData = new JSONObject();
        try
        {
            postData.put("username", userData.getUsername());
            postData.put("password", userData.getPassword());
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
            return false;
        }
        
        // Login is built on DOMAIN; the per-user baseUrl that most other methods use comes from
        // this response.
        String url = DOMAIN + "/login/user/associateToApp";
        
        FlowLog.v(TAG, "Starting login request for username " + userData.getUsername());
        // The future serves as both listener and error listener, so a Volley error surfaces from
        // get() as an ExecutionException whose cause is that error.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        
        FlowJsonObjectRequest request = getJSONPostRequest(url, postData, future, future);
        mRequestQueue.add(request);
        try
        {
            // get() without a timeout waits until Volley delivers a result or an error, which
            // takes at most the request's own retry budget.
            JSONObject response = future.get();
            
            // The response must carry "id" as a number and "baseUrl" as a string; if either is
            // missing, getLong or getString throws and the JSONException branch reports a login
            // error.
            EntityManager.setCurrentUser(response.getLong("id"), response.getString("baseUrl"));
            
            userData.setBaseUrl(response.getString("baseUrl"));
            userData.setUserId(response.getLong("id"));
            
            FlowLog.v(TAG, "Login request returned successfully for username "
                    + userData.getUsername());
            
            // Only a visible login announces success; a silent one succeeds without an event.
            if (!silentMode)
                EventBus.getInstance().dispatchEvent(BaseEvents.LOGIN_SUCCESS.ordinal());
                
            // Set here, but it is cleared again below when the update check asks for a forced
            // update.
            remoteAvailable = true;
            
        }
        catch (InterruptedException e)
        {
            remoteAvailable = false;
            
            e.printStackTrace();
            
            if (!silentMode)
            {
                EventBus.getInstance().dispatchEvent(BaseEvents.LOGIN_TIMEOUT.ordinal());
            }
            else
            {
                EventBus.getInstance().dispatchEvent(BaseEvents.SILENT_LOGIN_TIMEOUT.ordinal());
            }
            
            // An interrupted wait is handled like a timeout
            return false;
        }
        catch (ExecutionException e)
        {
            remoteAvailable = false;
            
            e.printStackTrace();
            
            // The cause is the VolleyError that Volley passed to the future's onErrorResponse.
            Throwable t2 = e.getCause();
            
            // A ServerError is expected to carry a networkResponse here, since its status code is
            // read without a null check. An AuthFailureError is handled here when it carries one.
            if (t2 instanceof ServerError
                    || (t2 instanceof AuthFailureError && ((VolleyError)t2).networkResponse != null))
            {
                // Examples: 503 gives the service-break event; 500 or 502 gives the timeout event;
                // 401 gives LOGIN_ERROR or SILENT_LOGIN_FAILED followed by LOGIN_FAILED_SIGN_OUT,
                // which is sent in silent mode too; 403 gives only the error event.
                int statusCode = ((VolleyError)t2).networkResponse.statusCode;
                
                FlowLog.e(TAG, "ServerError statusCode: " + statusCode);
                
                if (500 <= statusCode && statusCode <= 599)
                {
                    // 503 is a service break, other server errors are handled like timeouts
                    if (503 == statusCode)
                    {
                        if (!silentMode)
                        {
                            EventBus.getInstance()
                                    .dispatchEvent(
                                            BaseEvents.LOGIN_ERROR_SERVICE_BREAK.ordinal());
                        }
                        else
                        {
                            EventBus.getInstance().dispatchEvent(
                                    BaseEvents.SILENT_LOGIN_ERROR_SERVICE_BREAK.ordinal());
                        }
                    }
                    else
                    {
                        if (!silentMode)
                        {
                            EventBus.getInstance().dispatchEvent(
                                    BaseEvents.LOGIN_TIMEOUT.ordinal());
                        }
                        else
                        {
                            EventBus.getInstance().dispatchEvent(
                                    BaseEvents.SILENT_LOGIN_TIMEOUT.ordinal());
                        }
                    }
                }
                else
                {
                    if (!silentMode)
                    {
                        EventBus.getInstance().dispatchEvent(BaseEvents.LOGIN_ERROR.ordinal());
                    }
                    else
                    {
                        EventBus.getInstance().dispatchEvent(BaseEvents.SILENT_LOGIN_FAILED.ordinal());
                    }
                    // These status codes sign the user out
                    if (statusCode == 400 || statusCode == 401 || statusCode == 404)
                    {
                        EventBus.getInstance().dispatchEvent(
                                BaseEvents.LOGIN_FAILED_SIGN_OUT.ordinal());
                    }
                }
            }
            else if (t2 instanceof NoConnectionError)
            {
                // No connection is reported with the same events as a timeout, so the UI can treat
                // both as retryable.
                if (!silentMode)
                {
                    EventBus.getInstance().dispatchEvent(BaseEvents.LOGIN_TIMEOUT.ordinal());
                }
                else
                {
                    EventBus.getInstance().dispatchEvent(BaseEvents.SILENT_LOGIN_TIMEOUT.ordinal());
                }
            }
            else
            {
                // Every other failure, including TimeoutError, NetworkError, ParseError and an
                // AuthFailureError without a response, is reported as a plain login error rather
                // than a timeout.
                if (!silentMode)
                {
                    EventBus.getInstance().dispatchEvent(BaseEvents.LOGIN_ERROR.ordinal());
                }
                else
                {
                    EventBus.getInstance().dispatchEvent(BaseEvents.SILENT_LOGIN_FAILED.ordinal());
                }
            }
            
            return false;
        }
        catch (JSONException e)
        {
            // Reached when the successful response lacks "id" or "baseUrl" or has them in the
            // wrong type; the current user may already have been updated at that point.
            remoteAvailable = false;
            
            if (!silentMode)
            {
                EventBus.getInstance().dispatchEvent(BaseEvents.LOGIN_ERROR.ordinal());
            }
            else
            {
                EventBus.getInstance().dispatchEvent(BaseEvents.SILENT_LOGIN_FAILED.ordinal());
            }
            
            return false;
        }
        
        // Check whether a mandatory update is required
        if (checkForMandatoryUpdate())
        {
            // The update check runs only after a successful login and blocks again. A forced
            // update is announced and marks the remote unavailable, while the method still returns
            // true.
            EventBus.getInstance().dispatchEvent(BaseEvents.MANDATORY_UPDATE_AVAILABLE.ordinal());
            
            remoteAvailable = false;
        }
        
        return true;
    }
    
    /**
     * Registers an account and blocks until done. It returns true only when the server answers 200
     * or 201 with a Location header; credentials and the user id are saved only in that case. Each
     * failure dispatches one REGISTRATION_* event and returns false.
     */
    public boolean registerUserAccount(String username, String password)
    {
        // Fails fast without a network so the UI gets a specific no-connection event instead of a
        // timeout.
        if (!checkNetworkConnection())
        {
            FlowLog.w(TAG, "Register, no network connection!");
            EventBus.getInstance().dispatchEvent(BaseEvents.REGISTRATION_NO_CONNECTION.ordinal());
            return false;
        }
        JSONObject postData = new JSONObject();
        try
        {
            postData.put("username", username);
            postData.put("password", password);
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
            return false;
        }
        
        // Registration is built on DOMAIN, not on a user base URL, since the account does not
        // exist yet.
        String url = DOMAIN + "/register/user";
        
        FlowLog.v(TAG, "Starting register request for username " + username);
        RequestFuture<NetworkResponse> future = RequestFuture.newFuture();
        
        // This request type delivers the whole NetworkResponse, which is needed here to read the
        // status code and the Location header.
        FlowJsonRequestNetworkResponse request = new FlowJsonRequestNetworkResponse(Request.Method.POST,
                url, postData.toString(), future, future);
        
        // A 401 or an AuthFailureError on this request would make FlowRetryPolicy call
        // login(false) with whatever credentials userData holds at that time.
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
        try
        {
            // Blocks without a timeout; the wait is bounded only by the retry policy's three
            // attempts.
            NetworkResponse response = future.get();
            
            Integer statusCode = response.statusCode;
            FlowLog.d(TAG, "register statusCode: " + statusCode);
            // Example: 201 with a Location header is success; 200 without the header, or 204,
            // dispatches REGISTRATION_ERROR.
            if ((statusCode == RETURN_CODE_OK || statusCode == RETURN_CODE_CREATED)
                    && response.headers.containsKey("Location"))
            {
                String location = response.headers.get("Location");
                // The Location URL is stored as the user's base URL, so later profile requests go
                // to the resource the server created.
                userData.setUsername(username);
                userData.setPassword(password);
                userData.setBaseUrl(location);
                
                // Parse user id from baseUrl
                int lastSlashIndex = location.lastIndexOf('/');
                
                // Precondition: the last path segment must be a decimal integer within int range.
                // For a Location ending in "/user/12345" the id is 12345; a trailing slash or a
                // non-numeric segment throws NumberFormatException out of this method.
                int userId = Integer.valueOf(location.substring(lastSlashIndex + 1));
                
                userData.setUserId(userId);
                
                FlowLog.v(TAG, "Register request returned successfully for username "
                        + userData.getUsername() + " BaseUrl: " + location + " userId: " + userId);
            }
            else
            {
                EventBus.getInstance().dispatchEvent(BaseEvents.REGISTRATION_ERROR.ordinal());
                return false;
            }
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            FlowLog.e(TAG, "Error in register: " + e.toString());
            EventBus.getInstance().dispatchEvent(BaseEvents.REGISTRATION_TIMEOUT.ordinal());
            return false;
        }
        catch (ExecutionException e)
        {
            e.printStackTrace();
            FlowLog.e(TAG, "Error in register: " + e.toString());
            e.printStackTrace();
            
            Throwable t2 = e.getCause();
            
            // In Volley, 4xx answers other than 401 and 403 arrive as ServerError or its subclass
            // ClientError, so 400 and 409 are handled here. Timeouts and no-connection errors fall
            // to the general error event.
            if (t2 instanceof ServerError)
            {
                int statusCode = ((ServerError)t2).networkResponse.statusCode;
                
                FlowLog.e(TAG, "ServerError statusCode: " + statusCode);
                
                // Example: 500 or 503 gives REGISTRATION_TIMEOUT, 409 gives REGISTRATION_CONFLICT,
                // 400 gives REGISTRATION_BAD_REQUEST, and 404 gives REGISTRATION_ERROR.
                if (500 <= statusCode && statusCode <= 599)
                {
                    // Server errors (statusCode: 500...599)
                    EventBus.getInstance().dispatchEvent(BaseEvents.REGISTRATION_TIMEOUT.ordinal());
                }
                else if (statusCode == RETURN_CODE_CONFLICT)
                {
                    EventBus.getInstance().dispatchEvent(BaseEvents.REGISTRATION_CONFLICT.ordinal());
                }
                else if (statusCode == RETURN_CODE_BAD_REQUEST)
                {
                    EventBus.getInstance().dispatchEvent(
                            BaseEvents.REGISTRATION_BAD_REQUEST.ordinal());
                }
                else
                {
                    EventBus.getInstance().dispatchEvent(BaseEvents.REGISTRATION_ERROR.ordinal());
                }
            }
            else
            {
                EventBus.getInstance().dispatchEvent(BaseEvents.REGISTRATION_ERROR.ordinal());
            }
            
            return false;
        }
        
        return true;
    }
    
    /**
     * Checks for mandatory update
     * 
     * @return boolean mandatory update required or not (false in error cases)
     */
    private boolean checkForMandatoryUpdate()
    {
        boolean mandatoryUpdateRequired = false;
        // The app's version name is appended as it is to the query string, so the server decides
        // by that exact string.
        String url = DOMAIN + "/application/check-for-update?current-version="
                + BaseApplication.getVersionName();
        
        FlowLog.v(TAG, "Starting checkForMandatoryUpdate request, url: " + url);
        
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        FlowJsonObjectRequest request = getJSONGetRequest(url, null, future, future);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
        
        try
        {
            // Blocks without its own timeout. Called from login, so login's caller waits for both
            // requests in turn.
            JSONObject response = future.get();
            // Default return string is empty
            String latestAppVersionOnServer = "";
            
            // Either field may be missing, hence the checks guard against JSONException.
            if (!response.isNull("latest"))
                latestAppVersionOnServer = response.getString("latest");
            
            if (!response.isNull("forceUpdate"))
                mandatoryUpdateRequired = response.getBoolean("forceUpdate");
            
            FlowLog.v(TAG, "checkForMandatoryUpdate, latest version in server: "
                    + latestAppVersionOnServer + " Mandatory update required?"
                    + mandatoryUpdateRequired);
        }
        catch (InterruptedException | ExecutionException | JSONException e1)
        {
            e1.printStackTrace();
        }
        
        // Any failure leaves this false, so a failed check never forces an update.
        return mandatoryUpdateRequired;
    }
    
    /**
     * Fetches the user resource at the stored base URL and blocks until done. It copies the names
     * into userData and stores a serialized user identifier on the current user, then announces
     * USERNAME_UPDATED. Failures dispatch login events rather than throwing.
     */
    public void getUser()
    {
        // Depends on a prior login or registration having stored the base URL in userData.
        String url = userData.getBaseUrl();
        
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        FlowJsonObjectRequest request = getJSONGetRequest(url, null, future, future);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
        
        try
        {
            JSONObject data = future.get();
            
            FlowLog.v(TAG, "Got user info.");
            
            // Fields are set only when present and non-null, so an absent field stays unset in the
            // built message.
            UserIds.PbUserIdentifier.Builder user = UserIds.PbUserIdentifier.newBuilder();
            // builder does not like nulls
            if (!data.isNull("username"))
                user.setEmail(data.getString("username"));
            if (!data.isNull("firstName"))
            {
                String fName = data.getString("firstName");
                try
                {
                    // Reads the string back as ISO-8859-1 bytes and decodes them as UTF-8.
                    // Example: UTF-8 bytes C3 A4 read as Latin-1 give "Ã¤"; this step turns them
                    // back into "ä". A name already decoded correctly and containing non-Latin-1
                    // characters would not survive this step.
                    fName = new String(data.getString("firstName").getBytes("ISO-8859-1"), "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                userData.setFirstName(fName);
                // The protobuf builder receives the string as parsed, while userData receives the
                // re-decoded one, so the two copies can differ for non-ASCII names.
                user.setFirstName(data.getString("firstName"));
            }
            if (!data.isNull("lastName"))
            {
                String lName = data.getString("lastName");
                try
                {
                    lName = new String(data.getString("lastName").getBytes("ISO-8859-1"), "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    lName = data.getString("lastName");
                    e.printStackTrace();
                }
                userData.setLastName(lName);
                user.setLastName(data.getString("lastName"));
            }
            if (!data.isNull("id"))
            {
                // junit's Assert throws AssertionFailedError, an Error, when the ids differ; the
                // catch clauses below handle only checked exceptions and JSONException, so it
                // leaves this method.
                Assert.assertEquals(EntityManager.getCurrentUser().remoteIdentifier, data.getLong("id"));
                user.setMasterIdentifier(data.getLong("id"));
            }
            if (!data.isNull("modified"))
            {
                Types.PbSystemDateTime.newBuilder();
            }
            
            // The built identifier is serialized to bytes and saved on the current user, replacing
            // what the user had before.
            EntityManager.getCurrentUser().setUserId(new UserId(user.build().toByteArray()));
            EntityManager.getCurrentUser().save();
            
            // Dispatched only after the save, so listeners read the updated names.
            EventBus.getInstance().dispatchEvent(BaseEvents.USERNAME_UPDATED.ordinal());
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            
            // An interrupted wait is handled like a timeout
            EventBus.getInstance().dispatchEvent(BaseEvents.LOGIN_TIMEOUT.ordinal());
        }
        catch (ExecutionException | JSONException e)
        {
            // An ExecutionException covers any Volley error, including timeouts, so every request
            // failure here is reported as LOGIN_ERROR.
            e.printStackTrace();
            
            EventBus.getInstance().dispatchEvent(BaseEvents.LOGIN_ERROR.ordinal());
        }
    }
    
    /**
     * Asynchronous: the medium profile picture description is requested and the result stored or
     * cleared on Volley's delivery thread.
     */
    public void loadProfilePicture()
    {
        FlowJsonObjectRequest request = getJSONGetRequest(userData.getBaseUrl() + "/profile-picture/medium", null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        FlowLog.d(TAG, "profile-picture: " + response.toString());
                        // The whole response JSON is stored as text; how it is read back is left
                        // to SettingsDataProvider.
                        SettingsDataProvider.getInstance().saveProfilePicture(response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        FlowLog.d(TAG, "profile-picture onErrorResponse - clearing existing pics");
                        // Any error, including a lost connection, clears the stored pictures, so a
                        // failed refresh leaves none in storage.
                        SettingsDataProvider.getInstance().clearExistingProfilePictures();
                    }
                });
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
    }

    /**
     * Asynchronous bitmap download; listener and errorListener are called by Volley.
     */
    public void loadBitmap(String url, final Response.Listener<Bitmap> listener,
            final Response.ErrorListener errorListener)
    {
        // Width and height 0 mean no scaling, so the image is decoded at full size; the null
        // config leaves the bitmap format to Volley's default.
        ImageRequest request = new ImageRequest(url,
                listener, 0, 0, null, errorListener);
        request.setRetryPolicy(new FlowRetryPolicy());

        mRequestQueue.add(request);
    }

    /**
     * Posts the stored first and last name to the user's base URL. The WebFuture is only attached
     * to the listener and not returned, so callers learn the outcome only through APIListener.
     */
    public void sendUser()
    {
        Map<String, String> params = new HashMap<String, String>(2);
        
        // This local variable has the same name as the static userData field; the URL below uses
        // the static field by qualifying it with the class name.
        UserData userData = UserData.getUserData();
        
        params.put("firstName", userData.getFirstName());
        params.put("lastName", userData.getLastName());
        
        // The map holds exactly the two name fields, so the body is an object with firstName and
        // lastName.
        JSONObject postData = new JSONObject(params);
        
        // The future is not returned, so nothing outside this method can wait on it.
        WebFuture future = new WebFuture();
        APIListener listener = new APIListener("sendUser");
        FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST,
                RemoteManager.userData.getBaseUrl(), postData.toString(), listener,
                listener);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        listener.setWebFuture(future);
        mRequestQueue.add(request);
    }
    
    /**
     * Downloads the profile and saves it, blocking until done. A failure leaves the stored profile
     * as it was.
     */
    public void loadUserProfile()
    {        
        JSONObject userProfileJSON = null;
        
        String url = userData.getBaseUrl() + "/profile-information";
        
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        FlowJsonObjectRequest request = getJSONGetRequest(url, null, future, future);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
        
        // This starts as an empty object and not null. When the request fails, it is set to null
        // below and nothing is saved, so the stored profile is kept.
        userProfileJSON = new JSONObject();
        try
        {
            // Waits without a timeout; an error delivered by Volley arrives as ExecutionException.
            userProfileJSON = future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            FlowLog.d(TAG, "Failed to load user profile");
            userProfileJSON = null;
            e.printStackTrace();
        }
        if (userProfileJSON != null)
        {
            String profileString = null;
            try
            {
                // Re-decodes the whole JSON text from ISO-8859-1 bytes as UTF-8, the same
                // correction getUser applies to names.
                profileString = new String(userProfileJSON.toString().getBytes("ISO-8859-1"),
                        "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                profileString = userProfileJSON.toString();
                e.printStackTrace();
            }
            finally
            {                    
                // Runs whether or not re-encoding failed, since the catch above substitutes the
                // raw text; the saved value is not null.
                SettingsDataProvider.getInstance().saveProfile(profileString);
            }
        }
    }
    
    /**
     * Asynchronous: the returned WebFuture completes once the address is saved or the request
     * fails. Callers can wait with get(), which waits up to one minute and throws
     * ExecutionException on error.
     */
    public WebFuture loadUserAddress()
    {
        final WebFuture webFuture = new WebFuture();
        
        String url = userData.getBaseUrl() + "/address";
        
        FlowJsonObjectRequest request = new FlowJsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        FlowLog.d(TAG, response.toString());
                        SettingsDataProvider.getInstance().saveAddress(response.toString());
                        // Completes the future only after the address is saved, so a caller
                        // returning from get() can read it.
                        webFuture.setResult();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        FlowLog.d(TAG, "Error in getting address " + error.toString());
                        // Storing the error makes get() on the returned future throw
                        // ExecutionException with this error as cause.
                        webFuture.setError(error);
                    }
                });
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
        
        return webFuture;
    }
    
    /**
     * Posts the stored profile JSON to profile-information; fire-and-forget, with results only
     * through the APIListener.
     */
    public void sendUserProfile()
    {
        try
        {
            // If reading the stored profile throws JSONException, nothing is sent and the
            // exception is only printed.
            JSONObject postData = SettingsDataProvider.getInstance().getProfile();
            String url = userData.getBaseUrl() + "/profile-information";
            WebFuture future = new WebFuture();
            APIListener listener = new APIListener("sendUserProfile");
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, url,
                    postData.toString(), listener, listener);
            request.setRetryPolicy(new FlowRetryPolicy());
            listener.setWebFuture(future);
            
            mRequestQueue.add(request);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    public void sendUserAddress()
    {
        FlowLog.i(TAG, "sendUserAddress");
        
        try
        {
            // Same pattern as sendUserProfile for the stored address: a JSONException while
            // reading it means no request is sent.
            JSONObject postData = SettingsDataProvider.getInstance().getAddress();
            WebFuture future = new WebFuture();
            String url = userData.getBaseUrl() + "/address";
            APIListener listener = new APIListener("sendUserAddress");
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, url,
                    postData.toString(), listener, listener);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            listener.setWebFuture(future);
            
            mRequestQueue.add(request);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Posts the given names without storing them in userData, unlike sendUser, which sends what
     * userData holds.
     */
    public void sendUserNames(String firstName, String lastName)
    {
        FlowLog.i(TAG, "sendUserNames");
        
        try
        {
            JSONObject postData = new JSONObject();
            postData.put("firstName", firstName);
            postData.put("lastName", lastName);
            WebFuture future = new WebFuture();
            // The names go to the base URL with a trailing slash, while sendUser posts to the base
            // URL without one.
            String url = userData.getBaseUrl() + "/";
            APIListener listener = new APIListener("sendUserNames");
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, url,
                    postData.toString(), listener, listener);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            listener.setWebFuture(future);
            
            mRequestQueue.add(request);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the physical-information body from the editable registration info and posts it;
     * fire-and-forget through APIListener.
     */
    public void sendUserPhysicalInformation()
    {
        FlowLog.i(TAG, "sendUserPhysicalInformation");
        
        try
        {
            // Like the shared fDate, this formatter is fixed to Locale.US.
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            
            SettingsDataProvider.RegistrationInfo info = SettingsDataProvider.getInstance().getEditableRegistrationInfo();
            
            JSONObject postData = new JSONObject();
            // Weight and height are sent with whatever type the registration info returns.
            postData.put("weight", info.getWeight());
            postData.put("height", info.getHeight());
            postData.put("sex", info.getSexMale() ? "MALE" : "FEMALE");
            // The stored index maps to a protobuf enum number as (index + 1) * 10: index 0 becomes
            // 10 and index 2 becomes 30. Generated protobuf valueOf(int) returns null for an
            // unknown number, and name() on null throws NullPointerException, which the
            // JSONException catch does not handle.
            postData.put(
                    "trainingBackground",
                    PhysData.PbUserTrainingBackground.TrainingBackground.valueOf(
                            (info.getTrainingBackgroundValue() + 1) * 10).name());
            // The daily goal index maps to enum number index + 1, so index 0 becomes 1. The same
            // null rule as above applies to unknown numbers.
            postData.put("typicalDay",
                    PhysData.PbUserTypicalDay.TypicalDay.valueOf(info.getDailyGoalValue() + 1).name());
            // Joda's toDate gives the start of that day in the default time zone, so the formatted
            // day matches the stored date.
            Date date = info.getBirthDate().toDate();
            // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the long
            // from getTime() formats to the same "yyyy-MM-dd" day.
            postData.put("birthday", dt.format(date.getTime()));
            
            String url = userData.getBaseUrl() + "/settings/physical-information";
            
            FlowLog.i(TAG, "User phys info json: " + postData.toString());
            
            WebFuture future = new WebFuture();
            APIListener listener = new APIListener("sendUserPhysicalInformation");
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, url,
                    postData.toString(), listener, listener);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            listener.setWebFuture(future);
            
            mRequestQueue.add(request);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Uploads the user's stored image as JPEG. The upload-failed flag and the success or failure
     * event are set in every outcome once an image path exists.
     */
    public void sendUserPicture()
    {
        String url = userData.getBaseUrl() + "/profile-picture";
        final String picturePath = UserData.getUserData().getUserImagePath();
        // Without a stored image path nothing is sent, and no flag or event changes.
        if (picturePath != null)
        {
            // The file returned by downscaling is the one uploaded and deleted afterwards.
            final File pictureFile = Utils.downscaleImage(new File(picturePath),
                    500);
            
            try
            {
                // Reading the file into bytes happens here, before the request exists, so an
                // IOException means no request is queued.
                FlowPictureRequest request  = new FlowPictureRequest(url, "image/jpeg",
                        Utils.toBytes(pictureFile),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String result)
                            {
                                FlowLog.i(TAG, "User picture upload: " + result);
                                
                                // Storing false on success clears a failure flag left by an
                                // earlier attempt.
                                BaseSettings.getInstance().storeBoolean("profile_image_upload_failed",
                                        false);
                                    
                                EventBus.getInstance().dispatchEvent(
                                        BaseEvents.USER_IMAGE_UPLOAD_SUCCEEDED.ordinal());
                                
                                // The downscaled file is deleted on success, on error and when
                                // reading it fails, so it does not build up across uploads.
                                pictureFile.delete();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error)
                            {
                                FlowLog.e(TAG, "User picture upload failed. Error: " + error.toString());
                                
                                BaseSettings.getInstance().storeBoolean("profile_image_upload_failed",
                                        true);
                                    
                                EventBus.getInstance().dispatchEvent(
                                        BaseEvents.USER_IMAGE_UPLOAD_FAILED.ordinal());
                                
                                pictureFile.delete();
                            }
                        });
                
                request.setRetryPolicy(new FlowRetryPolicy());
                
                mRequestQueue.add(request);
            }
            catch (IOException e)
            {
                // Handled like a failed upload: the flag is set and USER_IMAGE_UPLOAD_FAILED is
                // dispatched even though nothing reached the network.
                e.printStackTrace();
                pictureFile.delete();
                
                BaseSettings.getInstance().storeBoolean("profile_image_upload_failed", true);
                
                EventBus.getInstance().dispatchEvent(BaseEvents.USER_IMAGE_UPLOAD_FAILED.ordinal());
                
                FlowLog.e(TAG, "User picture upload failed");
            }
        }
    }
    
    /**
     * Posts the chosen sport id to a caller-supplied URL; fire-and-forget through APIListener.
     */
    public void sendSportUpdate(String url, int selectedSport)
    {
        try
        {
            WebFuture wf = new WebFuture();
            APIListener al = new APIListener("changeExerciseSport");
            Map<String, Integer> payload = new HashMap<String, Integer>(1);
            // Body example: selectedSport 5 gives {"id":5}.
            payload.put("id", selectedSport);
            JSONObject postData = new JSONObject(payload);
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, url,
                    postData.toString(), al, al);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            al.setWebFuture(wf);
            
            mRequestQueue.add(request);
        }
        catch (Exception e)
        {
            // Any exception while building the request is logged, and nothing is sent.
            FlowLog.w(TAG, "Cannot send sport update to server, Exception: " + e.toString());
        }
    }
    
    /**
     * The caller's JSONListener receives both results and errors and completes the returned
     * future.
     */
    public WebFuture reorderSportProfilesPost(String url, JSONObject payload, JSONListener listener)
    {
        WebFuture wf = new WebFuture();
        Request<JSONObject> request = getJSONPostRequest(url, payload, listener, listener);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        listener.setWebFuture(wf);
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * Posts visibility and its text to a caller-supplied URL and returns the future that the
     * APIListener completes.
     */
    public WebFuture changeTrainingSessionVisibility(String url, String checkBoxVisibilityString,
            String editBoxVisibilityText, APIListener al)
    {
        WebFuture wf = new WebFuture();
        try
        {
            JSONObject payload = new JSONObject();
            payload.put("visibility", checkBoxVisibilityString);
            payload.put("visibilityText", editBoxVisibilityText);
            // The listener is told the URL before the request is queued, so it is available when
            // results arrive.
            al.setRequestUrl(url);
            FlowLog.i(TAG, "changeTrainingSessionVisibility: " + url);
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, url,
                    payload.toString(), al, al);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            al.setWebFuture(wf);
            mRequestQueue.add(request);
        }
        catch (Exception e)
        {
            FlowLog.e(TAG, "Cannot change trainingSession visibility to server, Exception: "
                    + e.toString());
        }
        return wf;
    }
    
    /**
     * Posts an access token and its expiry time in milliseconds to the caller's URL; the
     * APIListener receives the URL and completes the returned future.
     */
    public WebFuture refreshFacebookAccessTokenAndExpireDate(String url,
            String fbAccessTokenString, long fbAccessTokenExpireMillis, APIListener al)
    {
        WebFuture wf = new WebFuture();
        try
        {
            JSONObject payload = new JSONObject();
            payload.put("accesstoken", fbAccessTokenString); // Latest fb access token
            payload.put("expire", fbAccessTokenExpireMillis); // Latest fb access token expire time
            al.setRequestUrl(url);
            FlowLog.i(TAG, "reFreshFacebookAccessTokenAndExpireDate: " + url);
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, url,
                    payload.toString(), al, al);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            al.setWebFuture(wf);
            mRequestQueue.add(request);
        }
        catch (Exception e)
        {
            FlowLog.e(TAG,
                    "Cannot reFresh Facebook accessToken and ExpireDate to server, Exception: "
                            + e.toString());
        }
        return wf;
    }
    
    /**
     * Posts {"message": message} through a JSON request; the JSONListener completes the returned
     * future.
     */
    public WebFuture shareTrainingSessionToFacebook(String url, String message, JSONListener al)
    {
        WebFuture wf = new WebFuture();
        try
        {
            JSONObject payload = new JSONObject();
            payload.put("message", message);
            
            FlowLog.w(TAG, "shareTrainingSessionToFacebook: " + url);
            Request<JSONObject> request = getJSONPostRequest(url, payload, al, al);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            al.setWebFuture(wf);
            mRequestQueue.add(request);
            
        }
        catch (Exception e)
        {
            FlowLog.e(TAG, "Cannot shareTrainingSessionToFacebook to server, Exception: "
                    + e.toString());
        }
        return wf;
    }
    
    /**
     * Posts a new fitness level to the sports resource of the current user and returns the future
     * completed by the APIListener.
     */
    public WebFuture changeSportFitnessLevel(long trainingSessionId,
            TrainingTargetFragment.SportFitnessLevel newFitnessLevel, APIListener al)
    {
        WebFuture wf = new WebFuture();
        // trainingSessionId is placed in the path after /sports/; getSportFitnessLevel reads the
        // same resource with the same path.
        String url = EntityManager.getCurrentUser().getRemotePath() + "/sports/"
                + Long.toString(trainingSessionId) + "/fitness-level";
        try
        {
            JSONObject payload = new JSONObject();
            payload.put("fitnessLevel", newFitnessLevel.toString());
            al.setRequestUrl(url);
            FlowLog.i(TAG, "changeSportFitnessLevel: " + url);
            
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, url,
                    payload.toString(), al, al);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            al.setWebFuture(wf);
            mRequestQueue.add(request);
        }
        catch (JSONException e)
        {
            FlowLog.e(TAG, "Cannot change sport fitness level to server, Exception: " + e.toString());
        }
        return wf;
    }
    
    /**
     * Reads the fitness level synchronously and returns NO_SPORT_FITNESS_LEVEL when none was
     * parsed or the request failed.
     */
    public TrainingTargetFragment.SportFitnessLevel getSportFitnessLevel(long trainingSessionId)
    {
        // The listener fills this list from Volley's delivery thread, and the method reads it
        // after the wait ends.
        List<TrainingTargetFragment.SportFitnessLevel> fitnessLevel = new ArrayList<TrainingTargetFragment.SportFitnessLevel>();
        try
        {
            WebFuture wf = getJSONStatusRequest(new FitnessListener(fitnessLevel, trainingSessionId),
                    EntityManager.getCurrentUser().getRemotePath() + "/sports/"
                            + Long.toString(trainingSessionId) + "/fitness-level");
            // Waits until the request's listener completes the future or one minute passes. An
            // error recorded on the future arrives as ExecutionException and is only printed, so
            // the default value is returned.
            wf.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            e.printStackTrace();
        }
        // At most one entry is added per response, so the first entry is the parsed level.
        if (fitnessLevel.size() > 0)
        {
            return fitnessLevel.get(0);
        }
        return TrainingTargetFragment.SportFitnessLevel.NO_SPORT_FITNESS_LEVEL;
    }
    
    /**
     * Collects the parsed fitness level into the list shared with getSportFitnessLevel.
     */
    private class FitnessListener implements JSONStatusResponse.Listener
    {
        private List<TrainingTargetFragment.SportFitnessLevel> fitnessLevelList;
        private long                    trainingSessionId;
        
        public FitnessListener(List<TrainingTargetFragment.SportFitnessLevel> fitnessLevel, long trainingSessionId)
        {
            this.fitnessLevelList = fitnessLevel;
            this.trainingSessionId = trainingSessionId;
        }
        
        @Override
        public void onResponse(int status, JSONObject json)
        {
            try
            {
                // Expects a body shaped as {"fitnessLevel": {"value": "<enum name>"}}; a missing
                // object throws JSONException instead of returning null.
                JSONObject fitnessLevel = json.getJSONObject("fitnessLevel");
                if (fitnessLevel != null)
                    fitnessLevelList
                            .add(TrainingTargetFragment.SportFitnessLevel
                                    .valueOf(fitnessLevel.getString("value")));
            }
            catch (JSONException | IllegalArgumentException e)
            {
                // An unknown enum name throws IllegalArgumentException from valueOf; it is logged
                // like malformed JSON and the list stays empty.
                FlowLog.e(TAG, "FitnessLevel: Error parsing json: " + json.toString(), e);
            }
        }
        
        @Override
        public void onStatusResponse(int status, boolean success)
        {
            FlowLog.i(TAG, "FitnessLevel result: " + success + " for training session id: "
                    + trainingSessionId);
        }
    }
    
    /**
     * Lists video media for a sport and blocks until the request completes or the future's
     * one-minute wait ends; failures yield whatever entries were parsed, possibly none.
     */
    public ArrayList<SportMediaObject> getSportSpecificMedia(long sportId, String provider,
            long trainingTargetId)
    {
        String providerWithEquals = "";
        // Optional query parameters are added only when set: an empty provider is left out.
        if (provider.length() > 0)
            providerWithEquals = "&provider=" + provider;
        String targetIdWithEquals = "";
        // A trainingTargetId of -1 or lower means no target filter.
        if (trainingTargetId > -1)
            targetIdWithEquals = "&trainingtargetid=" + Long.toString(trainingTargetId);
        
        ArrayList<SportMediaObject> sportMediaObjects = new ArrayList<SportMediaObject>();
        // Example: sportId 7, provider "abc" and trainingTargetId 3 give DOMAIN +
        // "/sports/7/sport-medias/list?type=VIDEO&provider=abc&trainingtargetid=3".
        String url = DOMAIN + "/sports/" + Long.toString(sportId)
                + "/sport-medias/list?type=VIDEO" + providerWithEquals
                + targetIdWithEquals;
        FlowLog.d(TAG, "Sport specific media query with url: " + url);
        try
        {
            WebFuture wf = getJSONStatusRequest(new SportMediaListener(sportMediaObjects, sportId),
                    url);
            wf.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            e.printStackTrace();
        }
        return sportMediaObjects;
    }
    
    /**
     * Parses the media list response into SportMediaObject entries added to the list shared with
     * getSportSpecificMedia.
     */
    private class SportMediaListener implements JSONStatusResponse.Listener
    {
        private ArrayList<SportMediaObject> sportMediaObjectsList;
        private long                        sportId;
        
        public SportMediaListener(ArrayList<SportMediaObject> list, long sportId)
        {
            this.sportMediaObjectsList = list;
            this.sportId = sportId;
        }
        
        @Override
        public void onResponse(int status, JSONObject json)
        {
            try
            {
                // Expects {"sportMediaList": {"sportMedia": [...]}}; if either level is missing,
                // nothing is added.
                JSONArray sportMediaList = json.getJSONObject("sportMediaList").getJSONArray(
                        "sportMedia");
                String mediaId, provider, format, detailUrl, trainingTargetIds;
                
                for (int mediaIndex = 0; mediaIndex < sportMediaList.length(); mediaIndex++)
                {
                    JSONObject mediaObject = sportMediaList.getJSONObject(mediaIndex);
                    
                    // optString yields an empty string for a missing field, so absent media fields
                    // do not stop parsing.
                    mediaId = mediaObject.optString("mediaId");
                    provider = mediaObject.optString("provider");
                    format = mediaObject.optString("format");
                    detailUrl = mediaObject.optString("detailUrl");
                    trainingTargetIds = "";
                    // Media without a trainingTarget get an empty target id string.
                    if (mediaObject.has("trainingTarget"))
                    {
                        JSONObject trainingTarget = mediaObject.getJSONObject("trainingTarget");
                        if (trainingTarget != null
                                && trainingTarget.getJSONObject("trainingTargets") != null)
                        {
                            
                            JSONArray targets = trainingTarget.getJSONObject("trainingTargets")
                                    .getJSONArray("trainingTarget");
                            for (int i = 0; i < targets.length(); i++)
                            {
                                JSONObject target = targets.getJSONObject(i);
                                // Target ids are joined with a trailing comma: values "4" and "9"
                                // give "4,9,".
                                trainingTargetIds += target.getString("value") + ",";
                            }
                        }
                    }
                    // Entries are added one by one, so a JSONException in a later element leaves
                    // the earlier entries in the list.
                    sportMediaObjectsList.add(new SportMediaObject(sportId, mediaId, provider,
                            format, detailUrl, trainingTargetIds));
                    
                }
            }
            catch (JSONException e)
            {
                // Catching outside the loop means one malformed element stops parsing of the rest
                // of the list.
                FlowLog.e(TAG, "getSportSpecificMedia: Error parsing json: " + json.toString(), e);
            }
        }
        
        @Override
        public void onStatusResponse(int status, boolean success)
        {
            FlowLog.i(TAG, "Sport Specific Media list result: " + success + ", sportId: " + sportId);
        }
    }
    
    /**
     * These factory methods only build requests; setting a retry policy and adding to the queue is
     * left to the caller.
     */
    public FlowJsonObjectRequest getJSONGetRequest(String url, JSONObject postData,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        return new FlowJsonObjectRequest(Request.Method.GET, url, postData, listener, errorListener);
    }
    
    /**
     * Builds a DELETE request with the same arguments as the GET factory above.
     */
    public FlowJsonObjectRequest deleteJSONGetRequest(String url, JSONObject postData,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        return new FlowJsonObjectRequest(Request.Method.DELETE, url, postData, listener, errorListener);
    }
    
    public FlowJsonObjectRequest getJSONPostRequest(String url, JSONObject postData,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        return new FlowJsonObjectRequest(Request.Method.POST, url, postData, listener, errorListener);
    }
    
    /**
     * Asynchronous JSON GET: the listener receives the URL, the result or error, and the future it
     * is expected to complete.
     */
    public WebFuture getJSON(String url, JSONListener listener)
    {
        WebFuture wf = new WebFuture();
        // Set before queueing so the URL is known to the listener when Volley delivers.
        listener.setRequestUrl(url);
        
        Request<JSONObject> request = getJSONGetRequest(url, null, listener, listener);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        listener.setWebFuture(wf);
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * Blocks until the image arrives, then calls the caller's listener on the calling thread
     * rather than on Volley's delivery thread.
     */
    public void getImageBlocking(final String url, Response.Listener<Bitmap> listener,
            Response.ErrorListener errorListener)
    {
        RequestFuture<Bitmap> future = RequestFuture.newFuture();
        ImageRequest request = new ImageRequest(url, future, 0, 0, null, future);
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
        try
        {
            Bitmap img = future.get();
            // Full-size decode, as in loadBitmap, because width and height are 0.
            listener.onResponse(img);
        }
        catch (InterruptedException | ExecutionException e)
        {
            // The new VolleyError wraps the ExecutionException or InterruptedException, so the
            // original Volley error sits one level deeper in its cause chain.
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }
    
    /**
     * Blocking JSON GET whose listener is called on the calling thread; interruption and request
     * errors both reach onErrorResponse.
     */
    public void getJSONBlocking(String url, JSONListener listener)
    {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        FlowJsonObjectRequest request = getJSONGetRequest(url, null, future, future);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
        try
        {
            JSONObject data = future.get();
            listener.onResponse(data);
        }
        catch (InterruptedException ie)
        {
            listener.onErrorResponse(new VolleyError(ie));
        }
        catch (ExecutionException e)
        {
            listener.onErrorResponse(new VolleyError(e));
        }
    }
    
    /**
     * Blocking DELETE; unlike getJSONBlocking, an interruption is thrown to the caller instead of
     * reaching the listener.
     */
    public void deleteJSONBlocking(String url, JSONListener listener)
            throws InterruptedException
    {
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        FlowJsonObjectRequest request = deleteJSONGetRequest(url, null, future, future);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        mRequestQueue.add(request);
        try
        {
            JSONObject data = future.get();
            listener.onResponse(data);
        }
        catch (ExecutionException e)
        {
            listener.onErrorResponse(new VolleyError(e));
        }
    }
    
    /**
     * Asynchronous GET for data of the given media type with no request body; the flag is passed
     * through to CustomDataRequest.
     */
    public WebFuture getCustomData(String url, String mediaType, HttpProtoListener listener, boolean digitalSignatureUsed)
    {
        WebFuture wf = new WebFuture();
        // Calls the overload below, which only builds the request.
        CustomDataRequest request = getCustomData(url, mediaType, null, listener,
                listener, digitalSignatureUsed);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        listener.setWebFuture(wf);
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * Asynchronous protobuf GET with no body; the listener receives the URL, the result or error,
     * and the future.
     */
    public WebFuture getProto(String url, HttpProtoListener listener)
    {
        WebFuture wf = new WebFuture();
        listener.setRequestURL(url);
        FlowProtoRequest request = getProtoGetRequest(url, null, listener,
                listener);
        request.setRetryPolicy(new FlowRetryPolicy());

        listener.setWebFuture(wf);
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * Asynchronous protobuf POST of the given bytes, following the same listener and future steps
     * as getProto.
     */
    public WebFuture postProto(String url, byte[] payload,
            HttpProtoListener listener)
    {
        WebFuture wf = new WebFuture();
        listener.setRequestURL(url);
        FlowProtoRequest request = getProtoPostRequest(url, payload,
                listener, listener);

        request.setRetryPolicy(new FlowRetryPolicy());

        listener.setWebFuture(wf);
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * POSTs an empty body and returns the future the APIListener completes; the listener is told
     * the URL first.
     */
    public WebFuture postEmptyRequest(String url, APIListener listener)
    {
        WebFuture wf = new WebFuture();
        
        listener.setRequestUrl(url);
        FlowEmptyBodyRequest request = new FlowEmptyBodyRequest(Request.Method.POST, url,
                "", listener, listener);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        listener.setWebFuture(wf);
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * DELETE with an empty body; unlike postEmptyRequest, the listener is not given the URL.
     */
    public WebFuture deleteEmptyRequest(String url, APIListener listener)
    {
        WebFuture wf = new WebFuture();
        
        FlowEmptyBodyRequest request = new FlowEmptyBodyRequest(Request.Method.DELETE, url,
                "", listener, listener);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        
        listener.setWebFuture(wf);
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * Builds a GET request with an accept type, optional payload and signature flag, without
     * queueing it.
     */
    public CustomDataRequest getCustomData(String url, String acceptType, byte[] payload,
            Response.Listener<FlowProtoResponse> listener, Response.ErrorListener errorListener, boolean digitalSignatureUsed)
    {
        return new CustomDataRequest(Request.Method.GET, url, acceptType, payload, listener,
                errorListener, digitalSignatureUsed);
    }
    
    public FlowProtoRequest getProtoPostRequest(String url, byte[] payload,
            Response.Listener<FlowProtoResponse> listener, Response.ErrorListener errorListener)
    {
        return new FlowProtoRequest(Request.Method.POST, url, payload, listener, errorListener);
    }

    public FlowProtoRequest getProtoGetRequest(String url, byte[] payload,
                                                         Response.Listener<FlowProtoResponse> listener, Response.ErrorListener errorListener)
    {
        return new FlowProtoRequest(Request.Method.GET, url, payload, listener, errorListener);
    }
    
    /**
     * Sets the read status of a notification resource and blocks until done; returns true only
     * when the server answers 200.
     */
    public boolean changeNotificationsReadStatus(String remotePath, boolean read)
    {
        try
        {
            FlowLog.d(TAG, "changeNotificationsReadStatus, remotePath: " + remotePath
                    + " new readStatus:" + read);
            JSONObject postData = new JSONObject();
            postData.put("read", read);
            
            RequestFuture<Integer> future = RequestFuture.newFuture();
            // This request delivers the HTTP status as an Integer, which is why the future is
            // typed that way.
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, remotePath,
                    postData.toString(), future, future);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            mRequestQueue.add(request);
            
            Integer response;
            try
            {
                response = future.get();
                FlowLog.d(TAG, "changeNotificationsReadStatus response" + response);
                // The Integer is unboxed for the comparison, so 201 or 204 give false; a null
                // result would throw NullPointerException, which the outer catch turns into false.
                if (response == RETURN_CODE_OK)
                    return true;
            }
            catch (InterruptedException | ExecutionException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return false;
    }
    
    /**
     * Sets a feed item's visibility through the same blocking status-code pattern as
     * changeNotificationsReadStatus; only 200 returns true.
     */
    public boolean changeFeedItemVisibility(String remotePath, int visibility)
    {
        try
        {
            FlowLog.d(TAG, "changeFeedItemVisibility, remotePath: " + remotePath
                    + " new visibility:" + FeedItemData.visibilityToString(visibility));
            JSONObject postData = new JSONObject();
            postData.put("visibility", FeedItemData.visibilityToString(visibility));
            
            RequestFuture<Integer> future = RequestFuture.newFuture();
            FlowJsonRequest request = new FlowJsonRequest(Request.Method.POST, remotePath,
                    postData.toString(), future, future);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            mRequestQueue.add(request);
            
            Integer response;
            try
            {
                response = future.get();
                FlowLog.d(TAG, "changeFeedItemVisibility response" + response);
                if (response == RETURN_CODE_OK)
                    return true;
            }
            catch (InterruptedException | ExecutionException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Posts a comment and returns the new comment's Location URL. An empty string stands for every
     * failure: an error, a status other than 200 or 201, or a missing header.
     */
    public String postNewFeedComment(String remotePath, String text, int commentType)
    {
        String remoteFeedItemCommentPath = "";
        try
        {
            FlowLog.d(TAG, "postNewComment, remotePath: " + remotePath + " commentText: " + text
                    + " commentType: " + FeedCommentData.commentTypeToString(commentType));
            JSONObject postData = new JSONObject();
            postData.put("text", text);
            postData.put("commentType", FeedCommentData.commentTypeToString(commentType));
            
            RequestFuture<NetworkResponse> future = RequestFuture.newFuture();
            // The full NetworkResponse is delivered so the Location header can be read.
            FlowJsonRequestNetworkResponse request = new FlowJsonRequestNetworkResponse(Request.Method.POST,
                    remotePath, postData.toString(), future, future);
            
            request.setRetryPolicy(new FlowRetryPolicy());
            
            mRequestQueue.add(request);
            
            try
            {
                NetworkResponse response = future.get();
                Integer statusCode = response.statusCode;
                FlowLog.d(TAG, "postNewFeedComment statusCode: " + statusCode);
                // The unbraced nested if belongs to this condition, so the header is read only for
                // 200 or 201.
                if ((statusCode == RETURN_CODE_OK || statusCode == RETURN_CODE_CREATED))
                    
                    if (response.headers.containsKey("Location"))
                        remoteFeedItemCommentPath = response.headers.get("Location");
            }
            catch (InterruptedException | ExecutionException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return remoteFeedItemCommentPath;
    }
    
    /**
     * Requests feeling entries for a date range and saves the raw response on Volley's delivery
     * thread; errors are only logged.
     */
    public void getFeelings(LocalDate startDate)
    {
        LocalDate endDate;
        
        // Without a start date the last 30 days are loaded, otherwise only the given day
        if (startDate == null)
        {
            // Example: with no start date the range runs from 30 days before today up to today,
            // both ends sent as "yyyy-MM-dd".
            endDate = new LocalDate();
            startDate = endDate.minusDays(30);
        }
        else
        {
            endDate = startDate;
        }
        
        // Format Date
        String fromDate = fDate.format(startDate.toDate());
        String toDate = fDate.format(endDate.toDate());
        
        // With a given start date, fromDate and toDate are the same day, so a single day is
        // requested.
        String url = userData.getBaseUrl() + "/calendar/feeling?fromDate=" + fromDate
                + "&toDate=" + toDate;
        
        // No FlowRetryPolicy is set here, so this request keeps the retry policy its request class
        // provides.
        FlowJsonObjectRequest request = new FlowJsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        FlowLog.d(TAG, "feelings: " + response.toString());
                        SettingsDataProvider.getInstance().saveFeelings(response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        FlowLog.d(TAG, "feelings error");
                    }
                });
        mRequestQueue.add(request);
    }
    
    /**
     * Cancels all pending requests and clears the request cache.
     */
    public void clearSession()
    {
        if (mRequestQueue != null)
        {
            // The filter accepts every request, so all queued and running requests are cancelled;
            // Volley does not call the listeners of cancelled requests.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request)
                {
                    return true;
                }
            });
            // Clears Volley's response cache; cookies held by the CookieManager installed in
            // getRequestQueue are left as they are.
            mRequestQueue.getCache().clear();
        }
    }
    
    /**
     * The path is appended to the current user's remote path, so it must start with the separator
     * the server expects; the listener completes the returned future.
     */
    public WebFuture postProtoJSONRequest(final String path, final byte[] payload,
            final JSONStatusResponse.Listener listener)
    {
        WebFuture wf = new WebFuture();
        String url = EntityManager.getCurrentUser().getRemotePath() + path;
        JSONStatusRequest request = new JSONStatusRequest(Request.Method.POST,
                url, payload, listener, listener);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        listener.setWebFuture(wf);
        
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * Same as the overload above, with checkDeviceFirmware passed on to JSONStatusRequest.
     */
    public WebFuture postProtoJSONRequest(final String path, final byte[] payload,
            final JSONStatusResponse.Listener listener, String checkDeviceFirmware)
    {
        WebFuture wf = new WebFuture();
        String url = EntityManager.getCurrentUser().getRemotePath() + path;
        JSONStatusRequest request = new JSONStatusRequest(Request.Method.POST,
                url, payload, listener, listener, checkDeviceFirmware);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        listener.setWebFuture(wf);
        
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * GET on an absolute URL whose listener receives both JSON and status callbacks and completes
     * the returned future.
     */
    public WebFuture getJSONStatusRequest(final JSONStatusResponse.Listener listener, final String url)
    {
        WebFuture wf = new WebFuture();
        JSONStatusRequest request = new JSONStatusRequest(Request.Method.GET, url, null,
                listener, listener);
        
        request.setRetryPolicy(new FlowRetryPolicy());
        listener.setWebFuture(wf);
        
        mRequestQueue.add(request);
        return wf;
    }
    
    /**
     * One-shot completion signal used by the asynchronous methods: setResult or setError puts a
     * marker into a queue of capacity one, and get() waits for it. The first completion wins, and
     * later ones are logged and return false.
     */
    public static class WebFuture implements Future<Object>
    {
        /**
         * Capacity one holds a single marker, so the isEmpty check in add limits completion to
         * once.
         */
        private BlockingQueue<Object> results = new ArrayBlockingQueue<Object>(1);
        private long                  millis  = 0;
        /**
         * Set by setError and checked by get() after the marker arrives, turning the completion
         * into an ExecutionException.
         */
        private Exception             exc     = null;
        
        public boolean setResult()
        {
            // A fresh Object serves as the marker; its identity carries no meaning.
            return add(new Object());
        }
        
        public boolean setError(Exception exc)
        {
            // exc is written before the marker is added; the queue's handoff makes that write
            // visible to the thread that receives the marker in get().
            this.exc = exc;
            return add(new Object());
        }
        
        private boolean add(Object result)
        {            
            // isEmpty and add are separate calls, so two threads completing at the same time could
            // both pass the check, and the queue's capacity then lets only one add succeed.
            if (results.isEmpty())
                return results.add(result);
            else
                FlowLog.w(TAG, "Already has result: " + this);
            return false;
        }
        
        /**
         * Package-private setter for a time value in milliseconds; it stays 0 until set.
         */
        void setTime(long millis)
        {
            this.millis = millis;
        }
        
        public long getMillis()
        {
            return millis;
        }
        
        @Override
        public boolean cancel(boolean mayInterruptIfRunning)
        {
            return false; // Not supported
        }
        
        @Override
        public boolean isCancelled()
        {
            return false; // Not supported
        }
        
        @Override
        public boolean isDone()
        {
            // Becomes true once completed, and false again after get() takes the marker.
            return !results.isEmpty();
        }
        
        @Override
        public Object get() throws InterruptedException, ExecutionException
        {
            try
            {
                // The one-minute wait bounds every blocking get() on a WebFuture, including those
                // in getSportFitnessLevel and getSportSpecificMedia.
                Object result = get(1, TimeUnit.MINUTES);
                // An error recorded through setError wins over the marker, so callers see
                // ExecutionException with the original error as cause.
                if (exc != null)
                {
                    throw new ExecutionException("Error in web request", exc);
                }
                return result;
            }
            catch (TimeoutException e)
            {
                FlowLog.e(TAG, "Future timed out ", e);
                throw new ExecutionException("Web future timed out", e);
            }
        }
        
        @Override
        public Object get(long timeout, TimeUnit unit) throws InterruptedException,
                ExecutionException, TimeoutException
        {
            // poll removes the marker, so get() is meant to be called once; a second call waits
            // again. When the wait expires, poll returns null rather than throwing.
            return results.poll(timeout, unit);
        }
    }
    
    /**
     * Bitmap memory cache for ImageLoader, keyed by URL and measured in kilobytes.
     */
    public static class BitmapLruCache extends LruCache<String, Bitmap> implements
            ImageLoader.ImageCache
    {
        public static int getDefaultLruCacheSize()
        {
            // Example: a 256 MB maximum heap gives 262144 KB, so the default cache holds 32768 KB.
            final int maxMemory = (int)(Runtime.getRuntime().maxMemory() / 1024);
            return maxMemory / 8;
        }
        
        public BitmapLruCache()
        {
            this(getDefaultLruCacheSize());
        }
        
        public BitmapLruCache(int sizeInKiloBytes)
        {
            super(sizeInKiloBytes);
        }
        
        @Override
        protected int sizeOf(String key, Bitmap value)
        {
            // Size in kilobytes, matching the cache's capacity unit: a 1000×1000 ARGB_8888 bitmap
            // has 4000 row bytes, giving 4000 × 1000 / 1024 = 3906 KB. Integer division counts a
            // bitmap under 1 KB as 0.
            return value.getRowBytes() * value.getHeight() / 1024;
        }
        
        @Override
        public Bitmap getBitmap(String url)
        {
            return get(url);
        }
        
        @Override
        public void putBitmap(String url, Bitmap bitmap)
        {
            put(url, bitmap);
        }
    }
    
    /**
     * Replaces the default SSL socket factory used by HttpsURLConnection for the whole process.
     */
    public static class TrustAllSSLCerts
    {
        /**
         * Affects connections opened after the call, including those from the Volley HurlStack,
         * which falls back to the default factory when it has none of its own.
         */
        public static void trustAll()
        {
            FlowLog.i(TrustAllSSLCerts.class.getSimpleName(), "Debug build in use");
            try
            {
                final TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trust store, so
                // the resulting trust managers check certificates against the system's trusted
                // roots.
                trustManagerFactory.init((KeyStore)null);
                
                // Builds a context from those trust managers with no key managers, so no client
                // certificate is offered.
                final SSLContext TRUST_SSL_CONTEXT = SSLContext.getInstance("SSL");
                TRUST_SSL_CONTEXT.init(null, trustManagerFactory.getTrustManagers(),
                        new SecureRandom());
                
                // Static setting: every later HttpsURLConnection without its own factory uses this
                // one.
                HttpsURLConnection
                        .setDefaultSSLSocketFactory(TRUST_SSL_CONTEXT.getSocketFactory());
            }
            catch (Exception ex)
            {
                // On failure only a log entry is written, and the previous default factory stays
                // in place.
                FlowLog.e(TrustAllSSLCerts.class.getSimpleName(), "exception " + ex);
                
            }
        }
    }
}
