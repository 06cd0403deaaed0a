package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;

/**
 * View binding of the zone range editor included in the phase edit layout: five zone rows (the
 * zone number with its colour bar) above one range slider.
 */
public final class IncludedLayoutBinding {
    private final View root;

    public final RangeRowBinding rangeRow1;

    public final RangeRowBinding rangeRow2;

    public final RangeRowBinding rangeRow3;

    public final RangeRowBinding rangeRow4;

    public final RangeRowBinding rangeRow5;

    public final RangeSlider rangeSlider;

    private IncludedLayoutBinding(View root, RangeRowBinding rangeRow1, RangeRowBinding rangeRow2,
            RangeRowBinding rangeRow3, RangeRowBinding rangeRow4, RangeRowBinding rangeRow5,
            RangeSlider rangeSlider) {
        this.root = root;
        this.rangeRow1 = rangeRow1;
        this.rangeRow2 = rangeRow2;
        this.rangeRow3 = rangeRow3;
        this.rangeRow4 = rangeRow4;
        this.rangeRow5 = rangeRow5;
        this.rangeSlider = rangeSlider;
    }

    public View getRoot() {
        return root;
    }

    /**
     * The rows are looked up by the ids range_row1 to range_row5 and the slider by range_slider;
     * a missing view throws with its resource name, like the other view bindings.
     */
    public static IncludedLayoutBinding bind(View rootView) {
        int[] rowIds = {2131363984, 2131363985, 2131363986, 2131363987, 2131363988};
        RangeRowBinding[] rows = new RangeRowBinding[rowIds.length];
        for (int index = 0; index < rowIds.length; index++) {
            View row = ViewBindings.findChildViewById(rootView, rowIds[index]);
            if (row == null) {
                String resourceName = rootView.getResources().getResourceName(rowIds[index]);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            rows[index] = RangeRowBinding.bind(row);
        }
        RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, 2131364020);
        if (rangeSlider == null) {
            String resourceName = rootView.getResources().getResourceName(2131364020);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new IncludedLayoutBinding(rootView, rows[0], rows[1], rows[2], rows[3], rows[4], rangeSlider);
    }
}
