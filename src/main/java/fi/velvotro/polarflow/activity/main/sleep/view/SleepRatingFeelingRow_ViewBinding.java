/*
 * Binds SleepRatingFeelingRow's glyph and text views by looking up their ids under the source
 * view, and clears both on unbind.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SleepRatingFeelingRow_ViewBinding implements Unbinder {
  private SleepRatingFeelingRow target;

  public SleepRatingFeelingRow_ViewBinding(SleepRatingFeelingRow target, View source) {
    this.target = target;

    target.mGlyph = Utils.findRequiredViewAsType(source, R.id.sleep_rating_feeling_glyph, "field 'mGlyph'", PolarGlyphView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.sleep_rating_feeling_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepRatingFeelingRow target = this.target;
    // Unbind clears the target before nulling the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGlyph = null;
    target.mText = null;
  }
}
