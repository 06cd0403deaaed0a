/*
 * Shows a full-screen web view. onCreate sets up the view and its client, then either restores the
 * saved page history or calls showContent, the hook that subclasses override to choose what to
 * show. When a page finishes loading, the client hides the progress bar and reveals the web view.
 * onBackPressed uses that visibility to choose between the page history and closing the screen.
 * The web view writes its state into the instance bundle and is destroyed together with the
 * activity.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.device.spec.DeviceSupportLinks;

/**
 * Shows a web page inside the app: the URL of EXTRA_URL (support pages, pages opened from the
 * watch), or the general support page when none is given. Back goes back in the page history first.
 */
public class SettingsBrowserActivity extends AppCompatActivity
{
    private static final String TAG = "SettingsBrowserActivity";

    public static final String EXTRA_URL = "SettingsBrowserActivity.EXTRA_URL";

    protected WebView webView;
    protected ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_browser_activity);
        progressBar = findViewById(R.id.settings_browser_loader);
        webView = findViewById(R.id.settings_browser_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                Logger.debug(TAG, "onPageFinished url:" + url);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                // Links stay in this view instead of opening another browser.
                return false;
            }
        });

        // restoreState returns null when nothing could be restored, so a fresh start and a failed
        // restore both fall back to showContent. A successful restore skips showContent, so the
        // restored page is not replaced by a new load.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null)
        {
            showContent();
        }
    }

    /** Loads the page; subclasses may show other content. */
    protected void showContent()
    {
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null || url.isEmpty())
        {
            url = DeviceSupportLinks.BASE_SUPPORT_URL;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed()
    {
        // Whenever the web view is not visible, back closes the screen whatever history the view
        // holds, for example while a subclass shows other content instead.
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy()
    {
        // The view is destroyed before super.onDestroy and cannot be used after this, so no later
        // callback may touch webView.
        webView.destroy();
        super.onDestroy();
    }
}
