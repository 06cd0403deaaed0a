/*
 * Shows a dialog that picks a number with one decimal, below 100, on two wheels: a whole-number
 * wheel and a tenths wheel. The chosen value goes to a listener. The constructors check the
 * bounds, clamp the initial value and split max, min and initial values into whole and tenths
 * parts. The populatePickers override sets up the wheels, unit label and locale decimal separator.
 * The applySelection override joins the wheels back into a value. A change listener on the
 * whole-number wheel narrows the tenths range at the bounds.
 */
package fi.velvotro.polarflow.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.data.EntityManager;
import fi.velvotro.polarflow.core.utils.MathUtils;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;

public class DecimalSelectDialog extends SelectDialog
{

    public interface OnValueSelectedListener
    {
        public void onValueSelected(double value);
    }

    private static final double MAX_VALUE_DEFAULT = 99.9;
    private static final double MIN_VALUE_DEFAULT = 0;

    private static final int VALUE_FULL_MAX = 99;
    private static final int VALUE_FULL_MIN = 0;
    private static final int VALUE_FRACTION_MAX = 9;
    private static final int VALUE_FRACTION_MIN = 0;

    private static final int NO_UNIT_RESOURCE = -1;

    private OnValueSelectedListener mListener;

    private int mInitValueFull;
    private int mInitValueFraction;

    private int mUnitResId = NO_UNIT_RESOURCE;

    /**
     * Whole and tenths parts of the bounds; initContent overwrites these defaults.
     */
    int mMaxValueFull = VALUE_FULL_MAX;
    int mMinValueFull = VALUE_FULL_MIN;
    int mMaxValueFraction = VALUE_FRACTION_MIN;
    int mMinValueFraction = VALUE_FRACTION_MIN;

    /**
     * Null means populatePickers reads the unit system from the current user's preferences; the
     * one-value constructor passes null.
     */
    private Boolean mImperialUnits = null;

    public DecimalSelectDialog(Context context, OnValueSelectedListener listener, double initValue)
    {
        super(context);
        initContent(listener, initValue, MAX_VALUE_DEFAULT, MIN_VALUE_DEFAULT, NO_UNIT_RESOURCE, null);
    }

    public DecimalSelectDialog(Context context, OnValueSelectedListener listener, double initValue, double maxValue, double minValue, boolean imperialUnits)
    {
        super(context);
        initContent(listener, initValue, maxValue, minValue, NO_UNIT_RESOURCE, imperialUnits);
    }

    public DecimalSelectDialog(Context context, OnValueSelectedListener listener, double initValue, double maxValue, int unitResId, boolean imperialUnits)
    {
        super(context);
        // In this form the minimum is always 0.
        initContent(listener, initValue, maxValue, 0, unitResId, imperialUnits);
    }

    private void initContent(OnValueSelectedListener listener, double initValue, double maxValue, double minValue, int unitResId, Boolean imperialUnits)
    {
        // The whole wheel holds at most 99, so the largest value is 99.9.
        if (maxValue >= 100)
        {
            throw new IllegalArgumentException("Max value must be under 100");
        }
        if (maxValue <= minValue)
        {
            throw new IllegalArgumentException("Max value must greater than min value");
        }

        // Clamps the start value into range; for example, 12.3 with max 10.0 becomes 10.0.
        if(initValue > maxValue)
        {
            initValue = maxValue; // corrects the initial value
        }
        else if(initValue < minValue)
        {
            initValue = minValue; // corrects the initial value
        }

        mUnitResId = unitResId;
        mListener = listener;
        mImperialUnits = imperialUnits;
        // For example, maxValue 42.5 gives whole part 42 and fraction 5.
        mMaxValueFull = (int) maxValue;
        mMaxValueFraction = tenthsOf(maxValue, mMaxValueFull);
        mMinValueFull = (int) minValue;
        mMinValueFraction = tenthsOf(minValue, mMinValueFull);
        mInitValueFull = (int) initValue;
        mInitValueFraction = tenthsOf(initValue, mInitValueFull);
    }

    private static int tenthsOf(double value, int full)
    {
        // BigDecimal.valueOf works from the double's decimal string, so 42.5 minus 42 is exactly
        // 0.5, and moving the point gives 5. intValue drops digits past tenths, so 42.57 also
        // gives 5.
        return BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(full)).movePointRight(1).intValue();
    }

    @Override
    void populatePickers()
    {
        if(mImperialUnits == null)
        {
            mImperialUnits = EntityManager.getCurrentUser().getUserPreferences().isImperialUnits();
        }

        // Only the second and third pickers are used; the first picker and its separator are
        // hidden.
        mNumberPicker1.setVisibility(View.GONE);
        mSeparator1.setVisibility(View.GONE);

        mNumberPicker2.setMinValue(mMinValueFull);
        mNumberPicker2.setMaxValue(mMaxValueFull);
        mNumberPicker2.setWrapSelectorWheel(true);
        mNumberPicker2.setValue(mInitValueFull);
        mNumberPicker2.setOnValueChangedListener(mOnFullValueChangeListener);

        // The starting tenths range depends on whether the starting whole value sits on a bound.
        // For example, with min 1.5 and initial 1.7, tenths run from 5 to 9.
        mNumberPicker3.setMinValue(mNumberPicker2.getValue() == mMinValueFull ? mMinValueFraction : 0);
        mNumberPicker3.setMaxValue(mNumberPicker2.getValue() == mMaxValueFull ? mMaxValueFraction : 9);
        mNumberPicker3.setWrapSelectorWheel(true);
        mNumberPicker3.setValue(mInitValueFraction);


        // A positive resource id is used as the unit label; otherwise a distance unit is chosen by
        // the imperial flag.
        if (mUnitResId > 0)
        {
            mUnit.setText(mUnitResId);
        } else
        {
            mUnit.setText(mImperialUnits ? R.string.create_target_unit_distance_imperial
                    : R.string.create_target_unit_distance_metric);
        }
        // The separator follows the default locale, for example a comma in many European locales.
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
        mSeparator2.setText(String.valueOf(dfs.getDecimalSeparator()));

    }

    @Override
    void applySelection()
    {
        // Whole plus tenths over ten, for example 4 + 7/10f. The float division carries binary
        // error, so the value is rounded back to one decimal.
        double value = mNumberPicker2.getValue() + ((float)mNumberPicker3.getValue()/10);
        value = MathUtils.roundToDecimals(value, 1);

        mListener.onValueSelected(value);
    }

    private final NumberPicker.OnValueChangeListener mOnFullValueChangeListener = new NumberPicker.OnValueChangeListener()
    {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal)
        {
            // On the max whole value the tenths wheel stops at the max fraction; on the min whole
            // value it starts at the min fraction; elsewhere it spans 0 to 9.
            if(newVal == mMaxValueFull)
            {
                mNumberPicker3.setMaxValue(mMaxValueFraction);
                mNumberPicker3.setMinValue(0);
            }
            else if(newVal == mMinValueFull)
            {
                mNumberPicker3.setMaxValue(9);
                mNumberPicker3.setMinValue(mMinValueFraction);
            }
            else
            {
                mNumberPicker3.setMaxValue(9);
                mNumberPicker3.setMinValue(0);
            }
        }
    };
}
