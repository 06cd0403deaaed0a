/*
 * Draws a 24-hour activity dial in which angle is time of day, with 0° at the top, clockwise, and
 * 24 h spanning 360°. The ring is coloured from CircleData, and tappable event bubbles placed
 * around it come from TimelineData. setData stores both and rebuilds the bubbles. onDraw first
 * recomputes geometry and then draws either per-sample intensity arcs or, in detail mode, one arc
 * per duration category. In detail mode a tap on the ring, or selectCategory, selects a category:
 * its arc animates outward and its hours and minutes appear in the value view. Paints and geometry
 * live in static fields, so every instance shares them.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.polarflow.models.activity.ActivityData;
import fi.velvotro.polarflow.models.activity.ActivityInfo;
import fi.velvotro.polarflow.models.activity.ActivityTimes;
import fi.velvotro.polarflow.models.activity.SleepData;
import fi.velvotro.polarflow.util.ResourceUtils;
import fi.velvotro.polarflow.util.ThemeManager;
import fi.velvotro.polarflow.view.ValueUnitView;

import activity.ActivityBaseFragment;
import app.heartrate.TimelineData;
import androidx.core.content.ContextCompat;
import timeutil.ProtoTimeUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.joda.time.LocalDate;

public class CircleProgressView extends CircleProgressViewBase {

    // Dimension factors for arc width and separation width calculations
    private static final float ARC_WIDTH_FACTOR = 0.09f;
    /**
     * Multiplied by the display density, so the background ring's stroke is about 2 dp wider than
     * the coloured arcs and shows as an outline.
     */
    private static final float NONWEAR_SEPARATION_MULTIPLIER = 2.0f;
    private static final float INACTIVITY_SEPARATION_MULTIPLIER = 1.0f;
    /**
     * The hand image is moved up by 0.483 of its height. Its pivot sits at 0.983 of its height, so
     * it ends at 0.983 - 0.483 = 0.5 of the height, the middle of its original layout position.
     */
    private static final float HAND_TRANSLATION_FACTOR = 0.48299998f;
    private static final float HAND_PIVOT_FACTOR = 0.983f;

    /**
     * Duration in milliseconds of one selection animation, which runs animationProgress from 0 to
     * 1.
     */
    private static final int ANIMATION_DURATION = 300;
    private static final int SECONDS_PER_MINUTE = 60;
    private static final long DAY_MS = 86400000L;
    private static final long HOUR_MS = 3600000L;
    /**
     * Multiplied by density for setCameraDistance; it has no role in the radius arithmetic.
     */
    private static final int RADIUS_SCALING_FACTOR = 1900;

    /**
     * Static, so geometry is recomputed only when a canvas size differs from the one any instance
     * last drew with.
     */
    private static int lastWidth = -1;
    private static int lastHeight = -1;

    /**
     * Created once by the first instance, using that instance's context, and shared by all
     * instances; updateGeometry sets their stroke widths.
     */
    private static Paint[] intensityPaints;
    private static Paint[] categoryPaints;

    /**
     * Shared background ring paint. outerRadius and innerRadius also derive the tap band from its
     * stroke width.
     */
    private static final Paint outerPaint = new Paint();
    private static final Paint innerPaint = new Paint();
    /**
     * Centre of arcBounds in view coordinates; onTouchEvent measures touch distance and angle from
     * it.
     */
    private static final PointF center = new PointF();
    private static RectF arcBounds;

    /**
     * Pivot and translation for every bubble view; setBubbleParameters applies them, and
     * updateGeometry recomputes them on a size change.
     */
    private static int bubblePivotY;
    private static int bubblePivotX;
    private static int bubbleTranslationY;
    private static int handPivotX;
    private static int handPivotY;

    /**
     * Cached hand placement values. They are recomputed only when the canvas size changes while
     * the hand's translation is still 0.
     */
    private static int handTranslationY;

    ImageView handImage;
    ImageView dialImage;
    LinearLayout detailsLayout;
    ValueUnitView valueUnitView;
    TextView intensityText;

    private boolean detailMode = false;
    private boolean handVisible;

    /**
     * Views inflated by createBubble and added as children by rebuildBubbles; they are removed and
     * cleared on each rebuild.
     */
    private final List bubbleViews = new ArrayList();
    /**
     * Cumulative end angles (Float) of each non-final category in detail mode, in category order.
     * onTouchEvent maps a tap angle to a category index by walking this list.
     */
    private final List boundaries = new ArrayList();

    private final Context context;
    private ActivityInfoLayout activityInfoLayout;
    private ActivityBaseFragment.IntensityClickListener intensityListener;
    private View.OnClickListener inactivityClickListener;

    private CircleData data;
    private TimelineData timelineData;

    /**
     * Index into durations / categoryPaints of the arc currently enlarged, or -1 for none.
     * drawIntensityArcs resets it on every non-detail draw.
     */
    private int currentIntensity = -1;

    /**
     * Arc that shrinks back during the current animation, or -1.
     */
    private int previousIntensity = -1;

    /**
     * Reused by updateArcs and drawDetailArcs to avoid allocating during animation frames;
     * activeArcRect grows with animationProgress and previousArcRect shrinks.
     */
    private final RectF activeArcRect = new RectF();
    private final RectF previousArcRect = new RectF();

    /**
     * Inner and outer limits of the tappable ring. Their difference is twice the background stroke
     * width.
     */
    private static float outerRadius;
    private static float innerRadius;

    /**
     * Null until the first onDraw computes geometry; setBubbleParameters does nothing while it is
     * null.
     */
    private static RelativeLayout.LayoutParams bubbleLayoutParams;

    /**
     * Current animator value in [0, 1]; drawDetailArcs reads it to shorten the selected arc and
     * restore the previous one.
     */
    private float animationProgress = 0f;

    ThemeManager themeManager;

    /**
     * True only after a detail-mode draw has filled boundaries; taps and selectCategory are
     * ignored until then.
     */
    private boolean chartDrawn = false;

    /**
     * Orders timeline events by getCenterTime so rebuildBubbles can merge neighbours in one pass.
     */
    private static class TimeComparator implements Comparator {

        @Override
        public int compare(Object eventA, Object eventB) {
            return compareEvents((TimelineData.TimelineEventData) eventA, (TimelineData.TimelineEventData) eventB);
        }

        public int compareEvents(TimelineData.TimelineEventData eventA, TimelineData.TimelineEventData eventB) {
            int result = 0;
            // When either event is null the pair compares as equal, so nulls stay where the sort
            // leaves them rather than throwing.
            if (eventA != null && eventB != null) {
                result = MathUtils.compare(eventA.getCenterTime(), eventB.getCenterTime());
            }
            return result;
        }
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Runs after super so getResources and setCameraDistance are available. The static paints
        // are built here only if no earlier instance built them.
        initPaints();
    }

    /**
     * Starts animation which draws intensity category arc
     */
    private void startAnimation() {
        // Each tap starts a fresh animator; every frame calls updateArcs, which stores the
        // progress and invalidates.
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(this::updateArcs);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * Builds one bubble rotated to the time's angle about the dial centre. The bubble and its
     * content are counter-rotated by the same angle so they stay upright, while the arrow is set
     * to point back towards the dial.
     */
    private View createBubble(final TimelineData.TimelineEventData event, long time) {
        float angle = toAngle(time);

        // Inflated with attachToRoot false; rebuildBubbles adds it later, after
        // setBubbleParameters has set pivot and translation.
        View root = LayoutInflater.from(context).inflate(R.layout.fitness_progress_view_bubble, this, false);

        root.setRotation(angle);

        BubbleView bubbleView = (BubbleView) root.findViewById(R.id.bubble);
        bubbleView.setOnClickListener(event.getClickListener());
        bubbleView.setColor(event.getColors(context));
        bubbleView.setRotation(-angle);
        // The arrow angle is offset by 90°, for example 6:00 gives 90° and an arrow angle of 180°;
        // the modulo keeps 300° + 90° at 30° instead of 390°.
        bubbleView.setArrowAngle((angle + 90f) % 360f);

        View eventView = event.createView(context);
        eventView.setRotation(-angle);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER);

        eventView.setLayoutParams(params);
        FrameLayout bubbleContent = root.findViewById(R.id.bubbleContent);
        bubbleContent.addView(eventView);
        return root;
    }

    /**
     * Milliseconds of day to degrees clockwise from the top: 21,600,000 ms (6 h) gives 90°.
     */
    private float toAngle(long time) {
        return time * 360f / (float) DAY_MS;
    }

    /**
     * Recomputes the shared geometry and stroke widths only on a size change. It still places the
     * hand and bubbles whenever they are unpositioned, which covers views created after the
     * geometry was first computed.
     */
    private void updateGeometry(Canvas canvas) {
        int canvasHeight = canvas.getHeight();
        int canvasWidth = canvas.getWidth();
        // lastWidth and lastHeight are updated before the check is used, so the recomputation
        // happens once per new size.
        boolean canvasSizeChanged = canvasHeight != lastHeight || canvasWidth != lastWidth;
        lastHeight = canvasHeight;
        lastWidth = canvasWidth;
        if (canvasSizeChanged) {
            Rect clipBounds = new Rect();
            canvas.getClipBounds(clipBounds);

            // For example a clip height of 1000 px gives 90 px arcs; with density 3 the background
            // stroke becomes 96 px.
            float arcWidth = clipBounds.height() * ARC_WIDTH_FACTOR;
            for (Paint p : intensityPaints) {
                p.setStrokeWidth(arcWidth);
            }

            outerPaint.setStrokeWidth(arcWidth + getResources().getDisplayMetrics().density * NONWEAR_SEPARATION_MULTIPLIER);
            innerPaint.setStrokeWidth(arcWidth + getResources().getDisplayMetrics().density * INACTIVITY_SEPARATION_MULTIPLIER);

            // Takes the horizontal excess over a square plus an inset of 5/24 of the height. For a
            // 1200×1000 clip that is 200 and 208 (integer division), giving arcBounds (308, 208,
            // 892, 792), a centred 584 px square.
            int datumOffsetX = clipBounds.width() - clipBounds.height();
            int datumOffsetY = clipBounds.height() * 5 / 24;
            arcBounds = new RectF(datumOffsetX / 2 + datumOffsetY, datumOffsetY, clipBounds.right - datumOffsetX / 2 - datumOffsetY, clipBounds.bottom - datumOffsetY);

            // arcBounds extended by half an arc stroke on each side, the outer edge of the painted
            // ring; only the bubble size uses it.
            RectF boundsWithStrokes = new RectF(arcBounds.left - arcWidth / 2.0f, arcBounds.top - arcWidth / 2.0f, arcBounds.right + arcWidth / 2.0f, arcBounds.bottom + arcWidth / 2.0f);

            float progressHalfRange = (float) (arcBounds.height() / 2.0f);
            float eventHalfWidthOffset = outerPaint.getStrokeWidth() / 2.0f;
            center.set(arcBounds.centerX(), arcBounds.centerY());
            // The tap band spans the arc radius plus or minus one full background stroke: with
            // radius 292 and stroke 96, innerRadius is 196 and outerRadius 388.
            innerRadius = progressHalfRange - outerPaint.getStrokeWidth() / 2.0f - eventHalfWidthOffset;
            outerRadius = progressHalfRange + outerPaint.getStrokeWidth() / 2.0f + eventHalfWidthOffset;

            float bubbleDimension = getResources().getDimension(R.dimen.fitness_progress_bubble_width_height_small);
            // The bubble view reaches from the ring's outer edge to the dial centre plus one
            // bubble height. Its pivot is at its bottom, so rotating it swings the bubble around
            // the centre.
            int bubbleSize = (int) (bubbleDimension + boundsWithStrokes.height() / 2.0f);
            bubblePivotY = bubbleSize;
            bubblePivotX = (int) (bubbleDimension / 2.0f);
            // The bubble is centred in the parent and then moved up half its height, which puts
            // its bottom, the pivot, on the dial centre.
            bubbleTranslationY = bubbleSize / -2;

            bubbleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bubbleLayoutParams.height = bubbleSize;
            bubbleLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        // A translation of 0 means the hand has not been placed yet. The cached values are applied
        // again, and recalculated only if the size changed.
        if (handImage.getTranslationY() == 0) {
            if (canvasSizeChanged) {
                handPivotX = handImage.getWidth() / 2;
                handPivotY = Math.round(handImage.getHeight() * HAND_PIVOT_FACTOR);
                handTranslationY = Math.round(-handImage.getHeight() * HAND_TRANSLATION_FACTOR);
            }
            handImage.setPivotX(handPivotX);
            handImage.setPivotY(handPivotY);
            handImage.setTranslationY(handTranslationY);
        }
        // Bubbles are repositioned on a size change, or when the first one has no translation yet,
        // meaning it was created before the geometry existed.
        if (canvasSizeChanged || !bubbleViews.isEmpty() && ((View) bubbleViews.get(0)).getTranslationY() == 0) {
            for (View bubbleView : (Iterable<View>) bubbleViews) {
                setBubbleParameters(bubbleView);
            }
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Geometry must be current before drawing because both draw paths use arcBounds and the
        // paint stroke widths.
        updateGeometry(canvas);

        if (detailMode) {
            drawDetailArcs(canvas);
        } else {
            drawIntensityArcs(canvas);
        }
    }

    /**
     * Draws the background arc and the different intensity category arcs
     */
    private void drawIntensityArcs(final Canvas canvas) {
        // Leaving detail mode drops any selection and sets chartDrawn to false, so onTouchEvent
        // and selectCategory ignore input until a detail draw runs again. The background ring is
        // drawn as a full circle starting from data.getProgress().
        currentIntensity = -1;
        previousIntensity = -1;
        chartDrawn = false;
        // Draw background arc
        canvas.drawArc(arcBounds, data.getProgress() - 0.5f, 360, false, outerPaint);

        // Draw intensity info
        float[] angles = data.getAngles();
        // Each segment runs from one sample angle to the next and takes the paint of the earlier
        // sample's class. For angles [0, 15, 30], categories [2, 3, 4] and an end angle of 40, the
        // segments are 0–15 sedentary, 15–30 light and 30–40 moderate. The -90 offset moves 0° to
        // the top.
        if (angles != null && angles.length > 0) {
            int[] categories = data.getCategories();
            float previousAngle = angles[0];

            for (int i = 1; i < angles.length; ++i) {
                final float angle = angles[i];
                canvas.drawArc(arcBounds, -90f + previousAngle, (float) (angle - previousAngle), false, intensityPaints[categories[i - 1]]);

                previousAngle = angle;
            }

            // The last sample's arc runs up to the end angle of the data, not to 360°.
            canvas.drawArc(arcBounds, -90f + previousAngle, data.getEndAngle() - previousAngle, false, intensityPaints[categories[categories.length - 1]]);
        }
    }

    /**
     * Draws different intensity category arcs with spaces between them.
     * Additionally, if an arc section is tapped it will be animated and configured view is shown.
     */
    private void drawDetailArcs(final Canvas canvas) {
        // Boundaries are rebuilt on every detail draw, so they always match the durations
        // currently drawn.
        boundaries.clear();

        long[] categorizedDurations = data.getDurations();

        float previousAngle = 0;

        // Categories are laid end to end clockwise from the top. Each arc is extended by half a
        // gap at both ends, and the final category simply fills whatever remains up to 360°.
        for (int i = 0; i < categorizedDurations.length; ++i) {
            long activityDuration = categorizedDurations[i];
            // Seconds to degrees: 86,400 s make 360°, so 3600 s gives 15°. The gap and the
            // selection shrink both scale with the arc, through gapUnit = sweep / 45.
            float sweepAngle = activityDuration / (SECONDS_PER_MINUTE * 4f);
            float gapUnit = sweepAngle / 45f;
            float gapAngle = 0.22f * gapUnit; // Gap between activity arcs

            if (i != categorizedDurations.length - 1) {
                // A zero-length category still adds a boundary equal to the previous one, so a
                // boundary's position in the list keeps matching its category index.
                if (activityDuration == 0) {
                    // Add a separator between activity arcs if the duration is 0 to allow configuration of clicking activity arcs
                    previousAngle += sweepAngle;
                    boundaries.add(previousAngle);
                } else {
                    if (i == currentIntensity) { // Animate enlargement for tapped arc section
                        // At full progress the selected arc loses 5 gap units, half at each end,
                        // and is drawn on the enlarged rectangle. A 15° arc ends near 13.4°.
                        float arcPatternWidth = gapUnit * 5f;
                        canvas.drawArc(activeArcRect, -90f + previousAngle + (arcPatternWidth / 2 * animationProgress) - gapAngle / 2, sweepAngle + gapAngle - (arcPatternWidth * animationProgress), false, categoryPaints[i]);
                    } else if (i == previousIntensity) { // Animate shrink for previous selection
                        float arcPatternWidth = gapUnit * 5f;
                        canvas.drawArc(previousArcRect, -90f + previousAngle + (arcPatternWidth / 2 * Math.abs(animationProgress - 1)) - gapAngle / 2, sweepAngle + gapAngle - (arcPatternWidth * Math.abs(animationProgress - 1)), false, categoryPaints[i]);
                    } else {
                        // Unselected arcs are drawn on the base bounds at full length.
                        canvas.drawArc(arcBounds, -90f + previousAngle - gapAngle / 2, sweepAngle + gapAngle, false, categoryPaints[i]);
                    }
                    previousAngle += sweepAngle;
                    boundaries.add(previousAngle);
                }
            } else {
                // Draw for final category
                canvas.drawArc(arcBounds, -90f + previousAngle - gapAngle / 2, 360 - previousAngle + gapAngle, false, categoryPaints[i]);
            }
        }
        // Setting chartDrawn only here means taps and selectCategory take effect only once
        // boundaries hold this draw's values.
        chartDrawn = true;
    }

    /**
     * An event gets no bubble if any of the three filters matches.
     */
    private boolean isHidden(TimelineData.TimelineEventData event) {
        return isOutOfRange(event) || isInactivityHidden(event) || isBeforeStart(event);
    }

    private void initPaints() {
        data = new CircleData();
        // Hardware layer and setWillNotDraw(false) are needed so this layout-derived view calls
        // onDraw at all.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setWillNotDraw(false);
        // Increase camera distance to avoid 3d distortions
        setCameraDistance(RADIUS_SCALING_FACTOR * getResources().getDisplayMetrics().density);

        // The null check on the static array makes paint creation a one-time step per process.
        // Later instances reuse these paints and their stroke widths.
        if (intensityPaints == null) {
            Paint sleepPaint = new Paint();
            Paint sedentaryPaint = new Paint();
            Paint lightPaint = new Paint();
            Paint moderatePaint = new Paint();
            Paint vigorousPaint = new Paint();
            Paint nonWearPaint = new Paint();
            Paint transparentPaint = new Paint();
            Paint inactivityPaint = new Paint();

            intensityPaints = new Paint[10];
            categoryPaints = new Paint[7];

            sleepPaint.setColor(ContextCompat.getColor(context, R.color.Light_Orange));
            sleepPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            sleepPaint.setStyle(Paint.Style.STROKE);
            sedentaryPaint.setColor(ContextCompat.getColor(context, R.color.Light_Red));
            sedentaryPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            sedentaryPaint.setStyle(Paint.Style.STROKE);
            lightPaint.setColor(ContextCompat.getColor(context, R.color.Light_Purple));
            lightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            lightPaint.setStyle(Paint.Style.STROKE);
            moderatePaint.setColor(ContextCompat.getColor(context, R.color.Light_Blue));
            moderatePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            moderatePaint.setStyle(Paint.Style.STROKE);
            vigorousPaint.setColor(ContextCompat.getColor(context, R.color.Light_Blue_deep_sleep));
            vigorousPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            vigorousPaint.setStyle(Paint.Style.STROKE);
            nonWearPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.pattern_vertical_stripes_r), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            nonWearPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            nonWearPaint.setStyle(Paint.Style.STROKE);
            transparentPaint.setAlpha(0);
            transparentPaint.setStyle(Paint.Style.STROKE);
            inactivityPaint.setColor(Color.BLACK);
            inactivityPaint.setAlpha(31); // 12% of 255 is ~30.6
            inactivityPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            inactivityPaint.setStyle(Paint.Style.STROKE);

            // Indexed by activity class number
            intensityPaints[0] = transparentPaint;
            // Classes 4 and 5 share the moderate paint and classes 6 and 7 the vigorous one. Index
            // 0 is fully transparent, so samples with no class leave gaps.
            intensityPaints[1] = sleepPaint;
            intensityPaints[2] = sedentaryPaint;
            intensityPaints[3] = lightPaint;
            intensityPaints[4] = moderatePaint;
            intensityPaints[5] = moderatePaint;
            intensityPaints[6] = vigorousPaint;
            intensityPaints[7] = vigorousPaint;
            intensityPaints[8] = nonWearPaint;
            intensityPaints[9] = inactivityPaint;

            // Indexed like the durations of CircleData
            categoryPaints[0] = vigorousPaint;
            categoryPaints[1] = moderatePaint;
            categoryPaints[2] = lightPaint;
            categoryPaints[3] = sedentaryPaint;
            categoryPaints[4] = sleepPaint;
            categoryPaints[5] = nonWearPaint;
            categoryPaints[6] = inactivityPaint;

            // The background paint is static too, so its colour is set only inside this one-time
            // block.
            int olColor = ContextCompat.getColor(context, R.color.progress_bar_outside_line_color);
            outerPaint.setColor(olColor);
            outerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            outerPaint.setStyle(Paint.Style.STROKE);
            innerPaint.setColor(olColor);
            innerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            innerPaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Clears any selection carried over from before detaching. intensityText is already bound,
        // because onFinishInflate runs before attachment.
        this.currentIntensity = -1;
        this.previousIntensity = -1;
        this.intensityText.setText(R.string.sleep_hours_info_sleep_default);
    }

    /**
     * Type 6 events are cast to heart-rate data and are hidden unless their value is estimated.
     */
    private boolean isInactivityHidden(TimelineData.TimelineEventData event) {
        return event.type == 6 && !((TimelineData.HeartRateTimelineData) event).estimated;
    }

    private void setBubbleParameters(View bubbleView) {
        // Before the first onDraw these values do not exist yet. The bubble then keeps a zero
        // translation, which updateGeometry detects later.
        if (bubbleLayoutParams != null) {
            bubbleView.setPivotY(bubblePivotY);
            bubbleView.setPivotX(bubblePivotX);
            bubbleView.setTranslationY(bubbleTranslationY);
            bubbleView.setLayoutParams(bubbleLayoutParams);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handImage = findViewById(R.id.fitness_progress_view_hand);
        dialImage = findViewById(R.id.fitness_progress_view_dial);
        detailsLayout = findViewById(R.id.details_layout);
        valueUnitView = findViewById(R.id.unit_value_view);
        intensityText = findViewById(R.id.intensity_text_view);
        // All five child views must be found here, because updateVisibility, setIntensityText and
        // setClockImages dereference them without checks.
        updateVisibility();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are refused entirely, returning false, while the info layout is running an
        // animation.
        if (activityInfoLayout == null || activityInfoLayout.getAnimation() == null) {
            if (chartDrawn) {
                // Only a finger lift counts as a tap. Down and move events fall through to the
                // default handling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final double x = event.getX();
                    final double y = event.getY();
                    // Compares squared distances, so no square root is taken; a tap counts only
                    // inside the ring between innerRadius and outerRadius.
                    final double radiusSquared = Math.pow(x - center.x, 2) + Math.pow(y - center.y, 2);
                    if (radiusSquared <= Math.pow(outerRadius, 2) && radiusSquared >= Math.pow(innerRadius, 2)) {
                        // The vector from the touch to the centre gives 90° for a touch at the
                        // top, 180° at the right, 0° at the left and -90° at the bottom.
                        double angle = Math.toDegrees(Math.atan2(center.y - y, center.x - x));
                        if (angle < 0) {
                            angle = 360 + angle;
                        }
                        // Values under 90° are pushed past 360° so the shift below lands in 0..360
                        // clockwise from the top. Top 90 gives 0, right 180 gives 90, bottom 270
                        // gives 180, left 0 gives 360 then 270.
                        if (angle < Math.abs(-90)) {
                            angle = 360 + angle;
                        }

                        // Now aligned with drawDetailArcs, where 0° is the top. The loop finds the
                        // first boundary range containing the angle; its index is the category.
                        angle += -90;
                        int activityType = 0;
                        float prev = 0;
                        // The final category has no boundary, so taps on it match nothing but are
                        // still consumed.
                        for (float boundary : (ArrayList<Float>) boundaries) {
                            if (angle >= prev && angle <= boundary) {
                                previousIntensity = currentIntensity;
                                if (previousIntensity == activityType) { // startAnimation() draws the previousArcRect correctly
                                    currentIntensity = -1;
                                } else {
                                    currentIntensity = activityType;
                                }
                                setIntensityText(currentIntensity);
                                startAnimation();
                                break;
                            }
                            activityType++;
                            prev = boundary;
                        }
                        // Any tap inside the ring is consumed, even when no category matched.
                        return true;
                    }
                }
                return super.onTouchEvent(event);
            } else {
                return super.onTouchEvent(event);
            }
        }

        // Refusing the touch here also keeps the parent from treating it as a click on this view.
        return false;
    }

    /**
     * Updates the bounds of the animated arcs and redraws
     */
    private void updateArcs(ValueAnimator animation) {
        // Stores the eased progress for drawDetailArcs, then resizes both rectangles and requests
        // a redraw.
        animationProgress = (Float) animation.getAnimatedValue();

        // A quarter of the band width equals half the background stroke. With a 96 px stroke, the
        // selected arc's radius grows by 48 px at full progress while the previous one shrinks
        // back from 48 px.
        float selectedArcIncreaseMagnitude = ((outerRadius - innerRadius) / 4f) * animationProgress;
        float previousArcIncreaseMagnitude = ((outerRadius - innerRadius) / 4f) * Math.abs(animationProgress - 1);

        activeArcRect.set(arcBounds.left - selectedArcIncreaseMagnitude, arcBounds.top - selectedArcIncreaseMagnitude,
                arcBounds.right + selectedArcIncreaseMagnitude, arcBounds.bottom + selectedArcIncreaseMagnitude);
        previousArcRect.set(arcBounds.left - previousArcIncreaseMagnitude, arcBounds.top - previousArcIncreaseMagnitude,
                arcBounds.right + previousArcIncreaseMagnitude, arcBounds.bottom + previousArcIncreaseMagnitude);

        invalidate();
    }

    /**
     * Sets the intensity type text and duration text
     *
     * @param activityType numeric value of activity type
     */
    private void setIntensityText(int activityType) {
        String valueText;
        ValueUnitView.ContentItem item;

        // A negative index, meaning no selection, shows the default label with the day's total
        // active hours and minutes.
        if (activityType < 0) {
            intensityText.setText(R.string.sleep_hours_info_sleep_default);
            valueUnitView.setContent(
                    new ValueUnitView.ContentItem(data.getHours(), context.getString(R.string.fitness_hours_unit) + " "),
                    new ValueUnitView.ContentItem(data.getMinutes(), context.getString(R.string.fitness_minutes_unit)));
            return;
        }

        // Picks one label string for each index from 0 to 5. Other indices keep the current label
        // but still update the duration.
        switch (activityType) {
            case 0:
                intensityText.setText(R.string.sleep_hours_info_sleep_wake);
                break;
            case 1:
                intensityText.setText(R.string.sleep_hours_info_sleep_rem);
                break;
            case 2:
                intensityText.setText(R.string.sleep_hours_info_sleep_light);
                break;
            case 3:
                intensityText.setText(R.string.sleep_hours_info_sleep_deep);
                break;
            case 4:
                intensityText.setText(R.string.sleep_hours_info_sleep_disturbed);
                break;
            case 5:
                intensityText.setText(R.string.sleep_hours_info_sleep_asleep);
                break;
            default:
        }

        // getDurationTexts returns "0" and "0" for indices outside durations, so the two get calls
        // always find two entries.
        List durationTexts = data.getDurationTexts(activityType);
        valueText = (String) durationTexts.get(0);
        item = new ValueUnitView.ContentItem(valueText, context.getString(R.string.fitness_hours_unit) + " ");

        valueText = (String) durationTexts.get(1);
        ValueUnitView.ContentItem item2 = new ValueUnitView.ContentItem(valueText, context.getString(R.string.fitness_minutes_unit));
        valueUnitView.setContent(item, item2);
    }

    /**
     * Only sleep events are tested: they are hidden when they end before the timeline's start or
     * after its end.
     */
    private boolean isOutOfRange(TimelineData.TimelineEventData event) {
        return event instanceof TimelineData.SleepTimelineData &&
                (event.endTime < timelineData.getStartMillis() || event.endTime > timelineData.getEndMillis());
    }

    /**
     * Only training sessions are tested: they are hidden when they start before the timeline
     * begins.
     */
    private boolean isBeforeStart(TimelineData.TimelineEventData event) {
        return event instanceof TimelineData.TrainingSessionTimelineData &&
                event.startTime < timelineData.getStartMillis();
    }

    /**
     * Replaces all bubbles from timelineData. Events within an hour of the running group time are
     * merged into one group marker, and each remaining item becomes a bubble.
     */
    public void rebuildBubbles() {
        for (View v : (Iterable<View>) bubbleViews) {
            this.removeView(v);
        }

        bubbleViews.clear();

        // With no timeline the old bubbles are still removed, leaving the dial empty.
        if (timelineData == null) {
            return;
        }

        // Copies the events into a new list so sorting and appending stats events leave
        // timelineData's own list untouched.
        List<TimelineData.TimelineEventData> events = new ArrayList(timelineData.getEvents());
        if (timelineData.getStats() != null) {
            events.addAll(timelineData.getStats().getEvents());
        }
        events.sort(new TimeComparator());

        List<TimelineData.TimelineEventData> filteredEvents = new ArrayList();

        // Starts at Long.MIN_VALUE so the first visible event can never merge; lastAddedEvent is
        // therefore set before any merge uses it.
        long latestMergeCandidateTime = Long.MIN_VALUE;
        TimelineData.TimelineEventData lastAddedEvent = null;

        ArrayList<TimelineData.TimelineEventData> toBeMerged = new ArrayList();

        for (int i = 0; i < events.size(); i++) {
            TimelineData.TimelineEventData e = (TimelineData.TimelineEventData) events.get(i);
            // Listeners are assigned before merging, so grouped events keep their own listeners
            // inside the marker.
            if (!this.isHidden(e)) {
                setOnClickListener(e);

                // Only the time of day counts, so events on different dates are compared by clock
                // time.
                long eventTime = e.getCenterTime() % DAY_MS;
                // Merges when this event is at most one hour after the previous event or group
                // time. Example: 10:00 is added; 10:40 - 1 h = 9:40 ≤ 10:00, so both form a group
                // with average 10:20; 11:30 - 1 h = 10:30 > 10:20, so the group is emitted and
                // 11:30 starts fresh.
                if (eventTime - HOUR_MS <= latestMergeCandidateTime) {
                    // overlap required
                    if (toBeMerged.isEmpty()) {
                        // lastAddedEvent will be used in the group
                        toBeMerged.add(lastAddedEvent);
                        // The earlier single event leaves filteredEvents because it now belongs to
                        // the group.
                        filteredEvents.remove(lastAddedEvent);
                    }
                    toBeMerged.add(e);
                    // The group time becomes the average time of day of every member, and the next
                    // event is compared against it.
                    eventTime = 0L;

                    for (int j = 0; j < toBeMerged.size(); ++j) {
                        eventTime += ((TimelineData.TimelineEventData) toBeMerged.get(j)).getCenterTime() % DAY_MS;
                    }

                    eventTime /= (toBeMerged.size());
                } else {
                    // A different event ends the open group: it is emitted as one marker with its
                    // own click listener, and a new list starts for the next group.
                    if (!toBeMerged.isEmpty()) {
                        ActivityIconsMarker marker = new ActivityIconsMarker(toBeMerged);
                        toBeMerged = new ArrayList();
                        setOnClickListener(marker);
                        filteredEvents.add(marker);
                    }

                    lastAddedEvent = e;
                    filteredEvents.add(e);
                }
                // Updated after both branches, so the next comparison uses either this event's
                // time or the group average.
                latestMergeCandidateTime = eventTime;
            }
        }

        // A group still open at the end of the loop would otherwise be lost.
        if (!toBeMerged.isEmpty()) {
            ActivityIconsMarker extraMarker = new ActivityIconsMarker(toBeMerged);
            setOnClickListener(extraMarker);
            filteredEvents.add(extraMarker);
        }

        for (TimelineData.TimelineEventData e : filteredEvents) {
            this.bubbleViews.add(createBubble(e, e.getCenterTime() % DAY_MS));
        }

        // Bubbles are added invisible; updateVisibility, called from setData, shows them unless
        // detail mode is on.
        for (View v : (Iterable<View>) bubbleViews) {
            v.setVisibility(INVISIBLE);
            setBubbleParameters(v);
            this.addView(v);
        }

        // postInvalidate lets the next draw run updateGeometry, which positions any bubble left
        // with zero translation.
        postInvalidate();
    }

    private void setOnClickListener(TimelineData.TimelineEventData e) {
        // Types not listed here keep whatever listener they already had.
        switch (e.type) {
            case 1:
                e.setClickListener(inactivityClickListener);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                // Types 3 to 6 open a single highlight through intensityListener, which must be
                // set before a bubble is tapped.
                e.setClickListener(event -> openHighlight(e, event));
                break;
            // Type 7 is treated as a merged group; openEventGroup casts the event to
            // ActivityIconsMarker.
            case 7:
                e.setClickListener(event -> openEventGroup(e, event));
        }
    }

    /**
     * @param e     data
     * @param event view
     */
    private void openHighlight(TimelineData.TimelineEventData e, View event) {
        TimelineHighlightInfoView highlightInfoView = new TimelineHighlightInfoView(context);
        highlightInfoView.setHighlight(e);
        intensityListener.onIntensityAction(highlightInfoView, 2, null);
    }

    private void openEventGroup(TimelineData.TimelineEventData e, View event) {
        TimelineEventListView eventListView = new TimelineEventListView(context);
        // Passes the group's event list view to the same listener callback, with action 2, that
        // highlights use.
        eventListView.setEventGroup((ActivityIconsMarker) e);
        intensityListener.onIntensityAction(eventListView, 2, null);
    }

    public void setActivityInfoLayout(ActivityInfoLayout activityInfoLayout) {
        this.activityInfoLayout = activityInfoLayout;
    }

    /**
     * The dial and bubbles are shown only outside detail mode and the details layout only inside
     * it. The hand is re-evaluated too, because setHandVisible also checks detail mode.
     */
    private void updateVisibility() {
        if (detailMode) {
            for (View v : (Iterable<View>) bubbleViews) {
                v.setVisibility(INVISIBLE);
            }
            dialImage.setVisibility(INVISIBLE);
            detailsLayout.setVisibility(VISIBLE);
        } else {
            for (View v : (Iterable<View>) bubbleViews) {
                v.setVisibility(VISIBLE);
            }
            dialImage.setVisibility(VISIBLE);
            detailsLayout.setVisibility(INVISIBLE);
        }
        // Reapplies the stored flag so a mode change can hide or show the hand without callers
        // repeating the call.
        setHandVisible(handVisible);
    }

    /**
     * Sets between detail mode and intensity mode
     *
     * @param detailMode true: displays intensity arcs with spacing between them. false: displays intensity arcs
     */
    public void setDetailMode(boolean detailMode) {
        // Only a real change triggers work; repeating the same mode does nothing.
        if (detailMode != this.detailMode) {
            this.detailMode = detailMode;
            updateVisibility();
            this.setIntensityText(currentIntensity); // this.currentIntensity is set beforehand
            invalidate();
        }
    }

    public void setHandVisible(boolean visible) {
        this.handVisible = visible;
        if (visible && !this.detailMode) {
            // Rotation maps the current millisecond of day onto the dial: 18:00 gives 270°. It is
            // set only when the hand is shown, so it does not follow the clock afterwards.
            handImage.setVisibility(VISIBLE);
            // Set rotation according to the current time
            handImage.setRotation(ProtoTimeUtils.getCurrentMillisOfDay() / (float) DAY_MS * 360f);
        } else {
            handImage.setVisibility(INVISIBLE);
        }
    }

    public void selectCategory(int position) {
        if (detailMode && chartDrawn) {
            // Works only in detail mode after boundaries exist. Position p maps to arc |p - 5|:
            // positions 0 to 5 become arcs 5 to 0, and position 2 becomes arc 3.
            int oldIntensity = currentIntensity;
            // Positions map to arc indices in reverse order
            int newIntensity = Math.abs(position - 5);
            currentIntensity = newIntensity;
            // Selecting the already selected arc does nothing. Unlike a repeated tap, it does not
            // deselect.
            if (oldIntensity != newIntensity) {
                previousIntensity = oldIntensity;
                setIntensityText(newIntensity);
                startAnimation();
            }
        }
    }

    public void setInactivityBubbleOnClickListener(View.OnClickListener onClickListener) {
        this.inactivityClickListener = onClickListener;
    }

    /**
     * Per-day values for the dial: category durations in seconds, the active-time text, and
     * per-sample angles and classes for the intensity arcs.
     */
    public static class CircleData {
        /**
         * Shared instance usable before any real data is loaded; its fields keep the defaults
         * declared below.
         */
        public static final CircleData INSTANCE = new CircleData();
        private LocalDate date;
        /**
         * Indexed like categoryPaints: vigorous, moderate, light, sedentary, sleep, non-wear, and
         * slot 6, which update always sets to 0.
         */
        private final long[] durations = new long[7];
        private float[] angles = null;
        private int[] categories = null;
        boolean hasData = false;
        /**
         * "-" is shown until update receives data.
         */
        private String hoursText = "-";
        private String minutesText = "-";
        private float progress = 0;
        /**
         * Defaults to a full circle; update sets it to the time of day of the last data.
         */
        private float endAngle = 360f;

        public float getEndAngle() {
            return endAngle;
        }

        public String getHours() {
            return hoursText;
        }

        public String getMinutes() {
            return minutesText;
        }

        /**
         * Returns the hours and minutes texts of the duration at the given category index.
         *
         * @param index category index; out of range gives "0" and "0"
         */
        public List getDurationTexts(int index) {
            List durationTexts = new ArrayList();
            // Seconds are split into hours and leftover minutes: 5400 s gives "1" and "30".
            if (index < 0 || index >= durations.length) {
                durationTexts.add("0");
                durationTexts.add("0");
            } else {
                durationTexts.add(String.valueOf(durations[index] / SECONDS_PER_MINUTE / SECONDS_PER_MINUTE));
                durationTexts.add(String.valueOf((durations[index] / SECONDS_PER_MINUTE) % SECONDS_PER_MINUTE));
            }
            return durationTexts;
        }

        public float[] getAngles() {
            return angles;
        }

        public int[] getCategories() {
            return categories;
        }

        /**
         * Rebuilds all derived values from one day's data. A null activityData leaves every
         * previous value unchanged.
         */
        public void update(final ActivityData activityData, final ActivityData previousActivityData) {
            if (activityData == null) {
                return;
            }
            ActivityTimes activityTimes = activityData.getActivityTimes();

            date = activityData.getDate();

            durations[0] = activityTimes.getVigorous();
            durations[1] = activityTimes.getModerate();
            durations[2] = activityTimes.getLight();
            durations[3] = activityTimes.getSedentary();
            durations[4] = activityTimes.getSleep();
            durations[5] = activityTimes.getNonWear();
            durations[6] = 0;

            // Only vigorous, moderate and light time count as active. 9000 s gives 150 minutes,
            // shown as "2" and "30".
            int activityTime = (int) (durations[0] + durations[1] + durations[2]) / SECONDS_PER_MINUTE;
            hoursText = String.valueOf(activityTime / SECONDS_PER_MINUTE);
            minutesText = String.valueOf(activityTime % SECONDS_PER_MINUTE);

            endAngle = activityData.getDataEndTime().getMillisOfDay() * 360f / (float) DAY_MS;

            // Draw intensity arcs
            angles = null;
            // Resetting here means a failed load leaves the intensity arcs empty or partly filled,
            // never stale from an earlier day.
            categories = null;
            try {
                int offsetBySleepLength = 0;
                List<ActivityInfo> activityInfoList = activityData.getActivityInfoList();
                int arraySize = activityInfoList.size();
                // Draw sleep arcs on top of the current day when viewing current date
                if (LocalDate.now().isEqual(activityData.getDate()) && previousActivityData != null) {
                    // Only for today's date with previous-day data, and only when the lay-down
                    // time is greater than the wake-up time.
                    SleepData sleepData = activityData.getSleepData();
                    if (sleepData.getLayDownTime() > sleepData.getWakeupTime()) {
                        List<ActivityInfo> previousDayActivityInfo = previousActivityData.getActivityInfoList();
                        for (int i = 0; i < previousDayActivityInfo.size(); ++i) {
                            ActivityInfo aInfo = previousDayActivityInfo.get(i);
                            final long timeStamp = aInfo.getTimeStamp().toLocalTime().getMillisOfDay();
                            // Lay-down time is multiplied by 1000, so it is compared in seconds of
                            // day against the sample's milliseconds of day. Only samples at or
                            // after it are taken.
                            if (timeStamp >= sleepData.getLayDownTime() * 1000L) {
                                // The arrays are cleared at the start of every update and sized
                                // here for this day's sleep and activity samples.
                                if (angles == null) {
                                    // Sized once, at the first qualifying sample, to hold every
                                    // previous-day sample from index i onward plus all of today's
                                    // samples.
                                    int combinedSize = previousDayActivityInfo.size() - i + arraySize;

                                    angles = new float[combinedSize];
                                    categories = new int[combinedSize];
                                }

                                // Subtracting 360 gives previous-evening samples negative angles,
                                // so they come just before midnight at the top: 23:00 becomes 345
                                // - 360 = -15°.
                                final float angle = timeStamp / (float) DAY_MS * 360f - 360f;
                                angles[offsetBySleepLength] = angle;
                                categories[offsetBySleepLength] = aInfo.getActivityClass() != null ? aInfo.getActivityClass().getNumber() : 0;
                                offsetBySleepLength += 1;
                            }
                        }
                    }
                } else {
                    // progress is assigned only here, always 0, so the background ring starts at
                    // -0.5° in the shown code.
                    progress = 0f;
                }

                // Today's samples follow any previous-evening ones. If none were added, the arrays
                // are sized for today only.
                for (int i = 0; i < arraySize; ++i) {
                    if (angles == null) {
                        angles = new float[arraySize];
                        categories = new int[arraySize];
                    }
                    ActivityInfo aInfo = activityInfoList.get(i);
                    final long timeStamp = aInfo.getTimeStamp().toLocalTime().getMillisOfDay();
                    final float angle = timeStamp / (float) DAY_MS * 360f;
                    // Category comes from the activity class number, or 0 (transparent) when there
                    // is none, and indexes intensityPaints directly.
                    angles[i + offsetBySleepLength] = angle;
                    categories[i + offsetBySleepLength] = aInfo.getActivityClass() != null ? aInfo.getActivityClass().getNumber() : 0;
                }
            } catch (Exception ex) {
                // Any failure while building the arrays is logged and swallowed; the durations and
                // texts set above are kept.
                Logger.error("CircleProgressView", "Cannot load activity", ex);
            }
        }

        public float getProgress() {
            return progress;
        }

        public long[] getDurations() {
            return durations;
        }
    }

    public void setActivityInfoListener(ActivityBaseFragment.IntensityClickListener listener) {
        this.intensityListener = listener;
    }

    /**
     * Chooses dial and hand images and text colours for one of five category codes plus a default.
     */
    public void setClockImages(int activityCategory) {
        switch (activityCategory) {
            // Codes 1 and 2 differ only in dial image. The hand image depends on whether the theme
            // manager reports an active theme.
            case 1:
            case 2:
                dialImage.setImageResource(activityCategory == 1 ? R.drawable.clock_circle_day : R.drawable.clock_circle_today);
                int handImageResource = themeManager.isThemeActive() ? R.drawable.hand_3_themed : R.drawable.hand_3;
                handImage.setImageResource(handImageResource);
                intensityText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.primaryTextColor));
                valueUnitView.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.primaryTextColor));
                break;
            // Codes 3 and 4 always use the themed hand and take their text colour from the
            // onMoonPrimary attribute.
            case 3:
            case 4:
                dialImage.setImageResource(activityCategory == 3 ? R.drawable.clock_circle_1 : R.drawable.clock_circle_1_today);
                handImage.setImageResource(R.drawable.hand_3_themed);
                intensityText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.onMoonPrimary));
                valueUnitView.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.onMoonPrimary));
                break;
            case 5:
                dialImage.setImageResource(R.drawable.clock_circle_1_nodata);
                handImage.setImageResource(R.drawable.hand_3);
                intensityText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.primaryTextColor));
                valueUnitView.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.primaryTextColor));
                break;
            default:
                dialImage.setImageResource(R.drawable.clock_circle_2);
                handImage.setImageResource(R.drawable.hand_3);
                intensityText.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.primaryTextColor));
                valueUnitView.setTextColor(ResourceUtils.resolveThemeAttribute(context, R.attr.primaryTextColor));
        }
    }

    /**
     * Replaces the data and rebuilds the bubbles before updateVisibility runs, so the new
     * invisible bubbles get shown outside detail mode.
     */
    public void setData(CircleData circleData, TimelineData timelineData) {
        this.data = circleData;
        this.timelineData = timelineData;

        // Must come after timelineData is assigned, since rebuildBubbles reads that field.
        rebuildBubbles();

        valueUnitView.setContent(
                new ValueUnitView.ContentItem(data.getHours(), context.getString(R.string.fitness_hours_unit) + " "),
                new ValueUnitView.ContentItem(data.getMinutes(), context.getString(R.string.fitness_minutes_unit)));

        // Resets the value text to the totals; any category label from an earlier selection stays
        // until the next setIntensityText.
        updateVisibility();

        postInvalidate();
    }
}
