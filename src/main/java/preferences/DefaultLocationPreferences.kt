/*
 * Stores latitude and longitude as floats in the "location_preferences" file, each under its own
 * key and written by its own asynchronous edit, so a reader may briefly see a new latitude beside
 * an old longitude.
 */
package preferences

import android.content.Context

/** [LocationPreferences] kept in the app's shared preferences. */
class DefaultLocationPreferences(context: Context) : LocationPreferences {

    private val preferences = context.getSharedPreferences("location_preferences", Context.MODE_PRIVATE)

    /**
     * 100000 lies outside every valid coordinate range.
     */
    override fun getLatitude(): Float = preferences.getFloat("latitude", 100000f)

    override fun getLongitude(): Float = preferences.getFloat("longitude", 100000f)

    override fun setLatitude(latitude: Float) = preferences.edit().putFloat("latitude", latitude).apply()

    override fun setLongitude(longitude: Float) = preferences.edit().putFloat("longitude", longitude).apply()
}
