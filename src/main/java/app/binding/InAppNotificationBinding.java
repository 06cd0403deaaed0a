/*
 * Binds a FrameLayout-rooted notification layout holding a content frame, an included toolbar
 * header, a ViewStub, an InAppNotificationView and a ProgressBar. Either inflate overload produces
 * the root and passes it to bind, which resolves the children in a fixed order. The included view
 * is handed to ToolbarHeaderBinding.bind, so its nested binding is built during the same pass. The
 * first absent child stops the chain, and its resource name goes into the thrown
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import fi.velvotro.polarflow.notifications.inappnotification.view.InAppNotificationView;

import androidx.viewbinding.ViewBindings;

public final class InAppNotificationBinding {
    private final FrameLayout rootView;
    public final FrameLayout contentFrame;
    /**
     * Nested binding built from the included header view, giving access to the header's own
     * children.
     */
    public final ToolbarHeaderBinding includedBinding;
    /**
     * Holds the same FrameLayout as rootView.
     */
    public final FrameLayout rootFrame;
    public final ViewStub viewStub;
    public final InAppNotificationView notificationView;
    public final ProgressBar progressBar;

    public static InAppNotificationBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static InAppNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558516, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InAppNotificationBinding bind(View rootView) {
        // Each lookup first stores its id in viewId, so the exception message names the child that
        // was not found.
        int viewId = 2131362413;
        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362413);
        if (contentFrame != null) {
            viewId = 2131362414;
            View includedView = ViewBindings.findChildViewById(rootView, 2131362414);
            if (includedView != null) {
                // The included view goes to ToolbarHeaderBinding before the remaining lookups run,
                // so anything it throws stops this bind first.
                ToolbarHeaderBinding includedBinding = ToolbarHeaderBinding.bind(includedView);
                // The root is cast here rather than at the end, so a non-FrameLayout root throws
                // ClassCastException before the later lookups.
                FrameLayout rootFrame = (FrameLayout) rootView;
                viewId = 2131362416;
                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, 2131362416);
                if (viewStub != null) {
                    viewId = 2131363340;
                    InAppNotificationView notificationView = (InAppNotificationView) ViewBindings.findChildViewById(rootView, 2131363340);
                    if (notificationView != null) {
                        viewId = 2131364411;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131364411);
                        if (progressBar != null) {
                            // rootFrame is passed twice: once as rootView and once as the public
                            // rootFrame field.
                            return new InAppNotificationBinding(
                                    rootFrame, contentFrame, includedBinding, rootFrame, viewStub, notificationView, progressBar
                            );
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    private InAppNotificationBinding(
            FrameLayout rootView,
            FrameLayout contentFrame,
            ToolbarHeaderBinding includedBinding,
            FrameLayout rootFrame,
            ViewStub viewStub,
            InAppNotificationView notificationView,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.includedBinding = includedBinding;
        this.rootFrame = rootFrame;
        this.viewStub = viewStub;
        this.notificationView = notificationView;
        this.progressBar = progressBar;
    }
}
