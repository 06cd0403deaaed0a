/*
 * Builds the app's RemoteConfig wrapper around the shared Firebase Remote Config instance, and
 * passes in the context, Gson and dispatcher set it needs.
 */
package fi.velvotro.polarflow.core.remoteconfig

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.dispatch.DispatcherSet

object RemoteConfigFactory {

    fun createRemoteConfig(context: Context, gson: Gson, dispatcherProvider: DispatcherSet): RemoteConfig {
        val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        return RemoteConfig(context, firebaseRemoteConfig, gson, dispatcherProvider)
    }
}
