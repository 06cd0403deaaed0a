package fi.velvotro.polarflow.models.useraccount

/**
 * Three singleton login states; the sealed class makes when checks exhaustive.
 */
sealed class BaseLoginState {
    data object Loading : BaseLoginState()
    data object SignedIn : BaseLoginState()
    data object SignedOut : BaseLoginState()
}
