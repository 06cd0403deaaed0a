/*
 * Assigns MonthlyBuildupView's three layout fields from views found by id under the given root,
 * and clears them again on unbind.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class MonthlyBuildupView_ViewBinding implements Unbinder {
  private MonthlyBuildupView target;

  public MonthlyBuildupView_ViewBinding(MonthlyBuildupView target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing or the view has another
    // type; the quoted field name goes into that error message.
    target.mWeekLinearLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_week_layout, "field 'mWeekLinearLayout'", LinearLayout.class);
    target.mStatusLinearLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_status_layout, "field 'mStatusLinearLayout'", LinearLayout.class);
    target.mMonthHeader = Utils.findRequiredViewAsType(source, R.id.month_header, "field 'mMonthHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    MonthlyBuildupView target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekLinearLayout = null;
    target.mStatusLinearLayout = null;
    target.mMonthHeader = null;
  }
}
