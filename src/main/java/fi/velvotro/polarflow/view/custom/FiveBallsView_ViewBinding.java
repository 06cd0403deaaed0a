/*
 * Fills a FiveBallsView's mBalls list with its five ball ImageViews from the given view, and
 * clears that list on unbind; the held target reference lets unbind detect a repeat call.
 */
package fi.velvotro.polarflow.view.custom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class FiveBallsView_ViewBinding implements Unbinder
{
    private FiveBallsView target;
    
    public FiveBallsView_ViewBinding(final FiveBallsView target, final View view) {
        this.target = target;
        // The list keeps the ids' order, so index 0 is ball 1 and index 4 is ball 5.
        target.mBalls = Utils.<ImageView>listFilteringNull(Utils.findRequiredViewAsType(view, R.id.five_balls_ball_1, "field 'mBalls'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.five_balls_ball_2, "field 'mBalls'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.five_balls_ball_3, "field 'mBalls'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.five_balls_ball_4, "field 'mBalls'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.five_balls_ball_5, "field 'mBalls'", ImageView.class));
    }
    
    @Override
    public void unbind() {
        final FiveBallsView target = this.target;
        // A null target means unbind already ran, so a second call throws rather than silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBalls = null;
    }
}
