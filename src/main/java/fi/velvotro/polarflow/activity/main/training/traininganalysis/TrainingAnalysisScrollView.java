/*
 * Scroll container for the training analysis content. It tracks whether the section it treats as
 * the map overlaps the visible area and whether the user is actively scrolling. It inflates its
 * content into itself and recomputes both flags after every layout pass and every scroll change.
 * Whenever the map is visible and scrolling is idle it calls the registered listener, so the
 * listener can fire many times rather than once per change. isMapVisibleAndIdle exposes the same
 * condition for callers that poll.
 */
package fi.velvotro.polarflow.activity.main.training.traininganalysis;

import app.binding.TrainingAnalysisBinding3;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import fi.velvotro.polarflow.core.utils.Logger;

public class TrainingAnalysisScrollView extends NestedScrollView {
    private boolean mapVisible = false;
    private boolean scrolling = false;
    private TrainingAnalysisBinding3 binding = null;
    private MapVisibilityListener mapVisibilityListener;
    View mapView;
    LinearLayout rootLinearLayout;

    public TrainingAnalysisScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        binding = TrainingAnalysisBinding3.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Visible means any vertical overlap: with a drawing rect from 400 to 1200 and a section top
     * at 1000 with height 300, 1000 < 1200 and 1300 > 400, so it counts as visible.
     */
    private void updateMapVisibility() {
        View mapView = binding.includeTemperature.contentLayout;
        Rect mapBounds = new Rect();
        // Offsetting an empty rect gives the section's top-left position in this view's
        // coordinates; getDrawingRect includes the scroll offset, so both rects share one
        // coordinate space.
        offsetDescendantRectToMyCoords(mapView, mapBounds);
        float mapViewTopY = mapBounds.top;
        boolean visibility;
        Rect scrollBounds = new Rect();
        getDrawingRect(scrollBounds);
        visibility = mapViewTopY < scrollBounds.bottom && mapViewTopY + mapView.getHeight() > scrollBounds.top;

        if (mapVisible != visibility) {
            Logger.debug("TrainingAnalysisScrollView", "Map's visibility changed: " + visibility);
            mapVisible = visibility;
        }
        // Checked on every call, not only when visibility changes, so a listener set through
        // setMapVisibilityAndScrollListener is notified repeatedly while the condition holds.
        if (mapVisible && !scrolling) {
            Logger.debug("TrainingAnalysisScrollView", "Map visible and scroll idle");
            if (mapVisibilityListener != null) {
                mapVisibilityListener.onMapVisibleAndIdle();
            }
        }
    }

    public boolean isMapVisibleAndIdle() {
        return mapVisible && !scrolling;
    }

    public void hideChildren() {
        // GONE removes each footer child from the layout entirely, not just from view.
        for (int i = 0; i < binding.footerLayout.getChildCount(); i++) {
            binding.footerLayout.getChildAt(i).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateMapVisibility();
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // moving by more than a pixel while the footer still extends below the visible area
        scrolling = Math.abs(scrollY - oldScrollY) > 1 && binding.footerLayout.getBottom() - (getHeight() + getScrollY()) > 0 && scrollY > 0;
        updateMapVisibility();
    }

    public void setMapVisibilityAndScrollListener(MapVisibilityListener mapVisibilityAndScrollListener) {
        mapVisibilityListener = mapVisibilityAndScrollListener;
    }

    public interface MapVisibilityListener {
        void onMapVisibleAndIdle();
    }
}
