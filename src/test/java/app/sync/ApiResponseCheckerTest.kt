/*
 * Checks ApiResponseChecker's static helpers. The id of a created resource comes from the last
 * segment of its location URL. A response counts as successful by its status alone, but as valid
 * data only when it also carries a body.
 */
package app.sync

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class ApiResponseCheckerTest {

    @Test
    fun createdResourceIdIsTheLastSegmentOfItsLocation() {
        assertEquals(123L, ApiResponseChecker.parseId("https://example.invalid/v3/users/7/training-sessions/123"))
        // A trailing slash after the id still gives 456.
        assertEquals(456L, ApiResponseChecker.parseEcosystemId("https://example.invalid/v3/users/7/targets/456/"))
    }

    @Test
    fun onlySuccessfulResponsesWithBodyAreTakenAsData() {
        val ok = Response.success("body".toByteArray().toResponseBody())
        // A 204 with no body is successful but not valid, which is the case that separates the two
        // checks.
        val empty = Response.success<okhttp3.ResponseBody>(204, null)
        val failed = Response.error<okhttp3.ResponseBody>(404, "".toResponseBody())

        assertTrue(ApiResponseChecker.isValid(ok))
        assertTrue(ApiResponseChecker.isSuccessful(empty))
        assertFalse(ApiResponseChecker.isValid(empty))
        assertFalse(ApiResponseChecker.isSuccessful(failed))
    }
}
