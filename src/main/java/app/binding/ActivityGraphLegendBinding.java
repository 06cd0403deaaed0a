/*
 * Holds typed references to the views of the activity graph legend layout: a LinearLayout root
 * with three table rows and four text views. inflate builds the layout and hands its root to bind.
 * bind looks up each required child by ID in a fixed order and builds the binding only when all
 * seven are present; otherwise it throws a NullPointerException naming the first ID that was not
 * found. Callers read the public fields after construction, and nothing here changes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class ActivityGraphLegendBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TableRow row1;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TableRow row2;

    @NonNull
    public final TableRow row3;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ActivityGraphLegendBinding(
            @NonNull LinearLayout rootView,
            @NonNull TableRow row1,
            @NonNull TextView text1,
            @NonNull TableRow row2,
            @NonNull TableRow row3,
            @NonNull TextView text2,
            @NonNull TextView text3,
            @NonNull TextView text4
    ) {
        this.rootView = rootView;
        this.row1 = row1;
        this.text1 = text1;
        this.row2 = row2;
        this.row3 = row3;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @NonNull
    public static ActivityGraphLegendBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // Passing parent with attachToRoot set to false lets the inflater build layout parameters
        // for the root from parent without attaching it. Attaching is left to the next step, so
        // bind always receives the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.activity_graph_legend, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGraphLegendBinding bind(@NonNull View view) {
        // Each lookup below assigns its ID here before searching. When a search returns null, this
        // still holds that ID, so the error after the nested checks can name it.
        int id;
        // The search order decides which ID is reported. For example, if calories_legend_row is
        // present but calories_legend_text is absent, id is left at calories_legend_text and the
        // later rows are never searched.
        TableRow row1 = (TableRow) ViewBindings.findChildViewById(
                view,
                id = R.id.calories_legend_row
        );
        if (row1 != null) {
            TextView text1 = (TextView) ViewBindings.findChildViewById(
                    view,
                    id = R.id.calories_legend_text
            );
            if (text1 != null) {
                TableRow row2 = (TableRow) ViewBindings.findChildViewById(
                        view,
                        id = R.id.fat_percentage_legend_row
                );
                if (row2 != null) {
                    TableRow row3 = (TableRow) ViewBindings.findChildViewById(
                            view,
                            id = R.id.steps_legend_row
                    );
                    if (row3 != null) {
                        TextView text2 = (TextView) ViewBindings.findChildViewById(
                                view,
                                id = R.id.fat_percentage_legend_text
                        );
                        if (text2 != null) {
                            TextView text3 = (TextView) ViewBindings.findChildViewById(
                                    view,
                                    id = R.id.steps_legend_text
                            );
                            if (text3 != null) {
                                TextView text4 = (TextView) ViewBindings.findChildViewById(
                                        view,
                                        id = R.id.sport_profile_legend_text
                                );
                                if (text4 != null) {
                                    return new ActivityGraphLegendBinding(
                                            (LinearLayout) view,
                                            row1,
                                            text1,
                                            row2,
                                            row3,
                                            text2,
                                            text3,
                                            text4
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the integer ID into its
        // package-qualified resource name for the message.
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
