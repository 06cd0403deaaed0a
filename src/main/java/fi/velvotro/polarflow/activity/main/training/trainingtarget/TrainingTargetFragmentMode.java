package fi.velvotro.polarflow.activity.main.training.trainingtarget;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Whether a quick target page creates a new target or edits an existing one.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({TrainingTargetFragmentMode.MODE_CREATE, TrainingTargetFragmentMode.MODE_EDIT})
public @interface TrainingTargetFragmentMode {
    int MODE_CREATE = 0;
    int MODE_EDIT = 1;
}
