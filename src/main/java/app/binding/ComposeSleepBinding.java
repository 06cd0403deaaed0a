/*
 * Wraps a sleep-analysis card whose root is a toggle-visibility linear layout holding two Compose
 * views and a page selector. inflate builds the view tree without letting the inflater attach it,
 * adds it to the parent only when asked, and passes the new root to bind. bind looks up each child
 * by id in a fixed order and either returns a binding that holds every view or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

public final class ComposeSleepBinding {
  @NonNull
  private final ToggleVisibilityLinearLayout rootView;

  @NonNull
  public final ToggleVisibilityLinearLayout sleepAnalysisCardLayout;

  @NonNull
  public final ComposeView sleepAnalysisComposeChart;

  @NonNull
  public final ComposeView sleepAnalysisComposeTable;

  @NonNull
  public final PageSelector sleepAnalysisPageSelector;

  private ComposeSleepBinding(@NonNull ToggleVisibilityLinearLayout rootView,
      @NonNull ToggleVisibilityLinearLayout sleepAnalysisCardLayout,
      @NonNull ComposeView sleepAnalysisComposeChart,
      @NonNull ComposeView sleepAnalysisComposeTable,
      @NonNull PageSelector sleepAnalysisPageSelector) {
    this.rootView = rootView;
    this.sleepAnalysisCardLayout = sleepAnalysisCardLayout;
    this.sleepAnalysisComposeChart = sleepAnalysisComposeChart;
    this.sleepAnalysisComposeTable = sleepAnalysisComposeTable;
    this.sleepAnalysisPageSelector = sleepAnalysisPageSelector;
  }

  @NonNull
  public ToggleVisibilityLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand means bind always gets the inflated root; had the
    // inflater attached it, inflate would return the parent, and the casts in bind would act on
    // the wrong view.
    View root = inflater.inflate(2131560141, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeSleepBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below it, and the block
    // ends in a return, so the code after it runs only when a view is missing.
    missingId: {
      // The card layout is the root itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if bind is handed a root of another type.
      ToggleVisibilityLinearLayout sleepAnalysisCardLayout = (ToggleVisibilityLinearLayout) rootView;

      id = R.id.sleep_analysis_compose_chart;
      ComposeView sleepAnalysisComposeChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepAnalysisComposeChart == null) {
        break missingId;
      }

      id = R.id.sleep_analysis_compose_table;
      ComposeView sleepAnalysisComposeTable = ViewBindings.findChildViewById(rootView, id);
      if (sleepAnalysisComposeTable == null) {
        break missingId;
      }

      id = R.id.sleep_analysis_page_selector;
      PageSelector sleepAnalysisPageSelector = ViewBindings.findChildViewById(rootView, id);
      if (sleepAnalysisPageSelector == null) {
        break missingId;
      }

      return new ComposeSleepBinding((ToggleVisibilityLinearLayout) rootView, sleepAnalysisCardLayout,
          sleepAnalysisComposeChart, sleepAnalysisComposeTable, sleepAnalysisPageSelector);
    }
    // id still holds the failed lookup, so a missing table view yields a message ending in its
    // full resource name, of the form package:id/sleep_analysis_compose_table, rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
