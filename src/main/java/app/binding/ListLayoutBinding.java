/*
 * Binds a LinearLayout root to a title text, a subtitle text, a RecyclerView, two LinearLayouts
 * and three included layouts, each of which is bound through its own binding class. bind looks the
 * views up in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Two sets of getters follow; they return the same field objects under different names, so both
 * sets always agree.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * There is no inflate method, so an instance can be made only by passing an already built view
 * tree to bind.
 */
public final class ListLayoutBinding {

    private final LinearLayout rootView;

    /**
     * The three binding fields wrap included layouts, and their views are reached through those
     * objects rather than directly.
     */
    public final GlyphTextRowBinding headerBinding;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final LinearLayout footerLayout;
    public final TextPairBinding infoBinding;
    public final LinearTextPairBinding emptyStateBinding;

    private ListLayoutBinding(final LinearLayout rootView, final GlyphTextRowBinding headerBinding, final TextView titleText, final TextView subtitleText, final TextPairBinding infoBinding, final RecyclerView recyclerView, final LinearLayout contentLayout, final LinearLayout footerLayout, final LinearTextPairBinding emptyStateBinding) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoBinding = infoBinding;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.emptyStateBinding = emptyStateBinding;
    }

    /**
     * Instead of one throw per branch, each failing path leaves the missing id in id and falls out
     * of the labeled block to the single throw at the end. For example, if the first four lookups
     * succeed but the RecyclerView is absent, id holds 2131364244 when the throw runs.
     */
    public static ListLayoutBinding bind(final View view) {
        final View headerView = ViewBindings.findChildViewById(view, 2131364239);
        // Every path out of the block assigns id before reaching the throw, so the initial 0 never
        // appears in the message.
        int id = 0;
        missingView:
        {
            if (headerView != null) {
                // The included header is bound as soon as it is found. Any exception from
                // GlyphTextRowBinding.bind propagates from here before the remaining ids are
                // checked.
                final GlyphTextRowBinding headerBinding = GlyphTextRowBinding.bind(headerView);
                final TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131364240);
                if (textView != null) {
                    final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131364241);
                    if (textView2 != null) {
                        // id is set before the lookup, so if infoView is null, control leaves the
                        // nested ifs with this id already in place.
                        id = 2131364242;
                        final View infoView = ViewBindings.findChildViewById(view, 2131364242);
                        if (infoView != null) {
                            final TextPairBinding infoBinding = TextPairBinding.bind(infoView);
                            final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131364244);
                            if (recyclerView != null) {
                                final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131364245);
                                if (linearLayout != null) {
                                    // Set in advance for the same reason; both the else branch and
                                    // the break above it rely on this value.
                                    id = 2131364246;
                                    final LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131364246);
                                    if (linearLayout2 != null) {
                                        id = 2131365417;
                                        final View emptyStateView = ViewBindings.findChildViewById(view, 2131365417);
                                        if (emptyStateView != null) {
                                            // The empty-state binding is created inline, and the
                                            // root is cast to LinearLayout, which throws
                                            // ClassCastException if view is of another type.
                                            return new ListLayoutBinding((LinearLayout)view, headerBinding, textView, textView2, infoBinding, recyclerView, linearLayout, linearLayout2, LinearTextPairBinding.bind(emptyStateView));
                                        }
                                        break missingView;
                                    }
                                    else {
                                        break missingView;
                                    }
                                }
                                else {
                                    id = 2131364245;
                                }
                            }
                            else {
                                id = 2131364244;
                            }
                        }
                    }
                    else {
                        id = 2131364241;
                    }
                }
                else {
                    id = 2131364240;
                }
            }
            else {
                id = 2131364239;
            }
        }
        // getResourceName turns the collected id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The training recording settings use this list for the heart rate sensors: the title names the connected sensor, the subtitle is the pairing hint, the header row holds the action for an error, the info pair the connected sensor and the empty state the no-sensors text.
     */
    @NonNull
    public RecyclerView getSensorList() {
        return recyclerView;
    }

    @NonNull
    public TextView getSensorTitle() {
        return titleText;
    }

    @NonNull
    public TextView getPairingHint() {
        return subtitleText;
    }

    @NonNull
    public LinearTextPairBinding getEmptyState() {
        return emptyStateBinding;
    }

    @NonNull
    public TextPairBinding getConnectedSensor() {
        return infoBinding;
    }

    @NonNull
    public GlyphTextRowBinding getActionRow() {
        return headerBinding;
    }

    /**
     * The test recording settings name the same views after its sensor section: the list of found sensors, the no-sensors state, the error container with its action, the paired sensor text and its icon, and the connected sensor row.
     */
    @NonNull
    public RecyclerView getSensorsRecyclerView() {
        return recyclerView;
    }

    @NonNull
    public LinearTextPairBinding getEmptyStateView() {
        return emptyStateBinding;
    }

    @NonNull
    public GlyphTextRowBinding getNoPermissionContainer() {
        return headerBinding;
    }

    /**
     * Returns the same TextView as getSensorTitle, so text set through one getter shows through
     * the other.
     */
    @NonNull
    public TextView getPairedSensorText() {
        return titleText;
    }

    /**
     * Returns the subtitle TextView, the same object that getPairingHint returns.
     */
    @NonNull
    public TextView getPairedSensorIcon() {
        return subtitleText;
    }

    /**
     * Returns the same binding as getConnectedSensor and the infoBinding field.
     */
    @NonNull
    public TextPairBinding getSensorConnected() {
        return infoBinding;
    }
}
