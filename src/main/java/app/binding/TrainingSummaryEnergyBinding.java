/*
 * Binds a training summary energy card whose root is a ConstraintLayout. It holds a nutrient bar
 * graph, a title, a total text and three nutrient rows. bind looks up the children in order and
 * passes each row view to ItemGlyphRowBinding.bind. ItemGlyphRowBinding.bind then finds that row's
 * glyph, value and label and requires the row's root to be a LinearLayout. The first view missing
 * at this level is named in a NullPointerException. A missing view inside a row is reported by
 * ItemGlyphRowBinding.bind instead. getRoot returns the root, which is also exposed as container.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.view.TrainingAnalysisSummaryEnergyNutrientsBarGraph;

public final class TrainingSummaryEnergyBinding {
    public final TrainingAnalysisSummaryEnergyNutrientsBarGraph energyGraph;

    public final TextView titleText;

    public final ItemGlyphRowBinding carbsSection;

    /**
     * container is the root view itself, so it is the same object that getRoot returns.
     */
    public final ConstraintLayout container;

    public final ItemGlyphRowBinding proteinSection;

    public final ItemGlyphRowBinding fatSection;

    public final TextView totalText;

    private final ConstraintLayout rootView;

    private TrainingSummaryEnergyBinding(ConstraintLayout rootView,
            TrainingAnalysisSummaryEnergyNutrientsBarGraph energyGraph, TextView titleText,
            ItemGlyphRowBinding carbsSection, ConstraintLayout container,
            ItemGlyphRowBinding proteinSection, ItemGlyphRowBinding fatSection,
            TextView totalText) {
        this.rootView = rootView;
        this.energyGraph = energyGraph;
        this.titleText = titleText;
        this.carbsSection = carbsSection;
        this.container = container;
        this.proteinSection = proteinSection;
        this.fatSection = fatSection;
        this.totalText = totalText;
    }

    public static TrainingSummaryEnergyBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so the failure message names the first missing child
        // at this level.
        id = 2131365296;
        TrainingAnalysisSummaryEnergyNutrientsBarGraph energyGraph = (TrainingAnalysisSummaryEnergyNutrientsBarGraph) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365296);
        if (energyGraph != null) {
            id = 2131365297;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365297);
            if (titleText != null) {
                id = 2131365298;
                View carbsSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365298);
                if (carbsSection != null) {
                    // If the carbs row is missing its glyph, value or label, this call throws with
                    // that child's name, and the code below is never reached.
                    ItemGlyphRowBinding carbsSection$wrapper = ItemGlyphRowBinding.bind(carbsSection);

                    // The root is cast here, after the carbs row is bound but before the protein
                    // lookup. A root of another type therefore throws ClassCastException at this
                    // point.
                    ConstraintLayout container = (ConstraintLayout) rootView;

                    id = 2131365300;
                    View proteinSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365300);
                    if (proteinSection != null) {
                        ItemGlyphRowBinding proteinSection$wrapper = ItemGlyphRowBinding.bind(proteinSection);

                        id = 2131365304;
                        View fatSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365304);
                        if (fatSection != null) {
                            ItemGlyphRowBinding fatSection$wrapper = ItemGlyphRowBinding.bind(fatSection);

                            id = 2131365305;
                            TextView totalText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131365305);
                            if (totalText != null) {
                                // This is reached only after all three rows have been bound and
                                // the total text has been found.
                                return new TrainingSummaryEnergyBinding((ConstraintLayout) rootView, energyGraph, titleText, carbsSection$wrapper, container, proteinSection$wrapper, fatSection$wrapper, totalText);
                            }
                        }
                    }
                }
            }
        }
        // For example, a card without the fat row leaves id at 2131365304. That id's resource name
        // is then reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
