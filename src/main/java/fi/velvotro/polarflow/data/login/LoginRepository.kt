/*
 * Signs a user in through LoginApi with the credentials held by UserRepository, then turns the
 * HTTP status or thrown exception into one LoginEvent and, on sign-in or sign-out, a
 * LoginStatusChange. loginUser is the entry point: it blocks on loginAndAssociate, which stores
 * the user id and base URL and fetches consents when a body is returned, then routes the outcome
 * to one handle method. The failure and unexpected-error paths call logOut, which broadcasts a
 * logout intent, wipes consent, image, device, cookie and preference data, and clears the current
 * user.
 */
package fi.velvotro.polarflow.data.login

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tsums.androidcookiejar.PersistentCookieStore

import fi.velvotro.polarflow.data.EntityManager
import fi.velvotro.polarflow.data.consents.ConsentRepository
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.db.runtime.AccountVerificationData
import fi.velvotro.polarflow.core.deprecatedsync.SyncManager
import app.image.ImageLoader
import fi.velvotro.polarflow.util.AppLogger
import fi.velvotro.polarflow.util.LiveEvent

import fi.velvotro.polarflow.core.device.DeviceManager

import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingData

import retrofit2.HttpException

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import network.StatusCodeChecker

import providers.RemoteManager
import preferences.SyncPreferences
import fi.velvotro.polarflow.models.useraccount.LoginStatusChange

/**
 * The signed-in user is kept in UserRepository, EntityManager, RemoteManager and
 * AccountVerificationData; this class only publishes outcomes.
 */
class LoginRepository(
    private val api: LoginApi,
    private val consentRepository: ConsentRepository,
    private val userRepository: UserRepository,
    private val syncManager: SyncManager,
    private val localBroadcastManager: LocalBroadcastManager,
    private val deviceManager: DeviceManager,
    private val imageLoader: ImageLoader,
    private val persistentCookieStore: PersistentCookieStore,
    private val trainingRecordingData: TrainingRecordingData,
    private val syncPreferences: SyncPreferences
) {
    /**
     * One outcome per login attempt, exposed read-only as loginEvent.
     */
    private val _loginEvent = LiveEvent<LoginEvent>()
    val loginEvent: LiveData<LoginEvent> = _loginEvent

    /**
     * Latest sign-in state; with postValue, only the last of several quick posts reaches observers
     * on the main thread.
     */
    private val _loginStatusChange = MutableLiveData<LoginStatusChange>()
    val loginStatusChange: LiveData<LoginStatusChange> = _loginStatusChange

    private fun dispatchLoginEvent(event: LoginEvent) {
        AppLogger.info("LoginRepository", "Dispatching login event: $event")
        runBlocking { _loginEvent.postValue(event) }
    }

    private fun dispatchLoginStatus(loginStatus: LoginStatusChange) {
        AppLogger.info("LoginRepository", "Dispatching login event: $loginStatus")
        _loginStatusChange.postValue(loginStatus)
    }

    /**
     * Removing stored cookies keeps the next request from reusing this session's cookies.
     */
    private fun clearResources() {
        AppLogger.debug("LoginRepository", "clear resources")
        consentRepository.clear()
        imageLoader.clearCache()
        deviceManager.resetDevices()
        deviceManager.clearDeviceData()
        syncManager.disconnectSyncDevice()
        persistentCookieStore.removeAll()
        trainingRecordingData.clearPreferences()
        syncPreferences.clear()
    }

    /**
     * Returns the raw HTTP status code, so callers treat only 200 as success; network or parsing
     * exceptions propagate to loginUser.
     */
    private suspend fun loginAndAssociate(): Int =
        withContext(Dispatchers.IO) {
            val username = userRepository.username
            val password = userRepository.password
            AppLogger.info("LoginRepository", "Starting login request for username: $username")

            val loginCredentials = LoginCredentials(username, password)
            val loginResponse = api.loginAndAssociate(loginCredentials)
            AppLogger.info("LoginRepository", "Login response: ${loginResponse.raw()}")

            // Without a response body only the status code is returned
            val loginResult = loginResponse.body() ?: return@withContext loginResponse.code()

            // Reached only when a body exists: the id is set globally, then stored in
            // UserRepository with the current auth state.
            EntityManager.setCurrentUser(loginResult.userId)
            userRepository.baseUrl = loginResult.baseUrl
            userRepository.setCurrentUser(loginResult.userId, userRepository.getAuthState())

            // blockingGet makes login wait for the consents, and an error from it propagates to
            // loginUser's catch block.
            if (loginResult.requiredConsents.isNotEmpty()) {
                consentRepository.getConsents(loginResult.userId).blockingGet()
            }

            AppLogger.infoSensitive("LoginRepository", "Login request returned successfully for " +
                    "username: $username")

            loginResponse.code()
        }

    /**
     * Observers get the broadcast and SIGNED_OUT before local data is cleared; logoutUser blocks
     * the caller.
     */
    fun logOut() {
        AppLogger.debug("LoginRepository", "Logging out")

        // Call LocalBroadcastManager to notify logout.
        val logout = Intent("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT")
        localBroadcastManager.sendBroadcast(logout)

        dispatchLoginStatus(LoginStatusChange.SIGNED_OUT)

        clearResources()
        runBlocking { userRepository.logoutUser() }
        EntityManager.setCurrentUser(null)
    }

    /**
     * Blocks the calling thread until the request and any consent fetch finish; true only for
     * status 200.
     */
    fun loginUser(): Boolean {
        var success = false
        var statusCode = 0

        try {
            /**
             * If login is successful we update the remote infos and sync the user.
             * Otherwise we process the error.
             */
            runBlocking {
                statusCode = loginAndAssociate()
            }

            if (statusCode == HttpURLConnection.HTTP_OK) {
                handleLoginSuccess()
                success = true
            } else {
                handleHttpException(statusCode)
            }
        } catch (e: Exception) {
            AppLogger.error("LoginRepository", "Error with login: $e")
            // I/O errors, such as a socket timeout, are reported as LOGIN_TIMEOUT.
            if (e is InterruptedException || e is IOException) {
                handleLoginTimeout()
            } else if (e is HttpException || e is ExecutionException) {
                // statusCode is still 0 when the exception came from inside loginAndAssociate, so
                // the status is classified as 0, not the HTTP code in the exception.
                handleHttpException(statusCode)
            } else {
                AppLogger.error("LoginRepository", "Unhandled error with login: $e")
                handleUnexpectedLoginError()
            }
            // Set only on the exception path; a non-200 status returned normally leaves this flag
            // as it was.
            RemoteManager.loginSucceeded = false
        }

        return success
    }

    /**
     * Among server errors, 503 gives LOGIN_SERVICE_BREAK and others LOGIN_TIMEOUT; among client
     * errors, 400, 401 and 404 log out with LOGIN_FAILED, 403 blocks the account, others give
     * LOGIN_TIMEOUT; anything else logs out with LOGIN_ERROR.
     */
    private fun handleHttpException(statusCode: Int) {
        if (StatusCodeChecker.isServerError(statusCode)) {
            if (statusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
                handleServiceUnavailable()
            } else {
                handleLoginTimeout()
            }
        } else if (StatusCodeChecker.isClientError(statusCode)) {
            when (statusCode) {
                HttpURLConnection.HTTP_BAD_REQUEST,
                HttpURLConnection.HTTP_UNAUTHORIZED,
                HttpURLConnection.HTTP_NOT_FOUND -> handleLoginFailure()

                HttpURLConnection.HTTP_FORBIDDEN -> handleBlockedAccount()
                else -> handleLoginTimeout()
            }
        } else {
            handleUnexpectedLoginError()
        }
    }

    private fun handleLoginTimeout() {
        AppLogger.info("LoginRepository", "Login failed - timed out!")
        dispatchLoginEvent(LoginEvent.LOGIN_TIMEOUT)
    }

    private fun handleServiceUnavailable() {
        AppLogger.info("LoginRepository", "Login failed - service unavailable!")
        dispatchLoginEvent(LoginEvent.LOGIN_SERVICE_BREAK)
    }

    private fun handleLoginFailure() {
        AppLogger.info("LoginRepository", "Login failure!")
        // logOut runs first, so observers see SIGNED_OUT before LOGIN_FAILED.
        logOut()
        dispatchLoginEvent(LoginEvent.LOGIN_FAILED)
    }


    /**
     * Unlike a failed login, the user is not logged out; only the sync device is disconnected.
     */
    private fun handleBlockedAccount() {
        AppLogger.info("LoginRepository", "Login failed - account is blocked!")
        AccountVerificationData.INSTANCE.isAccountVerifyNeeded = true
        AccountVerificationData.INSTANCE.isAccountBlocked = true
        syncManager.disconnectSyncDevice()
        dispatchLoginEvent(LoginEvent.LOGIN_ACCOUNT_BLOCKED)
    }

    private fun handleUnexpectedLoginError() {
        AppLogger.info("LoginRepository", "Login failed because of an unexpected error!")
        logOut()
        dispatchLoginEvent(LoginEvent.LOGIN_ERROR)
    }

    /**
     * Resets the flags a previous 403 may have set, starts sync through SyncManager itself, not
     * the injected syncManager, then posts SIGNED_IN before LOGIN_SUCCESS.
     */
    private fun handleLoginSuccess() {
        RemoteManager.loginSucceeded = true
        AccountVerificationData.INSTANCE.isAccountVerifyNeeded = false
        AccountVerificationData.INSTANCE.isAccountBlocked = false
        SyncManager.startSyncWithoutBluetooth()
        dispatchLoginStatus(LoginStatusChange.SIGNED_IN)
        dispatchLoginEvent(LoginEvent.LOGIN_SUCCESS)
    }
}
