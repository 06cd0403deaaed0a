// Stand-in for the Kotlin extension of Firebase Remote Config (firebase-config-ktx, not served here):
// the real-time updates as a Flow, open until the collector stops.
package com.google.firebase.remoteconfig

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

val FirebaseRemoteConfig.configUpdates: Flow<ConfigUpdate>
    get() = callbackFlow {
        val registration = addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                trySend(configUpdate)
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                close(error)
            }
        })
        awaitClose { registration.remove() }
    }
