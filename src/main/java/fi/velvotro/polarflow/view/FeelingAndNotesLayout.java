/*
 * Vertical form that inflates a header, five selectable glyphs and a notes field, and sets them up
 * from XML attributes. A click on a glyph goes through onGlyphSelected to toggleGlyph, which
 * clears every glyph and flips the clicked one, then asks the registered listener to refresh. The
 * selected position is 0 to 4, or -1 for none, and is converted to and from a feeling value
 * through Feeling. Notes are reported back only after setNotes has marked them edited. Making the
 * view visible again resets the notes field's focus.
 */
package fi.velvotro.polarflow.view;

import app.binding.GlyphEditBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.styleables.StyleableAttributes;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.SleepRefreshListener;
import fi.velvotro.polarflow.models.trainingsession.Feeling;
import fi.velvotro.polarflow.util.AccessibilityUtils;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import java.util.ArrayList;
import java.util.List;

public class FeelingAndNotesLayout extends LinearLayout {
  // UI
  List glyphViews = new ArrayList(5);
  FocusedEditText notesEditText;

  TextView feelingHeaderText;
  /**
   * Set only by setNotes; until then getNotes returns null whatever the field holds.
   */
  private boolean notesEdited;

  /**
   * Notified after a glyph click, not when the selection is set from code.
   */
  private SleepRefreshListener ratingChangedListener = null;

  public FeelingAndNotesLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Without an inflater or XML attributes nothing is inflated, so the header and notes field
    // stay unset and the glyph list stays empty.
    if (inflater == null || attrs == null) {
      return;
    }
    setOrientation(VERTICAL);

    GlyphEditBinding glyphEditBinding = GlyphEditBinding.inflate(inflater, this);

    feelingHeaderText = glyphEditBinding.titleText;
    notesEditText = glyphEditBinding.editText;

    glyphViews.add(glyphEditBinding.glyph1);
    glyphViews.add(glyphEditBinding.glyph2);
    glyphViews.add(glyphEditBinding.glyph3);
    glyphViews.add(glyphEditBinding.glyph4);
    glyphViews.add(glyphEditBinding.glyph5);

    // Each listener captures its own glyph, so the handler knows which one was pressed.
    for (final PolarGlyphView v : (List<PolarGlyphView>) glyphViews) {
      v.setOnClickListener(view -> onFeelingGlyphClicked(v, view));
    }

    // The indexes read below are 0 for header text, 1 for glyph text colour, 2 for showing the
    // header and 3 for custom glyphs; when unset, the header is hidden and the default glyphs are
    // kept.
    TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttributes.feelingAndNotesLayout, 0, 0);

    boolean showHeader = ta.getBoolean(2, false);
    boolean useCustomGlyphs = ta.getBoolean(3, false);
    ColorStateList textColor = ta.getColorStateList(1);
    String headerText = ta.getString(0);

    // Recycled only after every value has been read from it.
    ta.recycle();

    findViewById(R.id.title_container).setVisibility(showHeader ? VISIBLE : GONE);
    if (headerText != null) {
      setFeelingHeaderText(headerText);
    }

    if (textColor != null) {
      for (PolarGlyphView glyphEditView : (List<PolarGlyphView>) glyphViews) {
        glyphEditView.setGlyphTextColor(textColor);
      }
    }

    // Positions 0 to 4 get glyphs running from the "more and more" string to the "less and less"
    // one.
    if (useCustomGlyphs) {
      ((PolarGlyphView) glyphViews.get(0)).setGlyph(getResources().getString(R.string.glyph_more_and_more));
      ((PolarGlyphView) glyphViews.get(1)).setGlyph(getResources().getString(R.string.glyph_more));
      ((PolarGlyphView) glyphViews.get(2)).setGlyph(getResources().getString(R.string.glyph_average));
      ((PolarGlyphView) glyphViews.get(3)).setGlyph(getResources().getString(R.string.glyph_less));
      ((PolarGlyphView) glyphViews.get(4)).setGlyph(getResources().getString(R.string.glyph_less_and_less));
    }

    // Public so the contrast can be applied to every glyph again when the accessibility setting
    // changes.
    updateHighContrast();
  }

  private void onFeelingGlyphClicked(final PolarGlyphView v, View view) {
    onGlyphSelected(v);
  }

  public void clearNotesFocus() {
    this.notesEditText.clearFocus();
  }

  /**
   * Toggling first means the listener sees the new selection, which is none if the already
   * selected glyph was clicked again.
   */
  void onGlyphSelected(PolarGlyphView v) {
    toggleGlyph(v);
    if (ratingChangedListener != null) {
      ratingChangedListener.onRefreshRequested();
    }
  }

  public void hideKeyboard() {
    InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    im.hideSoftInputFromWindow(notesEditText.getWindowToken(), 0);
  }

  public void resetNotesFocus() {
    notesEditText.resetFocus();
  }

  /**
   * Null means the notes were never set or the field has no text object; once setNotes has run,
   * the field's current text is returned, including any typed text.
   */
  public String getNotes() {
    if (!notesEdited) {
      return null;
    }
    return notesEditText.getText() == null ? null : this.notesEditText.getText().toString();
  }

  /**
   * Position of the first selected glyph, or -1 when none is; toggleGlyph keeps at most one
   * selected.
   */
  public int getSelectedFeeling() {
    for (PolarGlyphView v : (List<PolarGlyphView>) glyphViews) {
      if (v.isSelected()) {
        return glyphViews.indexOf(v);
      }
    }
    return -1;
  }

  public float getSelectedFeelingValue() {
    return Feeling.INSTANCE.feelingIndexToValue(getSelectedFeeling());
  }

  /**
   * With toggleVisually false the glyphs are not cleared first, so toggleGlyph flips the target:
   * if it is already selected it ends up deselected.
   */
  public void setSelectedFeelingValue(float feeling, boolean toggleVisually) {
    if (toggleVisually) {
      for (PolarGlyphView v : (List<PolarGlyphView>) glyphViews) {
        v.setSelected(false);
      }
    }
    setSelectedFeeling(Feeling.INSTANCE.feelingValueToIndex(feeling));
  }

  public void setSelectedFeeling(int feeling) {
    // Indexes 0 to 4 toggle that glyph, -1 clears all, and any other value changes nothing;
    // calling this twice with the same index leaves no glyph selected.
    if (feeling >= 0 && feeling <= 4) {
      toggleGlyph((PolarGlyphView) this.glyphViews.get(feeling));
    } else if (feeling == -1) {
      for (PolarGlyphView v : (List<PolarGlyphView>) glyphViews) {
        v.setSelected(false);
      }
    }
  }

  /**
   * Same as setSelectedFeelingValue but takes the index directly.
   */
  public void setSelectedFeelingWithReset(int feeling, boolean toggleVisually) {
    if (toggleVisually) {
      for (PolarGlyphView v : (List<PolarGlyphView>) glyphViews) {
        v.setSelected(false);
      }
    }
    setSelectedFeeling(feeling);
  }

  /**
   * The state is read before clearing, because clearing also clears v: with glyph 2 selected,
   * toggling 2 leaves none selected, while toggling 3 selects only 3.
   */
  public void toggleGlyph(PolarGlyphView v) {
    boolean selectionBeforeOperation = v.isSelected();
    for (PolarGlyphView view : (List<PolarGlyphView>) glyphViews) {
      view.setSelected(false);
    }
    v.setSelected(!selectionBeforeOperation);
  }

  public void updateHighContrast() {
    boolean highContrast = AccessibilityUtils.Companion.isHighContrastEnabled();
    for (PolarGlyphView view : (List<PolarGlyphView>) glyphViews) {
      view.setHighContrastOn(highContrast);
    }
  }

  public void setFeelingHeaderText(String text) {
    feelingHeaderText.setText(text);
  }

  public void setNotes(String notes) {
    this.notesEditText.setText(notes);
    // Marked as edited even for null or empty text, so getNotes returns the field's text from now
    // on.
    notesEdited = true;
  }

  public void setRatingChangedListener(SleepRefreshListener listener) {
    this.ratingChangedListener = listener;
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // Each time the layout is shown, the notes field takes focus only if it is empty.
    if (visibility == View.VISIBLE) {
      resetNotesFocus();
    }
  }
}
