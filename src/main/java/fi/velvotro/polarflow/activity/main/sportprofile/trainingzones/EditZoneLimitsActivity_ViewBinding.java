/*
 * Looks up two required views anywhere in the activity's window, stores them in the activity's
 * fields, and nulls them again on unbind. The one-argument constructor searches from the window's
 * decor view, so the content must already be set when the binding is created.
 */
package fi.velvotro.polarflow.activity.main.sportprofile.trainingzones;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class EditZoneLimitsActivity_ViewBinding implements Unbinder {
    private EditZoneLimitsActivity target;

    public EditZoneLimitsActivity_ViewBinding(EditZoneLimitsActivity target) {
        // The decor view is the root of the whole window, so views inside the content layout are
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    public EditZoneLimitsActivity_ViewBinding(EditZoneLimitsActivity target, View source) {
        this.target = target;

        target.mZoneLimits = Utils.findRequiredViewAsType(source, R.id.edit_training_zones_limits_table, "field 'mZoneLimits'", ZoneLimitsLayout.class);
        target.mWarningMessage = Utils.findRequiredViewAsType(source, R.id.edit_training_zones_warning_message, "field 'mWarningMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        EditZoneLimitsActivity target = this.target;
        // Unbinding is single-use: target is cleared next, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZoneLimits = null;
        target.mWarningMessage = null;
    }
}
