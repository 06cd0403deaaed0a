package fi.velvotro.polarflow.activity.main.sleep.view;

import android.view.View;

import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;

/**
 * Binds the summary view, the circle view and the root layout; each one is required.
 */
public class SleepMonthCircleLayout$$ViewBinder<T extends SleepMonthCircleLayout> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_view, "field 'mSleepMonthCircleSummaryView'");
    target.mSleepMonthCircleSummaryView = finder.castView(view, R.id.sleep_month_circle_summary_view, "field 'mSleepMonthCircleSummaryView'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_view, "field 'mSleepMonthCircleView'");
    target.mSleepMonthCircleView = finder.castView(view, R.id.sleep_month_circle_view, "field 'mSleepMonthCircleView'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.sleep_month_circle_root_layout, "field 'mRootLayout'");
  }

  /**
   * Clears the bound views so the target no longer holds them after unbind.
   */
  @Override public void unbind(T target)
  {
    target.mSleepMonthCircleSummaryView = null;
    target.mSleepMonthCircleView = null;
    target.mRootLayout = null;
  }
}
