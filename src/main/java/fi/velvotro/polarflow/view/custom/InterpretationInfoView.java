/*
 * Compound view that inflates a layout with five FiveBallsView rows, collects them into ballViews
 * in order, and applies one shared active-ball color to all of them. The color comes from the
 * first styled attribute, with R.color.balls_active as the default; setBallsColors replaces it and
 * applies it again.
 */
package fi.velvotro.polarflow.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import fi.velvotro.polarflow.R;
import app.styleables.StyleableAttributes;

public class InterpretationInfoView extends RelativeLayout {
    List ballViews = new ArrayList(5);
    private int ballsColor;

    public InterpretationInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet, 0, context);
    }

    private void init(AttributeSet attributeSet, int i, Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.interpretation_info_view, this, true);
        // If one of these ids is missing, findViewById returns null, and updateBallsColor then
        // throws NullPointerException.
        this.ballViews.add((FiveBallsView) findViewById(R.id.fiveBallsView1));
        this.ballViews.add((FiveBallsView) findViewById(R.id.fiveBallsView2));
        this.ballViews.add((FiveBallsView) findViewById(R.id.fiveBallsView3));
        this.ballViews.add((FiveBallsView) findViewById(R.id.fiveBallsView4));
        this.ballViews.add((FiveBallsView) findViewById(R.id.fiveBallsView5));
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttributes.InterpretationInfoView, i, 0);
        // getResourceId stores a resource id here, not a resolved color value.
        this.ballsColor = obtainStyledAttributes.getResourceId(0, R.color.balls_active);
        // The TypedArray is recycled as soon as the value is read; it must not be used after this
        // point.
        obtainStyledAttributes.recycle();
        updateBallsColor();
    }

    private void updateBallsColor() {
        for (FiveBallsView activeBallsColor : (List<FiveBallsView>) this.ballViews) {
            activeBallsColor.setActiveBallsColor(this.ballsColor);
        }
    }

    public void setBallsColors(int color) {
        // The argument is stored as it is and passed to every row unchanged.
        this.ballsColor = color;
        updateBallsColor();
    }
}
