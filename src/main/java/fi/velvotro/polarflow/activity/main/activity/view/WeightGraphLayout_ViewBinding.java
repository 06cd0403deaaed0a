/*
 * Connects the weight graph layout's graph view and its x-value and y-value containers to views
 * found by id under the source view, failing at lookup with the field name if one is missing or
 * mistyped, and nulls them on unbind.
 */
package fi.velvotro.polarflow.activity.main.activity.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class WeightGraphLayout_ViewBinding implements Unbinder {
  private WeightGraphLayout target;

  public WeightGraphLayout_ViewBinding(WeightGraphLayout target, View source) {
    this.target = target;

    target.weightGraphView = Utils.findRequiredViewAsType(source, R.ViewIds.weight_graph_view, "field 'weightGraphView'", WeightGraphView.class);
    target.xValuesLayout = Utils.findRequiredViewAsType(source, R.ViewIds.weight_graph_x_values, "field 'xValuesLayout'", FrameLayout.class);
    target.yValuesLayout = Utils.findRequiredViewAsType(source, R.ViewIds.weight_graph_y_values, "field 'yValuesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeightGraphLayout target = this.target;
    // A second unbind throws; there is no parent binding to release afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightGraphView = null;
    target.xValuesLayout = null;
    target.yValuesLayout = null;
  }
}
