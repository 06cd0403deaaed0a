/*
 * Declares the single method a component implements to inject fields into a
 * TrainingRecordingService.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

public interface TrainingRecordingService_GeneratedInjector {
    void injectTrainingRecordingService(TrainingRecordingService trainingRecordingService);
}
