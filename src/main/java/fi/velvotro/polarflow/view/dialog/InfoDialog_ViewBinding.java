/*
 * Connects an InfoDialog to the views of its layout. The constructor finds each required view in
 * source by id and fills the dialog's four view fields. It also adds debounced click listeners:
 * the learn-more button calls onMoreClick, and both the close layout and the close glyph call
 * onCloseClick. It keeps the three clickable views so unbind can detach their listeners.
 */
package fi.velvotro.polarflow.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.dialog.InfoDialog;

public class InfoDialog_ViewBinding implements Unbinder {
  private InfoDialog target;

  private View learnMoreButtonView;

  private View closeLayoutView;

  private View closeGlyphView;

  public InfoDialog_ViewBinding(final InfoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and its message names the field or
    // method that needed it.
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.info_dialog_header, "field 'mHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_dialog_learn_more_button, "field 'mLearnMoreButton' and method 'onMoreClick'");
    target.mLearnMoreButton = Utils.castView(view, R.id.info_dialog_learn_more_button, "field 'mLearnMoreButton'", Button.class);
    learnMoreButtonView = view;
    // DebouncingOnClickListener ignores quick repeated clicks, so one tap triggers the action only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_dialog_close_layout, "field 'mCloseLayout' and method 'onCloseClick'");
    target.mCloseLayout = Utils.castView(view, R.id.info_dialog_close_layout, "field 'mCloseLayout'", FrameLayout.class);
    closeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.info_dialog_content_layout, "field 'mContentLayout'", LinearLayout.class);
    // The close glyph has no field in the dialog, only a listener, so its description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.info_dialog_close_glyph, "method 'onCloseClick'");
    closeGlyphView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    InfoDialog target = this.target;
    // target is cleared before anything else, so a second unbind call fails here rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderText = null;
    target.mLearnMoreButton = null;
    target.mCloseLayout = null;
    target.mContentLayout = null;

    // Removing the listeners stops the views from holding a reference back to the dialog.
    learnMoreButtonView.setOnClickListener(null);
    learnMoreButtonView = null;
    closeLayoutView.setOnClickListener(null);
    closeLayoutView = null;
    closeGlyphView.setOnClickListener(null);
    closeGlyphView = null;
  }
}
