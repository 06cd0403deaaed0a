/*
 * Binds an already inflated ConstraintLayout row holding two TextViews and two further views,
 * found by bind under the pair-prefixed ids. Its accessors return the same four views under names
 * used by two screens. Both names in a pair return one shared view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

public final class TextPairBinding {
  /**
   * Exposed through getRoot. bind casts the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Buttons of the connected sensor row: sensor settings and removing the sensor.
   */
  @NonNull
  public final View settingsButton;

  @NonNull
  public final View removeButton;

  private TextPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View settingsButton, @NonNull View removeButton) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.settingsButton = settingsButton;
    this.removeButton = removeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.pairFirstText;
      TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.pairSecondText;
      TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.pairSettingsButton;
      // The view is taken as a plain View with no cast, so any view type with this id is accepted.
      View settingsButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.pairRemoveButton;
      View removeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a wrong root type surfaces
      // here as ClassCastException.
      return new TextPairBinding((ConstraintLayout) rootView, firstText, secondText, settingsButton, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * As the connected sensor row of the training recording settings: the first text is the sensor name and the second its battery level.
   */
  @NonNull
  public TextView getNameText() {
    return firstText;
  }

  @NonNull
  public TextView getBatteryText() {
    return secondText;
  }

  /**
   * As the connected sensor row of the test recording settings.
   */
  @NonNull
  public TextView getSensorName() {
    // Returns firstText, as getNameText does.
    return firstText;
  }

  @NonNull
  public TextView getSensorBatteryTextview() {
    // Returns secondText, as getBatteryText does.
    return secondText;
  }

  @NonNull
  public View getAdvancedSettingsButton() {
    return settingsButton;
  }

  @NonNull
  public View getRemoveSensorButton() {
    return removeButton;
  }
}
