/*
 * Dagger factory that obtains LocationPreferences for a Context from
 * LocationProviderFactory.INSTANCE and throws through checkNotNullFromProvides if the result is
 * null.
 */
package fi.velvotro.polarflow.core.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import preferences.LocationPreferences;

public abstract class LocationClientFactory implements Factory<LocationPreferences> {
  public static LocationPreferences createLocationClient(Context context) {
    return Preconditions.checkNotNullFromProvides(LocationProviderFactory.INSTANCE.createLocationPreferences(context));
  }
}
