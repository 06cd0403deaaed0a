/*
 * Exposes one integer preference as a Flow that emits the current value, or the default, when
 * collection starts and again after each change to that key.
 */
package fi.velvotro.polarflow.db

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

fun SharedPreferences.getIntKeyFlow(preferenceKey: String, defaultValue: Int): Flow<Int> =
    callbackFlow {
        trySend(getInt(preferenceKey, defaultValue))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (preferenceKey == key) {
                trySend(getInt(preferenceKey, defaultValue))
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        // Suspends until the collector cancels, then unregisters the listener so it does not stay
        // registered.
        awaitClose {
            unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.flowOn(Dispatchers.IO)
