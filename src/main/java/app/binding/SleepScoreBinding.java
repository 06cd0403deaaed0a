/*
 * Binds the sleep_score layout's views after they have been inflated straight into a
 * caller-supplied parent, so the parent itself serves as the binding's root. inflate requires a
 * non-null parent, inflates into it, and then calls bind on that parent. bind looks up twelve
 * children in a fixed order and throws NullPointerException naming the first missing ID. Because
 * the lookups run over everything under the parent, this layout's IDs must not repeat among the
 * parent's other children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepCircleView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepDailySummaryView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreValueLayout;

public final class SleepScoreBinding {
  /**
   * A plain View, not cast to any layout class, because inflate passes the parent rather than the
   * layout's own root.
   */
  private final View rootView;

  /**
   * Bound to sleep_stages_layout.
   */
  public final LinearLayout linearLayout;

  /**
   * Bound to sleep_score_view.
   */
  public final SleepCircleView circleView;

  /**
   * Bound to summary_view, the last view bind checks.
   */
  public final SleepDailySummaryView summaryView;

  /**
   * Bound to sleep_score_correlation_layout, the first view bind checks.
   */
  public final SleepScoreValueLayout scoreLayout1;

  /**
   * Bound to sleep_score_quality_layout.
   */
  public final SleepScoreValueLayout scoreLayout2;

  /**
   * Bound to sleep_timings_layout.
   */
  public final SleepScoreValueLayout scoreLayout3;

  /**
   * Bound to sleep_totals_layout.
   */
  public final SleepScoreValueLayout scoreLayout4;

  /**
   * Bound to stage_minutes_layout.
   */
  public final SleepScoreValueLayout scoreLayout5;

  /**
   * Bound to stage_percent_layout.
   */
  public final SleepScoreValueLayout scoreLayout6;

  /**
   * Bound to sleep_score_text.
   */
  public final TextView textView1;

  /**
   * Bound to sleep_score_value_text.
   */
  public final TextView textView2;

  /**
   * Bound to sleep_totals_text.
   */
  public final TextView textView3;

  /**
   * Parameters follow bind's lookup order, which differs from the field declaration order, so
   * same-typed arguments must be kept in matching positions.
   */
  private SleepScoreBinding(final View rootView, final SleepScoreValueLayout scoreLayout1,
      final SleepScoreValueLayout scoreLayout2, final TextView textView1, final TextView textView2,
      final SleepCircleView circleView, final LinearLayout linearLayout,
      final SleepScoreValueLayout scoreLayout3, final SleepScoreValueLayout scoreLayout4,
      final TextView textView3, final SleepScoreValueLayout scoreLayout5,
      final SleepScoreValueLayout scoreLayout6, final SleepDailySummaryView summaryView) {
    this.rootView = rootView;
    this.scoreLayout1 = scoreLayout1;
    this.scoreLayout2 = scoreLayout2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.circleView = circleView;
    this.linearLayout = linearLayout;
    this.scoreLayout3 = scoreLayout3;
    this.scoreLayout4 = scoreLayout4;
    this.textView3 = textView3;
    this.scoreLayout5 = scoreLayout5;
    this.scoreLayout6 = scoreLayout6;
    this.summaryView = summaryView;
  }

  /**
   * Unlike the other bindings here, rootView is never cast, so any View is accepted. The error
   * path still needs rootView's resources to name the missing ID. Example: with all views present
   * except stage_minutes_layout, ten lookups succeed and the message names stage_minutes_layout.
   */
  public static SleepScoreBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.sleep_score_correlation_layout;
      SleepScoreValueLayout scoreLayout1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_score_correlation_layout);
      if (scoreLayout1 != null) {
        id = R.id.sleep_score_quality_layout;
        SleepScoreValueLayout scoreLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_score_quality_layout);
        if (scoreLayout2 != null) {
          id = R.id.sleep_score_text;
          TextView textView1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_score_text);
          if (textView1 != null) {
            id = R.id.sleep_score_value_text;
            TextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_score_value_text);
            if (textView2 != null) {
              id = R.id.sleep_score_view;
              SleepCircleView circleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_score_view);
              if (circleView != null) {
                id = R.id.sleep_stages_layout;
                LinearLayout linearLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_stages_layout);
                if (linearLayout != null) {
                  id = R.id.sleep_timings_layout;
                  SleepScoreValueLayout scoreLayout3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_timings_layout);
                  if (scoreLayout3 != null) {
                    id = R.id.sleep_totals_layout;
                    SleepScoreValueLayout scoreLayout4 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_totals_layout);
                    if (scoreLayout4 != null) {
                      id = R.id.sleep_totals_text;
                      TextView textView3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sleep_totals_text);
                      if (textView3 != null) {
                        id = R.id.stage_minutes_layout;
                        SleepScoreValueLayout scoreLayout5 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.stage_minutes_layout);
                        if (scoreLayout5 != null) {
                          id = R.id.stage_percent_layout;
                          SleepScoreValueLayout scoreLayout6 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.stage_percent_layout);
                          if (scoreLayout6 != null) {
                            id = R.id.summary_view;
                            SleepDailySummaryView summaryView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.summary_view);
                            if (summaryView != null) {
                              return new SleepScoreBinding(rootView, scoreLayout1, scoreLayout2, textView1, textView2, circleView, linearLayout, scoreLayout3, scoreLayout4, textView3, scoreLayout5, scoreLayout6, summaryView);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SleepScoreBinding inflate(LayoutInflater inflater, ViewGroup root) {
    // A null parent is rejected before inflating, because the layout is inflated into it and bind
    // then runs on it.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to root; its return value is not kept,
    // because bind is given root itself.
    inflater.inflate(R.layout.sleep_score, root);
    // The lookups therefore search the whole parent, including any views it held before this call.
    return bind(root);
  }
}
