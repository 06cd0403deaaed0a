/*
 * Binds a form made of five value rows and a material RangeSlider, with each row wrapped in its
 * own RangeRowBinding. bind finds each row view under the root, binds its label and divider at
 * once, and finds the slider last. An absent view, in the outer layout or inside a row, stops
 * binding with an exception that names it. Because each row is bound within its own subtree, all
 * five rows carry the same child IDs.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.RangeSlider;

import androidx.viewbinding.ViewBindings;

public final class RangeSliderFormBinding {
    private final ConstraintLayout root;

    /**
     * Rows are bound in order from 1 to 5, so when rows are missing the error names the
     * lowest-numbered absent one.
     */
    public final RangeRowBinding rangeRow1;

    public final RangeRowBinding rangeRow2;

    public final RangeRowBinding rangeRow3;

    public final RangeRowBinding rangeRow4;

    public final RangeRowBinding rangeRow5;

    public final RangeSlider rangeSlider;

    private RangeSliderFormBinding(ConstraintLayout root, RangeRowBinding rangeRow1, RangeRowBinding rangeRow2,
            RangeRowBinding rangeRow3, RangeRowBinding rangeRow4, RangeRowBinding rangeRow5, RangeSlider rangeSlider) {
        this.root = root;
        this.rangeRow1 = rangeRow1;
        this.rangeRow2 = rangeRow2;
        this.rangeRow3 = rangeRow3;
        this.rangeRow4 = rangeRow4;
        this.rangeRow5 = rangeRow5;
        this.rangeSlider = rangeSlider;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static RangeSliderFormBinding bind(View rootView) {
        int i = 2131363984;
        View rangeRow1 = ViewBindings.findChildViewById(rootView, 2131363984);
        if (rangeRow1 != null) {
            // The row is bound before the next one is looked up, so an incomplete row 1 throws its
            // own label or divider ID even if later rows are also absent.
            RangeRowBinding rangeRowBinding1 = RangeRowBinding.bind(rangeRow1);
            i = 2131363985;
            View rangeRow2 = ViewBindings.findChildViewById(rootView, 2131363985);
            if (rangeRow2 != null) {
                RangeRowBinding rangeRowBinding2 = RangeRowBinding.bind(rangeRow2);
                i = 2131363986;
                View rangeRow3 = ViewBindings.findChildViewById(rootView, 2131363986);
                if (rangeRow3 != null) {
                    RangeRowBinding rangeRowBinding3 = RangeRowBinding.bind(rangeRow3);
                    i = 2131363987;
                    View rangeRow4 = ViewBindings.findChildViewById(rootView, 2131363987);
                    if (rangeRow4 != null) {
                        RangeRowBinding rangeRowBinding4 = RangeRowBinding.bind(rangeRow4);
                        i = 2131363988;
                        View rangeRow5 = ViewBindings.findChildViewById(rootView, 2131363988);
                        if (rangeRow5 != null) {
                            RangeRowBinding rangeRowBinding5 = RangeRowBinding.bind(rangeRow5);
                            i = 2131364020;
                            RangeSlider rangeSlider = (RangeSlider) ViewBindings.findChildViewById(rootView, 2131364020);
                            if (rangeSlider != null) {
                                // The slider is the last lookup, so its absence is reported only
                                // after all five rows have bound fully.
                                return new RangeSliderFormBinding((ConstraintLayout) rootView, rangeRowBinding1, rangeRowBinding2, rangeRowBinding3, rangeRowBinding4, rangeRowBinding5, rangeSlider);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
