/*
 * Gives typed access to the nine views of the training target top section under a root the caller
 * supplies; there is no inflate here. bind finds them in field order, throws NullPointerException
 * naming the first id not found, and otherwise stores the root as given, with no cast.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Binding for the top section of the training target header: sport icons, name, date line,
 * program badge, favourite button with its progress spinner and the TrainingPeaks hint.
 */
public final class TrainingTargetTopSectionBinding {
  /**
   * Plain View type, so bind never casts the root and a root of any class is accepted.
   */
  @NonNull
  private final View rootView;

  /**
   * Five of the fields are PolarGlyphView; the generic lookup assigns to that type, so a view of
   * another class under one of those ids throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final PolarGlyphView sportIcon;

  @NonNull
  public final PolarGlyphView secondarySportIcon;

  @NonNull
  public final PolarGlyphView stravaLogo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PolarGlyphView programIndicator;

  @NonNull
  public final PolarGlyphView favouriteButton;

  /**
   * Typed only as View, so any view class under training_view_favourite_spinner is accepted.
   */
  @NonNull
  public final View favouriteProgress;

  @NonNull
  public final TextView trainingPeaksHint;

  /**
   * Private: bind is the sole caller, after checking that each argument is non-null.
   */
  private TrainingTargetTopSectionBinding(@NonNull View rootView, @NonNull PolarGlyphView sportIcon,
      @NonNull PolarGlyphView secondarySportIcon, @NonNull PolarGlyphView stravaLogo,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull PolarGlyphView programIndicator, @NonNull PolarGlyphView favouriteButton,
      @NonNull View favouriteProgress, @NonNull TextView trainingPeaksHint) {
    this.rootView = rootView;
    this.sportIcon = sportIcon;
    this.secondarySportIcon = secondarySportIcon;
    this.stravaLogo = stravaLogo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.programIndicator = programIndicator;
    this.favouriteButton = favouriteButton;
    this.favouriteProgress = favouriteProgress;
    this.trainingPeaksHint = trainingPeaksHint;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each id must belong to a descendant of rootView; the lookups search below the root.
   */
  @NonNull
  public static TrainingTargetTopSectionBinding bind(@NonNull View rootView) {
    // The first missing view stops the lookup and is the one reported.
    int id;
    missingId: {
      // With both sport_icon and date absent, the lookup stops here and the message names
      // sport_icon, never date.
      id = R.id.sport_icon;
      PolarGlyphView sportIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sportIcon == null) {
        break missingId;
      }

      id = R.id.secondary_sport_icon;
      PolarGlyphView secondarySportIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondarySportIcon == null) {
        break missingId;
      }

      id = R.id.strava_glyph;
      PolarGlyphView stravaLogo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stravaLogo == null) {
        break missingId;
      }

      id = R.id.sport_name;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.target_program_glyph;
      PolarGlyphView programIndicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (programIndicator == null) {
        break missingId;
      }

      id = R.id.training_view_favourite_glyph;
      PolarGlyphView favouriteButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (favouriteButton == null) {
        break missingId;
      }

      id = R.id.training_view_favourite_spinner;
      View favouriteProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (favouriteProgress == null) {
        break missingId;
      }

      id = R.id.training_peaks_hint;
      TextView trainingPeaksHint = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trainingPeaksHint == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new TrainingTargetTopSectionBinding(rootView, sportIcon, secondarySportIcon, stravaLogo,
          titleText, subtitleText, programIndicator, favouriteButton, favouriteProgress, trainingPeaksHint);
    }
    // Runs only after a break; getResourceName converts id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
