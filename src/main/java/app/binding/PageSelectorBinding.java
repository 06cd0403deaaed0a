/*
 * Wraps a ToggleVisibilityLinearLayout holding three ComposeView children and a PageSelector, all
 * required. inflate creates the layout unattached and passes it to bind. bind looks the children
 * up in a fixed order and stops at the first absent one, throwing a NullPointerException that
 * names its resource. The root is stored twice, privately for getRoot and as the public root
 * field, and both are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

public final class PageSelectorBinding {
    private final ToggleVisibilityLinearLayout rootView;

    public final ComposeView firstCompose;

    public final PageSelector pageSelector;

    public final ToggleVisibilityLinearLayout root;

    public final ComposeView secondCompose;

    public final ComposeView thirdCompose;

    private PageSelectorBinding(ToggleVisibilityLinearLayout rootView, ToggleVisibilityLinearLayout root,
            ComposeView firstCompose, ComposeView secondCompose, ComposeView thirdCompose,
            PageSelector pageSelector) {
        this.rootView = rootView;
        this.root = root;
        this.firstCompose = firstCompose;
        this.secondCompose = secondCompose;
        this.thirdCompose = thirdCompose;
        this.pageSelector = pageSelector;
    }

    public static PageSelectorBinding bind(View rootView) {
        // i tracks the ID to report, and each else branch overwrites it with the ID just found
        // missing. For example, if the first two ComposeViews exist but the third is absent, i
        // becomes the third one's ID and the message names that resource.
        int i = 2131364691;
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // rather than the missing-view message.
        ToggleVisibilityLinearLayout root = (ToggleVisibilityLinearLayout) rootView;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, 2131364691);
        if (composeView != null) {
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(rootView, 2131364692);
            if (composeView2 != null) {
                ComposeView composeView3 = (ComposeView) ViewBindings.findChildViewById(rootView, 2131364693);
                if (composeView3 != null) {
                    PageSelector pageSelector = (PageSelector) ViewBindings.findChildViewById(rootView, 2131364694);
                    if (pageSelector != null) {
                        return new PageSelectorBinding(root, root, composeView, composeView2, composeView3, pageSelector);
                    }
                    i = 2131364694;
                } else {
                    i = 2131364693;
                }
            } else {
                i = 2131364692;
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static PageSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // Attach stays false so the returned view is the layout root rather than the parent; a
        // true attachToRoot requires a non-null root.
        View view = layoutInflater.inflate(2131560113, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    public ToggleVisibilityLinearLayout getRoot() {
        return rootView;
    }
}
