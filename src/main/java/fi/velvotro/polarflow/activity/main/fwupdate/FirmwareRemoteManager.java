/*
 * Downloads a firmware package through the injected RemoteManager, blocking until the request
 * completes, and reports network availability through a Hilt entry point.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import dagger.hilt.android.EntryPointAccessors;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.http.listener.FlowListener;
import fi.velvotro.polarflow.http.listener.FlowZipListener;

import network.NetworkConnectionStatusProvider;

import providers.RemoteManager;

import fi.velvotro.polarflow.network.response.HttpResponse;

import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class FirmwareRemoteManager {

    private static final String TAG = "FirmwareRemoteManager";

    private final RemoteManager remoteClient;

    public FirmwareRemoteManager(RemoteManager remoteClient) {
        this.remoteClient = remoteClient;
    }

    public boolean isEnabled() {
        // Looks the connectivity provider up from the application's Hilt component on every call
        // instead of holding it.
        return EntryPointAccessors.fromApplication(BaseApplication.context, ConnectivityCheckerHolder.class).getConnectivityChecker().isAvailable();
    }

    byte[] downloadFirmware(String packageUrl) {
        if (packageUrl.startsWith("http://")) {
            packageUrl = packageUrl.replaceFirst("http", "https");
        }

        // Any caught failure returns this empty array rather than null, so callers should check
        // the length.
        byte[] bytes = {};
        try {
            FlowListener responseListener = new FlowZipListener();
            Logger.debug(TAG, String.format("URL for firmware %s", packageUrl));
            // get() blocks the calling thread until the asynchronous request has finished.
            this.remoteClient.getAsync(packageUrl, responseListener).get();
            Logger.debug(TAG, String.format(Locale.ROOT, "Data fileLength: %d", ((HttpResponse) responseListener.getResponse()).getBody().length));
            bytes = ((HttpResponse) responseListener.getResponse()).getBody();

        } catch (ExecutionException e) {
            Logger.warn(TAG, "Firmware package loading failed from remote", e);
        } catch (InterruptedException e) {
            Logger.warn(TAG, "Got interrupted", e);
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            Logger.warn(TAG, "Error in Firmware package loading", e);
        }
        return bytes;
    }

    /**
     * Passed to EntryPointAccessors so this class can reach NetworkConnectionStatusProvider
     * without constructor injection.
     */
    public interface ConnectivityCheckerHolder {
        NetworkConnectionStatusProvider getConnectivityChecker();
    }
}
