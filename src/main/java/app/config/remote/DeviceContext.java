package app.config.remote;

/**
 * The server addresses of the environment in use (production, or the one picked for a debug
 * build), and the name of the web session cookie; RemoteUrlProvider works them out.
 */
public interface DeviceContext {
    String getRemoteUrl();

    String getSessionKey();

    String getAuthUrl();

    String getSharedUrl();

    String getSettingsUrl();
}
