/*
 * Backs the account-verification reminder screen. Each public method launches a coroutine in
 * viewModelScope on the background dispatcher and reports through postValue, so observers get
 * results on the main thread. One-shot outcomes (resend result, change-email failure) use
 * SingleLiveEvent, while username and sync state are plain MutableLiveData that keep their last
 * value. The methods share no state beyond these outputs and can be called in any order.
 */
package fi.velvotro.polarflow.activity.main.account

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import androidx.activity.result.ActivityResultLauncher
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.account.AccountRepository
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import fi.velvotro.polarflow.data.user.UserRepository
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository
import kotlinx.coroutines.launch

class AccountVerificationReminderViewModel(
    private val userProfileRepository: UserProfileRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val singleSignOnManager: SingleSignOnManager,

    private val dispatcherProvider: DispatcherSet
) : ViewModel() {
    /**
     * Carries the boolean returned by the repository for each resend attempt, delivered once per
     * post.
     */
    private val _resendEmailResult = SingleLiveEvent<Boolean>()
    val resendEmailResultLiveData: LiveData<Boolean> = _resendEmailResult
    /**
     * Starts false and is only ever set to true, by syncProfile once the forced profile fetch has
     * returned.
     */
    private val _profileSynced = MutableLiveData(false)
    val profileSyncedLiveData: LiveData<Boolean> = _profileSynced
    private val _username = MutableLiveData<String>()
    val usernameLiveData: LiveData<String> = _username
    /**
     * Only failures are posted, so a successful launch leaves this event silent.
     */
    private val _changeEmailError = SingleLiveEvent<Throwable>()
    val changeEmailErrorLiveData: LiveData<Throwable> = _changeEmailError

    fun changeEmail(activityResultLauncher: ActivityResultLauncher<Intent>) {
        viewModelScope.launch(dispatcherProvider.background) {
            // On success nothing is posted; the launcher's own result callback handles what
            // follows.
            singleSignOnManager.launchChangeEmailIntent(activityResultLauncher).onFailure { throwable ->
                _changeEmailError.postValue(throwable)
            }
        }
    }

    fun getUserNameFromDb() {
        viewModelScope.launch(dispatcherProvider.background) {
            // Posts whatever the repository returns, and each call overwrites the previously held
            // username.
            _username.postValue(userRepository.getUsername())
        }
    }

    fun resendEmailVerification() {
        viewModelScope.launch(dispatcherProvider.background) {
            val resendOk = accountRepository.resendEmailVerification()
            _resendEmailResult.postValue(resendOk)
        }
    }

    fun syncProfile() {
        viewModelScope.launch(dispatcherProvider.background) {
            // The fetched information is discarded; the call is made for its sync side effect
            // (the account's verification state) before the flag is set.
            userProfileRepository.getUserInformation(forceUpdate = true)
            _profileSynced.postValue(true)
        }
    }

}
