/*
 * Sends the user to the login screen when they are signed out. On creation, a coroutine in the
 * lifecycle scope collects the view model's login state unless a subclass opts out. When a
 * SignedOut value arrives, the whole task is replaced by LoginActivity. The two log-out methods
 * only pass the request on to the view model and never navigate directly, so any redirect comes
 * only from the collected state.
 */
package fi.velvotro.polarflow.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import fi.velvotro.polarflow.activity.login.LoginActivity
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.models.useraccount.BaseLoginState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * This base activity listens for user login state changes and navigates accordingly.
 */
@Suppress("Unused")
abstract class BaseActivityKotlin : BaseActivity() {
    private val viewModel: BaseActivityViewModel by viewModels()

    private class LoginStateCollector(private val activity: BaseActivityKotlin) : FlowCollector<BaseLoginState> {
        override suspend fun emit(value: BaseLoginState) = onLoginStateChanged(value)

        private suspend fun onLoginStateChanged(loginState: BaseLoginState) {
            // Only SignedOut acts, so the initial Loading value and SignedIn pass without effect.
            if (loginState is BaseLoginState.SignedOut) {
                Logger.debug(TAG, "LoginState changed to SignedOut, redirecting to LoginActivity")
                activity.redirectToLogin()
            }
        }
    }

    private fun redirectToLogin() {
        val intent = Intent(this, LoginActivity::class.java).apply {
            // CLEAR_TASK works only together with NEW_TASK and removes every activity already in
            // the task, so back cannot return to signed-in screens.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
        // Ends this activity right away as well, rather than waiting for the task clear.
        finish()
    }

    fun logOutUserLocally() {
        Logger.debug(TAG, "Logging out user locally.")
        viewModel.logOutUserLocally()
    }

    fun logOutUserWithSso() {
        Logger.debug(TAG, "Logging out user with SSO.")
        viewModel.ssoLogOut()
    }

    /**
     * Subclasses return false to skip listening; it is read only once, inside the coroutine
     * started in onCreate.
     */
    protected open fun observeLoginState(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            if (!observeLoginState()) {
                return@launch
            }
            // Collecting a StateFlow never completes on its own, so this runs until lifecycleScope
            // is cancelled when the activity is destroyed.
            viewModel.loginState.collect(LoginStateCollector(this@BaseActivityKotlin))
        }
    }

    private companion object {
        const val TAG = "BaseActivityKotlin"
    }
}
