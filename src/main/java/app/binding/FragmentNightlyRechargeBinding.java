/*
 * Turns the fragment_nightly_recharge layout into a holder of typed references to its children.
 * Either inflate builds the view tree and hands it to bind, or a caller passes an existing tree to
 * bind directly. bind looks up each child by ID in a fixed order, each lookup guarded by the
 * previous one's null check. Only when all of them succeed does it cast the root and pass
 * everything positionally to the private constructor. Callers then read the public final fields,
 * and nothing in the class changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.nightlyrecharge.view.NightlyRechargeItemGraphView;

/**
 * Holds the views of the nightly recharge screen. The root must be a ScrollView, otherwise the
 * cast in bind fails. All eighteen children are required.
 */
public final class FragmentNightlyRechargeBinding {

    /**
     * Stored from the view given to bind, after its ScrollView cast; it is the same object that
     * inflate created or the caller supplied.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Found under nr_main_layout as the first lookup, so a tree without it fails before any other
     * child is checked.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * iconA, labelA and valueA all come from IDs with the nr_ans prefix; from group B on, the
     * letters of the icon-label pairs and of the value fields no longer match, as traced at
     * valueB.
     */
    @NonNull
    public final ImageView iconA;

    @NonNull
    public final TextView labelA;

    /**
     * Read from the autonomic recovery indicator IDs; this pair has no counterpart among the four
     * value fields.
     */
    @NonNull
    public final ImageView iconB;

    @NonNull
    public final TextView labelB;

    /**
     * Typed as the custom chart class, so callers get its own methods without casting.
     */
    @NonNull
    public final NightlyRechargeItemGraphView graph;

    /**
     * The value fields sit between graph and iconC in the field list, in the constructor and in
     * the lookup order in bind.
     */
    @NonNull
    public final TextView valueA;

    /**
     * Comes from nr_recovery_value, whose icon and text are iconC and labelC, not iconB and
     * labelB; in the same way valueC (nr_resting_hr_value) matches iconD and labelD, and valueD
     * (nr_breath_value) matches iconE and labelE.
     */
    @NonNull
    public final TextView valueB;

    @NonNull
    public final TextView valueC;

    @NonNull
    public final TextView valueD;

    @NonNull
    public final ImageView iconC;

    @NonNull
    public final TextView labelC;

    @NonNull
    public final ImageView iconD;

    @NonNull
    public final TextView labelD;

    @NonNull
    public final ImageView iconE;

    @NonNull
    public final TextView labelE;

    /**
     * iconF and labelF use the nr_spo2 IDs and, like the B pair, have no value field here.
     */
    @NonNull
    public final ImageView iconF;

    @NonNull
    public final TextView labelF;

    /**
     * Only bind calls it, and only after every lookup has returned non-null, so each field is
     * non-null in any instance; the constructor itself performs no checks.
     */
    private FragmentNightlyRechargeBinding(
            @NonNull ScrollView rootView,
            @NonNull RelativeLayout container,
            @NonNull ImageView iconA,
            @NonNull TextView labelA,
            @NonNull ImageView iconB,
            @NonNull TextView labelB,
            @NonNull NightlyRechargeItemGraphView graph,
            @NonNull TextView valueA,
            @NonNull TextView valueB,
            @NonNull TextView valueC,
            @NonNull TextView valueD,
            @NonNull ImageView iconC,
            @NonNull TextView labelC,
            @NonNull ImageView iconD,
            @NonNull TextView labelD,
            @NonNull ImageView iconE,
            @NonNull TextView labelE,
            @NonNull ImageView iconF,
            @NonNull TextView labelF
    ) {
        // Only references are stored; the views stay in the tree under the root and keep their
        // parents.
        this.rootView = rootView;
        this.container = container;
        this.iconA = iconA;
        this.labelA = labelA;
        this.iconB = iconB;
        this.labelB = labelB;
        this.graph = graph;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.iconC = iconC;
        this.labelC = labelC;
        this.iconD = iconD;
        this.labelD = labelD;
        this.iconE = iconE;
        this.labelE = labelE;
        this.iconF = iconF;
        // The fields keep pointing at the views found by bind even if those views are later
        // removed from the tree.
        this.labelF = labelF;
    }

    /**
     * Each call returns a new binding, so calling inflate twice yields two separate view trees and
     * two bindings.
     */
    @NonNull
    public static FragmentNightlyRechargeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // Inflates detached so the parent only supplies layout params. The view is attached by
        // hand only when requested, and addToParent being true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_nightly_recharge, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so when a child is missing the exception is thrown with the
        // new view already added to the parent.
        return bind(root);
    }

    /**
     * Usable on a tree inflated elsewhere. ViewBindings.findChildViewById searches the root's
     * children and their descendants, not the root itself, so the root's own ID plays no part.
     */
    @NonNull
    public static FragmentNightlyRechargeBinding bind(@NonNull View view) {
        // Assigned inside each lookup call. If a lookup fails, this variable still holds the ID of
        // the view that was not found.
        int id;
        // Each result is cast before its null check. A view of the wrong class under an ID throws
        // ClassCastException at the cast, while a missing one yields null and takes the
        // missing-view path.
        RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(
                view,
                id = R.id.nr_main_layout
        );
        // Every lookup sits inside the previous success branch, so the first missing view ends the
        // chain. For example, if nr_breath_icon is absent, id holds that ID, the message names it,
        // and labelE, iconF and labelF are never looked up.
        if (container != null) {
            ImageView iconA = (ImageView) ViewBindings.findChildViewById(
                    view,
                    id = R.id.nr_ans_icon
            );
            if (iconA != null) {
                TextView labelA = (TextView) ViewBindings.findChildViewById(
                        view,
                        id = R.id.nr_ans_text
                );
                if (labelA != null) {
                    ImageView iconB = (ImageView) ViewBindings.findChildViewById(
                            view,
                            id = R.id.nr_autonomic_recovery_indicator_icon
                    );
                    if (iconB != null) {
                        TextView labelB = (TextView) ViewBindings.findChildViewById(
                                view,
                                id = R.id.nr_autonomic_recovery_indicator_text
                        );
                        // labelB is the fifth lookup. The graph lookup that follows is the only
                        // one whose cast targets a class from this app rather than the platform.
                        if (labelB != null) {
                            // The graph has to be of the custom chart type. A view with this ID
                            // but a different class throws ClassCastException instead of producing
                            // the missing-view message.
                            NightlyRechargeItemGraphView graph = (NightlyRechargeItemGraphView) ViewBindings.findChildViewById(
                                    view,
                                    id = R.id.nr_chart_analysis
                            );
                            if (graph != null) {
                                // The four value views are looked up together after the graph and
                                // before the C pair, so a missing value view is reported before
                                // any of the later icons.
                                TextView valueA = (TextView) ViewBindings.findChildViewById(
                                        view,
                                        id = R.id.nr_ans_value
                                );
                                if (valueA != null) {
                                    TextView valueB = (TextView) ViewBindings.findChildViewById(
                                            view,
                                            id = R.id.nr_recovery_value
                                    );
                                    if (valueB != null) {
                                        TextView valueC = (TextView) ViewBindings.findChildViewById(
                                                view,
                                                id = R.id.nr_resting_hr_value
                                        );
                                        if (valueC != null) {
                                            TextView valueD = (TextView) ViewBindings.findChildViewById(
                                                    view,
                                                    id = R.id.nr_breath_value
                                            );
                                            if (valueD != null) {
                                                ImageView iconC = (ImageView) ViewBindings.findChildViewById(
                                                        view,
                                                        id = R.id.nr_recovery_icon
                                                );
                                                if (iconC != null) {
                                                    TextView labelC = (TextView) ViewBindings.findChildViewById(
                                                            view,
                                                            id = R.id.nr_recovery_text
                                                    );
                                                    if (labelC != null) {
                                                        ImageView iconD = (ImageView) ViewBindings.findChildViewById(
                                                                view,
                                                                id = R.id.nr_resting_hr_icon
                                                        );
                                                        if (iconD != null) {
                                                            TextView labelD = (TextView) ViewBindings.findChildViewById(
                                                                    view,
                                                                    id = R.id.nr_resting_hr_text
                                                            );
                                                            // labelD closes the resting_hr pair; at this depth
                                                            // fourteen lookups have succeeded.
                                                            if (labelD != null) {
                                                                ImageView iconE = (ImageView) ViewBindings.findChildViewById(
                                                                        view,
                                                                        id = R.id.nr_breath_icon
                                                                );
                                                                if (iconE != null) {
                                                                    TextView labelE = (TextView) ViewBindings.findChildViewById(
                                                                            view,
                                                                            id = R.id.nr_breath_text
                                                                    );
                                                                    if (labelE != null) {
                                                                        ImageView iconF = (ImageView) ViewBindings.findChildViewById(
                                                                                view,
                                                                                id = R.id.nr_spo2_icon
                                                                        );
                                                                        // These are the last two lookups, and a failure here
                                                                        // still discards all sixteen references already
                                                                        // found.
                                                                        if (iconF != null) {
                                                                            TextView labelF = (TextView) ViewBindings.findChildViewById(
                                                                                    view,
                                                                                    id = R.id.nr_spo2_text
                                                                            );
                                                                            // Reached only with all eighteen references
                                                                            // non-null. The root cast in the call below comes
                                                                            // last, so a root that is not a ScrollView throws
                                                                            // ClassCastException only after every child was
                                                                            // found.
                                                                            if (labelF != null) {
                                                                                // The constructor parameters are all positional and
                                                                                // many share a type. Swapping two arguments of the
                                                                                // same type would still compile but would bind the
                                                                                // wrong views to the fields.
                                                                                return new FragmentNightlyRechargeBinding(
                                                                                        (ScrollView) view,
                                                                                        container,
                                                                                        iconA,
                                                                                        labelA,
                                                                                        iconB,
                                                                                        labelB,
                                                                                        graph,
                                                                                        valueA,
                                                                                        valueB,
                                                                                        valueC,
                                                                                        valueD,
                                                                                        iconC,
                                                                                        labelC,
                                                                                        iconD,
                                                                                        labelD,
                                                                                        iconE,
                                                                                        labelE,
                                                                                        iconF,
                                                                                        labelF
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup. The exception names the resource of that lookup, and
        // no partial binding is ever returned.
        String missing = view.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind and inflate need no throws clause;
        // getResourceName itself throws Resources.NotFoundException if the stored ID has no
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
