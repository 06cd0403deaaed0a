/*
 * Binds a screen whose root is a CustomScrollView, exposing a frame layout, a linear container and
 * a nested section bound by DualTextBinding. inflate creates the tree detached, adds it to parent
 * on request and calls bind. bind looks the children up by ID in order, casts the root for
 * scrollView, hands the section view to DualTextBinding.bind and throws naming the first view it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.CustomScrollView;

public final class ScrollViewBinding {
    /**
     * Same view as scrollView; both hold the cast root.
     */
    private final CustomScrollView rootScrollView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final CustomScrollView scrollView;
    /**
     * A nested binding for the section found at its own ID, rather than the section view itself.
     */
    @NonNull
    public final DualTextBinding contentSection;

    private ScrollViewBinding(@NonNull CustomScrollView rootScrollView,
            @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearContainer,
            @NonNull CustomScrollView scrollView, @NonNull DualTextBinding contentSection) {
        this.rootScrollView = rootScrollView;
        this.frameLayout = frameLayout;
        this.linearContainer = linearContainer;
        this.scrollView = scrollView;
        this.contentSection = contentSection;
    }

    @NonNull
    public CustomScrollView getRoot() {
        return rootScrollView;
    }

    @NonNull
    public static ScrollViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false LayoutInflater returns the CustomScrollView root rather than
        // parent, which is what bind expects to cast.
        View root = inflater.inflate(2131558733, parent, false);
        // parent must be non-null when attachToParent is true, since the root is added to it by
        // hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollViewBinding bind(@NonNull View rootView) {
        // The root view is assumed to be the CustomScrollView of this layout.

        int id;
        missingId: {
            id = 2131362488;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131362489;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            // The root is cast rather than looked up because findChildViewById searches only
            // children; a root of another class fails here after the first two lookups.
            CustomScrollView scrollView = (CustomScrollView) rootView;

            id = 2131362492;
            DualTextBinding contentSection;
            // The section must be present in this layout before DualTextBinding.bind is called on
            // it; if it is absent, the break reports this section's own ID.
            View contentSection2 = ViewBindings.findChildViewById(rootView, id);
            if (contentSection2 == null) {
                break missingId;
            }
            contentSection = DualTextBinding.bind(contentSection2);

            // rootScrollView and scrollView receive the same cast root.
            return new ScrollViewBinding((CustomScrollView) rootView, frameLayout, linearContainer, scrollView,
                contentSection);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
