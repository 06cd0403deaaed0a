/*
 * Wraps a DiscreteSeekBar between a start and an end glyph, all inflated from one layout, and
 * paints a text label under each selection of the bar. The constructor inflates the children and
 * applies glyph text, color and size from styled attributes. setLabels then gives the bar its
 * selection count and initial selection, and must run before any label is drawn. onDraw places
 * each label centred on the x position the bar reports for that index, just below the lower of the
 * two glyphs. The remaining public methods pass straight through to the bar.
 */
package fi.velvotro.polarflow.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.styleables.StyleableAttributes;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.core.content.ContextCompat;

public class DiscreteSeekBarLayout extends LinearLayout
{
  PolarGlyphView startGlyph;
  PolarGlyphView endGlyph;
  DiscreteSeekBar seekBar;
  private Paint labelPaint;

  /**
   * Reused for every label's measured bounds, so no Rect is allocated while drawing.
   */
  private Rect textBounds = new Rect();
  private String[] labels = null;

  public DiscreteSeekBarLayout(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
    initAttributes(context, attrs, 0);
  }

  private void initAttributes(final Context context, final AttributeSet attrs, final int defStyleAttr)
  {
    final LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(2131558890, this, true);
    this.seekBar = (DiscreteSeekBar) findViewById(2131362866);
    this.startGlyph = (PolarGlyphView) findViewById(2131364391);
    this.endGlyph = (PolarGlyphView) findViewById(2131364390);

    this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.labelPaint.setColor(ContextCompat.getColor(context, 2131100834));
    this.labelPaint.setTextSize(getResources().getDimension(2131166799));
    this.labelPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

    // ViewGroups skip onDraw by default; clearing this flag lets the labels be painted.
    setWillNotDraw(false);
    setOrientation(VERTICAL);

    if (attrs != null)
    {
      final TypedArray glyphs = context.obtainStyledAttributes(attrs, StyleableAttributes.DiscreteSeekBarLayout, defStyleAttr, 0);
      final TypedArray icons = context.obtainStyledAttributes(attrs, StyleableAttributes.DiscreteSeekbarLayoutAppearance, defStyleAttr, 0);

      try
      {
        // In this styleable, index 1 holds the start glyph and index 0 holds the end glyph.
        final String spStartGlyphString = glyphs.getString(1);
        final String spEndGlyphString = glyphs.getString(0);

        final String iconKey = icons.getString(1);
        // When unset, falls back to the same color resource the label paint uses.
        final int fontColorInt = icons.getInt(2, ContextCompat.getColor(context, 2131100834));
        final ColorStateList textColorStateList = icons.getColorStateList(3);
        // With a default of zero, the test below treats only a real positive size as
        // given; zero or absent leaves the glyph default.
        final float textSize = icons.getDimension(4, 0f);

        // A glyph given for one side wins; otherwise the shared icon key is used for that side.
        // With neither, the glyph stays as inflated.
        if (spStartGlyphString != null)
        {
          this.startGlyph.setGlyph(spStartGlyphString);
        }
        else if (iconKey != null)
        {
          this.startGlyph.setGlyph(iconKey);
        }

        if (spEndGlyphString != null)
        {
          this.endGlyph.setGlyph(spEndGlyphString);
        }
        else if (iconKey != null)
        {
          this.endGlyph.setGlyph(iconKey);
        }

        // A color state list, when present, takes precedence over the single color.
        if (textColorStateList == null)
        {
          this.startGlyph.setGlyphTextColor(fontColorInt);
          this.endGlyph.setGlyphTextColor(fontColorInt);
        }
        else
        {
          this.startGlyph.setGlyphTextColor(textColorStateList);
          this.endGlyph.setGlyphTextColor(textColorStateList);
        }

        if (textSize > 0)
        {
          this.startGlyph.setGlyphTextSize(textSize);
          this.endGlyph.setGlyphTextSize(textSize);
        }

      }
      finally
      {
        // Recycled in finally, so both arrays are released even if a setter throws.
        glyphs.recycle();
        icons.recycle();
      }
    }
  }

  public void setLabels(final String[] labels, final int defaultSelection, final int maxProgress)
  {
    this.labels = labels;
    // setSelectionRange must come first because setSelection checks against its count. Null labels
    // give a count of zero, so setSelection then throws for any index.
    this.seekBar.setSelectionRange(labels != null ? labels.length : 0, maxProgress);
    this.seekBar.setSelection(defaultSelection);
  }

  @Override
  protected void onDraw(final Canvas canvas)
  {
    super.onDraw(canvas);

    float labelY;
    // Labels start below whichever glyph's bottom edge is lower.
    final float start = this.startGlyph.getY() + this.startGlyph.getHeight();
    final float end = this.endGlyph.getY() + this.endGlyph.getHeight();

    if (start > end)
    {
      labelY = start;
    }
    else
    {
      labelY = end;
    }

    // Converts the bar's own x positions into this layout's coordinates.
    final float startX = getPaddingStart() + this.seekBar.getX();

    if (this.labels != null)
    {
      for (int i = 0; i < this.labels.length; i++)
      {
        this.labelPaint.getTextBounds(this.labels[i], 0, this.labels[i].length(), this.textBounds);

        // Shifts left by half the text width, halved in integer arithmetic, to centre the label on
        // its tick; e.g. a tick at 150 with text 40 wide starts drawing at startX + 130.
        final float textCenterX = startX + this.seekBar.getSelectionX(i) - (this.textBounds.width() / 2);

        // The baseline sits one text height below labelY, so the text hangs just under the glyphs.
        canvas.drawText(this.labels[i], textCenterX, labelY + this.textBounds.height(), this.labelPaint);
      }
    }
  }

  public void setOnSeekBarSelectionChangedListener(final DiscreteSeekBar.SelectionChangedListener listener)
  {
    this.seekBar.setOnSeekBarSelectionChangedListener(listener);
  }

  public void setProgress(final int progress)
  {
    // Snaps to the nearest selection without calling the listener.
    this.seekBar.setSelectionFromProgress(progress);
  }

  public void setSelection(final int selection)
  {
    this.seekBar.setSelection(selection);
  }
}
