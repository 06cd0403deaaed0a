/*
 * Shows weeks in a horizontally scrolling list that supports press-and-drag inspection. A long
 * press locks horizontal scrolling and turns on selection mode. Later moves update the touched x
 * and the week view under the finger. While the indicator is on, each draw puts a vertical line at
 * the centre of the touched day and a tooltip bitmap with that day's date and loads. Lifting or
 * cancelling the touch unlocks scrolling and clears the indicator.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import app.binding.ActivityGraphLegendBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.cardio.views.CardioLoadBuildupWeekView;

import fi.velvotro.polarflow.models.cardioload.CardioLoadWithDailyLoad;
import fi.velvotro.polarflow.view.ScrollLockLayoutManager;

import dagger.hilt.android.EntryPointAccessors;

import java.util.Locale;

import timeutil.AppComponent;
import timeutil.DateFormatter;

public class CardioLoadBuildupRecyclerView extends RecyclerView
{
    /**
     * This field initializer runs after the superclass constructor, so getContext is already
     * usable here.
     */
    private final DateFormatter dateFormatter = EntryPointAccessors.fromApplication(getContext(), AppComponent.class).getDateFormatter();

    private boolean selectionMode;
    private boolean showIndicator;
    private float touchX;

    private Paint linePaint;
    private Rect drawingRect;
    private CardioLoadBuildupWeekView selectedView;
    private GestureDetectorCompat gestureDetector;

    private CardioLoadTooltip tooltip;

    public CardioLoadBuildupRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // The touch and gesture code cast the layout manager to ScrollLockLayoutManager, so it
        // must stay that type.
        setLayoutManager(new ScrollLockLayoutManager(getContext(), HORIZONTAL));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.SQUARE);
        linePaint.setStrokeWidth(getResources().getDimension(2131165428));
        linePaint.setColor(getResources().getColor(2131099834));
        drawingRect = new Rect();
        tooltip = new CardioLoadTooltip();
        setOnTouchListener(touchListener);
        gestureDetector = new GestureDetectorCompat(getContext(), gestureListener);
        // Long press is the only way into selection mode.
        gestureDetector.setIsLongpressEnabled(true);
        selectionMode = false;
    }

    private void updateTooltip(CardioLoadWithDailyLoad load)
    {
        tooltip.hideRows();
        tooltip.setDate(dateFormatter.format(load.getDate()));
        tooltip.setCumulativeLoad(load.getDailyCumulativeCardioLoad());
        tooltip.setAcuteLoad(load.getAcuteLoad());
        tooltip.setChronicLoad(load.getChronicLoad());
    }

    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public void onLongPress(MotionEvent e)
        {
            final ScrollLockLayoutManager manager = (ScrollLockLayoutManager) getLayoutManager();
            if (manager != null)
                manager.setHorizontalScrollEnabled(false);

            selectionMode = true;
            showIndicator = true;
            touchX = e.getX();
            // findChildViewUnder can return null, and dispatchDraw then skips the indicator.
            selectedView = (CardioLoadBuildupWeekView) findChildViewUnder(e.getX(), e.getY());
            invalidate();
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // UP and CANCEL fall through into default and reach the code after the switch, as do
            // DOWN and other actions. Only MOVE returns early, so any other event leaves selection
            // mode.
            switch (event.getAction())
            {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                {
                    final ScrollLockLayoutManager manager = (ScrollLockLayoutManager) getLayoutManager();
                    if (manager != null)
                    {
                        manager.setHorizontalScrollEnabled(true);
                        invalidate();
                    }

                    // Execution falls through to default's break and then on to the reset below.
                    showIndicator = false;
                }

                default:
                {
                    break;
                }

                case MotionEvent.ACTION_MOVE:
                {
                    if (selectionMode)
                    {
                        touchX = event.getX();
                        showIndicator = true;
                        selectedView = (CardioLoadBuildupWeekView) findChildViewUnder(event.getX(), event.getY());
                        invalidate();
                    }

                    gestureDetector.onTouchEvent(event);
                    // Returning false leaves the event unconsumed, so the list can still scroll.
                    // The gesture detector also needs to see the moves to track its long press.
                    return false;
                }
            }

            // The redraw erases the indicator left over from selection mode.
            if (selectionMode)
            {
                invalidate();
            }

            showIndicator = false;
            selectionMode = false;

            gestureDetector.onTouchEvent(event);
            return false;
        }
    };

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);

        if (showIndicator && selectedView != null)
        {
            // The day index is floor((touchX minus the week's left edge) / dayWidth). With left
            // 100, dayWidth 40 and touchX 190, that is floor(2.25) = 2, so the line sits at 100 +
            // 80 + 20 = 200, the centre of the third day.
            final float widthOfDay = selectedView.getDayWidth();
            selectedView.getDrawingRect(drawingRect);
            offsetDescendantRectToMyCoords(selectedView, drawingRect);
            float offsetSinceBeginning = touchX - drawingRect.left;
            float weekDayIndex = (float) Math.floor(offsetSinceBeginning / widthOfDay);
            float lineXPos = drawingRect.left + (weekDayIndex * widthOfDay) + (widthOfDay / 2f);

            updateTooltip(selectedView.getCardioLoadForDay((int) weekDayIndex));
            Bitmap tooltipBitmap = tooltip.render();
            // The tooltip is centred on the finger but clamped inside the view. With a width of
            // 300, a bitmap 100 wide and touchX 280, the centred left is 230, which is clamped to
            // 200.
            float left = Math.max(0, Math.min(touchX - ((float) tooltipBitmap.getWidth() / 2f), getWidth() - tooltipBitmap.getWidth()));
            canvas.drawLine(lineXPos, 0, lineXPos, canvas.getHeight(), linePaint);
            canvas.drawBitmap(tooltipBitmap, left, 5, null);
            // The tooltip is rendered into a new bitmap on each draw, so it is recycled right
            // after use.
            tooltipBitmap.recycle();
        }
    }

    /**
     * An inner class, so it uses the outer view's context to build its container.
     */
    class CardioLoadTooltip
    {
        private final LinearLayout container;
        private final ActivityGraphLegendBinding binding;

        CardioLoadTooltip()
        {
            container = new LinearLayout(getContext());
            // Inflates the legend layout and attaches it to the container, which becomes the view
            // that gets rendered.
            binding = ActivityGraphLegendBinding.inflate(LayoutInflater.from(getContext()), container, true);
        }

        private void measureContainer()
        {
            container.setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Measuring unspecified lets the container take its natural size. The layout call is
            // needed before draw produces any content.
            container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        }

        /**
         * row1 is not hidden here, and row3 is set twice. The setters below turn on each part they
         * fill.
         */
        void hideRows()
        {
            binding.text1.setVisibility(GONE);
            binding.row3.setVisibility(GONE);
            binding.row2.setVisibility(GONE);
            binding.row3.setVisibility(GONE);
        }

        Bitmap render()
        {
            measureContainer();
            Bitmap containerBitmap = Bitmap.createBitmap(container.getMeasuredWidth(), container.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(containerBitmap);
            container.draw(canvas);
            return containerBitmap;
        }

        void setCumulativeLoad(double load)
        {
            // Shown rounded to a whole number, formatted with the default locale.
            binding.text2.setText(String.format(Locale.getDefault(), "%d", Math.round(load)));
            binding.row1.setVisibility(VISIBLE);
        }

        void setDate(String date)
        {
            binding.text1.setText(date);
            binding.text1.setVisibility(VISIBLE);
        }

        void setAcuteLoad(double acuteLoad)
        {
            binding.text3.setText(String.format(Locale.getDefault(), "%d", Math.round(acuteLoad)));
            binding.row2.setVisibility(VISIBLE);
        }

        void setChronicLoad(double chronicLoad)
        {
            binding.text4.setText(String.format(Locale.getDefault(), "%d", Math.round(chronicLoad)));
            binding.row3.setVisibility(VISIBLE);
        }
    }
}
