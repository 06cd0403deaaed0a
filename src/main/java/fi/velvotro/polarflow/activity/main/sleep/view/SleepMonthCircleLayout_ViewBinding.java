/*
 * Looks up three required child views in the source view, casts each one to the type of its field
 * and stores it in the target. unbind later clears the same three fields on the same target.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.view.View;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

/**
 * Binds the summary view, the circle view and the root layout; each one is required.
 */
public class SleepMonthCircleLayout_ViewBinding<T extends SleepMonthCircleLayout> implements Unbinder
{
  private T target;

  public SleepMonthCircleLayout_ViewBinding(final T target, View source)
  {
    this.target = target;
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, and castView fails
    // in the same way when the view has another type. A layout mismatch therefore fails at bind
    // time rather than showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_view, "field 'mSleepMonthCircleSummaryView'");
    target.mSleepMonthCircleSummaryView = Utils.castView(view, R.id.sleep_month_circle_summary_view, "field 'mSleepMonthCircleSummaryView'", SleepMonthCircleSummaryView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_view, "field 'mSleepMonthCircleView'");
    target.mSleepMonthCircleView = Utils.castView(view, R.id.sleep_month_circle_view, "field 'mSleepMonthCircleView'", SleepCircleView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_root_layout, "field 'mRootLayout'");
    target.mRootLayout = Utils.castView(view, R.id.sleep_month_circle_root_layout, "field 'mRootLayout'", PercentRelativeLayout.class);
  }

  /**
   * Clears the bound views so the target no longer holds them after unbind.
   */
  @Override public void unbind()
  {
    T target = this.target;
    target.mSleepMonthCircleSummaryView = null;
    target.mSleepMonthCircleView = null;
    target.mRootLayout = null;
  }
}
