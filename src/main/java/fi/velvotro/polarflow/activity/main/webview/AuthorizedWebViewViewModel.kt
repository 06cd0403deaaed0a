/*
 * Prepares the settings for one authenticated web view page. When the view model is created, a
 * coroutine reads the target Uri from the saved state and fetches an access token. It turns the
 * token into a session cookie, builds a user-agent string, and emits all three as one WebViewData.
 */
package fi.velvotro.polarflow.activity.main.webview

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fi.velvotro.polarflow.data.sso.SingleSignOnManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.config.remote.DeviceContext

class AuthorizedWebViewViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val singleSignOnManager: SingleSignOnManager,
    private val remotePreferences: DeviceContext,
    private val appVersionName: String
) : ViewModel() {

    /**
     * Stays null until the init coroutine emits, so collectors must treat null as not ready yet.
     */
    private val webViewDataState = MutableStateFlow<WebViewData?>(null)
    val webViewData: StateFlow<WebViewData?> = webViewDataState.asStateFlow()

    init {
        viewModelScope.launch {
            val uri = savedStateHandle.get<Uri>("fi.velvotro.polarflow.activity.main.webview.EXTRA_URI")
            val accessToken = singleSignOnManager.getAccessToken()

            // With no token the cookie stays null. Otherwise it takes the form sessionKey=token.
            val cookie = accessToken?.let {
                remotePreferences.sessionKey + "=" + it
            }

            val userAgent =
                "PolarFlow-Android/$appVersionName ${System.getProperty("http.agent")}"

            webViewDataState.emit(
                WebViewData(
                    uri = uri,
                    cookie = cookie,
                    userAgent = userAgent
                )
            )
        }
    }
}
