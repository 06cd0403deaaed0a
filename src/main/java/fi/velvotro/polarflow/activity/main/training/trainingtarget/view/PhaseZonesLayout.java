/*
 * Draws one training phase as a row: coloured bars for up to five zones behind the child views, a
 * separator strip along the top edge, and the phase name and goal text. bindPhase reads the
 * phase's intensity and goal, stores the zone range and zone paints in fields, sets the text views
 * and returns the intensity type; onDraw later paints from those fields. The duration formatter
 * comes from the application's Hilt entry point at construction, and the name and goal views are
 * found in onFinishInflate, so bindPhase must run only after inflation has finished.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.DurationFormatter;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.view.ValueUnitView;
import fi.velvotro.remote.representation.protobuf.ExercisePhase;
import app.units.UnitConverter;

public class PhaseZonesLayout extends RelativeLayout {
    public interface DurationFormatterProvider {
        DurationFormatter getDurationFormatter();
    }

    /**
     * nameView and goalView are assigned in onFinishInflate from the inflated children.
     */
    TextView nameView;
    ValueUnitView goalView;
    TextView phaseNameView;
    ValueUnitView phaseGoal;

    /**
     * One paint per zone, index = zone number - 1; entries stay null until a phase with a
     * recognised zone intensity is bound.
     */
    private Paint[] zonePaints = new Paint[5];
    private Paint separatorPaint;
    private int separatorHeight = 0;
    /**
     * -1 marks no range; onDraw paints bars only when both bounds are positive and lower does not
     * exceed upper.
     */
    private int lowerZone = -1;
    private int upperZone = -1;
    private DurationFormatter durationFormatter;

    public PhaseZonesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    private void initialize() {
        // The formatter is fetched from the application-level entry point because this view is
        // built by the layout inflater, not injected.
        DurationFormatterProvider provider =
                dagger.hilt.android.EntryPointAccessors.fromApplication(getContext(), DurationFormatterProvider.class);
        durationFormatter = provider.getDurationFormatter();

        // The separator takes the theme's list background colour, so it reads as a gap between
        // rows.
        int color = ResourceUtils.resolveThemeAttribute(getContext(), R.attr.listBackgroundColor);
        separatorPaint = createPaint(color);

        Resources res = getContext().getResources();
        separatorHeight = res.getDimensionPixelSize(R.dimen.exercise_phase_zone_separator_height);
    }

    public ExercisePhase.PbPhaseIntensity.PhaseIntensityType bindPhase(ExercisePhase.PbPhase phase, boolean useImperialUnits) {
        ExercisePhase.PbPhaseIntensity.PhaseIntensityType type = ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_FREE;
        Resources res = getContext().getResources();

        // Zone data changes only when the phase names an intensity type; otherwise the type stays
        // FREE and the range and paints from an earlier bind are left as they were.
        if (phase.hasIntensity() && phase.getIntensity().hasIntensityType()) {
            ExercisePhase.PbPhaseIntensity intensity = phase.getIntensity();
            type = intensity.getIntensityType();

            TypedArray colors = null;
            ExercisePhase.PbPhaseIntensity.IntensityZone targetZone = null;

            // Each intensity type picks its own colour array and the matching zone from the
            // intensity message.
            if (type.equals(ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_POWER_ZONE)) {
                colors = res.obtainTypedArray(R.array.phaseIntensityPowerZones);
                targetZone = intensity.getPowerZone();
            }  else if (type.equals(ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPEED_ZONE)) {
                colors = res.obtainTypedArray(R.array.phaseIntensitySpeedZones);
                targetZone = intensity.getSpeedZone();
            } else if (type.equals(ExercisePhase.PbPhaseIntensity.PhaseIntensityType.PHASE_INTENSITY_SPORTZONE)) {
                colors = res.obtainTypedArray(R.array.phaseIntensitySportZones);
                targetZone = intensity.getHeartRateZone();
            }

            // A type outside the three handled ones leaves targetZone null, giving -1 bounds,
            // which turns the bars off in onDraw.
            lowerZone = targetZone != null ? targetZone.getLower() : -1;
            upperZone = targetZone != null ? targetZone.getUpper() : -1;

            if (colors != null) {
                // Reads the first five colours of the array, one paint per zone slot.
                for (int i = 0; i < zonePaints.length; i++) {
                    int color = colors.getColor(i, 0);
                    zonePaints[i] = createPaint(color);
                }

                // The TypedArray is released only after the last getColor call; reading it after
                // recycle is not allowed.
                colors.recycle();
            }
        }

        // An absent name is written as empty text so a recycled row does not keep the previous
        // phase's name.
        if (phase.hasName()) {
            nameView.setText(phase.getName().getText());
        } else {
            nameView.setText("");
        }

        // A goal without a type hides goalView; a typed goal whose value is missing, or whose type
        // is not handled below, leaves text null and goalView keeps its earlier content and
        // visibility.
        if (phase.hasGoal() && phase.getGoal().hasGoalType()) {
            ExercisePhase.PbPhaseGoal goal = phase.getGoal();
            ExercisePhase.PbPhaseGoal.PhaseGoalType goalType = goal.getGoalType();
            String text = null;
            String unit = null;

            switch (goalType) {
                case PHASE_GOAL_TIME:
                    if (goal.hasDuration()) {
                        // Time goals show only the formatted duration, with no unit label.
                        text = durationFormatter.formatPbDuration(goal.getDuration());
                    }
                    break;
                case PHASE_GOAL_DISTANCE:
                    if (goal.hasDistance()) {
                        float distance = goal.getDistance();
                        // UnitConverter formats the stored distance for the chosen system, and the
                        // matching unit label comes from resources.
                        if (useImperialUnits) {
                            text = UnitConverter.formatMiles(distance);
                            unit = res.getString(R.string.unit_mile_distance);
                        } else {
                            text = UnitConverter.formatKilometers(distance);
                            unit = res.getString(R.string.unit_km_distance);
                        }
                    }
                    break;
                case PHASE_GOAL_INCREASING_HR:
                case PHASE_GOAL_DECREASING_HR:
                    if (goal.hasHeartRate()) {
                        // Rising and falling heart-rate goals both show the bare number, with no
                        // unit.
                        text = Integer.toString(goal.getHeartRate());
                    }
                    break;
            }

            if (text != null) {
                goalView.setContent(new ValueUnitView.ContentItem(text, unit));
                goalView.setVisibility(View.VISIBLE);
            }
        } else {
            goalView.setVisibility(View.GONE);
        }

        return type;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = null;
        float left = 0.0f;

        // Example: range 2 to 4 on a 312 px wide view gives slots of (312 - 12) / 5 = 60 px; zones
        // 2, 3 and 4 are filled at x = 63, 126 and 189, and slots 1 and 5 stay empty.
        if (zonePaints[0] != null &&
                (lowerZone > 0 && upperZone > 0) && (lowerZone <= upperZone)) {
            // Five zones separated by four 3 px gaps
            float zoneWidth = (getWidth() - 12) / 5.0f;
            int height = getHeight();

            for (int i = 0; i < zonePaints.length; i++) {
                int zoneNum = i + 1;

                // A 3 px gap precedes every slot except the first, matching the 12 px subtracted
                // for the four gaps.
                if (i > 0) {
                    left += 3.0f;
                }

                if (zoneNum >= lowerZone && zoneNum <= upperZone) {
                    paint = zonePaints[i];
                    canvas.drawRect(left, 0, left + zoneWidth, height, paint);
                }

                // left advances even for zones outside the range, so each zone keeps a fixed
                // position.
                left += zoneWidth;
            }
        }

        // Drawn after the bars, so the separator covers their top separatorHeight pixels.
        canvas.drawRect(0, 0, getWidth(), separatorHeight, separatorPaint);

        // Child views are drawn after onDraw, so the name and goal text sit above the bars.
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children exist only once inflation finishes, so they cannot be looked up in the
        // constructor.
        nameView = findViewById(R.id.exercise_phase_name);
        goalView = findViewById(R.id.exercise_phase_goal);
    }
}
