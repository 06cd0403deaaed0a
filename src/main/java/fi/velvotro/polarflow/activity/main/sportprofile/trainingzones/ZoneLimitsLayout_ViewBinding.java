/*
 * Fetches the two column header TextViews of a zone limits table into its fields, searching from
 * the table itself, and nulls them on unbind.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ZoneLimitsLayout_ViewBinding implements Unbinder {
    private ZoneLimitsLayout target;

    public ZoneLimitsLayout_ViewBinding(ZoneLimitsLayout target) {
        this(target, target);
    }

    public ZoneLimitsLayout_ViewBinding(ZoneLimitsLayout target, View source) {
        this.target = target;

        // Both headers must exist under this layout as TextViews, or construction throws
        // IllegalStateException naming the field.
        target.mColumn1Header = Utils.findRequiredViewAsType(source, R.id.zone_limits_column_1_header, "field 'mColumn1Header'", TextView.class);
        target.mColumn2Header = Utils.findRequiredViewAsType(source, R.id.zone_limits_column_2_header, "field 'mColumn2Header'", TextView.class);
    }

    @Override
    public void unbind() {
        ZoneLimitsLayout target = this.target;
        // target is cleared right after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mColumn1Header = null;
        target.mColumn2Header = null;
    }
}
