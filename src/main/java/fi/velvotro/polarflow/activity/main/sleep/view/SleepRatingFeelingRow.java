/*
 * One selectable row in a sleep-feeling chooser: it shows the text and glyph for a rating value
 * and reports that value to a listener when tapped. Construction inflates and binds the layout.
 * setContent then picks the label and glyph and attaches the click handler, so taps do nothing
 * until it has been called. Selection is tracked in a local flag that also switches the row's
 * background highlight.
 */
package fi.velvotro.polarflow.activity.main.sleep.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class SleepRatingFeelingRow extends LinearLayout {

  /**
   * Receives the row's content value, which is the same index that chose its label and glyph.
   */
  public interface RowSelectedListener {
    void onRowSelected(int content);
  }

  private RowSelectedListener rowSelectedListener;

  @BindView(R.id.sleep_rating_feeling_text) TextView mText;
  @BindView(R.id.sleep_rating_feeling_glyph) PolarGlyphView mGlyph;

  private Context context;
  private boolean selected = false;
  /**
   * Stays -1 until setContent runs; values outside 0 to 4 leave the text and glyph unchanged but
   * are still reported on tap.
   */
  private int content = -1;

  public SleepRatingFeelingRow(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  private void initView() {
    LayoutInflater.from(context).inflate(R.layout.sleep_rating_feeling_row, this, true);
    ButterKnife.bind(this);
  }

  @Override
  public boolean isSelected() {
    return this.selected;
  }

  /**
   * Keeps its own flag rather than the View selection state, and marks selection only through the
   * background color.
   */
  @Override
  public void setSelected(boolean selected) {
    if (selected) {
      setBackgroundColor(ContextCompat.getColor(context, R.color.transparent_white_60));
      this.selected = true;
    } else {
      // Color value 0 is fully transparent, which removes the highlight.
      setBackgroundColor(0);
      this.selected = false;
    }
  }

  public void setContent(int content) {
    this.content = content;
    Resources res = context.getResources();
    // Labels come from sleep_user_rating_dialog indexed by the content value, so content 3 shows
    // element 3 with glyph_sleep_feeling4.
    TypedArray contentStrings = getResources().obtainTypedArray(R.array.sleep_user_rating_dialog);

    switch (this.content) {
      case 0:
        mText.setText(contentStrings.getString(this.content));
        mGlyph.setGlyph(res.getString(R.string.glyph_sleep_feeling1));
        break;
      case 1:
        mText.setText(contentStrings.getString(this.content));
        mGlyph.setGlyph(res.getString(R.string.glyph_sleep_feeling2));
        break;
      case 2:
        mText.setText(contentStrings.getString(this.content));
        mGlyph.setGlyph(res.getString(R.string.glyph_sleep_feeling3));
        break;
      case 3:
        mText.setText(contentStrings.getString(this.content));
        mGlyph.setGlyph(res.getString(R.string.glyph_sleep_feeling4));
        break;
      case 4:
        mText.setText(contentStrings.getString(this.content));
        mGlyph.setGlyph(res.getString(R.string.glyph_sleep_feeling5));
        break;
      default:
        break;
    }
    contentStrings.recycle();

    setOnClickListener(clickListener);
  }

  public void setOnRowSelectedListener(RowSelectedListener listener) {
    this.rowSelectedListener = listener;
  }

  private OnClickListener clickListener = new OnClickListener() {
    @Override
    public void onClick(View v) {
      // With no listener set, taps are ignored.
      if (SleepRatingFeelingRow.this.rowSelectedListener != null) {
        SleepRatingFeelingRow.this.rowSelectedListener.onRowSelected(content);
      }
    }
  };
}
