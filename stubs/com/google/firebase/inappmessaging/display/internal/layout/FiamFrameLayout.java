// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
// The root view of a message layout.
package com.google.firebase.inappmessaging.display.internal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FiamFrameLayout extends FrameLayout {
    public FiamFrameLayout(Context context) {
        super(context);
    }

    public FiamFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
