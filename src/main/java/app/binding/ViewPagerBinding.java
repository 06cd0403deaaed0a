/*
 * Binds a layout whose LinearLayout root holds a ViewPager2. inflate creates the layout from
 * activity_sleep_analysis_day_layout and passes its root to bind, which requires only the pager to
 * be present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import fi.velvotro.polarflow.R;

public final class ViewPagerBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ViewPager2 pager;

    private ViewPagerBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull ViewPager2 pager
    ) {
        this.rootView = rootView;
        this.container = container;
        this.pager = pager;
    }

    @NonNull
    public static ViewPagerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        View root = inflater.inflate(R.layout.activity_sleep_analysis_day_layout, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View view) {
        // The root fills both rootView and container, so both fields refer to the same
        // LinearLayout.
        LinearLayout root = (LinearLayout) view;
        // Only one child is required, so the failure message is built directly from this ID, with
        // no running id variable.
        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(
                view,
                R.id.sleep_analysis_day_view_pager
        );
        if (pager == null) {
            // getResourceName turns the pager's integer ID into its package-qualified name for the
            // exception message.
            String missing = view.getResources().getResourceName(R.id.sleep_analysis_day_view_pager);
            throw new NullPointerException("Missing required view with ID: ".concat(missing));
        }
        return new ViewPagerBinding(root, root, pager);
    }
}
