/*
 * Shows a dialog with a number picker for choosing a calorie amount in steps of 50 and reports the
 * chosen amount to a listener. The picker holds step counts, which its formatter and the done
 * handler multiply by 50, so step 4 is shown and returned as 200. The constructors convert the
 * initial calories to steps, and the view is built in onStart. The done button reports the value
 * before closing, while the close area closes without reporting.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.ViewUtils;

public class CaloriesSelectDialog extends Dialog
{
    private static final String TAG = CaloriesSelectDialog.class.getSimpleName();
    private static final int VALUE_MULTIPLIER = 50;
    private static final int VALUE_MAX = 200;
    private static final int VALUE_MIN = 1;

    private final int mInitValue;
    /**
     * Upper picker limit in steps; 0 means unset, in which case initView uses VALUE_MAX (200
     * steps, shown as 10000).
     */
    private int mMaxValue = 0;
    NumberPicker mNumberPicker;

    final OnCaloriesSelectedListener mListener;

    public interface OnCaloriesSelectedListener
    {
        public void onCaloriesSelected(int value);
    }

    /**
     * Create calories selection dialog with the initial value set to VALUE_MULTIPLIER
     * @param context
     * @param listener
     */
    public CaloriesSelectDialog(Context context, OnCaloriesSelectedListener listener)
    {
        // An initial 50 becomes step 1, the picker minimum.
        this(context, listener, VALUE_MULTIPLIER);
    }

    /**
     * Create calories selection dialog with the initial value and value MAXLimit preset
     *
     * @param context
     * @param listener
     * @param initValue
     * @param maxValue
     */
    public CaloriesSelectDialog(Context context, OnCaloriesSelectedListener listener, int initValue, int maxValue)
    {
        super(context, R.style.TransparentActivity);
        // maxValue is stored as is and used directly as the picker's step limit, so 40 allows up
        // to 2000 calories.
        mMaxValue = maxValue;
        mListener = listener;

        // Rounds to the nearest step: 175 gives 3.5, which rounds to 4 and shows 200.
        mInitValue = (int)Math.round((double)initValue / VALUE_MULTIPLIER);

        Window window = getWindow();
        WindowManager.LayoutParams wLayoutParams = window.getAttributes();
        wLayoutParams.windowAnimations = R.style.FaceDialogAnimations;
    }

    /**
     * Create calories selection dialog with the initial value preset
     *
     * @param context
     * @param listener
     * @param initValue
     */
    public CaloriesSelectDialog(Context context, OnCaloriesSelectedListener listener, int initValue)
    {
        super(context, R.style.TransparentActivity);
        // mMaxValue stays 0 here, so the picker falls back to VALUE_MAX.
        mListener = listener;
        mInitValue = (int)Math.round((double)initValue / VALUE_MULTIPLIER);

        Window window = getWindow();
        WindowManager.LayoutParams wLayoutParams = window.getAttributes();
        wLayoutParams.windowAnimations = R.style.FaceDialogAnimations;
    }

    @Override
    protected void onStart()
    {
        // The layout is rebuilt on every start, so reopening the dialog resets the picker to
        // mInitValue.
        initView();
        super.onStart();
    }
    
    private void initView()
    {
        setContentView(R.layout.calories_select_popup);

        findViewById(R.id.popup_close_layout).setOnClickListener(mCloseClickListener);
        findViewById(R.id.calories_select_button).setOnClickListener(mDoneClickListener);
        mNumberPicker = (NumberPicker)findViewById(R.id.calories_select_picker);
        mNumberPicker.setFormatter(
            new NumberPicker.Formatter()
                {
                    @Override
                    public String format(int value)
                    {
                        return String.valueOf(value * VALUE_MULTIPLIER);
                    }
                });
        mNumberPicker.setMinValue(VALUE_MIN);

        if (mMaxValue > 0)
        {
            mNumberPicker.setMaxValue(mMaxValue);
        }
        else
        {
            mNumberPicker.setMaxValue(VALUE_MAX);
        }

        // Wrapping is turned off before the value is set, so an initial step outside the range is
        // clamped rather than wrapped, e.g. an initial 0 calories selects step 1.
        mNumberPicker.setWrapSelectorWheel(false);
        mNumberPicker.setValue(mInitValue);
        ViewUtils.applyNumberPickerValueNotShownWorkAround(mNumberPicker);
    }

    private final View.OnClickListener mCloseClickListener = new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    cancel();
                }
            };

    private final View.OnClickListener mDoneClickListener = new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    mListener.onCaloriesSelected(mNumberPicker.getValue() * VALUE_MULTIPLIER);
                    cancel();
                }
            };
}
