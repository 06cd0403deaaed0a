/*
 * Draws one week of cardio load as seven day columns, with two line graphs on top and a popup
 * shown on long press. setWeekStart and setStatuses split the incoming statuses into the previous
 * week, this week and the next week. The in-week statuses go to the day views by position and are
 * plotted in dispatchDraw as a chronic line and an acute line, whose ends reach toward the
 * neighbouring weeks. A long press, detected through the gesture detector, turns off paging and
 * scrolling. Each later move redraws a vertical marker and a popup built by
 * StatsInfoPopupViewHolder for the day or session under the finger.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GestureDetectorCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.activity.pager.PagerGestureController;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.LongPressListener;
import fi.velvotro.polarflow.data.cardioloadstatus.CardioLoadStatus;
import fi.velvotro.polarflow.data.trainingsession.TrainingSessionReference;
import fi.velvotro.polarflow.view.custom.FiveBallsView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SportGlyphMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import org.joda.time.LocalDate;

public class CardioLoadBuildupWeekGraph extends LinearLayout
{
    /**
     * Colors and sizes are read from resources in init, but they reach the shared paints only when
     * those paints are first built.
     */
    private int strainColor;
    private int toleranceColor;
    private float blackLineThickness;
    private float dotRadius;

    /**
     * Filled in onFinishInflate in the order week_day1 to week_day7. That index order is the
     * column order used for binding, drawing and hit testing.
     */
    List<CardioLoadBuildupDayGraph> dayGraphs = new ArrayList<>();
    /**
     * Statuses inside the week, kept in the order setStatuses received them; entry i is shown by
     * dayGraphs entry i.
     */
    List<CardioLoadStatus> weekStatuses;

    /**
     * The last status before and after the week seen by setStatuses, or null. They only extend the
     * two lines outward and get no dot.
     */
    CardioLoadStatus prevWeekStatus;
    CardioLoadStatus nextWeekStatus;
    private LocalDate weekStart;
    private boolean isPopupVisible = false;

    /**
     * These are static, so every instance shares them, and they keep the colors and thickness of
     * the instance that built them first in initPaints.
     */
    private static Paint basePaint;
    private static Paint strainLinePaint;
    private static Paint strainDotPaint;
    private static Paint toleranceLinePaint;
    private static Paint toleranceDotPaint;
    private static Paint axisPaint;

    private StatsInfoPopupViewHolder popupHolder;
    private CustomScrollView parentScrollView;

    /**
     * Finger x in this view's coordinates, set on long press and on each move while it lasts;
     * drawHoverInfo reads it to pick the day.
     */
    private float touchX;
    private boolean isLongPressActive;

    private LongPressListener longPressListener;
    private GestureDetectorCompat gestureDetector;

    private PagerGestureController pagerGestureController;

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        // Fires when the gesture detector sees a held touch. Paging and parent scrolling are
        // turned off so later move events keep reaching this view. parentScrollView is used only
        // when a pager controller is set, so the two must be supplied together.
        @Override
        public void onLongPress(MotionEvent e)
        {
            if (pagerGestureController != null)
            {
                pagerGestureController.setPagingDisabled(true);
                parentScrollView.setScrollDisabled(true);
            }
            isLongPressActive = true;
            isPopupVisible = true;
            touchX = e.getX();
            if (longPressListener != null)
            {
                longPressListener.onLongPress();
            }
            invalidate();
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent ev)
        {
            switch (ev.getAction())
            {
                // Returns early so a move skips the reset below. While no long press is active,
                // the move only feeds the detector, which drops a pending long press once the
                // finger travels too far.
                case MotionEvent.ACTION_MOVE:
                {
                    if (isLongPressActive)
                    {
                        touchX = ev.getX();
                        isPopupVisible = true;
                        invalidate();
                    }
                    gestureDetector.onTouchEvent(ev);
                    return true;
                }

                // Lifting or cancelling gives paging and scrolling back, then breaks into the
                // shared reset below.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                {
                    if (pagerGestureController != null)
                    {
                        pagerGestureController.setPagingDisabled(false);
                        parentScrollView.setScrollDisabled(false);
                        invalidate();
                    }
                    popupHolder.hideRows();
                    isPopupVisible = false;
                    break;
                }
            }

            // Every other action ends the long press and hides the popup
            if (isLongPressActive)
            {
                // A redraw is needed only if the marker and popup were on screen.
                invalidate();
            }
            popupHolder.hideRows();
            isPopupVisible = false;
            isLongPressActive = false;
            // ACTION_DOWN also reaches this point, and passing it to the detector is what starts
            // the long-press timer.
            gestureDetector.onTouchEvent(ev);
            return true;
        }
    };

    public CardioLoadBuildupWeekGraph(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        init();
    }

    /**
     * Runs from the constructor because it needs resources and a context. The popup holder
     * inflates its layout here, before any touch can call hideRows.
     */
    private void init() {
        Resources res = getResources();

        weekStatuses  = new ArrayList<>();

        strainColor = res.getColor(R.color.cardio_load_buildup_strain_color);
        toleranceColor = res.getColor(R.color.cardio_load_buildup_tolerance_color);
        blackLineThickness = res.getDimension(R.dimen.cardio_load_buildup_black_line_thickness);
        dotRadius = res.getDimension(R.dimen.cardio_load_buildup_dot_radius);

        setOnTouchListener(touchListener);
        
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        gestureDetector.setIsLongpressEnabled(true);
        isLongPressActive = false;
        
        popupHolder = new StatsInfoPopupViewHolder();
        initPaints();
    }

    private void initPaints()
    {
        // Only the first instance builds the paints; later instances reuse them even if their
        // resource values differ.
        if (basePaint == null)
        {
            basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            basePaint.setStyle(Paint.Style.STROKE);
            basePaint.setStrokeCap(Paint.Cap.SQUARE);
            basePaint.setStrokeWidth(blackLineThickness);

            // Each copy starts from basePaint, so stroke width, cap and anti-aliasing carry over;
            // the dot paints switch to FILL to draw solid circles.
            strainLinePaint = new Paint(basePaint);
            strainLinePaint.setColor(strainColor);

            toleranceLinePaint = new Paint(basePaint);
            toleranceLinePaint.setColor(toleranceColor);

            strainDotPaint = new Paint(basePaint);
            strainDotPaint.setStyle(Paint.Style.FILL);
            strainDotPaint.setColor(strainColor);

            toleranceDotPaint = new Paint(basePaint);
            toleranceDotPaint.setStyle(Paint.Style.FILL);
            toleranceDotPaint.setColor(toleranceColor);

            axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            axisPaint.setAntiAlias(true);
            axisPaint.setStyle(Paint.Style.STROKE);
            axisPaint.setStrokeWidth(blackLineThickness);
            axisPaint.setColor(Color.BLACK);
        }
    }

    /**
     * Statuses go to day views by list position, not by date. The list must therefore start at
     * weekStart with one entry per day, and more than seven entries would index past the seven day
     * views.
     */
    private void bindDayStatuses()
    {
        int dayIndex = 0;
        for (CardioLoadStatus status : weekStatuses)
        {
            dayGraphs.get(dayIndex).setCardioLoadStatus(status);
            dayIndex++;
        }
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (weekStatuses.isEmpty())
        {
            return;
        }

        Bitmap fullBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas fullBitmapCanvas = new Canvas(fullBitmap);

        drawChronicLoadPath(fullBitmapCanvas);
        drawAcuteLoadPath(fullBitmapCanvas);

        if (isPopupVisible)
        {
            drawHoverInfo(fullBitmapCanvas);
        }

        canvas.drawBitmap(fullBitmap, 0, 0, null);
        // A new bitmap is built on every draw, so its memory is freed straight after the copy.
        fullBitmap.recycle();
    }

    private void drawHoverInfo(Canvas canvas) {
        // Column width comes from integer division of the width by the day count, and the result
        // is clamped into range. With width 700 and seven days, each column is 100 wide: touchX
        // 250 gives day 2, touchX -10 truncates to 0, and touchX 800 gives 8, clamped to 6.
        int selectedDayIndex = Math.max(0, Math.min(dayGraphs.size() - 1, (int)(touchX / (getWidth() / dayGraphs.size()))));
        CardioLoadBuildupDayGraph selectedDay = dayGraphs.get(selectedDayIndex);

        Rect selectedDayRect = new Rect();
        selectedDay.getDrawingRect(selectedDayRect);
        // The day's rect is moved into this view's coordinates, so its left edge can shift touchX
        // into the day's own coordinates for findSessionAt.
        this.offsetDescendantRectToMyCoords(selectedDay, selectedDayRect);

        // Clears rows left from the previous frame, especially the sport row, which only the
        // session branch turns back on.
        popupHolder.hideRows();
        Pair<Float, TrainingSessionReference> result = selectedDay.findSessionAt(touchX - selectedDayRect.left);


        float axisXPosition = selectedDayRect.centerX();

        if (result != null)
        {
            // findSessionAt returns an x relative to the day, so the marker moves to that session;
            // otherwise it stays at the day's center.
            axisXPosition = selectedDayRect.left + result.first;
            popupHolder.setSessionInfo(result.second);
            popupHolder.setCardioLoad(result.second.getCardioLoad());
            popupHolder.setStrain(selectedDay.getStrainValue());
            popupHolder.setTolerance(selectedDay.getToleranceValue());
        }
        else
        {
            // With no session under the finger, the day's total cardio load is shown and the sport
            // row stays hidden.
            popupHolder.setCardioLoad(selectedDay.getFullCardioLoadForDate());
            popupHolder.setStrain(selectedDay.getStrainValue());
            popupHolder.setTolerance(selectedDay.getToleranceValue());
        }

        // Each setter above has already measured the popup, and createPopupBitmap sizes its bitmap
        // from that measurement.
        Bitmap popupBitmap = popupHolder.createPopupBitmap();

        // Centers the popup over the day and clamps it inside the view. For a view 700 wide and a
        // popup 200 wide, a day centered at 50 gives -50, pinned to 0; a day centered at 650 gives
        // 550, pinned to 500. A popup wider than the view is pinned to 0.
        float popupHorizontalPosition = Math.max(0, Math.min(selectedDayRect.centerX() - popupBitmap.getWidth() / 2, getWidth() - popupBitmap.getWidth()));
        canvas.drawLine(axisXPosition, 0, axisXPosition, selectedDayRect.height(), axisPaint);
        // The marker spans the day's height, and the popup is drawn 5 pixels below the top, over
        // the marker.
        canvas.drawBitmap(popupBitmap, popupHorizontalPosition, 5, null);
        popupBitmap.recycle();
    }

    private void drawAcuteLoadPath(Canvas canvas)
    {
        Stack<CardioLoadBuildupDayGraph> graphStack = new Stack<>();
        graphStack.addAll(dayGraphs);
        // Reversing puts dayGraphs entry 0 on top of the stack, so each pop below yields the days
        // in order, matching weekStatuses.
        Collections.reverse(graphStack);

        Path path = new Path();

        Rect rect = new Rect();

        if (prevWeekStatus != null)
        {
            CardioLoadBuildupDayGraph day = dayGraphs.get(0);
            float arbitraryMax = 200;
            // Falls back to 200 when the day's max is below 0.0001, so a zero max never becomes
            // the divisor. The previous-week point uses day 0's scale.
            if (day.getGraphMaxValue() >= 0.0001f)
            {
                arbitraryMax = day.getGraphMaxValue();
            }

            day.getDrawingRect(rect);
            this.offsetDescendantRectToMyCoords(day, rect);

            // Y runs from the day's bottom at load 0 up to its top at the max. With height 300 and
            // max 200, a load of 50 gives 300 * 0.75 = 225; loads above the max go above the top.
            float yPos = (float)(rect.height() * (1 - prevWeekStatus.getAcuteCardioLoad() / arbitraryMax));

            if (path.isEmpty())
            {
                // The path is still empty here, so the line starts half a day width left of this
                // view's origin and only its segment into the first day is visible.
                path.moveTo(-rect.width() / 2, yPos);
            }
            else
            {
                path.lineTo(rect.centerX(), yPos);
            }
        }

        for (CardioLoadStatus status : weekStatuses)
        {
            CardioLoadBuildupDayGraph day = graphStack.pop();

            // A null entry is plotted as zero load, on the bottom edge.
            double acuteLoad = 0;
            float arbitraryMax = 200;
            if (day.getGraphMaxValue() >= 0.0001f)
            {
                arbitraryMax = day.getGraphMaxValue();
            }

            if (status != null)
            {
                acuteLoad = status.getAcuteCardioLoad();
            }

            day.getDrawingRect(rect);
            this.offsetDescendantRectToMyCoords(day, rect);

            float yPos =(float)(rect.height() * (1 - acuteLoad / arbitraryMax));

            if (path.isEmpty())
            {
                path.moveTo(rect.centerX(), yPos);
            }
            else
            {
                path.lineTo(rect.centerX(), yPos);
            }

            // Only in-week days get a dot; the points for the neighbouring weeks are line ends
            // without one.
            canvas.drawCircle(rect.centerX(), yPos, dotRadius, strainDotPaint);
        }

        if (nextWeekStatus != null)
        {
            // Index 6 needs all seven day views. The point sits one day width right of the last
            // day's center, so the line runs off the right edge.
            CardioLoadBuildupDayGraph day = dayGraphs.get(6);
            float arbitraryMax = 200;
            if (day.getGraphMaxValue() >= 0.0001f)
            {
                arbitraryMax = day.getGraphMaxValue();
            }

            day.getDrawingRect(rect);
            this.offsetDescendantRectToMyCoords(day, rect);

            float yPos = (float)(rect.height() * (1 - nextWeekStatus.getAcuteCardioLoad() / arbitraryMax));

            if (path.isEmpty())
            {
                path.moveTo(rect.width() * 1.5f, yPos);
            }
            else
            {
                path.lineTo(rect.centerX() + rect.width(), yPos);
            }
        }
        // Drawn after the dots, so the line lies over them.
        canvas.drawPath(path, strainLinePaint);
    }


    private void drawChronicLoadPath(Canvas canvas)
    {
        Stack<CardioLoadBuildupDayGraph> graphStack = new Stack<>();
        graphStack.addAll(dayGraphs);
        Collections.reverse(graphStack);

        Path path = new Path();

        Rect rect = new Rect();

        if (prevWeekStatus != null)
        {
            CardioLoadBuildupDayGraph day = dayGraphs.get(0);
            float arbitraryMax = 200;
            if (day.getGraphMaxValue() >= 0.0001f)
            {
                arbitraryMax = day.getGraphMaxValue();
            }

            day.getDrawingRect(rect);
            this.offsetDescendantRectToMyCoords(day, rect);

            float yPos = (float)(rect.height() * (1 - prevWeekStatus.getChronicCardioLoad() / arbitraryMax));

            if (path.isEmpty())
            {
                path.moveTo(-rect.width() / 2, yPos);
            }
            else
            {
                path.lineTo(rect.centerX(), yPos);
            }
        }

        for (CardioLoadStatus status : weekStatuses)
        {
            CardioLoadBuildupDayGraph day = graphStack.pop();

            double chronicLoad = 0;
            float arbitraryMax = 200;
            if (day.getGraphMaxValue() >= 0.0001f)
            {
                arbitraryMax = day.getGraphMaxValue();
            }

            if (status != null)
            {
                chronicLoad = status.getChronicCardioLoad();
            }

            day.getDrawingRect(rect);
            this.offsetDescendantRectToMyCoords(day, rect);

            // Both lines use the same scale for a given day, so they share one axis: a chronic
            // load of 100 with max 200 and height 300 sits at 150.
            float yPos = (float)(rect.height() * (1 - chronicLoad / arbitraryMax));

            if (path.isEmpty())
            {
                path.moveTo(rect.centerX(), yPos);
            }
            else
            {
                path.lineTo(rect.centerX(), yPos);
            }

            canvas.drawCircle(rect.centerX(), yPos, dotRadius, toleranceDotPaint);
        }

        if (nextWeekStatus != null)
        {
            CardioLoadBuildupDayGraph day = dayGraphs.get(6);
            float arbitraryMax = 200;
            if (day.getGraphMaxValue() >= 0.0001f)
            {
                arbitraryMax = day.getGraphMaxValue();
            }

            day.getDrawingRect(rect);
            this.offsetDescendantRectToMyCoords(day, rect);

            float yPos = (float)(rect.height() * (1 - nextWeekStatus.getChronicCardioLoad() / arbitraryMax));

            if (path.isEmpty())
            {
                path.moveTo(rect.width() * 1.5f, yPos);
            }
            else
            {
                path.lineTo(rect.centerX() + rect.width(), yPos);
            }
        }
        canvas.drawPath(path, toleranceLinePaint);
    }

    /**
     * Lets each day view drop its subscription. Null entries, which findViewById leaves when an id
     * is missing, are skipped.
     */
    public void resetDayGraphs() {
        for(CardioLoadBuildupDayGraph day : dayGraphs) {
            if (day != null) {
                day.disposeSubscription();
            }
        }
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        dayGraphs.add((CardioLoadBuildupDayGraph)findViewById(R.id.week_day1));
        dayGraphs.add((CardioLoadBuildupDayGraph)findViewById(R.id.week_day2));
        dayGraphs.add((CardioLoadBuildupDayGraph)findViewById(R.id.week_day3));
        dayGraphs.add((CardioLoadBuildupDayGraph)findViewById(R.id.week_day4));
        dayGraphs.add((CardioLoadBuildupDayGraph)findViewById(R.id.week_day5));
        dayGraphs.add((CardioLoadBuildupDayGraph)findViewById(R.id.week_day6));
        dayGraphs.add((CardioLoadBuildupDayGraph)findViewById(R.id.week_day7));
    }

    public void setStatuses(List<CardioLoadStatus> statuses)
    {
        // Clearing first makes each call replace the earlier data instead of merging with it.
        weekStatuses.clear();
        prevWeekStatus = null;
        nextWeekStatus = null;

        for(CardioLoadStatus status : statuses)
        {
            LocalDate statusDay = LocalDate.parse(status.getDate());
            if (statusDay.compareTo(weekStart) < 0)
            {
                prevWeekStatus = status;
            }
            else if(statusDay.compareTo(weekStart.plusWeeks(1).minusDays(1)) > 0)
            {
                nextWeekStatus = status;
            }
            else
            {
                weekStatuses.add(status);
            }
        }

        bindDayStatuses();
        invalidate();
    }

    /**
     * Gives every day the same max, which the day views and both lines use as the top of their
     * scale.
     */
    public void setGraphMaxValue(float maxValue) {
        for(CardioLoadBuildupDayGraph day : dayGraphs) {
            day.setGraphMaxValue(maxValue);
        }
        invalidate();
    }

    public void setLongPressListener(LongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public void setPagerGestureController(PagerGestureController controller)
    {
        this.pagerGestureController = controller;
    }

    /**
     * Needed whenever a pager controller is set, since the touch code uses the two together.
     */
    public void setParentScrollview(CustomScrollView parentScrollView)
    {
        this.parentScrollView = parentScrollView;
    }

    public void setWeekStart(LocalDate weekStart)
    {
        this.weekStart = weekStart;
    }

    /**
     * An inner class, so it can use the outer view's context. It inflates the popup into a
     * detached container, binds the row and value views through the generated ViewBinding, and
     * turns rows on or off on each hover. Every setter re-measures the container so
     * createPopupBitmap gets the current size.
     */
    public class StatsInfoPopupViewHolder
    {
        @BindView(R.id.cardio_load_buildup_sport_table_row)
        public TableRow mSportTableRow;
        @BindView(R.id.cardio_load_buildup_cardio_load_table_row)
        public TableRow mCardioLoadTableRow;
        @BindView(R.id.cardio_load_buildup_strain_table_row)
        public TableRow mStrainTableRow;
        @BindView(R.id.cardio_load_buildup_tolerance_table_row)
        public TableRow mToleranceTableRow;
        @BindView(R.id.cardio_load_popup_value)
        public TextView mCardioLoadText;
        @BindView(R.id.sport_popup_glyph)
        public PolarGlyphView mSportGlyph;
        @BindView(R.id.sport_interpretation_ball_view)
        public FiveBallsView mSportInterpretation;
        @BindView(R.id.sport_duration_text)
        public TextView mSportDuration;

        @BindView(R.id.strain_popup_value)
        public TextView mStrainText;

        @BindView(R.id.tolerance_popup_value)
        public TextView mToleranceText;

        /**
         * Parent of the inflated layout. It is never added to this view, only drawn into bitmaps.
         */
        public LinearLayout popupContainer;

        public StatsInfoPopupViewHolder()
        {
            popupContainer = new LinearLayout(CardioLoadBuildupWeekGraph.this.getContext());

            LayoutInflater inflater = LayoutInflater.from(CardioLoadBuildupWeekGraph.this.getContext());
            inflater.inflate(R.layout.cardio_load_buildup_data_popup, popupContainer, true);
            ButterKnife.bind(this, popupContainer);
        }

        private void layoutPopup()
        {
            // The popup is never attached to a window, so it is measured and laid out by hand
            popupContainer.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // UNSPECIFIED in both directions lets the popup take its natural size from whichever
            // rows are visible.
            popupContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupContainer.layout(0, 0, popupContainer.getMeasuredWidth(), popupContainer.getMeasuredHeight());
        }

        public void hideRows()
        {
            mSportTableRow.setVisibility(GONE);
            mCardioLoadTableRow.setVisibility(GONE);
            mStrainTableRow.setVisibility(GONE);
            mToleranceTableRow.setVisibility(GONE);
        }

        public Bitmap createPopupBitmap()
        {
            Bitmap bitmap = Bitmap.createBitmap(popupContainer.getMeasuredWidth(), popupContainer.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas popupBackground = new Canvas(bitmap);
            popupContainer.draw(popupBackground);
            return bitmap;
        }

        public void setCardioLoad(double cardioLoadValue)
        {
            // Zero or negative load hides the row. Otherwise the value is rounded half up, so 12.5
            // shows 13 and 12.4 shows 12.
            if (cardioLoadValue > 0)
            {
                mCardioLoadText.setText(String.format(Locale.getDefault(), "%d", Math.round(cardioLoadValue)));
                mCardioLoadTableRow.setVisibility(VISIBLE);
            }
            else
            {
                mCardioLoadTableRow.setVisibility(GONE);
            }
            layoutPopup();
        }

        public void setSessionInfo(TrainingSessionReference sessionReference)
        {
            // The glyph comes from the sport id, the duration text is shown as given, and the
            // interpretation sets how many balls are active.
            mSportGlyph.setGlyph(SportGlyphMapper.getGlyphForSport(sessionReference.getSportId()));
            mSportDuration.setText(sessionReference.getDuration());
            mSportInterpretation.setActiveBallsCount(sessionReference.getCardioLoadInterpretation());
            mSportTableRow.setVisibility(VISIBLE);
            layoutPopup();
        }

        public void setStrain(double strainValue)
        {
            // Unlike cardio load, zero still shows the row; only a negative value hides it.
            if (strainValue >= 0)
            {
                mStrainText.setText(String.format(Locale.getDefault(), "%d", Math.round(strainValue)));
                mStrainTableRow.setVisibility(VISIBLE);
            }
            else
            {
                mStrainTableRow.setVisibility(GONE);
            }
            layoutPopup();
        }

        public void setTolerance(double toleranceValue)
        {
            // Same rule as setStrain: zero is shown, and a negative value hides the row.
            if (toleranceValue >= 0)
            {
                mToleranceText.setText(String.format(Locale.getDefault(), "%d", Math.round(toleranceValue)));
                mToleranceTableRow.setVisibility(VISIBLE);
            }
            else
            {
                mToleranceTableRow.setVisibility(GONE);
            }
            layoutPopup();
        }
    }
}
