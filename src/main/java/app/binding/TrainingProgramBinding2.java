/*
 * Binds the training_program layout, a LinearLayout root whose descendants include a constraint
 * Barrier, four texts, a shapeable image, an in-view alert, two glyph views, a button, a card, a
 * program progress card, a label and an inner LinearLayout. inflate creates the root, attaches it
 * to the parent only when asked, and passes it to bind. bind looks up all fourteen children by id
 * in a fixed order. It either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.imageview.ShapeableImageView;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.training.programs.view.AtpProgramProgressCardLayout;
import fi.velvotro.polarflow.view.InViewAlertLayout;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

public final class TrainingProgramBinding2 {
   /**
    * Barrier is a ConstraintLayout helper; it is bound like the other views and must be present
    * under this id for bind to succeed.
    */
   @NonNull
   public final Barrier barrier;

   @NonNull
   public final TextView firstText;

   @NonNull
   public final TextView secondText;

   @NonNull
   public final TextView thirdText;

   @NonNull
   public final TextView fourthText;

   @NonNull
   public final ShapeableImageView shapeImage;

   @NonNull
   public final InViewAlertLayout alertLayout;

   @NonNull
   public final PolarGlyphView glyphView;

   /**
    * A separate view from glyphView, found under its own id, glyph_view2.
    */
   @NonNull
   public final PolarGlyphView glyphView2;

   @NonNull
   public final Button actionButton;

   @NonNull
   public final CardView cardView;

   @NonNull
   public final AtpProgramProgressCardLayout programProgressCard;

   @NonNull
   public final TextView labelText;

   /**
    * Unlike the field of the same name in SwitchScrollBinding, this is a descendant found by id,
    * not the root.
    */
   @NonNull
   public final LinearLayout contentLayout;

   /**
    * The view given to bind, cast to LinearLayout, and returned by getRootView.
    */
   private final LinearLayout rootView;

   /**
    * Private, so instances come only from bind, after every argument has been checked for null.
    */
   private TrainingProgramBinding2(
         @NonNull LinearLayout rootView, @NonNull Barrier barrier, @NonNull TextView firstText,
         @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
         @NonNull ShapeableImageView shapeImage, @NonNull InViewAlertLayout alertLayout,
         @NonNull PolarGlyphView glyphView, @NonNull PolarGlyphView glyphView2,
         @NonNull Button actionButton, @NonNull CardView cardView,
         @NonNull AtpProgramProgressCardLayout programProgressCard, @NonNull TextView labelText,
         @NonNull LinearLayout contentLayout) {
      this.rootView = rootView;
      this.barrier = barrier;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.shapeImage = shapeImage;
      this.alertLayout = alertLayout;
      this.glyphView = glyphView;
      this.glyphView2 = glyphView2;
      this.actionButton = actionButton;
      this.cardView = cardView;
      this.programProgressCard = programProgressCard;
      this.labelText = labelText;
      this.contentLayout = contentLayout;
   }

   @NonNull
   public LinearLayout getRootView() {
      return rootView;
   }

   /**
    * attachToRoot is false, so the root gets the parent's layout parameters but is not added.
    * addView attaches it when attachToParent is true, which therefore needs a non-null parent.
    */
   @NonNull
   public static TrainingProgramBinding2 inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.training_program, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // The inflated root, not the parent, is passed to bind, so getRootView returns the layout's
      // own LinearLayout.
      return bind(root);
   }

   /**
    * rootView must be a LinearLayout. That cast happens only at the return, after all fourteen
    * lookups, so a root of the wrong class fails late with ClassCastException.
    */
   @NonNull
   public static TrainingProgramBinding2 bind(@NonNull View rootView) {
      // id tracks the view being looked up, for the error message below.
      int id;
      // Each break leaves the block with id naming the failed lookup; passing every check reaches
      // the return, so the code after the block runs only on failure.
      missingId: {
        id = R.id.barrier;
        Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.barrier);
        if (barrier == null) {
          break missingId;
        }
        id = R.id.first_text;
        TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.first_text);
        if (firstText == null) {
          break missingId;
        }
        id = R.id.second_text;
        TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.second_text);
        if (secondText == null) {
          break missingId;
        }
        id = R.id.third_text;
        TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.third_text);
        if (thirdText == null) {
          break missingId;
        }
        id = R.id.fourth_text;
        TextView fourthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.fourth_text);
        if (fourthText == null) {
          break missingId;
        }
        id = R.id.shape_image;
        ShapeableImageView shapeImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.shape_image);
        if (shapeImage == null) {
          break missingId;
        }
        id = R.id.alert_layout;
        InViewAlertLayout alertLayout = (InViewAlertLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.alert_layout);
        if (alertLayout == null) {
          break missingId;
        }
        // The two glyph views are checked separately; if glyph_view is missing, the search stops
        // here and glyph_view2 is never looked up.
        id = R.id.glyph_view;
        PolarGlyphView glyphView = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph_view);
        if (glyphView == null) {
          break missingId;
        }
        id = R.id.glyph_view2;
        PolarGlyphView glyphView2 = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph_view2);
        if (glyphView2 == null) {
          break missingId;
        }
        id = R.id.action_button;
        Button actionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) {
          break missingId;
        }
        id = R.id.card_view;
        CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView == null) {
          break missingId;
        }
        // The result is cast to AtpProgramProgressCardLayout, so a view of another class under
        // this id throws ClassCastException.
        id = R.id.program_progress_card;
        AtpProgramProgressCardLayout programProgressCard = (AtpProgramProgressCardLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.program_progress_card);
        if (programProgressCard == null) {
          break missingId;
        }
        id = R.id.label_text;
        TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.label_text);
        if (labelText == null) {
          break missingId;
        }
        id = R.id.content_layout;
        LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) {
          break missingId;
        }
        // The root and fourteen children are passed in the constructor's parameter order. Several
        // share the TextView or PolarGlyphView type, so a swap would compile yet bind the wrong
        // view.
        return new TrainingProgramBinding2((LinearLayout) rootView, barrier, firstText, secondText, thirdText, fourthText, shapeImage, alertLayout, glyphView, glyphView2, actionButton, cardView, programProgressCard, labelText, contentLayout);
      }
      // For example, if every view up to label_text is found and content_layout is not, id holds
      // R.id.content_layout and the message ends with its resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
