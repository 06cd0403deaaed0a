/*
 * Binds the training analysis layout: a LinearLayout root that holds a sport selection view and a
 * scroll view. inflate builds the layout and passes its root to bind, which checks sport_selector
 * and then training_analysis_scroll_view. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.traininganalysis.TrainingAnalysisScrollView;
import fi.velvotro.polarflow.view.MultiSportSelectionView;

public final class TrainingAnalysisLayoutBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MultiSportSelectionView selectionView;

    @NonNull
    public final TrainingAnalysisScrollView scrollView;

    private TrainingAnalysisLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull MultiSportSelectionView selectionView,
            @NonNull TrainingAnalysisScrollView scrollView
    ) {
        this.rootView = rootView;
        this.selectionView = selectionView;
        this.scrollView = scrollView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrainingAnalysisLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean addToParent
    ) {
        // parent is used only for layout parameters, since attachToRoot is false, so the returned
        // view is the layout's own root. It is added to parent afterwards only when addToParent is
        // true.
        View root = inflater.inflate(R.layout.training_analysis_layout, parent, false);
        if (addToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrainingAnalysisLayoutBinding bind(@NonNull View view) {
        // Holds the ID of the current lookup. If sport_selector is found but the scroll view is
        // not, it is left at training_analysis_scroll_view, and that name appears in the
        // exception.
        int id;
        MultiSportSelectionView selectionView = (MultiSportSelectionView) ViewBindings.findChildViewById(
                view,
                id = R.id.sport_selector
        );
        if (selectionView != null) {
            TrainingAnalysisScrollView scrollView = (TrainingAnalysisScrollView) ViewBindings.findChildViewById(
                    view,
                    id = R.id.training_analysis_scroll_view
            );
            if (scrollView != null) {
                return new TrainingAnalysisLayoutBinding((LinearLayout) view, selectionView, scrollView);
            }
        }
        String missing = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
