/*
 * Declares a source of target sequence progress as a Flow: callers set the input data streams,
 * then start processing a target sequence with a nullable Double. Builder creates a provider from
 * a callback that maps each StreamType to its DataSample Flow.
 */
package fi.velvotro.polarflow.data.trainingrecording_data.trainingtarget;

import fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequence;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public interface TrainingTargetProvider {
    Flow<fi.velvotro.polarflow.models.trainingsession.trainingrecording.trainingtarget.TargetSequenceProgress> getTargetSequenceProgress();

    void setDataStreams(List<? extends Flow> list);

    void startProcessingTargetSequence(TargetSequence targetSequence, Double value);

    public interface Builder {
        TrainingTargetProvider build(Function1<fi.velvotro.polarflow.models.trainingsession.trainingrecording.StreamType, Flow<fi.velvotro.polarflow.models.trainingsession.trainingrecording.DataSample>> callback);
    }
}
