/*
 * Binds the cardio load buildup fragment's views to its fields. The constructor looks up each view
 * by id in the given root view and stores it on the fragment, so it must run after that layout
 * exists. unbind clears the same fields and can run only once per binding.
 */
package fi.velvotro.polarflow.activity.main.cardioloadstatus;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadBuildupWeekGraph;
import fi.velvotro.polarflow.activity.main.cardioloadstatus.views.CardioLoadStatusGraphLayout;
import fi.velvotro.polarflow.view.CustomScrollView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class CardioLoadBuildupFragment_ViewBinding implements Unbinder {
  private CardioLoadBuildupFragment target;

  public CardioLoadBuildupFragment_ViewBinding(CardioLoadBuildupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field description goes into that exception's message.
    target.mMainHeader = Utils.findRequiredViewAsType(source, R.id.main_header_text, "field 'mMainHeader'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    target.mMoreIcon = Utils.findRequiredViewAsType(source, R.id.cardio_load_buildup_more_icon, "field 'mMoreIcon'", PolarGlyphView.class);
    target.mStrainToleranceGraphView = Utils.findRequiredViewAsType(source, R.id.strain_tolerance_graph_view, "field 'mStrainToleranceGraphView'", CardioLoadBuildupWeekGraph.class);
    // This view is looked up without a type check, so the field receives it as a plain View of
    // whatever class the layout declares.
    target.mStrainToleranceWeekdayList = Utils.findRequiredView(source, R.id.strain_tolerance_weekday_list, "field 'mStrainToleranceWeekdayList'");
    target.mCardioLoadStatusGraphView = Utils.findRequiredViewAsType(source, R.id.status_graph_view, "field 'mCardioLoadStatusGraphView'", CardioLoadStatusGraphLayout.class);
    // The type text field is bound to a LinearLayout, not a TextView, so the layout must declare a
    // LinearLayout container under this id.
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.diary_cardio_load_status_type, "field 'mTypeText'", LinearLayout.class);
    target.mEstimateDisclaimerText = Utils.findRequiredViewAsType(source, R.id.status_estimate_disclaimer, "field 'mEstimateDisclaimerText'", LinearLayout.class);
    target.mInterpretation = Utils.findRequiredViewAsType(source, R.id.diary_cardio_load_status_interpretation, "field 'mInterpretation'", TextView.class);
    target.mWarningIcon = Utils.findRequiredViewAsType(source, R.id.diary_cardio_load_status_warning_icon, "field 'mWarningIcon'", FrameLayout.class);
    target.mCardioLoadStatusDescription = Utils.findRequiredViewAsType(source, R.id.status_description, "field 'mCardioLoadStatusDescription'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.cardio_load_buildup_fragment_scrollview, "field 'mScrollView'", CustomScrollView.class);
  }

  @Override
  public void unbind() {
    CardioLoadBuildupFragment target = this.target;
    // A cleared target marks a binding that was already unbound, so a second unbind fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind on this binding hits the check
    // above.
    this.target = null;

    // Each field set in the constructor is reset, which drops the fragment's references to the old
    // views; code reading them after unbind gets null.
    target.mMainHeader = null;
    target.mDateText = null;
    target.mMoreIcon = null;
    target.mStrainToleranceGraphView = null;
    target.mStrainToleranceWeekdayList = null;
    target.mCardioLoadStatusGraphView = null;
    target.mTypeText = null;
    target.mEstimateDisclaimerText = null;
    target.mInterpretation = null;
    target.mWarningIcon = null;
    target.mCardioLoadStatusDescription = null;
    target.mScrollView = null;
  }
}
