/*
 * Gives typed, non-null access to the children of the dashboard layout, which mixes classic
 * widgets, ConstraintLayout helpers and two ComposeView hosts. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind fetches twenty-six children by id in a fixed
 * order, then either builds the binding or throws naming the first absent id. The binding holds no
 * other state, so each call to bind on the same tree yields a new object referring to the same
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fi.velvotro.polarflow.debug.R;
import fi.velvotro.polarflow.view.custom.CircularProgressBar;
import fi.velvotro.polarflow.view.custom.HeartBeatIndicator;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class ComposeDashboardBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  /**
   * ComposeView hosts are bound like any other view; this class sets no composition on composeTwo
   * or composeView.
   */
  @NonNull
  public final ComposeView composeTwo;

  @NonNull
  public final ComposeView composeView;

  /**
   * Guideline and barrier are ConstraintLayout helpers that draw nothing, but they are still
   * required: a layout without either of them makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HeartBeatIndicator heartIndicator;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final PolarGlyphView glyphThree;

  @NonNull
  public final PolarGlyphView glyphOne;

  @NonNull
  public final PolarGlyphView glyphTwo;

  @NonNull
  public final CircularProgressBar gaugeRing;

  @NonNull
  public final CircularProgressBar secondRing;

  @NonNull
  public final CircularProgressBar ringProgress;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final FrameLayout trailFrame;

  @NonNull
  public final ConstraintLayout statusLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView trailText;

  @NonNull
  public final TextView gaugeText;

  @NonNull
  public final TextView unitText;

  /**
   * Parameters follow the order in which bind finds the views, not the field order, and the
   * assignments pair them by name. Adding a view means changing the field, this list, the
   * assignments and the call in bind together.
   */
  private ComposeDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText,
      @NonNull ComposeView composeView, @NonNull ImageView imageView,
      @NonNull RelativeLayout bottomLayout, @NonNull ConstraintLayout detailLayout,
      @NonNull CircularProgressBar gaugeRing, @NonNull HeartBeatIndicator heartIndicator,
      @NonNull Barrier barrier, @NonNull CircularProgressBar secondRing,
      @NonNull FrameLayout overlayFrame, @NonNull ConstraintLayout statusLayout,
      @NonNull ProgressBar spinner, @NonNull FrameLayout trailFrame, @NonNull TextView trailText,
      @NonNull PolarGlyphView glyphOne, @NonNull PolarGlyphView glyphTwo,
      @NonNull TextView gaugeText, @NonNull Button actionButton,
      @NonNull PolarGlyphView glyphThree, @NonNull CircularProgressBar ringProgress,
      @NonNull TextView unitText, @NonNull ConstraintLayout footerLayout,
      @NonNull ComposeView composeTwo) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.composeView = composeView;
    this.imageView = imageView;
    this.bottomLayout = bottomLayout;
    this.detailLayout = detailLayout;
    this.gaugeRing = gaugeRing;
    this.heartIndicator = heartIndicator;
    this.barrier = barrier;
    this.secondRing = secondRing;
    this.overlayFrame = overlayFrame;
    this.statusLayout = statusLayout;
    this.spinner = spinner;
    this.trailFrame = trailFrame;
    this.trailText = trailText;
    this.glyphOne = glyphOne;
    this.glyphTwo = glyphTwo;
    this.gaugeText = gaugeText;
    this.actionButton = actionButton;
    this.glyphThree = glyphThree;
    this.ringProgress = ringProgress;
    this.unitText = unitText;
    this.footerLayout = footerLayout;
    this.composeTwo = composeTwo;
  }

  /**
   * Returns the view that inflate created or that was passed to bind; callers attach or display
   * this view, not any of the child fields.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the result is the layout's root rather than parent, and parent, when
    // given, still supplies the LayoutParams type used to read the root's width and height
    // attributes.
    View root = inflater.inflate(R.layout.main_dashboard, parent, false);
    // Attaching after inflation, rather than passing true, lets bind receive the new root in both
    // cases; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeDashboardBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view so that its id can be reported.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left, id still holds the id that was not found. For example, if the tree has every view but
    // barrier, the first ten checks pass and the message names barrier.
    missingId: {
      id = R.id.guideline;
      // findChildViewById searches the children of the root and their descendants, so these views
      // may sit inside nested layouts. The cast is unchecked, so a view with a matching id but a
      // different type throws ClassCastException instead of the missing-id message.
      Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.gaugeRing;
      CircularProgressBar gaugeRing = (CircularProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gaugeRing == null) {
        break missingId;
      }

      id = R.id.heartIndicator;
      HeartBeatIndicator heartIndicator = (HeartBeatIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heartIndicator == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.secondRing;
      CircularProgressBar secondRing = (CircularProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondRing == null) {
        break missingId;
      }

      id = R.id.overlayFrame;
      FrameLayout overlayFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      ConstraintLayout statusLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.trailFrame;
      FrameLayout trailFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trailFrame == null) {
        break missingId;
      }

      id = R.id.trailText;
      TextView trailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (trailText == null) {
        break missingId;
      }

      id = R.id.glyphOne;
      PolarGlyphView glyphOne = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyphOne == null) {
        break missingId;
      }

      id = R.id.glyphTwo;
      PolarGlyphView glyphTwo = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyphTwo == null) {
        break missingId;
      }

      id = R.id.gaugeText;
      TextView gaugeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gaugeText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.glyphThree;
      PolarGlyphView glyphThree = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (glyphThree == null) {
        break missingId;
      }

      id = R.id.ringProgress;
      CircularProgressBar ringProgress = (CircularProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ringProgress == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.composeTwo;
      ComposeView composeTwo = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (composeTwo == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; because the root cast comes last, a
      // root that is not a RelativeLayout throws ClassCastException only after every child was
      // found.
      return new ComposeDashboardBinding((RelativeLayout) rootView, guideline, contentLayout,
          progressBar, titleText, composeView, imageView, bottomLayout, detailLayout, gaugeRing,
          heartIndicator, barrier, secondRing, overlayFrame, statusLayout, spinner, trailFrame,
          trailText, glyphOne, glyphTwo, gaugeText, actionButton, glyphThree, ringProgress,
          unitText, footerLayout, composeTwo);
    }
    // getResourceName turns the numeric id back into its package, type and entry name for the
    // message; the id comes from R, so it resolves against the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
