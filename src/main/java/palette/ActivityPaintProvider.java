package palette;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import java.util.EnumMap;
import java.util.Map;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.models.activity.ActivityClass;

/**
 * Fill paints for the activity classes of a day timeline: no wear, sleep and sitting in the
 * neutral tones, the active classes in the activity level colours from light to vigorous.
 */
public class ActivityPaintProvider {
    private final Map<ActivityClass, Paint> paints = new EnumMap<>(ActivityClass.class);

    public ActivityPaintProvider(Context context) {
        paints.put(ActivityClass.NON_WEAR, createPaint(context, R.color.activity_goal_bg));
        paints.put(ActivityClass.SLEEP, createPaint(context, R.color.activity_general_gray));
        paints.put(ActivityClass.SEDENTARY, createPaint(context, R.color.timeline_inactivity));
        paints.put(ActivityClass.LIGHT, createPaint(context, R.color.activity_level_1));
        paints.put(ActivityClass.INTERMITTENT_MODERATE, createPaint(context, R.color.activity_level_2));
        paints.put(ActivityClass.CONTINUOUS_MODERATE, createPaint(context, R.color.activity_level_3));
        paints.put(ActivityClass.INTERMITTENT_VIGOROUS, createPaint(context, R.color.activity_level_4));
        paints.put(ActivityClass.CONTINUOUS_VIGOROUS, createPaint(context, R.color.activity_level_5));
    }

    private static Paint createPaint(Context context, int colorRes) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        return paint;
    }

    /**
     * The paint of the class; a null class is drawn as no wear.
     */
    public Paint getPaint(ActivityClass activityClass) {
        Paint paint = activityClass == null ? null : paints.get(activityClass);
        return paint != null ? paint : paints.get(ActivityClass.NON_WEAR);
    }
}
