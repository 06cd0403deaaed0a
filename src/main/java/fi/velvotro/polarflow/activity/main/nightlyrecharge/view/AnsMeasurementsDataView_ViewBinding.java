/*
 * Looks up the glyph, label, value and unit views of a measurement data row by id in a given root
 * view and stores them in that row's fields, then nulls them again on unbind. These fields are set
 * only here, so they are null before the binding is constructed and after unbind.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class AnsMeasurementsDataView_ViewBinding implements Unbinder {
    private AnsMeasurementsDataView target;

    public AnsMeasurementsDataView_ViewBinding(AnsMeasurementsDataView ansMeasurementsDataView, View view) {
        this.target = ansMeasurementsDataView;
        // A lookup throws if its id is absent or holds a view of a different class.
        ansMeasurementsDataView.mDataGlyph = Utils.findRequiredViewAsType(view, R.id.ans_recovery_measurements_data_glyph, "field 'mDataGlyph'", PolarGlyphView.class);
        ansMeasurementsDataView.mDataText = Utils.findRequiredViewAsType(view, R.id.ans_recovery_measurements_data_text, "field 'mDataText'", TextView.class);
        ansMeasurementsDataView.mDataValue = Utils.findRequiredViewAsType(view, R.id.ans_recovery_measurements_data_value, "field 'mDataValue'", TextView.class);
        ansMeasurementsDataView.mDataUnit = Utils.findRequiredViewAsType(view, R.id.ans_recovery_measurements_data_unit, "field 'mDataUnit'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AnsMeasurementsDataView ansMeasurementsDataView = this.target;
        // A null target means unbind already ran, which is reported as an IllegalStateException.
        if (ansMeasurementsDataView != null) {
            this.target = null;
            ansMeasurementsDataView.mDataGlyph = null;
            ansMeasurementsDataView.mDataText = null;
            ansMeasurementsDataView.mDataValue = null;
            ansMeasurementsDataView.mDataUnit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
