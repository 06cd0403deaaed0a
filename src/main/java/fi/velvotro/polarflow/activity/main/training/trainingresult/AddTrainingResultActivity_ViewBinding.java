/*
 * Binds the add-training-result screen's views to the activity's fields and connects seven input
 * rows to the activity's setFocus handler. The constructor looks up every view under the given
 * root by resource id, and unbind later undoes all of it. Each lookup is required, so a missing id
 * or a view of the wrong class fails the constructor immediately rather than leaving a null field.
 * The row views are kept in private fields only so that unbind can detach their click listeners.
 * unbind may run once per binding; a second call throws.
 */
package fi.velvotro.polarflow.activity.main.training.trainingresult;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.FeelingAndNotesLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Each instance serves one activity instance, from construction until unbind.
 */
public class AddTrainingResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private AddTrainingResultActivity target;

  /**
   * The clickable row views below have no field on the activity; these references exist only so
   * unbind can remove the listeners set in the constructor.
   */
  private View distanceLayout;

  private View hrMaxLayout;

  private View hrAvgLayout;

  private View hrMinLayout;

  private View caloriesLayout;

  private View maxCadenceLayout;

  private View avgCadenceLayout;

  /**
   * source is the root view to search, for example the activity's content view; every lookup below
   * throws if its id is absent under it.
   */
  public AddTrainingResultActivity_ViewBinding(final AddTrainingResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mSportIcon = Utils.findRequiredViewAsType(source, R.id.add_tr_sport_icon, "field 'mSportIcon'", PolarGlyphView.class);
    target.mSportName = Utils.findRequiredViewAsType(source, R.id.add_tr_sport_name, "field 'mSportName'", TextView.class);
    target.mSessionDateTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_date, "field 'mSessionDateTextView'", TextView.class);
    target.mSessionDateLabel = Utils.findRequiredViewAsType(source, R.id.add_tr_date_label, "field 'mSessionDateLabel'", TextView.class);
    target.mDurationTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_duration, "field 'mDurationTextView'", TextView.class);
    target.mDurationLabel = Utils.findRequiredViewAsType(source, R.id.add_tr_duration_label, "field 'mDurationLabel'", TextView.class);
    target.mSessionTimeLabelTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_time_label, "field 'mSessionTimeLabelTextView'", TextView.class);
    target.mSessionTimeTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_time, "field 'mSessionTimeTextView'", TextView.class);
    target.mSessionNotesEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_notes, "field 'mSessionNotesEditText'", EditText.class);
    target.mDistanceEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_distance_value, "field 'mDistanceEditText'", EditText.class);
    target.mHrMaxEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_hrmax_value, "field 'mHrMaxEditText'", EditText.class);
    target.mHrAvgEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_hravg_value, "field 'mHrAvgEditText'", EditText.class);
    target.mHrMinEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_hrmin_value, "field 'mHrMinEditText'", EditText.class);
    target.mCaloriesEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_calories_value, "field 'mCaloriesEditText'", EditText.class);
    target.mCadenceAvgEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_avgcadence_value, "field 'mCadenceAvgEditText'", EditText.class);
    target.mSpeedMaxEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_max_speed_value, "field 'mSpeedMaxEditText'", EditText.class);
    target.mSpeedAvgEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_avg_speed_value, "field 'mSpeedAvgEditText'", EditText.class);
    target.mCadenceMaxEditText = Utils.findRequiredViewAsType(source, R.id.add_tr_max_cadence_value, "field 'mCadenceMaxEditText'", EditText.class);
    // Max pace is bound as a TextView while the other value rows are EditTexts, so the activity's
    // field must keep a TextView-compatible type.
    target.mPaceMaxValueTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_max_pace_value, "field 'mPaceMaxValueTextView'", TextView.class);
    target.mDistanceUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_distance_unit, "field 'mDistanceUnitTextView'", TextView.class);
    target.mHrMaxUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_hrmax_unit, "field 'mHrMaxUnitTextView'", TextView.class);
    target.mHrAvgUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_hravg_unit, "field 'mHrAvgUnitTextView'", TextView.class);
    target.mHrMinUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_hrmin_unit, "field 'mHrMinUnitTextView'", TextView.class);
    target.mCaloriesUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_calories_unit, "field 'mCaloriesUnitTextView'", TextView.class);
    target.mCadenceAvgUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_avgcadence_unit, "field 'mCadenceAvgUnitTextView'", TextView.class);
    target.mSpeedMaxUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_max_speed_unit, "field 'mSpeedMaxUnitTextView'", TextView.class);
    target.mSpeedAvgUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_avg_speed_unit, "field 'mSpeedAvgUnitTextView'", TextView.class);
    target.mCadenceMaxUnitTextView = Utils.findRequiredViewAsType(source, R.id.add_tr_max_cadence_unit, "field 'mCadenceMaxUnitTextView'", TextView.class);
    target.mSpeedMaxLabel = Utils.findRequiredViewAsType(source, R.id.add_tr_max_speed_label, "field 'mSpeedMaxLabel'", TextView.class);
    target.mSpeedAvgLabel = Utils.findRequiredViewAsType(source, R.id.add_tr_avg_speed_label, "field 'mSpeedAvgLabel'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.add_tr_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mFeelingLayout = Utils.findRequiredViewAsType(source, R.id.add_tr_feeling_layout, "field 'mFeelingLayout'", FeelingAndNotesLayout.class);
    // The local view variable is reused for each row: find the row, store it for unbind, then
    // attach a listener.
    view = Utils.findRequiredView(source, R.id.add_tr_distance_layout, "method 'setFocus'");
    distanceLayout = view;
    // Butterknife's debouncing listener ignores further clicks until a reset posted to the main
    // thread runs, so a quick double tap calls setFocus only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked row itself is passed, so setFocus must tell the rows apart from that
        // argument.
        target.setFocus(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tr_hrmax_layout, "method 'setFocus'");
    hrMaxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setFocus(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tr_hravg_layout, "method 'setFocus'");
    hrAvgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setFocus(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tr_hrmin_layout, "method 'setFocus'");
    hrMinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setFocus(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tr_calories_layout, "method 'setFocus'");
    caloriesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setFocus(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tr_max_cadence_layout, "method 'setFocus'");
    maxCadenceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setFocus(clickedView);
      }
    });
    // Same wiring as the rows above; a new focusable row needs its own field here plus a matching
    // release in unbind.
    view = Utils.findRequiredView(source, R.id.add_tr_avgcadence_layout, "method 'setFocus'");
    avgCadenceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setFocus(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddTrainingResultActivity target = this.target;
    // Guards against a second call, which would otherwise null the fields of an activity that is
    // no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that even a call that fails partway counts as unbound.
    this.target = null;

    target.mSportIcon = null;
    target.mSportName = null;
    target.mSessionDateTextView = null;
    target.mSessionDateLabel = null;
    target.mDurationTextView = null;
    target.mDurationLabel = null;
    target.mSessionTimeLabelTextView = null;
    target.mSessionTimeTextView = null;
    target.mSessionNotesEditText = null;
    target.mDistanceEditText = null;
    target.mHrMaxEditText = null;
    target.mHrAvgEditText = null;
    target.mHrMinEditText = null;
    target.mCaloriesEditText = null;
    target.mCadenceAvgEditText = null;
    target.mSpeedMaxEditText = null;
    target.mSpeedAvgEditText = null;
    target.mCadenceMaxEditText = null;
    target.mPaceMaxValueTextView = null;
    target.mDistanceUnitTextView = null;
    target.mHrMaxUnitTextView = null;
    target.mHrAvgUnitTextView = null;
    target.mHrMinUnitTextView = null;
    target.mCaloriesUnitTextView = null;
    target.mCadenceAvgUnitTextView = null;
    target.mSpeedMaxUnitTextView = null;
    target.mSpeedAvgUnitTextView = null;
    target.mCadenceMaxUnitTextView = null;
    target.mSpeedMaxLabel = null;
    target.mSpeedAvgLabel = null;
    target.mScrollView = null;
    target.mFeelingLayout = null;

    // The listener is removed before the reference is dropped, because each anonymous listener
    // captures target and would keep the activity reachable from the row view.
    distanceLayout.setOnClickListener(null);
    distanceLayout = null;
    hrMaxLayout.setOnClickListener(null);
    hrMaxLayout = null;
    hrAvgLayout.setOnClickListener(null);
    hrAvgLayout = null;
    hrMinLayout.setOnClickListener(null);
    hrMinLayout = null;
    caloriesLayout.setOnClickListener(null);
    caloriesLayout = null;
    maxCadenceLayout.setOnClickListener(null);
    maxCadenceLayout = null;
    avgCadenceLayout.setOnClickListener(null);
    avgCadenceLayout = null;
  }
}
