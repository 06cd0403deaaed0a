/*
 * Binds a row tree created elsewhere, rooted in a ConstraintLayout, with eight required children:
 * three text views, a child ConstraintLayout, a divider, a switch, a glyph view and a
 * LinearLayout. bind finds each child by id in order and builds the binding only when all eight
 * are present. Otherwise it throws a NullPointerException naming the first absent id. Three
 * @NonNull getters return some of these fields under other names, so the same views can be reached
 * by either name.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class SwitchRowBinding5 {
  private final ConstraintLayout rootView;

  public final PolarGlyphView glyphView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * A child found by id, separate from rootView.
   */
  public final ConstraintLayout container;

  public final View divider;

  public final LinearLayout footerLayout;

  public final Switch toggle;

  public final TextView valueText;

  /**
   * The parameter order differs from the field order and arguments are matched by position, so a
   * reorder must be matched in bind.
   */
  private SwitchRowBinding5(ConstraintLayout rootView,
      TextView titleText, ConstraintLayout container,
      TextView subtitleText, View divider, Switch toggle,
      TextView valueText, PolarGlyphView glyphView,
      LinearLayout footerLayout) {
    this.rootView = rootView;
    this.glyphView = glyphView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.container = container;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.toggle = toggle;
    this.valueText = valueText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a root already inflated by the caller. The root is cast only after all eight lookups
   * succeed, so an absent child is reported before a wrong root type.
   */
  public static SwitchRowBinding5 bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131365407;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365408;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131365409;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365411;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131365412;
      Switch toggle = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131365413;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131365414;
      PolarGlyphView glyphView = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }

      id = 2131365415;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SwitchRowBinding5((ConstraintLayout) rootView, titleText, container, subtitleText,
          divider, toggle, valueText, glyphView, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The training recording settings use this row for the recording mode switch, with the error text and its clickable layout in the footer.
   */
  @NonNull
  public LinearLayout getErrorLayout() {
    // The same object as footerLayout, non-null once bind has succeeded.
    return footerLayout;
  }

  /**
   * Returns the view held in valueText; it is non-null for any binding that bind has built.
   */
  @NonNull
  public TextView getErrorText() {
    return valueText;
  }

  /**
   * Returns the same Switch as the toggle field.
   */
  @NonNull
  public Switch getRecordingModeSwitch() {
    return toggle;
  }
}
