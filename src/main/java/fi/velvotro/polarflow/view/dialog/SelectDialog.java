/*
 * Base for a popup where the user picks a value with up to three NumberPickers, plus separators, a
 * unit label, a header and a note. On each start it sets the layout, binds the views, lets the
 * subclass fill the pickers and then applies the value-display workaround to each picker. Done
 * calls applySelection and then cancels; close only cancels.
 */
package fi.velvotro.polarflow.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.ViewUtils;

abstract class SelectDialog extends Dialog
{
    @BindView(R.id.number_picker_1)
    NumberPicker mNumberPicker1;
    @BindView(R.id.number_picker_2)
    NumberPicker mNumberPicker2;
    @BindView(R.id.number_picker_3)
    NumberPicker mNumberPicker3;
    @BindView(R.id.separator_1)
    TextView mSeparator1;
    @BindView(R.id.separator_2)
    TextView mSeparator2;
    @BindView(R.id.dialog_unit)
    TextView mUnit;
    @BindView(R.id.popup_header)
    TextView mHeader;
    @BindView(R.id.popup_note)
    TextView mNote;

    SelectDialog(Context context)
    {
        super(context, R.style.TransparentActivity);
        Window window = getWindow();
        if(window != null) {
            window.getAttributes().windowAnimations = R.style.FaceDialogAnimations;
        }
    }

    abstract void populatePickers();
    abstract void applySelection();

    @OnClick(R.id.popup_close_layout)
    void onCloseClick()
    {
        cancel();
    }

    @OnClick(R.id.dialog_select_button)
    void onDoneClick()
    {
        // The selection is applied before cancel, so any cancel listener runs after the new value
        // is set.
        applySelection();
        cancel();
    }

    @Override
    protected void onStart()
    {
        setContentView(R.layout.dialog_select_popup);
        ButterKnife.bind(this);
        // Pickers are filled by the subclass before the value workaround runs on all three.
        populatePickers();
        ViewUtils.applyNumberPickerValueNotShownWorkAround(mNumberPicker1);
        ViewUtils.applyNumberPickerValueNotShownWorkAround(mNumberPicker2);
        ViewUtils.applyNumberPickerValueNotShownWorkAround(mNumberPicker3);
        super.onStart();
    }
}
