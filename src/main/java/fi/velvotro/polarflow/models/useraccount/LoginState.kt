/*
 * Sealed hierarchy of six login states, two singletons and four data classes, so a when over
 * LoginState must handle each case.
 */
package fi.velvotro.polarflow.models.useraccount

sealed class LoginState {
    data object Starting : LoginState()
    data class LoggedOut(val loginDisabled: Boolean, val ftuDeviceInformation: FtuDeviceInformation?) : LoginState()
    /**
     * accountLocked defaults to false, so Loading(initiator) means an unlocked account.
     */
    data class Loading(val loadingInitiator: LoadingInitiator, val accountLocked: Boolean = false) : LoginState()
    data object LoggedInAutomatically : LoginState()
    data class LoggedInManually(val hasTrainingComputers: Boolean, val ftuOngoing: Boolean) : LoginState()
    data class Registered(val ftuOngoing: Boolean) : LoginState()
}
