package app.sync

import com.google.protobuf.MessageLite
import fi.velvotro.polarflow.models.sync.datasynchronizer.IdentifierProtoData
import fi.velvotro.polarflow.models.sync.datasynchronizer.PolarDomainData
import fi.velvotro.polarflow.models.sync.datasynchronizer.SportProtoData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Helpers of the remote accessors for the service's protobuf API: whether a response succeeded,
 * protobuf request bodies, the payload of a response as sync data, and the id of a created
 * resource from its Location URL.
 */
object ApiResponseChecker {

    private val PROTOBUF = "application/x-protobuf".toMediaType()

    /**
     * A response succeeded when its HTTP code is 2xx.
     */
    @JvmStatic
    fun isSuccessful(response: Response<*>): Boolean = response.isSuccessful

    @JvmStatic
    fun isResponseSuccessful(response: Response<*>): Boolean = isSuccessful(response)

    @JvmStatic
    fun isSuccess(response: Response<*>): Boolean = isSuccessful(response)

    /**
     * Successful and carrying a body.
     */
    @JvmStatic
    fun isValid(response: Response<*>): Boolean = isSuccessful(response) && response.body() != null

    @JvmStatic
    fun toRequestBody(bytes: ByteArray): RequestBody = bytes.toRequestBody(PROTOBUF)

    internal fun toRequestBody(data: PolarDomainData): RequestBody = toRequestBody(data.bytes)

    @JvmStatic
    fun createRequestBody(bytes: ByteArray): RequestBody = toRequestBody(bytes)

    internal fun createRequestBody(data: PolarDomainData): RequestBody = toRequestBody(data.bytes)

    internal fun toProtoDataRequestBody(data: PolarDomainData): RequestBody = toRequestBody(data.bytes)

    /**
     * The identifier proto of a response body.
     */
    internal fun createIdentifierProtoData(response: Response<*>): IdentifierProtoData =
        IdentifierProtoData(bodyBytes(response))

    internal fun extractBody(response: Response<*>): IdentifierProtoData = createIdentifierProtoData(response)

    internal fun toIdentifierData(response: Response<*>): IdentifierProtoData = createIdentifierProtoData(response)

    internal fun toProtoData(response: Response<*>): IdentifierProtoData = createIdentifierProtoData(response)

    internal fun toPolarDomainData(response: Response<*>): IdentifierProtoData = createIdentifierProtoData(response)

    /**
     * The sport proto of a response body.
     */
    internal fun extractProto(response: Response<*>): SportProtoData = SportProtoData(bodyBytes(response))

    internal fun extractProtoData(response: Response<*>): SportProtoData = extractProto(response)

    internal fun getProto(response: Response<*>): SportProtoData = extractProto(response)

    /**
     * The id of a created resource: the last path segment of its Location URL, such as 123 in
     * ".../training-sessions/123".
     */
    @JvmStatic
    fun parseId(location: String): Long = location.trimEnd('/').substringAfterLast('/').toLong()

    @JvmStatic
    fun parseEcosystemId(location: String): Long = parseId(location)

    @JvmStatic
    fun parseIdFromLocation(location: String): Long = parseId(location)

    @JvmStatic
    fun parseLocationId(location: String): Long = parseId(location)

    @JvmStatic
    fun extractId(location: String): Long = parseId(location)

    @JvmStatic
    fun parseEventAwardId(location: String): Long = parseId(location)

    @JvmStatic
    fun parseIdentifier(location: String): Long = parseId(location)

    /**
     * Throws when the response has no body, which the callers report as a remote error.
     */
    private fun bodyBytes(response: Response<*>): ByteArray =
        when (val body = response.body() ?: throw IllegalStateException("Response has no body: $response")) {
            is MessageLite -> body.toByteArray()
            is ResponseBody -> body.bytes()
            is ByteArray -> body
            else -> throw IllegalStateException("Unexpected response body ${body.javaClass}")
        }
}
