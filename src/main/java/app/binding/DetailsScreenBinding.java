/*
 * Wraps a details screen whose root is a ConstraintLayout containing summary texts, measurement
 * and sync buttons, chart and no-content lists, a scroll view and a swipe-to-sync layout. Callers
 * get a binding from inflate, which builds the tree and optionally adds it to a parent, or from
 * bind on a tree they already have. bind resolves all 21 children in declaration order, stops at
 * the first one it cannot find and throws with that view's resource name. A returned binding
 * therefore always holds a non-null reference for every public field, and each reference points
 * into the one tree that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;
import fi.velvotro.polarflow.view.custom.SwipeToSyncLayout;

public final class DetailsScreenBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activeContent;

  @NonNull
  public final ProgressBar activityLoader;

  @NonNull
  public final Button addMeasurementButton;

  @NonNull
  public final SegmentedSelector averageSelector;

  @NonNull
  public final LinearLayout bodyMeasurementsSummary;

  @NonNull
  public final TextView bodyMeasurementsSummaryDate;

  @NonNull
  public final TextView bodyMeasurementsSummarySlogan;

  @NonNull
  public final ToggleVisibilityLinearLayout chartToggleLayout;

  @NonNull
  public final RecyclerView detailsChartLayout;

  @NonNull
  public final ToggleVisibilityLinearLayout dialogNoContentLayout2;

  @NonNull
  public final RecyclerView dialogNoContentRecyclerView2;

  @NonNull
  public final ToggleVisibilityLinearLayout dialogNoContentToggleLayout2;

  @NonNull
  public final RecyclerView dialogNoContentTogglelayoutRecyclerview;

  /**
   * Unlike the other fields, bind finds this view through a literal numeric id rather than a named
   * id constant.
   */
  @NonNull
  public final SwipeToSyncLayout swipeToSyncLayout;

  @NonNull
  public final PolarGlyphView heart;

  @NonNull
  public final Button removeMeasurementButton;

  @NonNull
  public final LinearLayout rightChartsLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout svSyncOverlayViewBodyMeasurement;

  @NonNull
  public final Button syncAllBodyMeasurementsButton;

  @NonNull
  public final Button syncButton;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; it only stores the references and does no lookups of its own.
   */
  private DetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activeContent, @NonNull ProgressBar activityLoader,
      @NonNull Button addMeasurementButton, @NonNull SegmentedSelector averageSelector,
      @NonNull LinearLayout bodyMeasurementsSummary,
      @NonNull TextView bodyMeasurementsSummaryDate,
      @NonNull TextView bodyMeasurementsSummarySlogan,
      @NonNull ToggleVisibilityLinearLayout chartToggleLayout,
      @NonNull RecyclerView detailsChartLayout,
      @NonNull ToggleVisibilityLinearLayout dialogNoContentLayout2,
      @NonNull RecyclerView dialogNoContentRecyclerView2,
      @NonNull ToggleVisibilityLinearLayout dialogNoContentToggleLayout2,
      @NonNull RecyclerView dialogNoContentTogglelayoutRecyclerview,
      @NonNull SwipeToSyncLayout swipeToSyncLayout, @NonNull PolarGlyphView heart,
      @NonNull Button removeMeasurementButton, @NonNull LinearLayout rightChartsLayout,
      @NonNull NestedScrollView scrollView, @NonNull FrameLayout svSyncOverlayViewBodyMeasurement,
      @NonNull Button syncAllBodyMeasurementsButton, @NonNull Button syncButton) {
    this.rootView = rootView;
    this.activeContent = activeContent;
    this.activityLoader = activityLoader;
    this.addMeasurementButton = addMeasurementButton;
    this.averageSelector = averageSelector;
    this.bodyMeasurementsSummary = bodyMeasurementsSummary;
    this.bodyMeasurementsSummaryDate = bodyMeasurementsSummaryDate;
    this.bodyMeasurementsSummarySlogan = bodyMeasurementsSummarySlogan;
    this.chartToggleLayout = chartToggleLayout;
    this.detailsChartLayout = detailsChartLayout;
    this.dialogNoContentLayout2 = dialogNoContentLayout2;
    this.dialogNoContentRecyclerView2 = dialogNoContentRecyclerView2;
    this.dialogNoContentToggleLayout2 = dialogNoContentToggleLayout2;
    this.dialogNoContentTogglelayoutRecyclerview = dialogNoContentTogglelayoutRecyclerview;
    this.swipeToSyncLayout = swipeToSyncLayout;
    this.heart = heart;
    this.removeMeasurementButton = removeMeasurementButton;
    this.rightChartsLayout = rightChartsLayout;
    this.scrollView = scrollView;
    this.svSyncOverlayViewBodyMeasurement = svSyncOverlayViewBodyMeasurement;
    this.syncAllBodyMeasurementsButton = syncAllBodyMeasurementsButton;
    this.syncButton = syncButton;
  }

  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the inflater does not build layout params for the root from
   * the parent, and the caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching is done below, so bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(2131558907, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the root's descendants
   * but not the root itself. The result is cast to the local's type, so a view that exists under
   * the id but has another type throws ClassCastException rather than reaching the error path.
   */
  @NonNull
  public static DetailsScreenBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block; the block ends in a return, so the
    // statements after it run only when a view is missing.
    missingId: {
      id = R.id.active_content;
      // Lookups run in field order, so when several views are missing the error names only the
      // first; with both buttons gone, for example, only addMeasurementButton's id is reported.
      LinearLayout activeContent = ViewBindings.findChildViewById(rootView, id);
      if (activeContent == null) {
        break missingId;
      }

      id = R.id.activityLoader;
      ProgressBar activityLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityLoader == null) {
        break missingId;
      }

      id = R.id.addMeasurementButton;
      Button addMeasurementButton = ViewBindings.findChildViewById(rootView, id);
      if (addMeasurementButton == null) {
        break missingId;
      }

      id = R.id.averageSelector;
      SegmentedSelector averageSelector = ViewBindings.findChildViewById(rootView, id);
      if (averageSelector == null) {
        break missingId;
      }

      id = R.id.body_measurements_summary;
      LinearLayout bodyMeasurementsSummary = ViewBindings.findChildViewById(rootView, id);
      if (bodyMeasurementsSummary == null) {
        break missingId;
      }

      id = R.id.body_measurements_summary_date;
      TextView bodyMeasurementsSummaryDate = ViewBindings.findChildViewById(rootView, id);
      if (bodyMeasurementsSummaryDate == null) {
        break missingId;
      }

      id = R.id.body_measurements_summary_slogan;
      TextView bodyMeasurementsSummarySlogan = ViewBindings.findChildViewById(rootView, id);
      if (bodyMeasurementsSummarySlogan == null) {
        break missingId;
      }

      id = R.id.chart_toggle_layout;
      ToggleVisibilityLinearLayout chartToggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartToggleLayout == null) {
        break missingId;
      }

      id = R.id.details_chart_layout;
      RecyclerView detailsChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsChartLayout == null) {
        break missingId;
      }

      id = R.id.dialog_no_content_layout_2;
      ToggleVisibilityLinearLayout dialogNoContentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoContentLayout2 == null) {
        break missingId;
      }

      id = R.id.dialog_no_content_recycler_view_2;
      RecyclerView dialogNoContentRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoContentRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.dialog_no_content_toggle_layout_2;
      ToggleVisibilityLinearLayout dialogNoContentToggleLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoContentToggleLayout2 == null) {
        break missingId;
      }

      id = R.id.dialog_no_content_Togglelayout_recyclerview;
      RecyclerView dialogNoContentTogglelayoutRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoContentTogglelayoutRecyclerview == null) {
        break missingId;
      }

      // This id is a literal number, not a named constant; it still feeds the error message, which
      // reports whatever resource name the number resolves to.
      id = 2131363003;
      SwipeToSyncLayout swipeToSyncLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToSyncLayout == null) {
        break missingId;
      }

      id = R.id.heart;
      PolarGlyphView heart = ViewBindings.findChildViewById(rootView, id);
      if (heart == null) {
        break missingId;
      }

      id = R.id.removeMeasurementButton;
      Button removeMeasurementButton = ViewBindings.findChildViewById(rootView, id);
      if (removeMeasurementButton == null) {
        break missingId;
      }

      id = R.id.right_charts_layout;
      LinearLayout rightChartsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightChartsLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sv_sync_overlay_view_body_measurement;
      FrameLayout svSyncOverlayViewBodyMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (svSyncOverlayViewBodyMeasurement == null) {
        break missingId;
      }

      id = R.id.syncAllBodyMeasurementsButton;
      Button syncAllBodyMeasurementsButton = ViewBindings.findChildViewById(rootView, id);
      if (syncAllBodyMeasurementsButton == null) {
        break missingId;
      }

      id = R.id.syncButton;
      Button syncButton = ViewBindings.findChildViewById(rootView, id);
      if (syncButton == null) {
        break missingId;
      }

      // This is reached only after all 21 lookups succeed; the root is cast to ConstraintLayout
      // only here, so a root of another type fails after every child has been found.
      return new DetailsScreenBinding((ConstraintLayout) rootView, activeContent, activityLoader,
          addMeasurementButton, averageSelector, bodyMeasurementsSummary,
          bodyMeasurementsSummaryDate, bodyMeasurementsSummarySlogan, chartToggleLayout,
          detailsChartLayout, dialogNoContentLayout2, dialogNoContentRecyclerView2,
          dialogNoContentToggleLayout2, dialogNoContentTogglelayoutRecyclerview,
          swipeToSyncLayout, heart, removeMeasurementButton, rightChartsLayout,
          scrollView, svSyncOverlayViewBodyMeasurement, syncAllBodyMeasurementsButton, syncButton);
    }
    // getResourceName turns the failed id into a readable name such as package:id/scrollView; it
    // throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
