/*
 * CoordinatorLayout behavior that moves its child up as a Snackbar slides in, and puts it back
 * when the Snackbar is removed.
 */
package fi.velvotro.polarflow.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class ContentResizingBehavior extends CoordinatorLayout.Behavior {
    public ContentResizingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Snackbar 120 px high, translationY 0: the child moves to -120; at translationY 40 it
        // moves to -80; at 120 or more it stays at 0.
        child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        child.setTranslationY(0);
    }
}
