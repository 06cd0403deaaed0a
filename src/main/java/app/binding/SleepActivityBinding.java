/*
 * Collects references to the child views of one inflated layout, so callers reach each one through
 * a final field instead of searching the tree themselves. inflate inflates the layout straight
 * into a required parent and then passes that parent to bind. bind looks up every child by ID in a
 * fixed order. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that resource, and the constructor runs only when every lookup
 * succeeds. One child is handed to GlyphRowBinding.bind, so the class holds a nested binding
 * alongside the plain views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.activity.main.sleep.view.PageSelector;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepDailySummaryView;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepDayPagerContainer;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepEmptyLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFromToBarLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreAvgLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreProgressLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreSummaryLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepScoreValueLayout;
import fi.velvotro.polarflow.activity.main.training.tests.ActionHubLayout;
import fi.velvotro.polarflow.view.FeelingAndNotesLayout;
import fi.velvotro.polarflow.view.ToggleVisibilityLinearLayout;

/**
 * Each view field is assigned once, in the private constructor, and only after bind has checked it
 * for null, so every view field of a constructed instance refers to a real view. The one binding
 * field holds whatever GlyphRowBinding.bind returned.
 */
public final class SleepActivityBinding {
  public final ActionHubLayout actionHub;

  public final SleepScoreAvgLayout scoreAvgPrimary;

  public final SleepScoreProgressLayout scoreProgressPrimary;

  public final SleepScoreValueLayout scoreValuePrimary;

  public final SleepScoreAvgLayout scoreAvgSecondary;

  public final View gapView;

  public final ToggleVisibilityLinearLayout toggleLayoutPrimary;

  public final SleepScoreProgressLayout scoreProgressSecondary;

  public final SleepScoreSummaryLayout scoreSummary;

  public final SleepScoreValueLayout scoreValueSecondary;

  public final SleepScoreAvgLayout scoreAvgTertiary;

  public final SleepScoreProgressLayout scoreProgressTertiary;

  public final SleepScoreValueLayout scoreValueTertiary;

  public final SleepFromToBarLayout fromToBar;

  public final View footerView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final SleepDailySummaryView dailySummary;

  public final SleepEmptyLayout emptyLayout;

  public final PageSelector pageSelector;

  public final SleepDayPagerContainer dayPagerContainer;

  /**
   * Refers to the ViewStub itself. An inflated ViewStub removes itself from its parent, so bind
   * must run before the stub is inflated or this lookup fails; after inflation the field still
   * points at the detached stub.
   */
  public final ViewStub viewStub;

  public final SleepScoreAvgLayout scoreAvgQuaternary;

  public final SleepScoreProgressLayout scoreProgressQuaternary;

  public final SleepScoreValueLayout scoreValueQuaternary;

  public final ToggleVisibilityLinearLayout toggleLayoutSecondary;

  public final RelativeLayout relativeContainer;

  public final Switch toggleSwitch;

  public final TextView switchLabel;

  public final ToggleVisibilityLinearLayout toggleLayoutTertiary;

  public final FeelingAndNotesLayout feelingAndNotes;

  public final ToggleVisibilityLinearLayout toggleLayoutQuaternary;

  public final SleepScoreSummaryLayout scoreSummarySecondary;

  public final SleepScoreAvgLayout scoreAvgQuinary;

  public final SleepScoreProgressLayout scoreProgressQuinary;

  public final SleepScoreValueLayout scoreValueQuinary;

  public final ToggleVisibilityLinearLayout toggleLayoutQuinary;

  public final SleepScoreAvgLayout scoreAvgSenary;

  public final View separatorView;

  public final ToggleVisibilityLinearLayout toggleLayoutSeptenary;

  public final SleepScoreProgressLayout scoreProgressSenary;

  public final SleepScoreSummaryLayout scoreSummaryTertiary;

  public final SleepScoreValueLayout scoreValueSenary;

  /**
   * Holds the binding built from the child found under 2131364795, not that child view; its own
   * fields come from GlyphRowBinding.bind.
   */
  public final GlyphRowBinding includedBinding;

  public final TextView sleepFeedbackText;

  public final View scoreDetailsSecondary;

  /**
   * Arguments are matched by position, and several share a type, such as the six
   * SleepScoreAvgLayout and six ToggleVisibilityLinearLayout parameters. Swapping two of the same
   * type still compiles but fills the wrong fields.
   */
  private SleepActivityBinding(View rootView, ActionHubLayout actionHub,
      SleepScoreAvgLayout scoreAvgPrimary, SleepScoreProgressLayout scoreProgressPrimary,
      SleepScoreValueLayout scoreValuePrimary, SleepScoreAvgLayout scoreAvgSecondary,
      View gapView, ToggleVisibilityLinearLayout toggleLayoutPrimary,
      SleepScoreProgressLayout scoreProgressSecondary, SleepScoreSummaryLayout scoreSummary,
      SleepScoreValueLayout scoreValueSecondary, SleepScoreAvgLayout scoreAvgTertiary,
      SleepScoreProgressLayout scoreProgressTertiary,
      SleepScoreValueLayout scoreValueTertiary, SleepFromToBarLayout fromToBar,
      View footerView, TextView titleText, TextView subtitleText,
      SleepDailySummaryView dailySummary, SleepEmptyLayout emptyLayout,
      PageSelector pageSelector, SleepDayPagerContainer dayPagerContainer,
      ViewStub viewStub, SleepScoreAvgLayout scoreAvgQuaternary,
      SleepScoreProgressLayout scoreProgressQuaternary,
      SleepScoreValueLayout scoreValueQuaternary,
      ToggleVisibilityLinearLayout toggleLayoutSecondary,
      RelativeLayout relativeContainer, Switch toggleSwitch,
      TextView switchLabel, ToggleVisibilityLinearLayout toggleLayoutTertiary,
      FeelingAndNotesLayout feelingAndNotes,
      ToggleVisibilityLinearLayout toggleLayoutQuaternary,
      SleepScoreSummaryLayout scoreSummarySecondary,
      SleepScoreAvgLayout scoreAvgQuinary, SleepScoreProgressLayout scoreProgressQuinary,
      SleepScoreValueLayout scoreValueQuinary,
      ToggleVisibilityLinearLayout toggleLayoutQuinary,
      SleepScoreAvgLayout scoreAvgSenary, View separatorView,
      ToggleVisibilityLinearLayout toggleLayoutSeptenary,
      SleepScoreProgressLayout scoreProgressSenary,
      SleepScoreSummaryLayout scoreSummaryTertiary,
      SleepScoreValueLayout scoreValueSenary, GlyphRowBinding includedBinding, TextView sleepFeedbackText, View scoreDetailsSecondary) {
    // This is the view bind searched; when the instance comes from inflate, it is the parent that
    // was passed in.
    this.rootView = rootView;
    this.actionHub = actionHub;
    // The fields are final, so the constructor is the only place each can be set.
    this.scoreAvgPrimary = scoreAvgPrimary;
    this.scoreProgressPrimary = scoreProgressPrimary;
    this.scoreValuePrimary = scoreValuePrimary;
    this.scoreAvgSecondary = scoreAvgSecondary;
    this.gapView = gapView;
    this.toggleLayoutPrimary = toggleLayoutPrimary;
    this.scoreProgressSecondary = scoreProgressSecondary;
    this.scoreSummary = scoreSummary;
    this.scoreValueSecondary = scoreValueSecondary;
    this.scoreAvgTertiary = scoreAvgTertiary;
    this.scoreProgressTertiary = scoreProgressTertiary;
    this.scoreValueTertiary = scoreValueTertiary;
    this.fromToBar = fromToBar;
    this.footerView = footerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dailySummary = dailySummary;
    this.emptyLayout = emptyLayout;
    this.pageSelector = pageSelector;
    this.dayPagerContainer = dayPagerContainer;
    this.viewStub = viewStub;
    this.scoreAvgQuaternary = scoreAvgQuaternary;
    this.scoreProgressQuaternary = scoreProgressQuaternary;
    this.scoreValueQuaternary = scoreValueQuaternary;
    this.toggleLayoutSecondary = toggleLayoutSecondary;
    this.relativeContainer = relativeContainer;
    this.toggleSwitch = toggleSwitch;
    this.switchLabel = switchLabel;
    this.toggleLayoutTertiary = toggleLayoutTertiary;
    this.feelingAndNotes = feelingAndNotes;
    this.toggleLayoutQuaternary = toggleLayoutQuaternary;
    this.scoreSummarySecondary = scoreSummarySecondary;
    this.scoreAvgQuinary = scoreAvgQuinary;
    this.scoreProgressQuinary = scoreProgressQuinary;
    this.scoreValueQuinary = scoreValueQuinary;
    this.toggleLayoutQuinary = toggleLayoutQuinary;
    this.scoreAvgSenary = scoreAvgSenary;
    this.separatorView = separatorView;
    this.toggleLayoutSeptenary = toggleLayoutSeptenary;
    this.scoreProgressSenary = scoreProgressSenary;
    this.scoreSummaryTertiary = scoreSummaryTertiary;
    this.scoreValueSenary = scoreValueSenary;
    this.includedBinding = includedBinding;
    this.sleepFeedbackText = sleepFeedbackText;
    this.scoreDetailsSecondary = scoreDetailsSecondary;
  }

  /**
   * Each step stores its ID in id before the lookup so that, after a break, the exception names
   * the view that failed. When several views are absent, the step order decides which one is
   * reported.
   */
  public static SleepActivityBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // actionHub is checked first, so a root that lacks it reports 2131364543 even if later views
      // are also missing.
      id = 2131364543;
      ActionHubLayout actionHub = ViewBindings.findChildViewById(rootView, id);
      if (actionHub == null) {
        break missingId;
      }

      id = 2131364544;
      SleepScoreAvgLayout scoreAvgPrimary = ViewBindings.findChildViewById(rootView, id);
      if (scoreAvgPrimary == null) {
        break missingId;
      }

      id = 2131364545;
      SleepScoreProgressLayout scoreProgressPrimary = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressPrimary == null) {
        break missingId;
      }

      id = 2131364546;
      SleepScoreValueLayout scoreValuePrimary = ViewBindings.findChildViewById(rootView, id);
      if (scoreValuePrimary == null) {
        break missingId;
      }

      id = 2131364559;
      SleepScoreAvgLayout scoreAvgSecondary = ViewBindings.findChildViewById(rootView, id);
      if (scoreAvgSecondary == null) {
        break missingId;
      }

      id = 2131364560;
      // Typed as plain View, so any view class with this ID is accepted. The typed lookups rely on
      // the generic return of findChildViewById, so a found view of another class fails with
      // ClassCastException at the assignment, not with the missing-view message.
      View gapView = ViewBindings.findChildViewById(rootView, id);
      if (gapView == null) {
        break missingId;
      }

      id = 2131364561;
      ToggleVisibilityLinearLayout toggleLayoutPrimary = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayoutPrimary == null) {
        break missingId;
      }

      id = 2131364567;
      SleepScoreProgressLayout scoreProgressSecondary = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressSecondary == null) {
        break missingId;
      }

      id = 2131364569;
      SleepScoreSummaryLayout scoreSummary = ViewBindings.findChildViewById(rootView, id);
      if (scoreSummary == null) {
        break missingId;
      }

      id = 2131364571;
      SleepScoreValueLayout scoreValueSecondary = ViewBindings.findChildViewById(rootView, id);
      if (scoreValueSecondary == null) {
        break missingId;
      }

      id = 2131364580;
      SleepScoreAvgLayout scoreAvgTertiary = ViewBindings.findChildViewById(rootView, id);
      if (scoreAvgTertiary == null) {
        break missingId;
      }

      id = 2131364581;
      SleepScoreProgressLayout scoreProgressTertiary = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressTertiary == null) {
        break missingId;
      }

      id = 2131364582;
      SleepScoreValueLayout scoreValueTertiary = ViewBindings.findChildViewById(rootView, id);
      if (scoreValueTertiary == null) {
        break missingId;
      }

      id = 2131364595;
      SleepFromToBarLayout fromToBar = ViewBindings.findChildViewById(rootView, id);
      if (fromToBar == null) {
        break missingId;
      }

      id = 2131364596;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = 2131364597;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364598;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364602;
      SleepDailySummaryView dailySummary = ViewBindings.findChildViewById(rootView, id);
      if (dailySummary == null) {
        break missingId;
      }

      id = 2131364603;
      SleepEmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131364605;
      PageSelector pageSelector = ViewBindings.findChildViewById(rootView, id);
      if (pageSelector == null) {
        break missingId;
      }

      id = 2131364606;
      SleepDayPagerContainer dayPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayPagerContainer == null) {
        break missingId;
      }

      id = 2131364616;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = 2131364619;
      SleepScoreAvgLayout scoreAvgQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (scoreAvgQuaternary == null) {
        break missingId;
      }

      id = 2131364620;
      SleepScoreProgressLayout scoreProgressQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressQuaternary == null) {
        break missingId;
      }

      id = 2131364621;
      SleepScoreValueLayout scoreValueQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (scoreValueQuaternary == null) {
        break missingId;
      }

      id = 2131364704;
      ToggleVisibilityLinearLayout toggleLayoutSecondary = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayoutSecondary == null) {
        break missingId;
      }

      id = 2131364713;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = 2131364714;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131364715;
      TextView switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      id = 2131364720;
      ToggleVisibilityLinearLayout toggleLayoutTertiary = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayoutTertiary == null) {
        break missingId;
      }

      id = 2131364722;
      FeelingAndNotesLayout feelingAndNotes = ViewBindings.findChildViewById(rootView, id);
      if (feelingAndNotes == null) {
        break missingId;
      }

      id = 2131364727;
      ToggleVisibilityLinearLayout toggleLayoutQuaternary = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayoutQuaternary == null) {
        break missingId;
      }

      id = 2131364729;
      SleepScoreSummaryLayout scoreSummarySecondary = ViewBindings.findChildViewById(rootView, id);
      if (scoreSummarySecondary == null) {
        break missingId;
      }

      id = 2131364731;
      SleepScoreAvgLayout scoreAvgQuinary = ViewBindings.findChildViewById(rootView, id);
      if (scoreAvgQuinary == null) {
        break missingId;
      }

      id = 2131364732;
      SleepScoreProgressLayout scoreProgressQuinary = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressQuinary == null) {
        break missingId;
      }

      id = 2131364733;
      SleepScoreValueLayout scoreValueQuinary = ViewBindings.findChildViewById(rootView, id);
      if (scoreValueQuinary == null) {
        break missingId;
      }

      id = 2131364739;
      ToggleVisibilityLinearLayout toggleLayoutQuinary = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayoutQuinary == null) {
        break missingId;
      }

      id = 2131364776;
      SleepScoreAvgLayout scoreAvgSenary = ViewBindings.findChildViewById(rootView, id);
      if (scoreAvgSenary == null) {
        break missingId;
      }

      id = 2131364777;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131364778;
      ToggleVisibilityLinearLayout toggleLayoutSeptenary = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayoutSeptenary == null) {
        break missingId;
      }

      id = 2131364779;
      SleepScoreProgressLayout scoreProgressSenary = ViewBindings.findChildViewById(rootView, id);
      if (scoreProgressSenary == null) {
        break missingId;
      }

      id = 2131364781;
      SleepScoreSummaryLayout scoreSummaryTertiary = ViewBindings.findChildViewById(rootView, id);
      if (scoreSummaryTertiary == null) {
        break missingId;
      }

      id = 2131364783;
      SleepScoreValueLayout scoreValueSenary = ViewBindings.findChildViewById(rootView, id);
      if (scoreValueSenary == null) {
        break missingId;
      }

      // Found as a plain View first and handed to GlyphRowBinding.bind only after the null check,
      // so a missing include is reported here with 2131364795 and not from inside the nested bind.
      id = 2131364795;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Anything GlyphRowBinding.bind does about its own children happens here, before the last
      // two lookups run; binding_ is the value passed for includedBinding.
      GlyphRowBinding binding_ = GlyphRowBinding.bind(includedBinding);

      // The last two lookups use named R.id constants instead of literal IDs. The failure path is
      // the same, and id still carries the value into the exception.
      id = fi.velvotro.polarflow.R.id.sleep_feedback_text;
      // The fully qualified ViewBindings is the same class imported above, so this lookup behaves
      // like the others.
      TextView sleepFeedbackText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sleepFeedbackText == null) {
        break missingId;
      }

      id = fi.velvotro.polarflow.R.id.score_details_secondary;
      View scoreDetailsSecondary = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailsSecondary == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with rootView first and binding_
      // passed where includedBinding is expected.
      return new SleepActivityBinding(rootView, actionHub, scoreAvgPrimary, scoreProgressPrimary,
          scoreValuePrimary, scoreAvgSecondary, gapView, toggleLayoutPrimary,
          scoreProgressSecondary, scoreSummary, scoreValueSecondary, scoreAvgTertiary,
          scoreProgressTertiary, scoreValueTertiary, fromToBar, footerView, titleText, subtitleText,
          dailySummary, emptyLayout, pageSelector, dayPagerContainer, viewStub, scoreAvgQuaternary,
          scoreProgressQuaternary, scoreValueQuaternary, toggleLayoutSecondary, relativeContainer,
          toggleSwitch, switchLabel, toggleLayoutTertiary, feelingAndNotes, toggleLayoutQuaternary,
          scoreSummarySecondary, scoreAvgQuinary, scoreProgressQuinary, scoreValueQuinary,
          toggleLayoutQuinary, scoreAvgSenary, separatorView, toggleLayoutSeptenary,
          scoreProgressSenary, scoreSummaryTertiary, scoreValueSenary, binding_, sleepFeedbackText, scoreDetailsSecondary);
    }
    // Resources.getResourceName throws Resources.NotFoundException when id has no resource entry,
    // and that exception would replace this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }

  /**
   * Takes no attach flag: the layout is always inflated into parent, so parent is required.
   */
  public static SleepActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Fails before inflate runs, so nothing is added to any tree when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent and returns
    // parent. The return value is dropped, and the views are found by searching parent.
    inflater.inflate(2131560098, parent);
    // bind receives parent, not the inflated layout, so the lookups search everything under parent
    // and the binding's rootView is parent.
    return bind(parent);
  }

  /**
   * Declared last but set first in the constructor; it holds the view bind was called with.
   */
  private final View rootView;
}
