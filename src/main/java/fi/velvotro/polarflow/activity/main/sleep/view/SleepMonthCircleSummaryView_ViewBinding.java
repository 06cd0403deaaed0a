/*
 * Binds ten child views of the month summary view by id: five PolarGlyphView glyphs and five
 * TextView texts. The quoted field names serve as error messages. The constructor binds the glyphs
 * 0 to 4 first and then the texts in the same order. It keeps the target so that unbind can set
 * the same ten fields to null.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.view.View;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

/**
 * Binds all five glyph views and five text views; a missing id fails with the quoted field name.
 */
public class SleepMonthCircleSummaryView_ViewBinding<T extends SleepMonthCircleSummaryView> implements Unbinder
{
  private T target;

  public SleepMonthCircleSummaryView_ViewBinding(final T target, View source)
  {
    // unbind clears the fields of this same instance but leaves this reference to it in place.
    this.target = target;
    View view;
    // All ten are required, and setupViews then uses each of them without a null check.
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_0, "field 'mGlyph0'");
    // castView checks the found view against PolarGlyphView and fails with the same field name
    // when the layout holds another type under this id. Each of the five glyph ids follows the
    // same pattern.
    target.mGlyph0 = Utils.castView(view, R.id.sleep_month_circle_summary_glyph_0, "field 'mGlyph0'", PolarGlyphView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_1, "field 'mGlyph1'");
    target.mGlyph1 = Utils.castView(view, R.id.sleep_month_circle_summary_glyph_1, "field 'mGlyph1'", PolarGlyphView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_2, "field 'mGlyph2'");
    target.mGlyph2 = Utils.castView(view, R.id.sleep_month_circle_summary_glyph_2, "field 'mGlyph2'", PolarGlyphView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_3, "field 'mGlyph3'");
    target.mGlyph3 = Utils.castView(view, R.id.sleep_month_circle_summary_glyph_3, "field 'mGlyph3'", PolarGlyphView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_glyph_4, "field 'mGlyph4'");
    target.mGlyph4 = Utils.castView(view, R.id.sleep_month_circle_summary_glyph_4, "field 'mGlyph4'", PolarGlyphView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_text_0, "field 'mText0'");
    // The texts are cast to TextView, so any TextView subclass placed under these ids is accepted
    // as well.
    target.mText0 = Utils.castView(view, R.id.sleep_month_circle_summary_text_0, "field 'mText0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_text_1, "field 'mText1'");
    target.mText1 = Utils.castView(view, R.id.sleep_month_circle_summary_text_1, "field 'mText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_text_2, "field 'mText2'");
    target.mText2 = Utils.castView(view, R.id.sleep_month_circle_summary_text_2, "field 'mText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_text_3, "field 'mText3'");
    target.mText3 = Utils.castView(view, R.id.sleep_month_circle_summary_text_3, "field 'mText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_month_circle_summary_text_4, "field 'mText4'");
    target.mText4 = Utils.castView(view, R.id.sleep_month_circle_summary_text_4, "field 'mText4'", TextView.class);
  }

  /**
   * Clears every bound field; the textViews and glyphViews lists still hold their views.
   */
  @Override public void unbind()
  {
    T target = this.target;
    // Only assigns null to the ten fields, so a second call to unbind just writes null again.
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
