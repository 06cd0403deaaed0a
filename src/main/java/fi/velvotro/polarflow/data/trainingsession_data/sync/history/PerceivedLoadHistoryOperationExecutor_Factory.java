package fi.velvotro.polarflow.data.trainingsession_data.sync.history;

import B3.e_2;

import B6.a_2;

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
public final class PerceivedLoadHistoryOperationExecutor_Factory implements e_2<PerceivedLoadHistoryOperationExecutor> {
  private final a_2<TrainingSessionDao> trainingSessionDaoProvider;

  private final a_2<TrainingLoadProCalculator> calculatorProvider;

  private final a_2<DeviceDao> deviceDaoProvider;

  private final a_2<TrainingSessionDev> devProvider;

  public PerceivedLoadHistoryOperationExecutor_Factory(
      a_2<TrainingSessionDao> trainingSessionDaoProvider,
      a_2<TrainingLoadProCalculator> calculatorProvider, a_2<DeviceDao> deviceDaoProvider,
      a_2<TrainingSessionDev> devProvider) {
    this.trainingSessionDaoProvider = trainingSessionDaoProvider;
    this.calculatorProvider = calculatorProvider;
    this.deviceDaoProvider = deviceDaoProvider;
    this.devProvider = devProvider;
  }

  @Override
  public PerceivedLoadHistoryOperationExecutor get() {
    // Every get() asks all four providers again, so each executor gets whatever instances those
    // providers hand out at that moment.
    return newInstance(trainingSessionDaoProvider.get(), calculatorProvider.get(), deviceDaoProvider.get(), devProvider.get());
  }

  public static PerceivedLoadHistoryOperationExecutor_Factory create(
      a_2<TrainingSessionDao> trainingSessionDaoProvider,
      a_2<TrainingLoadProCalculator> calculatorProvider, a_2<DeviceDao> deviceDaoProvider,
      a_2<TrainingSessionDev> devProvider) {
    return new PerceivedLoadHistoryOperationExecutor_Factory(trainingSessionDaoProvider, calculatorProvider, deviceDaoProvider, devProvider);
  }

  // Argument order must match the PerceivedLoadHistoryOperationExecutor constructor: dao,
  // calculator, device dao, dev.
  public static PerceivedLoadHistoryOperationExecutor newInstance(
      TrainingSessionDao trainingSessionDao, TrainingLoadProCalculator calculator,
      DeviceDao deviceDao, TrainingSessionDev dev) {
    return new PerceivedLoadHistoryOperationExecutor(trainingSessionDao, calculator, deviceDao, dev);
  }
}
