/*
 * Registers a new user through the API and reports failures as RegistrationEvent values on a
 * LiveData stream. registerNewUser checks connectivity and calls the API. When a Location header
 * comes back, it saves the credentials, the base URL and the parsed user id.
 * getResultFromStatusCode then turns the status into a Boolean, plus an event on failure. Every
 * call blocks its caller through runBlocking.
 */
package fi.velvotro.polarflow.data.registration

import androidx.lifecycle.LiveData
import network.StatusCodeChecker
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.db.UserData
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.LiveEvent
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.util.concurrent.ExecutionException

class RegistrationRepository(
    private val api: RegistrationApi,
    private val userRepository: UserRepository
) {
    /**
     * The mutable source stays private; observers only get the read-only registrationEvent view of
     * the same object.
     */
    private val _registrationEvent: LiveEvent<RegistrationEvent> = LiveEvent()
    val registrationEvent: LiveData<RegistrationEvent> = _registrationEvent

    private fun dispatchEvent(event: RegistrationEvent) {
        AppLogger.debug(TAG, "Dispatching registration event: : $event")
        // runBlocking runs the block on the calling thread, so the value is set before
        // dispatchEvent returns.
        runBlocking { _registrationEvent.value = event }
    }

    /**
     * Returns true only for 200 or 201, with no event; every other code dispatches exactly one
     * event and returns false.
     */
    fun getResultFromStatusCode(statusCode: Int): Boolean {
        return when (statusCode) {
            200, 201 -> {
                true
            }
            else -> {
                // Server errors are tested first, so 503 gives ERROR_SERVICE_BREAK and other
                // server errors give TIMEOUT; then 409 gives CONFLICT, 400 gives BAD_REQUEST, and
                // anything else, such as 404, gives ERROR.
                when {
                    StatusCodeChecker.isServerError(statusCode) -> {
                        if (statusCode == 503) {
                            dispatchEvent(RegistrationEvent.ERROR_SERVICE_BREAK)
                        } else {
                            dispatchEvent(RegistrationEvent.TIMEOUT)
                        }
                    }
                    statusCode == 409 -> {
                        dispatchEvent(RegistrationEvent.CONFLICT)
                    }
                    statusCode == 400 -> {
                        dispatchEvent(RegistrationEvent.BAD_REQUEST)
                    }
                    else -> {
                        dispatchEvent(RegistrationEvent.ERROR)
                    }
                }
                false
            }
        }
    }

    fun registerNewUser(hasConnection: Boolean, credentials: RegistrationCredentials): Boolean = when {
        // When offline, no API call is made; NO_CONNECTION is dispatched and false is returned.
        !hasConnection -> {
            AppLogger.info(TAG, "No network connection during registration!")
            dispatchEvent(RegistrationEvent.NO_CONNECTION)
            false
        }
        else -> {
            try {
                val response: Response<Unit> = runBlocking { api.registerNewUser(credentials) }
                // The Location value becomes the base URL and the source of the user id; this
                // happens whenever the header is present, before the status code is checked.
                val baseUrl = response.headers()["Location"]
                if (baseUrl != null) {
                    userRepository.username = credentials.username
                    userRepository.password = credentials.password
                    userRepository.baseUrl = baseUrl
                    UserData.getUserData().setUserId(StatusCodeChecker.parseUserId(baseUrl))
                    AppLogger.debug(TAG, "Registering successful for user: ${credentials.username}")
                }
                getResultFromStatusCode(response.code())
            } catch (e: Exception) {
                // InterruptedException and ExecutionException map to TIMEOUT, and any other
                // exception maps to ERROR; both paths return false.
                if (e is InterruptedException || e is ExecutionException) {
                    AppLogger.error(TAG, "Exception while registering a new user: $e")
                    dispatchEvent(RegistrationEvent.TIMEOUT)
                } else {
                    AppLogger.error(TAG, "Unhandled error while registering a new user: $e")
                    dispatchEvent(RegistrationEvent.ERROR)
                }
                false
            }
        }
    }

    companion object {
        private const val TAG = "RegistrationRepository"
    }
}
