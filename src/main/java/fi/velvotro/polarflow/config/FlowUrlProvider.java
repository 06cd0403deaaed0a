package fi.velvotro.polarflow.config;

import android.content.Context;
import android.content.SharedPreferences;

import fi.velvotro.polarflow.BaseApplication;

/**
 * Service addresses for code that calls the service outside the Retrofit clients: the REST base of
 * the remote API and the login form of the web service. Both follow the remote URL kept in the
 * "remote_url" preferences (chosen in the test UI), the same setting RemoteManager and
 * RemoteUrlProvider read.
 */
public final class FlowUrlProvider {
    private static final String SHARED_PREFS_FILENAME = "remote_url";
    private static final String KEY_REMOTE_URL = "remoteurl";
    /**
     * REST base of the production service, as RemoteManager uses it when nothing else is set.
     */
    private static final String DOMAIN_PRODUCTION = "https://service.example/v2";
    /**
     * Web service that belongs to the production REST base.
     */
    private static final String PROD_FLOW_URL = "https://flow.service.example/";

    private static FlowUrlProvider instance;

    private final SharedPreferences preferences;

    private FlowUrlProvider(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public static synchronized FlowUrlProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FlowUrlProvider(context);
        }
        return instance;
    }

    /**
     * The REST base without a trailing slash, so callers append paths that start with "/", for
     * example getBaseUrl() + "/sports".
     */
    public static String getBaseUrl() {
        return getInstance(BaseApplication.appContext).getRemoteUrl();
    }

    private String getRemoteUrl() {
        String url = preferences.getString(KEY_REMOTE_URL, DOMAIN_PRODUCTION);
        if (url == null || url.isEmpty()) {
            url = DOMAIN_PRODUCTION;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * The login form of the web service that matches the remote URL. The production REST base maps
     * to the production web service; a test remote keeps its address up to the last slash with
     * "remote" replaced by "flow", as RemoteUrlProvider maps it.
     */
    public String getLoginUrl() {
        String remoteUrl = getRemoteUrl();
        String flowBaseUrl;
        if (DOMAIN_PRODUCTION.equals(remoteUrl)) {
            flowBaseUrl = PROD_FLOW_URL;
        } else {
            flowBaseUrl = remoteUrl.substring(0, remoteUrl.lastIndexOf('/') + 1).replace("remote", "flow");
        }
        return flowBaseUrl + "login";
    }
}
