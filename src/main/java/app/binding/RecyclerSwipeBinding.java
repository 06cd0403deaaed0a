/*
 * Binds a list screen whose root is a LinearLayout holding a RecyclerView and a SwipeToSyncLayout.
 * inflate creates the tree detached, adds it to parent on request and passes its root to bind,
 * which looks up the two children by ID and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

public final class RecyclerSwipeBinding {
    /**
     * Same view as listContainer: both are the cast root.
     */
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeToSyncLayout swipeLayout;

    /**
     * The parameter order puts recyclerView before listContainer, unlike the field order, so a
     * call must follow the parameter list.
     */
    private RecyclerSwipeBinding(@NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout listContainer, @NonNull SwipeToSyncLayout swipeLayout) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
        this.swipeLayout = swipeLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerSwipeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is the LinearLayout root and not parent; attaching
        // afterwards needs a non-null parent.
        View root = inflater.inflate(2131560093, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerSwipeBinding bind(@NonNull View rootView) {
        // The root view is assumed to be the LinearLayout of this layout.

        int id;
        missingId: {
            id = 2131364572;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Cast between the two lookups, so a root of the wrong class throws ClassCastException
            // only once the RecyclerView was found.
            LinearLayout listContainer = (LinearLayout) rootView;

            id = 2131364574;
            SwipeToSyncLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            return new RecyclerSwipeBinding((LinearLayout) rootView, recyclerView, listContainer, swipeLayout);
        }
        // The message names whichever of the two child IDs was stored last before the break.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
