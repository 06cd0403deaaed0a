/*
 * Shows a dialog with a number picker for choosing an interval count from 1 to 10 and passes the
 * chosen number to a listener. The view is built in onStart, so each showing starts from the value
 * given to the constructor. The done button reports the picker value and then closes, while the
 * close area closes without reporting.
 */
package fi.velvotro.polarflow.activity.main.training.trainingtarget.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import fi.velvotro.polarflow.R;

public class IntervalSelectDialog extends Dialog {

    private static final int VALUE_MAX = 10;
    private static final int VALUE_MIN = 1;

    private final int mInitValue;
    NumberPicker mNumberPicker;

    final OnIntervalSelectedListener mListener;

    public interface OnIntervalSelectedListener {
        public void onIntervalSelected(int value);
    }

    /**
     * Create interval selection dialog with the initial value preset
     *
     * @param context
     * @param listener
     * @param initValue
     */
    public IntervalSelectDialog(Context context, OnIntervalSelectedListener listener, int initValue) {
        super(context, R.style.TransparentActivity);
        mListener = listener;
        // Stored as given; unlike the calorie dialog no scaling is applied, and the picker value
        // is reported unchanged.
        mInitValue = initValue;

        Window window = getWindow();
        WindowManager.LayoutParams wLayoutParams = window.getAttributes();
        wLayoutParams.windowAnimations = R.style.FaceDialogAnimations;
    }

    @Override
    protected void onStart() {
        initView();
        super.onStart();
    }

    private void initView() {
        setContentView(R.layout.interval_select_dialog);

        findViewById(R.id.popup_close_layout).setOnClickListener(mCloseClickListener);
        findViewById(R.id.interval_select_button).setOnClickListener(mDoneClickListener);
        mNumberPicker = (NumberPicker) findViewById(R.id.interval_select_picker);
        mNumberPicker.setMinValue(VALUE_MIN);

        mNumberPicker.setMaxValue(VALUE_MAX);
        // Wrapping is disabled before setValue, so an initial value outside 1 to 10 is clamped to
        // the nearer end, e.g. 15 shows 10.
        mNumberPicker.setWrapSelectorWheel(false);
        mNumberPicker.setValue(mInitValue);
    }

    private final View.OnClickListener mCloseClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            cancel();
        }
    };

    private final View.OnClickListener mDoneClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            mListener.onIntervalSelected(mNumberPicker.getValue());
            cancel();
        }
    };
}
