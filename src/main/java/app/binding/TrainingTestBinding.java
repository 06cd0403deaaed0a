/*
 * Gives typed access to a training-test screen whose root is a RelativeLayout. The screen holds
 * header, content, chart, detail and footer relative layouts, three linear rows, seven text views,
 * a divider, an action button, a progress bar, an action hub, a glyph view and a recycler view.
 * inflate creates the tree from a fixed layout resource and calls bind. bind checks all twenty-one
 * children by ID and either returns a complete binding or throws naming the first view it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.activity.main.training.tests.ActionHubLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Instances exist only through bind, because the constructor is private. All twenty-one public
 * fields plus the root are set once and are non-null.
 */
public final class TrainingTestBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout middleLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ActionHubLayout actionHub;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final PolarGlyphView glyphView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameter list groups views by type, while bind finds them in ascending ID order. Five
   * RelativeLayouts, three LinearLayouts and seven TextViews share types, so any swap between
   * same-typed arguments at the call in bind compiles silently and binds the wrong view.
   */
  private TrainingTestBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout chartLayout,
      @NonNull RelativeLayout contentLayout, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout middleLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TextView distanceText, @NonNull View divider, @NonNull TextView durationText,
      @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull TextView titleText, @NonNull Button actionButton,
      @NonNull ProgressBar progressBar, @NonNull ActionHubLayout actionHub,
      @NonNull RelativeLayout detailLayout, @NonNull RelativeLayout footerLayout,
      @NonNull RelativeLayout headerLayout, @NonNull PolarGlyphView glyphView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.contentLayout = contentLayout;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.distanceText = distanceText;
    this.divider = divider;
    this.durationText = durationText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.actionHub = actionHub;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.glyphView = glyphView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrainingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, because attachToRoot is fixed at false.
    // Attaching happens explicitly below when requested.
    View root = inflater.inflate(2131560204, parent, false);
    // A null parent with attachToParent set to true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind validates the freshly inflated tree. A layout missing any expected child makes inflate
    // throw instead of returning.
    return bind(root);
  }

  @NonNull
  public static TrainingTestBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named
    int id;
    // Each step writes id before searching. The first null result breaks out of this block, so the
    // exception code after it sees the ID of that missing view. Success returns from inside the
    // block.
    missingId: {
      // The order here is ascending by ID, which interleaves the view types. When several views
      // are missing, the earliest in this order is the one reported.
      id = 2131363101;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131363114;
      LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = 2131363115;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363116;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131363117;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = 2131365112;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131365113;
      RelativeLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = 2131365115;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131365124;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365125;
      RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131365126;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131365127;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365128;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131365129;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131365131;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131365132;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131365133;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131365134;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365464;
      ActionHubLayout actionHub = ViewBindings.findChildViewById(rootView, id);
      if (actionHub == null) {
        break missingId;
      }

      id = 2131365465;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131365466;
      PolarGlyphView glyphView = ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }

      // The arguments are rearranged into constructor order, which differs from the lookup order
      // above. The root is cast to RelativeLayout only now, so a wrong root type throws a
      // ClassCastException after all lookups pass.
      return new TrainingTestBinding((RelativeLayout) rootView, chartLayout, contentLayout,
          topLayout, middleLayout, bottomLayout, distanceText, divider, durationText, statusText,
          subtitleText, valueText, labelText, titleText, actionButton, progressBar, actionHub,
          detailLayout, footerLayout, headerLayout, glyphView, recyclerView);
    }
    // getResourceName gives the readable resource name for the message. It throws
    // Resources.NotFoundException instead if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
