/*
 * Dagger factory for PerceivedLoadHistoryOperationExecutor that keeps one provider for each
 * constructor dependency: the training session DAO, the TrainingLoadProCalculator, the device DAO
 * and a TrainingSessionDev. The get method pulls a value from each provider and passes all four to
 * newInstance, which calls the constructor. The create method only wraps the providers, so nothing
 * is resolved until get runs.
 */
package fi.velvotro.polarflow.data.trainingsession_data.sync.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import fi.velvotro.polarflow.data.device.DeviceDao;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDao;
import fi.velvotro.polarflow.data.trainingsession_data.TrainingSessionDev;
import fi.velvotro.polarmathsmart.trainingloadandrecoverypro.trainingloadpro.TrainingLoadProCalculator;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PerceivedLoadHistoryOperationExecutor_Factory implements Factory<PerceivedLoadHistoryOperationExecutor> {
  // The four providers are stored as given and read only in get, in the same order as the
  // constructor parameters.
  private final Provider<TrainingSessionDao> trainingSessionDaoProvider;

  private final Provider<TrainingLoadProCalculator> calculatorProvider;

  private final Provider<DeviceDao> deviceDaoProvider;

  private final Provider<TrainingSessionDev> devProvider;

  public PerceivedLoadHistoryOperationExecutor_Factory(
      Provider<TrainingSessionDao> trainingSessionDaoProvider,
      Provider<TrainingLoadProCalculator> calculatorProvider, Provider<DeviceDao> deviceDaoProvider,
      Provider<TrainingSessionDev> devProvider) {
    this.trainingSessionDaoProvider = trainingSessionDaoProvider;
    this.calculatorProvider = calculatorProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.devProvider = devProvider;
  }

  @Override
  public PerceivedLoadHistoryOperationExecutor get() {
    // Each call asks every provider again and builds a new executor. The argument order must match
    // the constructor of PerceivedLoadHistoryOperationExecutor.
    return newInstance(trainingSessionDaoProvider.get(), calculatorProvider.get(), deviceDaoProvider.get(), devProvider.get());
  }

  public static PerceivedLoadHistoryOperationExecutor_Factory create(
      Provider<TrainingSessionDao> trainingSessionDaoProvider,
      Provider<TrainingLoadProCalculator> calculatorProvider, Provider<DeviceDao> deviceDaoProvider,
      Provider<TrainingSessionDev> devProvider) {
    return new PerceivedLoadHistoryOperationExecutor_Factory(trainingSessionDaoProvider, calculatorProvider, deviceDaoProvider, devProvider);
  }

  public static PerceivedLoadHistoryOperationExecutor newInstance(
      TrainingSessionDao trainingSessionDao, TrainingLoadProCalculator calculator,
      DeviceDao deviceDao, TrainingSessionDev dev) {
    return new PerceivedLoadHistoryOperationExecutor(trainingSessionDao, calculator, deviceDao, dev);
  }
}
