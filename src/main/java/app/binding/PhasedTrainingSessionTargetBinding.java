/*
 * Declares the abstract binding for a training-session target layout. It holds final references to
 * the layout's buttons, texts, edits, groups and dividers, plus a view-model field, and leaves
 * setViewModel to the generated subclass. The static inflate methods load one fixed layout through
 * ViewDataBinding and cast the result to this type. The layout must therefore be one that data
 * binding maps to this class, or the cast fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import fi.velvotro.polarflow.activity.main.trainingsessiontarget.PhasedTrainingSessionTargetViewModel;
import fi.velvotro.polarflow.view.EmojiFilteringEditText;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public abstract class PhasedTrainingSessionTargetBinding extends ViewDataBinding {
   public final Button actionButton;
   public final Group contentGroup;
   public final FrameLayout container;
   public final View divider;
   public final View footerDivider;
   public final TextView footerText;
   public final TextView hintText;
   public final TextView secondaryText;
   public final Group secondaryGroup;
   public final PolarGlyphView glyphView;
   public final EmojiFilteringEditText nameEdit;
   public final View noteDivider;
   public final TextView noteLabel;
   public final EmojiFilteringEditText noteEdit;
   public final TextView primaryText;
   public final ProgressBar progressBar;
   public final View separator;
   public final TextView statusText;
   public final TextView titleText;
   /**
    * Set by subclasses through setViewModel and read by their bindings and text watchers; it may
    * be null.
    */
   protected PhasedTrainingSessionTargetViewModel viewModel;

   /**
    * The constructor only stores the views it receives, but its parameter order differs from the
    * field order. Subclasses must pass each view at the matching position or the fields will hold
    * the wrong views.
    */
   protected PhasedTrainingSessionTargetBinding(Object component, View root, int localFieldCount, Button actionButton, ProgressBar progressBar, TextView statusText, Group contentGroup, TextView titleText, View divider, EmojiFilteringEditText nameEdit, View separator, TextView hintText, EmojiFilteringEditText noteEdit, TextView noteLabel, View noteDivider, FrameLayout container, PolarGlyphView glyphView, TextView primaryText, TextView secondaryText, Group secondaryGroup, TextView footerText, View footerDivider) {
      super(component, root, localFieldCount);
      this.actionButton = actionButton;
      this.progressBar = progressBar;
      this.statusText = statusText;
      this.contentGroup = contentGroup;
      this.titleText = titleText;
      this.divider = divider;
      this.nameEdit = nameEdit;
      this.separator = separator;
      this.hintText = hintText;
      this.noteEdit = noteEdit;
      this.noteLabel = noteLabel;
      this.noteDivider = noteDivider;
      this.container = container;
      this.glyphView = glyphView;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.secondaryGroup = secondaryGroup;
      this.footerText = footerText;
      this.footerDivider = footerDivider;
   }

   public static PhasedTrainingSessionTargetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The default component is fetched but not used; null is passed on as the component instead.
      androidx.databinding.DataBindingUtil.getDefaultComponent();
      return inflateInternal(inflater, parent, attachToParent, (Object)null);
   }

   public static PhasedTrainingSessionTargetBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
      // The library finds the binding class and performs inflation from the layout id, and
      // attachToParent decides whether the inflated view is added to parent.
      return (PhasedTrainingSessionTargetBinding)ViewDataBinding.inflateInternal(inflater, 2131559428, parent, attachToParent, component);
   }

   public abstract void setViewModel(PhasedTrainingSessionTargetViewModel viewModel);
}
