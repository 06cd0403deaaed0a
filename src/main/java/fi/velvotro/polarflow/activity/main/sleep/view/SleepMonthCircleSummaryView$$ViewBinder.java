package fi.velvotro.polarflow.activity.main.sleep.view;

import android.view.View;

import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;

/**
 * Binds all five glyph views and five text views; a missing id fails with the quoted field name.
 */
public class SleepMonthCircleSummaryView$$ViewBinder<T extends SleepMonthCircleSummaryView> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // All ten are required, and setupViews then uses each of them without a null check.
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_0, "field 'mGlyph0'");
    target.mGlyph0 = finder.castView(view, R.id.sleep_month_circle_summary_glyph_0, "field 'mGlyph0'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_1, "field 'mGlyph1'");
    target.mGlyph1 = finder.castView(view, R.id.sleep_month_circle_summary_glyph_1, "field 'mGlyph1'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_2, "field 'mGlyph2'");
    target.mGlyph2 = finder.castView(view, R.id.sleep_month_circle_summary_glyph_2, "field 'mGlyph2'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_3, "field 'mGlyph3'");
    target.mGlyph3 = finder.castView(view, R.id.sleep_month_circle_summary_glyph_3, "field 'mGlyph3'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_4, "field 'mGlyph4'");
    target.mGlyph4 = finder.castView(view, R.id.sleep_month_circle_summary_glyph_4, "field 'mGlyph4'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_text_0, "field 'mText0'");
    target.mText0 = finder.castView(view, R.id.sleep_month_circle_summary_text_0, "field 'mText0'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_text_1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.sleep_month_circle_summary_text_1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_text_2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.sleep_month_circle_summary_text_2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_text_3, "field 'mText3'");
    target.mText3 = finder.castView(view, R.id.sleep_month_circle_summary_text_3, "field 'mText3'");
    view = finder.findRequiredView(source, R.id.sleep_month_circle_summary_text_4, "field 'mText4'");
    target.mText4 = finder.castView(view, R.id.sleep_month_circle_summary_text_4, "field 'mText4'");
  }

  /**
   * Clears every bound field; the textViews and glyphViews lists still hold their views.
   */
  @Override public void unbind(T target)
  {
    target.mGlyph0 = null;
    target.mGlyph1 = null;
    target.mGlyph2 = null;
    target.mGlyph3 = null;
    target.mGlyph4 = null;
    target.mText0 = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;
    target.mText4 = null;
  }
}
