/*
 * Binds the app's main drawer screen, a DrawerLayout root containing a coordinator layout, a
 * fragment container, navigation widgets, a progress bar and a nested content section. The inflate
 * overloads create the layout from R.layout.main_drawer and pass the result to bind. bind resolves
 * each child by ID in a fixed order, wraps the content section in its own ContentViewBinding, and
 * throws on the first missing view. getRoot and the public drawerLayout field return the same
 * DrawerLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.NavigationMenu;

public final class MainDrawerBinding {
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Holds a nested binding object rather than the raw view, so the content section's children
     * are reached through it.
     */
    public final ContentViewBinding contentView;

    public final DrawerLayout drawerLayout;

    public final FrameLayout fragmentContainer;

    public final NavigationMenu navigationMenu;

    public final NavigationView navigationView;

    /**
     * This is the same instance as drawerLayout; bind passes the root for both.
     */
    private final DrawerLayout rootView;

    public final ProgressBar progressBar;

    private MainDrawerBinding(DrawerLayout rootView, CoordinatorLayout coordinatorLayout,
            DrawerLayout drawerLayout, ContentViewBinding contentView, FrameLayout fragmentContainer,
            NavigationMenu navigationMenu, NavigationView navigationView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.contentView = contentView;
        this.fragmentContainer = fragmentContainer;
        this.navigationMenu = navigationMenu;
        this.navigationView = navigationView;
        this.progressBar = progressBar;
    }

    public static MainDrawerBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported below.
        int id;
        missingId: {
            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.coordinator_layout);
            if (coordinatorLayout == null) {
                break missingId;
            }

            // The drawer is the root itself, so no child lookup is made and id is left unchanged.
            // A root of another class throws ClassCastException here, after coordinator_layout has
            // already been found.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.content_view;
            View contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_view);
            if (contentView == null) {
                break missingId;
            }
            // The nested binding is built as soon as content_view is found, before the later
            // lookups. Any exception from ContentViewBinding.bind therefore stops binding before
            // fragment_container is checked.
            ContentViewBinding binding_contentView = ContentViewBinding.bind(contentView);

            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fragment_container);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.navigation_menu;
            NavigationMenu navigationMenu = (NavigationMenu) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.navigation_menu);
            if (navigationMenu == null) {
                break missingId;
            }

            id = R.id.navigation_view;
            NavigationView navigationView = (NavigationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.navigation_view);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }

            // drawerLayout fills both the rootView and drawerLayout parameters.
            return new MainDrawerBinding(drawerLayout, coordinatorLayout, drawerLayout, binding_contentView, fragmentContainer, navigationMenu, navigationView, progressBar);
        }
        // A break above arrives here with id set to the ID that failed, which getResourceName
        // turns into the readable name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout params are not derived from any parent and nothing is
        // attached, so the caller must place the returned root, for example as an activity's
        // content view.
        return inflate(inflater, null, false);
    }

    public static MainDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching; attaching happens below only on request.
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.main_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public DrawerLayout getRoot() {
        return rootView;
    }
}
