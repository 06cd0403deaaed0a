/*
 * Turns horizontal flings on an embedded weight trend view into shifts of that view's window,
 * while the enclosing scroll view keeps its normal vertical scrolling. After inflation it finds
 * the trend view and builds one gesture detector. Both a touch listener on the trend view and this
 * view's own touch handling feed events to that detector. A fling counts only when its point lies
 * inside the trend view's on-screen rectangle and its horizontal travel exceeds 100 pixels.
 */
package fi.velvotro.polarflow.balance;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import fi.velvotro.polarflow.R;

public class BalanceScrollView extends ScrollView {
    private GestureDetector gestureDetector;
    private final int swipeThreshold = 100;
    private BalanceWeightTrendView trendView;
    private final Rect visibleRect = new Rect();

    public BalanceScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The lookup is done here and not in the constructor because children exist only once
        // inflation has finished. A child with this id must be present, or setting its touch
        // listener below fails.
        this.trendView = (BalanceWeightTrendView) findViewById(R.id.balanceMainFragmentTrendView);
        this.gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                // Because onDown returns false, the detector does not report a touch as consumed
                // at its start, so onTouchEvent can still pass it to the scroll view.
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The starting event can be null when the detector never received the down event
                // of the gesture.
                if (e1 == null || e2 == null) {
                    return false;
                }

                int[] screenLocation = new int[2];
                // The drawing rect is in the trend view's local coordinates. Offsetting it by the
                // view's screen location lets it be compared with the raw screen coordinates of
                // the events.
                BalanceScrollView.this.trendView.getDrawingRect(BalanceScrollView.this.visibleRect);
                BalanceScrollView.this.trendView.getLocationOnScreen(screenLocation);
                BalanceScrollView.this.visibleRect.offset(screenLocation[0], screenLocation[1]);

                if (!BalanceScrollView.this.visibleRect.contains((int) e1.getRawX(), (int) e2.getRawY())) {
                    return false;
                }

                if (!BalanceScrollView.this.visibleRect.contains((int) e1.getRawX(), (int) e2.getRawY())) {
                    return false;
                }

                // Travel is the pixel difference between the start and end x. For example, a start
                // at 400 and an end at 250 gives 150: a leftward swipe, which moves the window
                // forward, while the mirror case moves it backward. Every branch returns false.
                if ((e1.getX() - e2.getX()) > 100.0F) {
                    BalanceScrollView.this.trendView.shiftWindowForward();
                    return false;
                } else if ((e2.getX() - e1.getX()) <= 100.0F) {
                    return false;
                } else {
                    BalanceScrollView.this.trendView.shiftWindowBackward();
                    return false;
                }
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }
        });
        this.trendView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Every event over the trend view goes to the detector and is reported as handled,
                // so the trend view's default touch handling does not run for it.
                BalanceScrollView.this.gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The listener callbacks all return false, so events reach the scroll view's own handling
        // and vertical scrolling keeps working while the detector still watches the gesture.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }
}
