/*
 * Attaches SleepFragment's scroll view and root LinearLayout from source by id, throwing if either
 * is missing or of the wrong type. unbind() nulls both fields and drops the fragment reference.
 */
package fi.velvotro.polarflow.activity.main.sleep;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFragmentScrollView;

public class SleepFragment_ViewBinding implements Unbinder {

    private SleepFragment target;

    public SleepFragment_ViewBinding(SleepFragment target, View source) {
        this.target = target;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sleep_scroll_view, "field 'scrollView'", SleepFragmentScrollView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.sleep_layout, "field 'mRootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SleepFragment target = this.target;
        // A repeated unbind() throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.mRootLayout = null;
    }
}
