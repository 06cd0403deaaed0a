/*
 * Fills the two view fields of a WeeklyStatusView from the source hierarchy and clears them on
 * unbind; the target reference is dropped on the first unbind, so a second call throws.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class WeeklyStatusView_ViewBinding
  implements Unbinder
{
  private WeeklyStatusView target;
  
  public WeeklyStatusView_ViewBinding(WeeklyStatusView target, View source)
  {
    this.target = target;
    
    // The required lookups throw if the id is absent, so the inflated layout must contain both
    // ids.
    target.mDateRange = Utils.findRequiredViewAsType(source, R.ViewIds.dateRange, "field 'mDateRange'", TextView.class);
    target.mStatusDrawable = Utils.findRequiredView(source, R.ViewIds.statusDrawable, "field 'mStatusDrawable'");
  }
  
  @Override
  public void unbind()
  {
    WeeklyStatusView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.mDateRange = null;
    target.mStatusDrawable = null;
  }
}
