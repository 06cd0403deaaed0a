/*
 * Obtains the MyDaySettingsRepository from DataModule by combining the MyDaySettingsDao from
 * MyDaySettingsDaoFactory with the remoteconfig FeatureStatusProvider. A null result raises
 * NullPointerException rather than reaching injected callers.
 */
package app.di;

import fi.velvotro.polarflow.core.remoteconfig.FeatureStatusProvider;
import fi.velvotro.polarflow.data.myday.MyDaySettingsRepository;
import fi.velvotro.polarflow.data.myday.room.MyDaySettingsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MyDaySettingsRepositoryFactory implements Factory {
  public static MyDaySettingsRepository provideMyDaySettingsRepository(
      MyDaySettingsDao dataAccessor, FeatureStatusProvider featureStatusProvider) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideMyDaySettingsRepository(dataAccessor, featureStatusProvider));
  }
}
