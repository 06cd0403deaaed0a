/*
 * Base for the picker dialogs. The constructor sets the light dialog theme and a window animation.
 * Each onStart inflates a fresh PickerLayoutBinding, makes a tap on the container close the dialog
 * and the action button confirm, calls the subclass's setupContent, then applies the number picker
 * workaround to all three pickers. The binding stays null until onStart runs.
 */
package fi.velvotro.polarflow.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import app.binding.PickerLayoutBinding;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.util.ViewUtils;

public abstract class BaseDialog extends Dialog {
    protected PickerLayoutBinding binding;

    abstract void confirm();

    abstract void setupContent();

    BaseDialog(Context context) {
        super(context, R.style.BaseDialog_Light);
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }

    /**
     * Calls confirm before cancel so the subclass reads the picker values while the views are
     * still in place.
     */
    void onConfirmClick(View view) {
        confirm();
        cancel();
    }

    void onCloseClick(View view) {
        cancel();
    }

    @Override // android.app.Dialog
    protected void onStart() {
        this.binding = PickerLayoutBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.binding.container.setOnClickListener(this::onCloseClick);
        this.binding.actionButton.setOnClickListener(this::onConfirmClick);
        setupContent();
        ViewUtils.applyNumberPickerValueNotShownWorkAround(this.binding.firstPicker);
        ViewUtils.applyNumberPickerValueNotShownWorkAround(this.binding.secondPicker);
        ViewUtils.applyNumberPickerValueNotShownWorkAround(this.binding.thirdPicker);
        super.onStart();
    }
}
