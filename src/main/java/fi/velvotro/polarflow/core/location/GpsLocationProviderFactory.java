/*
 * Dagger factory whose static method delegates GPS provider creation to
 * LocationProviderFactory.INSTANCE and throws a NullPointerException through
 * checkNotNullFromProvides if the result is null.
 */
package fi.velvotro.polarflow.core.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import preferences.LocationPreferences;

public abstract class GpsLocationProviderFactory implements Factory<GpsLocationProvider> {
  public static GpsLocationProvider createGpsLocationProvider(Context context, LocationPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(LocationProviderFactory.INSTANCE.createGpsProvider(context, preferences));
  }
}
