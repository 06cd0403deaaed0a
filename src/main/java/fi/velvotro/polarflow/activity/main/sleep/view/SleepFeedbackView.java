/*
 * Shows one sleep session's feedback panel: the user's quality rating as text and a glyph, plus a
 * short title and longer text derived from the feedback index. The constructor inflates the layout
 * and binds the child views, and setSleepData must be called next to fill them. setSleepData also
 * keeps the data so that a tap on the glyph or rating text can open SleepRatingActivity for that
 * session's date. For a single session these taps are not wired; instead the divider is hidden and
 * the text is drawn in white.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sleep.rhythm.SleepFeedbackFormatter;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.SleepRatingActivity;
import fi.velvotro.polarflow.models.sleep.DetailedSleepData;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SleepFeedbackView extends NestedScrollView {
  @BindView(R.id.sleep_feedback_rating_text) TextView mRatingText;
  @BindView(R.id.sleep_feedback_text_short) TextView mFeedbackTextShort;
  @BindView(R.id.sleep_feedback_text_long) TextView mFeedbackTextLong;
  @BindView(R.id.sleep_feedback_assesment_text) TextView mFeedbackAssessmentText;
  @BindView(R.id.sleep_feedback_glyph) PolarGlyphView mFeedbackGlyph;
  @BindView(R.id.sleep_feedback_divider) View mDivider;

  private Context context;
  private DetailedSleepData sleepData;

  public SleepFeedbackView(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  private void initView() {
    LayoutInflater.from(context).inflate(R.layout.sleep_feedback_view, this, true);
    ButterKnife.bind(this);
  }

  /**
   * Reads sleepData at tap time; this is set because the listener is only attached inside
   * setSleepData after the field is stored.
   */
  private void openRatingActivity(View v) {
    Intent intent = new Intent(v.getContext(), SleepRatingActivity.class);
    intent.putExtra("detailed_sleep_date", sleepData.getDate());
    v.getContext().startActivity(intent);
  }

  /**
   * Ratings 0 to 4 map in order to the five feeling glyphs, so rating 2 gives
   * glyph_sleep_feeling3; any other value, including a negative one, gets the plus glyph.
   */
  private String getGlyphForRating(final int rating) {
    Resources res = getResources();
    String ret;
    switch (rating) {
      case 0:
        ret = res.getString(R.string.glyph_sleep_feeling1);
        break;
      case 1:
        ret = res.getString(R.string.glyph_sleep_feeling2);
        break;
      case 2:
        ret = res.getString(R.string.glyph_sleep_feeling3);
        break;
      case 3:
        ret = res.getString(R.string.glyph_sleep_feeling4);
        break;
      case 4:
        ret = res.getString(R.string.glyph_sleep_feeling5);
        break;
      default:
        // Not rated yet
        ret = res.getString(R.string.glyph_plus);
    }
    return ret;
  }

  public void setSleepData(DetailedSleepData sleepData, boolean singleSleepSession) {
    this.sleepData = sleepData;
    int rating = sleepData.getSleepQualityRate();
    int assessment = this.sleepData.getSleepFeedbackIndex();

    // A negative value in either field means no usable data: the glyph gets a gray circle
    // background and the rating and long texts are cleared. The title and glyph below are still
    // set from the raw values, so a rating of -1 shows the plus glyph.
    if (rating < 0 || assessment < 0) {
      mFeedbackGlyph.setBackground(ContextCompat.getDrawable(context, R.drawable.transparent_gray_circle));
      mRatingText.setText("");
      mFeedbackTextLong.setText("");
    } else {
      // The rating indexes the long rating array directly, so it must lie within that array's
      // length; the TypedArray is recycled once the string is read.
      TypedArray userRatingIds = getResources().obtainTypedArray(R.array.sleep_user_rating_long);
      mRatingText.setText(userRatingIds.getString(rating));
      userRatingIds.recycle();
      mFeedbackTextLong.setText(SleepFeedbackFormatter.getFeedbackText(assessment, context));
      mFeedbackGlyph.setBackground(null);
    }
    // Listeners are only ever added here, never cleared, so a later call with true keeps taps from
    // an earlier call with false.
    if (!singleSleepSession) {
      mFeedbackGlyph.setOnClickListener(ratingClickListener);
      mRatingText.setOnClickListener(ratingClickListener);
    } else {
      applyLightTextStyle();
    }

    mFeedbackTextShort.setText(SleepFeedbackFormatter.getFeedbackTitle(assessment, context));
    mFeedbackGlyph.setGlyph(getGlyphForRating(rating));
  }

  private void applyLightTextStyle() {
    mDivider.setVisibility(GONE);
    mFeedbackGlyph.setGlyphTextColor(Color.WHITE);
    mRatingText.setTextColor(Color.WHITE);
    mFeedbackTextShort.setTextColor(Color.WHITE);
    mFeedbackTextLong.setTextColor(Color.WHITE);
    mFeedbackAssessmentText.setTextColor(Color.WHITE);
  }

  /**
   * Field initializers run before the constructor body, so this listener exists before
   * setSleepData can attach it.
   */
  private OnClickListener ratingClickListener = this::openRatingActivity;
}
