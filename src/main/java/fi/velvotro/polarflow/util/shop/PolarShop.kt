/*
 * Decides whether the shop is offered by reverse-geocoding the current location to a country code.
 * Any failure along the way counts as available.
 */
package fi.velvotro.polarflow.util.shop

import android.content.Context
import android.location.Geocoder
import android.location.Location
import fi.velvotro.polarflow.core.location.LocationProvider
import fi.velvotro.polarflow.core.utils.Logger
import java.util.Locale

class PolarShop {
    /**
     * Suspends until the location provider returns a location. Any exception from that step or
     * from geocoding is logged, and the method returns true.
     */
    suspend fun isShopAvailable(context: Context, locationProvider: LocationProvider): Boolean {
        return try {
            isShopAvailableForLocation(context, locationProvider.awaitCurrentLocation())
        } catch (e: Exception) {
            Logger.info("PolarShop", "Couldn't check polar shop availability: ${e.message}")
            true
        }
    }

    private fun isShopAvailableForLocation(context: Context, location: Location): Boolean {
        val geoCoder = Geocoder(context)
        // A maximum of one result is requested. An empty list makes get(0) throw, which the
        // caller's catch turns into true.
        val address = geoCoder.getFromLocation(location.latitude, location.longitude, 1)
        return isShopAvailableInCountry(address?.get(0)?.countryCode)
    }

    /**
     * The comparison ignores case, so "tw" and "TW" both give false. A null country never equals,
     * so it gives true.
     */
    fun isShopAvailableInCountry(country: String?): Boolean {
        return !Locale.TAIWAN.country.equals(country, true)
    }
}
