/*
 * Wraps a weekly sleep summary whose root is a toggle-visibility linear layout holding a page
 * selector, a scores layout and a stats layout. inflate creates the tree, adds it to the parent
 * only when asked, and hands the root to bind. bind takes the root itself as the toggle layout and
 * then resolves the three children in order. It either returns a binding with every field set or
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepWeekSummaryDataLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepWeekSummaryScoresLayout;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

public final class SleepWeekSummaryBinding {
  @NonNull
  private final ToggleVisibilityLinearLayout rootView;

  /**
   * This field is the same object as the root, because bind assigns it by casting the root rather
   * than by a lookup.
   */
  @NonNull
  public final ToggleVisibilityLinearLayout sleepWeekSummaryToggleLinearLayout;

  @NonNull
  public final PageSelector sleepWeekSummaryPageSelector;

  @NonNull
  public final SleepWeekSummaryScoresLayout sleepWeekSummaryScoresLayout;

  @NonNull
  public final SleepWeekSummaryDataLayout sleepWeekSummaryStatsLayout;

  /**
   * The constructor is private, so instances come only from bind after all three child lookups
   * succeed.
   */
  private SleepWeekSummaryBinding(@NonNull ToggleVisibilityLinearLayout rootView,
      @NonNull ToggleVisibilityLinearLayout sleepWeekSummaryToggleLinearLayout,
      @NonNull PageSelector sleepWeekSummaryPageSelector,
      @NonNull SleepWeekSummaryScoresLayout sleepWeekSummaryScoresLayout,
      @NonNull SleepWeekSummaryDataLayout sleepWeekSummaryStatsLayout) {
    this.rootView = rootView;
    this.sleepWeekSummaryToggleLinearLayout = sleepWeekSummaryToggleLinearLayout;
    this.sleepWeekSummaryPageSelector = sleepWeekSummaryPageSelector;
    this.sleepWeekSummaryScoresLayout = sleepWeekSummaryScoresLayout;
    this.sleepWeekSummaryStatsLayout = sleepWeekSummaryStatsLayout;
  }

  @NonNull
  public ToggleVisibilityLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepWeekSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so bind receives the summary root and not the parent.
    View root = inflater.inflate(2131560140, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepWeekSummaryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast needs no null check, since the root is a required argument; a root of another
      // type throws ClassCastException before any child is searched.
      ToggleVisibilityLinearLayout sleepWeekSummaryToggleLinearLayout = (ToggleVisibilityLinearLayout) rootView;

      id = R.id.sleep_week_summary_page_selector;
      PageSelector sleepWeekSummaryPageSelector = ViewBindings.findChildViewById(rootView, id);
      if (sleepWeekSummaryPageSelector == null) {
        break missingId;
      }

      id = R.id.sleep_week_summary_scores_layout;
      // These children have custom layout types, so a view under the id whose type does not match
      // fails here with ClassCastException, not with the missing-view error.
      SleepWeekSummaryScoresLayout sleepWeekSummaryScoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepWeekSummaryScoresLayout == null) {
        break missingId;
      }

      id = R.id.sleep_week_summary_stats_layout;
      SleepWeekSummaryDataLayout sleepWeekSummaryStatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (sleepWeekSummaryStatsLayout == null) {
        break missingId;
      }

      return new SleepWeekSummaryBinding((ToggleVisibilityLinearLayout) rootView,
          sleepWeekSummaryToggleLinearLayout, sleepWeekSummaryPageSelector,
          sleepWeekSummaryScoresLayout, sleepWeekSummaryStatsLayout);
    }
    // The name comes from the failed id, for example package:id/sleep_week_summary_stats_layout
    // when the stats layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
