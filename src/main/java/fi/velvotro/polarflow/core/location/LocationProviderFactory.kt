/*
 * Builds the location preferences and both provider variants, so callers can share one
 * LocationPreferences instance between the fused and GPS providers and both read and write the
 * same stored coordinates.
 */
package fi.velvotro.polarflow.core.location

import android.content.Context
import preferences.DefaultLocationPreferences
import preferences.LocationPreferences
import fi.velvotro.polarflow.location.HuaweiFusedLocationClient

object LocationProviderFactory {
    fun createLocationPreferences(context: Context): LocationPreferences {
        return DefaultLocationPreferences(context)
    }

    fun createFusedProvider(context: Context, locationPreferences: LocationPreferences): FusedLocationProvider {
        return FusedLocationProvider(HuaweiFusedLocationClient(context), locationPreferences)
    }

    fun createGpsProvider(context: Context, locationPreferences: LocationPreferences): GpsLocationProvider {
        return GpsLocationProvider(context, locationPreferences)
    }

}
