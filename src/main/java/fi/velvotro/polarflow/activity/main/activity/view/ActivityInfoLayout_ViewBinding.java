/*
 * Looks up the four child views an ActivityInfoLayout needs (outer layout, up and down arrows,
 * content layout) and assigns them to its fields. unbind() later clears those fields, and this can
 * be done once only.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class ActivityInfoLayout_ViewBinding implements Unbinder {
    private ActivityInfoLayout target;

    /**
     * Each lookup throws if its id is absent from source or its view has a different type, so all
     * four fields are non-null after construction.
     */
    public ActivityInfoLayout_ViewBinding(ActivityInfoLayout target, View source) {
        this.target = target;

        target.mLayout = Utils.findRequiredViewAsType(source, R.id.activity_info_layout, "field 'mLayout'", LinearLayout.class);
        target.upArrow = Utils.findRequiredViewAsType(source, R.id.activity_info_up_arrow, "field 'upArrow'", ImageView.class);
        target.downArrow = Utils.findRequiredViewAsType(source, R.id.activity_info_down_arrow, "field 'downArrow'", ImageView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.activity_info_content_layout, "field 'contentLayout'", RelativeLayout.class);
    }

    /**
     * Throws IllegalStateException when called a second time, since target is nulled on the first
     * call.
     */
    @Override
    public void unbind() {
        ActivityInfoLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.upArrow = null;
        target.downArrow = null;
        target.contentLayout = null;
    }
}
