/*
 * Builds the FavouriteDev over the DeviceManager via DeviceDataFactory's createFavouriteDev.
 */
package app.di;

import fi.velvotro.polarflow.core.device.DeviceManager;
import fi.velvotro.polarflow.data.favourite.FavouriteDev;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FavouriteDevFactory implements Factory<FavouriteDev> {
  public static FavouriteDev createFavouriteDev(DeviceManager deviceManager) {
    // A null FavouriteDev throws NullPointerException here rather than being returned.
    return Preconditions.checkNotNullFromProvides(DeviceDataFactory.INSTANCE.createFavouriteDev(deviceManager));
  }
}
