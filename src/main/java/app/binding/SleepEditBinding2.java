/*
 * Declares the data-binding holder for the sleep_edit layout: an abstract ViewDataBinding whose
 * final fields reference twenty-six views, plus a slot for a SleepEditViewModel. Concrete
 * subclasses pass the views to the protected constructor and implement setViewModel; this class
 * only stores the references and exposes them. Both static inflate methods end in
 * ViewDataBinding.inflateInternal, which inflates the layout and returns the binding for it.
 * Callers therefore receive this abstract type without naming the subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sleep.sleepedit.SleepEditViewModel;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepFromToBarLayout;
import fi.velvotro.polarflow.activity.main.sleep.view.SleepHypnogramView;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public abstract class SleepEditBinding2 extends ViewDataBinding {
   @NonNull
   public final HorizontalScrollView timelineScroll;

   @NonNull
   public final ImageView startIcon;

   @NonNull
   public final ConstraintLayout startPanel;

   @NonNull
   public final View startDivider;

   @NonNull
   public final ImageView endIcon;

   @NonNull
   public final ConstraintLayout endPanel;

   @NonNull
   public final ConstraintLayout middlePanel;

   @NonNull
   public final ImageView moonIcon;

   @NonNull
   public final ImageView alarmIcon;

   @NonNull
   public final ConstraintLayout bottomPanel;

   @NonNull
   public final View separator;

   @NonNull
   public final CoordinatorLayout coordinatorLayout;

   @NonNull
   public final SleepFromToBarLayout fromToBar;

   @NonNull
   public final SleepHypnogramView hypnogramView;

   @NonNull
   public final TextView durationLabel;

   @NonNull
   public final PolarGlyphView startGlyph;

   @NonNull
   public final TextView startTimeLabel;

   @NonNull
   public final TextView endTimeLabel;

   @NonNull
   public final PolarGlyphView middleGlyph;

   @NonNull
   public final TextView middleLabel;

   @NonNull
   public final PolarGlyphView endGlyph;

   @NonNull
   public final PolarGlyphView bottomGlyph;

   @NonNull
   public final TextView bottomLabel;

   @NonNull
   public final ConstraintLayout bottomContainer;

   @NonNull
   public final TextView noDataLabel;

   @NonNull
   public final TextView headerLabel;

   /**
    * Protected so that a subclass can write it; it stays null until something stores a model.
    */
   protected SleepEditViewModel viewModel;

   protected SleepEditBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalScrollView timelineScroll, ImageView startIcon, ConstraintLayout startPanel,
      View startDivider, ImageView endIcon, ConstraintLayout endPanel,
      ConstraintLayout middlePanel, ImageView moonIcon, ImageView alarmIcon,
      ConstraintLayout bottomPanel, View separator, CoordinatorLayout coordinatorLayout,
      SleepFromToBarLayout fromToBar, SleepHypnogramView hypnogramView, TextView durationLabel,
      PolarGlyphView startGlyph, TextView startTimeLabel, TextView endTimeLabel,
      PolarGlyphView middleGlyph, TextView middleLabel, PolarGlyphView endGlyph,
      PolarGlyphView bottomGlyph, TextView bottomLabel, ConstraintLayout bottomContainer,
      TextView noDataLabel, TextView headerLabel) {
      super(_bindingComponent, _root, _localFieldCount);
      this.timelineScroll = timelineScroll;
      this.startIcon = startIcon;
      this.startPanel = startPanel;
      this.startDivider = startDivider;
      this.endIcon = endIcon;
      this.endPanel = endPanel;
      this.middlePanel = middlePanel;
      this.moonIcon = moonIcon;
      this.alarmIcon = alarmIcon;
      this.bottomPanel = bottomPanel;
      this.separator = separator;
      this.coordinatorLayout = coordinatorLayout;
      this.fromToBar = fromToBar;
      this.hypnogramView = hypnogramView;
      this.durationLabel = durationLabel;
      this.startGlyph = startGlyph;
      this.startTimeLabel = startTimeLabel;
      this.endTimeLabel = endTimeLabel;
      this.middleGlyph = middleGlyph;
      this.middleLabel = middleLabel;
      this.endGlyph = endGlyph;
      this.bottomGlyph = bottomGlyph;
      this.bottomLabel = bottomLabel;
      this.bottomContainer = bottomContainer;
      this.noDataLabel = noDataLabel;
      this.headerLabel = headerLabel;
   }

   /**
    * Returns the stored model or null; it never creates one.
    */
   @Nullable
   public SleepEditViewModel getViewModel() {
     return viewModel;
   }

   /**
    * Abstract, so the concrete subclass supplies the body. getViewModel reads only the viewModel
    * field, so a setter that does not write that field leaves getViewModel returning the old
    * value.
    */
   public abstract void setViewModel(@Nullable SleepEditViewModel viewModel);

   /**
    * Convenience form that binds with no component: it passes null on to the four-argument
    * inflate.
    */
   @NonNull
   public static SleepEditBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
     DataBindingUtil.getDefaultComponent();
     return inflate(inflater, parent, attachToParent, null);
   }

   @NonNull
   public static SleepEditBinding2 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
     // Attaching is left to inflateInternal. Unlike the plain view-binding classes, attachToParent
     // is passed on as is rather than applied by a separate addView.
     return ViewDataBinding.<SleepEditBinding2>inflateInternal(inflater, R.layout.sleep_edit, parent, attachToParent, component);
   }
}
