/*
 * Binds a row layout rooted in a ConstraintLayout that holds a check box, a divider, four text
 * views and an included switch row. bind treats the root itself as the content layout. It looks up
 * the children in a fixed order and delegates the included row to ToggleRowBinding.bind. The first
 * absent view stops binding with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class CheckRowWithIncludeBinding {
  private final ConstraintLayout rootView;

  public final CheckBox checkBox;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout contentLayout;

  public final View divider;

  /**
   * A nested binding; its own children were all checked by ToggleRowBinding.bind when this binding
   * was built.
   */
  public final ToggleRowBinding includedSwitch;

  public final TextView firstText;

  public final TextView footerText;

  public final TextView secondText;

  public final TextView titleText;

  /**
   * The parameter order differs from the field order and arguments are matched by position, so a
   * reorder must be matched in bind.
   */
  private CheckRowWithIncludeBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, TextView firstText,
      CheckBox checkBox, View divider, TextView secondText,
      TextView titleText, ToggleRowBinding includedSwitch,
      TextView footerText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.includedSwitch = includedSwitch;
    this.firstText = firstText;
    this.footerText = footerText;
    this.secondText = secondText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent only supplies layout parameters; with attachToParent true it must be non-null, because
   * addView is called on it.
   */
  public static CheckRowWithIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558847, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckRowWithIncludeBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362686;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362687;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362688;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362689;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131362690;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362691;
      // The include's root view is found first; a missing child inside it makes
      // ToggleRowBinding.bind throw before footerText is checked.
      View includedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includedSwitch == null) {
        break missingId;
      }
      // If footerText turns out to be absent, this nested binding is simply dropped, and the
      // exception names footerText's id.
      ToggleRowBinding includedSwitchBinding = ToggleRowBinding.bind(includedSwitch);

      id = 2131362692;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The one cast root goes in twice, once as rootView and once as contentLayout.
      return new CheckRowWithIncludeBinding(contentLayout, contentLayout, firstText, checkBox,
          divider, secondText, titleText, includedSwitchBinding, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
