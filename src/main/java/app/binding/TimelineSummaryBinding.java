/*
 * Gives typed access to every view of the timeline summary layout, whose root must be a
 * TimelineSummaryLayout. bind looks up thirty-six required descendants by resource id in a fixed
 * order. It wraps the seven slot views in nested TwoLineBinding instances and hands everything to
 * a private constructor that only stores it. A missing id throws NullPointerException naming the
 * id, and a wrong view or root class throws ClassCastException. The resulting object never changes
 * and exposes the nested slot bindings in place of the raw slot views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.activity.main.activity.timelinesummary.TimelineSummaryActivityGraphView;
import fi.velvotro.polarflow.activity.main.activity.timelinesummary.TimelineSummaryEventView;
import fi.velvotro.polarflow.activity.main.activity.timelinesummary.TimelineSummaryHrGraphView;
import fi.velvotro.polarflow.activity.main.activity.timelinesummary.TimelineSummaryLayout;

/**
 * View binding for the timeline summary layout.
 */
public final class TimelineSummaryBinding {
  /**
   * Root of the bound tree. It is cast from the View passed to bind only after all children have
   * been found.
   */
  @NonNull
  private final TimelineSummaryLayout rootView;

  /**
   * Separator views are kept as plain View. They are looked up without a cast, so a view of any
   * class may carry these ids.
   */
  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerSeven;

  /**
   * One nested binding per slot. Each wraps the view found under its slot id, so callers reach
   * slot contents through these bindings, not through a View field.
   */
  @NonNull
  public final TwoLineBinding slotFive;

  @NonNull
  public final TwoLineBinding slotFour;

  @NonNull
  public final TwoLineBinding slotOne;

  @NonNull
  public final TwoLineBinding slotSeven;

  @NonNull
  public final TwoLineBinding slotSix;

  @NonNull
  public final TwoLineBinding slotThree;

  @NonNull
  public final TwoLineBinding slotTwo;

  /**
   * Label, gap and spacer views are also plain View with no cast. Changing their element type in
   * the layout does not break bind.
   */
  @NonNull
  public final View activityLabel;

  @NonNull
  public final View eventLabel;

  @NonNull
  public final View hrLabel;

  @NonNull
  public final View gapOne;

  @NonNull
  public final View gapTwo;

  @NonNull
  public final View gapThree;

  @NonNull
  public final View gapFour;

  /**
   * The graph and event views are cast to their exact custom classes. The layout must declare
   * these classes or subclasses of them at these ids.
   */
  @NonNull
  public final TimelineSummaryActivityGraphView activityGraph;

  @NonNull
  public final LinearLayout eventContainer;

  @NonNull
  public final TimelineSummaryEventView eventView;

  @NonNull
  public final View eventSpacer;

  @NonNull
  public final LinearLayout hrContainer;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TimelineSummaryHrGraphView hrGraph;

  /**
   * Seven text views for the summary figures. averageText and maxText are filled from the ids
   * named id_avg_hr_text and id_max_hr_text.
   */
  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView stepsText;

  @NonNull
  public final TextView sleepText;

  @NonNull
  public final TextView averageText;

  @NonNull
  public final TextView maxText;

  /**
   * All 37 arguments are assigned to fields by name, so field declaration order does not matter,
   * but bind must pass them in exactly this parameter order. Many neighbouring parameters share a
   * type (View, TwoLineBinding, TextView), so a swap would compile and silently bind the wrong
   * views.
   */
  private TimelineSummaryBinding(@NonNull final TimelineSummaryLayout rootView,
      @NonNull final View activityLabel, @NonNull final View eventLabel,
      @NonNull final View hrLabel, @NonNull final View gapOne, @NonNull final View gapTwo,
      @NonNull final View gapThree, @NonNull final View gapFour,
      @NonNull final TwoLineBinding slotOne, @NonNull final TwoLineBinding slotTwo,
      @NonNull final TwoLineBinding slotThree, @NonNull final TwoLineBinding slotFour,
      @NonNull final TwoLineBinding slotFive, @NonNull final TwoLineBinding slotSix,
      @NonNull final TwoLineBinding slotSeven, @NonNull final View dividerOne,
      @NonNull final View dividerTwo, @NonNull final View dividerThree,
      @NonNull final View dividerFour, @NonNull final View dividerFive,
      @NonNull final View dividerSix, @NonNull final View dividerSeven,
      @NonNull final TimelineSummaryActivityGraphView activityGraph,
      @NonNull final LinearLayout eventContainer, @NonNull final TimelineSummaryEventView eventView,
      @NonNull final View eventSpacer, @NonNull final LinearLayout hrContainer,
      @NonNull final LinearLayout summaryContainer, @NonNull final LinearLayout detailContainer,
      @NonNull final TimelineSummaryHrGraphView hrGraph, @NonNull final TextView caloriesText,
      @NonNull final TextView durationText, @NonNull final TextView distanceText,
      @NonNull final TextView stepsText, @NonNull final TextView sleepText,
      @NonNull final TextView averageText, @NonNull final TextView maxText) {
    this.rootView = rootView;
    this.activityLabel = activityLabel;
    this.eventLabel = eventLabel;
    this.hrLabel = hrLabel;
    this.gapOne = gapOne;
    this.gapTwo = gapTwo;
    this.gapThree = gapThree;
    this.gapFour = gapFour;
    this.slotOne = slotOne;
    this.slotTwo = slotTwo;
    this.slotThree = slotThree;
    this.slotFour = slotFour;
    this.slotFive = slotFive;
    this.slotSix = slotSix;
    this.slotSeven = slotSeven;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.activityGraph = activityGraph;
    this.eventContainer = eventContainer;
    this.eventView = eventView;
    this.eventSpacer = eventSpacer;
    this.hrContainer = hrContainer;
    this.summaryContainer = summaryContainer;
    this.detailContainer = detailContainer;
    this.hrGraph = hrGraph;
    this.caloriesText = caloriesText;
    this.durationText = durationText;
    this.distanceText = distanceText;
    this.stepsText = stepsText;
    this.sleepText = sleepText;
    this.averageText = averageText;
    this.maxText = maxText;
  }

  /**
   * Resolves every child under rootView. Lookups run in the order of the id constants, so the
   * first missing id in that order is the one reported. The root is cast only in the final
   * constructor call, after all nested slot bindings have been created.
   */
  @NonNull
  public static TimelineSummaryBinding bind(@NonNull final View rootView) {
    // Compiled resource ids in two groups. Each must exist below the root of the inflated layout,
    // or the matching lookup returns null.
    final int id_activity_label = 2131362946;
    final int id_event_label = 2131362947;
    final int id_hr_label = 2131362948;
    final int id_gap_one = 2131362949;
    final int id_gap_two = 2131362950;
    final int id_gap_three = 2131362951;
    final int id_gap_four = 2131362952;
    final int id_slot_one = 2131363133;
    final int id_slot_two = 2131363134;
    final int id_slot_three = 2131363135;
    final int id_slot_four = 2131363136;
    final int id_slot_five = 2131363137;
    final int id_slot_six = 2131363138;
    final int id_slot_seven = 2131363139;
    final int id_divider_one = 2131363247;
    final int id_divider_two = 2131363248;
    final int id_divider_three = 2131363249;
    final int id_divider_four = 2131363250;
    final int id_divider_five = 2131363251;
    final int id_divider_six = 2131363252;
    final int id_divider_seven = 2131363253;

    final int id_activity_graph = 2131365172;
    final int id_event_container = 2131365189;
    final int id_event_view = 2131365190;
    final int id_event_spacer = 2131365191;
    final int id_hr_container = 2131365192;
    final int id_summary_container = 2131365193;
    final int id_detail_container = 2131365194;
    final int id_hr_graph = 2131365195;
    final int id_calories_text = 2131365196;
    final int id_duration_text = 2131365197;
    final int id_distance_text = 2131365198;
    final int id_steps_text = 2131365199;
    final int id_sleep_text = 2131365200;
    final int id_avg_hr_text = 2131365201;
    final int id_max_hr_text = 2131365202;

    // findChildViewById checks the descendants of rootView, never rootView itself. It returns null
    // when no descendant carries the id.
    View view = ViewBindings.findChildViewById(rootView, id_activity_label);
    if (view == null) {
      // getResourceName resolves the id to its full resource name for the message. An id unknown
      // to the resources makes it throw Resources.NotFoundException instead.
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_activity_label));
    }
    // Kept as a plain View with no cast, so the label can be any view class.
    View activityLabel = view;
    view = ViewBindings.findChildViewById(rootView, id_event_label);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_event_label));
    }
    View eventLabel = view;
    view = ViewBindings.findChildViewById(rootView, id_hr_label);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_hr_label));
    }
    View hrLabel = view;
    view = ViewBindings.findChildViewById(rootView, id_gap_one);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_gap_one));
    }
    View gapOne = view;
    view = ViewBindings.findChildViewById(rootView, id_gap_two);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_gap_two));
    }
    View gapTwo = view;
    view = ViewBindings.findChildViewById(rootView, id_gap_three);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_gap_three));
    }
    View gapThree = view;
    view = ViewBindings.findChildViewById(rootView, id_gap_four);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_gap_four));
    }
    View gapFour = view;
    view = ViewBindings.findChildViewById(rootView, id_slot_one);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_slot_one));
    }
    // The found view is handed to TwoLineBinding.bind, which binds the slot's own children.
    // Exceptions thrown there are not caught, so they end this bind as well.
    TwoLineBinding slotOne = TwoLineBinding.bind(view);
    view = ViewBindings.findChildViewById(rootView, id_slot_two);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_slot_two));
    }
    TwoLineBinding slotTwo = TwoLineBinding.bind(view);
    view = ViewBindings.findChildViewById(rootView, id_slot_three);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_slot_three));
    }
    TwoLineBinding slotThree = TwoLineBinding.bind(view);
    view = ViewBindings.findChildViewById(rootView, id_slot_four);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_slot_four));
    }
    TwoLineBinding slotFour = TwoLineBinding.bind(view);
    view = ViewBindings.findChildViewById(rootView, id_slot_five);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_slot_five));
    }
    TwoLineBinding slotFive = TwoLineBinding.bind(view);
    view = ViewBindings.findChildViewById(rootView, id_slot_six);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_slot_six));
    }
    TwoLineBinding slotSix = TwoLineBinding.bind(view);
    view = ViewBindings.findChildViewById(rootView, id_slot_seven);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_slot_seven));
    }
    TwoLineBinding slotSeven = TwoLineBinding.bind(view);
    // Dividers, like the labels and gaps, skip the cast.
    view = ViewBindings.findChildViewById(rootView, id_divider_one);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_divider_one));
    }
    View dividerOne = view;
    view = ViewBindings.findChildViewById(rootView, id_divider_two);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_divider_two));
    }
    View dividerTwo = view;
    view = ViewBindings.findChildViewById(rootView, id_divider_three);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_divider_three));
    }
    View dividerThree = view;
    view = ViewBindings.findChildViewById(rootView, id_divider_four);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_divider_four));
    }
    View dividerFour = view;
    view = ViewBindings.findChildViewById(rootView, id_divider_five);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_divider_five));
    }
    View dividerFive = view;
    view = ViewBindings.findChildViewById(rootView, id_divider_six);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_divider_six));
    }
    View dividerSix = view;
    view = ViewBindings.findChildViewById(rootView, id_divider_seven);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_divider_seven));
    }
    View dividerSeven = view;
    view = ViewBindings.findChildViewById(rootView, id_activity_graph);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_activity_graph));
    }
    // First cast to a custom view class. A layout that declares a different element here fails
    // with ClassCastException, after the twenty-one earlier lookups have already run.
    TimelineSummaryActivityGraphView activityGraph = (TimelineSummaryActivityGraphView) view;
    view = ViewBindings.findChildViewById(rootView, id_event_container);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_event_container));
    }
    LinearLayout eventContainer = (LinearLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_event_view);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_event_view));
    }
    TimelineSummaryEventView eventView = (TimelineSummaryEventView) view;
    view = ViewBindings.findChildViewById(rootView, id_event_spacer);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_event_spacer));
    }
    View eventSpacer = view;
    view = ViewBindings.findChildViewById(rootView, id_hr_container);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_hr_container));
    }
    // hrContainer, summaryContainer and detailContainer are all LinearLayout, so only their ids
    // keep them apart.
    LinearLayout hrContainer = (LinearLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_summary_container);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_summary_container));
    }
    LinearLayout summaryContainer = (LinearLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_detail_container);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_detail_container));
    }
    LinearLayout detailContainer = (LinearLayout) view;
    view = ViewBindings.findChildViewById(rootView, id_hr_graph);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_hr_graph));
    }
    TimelineSummaryHrGraphView hrGraph = (TimelineSummaryHrGraphView) view;
    view = ViewBindings.findChildViewById(rootView, id_calories_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_calories_text));
    }
    // The seven text views that follow share one type. A mix-up among their ids would bind the
    // wrong text without any error.
    TextView caloriesText = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_duration_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_duration_text));
    }
    TextView durationText = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_distance_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_distance_text));
    }
    TextView distanceText = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_steps_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_steps_text));
    }
    TextView stepsText = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_sleep_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_sleep_text));
    }
    TextView sleepText = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_avg_hr_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_avg_hr_text));
    }
    TextView averageText = (TextView) view;
    view = ViewBindings.findChildViewById(rootView, id_max_hr_text);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " 
          + rootView.getResources().getResourceName(id_max_hr_text));
    }
    TextView maxText = (TextView) view;

    // The root cast happens here, last. A root that is not a TimelineSummaryLayout throws only
    // after all thirty-six children and seven nested bindings have been built. Arguments follow
    // the constructor's parameter order, not the order in which the fields are declared.
    return new TimelineSummaryBinding(
        (TimelineSummaryLayout) rootView,
        activityLabel,
        eventLabel,
        hrLabel,
        gapOne,
        gapTwo,
        gapThree,
        gapFour,
        slotOne,
        slotTwo,
        slotThree,
        slotFour,
        slotFive,
        slotSix,
        slotSeven,
        dividerOne,
        dividerTwo,
        dividerThree,
        dividerFour,
        dividerFive,
        dividerSix,
        dividerSeven,
        activityGraph,
        eventContainer,
        eventView,
        eventSpacer,
        hrContainer,
        summaryContainer,
        detailContainer,
        hrGraph,
        caloriesText,
        durationText,
        distanceText,
        stepsText,
        sleepText,
        averageText,
        maxText);
  }
}
