/*
 * Connects a SelectDialog to the views of its layout. The constructor fills eight required view
 * fields: three pickers, two separators, the unit, the header and the note. It also adds debounced
 * listeners that send the close layout to onCloseClick and the select button to onDoneClick.
 * unbind can run once; it clears the fields and detaches both listeners.
 */
package fi.velvotro.polarflow.view.dialog;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  private View selectButtonView;

  private View closeLayoutView;

  public SelectDialog_ViewBinding(final SelectDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from source, so the layout must contain all eight
    // views, even for a subclass that uses fewer pickers.
    target.mNumberPicker1 = Utils.findRequiredViewAsType(source, R.id.number_picker_1, "field 'mNumberPicker1'", NumberPicker.class);
    target.mNumberPicker2 = Utils.findRequiredViewAsType(source, R.id.number_picker_2, "field 'mNumberPicker2'", NumberPicker.class);
    target.mNumberPicker3 = Utils.findRequiredViewAsType(source, R.id.number_picker_3, "field 'mNumberPicker3'", NumberPicker.class);
    target.mSeparator1 = Utils.findRequiredViewAsType(source, R.id.separator_1, "field 'mSeparator1'", TextView.class);
    target.mSeparator2 = Utils.findRequiredViewAsType(source, R.id.separator_2, "field 'mSeparator2'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.dialog_unit, "field 'mUnit'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.popup_header, "field 'mHeader'", TextView.class);
    target.mNote = Utils.findRequiredViewAsType(source, R.id.popup_note, "field 'mNote'", TextView.class);
    // The close layout and the select button have no fields in the dialog; only their views are
    // kept, so unbind can remove the listeners.
    view = Utils.findRequiredView(source, R.id.popup_close_layout, "method 'onCloseClick'");
    closeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_select_button, "method 'onDoneClick'");
    selectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDialog target = this.target;
    // A second unbind call finds target already null and throws instead of clearing everything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberPicker1 = null;
    target.mNumberPicker2 = null;
    target.mNumberPicker3 = null;
    target.mSeparator1 = null;
    target.mSeparator2 = null;
    target.mUnit = null;
    target.mHeader = null;
    target.mNote = null;

    // Detaching the listeners ends the views' reference to the dialog, so a later click does
    // nothing.
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
  }
}
