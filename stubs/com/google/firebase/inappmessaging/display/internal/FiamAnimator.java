// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
// Slides a view in from one edge of the screen.
package com.google.firebase.inappmessaging.display.internal;

import android.app.Application;
import android.view.View;

public class FiamAnimator {
    private static final long DURATION_MS = 300;

    public void slideIntoView(Application application, View view, Position startPosition) {
        int width = application.getResources().getDisplayMetrics().widthPixels;
        int height = application.getResources().getDisplayMetrics().heightPixels;
        view.setAlpha(0f);
        view.setTranslationX(startPosition == Position.LEFT ? -width : startPosition == Position.RIGHT ? width : 0);
        view.setTranslationY(startPosition == Position.TOP ? -height : startPosition == Position.BOTTOM ? height : 0);
        view.animate().translationX(0).translationY(0).alpha(1f).setDuration(DURATION_MS);
    }

    public enum Position {
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }
}
