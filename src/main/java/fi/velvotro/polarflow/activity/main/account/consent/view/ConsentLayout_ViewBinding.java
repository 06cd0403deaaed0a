/*
 * Binds a consent layout's five child views by id into its fields in the constructor and clears
 * them in unbind; no listeners are attached. Each lookup is required and also checks the view's
 * class. A missing id, or a view of another type, therefore fails at bind time rather than when
 * the field is first used.
 */
package fi.velvotro.polarflow.activity.main.account.consent.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class ConsentLayout_ViewBinding implements Unbinder {
    private ConsentLayout target;

    public ConsentLayout_ViewBinding(ConsentLayout target, View source) {
        this.target = target;

        target.mConsentStarMarkLayout = Utils.findRequiredViewAsType(source, R.id.consent_layout_star_mark, "field 'mConsentStarMarkLayout'", RelativeLayout.class);
        target.mConsentExtraInfoView = Utils.findRequiredViewAsType(source, R.id.consent_layout_help, "field 'mConsentExtraInfoView'", TextView.class);
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.consent_layout_header, "field 'mHeaderView'", TextView.class);
        target.mInfoGlyph = Utils.findRequiredViewAsType(source, R.id.consent_layout_info_glyph, "field 'mInfoGlyph'", PolarGlyphView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.consent_layout_checkbox, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ConsentLayout target = this.target;
        // Unbinding twice throws, since the first call already set target to null; the fields are
        // cleared only after that check passes.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mConsentStarMarkLayout = null;
        target.mConsentExtraInfoView = null;
        target.mHeaderView = null;
        target.mInfoGlyph = null;
        target.mCheckBox = null;
    }
}
