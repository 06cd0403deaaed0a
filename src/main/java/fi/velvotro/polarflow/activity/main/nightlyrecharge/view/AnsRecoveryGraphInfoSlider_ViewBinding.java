/*
 * Fills the info slider's header, value and unit text fields from views in the given root, and
 * empties them on unbind. Lookups search only below the view passed in, so its layout must contain
 * the slider_header, slider_value and slider_value_unit ids.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class AnsRecoveryGraphInfoSlider_ViewBinding implements Unbinder {
    private AnsRecoveryGraphInfoSlider target;

    public AnsRecoveryGraphInfoSlider_ViewBinding(AnsRecoveryGraphInfoSlider ansRecoveryGraphInfoSlider, View view) {
        this.target = ansRecoveryGraphInfoSlider;
        // The header view is stored in the time field. Each lookup throws if the view is missing
        // or of another type.
        ansRecoveryGraphInfoSlider.mAnsRecoveryTime = Utils.findRequiredViewAsType(view, R.id.slider_header, "field 'mAnsRecoveryTime'", TextView.class);
        ansRecoveryGraphInfoSlider.mAnsRecoveryValue = Utils.findRequiredViewAsType(view, R.id.slider_value, "field 'mAnsRecoveryValue'", TextView.class);
        ansRecoveryGraphInfoSlider.mAnsRecoveryValueUnit = Utils.findRequiredViewAsType(view, R.id.slider_value_unit, "field 'mAnsRecoveryValueUnit'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AnsRecoveryGraphInfoSlider ansRecoveryGraphInfoSlider = this.target;
        if (ansRecoveryGraphInfoSlider != null) {
            this.target = null;
            ansRecoveryGraphInfoSlider.mAnsRecoveryTime = null;
            ansRecoveryGraphInfoSlider.mAnsRecoveryValue = null;
            ansRecoveryGraphInfoSlider.mAnsRecoveryValueUnit = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
