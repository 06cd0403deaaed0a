/*
 * Maps the user repository's login status to the login state that activities observe. It also runs
 * the local and SSO log-out calls on the IO dispatcher inside the view model's scope.
 */
package fi.velvotro.polarflow.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.models.useraccount.BaseLoginState
import fi.velvotro.polarflow.models.useraccount.LoginStatusChange
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BaseActivityViewModel(
    userRepository: UserRepository,
    private val singleSignOnManager: SingleSignOnManager,
    private val dispatcherProvider: DispatcherSet,
) : ViewModel() {
    /**
     * With Eagerly sharing, collection starts as soon as the view model is built, and the value
     * stays Loading until the first status arrives.
     */
    val loginState: StateFlow<BaseLoginState> = userRepository.loginStatus
        .map {
            when (it) {
                // Every status other than SIGNED_IN maps to SignedOut, so the activity redirects
                // on all of them.
                LoginStatusChange.SIGNED_IN -> BaseLoginState.SignedIn
                else -> BaseLoginState.SignedOut
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, BaseLoginState.Loading)

    fun logOutUserLocally() {
        // Launched in viewModelScope, so the call is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch(dispatcherProvider.io) {
            singleSignOnManager.logOut()
        }
    }

    fun ssoLogOut() {
        viewModelScope.launch(dispatcherProvider.io) {
            singleSignOnManager.ssoLogout()
        }
    }
}
