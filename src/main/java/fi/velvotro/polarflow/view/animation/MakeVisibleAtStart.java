/*
 * Listens to an animation and sets the held view to VISIBLE when the animation starts, so a hidden
 * view appears as the animation begins. End and repeat events change nothing.
 */
package fi.velvotro.polarflow.view.animation;

import android.view.View;
import android.view.animation.Animation;

public class MakeVisibleAtStart implements Animation.AnimationListener
{
    View view;
    public MakeVisibleAtStart(View view)
    {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

}
