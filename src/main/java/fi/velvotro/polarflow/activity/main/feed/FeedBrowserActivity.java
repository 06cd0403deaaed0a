/*
 * Shows a web feed page inside a WebView after signing the stored user in to the Flow service.
 * onCreate clears matching cookies from the process-wide java.net cookie store, sets up the
 * WebView, reads the target URL from the intent, derives the service root from the login URL and
 * starts LoginTask. LoginTask posts the credentials over HTTPS off the main thread, copies the
 * session cookies it receives into the WebView cookie jar, and then either loads the target page
 * or leaves the screen. The cookieStore and URL fields set in onCreate are read later by the task,
 * so their order matters.
 */
package fi.velvotro.polarflow.activity.main.feed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.db.UserData;
import fi.velvotro.polarflow.config.FlowUrlProvider;
import fi.velvotro.polarflow.core.utils.Logger;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.CookieHandler;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class FeedBrowserActivity extends Activity
{

    private ProgressBar progressBar;
    private WebView webView;
    private String flowLoginUrl;
    private String flowUrl;
    /**
     * Overwritten in onCreate by the "relive_url" intent extra, which is null if the extra is
     * absent; it is loaded only after a successful login.
     */
    private String reliveUrl = "";
    /**
     * Set only on login success; onResume resumes the WebView only once this is true.
     */
    private boolean loggedIn = false;
    /**
     * Assigned in onCreate and read by LoginTask on a background thread; if it stays null, the
     * login attempt throws, is caught and counts as a failure.
     */
    CookieStore cookieStore;

    @Override
    public void onBackPressed()
    {
        Logger.debug("FeedBrowserActivity", "onBackPressed");
        if (this.webView != null)
        {
            // Blanks the page so content stops before the activity finishes; onPageFinished
            // ignores this URL, so the progress bar is not hidden by it.
            webView.loadUrl("about:blank");
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger.debug("FeedBrowserActivity", "onCreate");
        setContentView(R.layout.feed_browser_activity);
        FrameLayout feedLayout = (FrameLayout) findViewById(R.id.feed_browser_activity_layout);
        CookieManager.getInstance().setAcceptCookie(true);

        try
        {
            // Assumes the default handler is a java.net.CookieManager, the store
            // HttpsURLConnection fills during login and that LoginTask later reads from.
            java.net.CookieManager cookieManager = (java.net.CookieManager) CookieHandler.getDefault();
            cookieStore = cookieManager.getCookieStore();
            List<URI> cookiesUriList = cookieStore.getURIs();
            for (URI uri : cookiesUriList)
            {
                for (HttpCookie cookie : cookieStore.get(uri))
                {
                    // Only cookies whose domain equals this exact string are dropped, so stale
                    // session cookies for it are not reused on the next login.
                    if (cookie.getDomain().equals("service.example"))
                    {
                        cookieStore.remove(uri, cookie);
                    }
                }
            }
        }
        catch (SecurityException se)
        {
            Logger.warn("FeedBrowserActivity", "Exception while handling cookies: ", se);
        }

        progressBar = (ProgressBar)findViewById(R.id.feed_webview_loader);
        webView = (WebView)findViewById(R.id.feed_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Every navigation is routed back into this same WebView instead of an external browser;
        // both shouldOverrideUrlLoading overloads are overridden because the request-based one
        // exists only from API 24.
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                Logger.debug("FeedBrowserActivity", "onPageFinished url:" + url);
                if (url.equals("about:blank"))
                {
                    Logger.info("FeedBrowserActivity", "Blank page loaded in login view");
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (webView != null)
                {
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            @Deprecated
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });

        // The WebView stays hidden behind the spinner until the first non-blank page finishes
        // loading.
        webView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        Intent startIntent = getIntent();
        reliveUrl = startIntent.getStringExtra("relive_url");

        // Get flow login url
        flowLoginUrl = (FlowUrlProvider.getInstance(BaseApplication.appContext)).getLoginUrl();
        Logger.info("FeedBrowserActivity", "FlowLogin url: " + flowLoginUrl);

        try
        {
            URI flowLoginUri = new URI(flowLoginUrl);
            flowUrl = flowLoginUri.getScheme() + "://" + flowLoginUri.getHost() + "/";

            Logger.info("FeedBrowserActivity", "flowUrl: " + flowUrl);
        }
        catch (URISyntaxException e)
        {
            Logger.info("FeedBrowserActivity", "Malformed URI!", e);
        }

        new LoginTask().execute();
    }

    /**
     * Runs the form login in doInBackground and switches the UI in onPostExecute on the main
     * thread.
     */
    private class LoginTask extends AsyncTask<Void, Void, Boolean>
    {
        @Override
        protected Boolean doInBackground(Void... params)
        {
            UserData ud = UserData.getUserData();

            // An empty login URL fails at once, and onPostExecute then leaves the screen.
            if (flowLoginUrl.isEmpty())
            {
                return false;
            }

            boolean success = false;
            HttpsURLConnection conn = null;
            BufferedWriter writer = null;
            try
            {
                String loginParameters = "email=" + URLEncoder.encode(ud.getUsername(), "UTF-8") + "&password="
                        + URLEncoder.encode(ud.getPassword(), "UTF-8");
                // URLEncoder output is pure ASCII, so this byte count equals the string length
                // sent as Content-Length.
                int postDataLength = loginParameters.getBytes(Charset.forName("UTF-8")).length;

                URL url = new URL(flowLoginUrl);
                conn = (HttpsURLConnection) url.openConnection();
                conn.setDoOutput(true);
                // Redirects are followed, so the status checked below is that of the final
                // response.
                conn.setInstanceFollowRedirects(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("charset", "utf-8");
                conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                conn.setUseCaches(false);
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);

                writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
                writer.write(loginParameters);
                writer.flush();

                // Check login status from response code
                int statusCode = conn.getResponseCode();
                Logger.warn("FeedBrowserActivity", "statusCode: " + statusCode + " response: " + conn.getResponseMessage());

                // Only 200 counts as a successful login; any other code, or any exception, leaves
                // success false.
                if (statusCode == HttpsURLConnection.HTTP_OK)
                {
                    // Copy the session cookies into the WebView
                    List<HttpCookie> flowCookies = cookieStore.get(URI.create(flowUrl));
                    for (HttpCookie cookie : flowCookies)
                    {
                        // HttpCookie.toString gives the cookie's name and value; domain and path
                        // are appended so the WebView stores it with the same scope the HTTP
                        // client received.
                        StringBuilder cookieBuilder = new StringBuilder(cookie.toString());
                        cookieBuilder.append("; domain=");
                        cookieBuilder.append(cookie.getDomain());
                        cookieBuilder.append("; path=");
                        cookieBuilder.append(cookie.getPath());
                        CookieManager.getInstance().setCookie(flowUrl, cookieBuilder.toString());
                    }

                    success = true;
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                if (writer != null)
                {
                    try
                    {
                        writer.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                if (conn != null)
                {
                    try
                    {
                        // Closing the input stream before disconnecting releases the response; for
                        // error statuses getInputStream throws IOException, which is only printed.
                        conn.getInputStream().close();
                        conn.disconnect();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            // Skips UI work if the activity was closed while the request ran.
            if (isDestroyed() || isFinishing())
            {
                return;
            }

            // Load url
            if (result)
            {
                // Login ok, access ReliveUrl
                loggedIn = true;
                webView.loadUrl(reliveUrl);
            }
            else
            {
                // Login failed, go back
                Logger.info("FeedBrowserActivity", "Login failed: " + (flowLoginUrl.isEmpty() ? "<empty_url>" : flowLoginUrl));
                // Reuses the back handling, which blanks the WebView and finishes the activity.
                onBackPressed();
            }
        }

    }

    @Override
    public void onDestroy()
    {
        Logger.debug("FeedBrowserActivity", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        Logger.debug("FeedBrowserActivity", "onPause");
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onResume()
    {
        Logger.debug("FeedBrowserActivity", "onResume");
        super.onResume();
        // Resume is gated on login, whereas onPause always pauses the WebView.
        if (webView != null && loggedIn)
        {
            Logger.debug("FeedBrowserActivity", "webView onResume");
            webView.onResume();
        }
    }

    @Override
    public void onStop()
    {
        Logger.debug("FeedBrowserActivity", "onStop");
        super.onStop();
    }

}
