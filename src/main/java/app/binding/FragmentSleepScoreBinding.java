/*
 * Binds the sleep score fragment layout, whose views are reached through the parent they are
 * inflated into. inflate attaches the layout's views to parent and then binds parent itself, so
 * the stored root is that parent. bind checks eleven child IDs in a fixed order and builds the
 * binding only if all are found. The first missing ID stops the search and is reported by name in
 * a NullPointerException. The binding exposes the score layout, three RelativeLayout containers,
 * and three icon and label pairs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreLayout;

public final class FragmentSleepScoreBinding {

    /**
     * Typed as a plain View because it is whatever view was handed to bind; no cast to a layout
     * class is made.
     */
    @NonNull
    private final View rootView;

    /**
     * Bound from dummy_focusable_view, the first ID checked, so that ID is the one reported when
     * none of the layout's children are present.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final TextView label1;

    @NonNull
    public final RelativeLayout container1;

    /**
     * The only field of a project-specific view type. The cast in bind fails if the view under
     * sleep_score_layout_content is of another class.
     */
    @NonNull
    public final SleepScoreLayout scoreLayout;

    @NonNull
    public final RelativeLayout container2;

    @NonNull
    public final RelativeLayout container3;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final TextView label2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final TextView label3;

    private FragmentSleepScoreBinding(
            @NonNull View rootView,
            @NonNull View divider,
            @NonNull ImageView icon1,
            @NonNull TextView label1,
            @NonNull RelativeLayout container1,
            @NonNull SleepScoreLayout scoreLayout,
            @NonNull RelativeLayout container2,
            @NonNull RelativeLayout container3,
            @NonNull ImageView icon2,
            @NonNull TextView label2,
            @NonNull ImageView icon3,
            @NonNull TextView label3
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon1 = icon1;
        this.label1 = label1;
        this.container1 = container1;
        this.scoreLayout = scoreLayout;
        this.container2 = container2;
        this.container3 = container3;
        this.icon2 = icon2;
        this.label2 = label2;
        this.icon3 = icon3;
        this.label3 = label3;
    }

    /**
     * A parent is required because the layout is attached to it and bound through it. A null
     * parent is rejected at once with a NullPointerException whose message is "parent".
     */
    public static FragmentSleepScoreBinding inflate(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent
    ) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attachToRoot argument, LayoutInflater attaches the inflated
        // views to parent. That is why bind is given parent, and its lookups run over parent's
        // children, including those just added.
        inflater.inflate(R.layout.fragment_sleep_score, parent);
        return bind(parent);
    }

    public static FragmentSleepScoreBinding bind(@NonNull View view) {
        // Holds the ID of the most recent lookup, so the exception at the end names the first
        // child that was not found.
        int id;
        View divider = ViewBindings.findChildViewById(
                view,
                id = R.id.dummy_focusable_view
        );
        if (divider != null) {
            ImageView icon1 = (ImageView) ViewBindings.findChildViewById(
                    view,
                    id = R.id.scored_sleep_icon
            );
            if (icon1 != null) {
                TextView label1 = (TextView) ViewBindings.findChildViewById(
                        view,
                        id = R.id.score_text_view
                );
                if (label1 != null) {
                    // sleep_score_layout and sleep_score_layout_content are two separate required
                    // IDs, bound to a RelativeLayout and a SleepScoreLayout respectively.
                    RelativeLayout container1 = (RelativeLayout) ViewBindings.findChildViewById(
                            view,
                            id = R.id.sleep_score_layout
                    );
                    if (container1 != null) {
                        SleepScoreLayout scoreLayout = (SleepScoreLayout) ViewBindings.findChildViewById(
                                view,
                                id = R.id.sleep_score_layout_content
                        );
                        if (scoreLayout != null) {
                            RelativeLayout container2 = (RelativeLayout) ViewBindings.findChildViewById(
                                    view,
                                    id = R.id.sleep_detail_layout
                            );
                            if (container2 != null) {
                                RelativeLayout container3 = (RelativeLayout) ViewBindings.findChildViewById(
                                        view,
                                        id = R.id.sleep_charging_layout
                                );
                                if (container3 != null) {
                                    ImageView icon2 = (ImageView) ViewBindings.findChildViewById(
                                            view,
                                            id = R.id.phone_under_mattress_icon
                                    );
                                    if (icon2 != null) {
                                        TextView label2 = (TextView) ViewBindings.findChildViewById(
                                                view,
                                                id = R.id.phone_stand_text
                                        );
                                        if (label2 != null) {
                                            ImageView icon3 = (ImageView) ViewBindings.findChildViewById(
                                                    view,
                                                    id = R.id.temperature_icon
                                            );
                                            if (icon3 != null) {
                                                TextView label3 = (TextView) ViewBindings.findChildViewById(
                                                        view,
                                                        id = R.id.temperature_text
                                                );
                                                if (label3 != null) {
                                                    // Reached only after all eleven lookups succeed. The
                                                    // view passed in becomes the root; on the inflate
                                                    // path that view is the parent.
                                                    return new FragmentSleepScoreBinding(
                                                            view,
                                                            divider,
                                                            icon1,
                                                            label1,
                                                            container1,
                                                            scoreLayout,
                                                            container2,
                                                            container3,
                                                            icon2,
                                                            label2,
                                                            icon3,
                                                            label3
                                                    );
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the first six lookups succeed and sleep_charging_layout is absent, id still
        // holds that ID and the message names it; the later icon and text IDs are never checked.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
