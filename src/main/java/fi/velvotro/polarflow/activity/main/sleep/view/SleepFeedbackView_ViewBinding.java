/*
 * Binds SleepFeedbackView's rating text, short and long feedback texts, assessment text, glyph and
 * divider by looking up their ids under the source view. Unbind nulls each field and the stored
 * target.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SleepFeedbackView_ViewBinding implements Unbinder {
  private SleepFeedbackView target;

  public SleepFeedbackView_ViewBinding(SleepFeedbackView target, View source) {
    this.target = target;

    target.mRatingText = Utils.findRequiredViewAsType(source, R.id.sleep_feedback_rating_text, "field 'mRatingText'", TextView.class);
    target.mFeedbackTextShort = Utils.findRequiredViewAsType(source, R.id.sleep_feedback_text_short, "field 'mFeedbackTextShort'", TextView.class);
    target.mFeedbackTextLong = Utils.findRequiredViewAsType(source, R.id.sleep_feedback_text_long, "field 'mFeedbackTextLong'", TextView.class);
    target.mFeedbackAssessmentText = Utils.findRequiredViewAsType(source, R.id.sleep_feedback_assesment_text, "field 'mFeedbackAssessmentText'", TextView.class);
    target.mFeedbackGlyph = Utils.findRequiredViewAsType(source, R.id.sleep_feedback_glyph, "field 'mFeedbackGlyph'", PolarGlyphView.class);
    // The divider is kept as a plain View, so it is looked up without a type cast.
    target.mDivider = Utils.findRequiredView(source, R.id.sleep_feedback_divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    SleepFeedbackView target = this.target;
    // The target is dropped before the fields are nulled, so unbinding twice fails here instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingText = null;
    target.mFeedbackTextShort = null;
    target.mFeedbackTextLong = null;
    target.mFeedbackAssessmentText = null;
    target.mFeedbackGlyph = null;
    target.mDivider = null;
  }
}
