/*
 * Holds typed references to the thirteen required child views of one overlay layout whose root is
 * a FrameLayout. inflate builds the view tree from a fixed layout resource and hands it straight
 * to bind. bind looks up each child by resource id in a fixed order and stops at the first one it
 * cannot find. A binding is constructed only when every lookup succeeds. Otherwise the absent
 * view's resource name is put into a NullPointerException. Every field is final and set once, so a
 * built binding never changes which views it points at.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import fi.velvotro.polarflow.activity.main.activity.timelinesummary.TimelineSummaryHrGraphView;
import fi.velvotro.polarflow.activity.main.overlayintroduction.activityviewintroduction.HrPointerLayout;
import fi.velvotro.polarflow.activity.main.overlayintroduction.activityviewintroduction.PressAndSlideIntroLayout;
import fi.velvotro.polarflow.activity.main.overlayintroduction.activityviewintroduction.TapToChangeModeIntroLayout;
import fi.velvotro.polarflow.view.PageIndicatorLayout;
import fi.velvotro.polarflow.view.VisibilityViewPager;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

import androidx.viewbinding.ViewBindings;

public final class ActivityViewOverlayBinding {
  /**
   * Kept private and returned by getRoot; it is the same object bind received, cast to
   * FrameLayout.
   */
  private final FrameLayout rootView;

  public final PageIndicatorLayout pageIndicator;

  public final TimelineSummaryHrGraphView timelineSummaryHrGraph;

  public final PolarGlyphView glyphView;

  public final HrPointerLayout hrPointerLayout;

  public final TextView hrPointerSubtitle;

  public final TextView hrPointerTitle;

  public final PressAndSlideIntroLayout pressAndSlideIntro;

  public final TextView pressAndSlideSubtitle;

  public final TextView pressAndSlideTitle;

  public final TapToChangeModeIntroLayout tapToChangeModeIntro;

  public final TextView tapToChangeModeText;

  public final View divider;

  public final VisibilityViewPager viewPager;

  /**
   * Only bind calls this, and only after every lookup returned a view, so no field of a built
   * binding is null. The parameter order differs from the field order and arguments are matched by
   * position, so reordering either side means changing the call in bind too.
   */
  private ActivityViewOverlayBinding(FrameLayout rootView,
      PageIndicatorLayout pageIndicator,
      VisibilityViewPager viewPager,
      TapToChangeModeIntroLayout tapToChangeModeIntro,
      TextView tapToChangeModeText, PolarGlyphView glyphView,
      View divider, TextView pressAndSlideTitle,
      TextView pressAndSlideSubtitle,
      PressAndSlideIntroLayout pressAndSlideIntro,
      TextView hrPointerTitle, TextView hrPointerSubtitle,
      HrPointerLayout hrPointerLayout,
      TimelineSummaryHrGraphView timelineSummaryHrGraph) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.tapToChangeModeIntro = tapToChangeModeIntro;
    this.tapToChangeModeText = tapToChangeModeText;
    this.glyphView = glyphView;
    this.divider = divider;
    this.pressAndSlideTitle = pressAndSlideTitle;
    this.pressAndSlideSubtitle = pressAndSlideSubtitle;
    this.pressAndSlideIntro = pressAndSlideIntro;
    this.hrPointerTitle = hrPointerTitle;
    this.hrPointerSubtitle = hrPointerSubtitle;
    this.hrPointerLayout = hrPointerLayout;
    this.timelineSummaryHrGraph = timelineSummaryHrGraph;
  }

  /**
   * When inflate ran with attachToParent false, this root is not yet in any parent, and the caller
   * must add it.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout parameters without attaching the
   * view; the view is attached separately, by addView, only when asked. With attachToParent true,
   * parent must be non-null or addView throws a NullPointerException.
   */
  public static ActivityViewOverlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559416, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. The root is cast only when the binding is built, so
   * a root that is not a FrameLayout passes every lookup and then throws ClassCastException.
   */
  public static ActivityViewOverlayBinding bind(View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = 2131361914;
      // Each result is cast to its expected class, so a view found under the right id but of
      // another type fails with ClassCastException rather than the NullPointerException below.
      PageIndicatorLayout pageIndicator = (PageIndicatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = 2131361915;
      VisibilityViewPager viewPager = (VisibilityViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131362809;
      TapToChangeModeIntroLayout tapToChangeModeIntro = (TapToChangeModeIntroLayout) ViewBindings.findChildViewById(rootView, id);
      if (tapToChangeModeIntro == null) {
        break missingId;
      }

      id = 2131362810;
      TextView tapToChangeModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tapToChangeModeText == null) {
        break missingId;
      }

      id = 2131362811;
      PolarGlyphView glyphView = (PolarGlyphView) ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }

      id = 2131363305;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364830;
      TextView pressAndSlideTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pressAndSlideTitle == null) {
        break missingId;
      }

      id = 2131364831;
      TextView pressAndSlideSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pressAndSlideSubtitle == null) {
        break missingId;
      }

      id = 2131364832;
      PressAndSlideIntroLayout pressAndSlideIntro = (PressAndSlideIntroLayout) ViewBindings.findChildViewById(rootView, id);
      if (pressAndSlideIntro == null) {
        break missingId;
      }

      id = 2131364833;
      TextView hrPointerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hrPointerTitle == null) {
        break missingId;
      }

      id = 2131364834;
      TextView hrPointerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hrPointerSubtitle == null) {
        break missingId;
      }

      id = 2131365175;
      HrPointerLayout hrPointerLayout = (HrPointerLayout) ViewBindings.findChildViewById(rootView, id);
      if (hrPointerLayout == null) {
        break missingId;
      }

      id = 2131365195;
      TimelineSummaryHrGraphView timelineSummaryHrGraph = (TimelineSummaryHrGraphView) ViewBindings.findChildViewById(rootView, id);
      if (timelineSummaryHrGraph == null) {
        break missingId;
      }

      return new ActivityViewOverlayBinding((FrameLayout) rootView, pageIndicator, viewPager,
          tapToChangeModeIntro, tapToChangeModeText, glyphView, divider, pressAndSlideTitle,
          pressAndSlideSubtitle, pressAndSlideIntro, hrPointerTitle, hrPointerSubtitle,
          hrPointerLayout, timelineSummaryHrGraph);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message names
    // the view; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
