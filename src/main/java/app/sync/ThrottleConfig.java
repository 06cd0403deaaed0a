package app.sync;

import app.repository.LocalStore;
import fi.velvotro.polarflow.core.utils.Logger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the wait that the server asks for with a Retry-After header on a 429 or 503 answer: the
 * end of the wait is saved in the local store, so it holds across restarts, and requests made
 * before it ends fail at once instead of reaching the server.
 */
public class ThrottleConfig implements Interceptor {
    static final String KEY_RETRY_AFTER_UNTIL = "sync_retry_after_until";
    private static final int HTTP_TOO_MANY_REQUESTS = 429;
    private static final int HTTP_UNAVAILABLE = 503;
    /* A longer wait than this is taken as a server mistake and capped. */
    private static final long MAX_WAIT_MS = 60 * 60 * 1000L;

    private final LocalStore localStore;

    public ThrottleConfig(LocalStore localStore) {
        this.localStore = localStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long now = System.currentTimeMillis();
        long waitUntil = localStore.getLong(KEY_RETRY_AFTER_UNTIL, 0L);
        if (waitUntil > now) {
            throw new InterruptedIOException("Server asked to wait (seconds): " + (waitUntil - now) / 1000);
        } else if (waitUntil != 0L) {
            localStore.remove(KEY_RETRY_AFTER_UNTIL);
        }

        Response response = chain.proceed(chain.request());
        if (response.code() == HTTP_TOO_MANY_REQUESTS || response.code() == HTTP_UNAVAILABLE) {
            long waitMs = retryAfterMs(response, System.currentTimeMillis());
            if (waitMs > 0) {
                Logger.debug("ThrottleConfig", "Server asked to wait (s): " + waitMs / 1000);
                localStore.putLong(KEY_RETRY_AFTER_UNTIL, System.currentTimeMillis() + Math.min(waitMs, MAX_WAIT_MS));
            }
        }
        return response;
    }

    /**
     * Retry-After is either a number of seconds or an HTTP date; 0 when absent or unreadable.
     */
    static long retryAfterMs(Response response, long now) {
        String value = response.header("Retry-After");
        if (value == null) {
            return 0L;
        }
        try {
            return Math.max(0L, Long.parseLong(value.trim()) * 1000L);
        } catch (NumberFormatException notSeconds) {
            Date date = response.headers().getDate("Retry-After");
            return date == null ? 0L : Math.max(0L, date.getTime() - now);
        }
    }
}
