/*
 * Declares the one method a component implements to inject fields into a
 * TrainingRecordingLocationService.
 */
package fi.velvotro.polarflow.data.trainingrecording_data;

public interface TrainingRecordingLocationService_GeneratedInjector {
    void injectTrainingRecordingLocationService(TrainingRecordingLocationService trainingRecordingLocationService);
}
