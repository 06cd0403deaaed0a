/*
 * Builds one OkHttpClient for sync traffic and keeps it for getClient. The constructor tags
 * sockets for traffic stats and installs a process-wide CookieManager over the persistent store.
 * It then adds interceptors that set headers, throttle, check email verification, apply the
 * throttle config and handle single sign-on, plus a network interceptor for training sessions.
 * ThrottlingInterceptor keeps its state in static fields shared by every instance. It counts
 * consecutive InterruptedIOException failures and 503 responses, sleeps before requests once at
 * least three are counted, and refuses requests for ten seconds after more than fifteen.
 */
package app.sync;

import com.tsums.androidcookiejar.PersistentCookieStore;
import fi.velvotro.polarflow.core.sync.SyncDeviceInfoProvider;
import fi.velvotro.polarflow.core.utils.BaseEvents;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.sync.DeviceInformationForSync;
import app.network.interceptors.EmailVerificationInterceptor;
import app.network.interceptors.SingleSignOnInterceptor;
import app.network.interceptors.TrainingSessionInterceptor;
import app.repository.AccessTokenProvider;
import app.repository.EventHandlerBridge;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.SocketFactory;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

import wear.sync.SyncProgressListener;

import static java.net.HttpURLConnection.HTTP_UNAVAILABLE;

public class FlowClientFactory {
    private final OkHttpClient client;

    public FlowClientFactory(String baseUrl, PersistentCookieStore cookieStore, SyncProgressListener syncProgressListener,
                             SyncDeviceInfoProvider syncDeviceInfoProvider, String versionName, AccessTokenProvider accessTokenProvider,
                             ThrottleConfig throttleConfig, EventHandlerBridge eventHandlerBridge, EmailVerificationInterceptor emailVerificationInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Built once per factory; a missing http.agent system property is formatted as the text
        // null.
        final String userAgent = String.format(
                "TrackerApp-Android/%s %s",
                versionName,
                System.getProperty("http.agent"));

        /*
         * Override socket factory to tag the socket for this thread.
         */
        builder.socketFactory(new TaggingSocketFactory(SocketFactory.getDefault()));

        /* Store cookies */
        CookieHandler.setDefault(new CookieManager(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        // setDefault replaces the handler for the whole process, so the cookie jar reads back the
        // one just installed; ACCEPT_ORIGINAL_SERVER only keeps cookies whose domain matches the
        // responding host.
        builder.cookieJar(new JavaNetCookieJar(CookieHandler.getDefault()));

        /* Add user agent, language and device headers to every request */
        builder.addInterceptor(chain -> addHeaders(userAgent, syncDeviceInfoProvider, chain));

        // Application interceptors run in the order added, so headers are already set when
        // throttling runs, and throttling can sleep or refuse before the later interceptors see
        // the request.
        builder.addInterceptor(new ThrottlingInterceptor(eventHandlerBridge));
        builder.addInterceptor(emailVerificationInterceptor);
        builder.addInterceptor(throttleConfig);
        // Receives this factory while client is still unassigned, so getClient returns null until
        // the constructor ends.
        builder.addInterceptor(new SingleSignOnInterceptor(baseUrl, accessTokenProvider, this));
        // Network interceptors run only for requests that actually reach the network, after a
        // connection exists.
        builder.addNetworkInterceptor(new TrainingSessionInterceptor());
        // Keeps at most one idle connection, evicted after two idle minutes.
        builder.connectionPool(new ConnectionPool(1, 2, TimeUnit.MINUTES));
        // A read stalled past 20 seconds throws SocketTimeoutException, an InterruptedIOException
        // that ThrottlingInterceptor counts as a failure.
        builder.readTimeout(20, TimeUnit.SECONDS);
        client = builder.build();
    }

    public static class ThrottlingInterceptor implements Interceptor {
        /**
         * Static, so the count and stop state are shared by every ThrottlingInterceptor in the
         * process, across clients.
         */
        private static final AtomicInteger failureCount = new AtomicInteger(0);
        /**
         * Time in milliseconds when the current stop began; the initial value is never read,
         * because stopped only turns true after this is set.
         */
        private static final AtomicLong stopTime = new AtomicLong(DateTime.now().getMillis());
        private static final AtomicBoolean stopped = new AtomicBoolean(false);
        /**
         * Ensures SERVICE_UNAVAILABLE is posted once per stop period.
         */
        private static final AtomicBoolean stopNotified = new AtomicBoolean(false);

        /**
         * With fewer than maxRetries counted failures, requests go out without delay.
         */
        final int maxRetries = 3;
        final int shortDelayMs = 1000;
        final int longDelayThreshold = 10;
        final int longDelayMs = 3000;
        final int failureLimit = 15;
        final int stopDurationMs = 10000;

        private final EventHandlerBridge logger;

        public ThrottlingInterceptor(EventHandlerBridge logger) {
            this.logger = logger;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Runs before the request; a refusal thrown here skips recordResult, so requests
            // rejected during a stop are not counted.
            throttle("service unavailable", failureCount.get());

            Response response;
            try {
                // Only InterruptedIOException is recorded as a failure; any other IOException
                // propagates and leaves the counters unchanged.
                response = chain.proceed(chain.request());
            } catch (InterruptedIOException e) {
                Logger.debug("FlowHttpClient", "Request timed out: " + chain.request().url());
                recordResult(true, 0);
                throw e;
            }

            // Any status except 503 counts as success, so a 500 still resets the failure count.
            recordResult(false, response.code());
            return response;
        }

        /**
         * Ignored while stopped, so stopTime keeps the moment the stop began and the window is not
         * extended.
         */
        private void recordResult(boolean hasException, int statusCode) {
            if (stopped.get()) {
                return;
            }

            if (hasException || statusCode == HTTP_UNAVAILABLE) {
                // Capped at failureLimit + 1: from 0, the sixteenth consecutive failure brings the
                // count to 16, which exceeds 15 and starts a stop.
                if (failureCount.get() <= failureLimit) {
                    failureCount.incrementAndGet();
                }
            } else {
                failureCount.set(0);
            }

            if (failureCount.get() > failureLimit) {
                DateTime now = DateTime.now();
                Logger.debug("FlowHttpClient", "Sync stop started at: " + now);
                stopTime.set(now.getMillis());
                stopped.set(true);
            }
        }

        /**
         * Either returns at once, sleeps, or throws InterruptedIOException to refuse the request.
         */
        private void throttle(String info, int failureCount) throws InterruptedIOException {

            if (stopped.get()) {
                long stopStartedMs = DateTime.now().getMillis() - stopTime.get();
                if (!stopNotified.get()) {
                    logger.postEvent(BaseEvents.SERVICE_UNAVAILABLE);
                    stopNotified.set(true);
                }
                // Example: 4,000 ms into a stop, msLeft is 6,000 and the message reports 6;
                // integer division drops partial seconds.
                if (stopStartedMs < stopDurationMs) {
                    long msLeft = stopDurationMs - stopStartedMs;
                    throw new InterruptedIOException("Sync stopped for (seconds): " + msLeft / 1000);
                }

                // After ten seconds all state resets and this request proceeds without any pause.
                Logger.debug("FlowHttpClient", "Sync stop ended at: " + DateTime.now());
                // Qualified because the parameter failureCount shadows the static counter.
                ThrottlingInterceptor.failureCount.set(0);
                stopped.set(false);
                stopNotified.set(false);
                return;
            }

            if (failureCount < maxRetries) {
                return;
            }

            /* Prevent too rapid requests by waiting before making the request */
            final int throttleDelayMs = failureCount >= longDelayThreshold ? longDelayMs : shortDelayMs;

            try {
                Logger.debug("FlowHttpClient", "Throttling because: " + info + ", Pausing (s): " + throttleDelayMs / 1000);
                Thread.sleep(throttleDelayMs);
            } catch (InterruptedException e) {
                /* Keep the interruption flag and abort the request. */
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("Throttle pause interrupted");
            }

        }
    }

    /**
     * Replaces any User-Agent and Accept-Language headers; Accept-Language carries only the
     * default locale's language code, such as en.
     */
    private static Response addHeaders(final String ua, SyncDeviceInfoProvider syncDeviceInfoProvider, Interceptor.Chain chain)
            throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder()
                .header("User-Agent", ua)
                .header("Accept-Language", Locale.getDefault().getLanguage());

        // An absent header reads as null and matches neither test; each device field must be
        // non-null because isEmpty is called on it, and empty fields are left out.
        if (Objects.equals(request.header("Content-Type"), "application/x-protobuf") ||
                Objects.equals(request.header("Polar-Send-Device-Info"), "true")) {
            DeviceInformationForSync deviceInfo = syncDeviceInfoProvider.getDeviceInformation();
            if (deviceInfo != null) {

                if (!deviceInfo.getUserId().isEmpty()) {
                    requestBuilder.header("Polar-User-Id", deviceInfo.getUserId());
                }
                if (!deviceInfo.getDeviceId().isEmpty()) {
                    requestBuilder.header("Polar-Device-Id", deviceInfo.getDeviceId());
                }
                if (!deviceInfo.getPolarProductName().isEmpty()) {
                    requestBuilder.header("Polar-Product-Name", deviceInfo.getPolarProductName());
                }
                if (!deviceInfo.getDeviceFirmwareVersion().isEmpty()) {
                    requestBuilder.header("Polar-Firmware-Version", deviceInfo.getDeviceFirmwareVersion());
                }
            }
        }
        // Removed before sending, whether or not device headers were added.
        if (Objects.equals(request.header("Polar-Send-Device-Info"), "true")) {
            requestBuilder.removeHeader("Polar-Send-Device-Info");
        }

        // Sent on every request whenever a session id exists, independent of the device-info
        // condition.
        String sessionId = syncDeviceInfoProvider.getSyncSessionId();
        if (sessionId != null) {
            requestBuilder.header("Polar-Sync-Session-Id", sessionId);
        }

        return chain.proceed(requestBuilder.build());
    }

    /**
     * Returns the same client built in the constructor on every call.
     */
    public OkHttpClient getClient() {
        return client;
    }
}
