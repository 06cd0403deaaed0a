/*
 * Hosts the recovery graph and its draggable info slider, and routes touches to the slider. A down
 * event shows the slider and starts a drag only when it lands on the slider. Move events then
 * shift the slider within bounds that keep its centre over the plot and report its offset to the
 * slider. Every show or move restarts a 3-second timer that hides the slider with an animated
 * transition. setData feeds the same data to the graph and the slider and marks the slider for
 * repositioning on the next draw.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import app.sleep.graph.SleepGraphData;

import app.binding.AnsRecoveryBinding;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;

public class AnsRecoveryGraphLayout extends RelativeLayout {
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = () -> hideSlider();
    private AnsRecoveryBinding binding;
    private boolean hasLaidOut = false;
    private float maxX;
    private float minX;
    /**
     * -1 means no drag is in progress. handleTouch moves the slider only while touchDownX is
     * positive.
     */
    private float sliderStartX = -1.0f;
    private float touchDownX = -1.0f;
    private final OnTouchListener touchListener = (view, event) -> handleTouch(view, event);

    public AnsRecoveryGraphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void moveSlider(MotionEvent event) {
        // The new position is the slider's start position plus the finger's travel, clamped to
        // [minX, maxX]. The offset from minX is what the slider converts into a graph fraction.
        float sliderX = Math.max(this.minX, Math.min(this.sliderStartX + (event.getX() - this.touchDownX), this.maxX));
        this.binding.infoSlider.setX(sliderX);
        this.binding.infoSlider.setXValueToInfoBox(sliderX - this.minX);
        scheduleHide();
    }

    private void startDrag(MotionEvent event) {
        showSlider();
        float xpos = event.getX();
        float ypos = event.getY();
        // The drag state is cleared first, so a down event outside the slider leaves the following
        // moves ignored.
        this.sliderStartX = -1.0f;
        this.touchDownX = -1.0f;

        // A drag starts only from a touch on the slider, at least 300 px below the top
        if (ypos >= 300.0f && xpos >= this.binding.infoSlider.getX() && xpos <= this.binding.infoSlider.getX() + this.binding.infoSlider.getMeasuredWidth()) {
            // Asks the ancestors not to intercept the gesture while the slider is being dragged.
            this.binding.infoSlider.requestDisallowInterceptTouchEvent(true);
            this.sliderStartX = this.binding.infoSlider.getX();
            this.touchDownX = xpos;
        }
    }

    private void init(Context context) {
        this.binding = AnsRecoveryBinding.inflate(LayoutInflater.from(context), this, true);
        setOnTouchListener(this.touchListener);
        scheduleHide();
    }

    private void hideSlider() {
        // Any running transition is ended before the fade starts, so a repeated hide does not
        // stack on an earlier animation.
        TransitionManager.endTransitions(this);
        TransitionManager.beginDelayedTransition(this, new AutoTransition());
        this.binding.infoSlider.setVisibility(View.GONE);
    }

    private boolean handleTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // A down event is consumed so that move events follow it. Events other than down and move
        // return false.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                return false;
            }
            if (this.touchDownX > 0.0f) {
                moveSlider(event);
            }
            return true;
        }
        startDrag(event);
        return true;
    }

    private void scheduleHide() {
        this.handler.removeCallbacks(this.hideRunnable);
        // Removing the pending callback first makes each call restart the 3000 ms countdown
        // instead of queuing another hide.
        this.handler.postDelayed(this.hideRunnable, 3000);
    }

    private void layoutSlider() {
        float startMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ans_graph_start_margin);
        // Offsetting by half the slider width puts the slider's centre on the plot's edges, with
        // startMargin used on both sides. Example: graph 1000, margin 100 and slider 80 give minX
        // 60, maxX 860 and width 800. The slider starts at 460, an offset of 400, which is
        // fraction 0.5.
        this.minX = startMargin - (this.binding.infoSlider.getWidth() / 2.0f);
        this.maxX = (this.binding.recoveryGraph.getWidth() - startMargin) - (this.binding.infoSlider.getWidth() / 2.0f);
        float sliderX = (this.binding.recoveryGraph.getWidth() / 2.0f) - (this.binding.infoSlider.getWidth() / 2.0f);
        this.binding.infoSlider.setX(sliderX);
        AnsRecoveryBinding bindingRef = this.binding;
        bindingRef.infoSlider.setGraphWidth(bindingRef.recoveryGraph.getWidth() - startMargin - startMargin);
        AnsRecoveryGraphInfoSlider ansRecoveryGraphInfoSlider = bindingRef.infoSlider;
        bindingRef.infoSlider.setXValueToInfoBox(ansRecoveryGraphInfoSlider.getX() - minX);
    }

    private void showSlider() {
        this.binding.infoSlider.setVisibility(View.VISIBLE);
        scheduleHide();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs once after each setData. Each child is re-measured with its own measured size,
        // taken as an UNSPECIFIED spec, before layoutSlider reads the widths.
        if (!this.hasLaidOut) {
            this.hasLaidOut = true;
            this.binding.infoSlider.measure(MeasureSpec.getSize(this.binding.infoSlider.getMeasuredWidth()), MeasureSpec.getSize(this.binding.infoSlider.getMeasuredHeight()));
            this.binding.recoveryGraph.measure(MeasureSpec.getSize(this.binding.recoveryGraph.getMeasuredWidth()), MeasureSpec.getSize(this.binding.recoveryGraph.getMeasuredHeight()));
            layoutSlider();
        }
    }

    public void setData(SleepGraphData data) {
        Logger.info("AnsRecoveryGraphLayout", "Data set!");
        this.binding.contentLayout.setVisibility(View.VISIBLE);
        binding.recoveryGraph.setGraphData(data);
        binding.infoSlider.setData(data);
        // Clearing the flag makes the next onDraw recompute the slider bounds and its centred
        // start position for the new data.
        hasLaidOut = false;
        showSlider();
        requestLayout();
    }
}
