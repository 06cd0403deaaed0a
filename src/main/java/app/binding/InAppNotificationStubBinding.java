/*
 * Binds a LinearLayout-rooted layout holding a FrameLayout, a ViewStub and an
 * InAppNotificationView. Inflation yields the root, and bind resolves the three children in order.
 * It throws a NullPointerException naming the first child that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.notifications.inappnotification.view.InAppNotificationView;

import androidx.viewbinding.ViewBindings;

public final class InAppNotificationStubBinding {
    private final LinearLayout rootView;
    public final FrameLayout frameLayout;
    /**
     * This is the root itself, so it is the same object that getRoot returns.
     */
    public final LinearLayout contentLayout;
    public final ViewStub viewStub;
    public final InAppNotificationView notificationView;

    public static InAppNotificationStubBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and leaves attaching the result to the caller.
        return inflate(inflater, null, false);
    }

    public static InAppNotificationStubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558517, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InAppNotificationStubBinding bind(View rootView) {
        // viewId tracks the lookup in progress so the error message names the missing child; the
        // order is frame, stub, notification view.
        int viewId = 2131362413;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362413);
        if (frameLayout != null) {
            // The root is cast once the frame is found; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout contentLayout = (LinearLayout) rootView;
            viewId = 2131362416;
            ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, 2131362416);
            if (viewStub != null) {
                viewId = 2131363340;
                InAppNotificationView notificationView = (InAppNotificationView) ViewBindings.findChildViewById(rootView, 2131363340);
                if (notificationView != null) {
                    // contentLayout fills both the rootView and contentLayout slots.
                    return new InAppNotificationStubBinding(contentLayout, frameLayout, contentLayout, viewStub, notificationView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    private InAppNotificationStubBinding(LinearLayout rootView, FrameLayout frameLayout, LinearLayout contentLayout, ViewStub viewStub, InAppNotificationView notificationView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.viewStub = viewStub;
        this.notificationView = notificationView;
    }
}
