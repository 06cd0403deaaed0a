/*
 * Binds an already inflated RelativeLayout row into its content layout, a nested GlyphViewBinding
 * for the switch row, and a value label. There is no inflate here, so whoever owns the view passes
 * it to bind, as TrainingZoneBinding does for its footer row. The root is exposed both through
 * getRoot and as the container field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;

public final class SwitchRowBinding3 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final GlyphViewBinding switchRow;

  @NonNull
  public final TextView valueLabel;

  private SwitchRowBinding3(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout contentLayout, @NonNull GlyphViewBinding switchRow,
      @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.switchRow = switchRow;
    this.valueLabel = valueLabel;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding3 bind(@NonNull View rootView) {
    // The root itself doubles as the container; the remaining children are looked up in turn.
    RelativeLayout container = (RelativeLayout) rootView;
    // The root was already cast to RelativeLayout before any lookup, so a root of another type
    // fails with ClassCastException before any missing-id check.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.switch_row;
      View switchRow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }
      // The found view is wrapped with GlyphViewBinding.bind before the value label is checked,
      // and the field stores that nested binding rather than the raw view.
      GlyphViewBinding binding_switchRow = GlyphViewBinding.bind(switchRow);

      id = R.id.value_label;
      TextView valueLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as container.
      return new SwitchRowBinding3((RelativeLayout) rootView, container, contentLayout,
          binding_switchRow, valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
