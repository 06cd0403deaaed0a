/*
 * Draws a ring chart of swimming distance by stroke. setSwimmingData turns the protobuf statistics
 * into a label-to-distance map sorted by distance, then converts each distance into a sweep angle.
 * The first draw after new data derives the arc bounds, centre, hit radius and sector boundary
 * points, and then each stroke is drawn clockwise from twelve o'clock in its own colour. On
 * ACTION_UP, the tapped sector is found and animateToSelected grows that arc, and the next tap
 * shrinks it. Index w means the same stroke in the paint, sweep and point lists.
 */
package fi.velvotro.polarflow.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.remote.representation.protobuf.ExerciseStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SwimmingCircleProgressView extends FrameLayout {

    private final String logTag = "SwimmingCircleProgressView";
    /**
     * These localized labels become the map keys, so getSortedSwimmingMap callers see these
     * strings.
     */
    public final String breaststrokeLabel = getResources().getString(R.string.SWOL_RES_BreaststrokePlain);
    public final String freestyleLabel = getResources().getString(R.string.SWOL_RES_FreestylePlain);
    public final String butterflyLabel = getResources().getString(R.string.SWOL_RES_ButterflyPlain);
    public final String backstrokeLabel = getResources().getString(R.string.SWOL_RES_BackstrokePlain);

    private float swimmingDistance;
    /**
     * Labels mapped to rounded distances in descending order; sweepAngles follows this order.
     */
    private LinkedHashMap sortedSwimmingMap;
    private float strokeWidth;

    private ExerciseStatistics.PbSwimmingStatistics statistics;

    public SwimmingCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationProgress = 0.0f;
        // 100 marks no selection; animateToSelected does nothing while selectedIndex holds it.
        selectedIndex = 100;
        previousSelected = 100;
        poolType = 0;
        paints = new ArrayList<>();
        sweepAngles = new ArrayList<>();
        swimmingDistance = 0;
        startPoints = new ArrayList<>();
        endPoints = new ArrayList<>();
        touchPoint = new Point();
        highlightSweep = 0;
        // -90 degrees is twelve o'clock both for drawArc and for the pointX/pointY math, because
        // screen y grows downward.
        startAngle = -90;
        animating = false;
        statistics = null;

        initPaints();
    }
    private Paint paintFirst;
    private Paint paintSecond;
    private Paint paintThird;
    private Paint paintFourth;

    private RectF arcBounds;
    private RectF selectedBounds;
    /**
     * Number of pixels the selected arc's bounds grow on each side by the end of the animation.
     */
    private float animationLength;
    private float animationProgress;
    public ValueAnimator animator;
    private float arcLeft;
    private float arcRight;
    private float arcTop;
    private float arcBottom;
    /**
     * Compared with the squared distance from the centre in isWithinRadius; set in dispatchDraw.
     */
    private float radiusSquared;
    private int selectedIndex;
    private int previousSelected;
    private Point touchPoint;

    private boolean animating;
    /**
     * Number of strokes in the current map, set by sortSwimmingMap; dispatchDraw draws this many
     * arcs.
     */
    private int styleCount;
    /**
     * Degrees trimmed from each end of the selected arc, rising to 2 as the animation grows the
     * arc.
     */
    private float highlightSweep;
    private double startAngle;

    private List sweepAngles;
    /**
     * Sector boundary points relative to the centre, one pair per stroke; for hit-testing only
     * their directions matter.
     */
    List startPoints;
    List endPoints;
    private Point center;
    private List paints;
    private int poolType;

    /**
     * Cancelling first keeps a running animator from writing into selectedBounds after it is
     * cleared. Nulling arcBounds makes the next draw rebuild the geometry for the new data.
     */
    private void reset() {
        if (animator != null) {
            animator.cancel();
        }
        sortedSwimmingMap = null;
        statistics = null;
        poolType = 0;
        swimmingDistance = 0;
        selectedIndex = 100;
        previousSelected = 100;
        animationProgress = 0;
        animating = false;
        arcBounds = null;
        selectedBounds = null;
        sweepAngles = new ArrayList<>();
        startPoints = new ArrayList<>();
        endPoints = new ArrayList<>();
    }

    private void initPaints() {
        Logger.debug(logTag,"init");

        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        Resources res = getResources();
        strokeWidth = res.getDimension(R.dimen.circleprogress_stroke_width);
        animationLength = res.getDimension(R.dimen.swimming_circle_selected_increase);

        paintFirst = new Paint();
        paintFirst.setColor(ContextCompat.getColor(getContext(), R.color.swimming_style_blue));
        paintFirst.setStrokeWidth(strokeWidth);
        paintFirst.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintFirst.setStyle(Paint.Style.STROKE);

        paintSecond = new Paint();
        paintSecond.setColor(ContextCompat.getColor(getContext(), R.color.swimming_style_purple));
        paintSecond.setStrokeWidth(strokeWidth);
        paintSecond.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintSecond.setStyle(Paint.Style.STROKE);

        paintThird = new Paint();
        paintThird.setColor(ContextCompat.getColor(getContext(), R.color.swimming_style_yellow));
        paintThird.setStrokeWidth(strokeWidth);
        paintThird.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintThird.setStyle(Paint.Style.STROKE);

        paintFourth = new Paint();
        paintFourth.setColor(ContextCompat.getColor(getContext(), R.color.swimming_style_green));
        paintFourth.setStrokeWidth(strokeWidth);
        paintFourth.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintFourth.setStyle(Paint.Style.STROKE);

        registerPaints();
    }

    private void registerPaints() {
        // Added in sorted order, so the paint at index w draws the w-th largest stroke.
        paints.add(paintFirst);
        paints.add(paintSecond);
        paints.add(paintThird);
        paints.add(paintFourth);
    }

    private double pointX(double angle, float radius) {
        // Converts degrees to radians; with screen y pointing down, -90 points up and larger
        // angles turn clockwise.
        return radius * Math.cos(angle * (Math.PI / 180));
    }

    private double pointY(double angle, float radius) {
        return radius * Math.sin(angle * (Math.PI / 180));
    }

    private boolean isOnRightSide(Point point, Point relative) {
        // Sign test of a cross product. With point at three o'clock (1, 0), a relative point at
        // twelve o'clock (0, -1) gives 1 and true, while six o'clock (0, 1) gives -1 and false.
        return (((-point.x) * relative.y + point.y * relative.x) > 0);
    }

    private boolean isWithinRadius(Point point, Float radius) {
        // The squared distance is compared with radius as given; callers pass radiusSquared, so no
        // square root is needed.
        int radNew = point.x * point.x + point.y * point.y;
        return (radNew <= radius);
    }

    /**
     * A point is in the sector when it is counterclockwise of start, clockwise of end, and within
     * range. For sectors over 180 degrees either side test is enough.
     */
    private boolean isPointInSector(Point point, Point center, Point start, Point end, Float radius) {
        Point relative = new Point(point.x - center.x, point.y - center.y);
        boolean afterStart = !(isOnRightSide(start, relative));
        boolean beforeEnd = isOnRightSide(end, relative);
        // Example: a sector from twelve o'clock sweeping 270 degrees ends at nine o'clock, so
        // isOnRightSide(start, end) is true and either side test is enough. A 90-degree sweep
        // ending at three o'clock gives false, so both tests are needed.
        boolean inWedge = isOnRightSide(start, end) ? (afterStart || beforeEnd) : (afterStart && beforeEnd);

        return inWedge && isWithinRadius(relative, radius);
    }

    private void computeSweepAngles(HashMap map) {
        List list = new ArrayList(map.values());
        float swimStats;
        float pool;
        float distance;

        for (Object anList: list) {
            // Each pass starts again from the raw total so the yard conversion is never applied
            // twice.
            swimStats = swimmingDistance;
            distance = (int) anList;
            // Yard pools divide both the total and the stroke distance by 0.9144 and round them,
            // so the ratio changes only by rounding.
            if (poolType == 1) { // yard pool
                swimStats = Math.round((float) (swimStats / 0.9144));
                distance = Math.round((float) (distance / 0.9144));
            }
            pool = swimStats;
            // The sweep is the stroke's share of 360 degrees: 400 out of a 1000 total gives 144.
            // The angles add up to 360 only when the stroke distances add up to the total.
            sweepAngles.add(360f / pool * distance);
        }
    }

    private LinkedHashMap sortSwimmingMap(HashMap map) {
        // Values and keys are each sorted in descending order, then each value claims the first
        // remaining key whose value is equal as a string. Ties therefore go to keys in descending
        // order: {A:300, B:500, C:300} gives B, C, A.
        List keys = new ArrayList(map.keySet());
        List values = new ArrayList(map.values());
        Collections.sort(values);
        Collections.sort(keys);
        Collections.reverse(values);
        Collections.reverse(keys);

        LinkedHashMap sortedMap = new LinkedHashMap();

        int counter = 0;
        for (Object value: values) {
            for (Object key: keys) {
                if(map.get(key).toString().equals(value.toString())) {
                    // Removing the key from both the input map and keys stops a duplicate value
                    // from reusing it, and the break right after keys.remove ends the for-each
                    // before its iterator sees the change. The passed map ends up empty.
                    map.remove(key);
                    keys.remove(key);
                    sortedMap.put(key, value);
                    break;
                }
            }
            counter++;
        }
        // The counter rises once per value, so styleCount equals the map's size.
        styleCount = counter;
        return sortedMap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // set arc bounds

        if (arcBounds == null) {
            Rect clipBounds = new Rect();
            canvas.getClipBounds(clipBounds);
            arcLeft = clipBounds.left + strokeWidth;
            arcTop = clipBounds.top + strokeWidth;
            arcRight = clipBounds.right - strokeWidth;
            arcBottom = clipBounds.bottom - strokeWidth;
            arcBounds = new RectF(
                arcLeft,
                arcTop,
                arcRight,
                arcBottom);

            center = new Point((int) arcBounds.centerX(), (int) arcBounds.centerY());

            // Computed in integers: for a square view of side s this is (s/2) squared, so a 400 px
            // square gives 40000, a radius of 200.
            radiusSquared = canvas.getHeight() * canvas.getWidth() / 4;
            // Only the direction of the boundary points matters for the side tests, so this
            // shorter radius changes the wedges only by rounding.
            float radius = canvas.getWidth() / 4;

            startAngle = -90;
            for (int i = 0; i < sweepAngles.size(); i++) {
                float sweepAngle = (float) sweepAngles.get(i);

                Point start = new Point((int) pointX(startAngle, radius), (int) pointY(startAngle, radius));
                Point end = new Point((int) pointX(startAngle + sweepAngle, radius), (int) pointY(startAngle + sweepAngle, radius));
                startPoints.add(start);
                endPoints.add(end);
                // startAngle is reset before this loop, so each build starts at 12 o'clock.
                startAngle += sweepAngle;

                // Rebuilding the geometry clears any selection.
                selectedIndex = 100;
                previousSelected = 100;
            }
        }

        // selectedBounds starts as a copy of arcBounds; the animator grows it from the arcLeft to
        // arcBottom values set here.
        if (selectedBounds == null) {
            Rect clipBounds = new Rect();
            canvas.getClipBounds(clipBounds);
            arcLeft = clipBounds.left + strokeWidth;
            arcTop = clipBounds.top + strokeWidth;
            arcRight = clipBounds.right - strokeWidth;
            arcBottom = clipBounds.bottom - strokeWidth;
            selectedBounds = new RectF(arcBounds);
        }

        float currentAngle = -90f;

        for (int w = 0; w < styleCount; w++) {

            // The selected stroke is drawn on the enlarged bounds and shortened by highlightSweep
            // degrees at each end. currentAngle still advances by the full sweep, so the later
            // arcs stay in place.
            if (w == selectedIndex) {

                try {
                    float sweepAngle = (float) sweepAngles.get(w);
                    canvas.drawArc(selectedBounds, currentAngle + highlightSweep,
                            sweepAngle - highlightSweep * 2,
                            false, (Paint) paints.get(w));
                    currentAngle += sweepAngle;
                } catch (IndexOutOfBoundsException e) {
                    Logger.logException(logTag, "dispatchDraw: IndexOutOfBoundsException", e);
                }

            } else {
                try {
                    float sweepAngle = (float) sweepAngles.get(w);
                    canvas.drawArc(arcBounds, currentAngle, sweepAngle, false, (Paint) paints.get(w));
                    currentAngle += sweepAngle;
                } catch (IndexOutOfBoundsException e) {
                    Logger.logException(logTag,"dispatchDraw: IndexOutOfBoundsException", e);
                }
            }
        }
    }

    public int getNumberOfSwimmingStyles() {
        return styleCount;
    }

    public int getOldSelected() {
        return previousSelected;
    }

    public int getSelected() {
        return selectedIndex;
    }

    /**
     * Keys are the localized labels and values the rounded distances, in descending order; null
     * until the first setSwimmingData.
     */
    public LinkedHashMap<String, Integer> getSortedSwimmingMap() {
        return sortedSwimmingMap;
    }

    public void animateToSelected() {
        // Runs only when a sector is selected. A new index plays a 500 ms decelerating grow. The
        // same index again reverses the animator and sets previousSelected back to 100, so a later
        // tap grows that sector again.
        if (selectedIndex != 100) {
            if (selectedIndex != previousSelected) {

                previousSelected = selectedIndex;
                animator = ValueAnimator.ofFloat(0f, animationLength);
                animator.setDuration(500);
                animationProgress = 0;
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        // The animated value goes from 0 to animationLength pixels and moves each
                        // side of selectedBounds outward by that much, while highlightSweep
                        // follows from 0 to 2 degrees. At 5 of 10, the bounds have grown by 5 and
                        // the trim is 1 degree.
                        animationProgress = (float) animator.getAnimatedValue();
                        selectedBounds.set(arcLeft - animationProgress,
                                arcTop - animationProgress,
                                arcRight + animationProgress,
                                arcBottom + animationProgress);

                        if (animationLength > 0f) {
                            highlightSweep = 2f * animationProgress / animationLength;
                        }
                        invalidate();
                    }
                });

                animator.setInterpolator(new DecelerateInterpolator());
                animator.start();
                // animating stays true until the reverse branch, so the tap after a selection
                // skips hit-testing in onTouchEvent and reverses the highlight.
                animating = true;
                invalidate();
            } else {
                animator.reverse();
                previousSelected = 100;
                animating = false;
                invalidate();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {

        super.onTouchEvent(motionevent);

        // Touches select a sector only when there are at least two strokes.
        if (styleCount > 1) {
            Logger.debug(logTag,"onTouchEvent: entry ");
            float evX = motionevent.getX();
            float evY = motionevent.getY();
            touchPoint.set((int) evX, (int) evY);

            if (motionevent.getAction() == MotionEvent.ACTION_UP) {
                Logger.debug(logTag,"MotionEvent.ACTION_UP ");

                if (!animating) {
                // Up to four sectors are tested, one per stroke type; if several match, the last
                // match wins. A tap outside every sector leaves selectedIndex unchanged.
                for (int i = 0; i < startPoints.size(); i++) {
                    if (i == 0) {
                        if (isPointInSector(touchPoint,
                                center,
                                (Point) startPoints.get(i),
                                (Point) endPoints.get(i),
                                (Float) radiusSquared)) {

                            selectedIndex = i;
                        }
                        continue;
                    } else if (i == 1) {
                        if (isPointInSector(touchPoint,
                                center,
                                (Point) startPoints.get(i),
                                (Point) endPoints.get(i),
                                (Float) radiusSquared)) {

                            selectedIndex = i;
                        }
                        continue;
                    } else if (i == 2) {
                        if (isPointInSector(touchPoint,
                                center,
                                (Point) startPoints.get(i),
                                (Point) endPoints.get(i),
                                (Float) radiusSquared)) {

                            selectedIndex = i;
                        }
                        continue;
                    } else if (i == 3) {
                        if (isPointInSector(touchPoint,
                                center,
                                (Point) startPoints.get(i),
                                (Point) endPoints.get(i),
                                (Float) radiusSquared)) {

                            selectedIndex = i;
                        }
                        continue;
                    }
                }
            }
            // Called on every ACTION_UP, hit or miss, so a miss after a reverse grows the
            // previously selected arc again.
            animateToSelected();
        }
    }
    // Every touch is consumed, even with a single stroke.
    return true;
    }

    public void setSelected(int selected) {
        // Only records the index; nothing animates or redraws until animateToSelected or
        // invalidate runs.
        this.selectedIndex = selected;
    }

    public void setSwimmingData(ExerciseStatistics.PbSwimmingStatistics swimmingStats) {

        // Protobuf messages compare by value, so unchanged statistics skip the reset, and the
        // current selection and geometry survive a repeated call.
        boolean changed = !swimmingStats.equals(statistics);
        if (changed) {
            Logger.debug(logTag,"Reset swimming data");
            reset();

            HashMap hashMap = new HashMap();

            if (swimmingStats.hasSwimmingPool()) {
                // The enum's wire number; computeSweepAngles treats 1 as a yard pool.
                poolType = swimmingStats.getSwimmingPool().getSwimmingPoolType().getNumber();
            }
            if (swimmingStats.hasSwimmingDistance()) {
                swimmingDistance = swimmingStats.getSwimmingDistance();
            }
            // Only strokes present in the message get an entry, so the ring has at most four
            // sectors; distances are rounded to whole units.
            if (swimmingStats.hasFreestyleStatistics()) {
                int swimEntry = Math.round(swimmingStats.getFreestyleStatistics().getDistance());
                hashMap.put(freestyleLabel, swimEntry);
            }
            if (swimmingStats.hasBreaststrokeStatistics()) {
                int swimEntry = Math.round(swimmingStats.getBreaststrokeStatistics().getDistance());
                hashMap.put(breaststrokeLabel, swimEntry);
            }
            if (swimmingStats.hasBackstrokeStatistics()) {
                int swimEntry = Math.round(swimmingStats.getBackstrokeStatistics().getDistance());
                hashMap.put(backstrokeLabel, swimEntry);
            }
            if (swimmingStats.hasButterflyStatistics()) {
                int swimEntry = Math.round(swimmingStats.getButterflyStatistics().getDistance());
                hashMap.put(butterflyLabel, swimEntry);
            }

            sortedSwimmingMap = sortSwimmingMap(hashMap);

            // Sweep angles come from the sorted map so they line up with the paint and point
            // indices. invalidate then rebuilds the geometry, because reset has nulled arcBounds.
            computeSweepAngles(sortedSwimmingMap);
            invalidate();
        }
        // Stored after the rebuild because reset clears it.
        statistics = swimmingStats;
    }
}
