// Stand-in for Firebase In-App Messaging display (com.google.firebase:firebase-inappmessaging-display), which the mirror here does not serve.
// Shows a message's root view over the activity's content and takes it away again.
package com.google.firebase.inappmessaging.display.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.inappmessaging.display.internal.bindingwrappers.BindingWrapper;

public class FiamWindowManager {
    private BindingWrapper bindingWrapper;

    public void show(BindingWrapper wrapper, Activity activity) {
        if (isFiamDisplayed()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = wrapper.getRootView();
        content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindingWrapper = wrapper;
    }

    public boolean isFiamDisplayed() {
        return bindingWrapper != null && bindingWrapper.getRootView().isShown();
    }

    public void destroy(Activity activity) {
        if (bindingWrapper != null) {
            View root = bindingWrapper.getRootView();
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            bindingWrapper = null;
        }
    }
}
