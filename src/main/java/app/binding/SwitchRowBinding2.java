/*
 * Binds a row, rooted in a ConstraintLayout, that holds a Switch and a TextView label. Only bind
 * is provided, so the caller inflates the layout elsewhere and passes in its root.
 */
package app.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class SwitchRowBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final Switch toggle;

  private SwitchRowBinding2(@NonNull ConstraintLayout rootView, @NonNull Switch toggle,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.label = label;
  }

  @NonNull
  public static SwitchRowBinding2 bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    // row_toggle is checked before row_label, so a row lacking both reports row_toggle.
    missingId: {
      id = R.id.row_toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.row_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; no getRoot exists, so the root is stored but not
      // exposed.
      return new SwitchRowBinding2((ConstraintLayout) rootView, toggle, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * As the footer of the test recording settings: the switch that turns test recording on.
   */
  @NonNull
  public Switch getTestRecordingSwitch() {
    // Returns the same Switch instance as the public toggle field; no new lookup is made.
    return toggle;
  }
}
