package labels;

import android.content.res.Resources;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.models.activity.ActivityClass;

/**
 * Names an activity class with the same texts the activity intensity info uses, in the breakdown
 * order: non-wear, rest, sitting, standing, walking, running.
 */
public final class ActivityClassLabels {
    private ActivityClassLabels() {
    }

    /**
     * Sleep counts as rest, sedentary as sitting and light as standing; both moderate classes are
     * walking and both vigorous classes running.
     */
    public static String getLabel(Resources resources, ActivityClass activityClass) {
        switch (activityClass) {
            case SLEEP:
                return resources.getString(R.string.activity_name_5);
            case SEDENTARY:
                return resources.getString(R.string.activity_name_6);
            case LIGHT:
                return resources.getString(R.string.activity_name_2);
            case CONTINUOUS_MODERATE:
            case INTERMITTENT_MODERATE:
                return resources.getString(R.string.activity_name_3);
            case CONTINUOUS_VIGOROUS:
            case INTERMITTENT_VIGOROUS:
                return resources.getString(R.string.activity_name);
            case NON_WEAR:
            default:
                return resources.getString(R.string.activity_name_4);
        }
    }
}
