/*
 * Moves a ProgressBar's progress from one value to another over the animation's run, setting it on
 * every frame.
 */
package fi.velvotro.polarflow.activity.main.fwupdate;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressBarAnimation extends Animation {
    private float from;
    private ProgressBar progressBar;
    private float to;

    ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // A linear blend cast to int, which truncates: from 20 to 80 at interpolatedTime 0.26
        // gives 35.6, which is set as 35.
        this.progressBar.setProgress((int) (this.from + ((this.to - this.from) * interpolatedTime)));
    }
}
