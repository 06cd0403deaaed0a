/*
 * Wraps a CardView holding a title text and an AtpStartEndLevelView, both required. inflate
 * creates the card detached, attaches it if asked and binds it. bind throws a NullPointerException
 * that names the first missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpStartEndLevelView;

public final class TrainingProgramCardBinding {
    private final CardView rootView;

    public final AtpStartEndLevelView levelView;

    public final TextView titleText;

    private TrainingProgramCardBinding(CardView rootView, TextView titleText, AtpStartEndLevelView levelView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.levelView = levelView;
    }

    public static TrainingProgramCardBinding bind(View rootView) {
        // i starts at the title's ID, so a missing title needs no reassignment; a missing level
        // view switches i to that view's ID.
        int i = 2131362115;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362115);
        if (textView != null) {
            AtpStartEndLevelView atpStartEndLevelView = (AtpStartEndLevelView) ViewBindings.findChildViewById(rootView, 2131362116);
            if (atpStartEndLevelView != null) {
                // The CardView cast happens only after both children are found.
                return new TrainingProgramCardBinding((CardView) rootView, textView, atpStartEndLevelView);
            }
            i = 2131362116;
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static TrainingProgramCardBinding inflate(LayoutInflater layoutInflater, ViewGroup root, boolean attachToRoot) {
        // A detached inflate lets bind get the card itself; a true attachToRoot needs a non-null
        // root.
        View view = layoutInflater.inflate(2131558473, root, false);
        if (attachToRoot) {
            root.addView(view);
        }

        return bind(view);
    }

    public CardView getRoot() {
        return rootView;
    }
}
