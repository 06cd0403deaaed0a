/*
 * Shows a number picker for a calorie amount in steps of 50 and reports the choice to a
 * CaloriesListener. The constructors round the given calories to a step index. onStart builds the
 * views on each start, sets the range from 1 to maxCalories (or to 200 when that is zero or below)
 * and selects that index. Confirming multiplies the picked index by 50, passes the result to the
 * listener and closes the dialog through cancel().
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import fi.velvotro.polarflow.util.ViewUtils;

public class CaloriesPickerDialog extends Dialog {
   private final int initialValue;
   private final CaloriesPickerDialog.CaloriesListener listener;
   /**
    * Used directly as the picker's highest step index. Zero, which the first constructor leaves in
    * place, means 200.
    */
   private int maxCalories = 0;
   private final View.OnClickListener cancelListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         CaloriesPickerDialog.this.cancel();
      }
   };
   private final View.OnClickListener confirmListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         // Closing with cancel() means any OnCancelListener on this dialog runs after a confirm as
         // well as after a cancel.
         CaloriesPickerDialog.this.listener.onCaloriesSelected(CaloriesPickerDialog.this.picker.getValue() * 50);
         CaloriesPickerDialog.this.cancel();
      }
   };
   private NumberPicker picker;

   public CaloriesPickerDialog(Context context, CaloriesPickerDialog.CaloriesListener listener, int calories) {
      super(context, 2132018088);
      this.listener = listener;
      // Rounds to the nearest step. For example, 730 kcal gives 14.6, which rounds to index 15 and
      // is shown as 750.
      this.initialValue = (int)Math.round((double)calories / 50.0D);
      this.getWindow().getAttributes().windowAnimations = 2132017497;
   }

   public CaloriesPickerDialog(Context context, CaloriesPickerDialog.CaloriesListener listener, int calories, int maxCalories) {
      super(context, 2132018088);
      this.maxCalories = maxCalories;
      this.listener = listener;
      this.initialValue = (int)Math.round((double)calories / 50.0D);
      this.getWindow().getAttributes().windowAnimations = 2132017497;
   }

   private void setupViews() {
      this.setContentView(2131558726);
      this.findViewById(2131364068).setOnClickListener(this.cancelListener);
      this.findViewById(2131362471).setOnClickListener(this.confirmListener);
      this.picker = (NumberPicker)this.findViewById(2131362472);
      // Each picker step stands for 50 kcal.
      this.picker.setFormatter(new NumberPicker.Formatter() {
         @Override
         public String format(int value) {
            return String.valueOf(value * 50);
         }
      });
      this.picker.setMinValue(1);
      int max = this.maxCalories;
      if (max <= 0) {
         // With 200 steps, the highest value shown is 10000.
         max = 200;
      }

      this.picker.setMaxValue(max);
      this.picker.setWrapSelectorWheel(false);
      this.picker.setValue(this.initialValue);
      ViewUtils.applyNumberPickerValueNotShownWorkAround(this.picker);
   }

   @Override
   protected void onStart() {
      // The views are rebuilt on every start, so showing the dialog again resets the picker to
      // initialValue.
      this.setupViews();
      super.onStart();
   }

   public interface CaloriesListener {
      void onCaloriesSelected(int calories);
   }
}
