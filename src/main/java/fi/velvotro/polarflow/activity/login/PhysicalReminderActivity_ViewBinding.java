/*
 * Binds the physical-info form views of PhysicalReminderActivity to its fields, and later releases
 * them. The constructor looks up each view by id in the source view and assigns it to the matching
 * field on the target, cast to the field's type. The quoted field name goes into the error
 * ButterKnife raises when a required view is missing. unbind nulls the same fields, so the
 * activity no longer holds the views, and a second call throws.
 */
package fi.velvotro.polarflow.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.SegmentedSelector;

public class PhysicalReminderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null means the bindings have already been cleared.
     */
    private PhysicalReminderActivity target;

    public PhysicalReminderActivity_ViewBinding(PhysicalReminderActivity target, View source) {
        this.target = target;

        // Metric height is a single edit field with its own hint and unit labels.
        target.mHeightMetricEdit = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_height, "field 'mHeightMetricEdit'", EditText.class);
        target.mBirthDayTitle = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_birthday_title, "field 'mBirthDayTitle'", TextView.class);
        target.mHeightTextHint = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_height_hint, "field 'mHeightTextHint'", TextView.class);
        target.mHeightMetricTextUnit = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_height_unit, "field 'mHeightMetricTextUnit'", TextView.class);
        // Imperial height is split into a feet field and an inch field, each with its own unit
        // label.
        target.mHeightImperialFeetEdit = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_height_imperial_feet, "field 'mHeightImperialFeetEdit'", EditText.class);
        target.mHeightImperialFeetTextUnit = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_height_imperial_feet_unit, "field 'mHeightImperialFeetTextUnit'", TextView.class);
        target.mHeightImperialInchEdit = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_height_imperial_inch, "field 'mHeightImperialInchEdit'", EditText.class);
        target.mHeightImperialInchTextUnit = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_height_imperial_inch_unit, "field 'mHeightImperialInchTextUnit'", TextView.class);
        // Weight has an edit field plus separate hint and unit labels.
        target.mWeightEdit = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_weight, "field 'mWeightEdit'", EditText.class);
        target.mWeightTextHint = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_weight_hint, "field 'mWeightTextHint'", TextView.class);
        target.mWeightTextUnit = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_weight_unit, "field 'mWeightTextUnit'", TextView.class);
        // These two containers are bound as plain View without a cast; they hold the imperial and
        // the metric height inputs.
        target.mImperialHeightLayout = Utils.findRequiredView(source, R.id.physical_reminder_dialog_height_imperial_layout, "field 'mImperialHeightLayout'");
        target.mMetricHeightLayout = Utils.findRequiredView(source, R.id.physical_reminder_dialog_height_layout, "field 'mMetricHeightLayout'");
        // The sex selector uses the app's SegmentedSelector, so the cast checks against that
        // class.
        target.mSexSelect = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_select_sex, "field 'mSexSelect'", SegmentedSelector.class);
        target.mBirthDayText = Utils.findRequiredViewAsType(source, R.id.physical_reminder_dialog_birthday, "field 'mBirthDayText'", TextView.class);
    }

    @Override
    public void unbind() {
        PhysicalReminderActivity target = this.target;
        // A second unbind fails fast instead of silently nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its reference before clearing the fields, so nothing here keeps the
        // activity alive afterwards.
        this.target = null;

        // Each field bound in the constructor is reset here, so the activity stops referencing
        // views it no longer shows.
        target.mHeightMetricEdit = null;
        target.mBirthDayTitle = null;
        target.mHeightTextHint = null;
        target.mHeightMetricTextUnit = null;
        target.mHeightImperialFeetEdit = null;
        target.mHeightImperialFeetTextUnit = null;
        target.mHeightImperialInchEdit = null;
        target.mHeightImperialInchTextUnit = null;
        target.mWeightEdit = null;
        target.mWeightTextHint = null;
        target.mWeightTextUnit = null;
        target.mImperialHeightLayout = null;
        target.mMetricHeightLayout = null;
        target.mSexSelect = null;
        target.mBirthDayText = null;
    }
}
