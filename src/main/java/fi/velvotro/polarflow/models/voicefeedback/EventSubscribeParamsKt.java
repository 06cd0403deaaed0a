/*
 * Builds one fixed list of seven subscription parameter singletons for the training API when the
 * class loads. The getter hands that same list to every caller.
 */
package fi.velvotro.polarflow.models.voicefeedback;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EventSubscribeParamsKt {

    /**
     * Order follows the array literal, with exercise state first and zone info last. Each element
     * is an INSTANCE singleton, not a new object.
     */
    private static final List<EventSubscribeParams> trainingApiEventSubscribeParams = CollectionsKt.listOf(new EventSubscribeParams[]{ExerciseStateSubscribeParams.INSTANCE, ExerciseSummarySubscribeParams.INSTANCE, LapDataSubscribeParams.INSTANCE, DeviceStateSubscribeParams.INSTANCE, FitsparkExerciseSubscribeParams.INSTANCE, TrainingTargetSubscribeParams.INSTANCE, ZoneInfoSubscribeParams.INSTANCE});
    private static final String TAG = "EventSubscribeParams";

    public static final List<EventSubscribeParams> getTrainingApiEventSubscribeParams() {
        return trainingApiEventSubscribeParams;
    }
}
