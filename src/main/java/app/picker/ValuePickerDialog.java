/*
 * Shows a number picker limited to a given range and returns the picked value to a
 * ValueSelectedListener, together with a pickerId chosen by the caller. The views are built in
 * onStart, and confirming reports the value before the dialog is closed through cancel().
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

public class ValuePickerDialog extends Dialog {
   private final View.OnClickListener cancelListener;
   private final View.OnClickListener confirmListener;
   private final int initialValue;
   private final int maxValue;
   private final int minValue;
   private NumberPicker picker;
   /**
    * Passed back unchanged so one listener can tell several dialogs apart.
    */
   private int pickerId;
   private ValuePickerDialog.ValueSelectedListener listener;

   public ValuePickerDialog(Context context, int pickerId, ValuePickerDialog.ValueSelectedListener listener, int initialValue, int minValue, int maxValue) {
      super(context, 2132018088);
      this.cancelListener = this::onCancelClick;
      this.confirmListener = this::onConfirmClick;
      this.pickerId = pickerId;
      this.listener = listener;
      this.initialValue = initialValue;
      this.minValue = minValue;
      this.maxValue = maxValue;
      // The window can be null, so the animation is set only when a window exists.
      if (this.getWindow() != null) {
         this.getWindow().getAttributes().windowAnimations = 2132017497;
      }

   }

   private void onCancelClick(View view) {
      this.cancel();
   }

   private void onConfirmClick(View view) {
      this.listener.onValueSelected(this.pickerId, this.picker.getValue());
      // Closing with cancel() also runs any OnCancelListener set on the dialog.
      this.cancel();
   }

   private void setupViews() {
      this.setContentView(2131559299);
      this.findViewById(2131364068).setOnClickListener(this.cancelListener);
      this.findViewById(2131363396).setOnClickListener(this.confirmListener);
      this.picker = (NumberPicker)this.findViewById(2131363397);
      this.picker.setMinValue(this.minValue);
      this.picker.setMaxValue(this.maxValue);
      // With wrapping off, scrolling stops at minValue and maxValue instead of cycling around.
      this.picker.setWrapSelectorWheel(false);
      this.picker.setValue(this.initialValue);
   }

   @Override
   protected void onStart() {
      this.setupViews();
      super.onStart();
   }

   public interface ValueSelectedListener {
      void onValueSelected(int pickerId, int value);
   }
}
