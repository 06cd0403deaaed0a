/*
 * Connects a StatsInfoPopupViewHolder to the views inside an inflated popup layout, and later
 * disconnects it. The constructor finds each view by id under source and stores it in the matching
 * holder field. unbind sets those same fields to null and clears the stored target, so it can run
 * only once per binding.
 */
package fi.velvotro.polarflow.view;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.custom.FiveBallsView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public class CardioLoadBuildupWeekGraph$StatsInfoPopupViewHolder_ViewBinding implements Unbinder {
  private CardioLoadBuildupWeekGraph.StatsInfoPopupViewHolder target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType. It throws an exception naming the field
   * if the id is missing under source or the view has another type, so the popup layout must
   * contain all ten views.
   */
  public CardioLoadBuildupWeekGraph$StatsInfoPopupViewHolder_ViewBinding(
      CardioLoadBuildupWeekGraph.StatsInfoPopupViewHolder target, View source) {
    this.target = target;

    target.mSportTableRow = Utils.findRequiredViewAsType(source, R.id.cardio_load_buildup_sport_table_row, "field 'mSportTableRow'", TableRow.class);
    target.mCardioLoadTableRow = Utils.findRequiredViewAsType(source, R.id.cardio_load_buildup_cardio_load_table_row, "field 'mCardioLoadTableRow'", TableRow.class);
    target.mStrainTableRow = Utils.findRequiredViewAsType(source, R.id.cardio_load_buildup_strain_table_row, "field 'mStrainTableRow'", TableRow.class);
    target.mToleranceTableRow = Utils.findRequiredViewAsType(source, R.id.cardio_load_buildup_tolerance_table_row, "field 'mToleranceTableRow'", TableRow.class);
    target.mCardioLoadText = Utils.findRequiredViewAsType(source, R.id.cardio_load_popup_value, "field 'mCardioLoadText'", TextView.class);
    target.mSportGlyph = Utils.findRequiredViewAsType(source, R.id.sport_popup_glyph, "field 'mSportGlyph'", PolarGlyphView.class);
    target.mSportInterpretation = Utils.findRequiredViewAsType(source, R.id.sport_interpretation_ball_view, "field 'mSportInterpretation'", FiveBallsView.class);
    target.mSportDuration = Utils.findRequiredViewAsType(source, R.id.sport_duration_text, "field 'mSportDuration'", TextView.class);
    target.mStrainText = Utils.findRequiredViewAsType(source, R.id.strain_popup_value, "field 'mStrainText'", TextView.class);
    target.mToleranceText = Utils.findRequiredViewAsType(source, R.id.tolerance_popup_value, "field 'mToleranceText'", TextView.class);
  }

  @Override
  public void unbind() {
    CardioLoadBuildupWeekGraph.StatsInfoPopupViewHolder target = this.target;
    // target is already null after the first call, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSportTableRow = null;
    target.mCardioLoadTableRow = null;
    target.mStrainTableRow = null;
    target.mToleranceTableRow = null;
    target.mCardioLoadText = null;
    target.mSportGlyph = null;
    target.mSportInterpretation = null;
    target.mSportDuration = null;
    target.mStrainText = null;
    target.mToleranceText = null;
  }
}
