/*
 * Binds an already inflated setting row whose LinearLayout root also serves as its container.
 * Inside are a constraint content layout, a side container, a discrete seek-bar layout, title and
 * summary texts, a Material switch and a glyph view. bind first takes the root as the container,
 * then finds the other seven children by ID, throwing with the resource name of the first one
 * missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fi.velvotro.polarflow.view.DiscreteSeekBarLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * The constructor is private and is called only from bind after every lookup succeeds, so each
 * field is non-null.
 */
public final class SwitchSettingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout sideContainer;

  @NonNull
  public final DiscreteSeekBarLayout seekBar;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchMaterial toggle;

  @NonNull
  public final PolarGlyphView glyphView;

  /**
   * container and sideContainer are both LinearLayouts, and titleText and summaryText are both
   * TextViews. A swap at the call in bind would compile but bind the wrong views.
   */
  private SwitchSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout container,
      @NonNull LinearLayout sideContainer, @NonNull DiscreteSeekBarLayout seekBar,
      @NonNull TextView summaryText, @NonNull TextView titleText, @NonNull SwitchMaterial toggle,
      @NonNull PolarGlyphView glyphView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.container = container;
    this.sideContainer = sideContainer;
    this.seekBar = seekBar;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.toggle = toggle;
    this.glyphView = glyphView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named
    int id;
    missingId: {
      // The root itself becomes the container field. Because this cast runs before any lookup, a
      // root that is not a LinearLayout fails with a ClassCastException before any missing-view
      // check.
      LinearLayout container = (LinearLayout) rootView;

      // Child lookups run in ascending ID order. Only the first missing view in this order is
      // reported.
      id = 2131362246;
      PolarGlyphView glyphView = ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }

      id = 2131362247;
      LinearLayout sideContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideContainer == null) {
        break missingId;
      }

      id = 2131362248;
      DiscreteSeekBarLayout seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131362249;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362251;
      SwitchMaterial toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131362252;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362253;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // container fills both the root slot and the public container slot, so getRoot() and
      // container return the same object.
      return new SwitchSettingBinding(container, contentLayout, container,
          sideContainer, seekBar, summaryText, titleText, toggle, glyphView);
    }
    // Runs only after a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
