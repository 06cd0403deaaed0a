/*
 * Backs a profile settings screen. Construction starts three coroutines that fetch user
 * information, motto and address with a forced refresh and post them into LiveData, so observers
 * first see the initial values and then the fetched ones. Each write (profile, address, picture,
 * physical information) launches a coroutine in viewModelScope that calls a repository and reports
 * nothing back. Only an email change failure and the email resend result come back, as events.
 * Subscription state and physical information are flows turned into LiveData, collected while they
 * are observed.
 */
package fi.velvotro.polarflow.activity.main.settings

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherSet
import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider
import fi.velvotro.polarflow.core.utils.SingleLiveEvent
import fi.velvotro.polarflow.data.account.AccountRepository
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import fi.velvotro.polarflow.data.userentitlement.UserEntitlementRepository
import fi.velvotro.polarflow.data.userphysicalinformation_data.UserPhysicalInformationRepository
import fi.velvotro.polarflow.data.userprofile.UserProfileRepository
import fi.velvotro.polarflow.models.sync.PolarFeatureType
import fi.velvotro.polarflow.models.useraccount.Address
import fi.velvotro.polarflow.models.useraccount.ProfileInformation
import fi.velvotro.polarflow.models.useraccount.UserInformation
import fi.velvotro.polarflow.models.userentitlement.SubscriptionState
import fi.velvotro.polarflow.models.userphysicalinformation.PhysicalInformation
import fi.velvotro.polarflow.models.userphysicalinformation.ProfilePhysicalInformationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val physInfoRepository: UserPhysicalInformationRepository,
    private val getProfilePhysicalInformationDataUseCase: GetProfilePhysicalInformationDataUseCase,
    private val singleSignOnManager: SingleSignOnManager,
    private val accountRepository: AccountRepository,
    private val userProfileRepository: UserProfileRepository,
    private val userEntitlementRepository: UserEntitlementRepository,
    private val featureStatusProvider: FeatureStatusProvider,
    private val dispatchers: DispatcherSet
) : ViewModel() {
    /**
     * Receives the Boolean returned by resendEmailVerification, once per call; read through
     * getResendEmailResult.
     */
    private val resendEmailResult = SingleLiveEvent<Boolean>()
    /**
     * Starts as a default Address() so observers have a value before loadAddress posts the fetched
     * one.
     */
    private val addressData = MutableLiveData(Address())
    val addressLiveData: LiveData<Address> = addressData
    private val emailErrorEvent = SingleLiveEvent<Throwable>()
    val emailErrorLiveData: LiveData<Throwable> = emailErrorEvent

    /**
     * Empty placeholder until loadUserInformation posts the fetched value.
     */
    private val userInformationData = MutableLiveData(UserInformation("", ""))
    val userInformationLiveData: LiveData<UserInformation> = userInformationData
    /**
     * No initial value, so observers get nothing until loadMotto posts, and the posted value can
     * be null.
     */
    private val mottoData = MutableLiveData<String>()
    val mottoLiveData: LiveData<String> = mottoData

    /**
     * Each load is its own coroutine, so they run concurrently and may finish in any order.
     */
    init {
        loadUserInformation()
        loadMotto()
        loadAddress()
    }

    /**
     * Runs on the io dispatcher; only a failed result is posted, with postValue because this is
     * off the main thread, and success posts nothing here.
     */
    fun changeEmail(activityResultLauncher: ActivityResultLauncher<Intent>) {
        viewModelScope.launch(dispatchers.io()) {
            singleSignOnManager.launchChangeEmailIntent(activityResultLauncher).onFailure { exception ->
                emailErrorEvent.postValue(exception)
            }
        }
    }

    /**
     * Maps a stress step to a scale value, e.g. 0 gives 10 and 4 gives 50.
     */
    fun scaleUp(stress: Int) = (stress + 1) * 10

    /**
     * Reverses scaleUp for multiples of ten, e.g. 50 gives 4; integer division truncates, so 55
     * also gives 4 and 0 gives -1.
     */
    fun scaleDown(stress: Int) = (stress / 10) - 1

    /**
     * combine emits only after both flows have emitted once, then again on each change of either.
     * When the feature cannot be shown the result is null, hiding the state. Each call builds a
     * new LiveData and collection.
     */
    fun loadSubscriptionState(): LiveData<SubscriptionState?> =
        userEntitlementRepository.getSubscriptionState("paidcontent").combine(
            featureStatusProvider.canBeShownToUserFlow(PolarFeatureType.ADAPTIVE_TRAINING_PROGRAM)
        ) { subscriptionState, canBeShownToUser ->
            if (!canBeShownToUser) null else subscriptionState as SubscriptionState?
        }.asLiveData(viewModelScope.coroutineContext + dispatchers.io())

    /**
     * Each call invokes the use case again and returns a new LiveData collected on io.
     */
    fun loadPhysicalInformation(): LiveData<ProfilePhysicalInformationData> =
        getProfilePhysicalInformationDataUseCase().asLiveData(viewModelScope.coroutineContext + dispatchers.io())

    fun updatePhysicalInformation(physicalInformation: PhysicalInformation) {
        // Updates only the local physical information; nothing is posted back to observers.
        viewModelScope.launch(Dispatchers.IO) {
            physInfoRepository.updateLocalPhysicalInformation(physicalInformation)
        }
    }

    fun getResendEmailResult(): LiveData<Boolean> = resendEmailResult

    /**
     * Returns nothing; the loaded picture is observed through getUserProfilePicture.
     */
    fun loadUserProfilePicture(appFilesDir: String) {
        viewModelScope.launch {
            userProfileRepository.loadProfilePicture(appFilesDir)
        }
    }

    fun getUserProfilePicture() = userProfileRepository.getUserProfilePictureFlowable()

    /**
     * Same repository method as updateProfilePictureUri, but given a file path instead of a Uri.
     */
    fun updateProfilePicturePath(appFilesDir: String, profilePicturePath: String) {
        viewModelScope.launch {
            userProfileRepository.updateProfilePicture(appFilesDir, profilePicturePath)
        }
    }

    fun updateProfilePictureUri(appFilesDir: String, profilePictureUri: Uri) {
        viewModelScope.launch {
            userProfileRepository.updateProfilePicture(appFilesDir, profilePictureUri)
        }
    }

    fun updateProfileInformation(profileInformation: ProfileInformation) {
        viewModelScope.launch {
            userProfileRepository.updateUserProfile(profileInformation)
        }
    }

    /**
     * postValue is used, so the address reaches observers on the main thread after it is posted.
     */
    private fun loadAddress() {
        viewModelScope.launch {
            val address = userProfileRepository.getAddress(forceUpdate = true) // Show the newest address always.
            addressData.postValue(address)
        }
    }

    fun updateUserAddress(address: Address) {
        viewModelScope.launch {
            userProfileRepository.updateAddress(address)
        }
    }

    fun updateUserInformation(userInformation: UserInformation) {
        viewModelScope.launch {
            userProfileRepository.updateUserInformation(userInformation)
        }
    }

    fun resendEmailVerification() {
        viewModelScope.launch(dispatchers.io()) {
            val result = accountRepository.resendEmailVerification()
            resendEmailResult.postValue(result)
        }
    }

    private fun loadMotto() {
        viewModelScope.launch {
            val userProfile = userProfileRepository.getUserProfile(forceUpdate = true) // Show the newest motto always.
            // The motto is null if getUserProfile returns null.
            mottoData.postValue(userProfile?.motto)
        }
    }

    private fun loadUserInformation() {
        viewModelScope.launch {
            val userInformation = userProfileRepository.getUserInformation(forceUpdate = true) // Show the newest information always.
            userInformationData.postValue(userInformation)
        }
    }
}
