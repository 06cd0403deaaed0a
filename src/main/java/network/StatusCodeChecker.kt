package network

/**
 * Groups HTTP status codes into their classes and reads the user id from a user's Location URL.
 */
object StatusCodeChecker {

    fun isClientError(statusCode: Int): Boolean = statusCode in 400..499

    fun isServerError(statusCode: Int): Boolean = statusCode in 500..599

    /**
     * The user id is the last path segment of the URL, for example ".../v2/users/42" gives 42.
     */
    fun parseUserId(url: String): Long = url.substring(url.lastIndexOf('/') + 1).toLong()
}
