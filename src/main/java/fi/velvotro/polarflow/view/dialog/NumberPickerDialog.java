/*
 * Lets the user pick a number with one decimal place between two bounds below 100. The second
 * NumberPicker holds the whole part and the third holds the tenths. configure checks the bounds,
 * clamps the start value and splits each value into whole and tenths. setupContent loads these
 * into the pickers when the dialog starts, a change listener narrows the tenths range at the
 * bounds, and confirm joins the parts and passes the result to the ValueSelectionListener.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;
import android.widget.NumberPicker;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.MathUtils;
import fi.velvotro.polarflow.data.userpreferences_data.UserPreferencesObserver;

import dagger.hilt.android.EntryPointAccessors;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;

public class NumberPickerDialog extends BaseDialog {
    private ValueSelectionListener listener;
    private int wholePart;
    private int fractionPart;
    private int messageResId = -1;
    private int maxWhole = 99;
    private int minWhole = 0;
    private int maxFraction = 0;
    private int minFraction = 0;
    /**
     * Null means the unit choice is read from the user preferences in setupContent.
     */
    private Boolean useImperialUnits = null;
    /**
     * Resolved through Hilt from the application object during construction, before configure
     * runs.
     */
    private final UserPreferencesProvider preferencesProvider = EntryPointAccessors.fromApplication(BaseApplication.instance, UserPreferencesProvider.class);
    private final NumberPicker.OnValueChangeListener valueChangeListener = (picker, oldValue, newValue) -> onWholeValueChanged(picker, oldValue, newValue);

    public interface UserPreferencesProvider {
        UserPreferencesObserver getUserPreferences();
    }

    /**
     * Keeps the tenths picker inside the bounds as the whole part changes. With bounds 2.5 to 7.3,
     * whole 7 allows tenths 0 to 3, whole 2 allows 5 to 9, and any other whole allows 0 to 9. The
     * maximum check runs first, so it wins when both bounds share a whole part.
     */
    private void onWholeValueChanged(NumberPicker numberPicker, int oldValue, int newValue) {
        if (newValue == this.maxWhole) {
            this.binding.thirdPicker.setMaxValue(this.maxFraction);
            this.binding.thirdPicker.setMinValue(0);
        } else if (newValue == this.minWhole) {
            this.binding.thirdPicker.setMaxValue(9);
            this.binding.thirdPicker.setMinValue(this.minFraction);
        } else {
            this.binding.thirdPicker.setMaxValue(9);
            this.binding.thirdPicker.setMinValue(0);
        }
    }

    public NumberPickerDialog(Context context, ValueSelectionListener listener, double value, double maxValue, double minValue, boolean useImperial) {
        super(context);
        configure(listener, value, maxValue, minValue, -1, Boolean.valueOf(useImperial));
    }

    public NumberPickerDialog(Context context, ValueSelectionListener listener, double value, double maxValue, int msgResId, boolean useImperial) {
        super(context);
        configure(listener, value, maxValue, 0.0d, msgResId, Boolean.valueOf(useImperial));
    }

    /**
     * Uses the range 0 to 99.9 with the default title, and takes the units from the user
     * preferences.
     */
    public NumberPickerDialog(Context context, ValueSelectionListener listener, double value) {
        super(context);
        configure(listener, value, 99.9d, 0.0d, -1, null);
    }

    private void configure(ValueSelectionListener listener, double value, double maxValue, double minValue, int messageResId, Boolean useImperial) {
        // The bounds must satisfy min < max < 100, so equal bounds are rejected too.
        if (maxValue >= 100.0d) {
            throw new IllegalArgumentException("Max value must be under 100");
        }
        if (maxValue <= minValue) {
            throw new IllegalArgumentException("Max value must greater than min value");
        }
        // Clamps the start value into the bounds, e.g. 120 with max 99.9 becomes 99.9 and -3 with
        // min 0 becomes 0.
        double value2 = value > maxValue ? maxValue : value < minValue ? minValue : value;
        this.messageResId = messageResId;
        this.listener = listener;
        this.useImperialUnits = useImperial;
        // Split each value into its whole part and its tenths
        this.maxWhole = (int) maxValue;
        this.maxFraction = tenthsOf(maxValue, this.maxWhole);
        this.minWhole = (int) minValue;
        this.minFraction = tenthsOf(minValue, this.minWhole);
        this.wholePart = (int) value2;
        this.fractionPart = tenthsOf(value2, this.wholePart);
    }

    /**
     * Returns the first decimal digit after the whole part, truncated. BigDecimal.valueOf works
     * from the double's shortest decimal string, so 72.3 gives 0.3 and then 3. By contrast, (72.3
     * - 72) * 10 in double arithmetic falls just below 3 and would truncate to 2. Further digits
     * are dropped, so 5.67 gives 6.
     */
    private static int tenthsOf(double value, int whole) {
        return BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(whole)).movePointRight(1).intValue();
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseDialog
    void setupContent() {
        if (this.useImperialUnits == null) {
            this.useImperialUnits = Boolean.valueOf(this.preferencesProvider.getUserPreferences().latest().getUseImperialUnits());
        }
        // 8 is View.GONE; this dialog does not use the first picker or the third label.
        this.binding.firstPicker.setVisibility(8);
        this.binding.thirdLabel.setVisibility(8);
        this.binding.secondPicker.setMinValue(this.minWhole);
        this.binding.secondPicker.setMaxValue(this.maxWhole);
        this.binding.secondPicker.setWrapSelectorWheel(true);
        this.binding.secondPicker.setValue(this.wholePart);
        this.binding.secondPicker.setOnValueChangedListener(this.valueChangeListener);
        // The starting tenths range follows the same bound rules as the listener, so a start value
        // at a bound cannot show tenths outside it. Unlike the listener, both bounds apply here
        // when min and max share a whole part.
        this.binding.thirdPicker.setMinValue(this.binding.secondPicker.getValue() == this.minWhole ? this.minFraction : 0);
        this.binding.thirdPicker.setMaxValue(this.binding.secondPicker.getValue() == this.maxWhole ? this.maxFraction : 9);
        this.binding.thirdPicker.setWrapSelectorWheel(true);
        this.binding.thirdPicker.setValue(this.fractionPart);
        // A positive messageResId replaces the title; the default -1 falls back to the metric or
        // imperial text.
        if (this.messageResId > 0) {
            this.binding.titleText.setText(this.messageResId);
        } else {
            this.binding.titleText.setText(this.useImperialUnits.booleanValue() ? R.string.dialog_number_picker_kg_imperial : R.string.dialog_number_picker_kg_metric);
        }
        // Uses the default locale, so the separator shows as '.' or ',' to match how the user
        // writes decimals.
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        this.binding.fourthLabel.setText(String.valueOf(symbols.getDecimalSeparator()));
    }

    @Override // fi.velvotro.polarflow.view.dialog.BaseDialog
    void confirm() {
        // Joins the parts in float, e.g. 72 + 3 / 10f, which carries binary error. The sum is then
        // rounded to one decimal through MathUtils before the listener gets it.
        float rawValue = this.binding.secondPicker.getValue() + (this.binding.thirdPicker.getValue() / 10.0f);
        this.listener.onValueSelected(MathUtils.roundToDecimals(rawValue, 1));
    }

    public interface ValueSelectionListener {
        void onValueSelected(double value);
    }
}
