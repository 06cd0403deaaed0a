/*
 * Runs ThrottleConfig as an OkHttp interceptor against a fake chain and an in-memory LocalStore.
 * The fake chain answers with a fixed code and headers and counts the requests that reach it. A
 * 429 with Retry-After stores a wait-until time under KEY_RETRY_AFTER_UNTIL, and a request inside
 * that wait fails with InterruptedIOException before it reaches the chain. Once the time has
 * passed, the request goes through and the key is removed.
 */
package app.sync

import app.repository.LocalStore
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class ThrottleConfigTest {

    /**
     * Keeps values in a map so the tests can read the stored deadline directly and check that its
     * key was removed.
     */
    private class MemoryStore : LocalStore {
        val values = mutableMapOf<String, Long>()
        override fun getLong(key: String, defaultValue: Long) = values[key] ?: defaultValue
        override fun putLong(key: String, value: Long) { values[key] = value }
        override fun remove(key: String) { values.remove(key) }
    }

    /** Answers every request with the given code and headers, counting the requests that reach it. */
    private class ServerChain(private val code: Int, private val headers: Map<String, String> = emptyMap()) : Interceptor.Chain {
        var calls = 0
        private val request = Request.Builder().url("https://sync.example.invalid/v2/users/1").build()

        override fun request() = request
        /**
         * Counts each request the interceptor lets through and answers it with a bodiless response
         * carrying the fixed code and headers.
         */
        override fun proceed(request: Request): Response {
            calls++
            val builder = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
            headers.forEach { (name, value) -> builder.header(name, value) }
            return builder.build()
        }
        override fun connection(): Connection? = null
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    @Test
    fun aRetryAfterAnswerHoldsBackTheNextRequests() {
        val store = MemoryStore()
        val throttle = ThrottleConfig(store)
        val server = ServerChain(429, mapOf("Retry-After" to "120"))

        assertEquals(429, throttle.intercept(server).code)
        val waitUntil = store.values.getValue(ThrottleConfig.KEY_RETRY_AFTER_UNTIL)
        // Retry-After 120 seconds puts the deadline about 120000 ms ahead; the 10-second slack
        // covers the time between the intercept and this clock read.
        assertTrue(waitUntil - System.currentTimeMillis() in 110_000L..120_000L)

        try {
            throttle.intercept(server)
            fail("a request inside the wait reached the server")
        } catch (expected: InterruptedIOException) {
        }
        // Only the first request reached the server; the second was refused inside the wait.
        assertEquals(1, server.calls)
    }

    @Test
    fun requestsGoThroughOnceTheWaitHasPassed() {
        val store = MemoryStore()
        // A deadline one millisecond in the past counts as over.
        store.putLong(ThrottleConfig.KEY_RETRY_AFTER_UNTIL, System.currentTimeMillis() - 1)
        val server = ServerChain(200)

        assertEquals(200, ThrottleConfig(store).intercept(server).code)
        assertEquals(1, server.calls)
        // The expired deadline is removed from the store once a request passes.
        assertTrue(store.values.isEmpty())
    }

    @Test
    fun answersWithoutRetryAfterLeaveNoWait() {
        val store = MemoryStore()
        // Neither a 503 without the header nor a 200 that carries it stores a deadline.
        ThrottleConfig(store).intercept(ServerChain(503))
        ThrottleConfig(store).intercept(ServerChain(200, mapOf("Retry-After" to "60")))
        assertTrue(store.values.isEmpty())
    }
}
