/*
 * Copies the previous latitude and longitude from the user shared preferences into
 * LocationPreferences. Both stores are obtained through a Hilt entry point.
 */
package fi.velvotro.polarflow.data.update.task

import dagger.hilt.android.EntryPointAccessors
import preferences.LocationPreferences
import fi.velvotro.polarflow.BaseApplication
import fi.velvotro.polarflow.core.database.room.migrations.userprefs.UserSharedPreferencesProvider
import fi.velvotro.polarflow.core.utils.Logger
import fi.velvotro.polarflow.data.update.UpdateTask

class MoveLocationDataFromUserData : UpdateTask() {

    interface HiltEntryPoint {
        val userSharedPreferencesProvider: UserSharedPreferencesProvider
        val locationPreferences: LocationPreferences
    }

    override fun runTask(): Boolean {
        return try {
            Logger.verbose(TAG, "Run MoveLocationDataFromUserData")
            val hiltEntryPoint = EntryPointAccessors.fromApplication(BaseApplication.context, HiltEntryPoint::class.java)
            val sharedPreferences = hiltEntryPoint.userSharedPreferencesProvider.get()
            // When a key is absent, getFloat yields 100000.0f, and that value is still written
            // below. So every run that gets this far writes both coordinates.
            val previousLatitude = sharedPreferences.getFloat("previous_latitude", 100000.0f)
            val previousLongitude = sharedPreferences.getFloat("previous_longitude", 100000.0f)
            val locationPreferences = hiltEntryPoint.locationPreferences
            // Latitude is written before longitude. If the second setter throws, the first value
            // stays set and the task logs the error and returns false.
            locationPreferences.setLatitude(previousLatitude)
            locationPreferences.setLongitude(previousLongitude)
            true
        } catch (e: Exception) {
            Logger.error(TAG, "Failed to move previous location to LocationData", e)
            false
        }
    }

    override fun runIfPreviousAppVersionIsLowerThan(): Int = 7139999
}
