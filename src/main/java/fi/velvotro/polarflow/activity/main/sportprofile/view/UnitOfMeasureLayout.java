/*
 * Shows a two-choice selector for swimming distance units, meters at index 0 and yards at index 1,
 * and writes the user's choice to a UnitOfMeasureBuilder. updateContent stores the builder and
 * moves the selector to the builder's current unit. valueChanged then writes selections back to
 * that builder, so updateContent must run before the user changes the value.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.data.sportprofile.builder.UnitOfMeasureBuilder;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.remote.representation.protobuf.SportProfile.PbSportProfileSettings;

public class UnitOfMeasureLayout extends LinearLayout implements SegmentedSelector.OnValueChangedListener {
    private static final String TAG = "UnitOfMeasureLayout";

    SegmentedSelector segmentedSelector;
    SegmentedSelector mSwimmingUnitsSelector;

    private UnitOfMeasureBuilder mBuilder;

    public UnitOfMeasureLayout(Context context) {
        super(context);
        init(context);
    }

    public UnitOfMeasureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UnitOfMeasureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.unit_of_measure_layout, this, true);
        segmentedSelector = (SegmentedSelector) findViewById(R.id.segmented_selector);

        segmentedSelector.setOnValueChangedListener(this);
        // Meters is selected at first, until updateContent supplies the builder's value.
        segmentedSelector.setTwoItemsByIndex(context.getString(R.string.in_m), context.getString(R.string.in_yd), 0);
    }

    public void updateContent(UnitOfMeasureBuilder builder) {
        mBuilder = builder;
        // Any unit other than meters maps to index 1, the yards entry.
        segmentedSelector.setSelectedItem(builder.getSwimmingUnit() ==
                PbSportProfileSettings.PbSwimmingUnits.SWIMMING_METERS ? 0 : 1);
    }

    @Override
    public void valueChanged(int prefValue) {
        Logger.debug(TAG, "UnitOfMeasure changed: " + prefValue);
        // Index 0 maps to meters and any other index to yards. mBuilder is null until
        // updateContent has run.
        mBuilder.setSwimmingUnit(prefValue == 0 ?
                PbSportProfileSettings.PbSwimmingUnits.SWIMMING_METERS :
                PbSportProfileSettings.PbSwimmingUnits.SWIMMING_YARDS);
    }
}
