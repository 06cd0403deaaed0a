package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Quick target types; the values are also the tab positions of the quick target pager (duration,
 * distance, calories).
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({TrainingSessionExerciseTargetType.TARGET_DURATION, TrainingSessionExerciseTargetType.TARGET_DISTANCE,
        TrainingSessionExerciseTargetType.TARGET_CALORIES})
public @interface TrainingSessionExerciseTargetType {
    int TARGET_DURATION = 0;
    int TARGET_DISTANCE = 1;
    int TARGET_CALORIES = 2;
}
