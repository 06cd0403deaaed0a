/*
 * Shows a NumberPicker in a themed popup. Callers set the range, optional display labels, the
 * start value and the title before showing it, because the picker is built from those fields each
 * time the dialog starts. As the wheel moves, value tracks the picker. Done sends that value and
 * its matching label, if one exists, to an OnNumberChangeListener, then cancels the dialog. The
 * close control cancels the dialog without a callback.
 */
package fi.velvotro.polarflow.activity.main.settings;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

public class NumberPickerDialog extends Dialog implements NumberPicker.OnValueChangeListener
{
    String[] displayValues;
    /**
     * The current selection: set by setInitialValue before showing, then replaced on each wheel
     * change.
     */
    int value = 0;
    OnNumberChangeListener listener;
    private int max;
    private int min;
    /**
     * Set from the flag passed as editable to setDisplayValues; when true, the picker's children
     * can't take focus, so values can't be typed in.
     */
    private boolean disableEdit = false;
    private NumberPicker numberPicker;
    private int titleString;
    private TextView pickerTitle;

    /**
     * Use this to set different min and max values for the dialog. Defaults are that min = 0, max = 0
     * @param minimum minimum value for the dialog
     * @param maximum maximum value for the dialog
     * @param values Values that are shown in dialog
     * @param editable if true user can't modify values
     */
    public void setDisplayValues(int minimum, int maximum, String[] values, boolean editable)
    {
        min = minimum;
        max = maximum;
        displayValues = values;
        disableEdit = editable;
    }

    /**
     * Takes effect only on the next start, because initView reads it there.
     */
    public void setInitialValue(final int initialValue)
    {
        value = initialValue;
    }

    private View.OnClickListener onCloseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NumberPickerDialog.this.cancel();
        }
    };

    private View.OnClickListener onDoneClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String displayValue = null;
            // The selected value is offset by min to index into displayValues; if the index is out
            // of range, null is sent as the display text.
            if (displayValues != null && value - min >= 0 && value - min < displayValues.length)
            {
                // For example, with min 5 and value 7 the label is displayValues[2].
                displayValue = displayValues[value - min];
            }
            listener.onValueSelected(value, displayValue);
            NumberPickerDialog.this.cancel();
        }
    };

    public interface OnNumberChangeListener
    {
        void onValueSelected(int newValue, String newDisplayValue);
    }

    public NumberPickerDialog(Context context, OnNumberChangeListener listener)
    {
        super(context, R.style.TransparentActivity);

        this.listener = listener;

        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.windowAnimations = R.style.FaceDialogAnimations;
    }

    @Override
    protected void onStart() {
        initView();
        super.onStart();
    }

    private void initView() {
        setContentView(R.layout.number_picker_popup);

        findViewById(R.id.popup_close_layout).setOnClickListener(onCloseClick);
        findViewById(R.id.number_picker_done_button).setOnClickListener(onDoneClick);

        numberPicker = (NumberPicker) findViewById(R.id.number_picker_picker);
        pickerTitle = (TextView) findViewById(R.id.number_picker_title);

        // The range is set before setValue so the value is placed within the new bounds.
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
        numberPicker.setValue(value);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setShowDividers(NumberPicker.SHOW_DIVIDER_NONE);
        if (displayValues != null)
        {
            numberPicker.setDisplayedValues(displayValues);
        }
        if (disableEdit)
        {
            numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        }
        // Keeps value in step with the wheel, so Done sends the last scrolled number.
        numberPicker.setOnValueChangedListener(this);
        // A title resource of 0 means none was set, and the layout's own text stays.
        if (titleString != 0)
        {
            pickerTitle.setText(titleString);
        }
    }

    public int getTitleString() {
        return titleString;
    }

    public void setTitleString(int titleString) {
        this.titleString = titleString;
        // Before the first start the view doesn't exist yet; the stored id is then applied in
        // initView.
        if(pickerTitle != null) pickerTitle.setText(titleString);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        value = newVal;
    }
}
