/*
 * Shows a web page inside Compose through a WebView, with a centred progress spinner until a page
 * finishes loading. renderContent keeps a remembered isLoading state and hands it to
 * PrivacyWebViewClient when the WebView is created. The client's onPageFinished clears that state
 * through setLoading, and the state write triggers recomposition, which removes the spinner.
 * Nothing shown sets the state back to true. The content lambda exposes renderContent as a value
 * that takes padding.
 */
package privacynotice

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import fi.velvotro.polarflow.activity.compose.AppColors
import java.util.Locale

object PrivacyNoticeSingletons {

    /**
     * The lambda's type matches a composable slot that takes padding, and it only forwards to
     * renderContent.
     */
    val content: @Composable (paddingValues: PaddingValues) -> Unit =
        { paddingValues -> PrivacyNoticeContent.renderContent(paddingValues) }

    object PrivacyNoticeContent {
        @Composable
        fun renderContent(paddingValues: PaddingValues) {
            // remember keeps the same state object across recompositions, so the client created in
            // factory and the check below read one instance.
            val isLoading = remember { mutableStateOf(true) }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center // Centrează indicatorul de progres
            ) {
                // factory builds the WebView once, and update runs after it, loading the page for
                // the device's current language code.
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            // The client gets the same MutableState, so a finished page can hide
                            // the spinner.
                            webViewClient = PrivacyWebViewClient(isLoading)
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues),
                    update = { webView ->
                        val lang = Locale.getDefault().language
                        val privacyNoticeUrl = String.format(
                            "https://www.vendor.example/%s/legal/privacy-notice?" +
                                "blredir&utm_source=Flow_InApp_Link&utm_medium=app", lang
                        )
                        webView.loadUrl(privacyNoticeUrl)
                    }
                )

                // Afișează CircularProgressIndicator dacă isLoading e true
                if (isLoading.value) {
                    // Drawn after the AndroidView inside the Box, so it sits on top, centred by
                    // contentAlignment.
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        color = AppColors.progressIndicatorColor
                    )
                }
            }
        }

        /**
         * JvmStatic exposes setLoading as a static method to Java callers.
         */
        @JvmStatic
        fun setLoading(isLoading: MutableState<Boolean>, loading: Boolean) {
            // Writing value is a snapshot state change, so composables that read isLoading.value
            // recompose.
            isLoading.value = loading
        }

        class PrivacyWebViewClient(
            private val isLoading: MutableState<Boolean>
        ) : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This only ever sets false, so once any page finishes, the spinner stays hidden.
                setLoading(isLoading, false)
            }
        }
    }
}
