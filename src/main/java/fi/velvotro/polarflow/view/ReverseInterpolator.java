/*
 * Mirrors animation progress: input 0 returns 1, 0.25 returns 0.75, and 1 returns 0.
 */
package fi.velvotro.polarflow.view;

import android.view.animation.Interpolator;

public class ReverseInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        return Math.abs(x - 1);

    }
}
