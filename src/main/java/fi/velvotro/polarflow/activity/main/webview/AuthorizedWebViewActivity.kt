/*
 * Shows a web page in a Compose screen, with a top bar titled by the page URI and a back button
 * that finishes the activity. The view model's webViewData flow drives the UI: while it is null
 * only a loading indicator shows. Once it carries a URI, a WebView is built that clears session
 * cookies, sets the supplied cookie for the URI host and loads the page. The activity finishes
 * when the back button is tapped, when the data has no URI, or when the page navigates to the
 * partner-authorized app link.
 */
package fi.velvotro.polarflow.activity.main.webview

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import fi.velvotro.polarflow.activity.compose.ActivityScaffold
import fi.velvotro.polarflow.activity.compose.LoadingIndicator

class AuthorizedWebViewActivity : AuthorizedWebViewActivityBase() {

    private val viewModel: AuthorizedWebViewViewModel by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Recomposes on each new value from the view model; null means the data has not
            // arrived yet.
            val data by viewModel.webViewData.collectAsState()

            ActivityScaffold {
                PageContent(data)
            }
        }
    }

    /**
     * The screen draws its own top bar in PageContent.
     */
    override fun shouldShowToolBar() = false

    @Composable
    private fun PageContent(webViewData: WebViewData?) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { webViewData?.uri?.let { Text(text = it.toString(), color = MaterialTheme.colors.onSurface) } },
                    navigationIcon = { IconButton(onClick = { finish() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = MaterialTheme.colors.onSurface) } },
                    backgroundColor = MaterialTheme.colors.surface,
                )
            },
            content = { paddingValues -> PageBody(webViewData, paddingValues) }
        )
    }

    @Composable
    private fun PageBody(webViewData: WebViewData?, paddingValues: PaddingValues) {
        // Starts false and is set to true by the WebView's page-finished callback; remember keeps
        // the value across recompositions.
        var showLoadingIndicator by remember { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // The indicator stays centred over the hidden WebView until data exists and a page has
            // finished. For example, with data present but the page still loading, the flag is
            // false, so the indicator shows.
            if (webViewData == null || !showLoadingIndicator) {
                LoadingIndicator(modifier = Modifier.align(Alignment.Center))
            }
            webViewData?.let {
                webViewData.uri?.let { uri ->
                    WebViewComponent(
                        uri = uri,
                        cookie = webViewData.cookie,
                        userAgent = webViewData.userAgent,
                        onPageFinished = { showLoadingIndicator = true },
                        onAuthorized = { finish() }
                    )
                }?: run { finish() }
            }
        }
    }

    @Composable
    @SuppressLint("SetJavaScriptEnabled")
    private fun WebViewComponent(
        uri: Uri,
        cookie: String?,
        userAgent: String?,
        onPageFinished: () -> Unit,
        onAuthorized: () -> Unit
    ) {
        // The factory runs only when the view is first created, so later parameter changes neither
        // rebuild nor reload the WebView.
        AndroidView(factory = { context ->
            createWebView(userAgent, onPageFinished, onAuthorized, cookie, uri, context)
        })
    }

    private fun createWebView(
        userAgent: String?,
        onPageFinished: () -> Unit,
        onAuthorized: () -> Unit,
        cookie: String?,
        uri: Uri,
        context: Context
    ) = WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Stays hidden until onPageFinished makes it visible, so the loading indicator shows
        // instead of a blank page.
        visibility = View.INVISIBLE
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // A null user agent makes the WebView use its default.
            this.userAgentString = userAgent
        }
        // Releasing the back key walks back through the WebView history. Returning false when
        // there is no history leaves the key to the activity's normal back handling.
        setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_UP) && this@apply.canGoBack()) {
                this@apply.goBack();
                true
            } else {
                false
            }
        }

        val webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs after every finished page load, not only the first; later calls just set
                // the flag and visibility again.
                onPageFinished()
                visibility = View.VISIBLE
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Any navigation whose URL contains the partner-authorized app link is consumed
                // and closes the activity. Returning true stops the WebView loading it, while
                // false lets every other URL load normally.
                return if (request?.url.toString().contains("flowapp://partner-authorized")) {
                    onAuthorized()
                    true
                } else {
                    false
                }
            }
        }
        this@apply.webViewClient = webViewClient

        val cookieManager = CookieManager.getInstance()
        // The page loads only after the asynchronous removal of old session cookies completes, so
        // the removal cannot wipe the cookie that loadWeb sets.
        cookieManager.removeSessionCookies {
            loadWeb(cookie, this@apply, uri, cookieManager, it)
        }
    }

    private fun loadWeb(cookie: String?, webView: WebView, uri: Uri, cookieManager: CookieManager?, it: Boolean?) {
        // With no cookie the page loads without setting one; otherwise the cookie string is stored
        // for the URI's host before loading.
        cookie?.let {
            cookieManager?.setAcceptCookie(true)
            cookieManager?.setCookie(uri.host, cookie)
        }
        webView.loadUrl(uri.toString());
    }
}
