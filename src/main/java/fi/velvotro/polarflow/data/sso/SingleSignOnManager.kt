/*
 * Runs the app's OAuth sign-in through AppAuth and stores the resulting AuthState as JSON in
 * userRepository, keyed by the numeric user id taken from the access token's JWT subject. Login,
 * registration and change-email flows all launch a browser authorization request. Its result
 * intent goes to handleAuthorizationResponse, which exchanges the code for tokens and passes them
 * through handleTokenResponse and handleJwt into handleSuccessfulAuthentication. Later calls read
 * the stored token, refresh it with reAuthenticate, or turn an old saved username and password
 * into tokens under a mutex. Logging out broadcasts an action, then clears user data across many
 * repositories. The lazily created AuthorizationService and the failure counter are shared by all
 * of these paths.
 */
package fi.velvotro.polarflow.data.sso

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import com.auth0.android.jwt.JWT
import fi.velvotro.polarflow.db.runtime.AccountVerificationData
import fi.velvotro.polarflow.core.deviceaccess.DeviceConnection
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.consents.ConsentRepository
import fi.velvotro.polarflow.data.device.runtime.DeviceFtuRepository
import fi.velvotro.polarflow.data.notifications.NotificationScheduler
import fi.velvotro.polarflow.data.trainingrecording_data.sharedpreferences.TrainingRecordingPreferences
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.useraccountsettings.UserAccountSettingsRepository
import fi.velvotro.polarflow.models.device.CurrentDeviceReceiver
import fi.velvotro.polarflow.models.device.UserDevice
import fi.velvotro.polarflow.models.notifications.NotificationType
import app.dispatch.DispatcherSet
import app.repository.AccessTokenProvider
import app.repository.CurrentUserStore
import app.repository.DeviceSettingsStore
import app.repository.UserDataSource
import app.image.ImageLoader
import com.tsums.androidcookiejar.PersistentCookieStore as CookieStorage
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import settings.TrainingPlanRepository
import preferences.SyncPreferences
import coordinator.SyncManagerCoordinator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as the app's AccessTokenProvider, so its blocking methods are called by code outside
 * coroutines. Dependencies wrapped in Provider are resolved with get() only when used.
 */
class SingleSignOnManager(
    private val baseUrl: String,
    private val context: Context,
    private val singleSignOnApi: Provider<SingleSignOnApi>,
    private val userRepository: UserRepository,
    private val userDataMediator: DeviceSettingsStore,
    private val entityManagerMediatorInterface: CurrentUserStore,
    private val persistentCookieStore: CookieStorage,
    private val syncManagerCoordinator: Provider<SyncManagerCoordinator>,
    private val deviceManager: DeviceConnection,
    private val syncPreferences: SyncPreferences,
    private val localBroadcastManager: LocalBroadcastManager,
    private val currentDeviceReceiver: CurrentDeviceReceiver,
    private val flowImageLoader: Provider<ImageLoader>,
    private val consentRepository: Provider<ConsentRepository>,
    private val userAccountSettingsRepository: Provider<UserAccountSettingsRepository>,
    private val trainingRecordingPreferences: TrainingRecordingPreferences,
    private val baseSettings: TrainingPlanRepository,
    private val notificationScheduler: NotificationScheduler,
    private val deviceFtuRepository: DeviceFtuRepository,
    private val dispatcherProvider: DispatcherSet,
    private val userProfileMediator: Provider<UserDataSource>,
) : AccessTokenProvider {
    // Guards the migration from username & password to SSO
    private val mutex = Mutex()
    /**
     * Endpoints are built by appending paths to baseUrl, so baseUrl must end with a slash. The two
     * nulls leave out the registration and end-session endpoints.
     */
    private val authorizationServiceConfiguration = AuthorizationServiceConfiguration(
        "${baseUrl}oauth/authorize".toUri(),
        "${baseUrl}oauth/token".toUri(),
        null,
        null,
    )

    /**
     * Uses the register page as the authorization endpoint but the same token endpoint as login,
     * so a code returned after registration is exchanged exactly like a login code.
     */
    private val registrationServiceConfig = AuthorizationServiceConfiguration(
        "${baseUrl}register".toUri(),
        "${baseUrl}oauth/token".toUri(),
        null,
        null,
    )

    /**
     * Same pattern as registration: only the page the browser opens differs, and the returned code
     * goes through the normal token exchange.
     */
    private val changeEmailServiceConfiguration = AuthorizationServiceConfiguration(
        "${baseUrl}change-email-address".toUri(),
        "${baseUrl}oauth/token".toUri(),
        null,
        null,
    )

    /**
     * Built on first use by getAuthService and reused by every later token request and intent.
     */
    private var authServiceInstance: AuthorizationService? = null
    /**
     * Counts token request failures in a row that are not OAuth token errors. It is reset to 0 on
     * a successful response, on an OAuth token error, and after sync is cancelled.
     */
    private var consecutiveTokenRefreshFailures = 0

    /**
     * Synchronized so that two threads asking at the same time cannot each create an
     * AuthorizationService and overwrite the other's instance.
     */
    @Synchronized
    fun getAuthService(): AuthorizationService {
        val authService = authServiceInstance
        return if (authService == null) {
            val service = AuthorizationService(
                context,
                AppAuthConfiguration.Builder().setConnectionBuilder(
                    SingleSignOnConnectionBuilder(),
                ).build(),
            )
            authServiceInstance = service
            service
        } else {
            authService
        }
    }

    /**
     * Returns a failed Result instead of throwing when building or launching the intent fails. The
     * code in the returned intent is read by handleAuthorizationResponse.
     */
    fun authenticate(activityResultLauncher: ActivityResultLauncher<Intent>): Result<Unit> {
        Logger.debug(TAG, "Launching authentication intent.")
        return launchAuthorizationRequest(activityResultLauncher) {
            AuthorizationRequest
                .Builder(
                    authorizationServiceConfiguration,
                    CLIENT_ID,
                    ResponseTypeValues.CODE,
                    AUTHORIZATION_URI.toUri(),
                )
                .setAdditionalParameters(mapOf(MOBILE to "true"))
                .build()
        }
    }

    /**
     * Returns the stored access token as-is, with no expiry check. Only when there is no stored
     * state or no token does it fall back to migrateIfNeeded, which may migrate credentials, pick
     * up a token stored by a concurrent caller, or log out and return null.
     */
    suspend fun getAccessToken(): String? = withContext(dispatcherProvider.io()) {
        val currentAuthStateJson = userRepository.getAuthState()
        val currentAuthState = currentAuthStateJson?.let { AuthState.jsonDeserialize(it) }
        currentAuthState?.accessToken ?: run {
            Logger.debug(TAG, "Access token not found!")
            migrateIfNeeded()
        }
    }

    /**
     * Blocks the calling thread until getAccessToken finishes, including any network migration it
     * triggers.
     */
    override fun getAccessTokenBlocking(): String? = runBlocking {
        getAccessToken()
    }

    /**
     * Returns true only if the code exchange produced a token response; a null intent, an
     * authorization error or a failed exchange returns false.
     */
    suspend fun handleAuthorizationResponse(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val authorizationResponse = AuthorizationResponse.fromIntent(intent)
        val authorizationException = AuthorizationException.fromIntent(intent)
        // The AuthState is seeded with the authorization response so the later update can attach
        // the exchanged tokens to it.
        val authState = AuthState(authorizationResponse, authorizationException)
        if (authorizationResponse == null) {
            Logger.debugWithCause(TAG, "Exception in authorization request!", authorizationException)
        } else {
            Logger.debug(TAG, "Authorization response OK!")
            // Exchange authorization code with access/refresh token
            val tokenExchangeRequest = authorizationResponse.createTokenExchangeRequest()
            val tokenResponse = performTokenRequest(tokenExchangeRequest)
            // persist = true makes handleSuccessfulAuthentication also stop device sync after the
            // new user is stored.
            return handleTokenResponse(tokenResponse, authState, persist = true)
        }
        return false
    }

    /**
     * Launches the change email flow of the SSO service.
     */
    fun launchChangeEmailIntent(
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ): Result<Unit> {
        Logger.debug(TAG, "Launching change email intent.")
        return launchAuthorizationRequest(activityResultLauncher) {
            AuthorizationRequest
                .Builder(
                    changeEmailServiceConfiguration,
                    CLIENT_ID,
                    ResponseTypeValues.CODE,
                    AUTHORIZATION_URI.toUri(),
                )
                .setAdditionalParameters(mapOf(MOBILE to "true"))
                .build()
        }
    }

    /**
     * Launches the registration flow of the SSO service.
     */
    fun registerNewUser(
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ): Result<Unit> {
        Logger.debug(TAG, "Launching registering intent.")
        return launchAuthorizationRequest(activityResultLauncher) {
            AuthorizationRequest
                .Builder(
                    registrationServiceConfig,
                    CLIENT_ID,
                    ResponseTypeValues.CODE,
                    AUTHORIZATION_URI.toUri(),
                )
                .setAdditionalParameters(mapOf(MOBILE to "true"))
                .build()
        }
    }

    /**
     * Broadcasts first so listeners react before the repository logout and the local cleanup
     * remove user data.
     */
    suspend fun logOut() {
        Logger.debug(TAG, "Logging out user")
        // Broadcast the log out action.
        val logOutIntent = Intent("fi.velvotro.polarflow.data.login.ACTION_LOG_OUT")
        localBroadcastManager.sendBroadcast(logOutIntent)

        // Log out user.
        userRepository.logoutUser()

        // Clean up all the user related data.
        logOutCleanUp()
    }

    /**
     * Turns AppAuth's callback into a suspend call; the callback resumes it once with whichever of
     * response and exception it received. suspendCoroutine is not cancellable, so a cancelled
     * caller still waits for the callback.
     */
    suspend fun performTokenRequest(request: TokenRequest): TokenRequestResponse {
        Logger.debug(TAG, "Performing token request")
        return suspendCoroutine { continuation ->
            (getAuthService().performTokenRequest(request) { tokenResponse, authorizationException ->
                continuation.resume(
                    TokenRequestResponse(
                        tokenResponse = tokenResponse,
                        authorizationException = authorizationException,
                    ),
                )
            })
        }
    }

    /**
     * Runs a refresh-token grant against the stored state. With no stored state it logs out and
     * returns null.
     */
    override fun reAuthenticate(): String? = runBlocking {
        Logger.debug(TAG, "Re-authenticating user")
        val currentAuthStateJson = userRepository.getAuthState()
        val currentAuthState = currentAuthStateJson?.let { AuthState.jsonDeserialize(it) }
        if (currentAuthState == null) {
            Logger.debug(TAG, "AuthState not found!")
            logOut()
            return@runBlocking null
        }
        val tokenRequest = TokenRequest.Builder(authorizationServiceConfiguration, CLIENT_ID)
            .setGrantType(GrantTypeValues.REFRESH_TOKEN)
            .setRefreshToken(currentAuthState.refreshToken)
            .build()
        val tokenResponse = performTokenRequest(tokenRequest)
        handleTokenResponse(tokenResponse, currentAuthState, false)
        // Re-reads storage because a successful refresh saves the updated state through
        // handleSuccessfulAuthentication. If the refresh failed, this returns the previously
        // stored token, or null if the error caused a logout.
        val authState = userRepository.getAuthState()
        val authStateObject = authState?.let { AuthState.jsonDeserialize(it) }
        authStateObject?.accessToken
    }

    /**
     * The refresh token is read before logOut runs, because logOut clears the stored user data.
     */
    suspend fun ssoLogout() {
        val authState = userRepository.getAuthState()
        val authStateObject = authState?.let { AuthState.jsonDeserialize(it) }
        val token = authStateObject?.refreshToken
        if (token != null) {
            // Notify the backend about the logout in a separate scope
            CoroutineScope(dispatcherProvider.io()).launch {
                try {
                    val response = singleSignOnApi.get().logOut(
                        "${baseUrl}api/sso/logout",
                        token,
                    )
                    if (response.isSuccessful) {
                        Logger.debug(TAG, "SSO logout was successful: $response")
                    } else {
                        Logger.warn(TAG, "SSO logout failed: $response")
                    }
                } catch (e: Exception) {
                    Logger.error(TAG, "SSO logout failed to exception: $e")
                }
            }
        }
        logOut()
    }

    /**
     * toLong throws NumberFormatException if the subject is not numeric; a token without a subject
     * logs the user out.
     */
    private suspend fun handleJwt(
        authState: AuthState,
        jwt: JWT?,
        persist: Boolean,
    ) {
        val userId = jwt?.subject
        if (userId != null) {
            Logger.debug(TAG, "Persisting AuthState for userId: $userId")
            handleSuccessfulAuthentication(authState, userId.toLong(), persist)
        } else {
            Logger.debug(TAG, "JWT was null, logging out user")
            logOut()
        }
    }

    /**
     * prepareForUserChange runs before the current user id changes. The AuthState is then stored
     * under that id.
     */
    private suspend fun handleSuccessfulAuthentication(
        authState: AuthState,
        userId: Long,
        persist: Boolean,
    ) {
        syncManagerCoordinator.get().prepareForUserChange()

        // Entity manager and save last seen time
        entityManagerMediatorInterface.setCurrentUserId(userId)
        userDataMediator.setLastSeenTime(userId)
        // Store auth state
        userRepository.setCurrentUser(userId, authState.jsonSerializeString())
        if (persist) {
            // Stopping device sync runs in a separate scope, so this method returns without
            // waiting for it.
            CoroutineScope(dispatcherProvider.io()).launch {
                deviceManager.stopSync()
            }
        }
    }

    /**
     * An OAuth token error such as a rejected refresh token logs out at once. Other errors only
     * count: failures one and two just increment, and the third (count 3 > 2) cancels syncing and
     * resets the counter to 0.
     */
    private suspend fun handleTokenError(authorizationException: AuthorizationException) {
        Logger.debugWithCause(TAG, "Exception in token request!", authorizationException)
        if (authorizationException.type == AuthorizationException.TYPE_OAUTH_TOKEN_ERROR) {
            Logger.debug(TAG, "Logging out")
            // Logout on OAuth token errors
            consecutiveTokenRefreshFailures = 0
            logOut()
        } else {
            consecutiveTokenRefreshFailures += 1
            Logger.debug(TAG, "Consecutive token refresh failures: $consecutiveTokenRefreshFailures")
            if (consecutiveTokenRefreshFailures > 2) {
                // Cancel syncing after repeated token request failures.
                Logger.debug(TAG, "Cancelling syncing")
                syncManagerCoordinator.get().cancelSyncing()
                consecutiveTokenRefreshFailures = 0
            }
        }
    }

    /**
     * Returns true only when a token response exists. A null wrapper, or a null response with no
     * exception, returns false and leaves the failure counter unchanged.
     */
    private suspend fun handleTokenResponse(
        tokenResponse: TokenRequestResponse?,
        authState: AuthState,
        persist: Boolean,
    ): Boolean {
        tokenResponse?.let {
            val response = it.tokenResponse
            if (response == null) {
                Logger.debug(TAG, "Token response was null")
                it.authorizationException?.let { exception ->
                    handleTokenError(exception)
                }
            } else {
                Logger.debug(TAG, "Token request OK!")
                // Token request successful, reset consecutive failure count
                consecutiveTokenRefreshFailures = 0
                // update merges the new tokens into the existing AuthState, keeping its
                // configuration and any fields the response leaves out.
                authState.update(it.tokenResponse, it.authorizationException)
                // The !! throws if a successful response carries no access token.
                val jwt = JwtProvider.getJWT(response.accessToken!!)
                handleJwt(authState, jwt, persist)
                return true
            }
        }
        return false
    }

    /**
     * runCatching catches anything thrown while building the request or launching it, for example
     * when no activity can handle the intent. It logs the error and returns it as a failed Result.
     */
    private fun launchAuthorizationRequest(
        authorizationLauncher: ActivityResultLauncher<Intent>,
        requestProvider: () -> AuthorizationRequest,
    ): Result<Unit> {
        return runCatching {
            authorizationLauncher.launch(getAuthService().getAuthorizationRequestIntent(requestProvider()))
        }.onFailure { error ->
            Logger.errorWithCause(TAG, "No activity found to handle authorization request", error)
        }
    }

    // Clean up all the user related data.
    private fun logOutCleanUp() {
        // Reset FTU state.
        deviceFtuRepository.setFtuNeeded(false)
        // All three FTU flags are cleared so the next user starts without a leftover
        // first-time-use state.
        deviceFtuRepository.setFtuSyncOngoing(false)
        deviceFtuRepository.setFtuSyncRequired(false)

        // These flags live on a process-wide singleton, so they would otherwise carry over to the
        // next account.
        AccountVerificationData.INSTANCE.setAccountBlocked(false)
        AccountVerificationData.INSTANCE.setAccountVerifyNeeded(false)

        // Remove all consents.
        consentRepository.get().clear()

        // Clear user account settings cache.
        userAccountSettingsRepository.get().clearCache()

        // Clear cached images.
        flowImageLoader.get().clearCache()
        // Deletes the profile images kept under the app's files directory, in addition to the
        // image loader's cache.
        userProfileMediator.get().cleanUpImagesDir(context.filesDir.toString())

        // Reset and disconnect the device manager.
        deviceManager.reset()
        // Resets the device manager before disconnecting. The current device is then set to the
        // unknown placeholder so nothing still points at the old user's device.
        deviceManager.disconnect()
        currentDeviceReceiver.setCurrentDevice(UserDevice.unknownDevice)
        // Marks the initial sync as not run, and clears the recording and sync preferences stored
        // for the old user.
        baseSettings.putBoolean("initial_sync_run", false)
        trainingRecordingPreferences.clearPreferences()
        syncPreferences.clearPreferences()

        // Remove all cookies stored.
        persistentCookieStore.removeAll()

        // Clear sync managers
        syncManagerCoordinator.get().clearAll()
        // The current user id is cleared after the sync managers, since prepareForUserChange and
        // clearAll both work on sync state tied to that user.
        entityManagerMediatorInterface.clearCurrentUser()

        // Delete all scheduled notifications
        notificationScheduler.cancelScheduledNotifications(NotificationType.entries)

        userDataMediator.resetState()
    }

    /**
     * The mutex lets only one caller migrate at a time; callers queued behind it take the else
     * branch once the password is cleared.
     */
    private suspend fun migrateIfNeeded(): String? {
        mutex.withLock {
            val currentUsername = userRepository.getUsername()
            val currentPassword = userRepository.getPassword()
            return if (!currentPassword.isNullOrBlank() && currentUsername.isNotBlank()) {
                Logger.debug(TAG, "Migrating user to SSO")
                // Migrate user if needed from username & password to SSO
                userRepository.clearPassword()

                // Uses the password grant, sending the saved username and password as extra
                // parameters.
                val tokenRequest = TokenRequest.Builder(authorizationServiceConfiguration, CLIENT_ID)
                    .setGrantType("password")
                    .setAdditionalParameters(mapOf("username" to currentUsername, "password" to currentPassword))
                    .build()

                val tokenResponse = performTokenRequest(tokenRequest)
                // A fresh AuthState receives the tokens, and handleTokenResponse stores it under
                // the JWT subject.
                handleTokenResponse(tokenResponse, AuthState(), false)
                // Refreshes at once and returns that access token. If migration stored nothing,
                // reAuthenticate finds no state, logs out and returns null.
                reAuthenticate()
            } else {
                // Username or password not found -> try to get access token again if migration was done just before this call
                Logger.debug(TAG, "Username or password not found -> try to get access token again if migration was done just before this call.")
                // A caller that waited on the mutex reads the state stored by the caller that
                // migrated; if there is still no token it logs out.
                val authState = userRepository.getAuthState()
                authState?.let { AuthState.jsonDeserialize(it) }?.accessToken ?: run {
                    Logger.debug(TAG, "Access token was not found -> logging out")
                    logOut()
                    null
                }
            }
        }
    }

    /**
     * Holds both callback values from AppAuth's token request; handleTokenResponse treats a null
     * tokenResponse as failure and then looks at the exception.
     */
    data class TokenRequestResponse(
        val tokenResponse: TokenResponse?,
        val authorizationException: AuthorizationException?,
    )

    companion object {
        private const val TAG = "SingleSignOnManager"
        private const val CLIENT_ID = "flowapp.android"
        /**
         * Used as the redirect in every authorization request, so it must match the redirect that
         * the app and server accept.
         */
        private const val REDIRECT_URI = "flowapp://authorize"
        private const val MOBILE = "mobile"
        private const val AUTHORIZATION_URI = REDIRECT_URI
    }
}
