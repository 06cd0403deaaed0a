/*
 * Binds the level preview card layout into a holder of twenty-four child views plus its
 * LinearLayout root. inflate inflates the layout detached, adds it to the parent when asked and
 * passes the root to bind. bind looks up each child by ID in one fixed sequence: the preview icon,
 * the card layouts and the level name, then the four weeks' layouts, texts, session counts and
 * durations, and last the supportive and most demanding week texts. It either builds the holder
 * with every view or throws a NullPointerException naming the first absent ID. Callers read the
 * public final fields to fill in the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

/**
 * Binding for p_s_atp_setup_level_preview_card, one level card of the program set-up: the level
 * preview on top, the four weeks' cardio sessions and the supportive and most demanding weeks below.
 */
public final class PSAtpSetupLevelPreviewCardBinding {
  /**
   * This is the view that was given to bind, cast to LinearLayout, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView levelPreviewIcon;

  @NonNull
  public final ConstraintLayout levelCardTopLayout;

  /**
   * Held alongside levelCardBottomLockedLayout. bind fails if either is absent, so a layout change
   * that drops one of them breaks binding of the whole card.
   */
  @NonNull
  public final ConstraintLayout levelCardBottomLayout;

  @NonNull
  public final ConstraintLayout levelCardBottomLockedLayout;

  @NonNull
  public final TextView levelNameText;

  /**
   * The four week groups follow one pattern: a layout, a text, a session count and a session
   * duration for each week index from 1 to 4, each in its own field. A fifth week would need new
   * fields, constructor parameters and lookups.
   */
  @NonNull
  public final ConstraintLayout week1Layout;

  @NonNull
  public final ConstraintLayout week2Layout;

  @NonNull
  public final ConstraintLayout week3Layout;

  @NonNull
  public final ConstraintLayout week4Layout;

  @NonNull
  public final TextView week1Text;

  @NonNull
  public final TextView week2Text;

  @NonNull
  public final TextView week3Text;

  @NonNull
  public final TextView week4Text;

  @NonNull
  public final TextView week1CardioSessionCount;

  @NonNull
  public final TextView week2CardioSessionCount;

  @NonNull
  public final TextView week3CardioSessionCount;

  @NonNull
  public final TextView week4CardioSessionCount;

  @NonNull
  public final TextView week1CardioSessionDuration;

  @NonNull
  public final TextView week2CardioSessionDuration;

  @NonNull
  public final TextView week3CardioSessionDuration;

  @NonNull
  public final TextView week4CardioSessionDuration;

  /**
   * These three texts come after the week groups in the field list, the constructor and bind
   * alike, which keeps the positional arguments aligned.
   */
  @NonNull
  public final TextView supportiveSessionsPerWeek;

  @NonNull
  public final TextView mostDemandingWeek;

  @NonNull
  public final TextView mostDemandingWeekSessionCount;

  /**
   * Views arrive positionally, in the order the fields are declared. Most parameters share the
   * TextView or ConstraintLayout type, so a swapped argument still compiles and quietly assigns
   * the wrong view to a field.
   */
  private PSAtpSetupLevelPreviewCardBinding(@NonNull final LinearLayout root,
      @NonNull final ImageView levelPreviewIcon,
      @NonNull final ConstraintLayout levelCardTopLayout,
      @NonNull final ConstraintLayout levelCardBottomLayout,
      @NonNull final ConstraintLayout levelCardBottomLockedLayout,
      @NonNull final TextView levelNameText,
      @NonNull final ConstraintLayout week1Layout,
      @NonNull final ConstraintLayout week2Layout,
      @NonNull final ConstraintLayout week3Layout,
      @NonNull final ConstraintLayout week4Layout,
      @NonNull final TextView week1Text,
      @NonNull final TextView week2Text,
      @NonNull final TextView week3Text,
      @NonNull final TextView week4Text,
      @NonNull final TextView week1CardioSessionCount,
      @NonNull final TextView week2CardioSessionCount,
      @NonNull final TextView week3CardioSessionCount,
      @NonNull final TextView week4CardioSessionCount,
      @NonNull final TextView week1CardioSessionDuration,
      @NonNull final TextView week2CardioSessionDuration,
      @NonNull final TextView week3CardioSessionDuration,
      @NonNull final TextView week4CardioSessionDuration,
      @NonNull final TextView supportiveSessionsPerWeek,
      @NonNull final TextView mostDemandingWeek,
      @NonNull final TextView mostDemandingWeekSessionCount) {
    this.root = root;
    this.levelPreviewIcon = levelPreviewIcon;
    this.levelCardTopLayout = levelCardTopLayout;
    this.levelCardBottomLayout = levelCardBottomLayout;
    this.levelCardBottomLockedLayout = levelCardBottomLockedLayout;
    this.levelNameText = levelNameText;
    this.week1Layout = week1Layout;
    this.week2Layout = week2Layout;
    this.week3Layout = week3Layout;
    this.week4Layout = week4Layout;
    this.week1Text = week1Text;
    this.week2Text = week2Text;
    this.week3Text = week3Text;
    this.week4Text = week4Text;
    this.week1CardioSessionCount = week1CardioSessionCount;
    this.week2CardioSessionCount = week2CardioSessionCount;
    this.week3CardioSessionCount = week3CardioSessionCount;
    this.week4CardioSessionCount = week4CardioSessionCount;
    this.week1CardioSessionDuration = week1CardioSessionDuration;
    this.week2CardioSessionDuration = week2CardioSessionDuration;
    this.week3CardioSessionDuration = week3CardioSessionDuration;
    this.week4CardioSessionDuration = week4CardioSessionDuration;
    this.supportiveSessionsPerWeek = supportiveSessionsPerWeek;
    this.mostDemandingWeek = mostDemandingWeek;
    this.mostDemandingWeekSessionCount = mostDemandingWeekSessionCount;
  }

  @NonNull
  public LinearLayout getRoot() {
    // When inflate was called with attachToParent false, the caller must add this view to a parent
    // itself.
    return root;
  }

  @NonNull
  public static PSAtpSetupLevelPreviewCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView fails.
    final View root = inflater.inflate(R.layout.p_s_atp_setup_level_preview_card, parent, false);
    // Adding the view after inflating, rather than letting the inflater attach it, keeps root
    // pointing at the card layout. The inflater's attaching form would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only inside root, so the card's own views are found even if the parent already
    // holds other views with the same IDs.
    return bind(root);
  }

  @NonNull
  public static PSAtpSetupLevelPreviewCardBinding bind(@NonNull final View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets the final message name the right view. A new
      // lookup added without its own assignment would report the previous ID.
      id = R.id.level_preview_icon;
      // findChildViewById is generic, so the variable's type sets the result type and no cast is
      // written. A view of another class under this ID makes the assignment throw
      // ClassCastException.
      final ImageView levelPreviewIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelPreviewIcon == null) {
        break missingId;
      }
      id = R.id.level_card_top_layout;
      final ConstraintLayout levelCardTopLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelCardTopLayout == null) {
        break missingId;
      }
      id = R.id.level_card_bottom_layout;
      final ConstraintLayout levelCardBottomLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelCardBottomLayout == null) {
        break missingId;
      }
      id = R.id.level_card_bottom_locked_layout;
      final ConstraintLayout levelCardBottomLockedLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelCardBottomLockedLayout == null) {
        break missingId;
      }
      id = R.id.level_name_text;
      final TextView levelNameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelNameText == null) {
        break missingId;
      }
      // Week views are checked by kind across all weeks: layouts first, then texts, counts and
      // durations. With several absent, the message names the earliest in that order, so a missing
      // week4_layout is reported before a missing week1_text.
      id = R.id.week1_layout;
      final ConstraintLayout week1Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week1Layout == null) {
        break missingId;
      }
      id = R.id.week2_layout;
      final ConstraintLayout week2Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week2Layout == null) {
        break missingId;
      }
      id = R.id.week3_layout;
      final ConstraintLayout week3Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week3Layout == null) {
        break missingId;
      }
      id = R.id.week4_layout;
      final ConstraintLayout week4Layout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week4Layout == null) {
        break missingId;
      }
      id = R.id.week1_text;
      final TextView week1Text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week1Text == null) {
        break missingId;
      }
      id = R.id.week2_text;
      final TextView week2Text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week2Text == null) {
        break missingId;
      }
      id = R.id.week3_text;
      final TextView week3Text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week3Text == null) {
        break missingId;
      }
      id = R.id.week4_text;
      final TextView week4Text = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week4Text == null) {
        break missingId;
      }
      id = R.id.week1_cardio_session_count;
      final TextView week1CardioSessionCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week1CardioSessionCount == null) {
        break missingId;
      }
      id = R.id.week2_cardio_session_count;
      final TextView week2CardioSessionCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week2CardioSessionCount == null) {
        break missingId;
      }
      id = R.id.week3_cardio_session_count;
      final TextView week3CardioSessionCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week3CardioSessionCount == null) {
        break missingId;
      }
      id = R.id.week4_cardio_session_count;
      final TextView week4CardioSessionCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week4CardioSessionCount == null) {
        break missingId;
      }
      id = R.id.week1_cardio_session_duration;
      final TextView week1CardioSessionDuration = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week1CardioSessionDuration == null) {
        break missingId;
      }
      id = R.id.week2_cardio_session_duration;
      final TextView week2CardioSessionDuration = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week2CardioSessionDuration == null) {
        break missingId;
      }
      id = R.id.week3_cardio_session_duration;
      final TextView week3CardioSessionDuration = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week3CardioSessionDuration == null) {
        break missingId;
      }
      id = R.id.week4_cardio_session_duration;
      final TextView week4CardioSessionDuration = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (week4CardioSessionDuration == null) {
        break missingId;
      }
      // The three summary texts are checked last, so they are reported only when every week view
      // was found.
      id = R.id.supportive_sessions_per_week;
      final TextView supportiveSessionsPerWeek = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (supportiveSessionsPerWeek == null) {
        break missingId;
      }
      id = R.id.most_demanding_week;
      final TextView mostDemandingWeek = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mostDemandingWeek == null) {
        break missingId;
      }
      // Getting past this check means all twenty-four children exist. Only the cast of the root
      // can still fail after it.
      id = R.id.most_demanding_week_session_count;
      final TextView mostDemandingWeekSessionCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mostDemandingWeekSessionCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PSAtpSetupLevelPreviewCardBinding((LinearLayout) rootView, levelPreviewIcon, levelCardTopLayout, levelCardBottomLayout, levelCardBottomLockedLayout, levelNameText, week1Layout, week2Layout, week3Layout, week4Layout, week1Text, week2Text, week3Text, week4Text, week1CardioSessionCount, week2CardioSessionCount, week3CardioSessionCount, week4CardioSessionCount, week1CardioSessionDuration, week2CardioSessionDuration, week3CardioSessionDuration, week4CardioSessionDuration, supportiveSessionsPerWeek, mostDemandingWeek, mostDemandingWeekSessionCount);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing week2
    // text gives a message ending in id/week2_text.
    final String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as a NullPointerException, so a caller catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
