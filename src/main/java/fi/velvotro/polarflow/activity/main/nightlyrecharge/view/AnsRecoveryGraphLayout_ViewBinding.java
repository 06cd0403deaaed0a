/*
 * Binds the three parts of the recovery graph layout from a root view and clears them on unbind: a
 * container, the graph and its info slider. AnsRecoveryGraphInfoSlider_ViewBinding binds the
 * slider's own text fields in the same way.
 */
package fi.velvotro.polarflow.activity.main.nightlyrecharge.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class AnsRecoveryGraphLayout_ViewBinding implements Unbinder {
    private AnsRecoveryGraphLayout target;

    public AnsRecoveryGraphLayout_ViewBinding(AnsRecoveryGraphLayout ansRecoveryGraphLayout, View view) {
        this.target = ansRecoveryGraphLayout;
        ansRecoveryGraphLayout.mAnsGraphSliderView = Utils.findRequiredViewAsType(
                view, R.id.ans_recovery_slider_view, "field 'mAnsGraphSliderView'", RelativeLayout.class);
        // Typed lookups throw if the id names a view of another class, so the layout must declare
        // these ids as AnsRecoveryGraph and AnsRecoveryGraphInfoSlider elements.
        ansRecoveryGraphLayout.mAnsGraphView = Utils.findRequiredViewAsType(
                view, R.id.ans_recovery_slider_view_graph, "field 'mAnsGraphView'", AnsRecoveryGraph.class);
        ansRecoveryGraphLayout.mAnsGraphInfoSlider = Utils.findRequiredViewAsType(
                view, R.id.ans_recovery_slider_view_info, "field 'mAnsGraphInfoSlider'", AnsRecoveryGraphInfoSlider.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AnsRecoveryGraphLayout ansRecoveryGraphLayout = this.target;
        if (ansRecoveryGraphLayout != null) {
            this.target = null;
            ansRecoveryGraphLayout.mAnsGraphSliderView = null;
            ansRecoveryGraphLayout.mAnsGraphView = null;
            ansRecoveryGraphLayout.mAnsGraphInfoSlider = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
