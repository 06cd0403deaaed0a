/*
 * Binds the layout switch_include after it has been inflated into an existing container, so the
 * binding's root is that container and not a new view. bind finds a Switch, a label, an included
 * row and a ConstraintLayout by id. The included row is wrapped in its own GlyphViewBinding, so
 * this binding holds a nested binding in place of the raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class SwitchIncludeBinding {
  /**
   * Typed as plain View because it is whatever was passed to bind; on the inflate path it is the
   * parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout rowContainer;

  @NonNull
  public final GlyphViewBinding includedRow;

  @NonNull
  public final TextView label;

  @NonNull
  public final Switch toggle;

  private SwitchIncludeBinding(@NonNull View rootView, @NonNull Switch toggle,
      @NonNull TextView label, @NonNull GlyphViewBinding includedRow,
      @NonNull ConstraintLayout rowContainer) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.label = label;
    this.includedRow = includedRow;
    this.rowContainer = rowContainer;
  }

  @NonNull
  public static SwitchIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parentLayout) {
    // The explicit check makes a null parent fail with the message "parent" before any inflation
    // happens.
    if (parentLayout == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parentLayout, so bind then searches from
    // parentLayout, where the required ids are now found below it.
    inflater.inflate(R.layout.switch_include, parentLayout);
    return bind(parentLayout);
  }

  @NonNull
  public static SwitchIncludeBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the one to report.
    int id;
    missingId: {
      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.included_row;
      // Only the presence of included_row is checked here; its contents are resolved by
      // GlyphViewBinding.bind, and anything that call throws propagates past the reporting below.
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      GlyphViewBinding binding_includedRow = GlyphViewBinding.bind(includedRow);

      id = R.id.root_layout;
      ConstraintLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      // rootView is stored as passed, with no cast, so any View type is accepted as the root.
      return new SwitchIncludeBinding(rootView, toggle, label, binding_includedRow, rowContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
