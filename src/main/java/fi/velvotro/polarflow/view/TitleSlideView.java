/*
 * Slides two adapter-supplied child views sideways so one title gives way to the next as a
 * position and offset are reported. setAdapter and then setCurrentView must run first: they create
 * and attach both children, each tagged with the adapter position it shows. onMove decides which
 * child shows the given position and rebinds any child whose tag is stale. It then sets both left
 * margins so the children move together across the view's width. The last position is followed by
 * position 0.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

import fi.velvotro.polarflow.util.FlowLog;

public class TitleSlideView extends FrameLayout {

    private final String TAG = "ActionTitleView";

    private Adapter adapter;

    private int currentPosition = 0;

    View firstView;
    View secondView;
    int width;

    public TitleSlideView(Context context) {
        super(context);
    }

    public TitleSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void addView(View child) {
        // Removing the child first means re-adding a child already in this layout does not fail
        // because it already has a parent.
        removeView(child);
        super.addView(child);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentView(int position) {
        setFirstView(position);
        setSecondView(position + 1);
    }

    private void setFirstView(int position) {
        if (adapter == null || adapter.getCount() <= position) {
            return;
        }

        // The adapter gets firstView as its view to reuse; only the first call attaches it, parked
        // one view width to the left.
        boolean isfirstTime = firstView == null;

        firstView = adapter.getView(position, firstView, this);

        if (isfirstTime) {
            addView(firstView);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) firstView.getLayoutParams();
            params.setMargins(-getWidth(), 0, 0, 0);
            firstView.setLayoutParams(params);
        }

        firstView.setTag(position);
    }

    private void setSecondView(int position) {
        // The second child needs at least two items. Its position wraps with modulo, so with three
        // items position 3 binds item 0.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }

        boolean isfirstTime = secondView == null;

        secondView = adapter.getView(position % adapter.getCount(), secondView, this);

        if (isfirstTime) {
            addView(secondView);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) secondView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            secondView.setLayoutParams(params);
        }

        secondView.setTag(position);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.width = w;

        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;


        // There is nothing to realign until both children exist, or when the size did not actually
        // change.
        if (firstView == null || secondView == null || w == oldw && h == oldh) {
            return;
        }


        // After 100 ms, both children take the new width, the first at the left edge and the
        // second parked one width to the left.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                FlowLog.d(TAG, "onSizeChange: w:" + width);

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) firstView.getLayoutParams();
                params.width = width;
                params.gravity = Gravity.LEFT;
                params.setMargins(0, 0, 0, 0);
                firstView.setLayoutParams(params);

                params = (FrameLayout.LayoutParams) secondView.getLayoutParams();
                params.width = width;
                params.gravity = Gravity.LEFT;
                params.setMargins(-width, 0, 0, 0);
                secondView.setLayoutParams(params);
            }
        }, 100);
    }

    public void onMove(int position, float offset) {
        if (firstView == null || secondView == null || adapter.getCount() == 0) {
            return;
        }

        // m is where the next view's left edge goes. With width 400 and offset 0.25, m is 300 and
        // the current view sits at -100. Offset 0 leaves the current view in place; offset 1 shows
        // the next view fully.
        int m = (int) (width * (1 - offset));

        int n = next(position);

        View[] views = getCurrentViewOrder(position);

        // Tags are Integers set when a child is bound; a mismatch means that child shows another
        // item and is rebound before it moves.
        if (((Integer) views[0].getTag()).intValue() != position) {
            setView(views[0], position);
        }

        if (((Integer) views[1].getTag()).intValue() != n) {
            setView(views[1], n);
        }

        viewMove(views[0], (FrameLayout.LayoutParams) views[0].getLayoutParams(), m - width, width);
        viewMove(views[1], (FrameLayout.LayoutParams) views[1].getLayoutParams(), m, width);
    }

    private View[] getCurrentViewOrder(int position) {
        View views[];
        if (((Integer) firstView.getTag()).intValue() == position) {
            views = new View[]{
                    firstView, secondView
            };
        } else if (((Integer) secondView.getTag()).intValue() == position) {
            views = new View[]{
                    secondView, firstView
            };
        } else {
            FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) firstView.getLayoutParams();
            FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) secondView.getLayoutParams();
            // When neither tag matches, the child whose left margin is closer to zero, and so more
            // on screen, is treated as the current one.
            if (Math.abs(param1.leftMargin) <= Math.abs(param2.leftMargin)) {
                views = new View[]{
                        firstView, secondView
                };
            } else {
                views = new View[]{
                        secondView, firstView
                };
            }
        }
        return views;
    }

    private int next(int n) {
        // Wraps after the last item: with three items, next(2) is 0.
        return (n + 1) >= adapter.getCount() ? 0 : n + 1;
    }

    private void viewMove(View view, FrameLayout.LayoutParams param, int pos, int width) {
        param.width = width;
        param.leftMargin = pos;
        view.setLayoutParams(param);
    }

    private void setView(View view, int position) {
        // Binds with the given view as the view to reuse, and tags the returned view with its new
        // position.
        View newView = adapter.getView(position, view, this);
        newView.setTag(position);
    }
}
