/*
 * Assigns the given NetworkConnectionStatusProvider straight to a ShareLinkActivity's
 * connectionStatusProvider field, so member injection can set it.
 */
package fi.velvotro.polarflow.activity.main.share;

import network.NetworkConnectionStatusProvider;

public abstract class ShareLinkBinder implements dagger.MembersInjector {

    public static void injectConnectionStatusProvider(ShareLinkActivity instance, NetworkConnectionStatusProvider connectionStatusProvider) {
        instance.connectionStatusProvider = connectionStatusProvider;
    }
}
