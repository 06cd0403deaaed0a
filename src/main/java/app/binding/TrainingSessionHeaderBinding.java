package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Binding for the training session header included in the RPE and feedback screens: the sport
 * glyph, the sport (or test) name, the start time and the help button.
 */
public final class TrainingSessionHeaderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PolarGlyphView glyphView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PolarGlyphView helpButton;

  private TrainingSessionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull PolarGlyphView glyphView, @NonNull TextView valueText,
      @NonNull TextView subtitleText, @NonNull PolarGlyphView helpButton) {
    this.rootView = rootView;
    this.glyphView = glyphView;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.helpButton = helpButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks the four views up in field order; the first one missing is reported.
   */
  @NonNull
  public static TrainingSessionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.glyph_view;
      PolarGlyphView glyphView = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }
      id = R.id.value_text;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.help_button;
      PolarGlyphView helpButton = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      // The root cast assumes the included header's top element is a RelativeLayout.
      return new TrainingSessionHeaderBinding((RelativeLayout) rootView, glyphView, valueText, subtitleText, helpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
