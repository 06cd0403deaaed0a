/*
 * Binds the settings_scroll layout: a ScrollView holding three rows, each made of a
 * ConstraintLayout container, a SwitchMaterial and a TextView, plus a Toolbar and a footer label.
 * Callers either use inflate, which builds the tree and then binds it, or call bind on a tree they
 * already have. bind resolves all eleven children in the order the fields are declared and returns
 * only when every one is present, so no public field is ever null. The first absent id ends the
 * search with an exception naming it, and getRoot hands back the ScrollView for the caller to
 * place in its hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fi.velvotro.polarflow.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsScrollBinding {
   @NonNull
   private final ScrollView rootView;

   @NonNull
   public final ConstraintLayout firstLayout;

   @NonNull
   public final SwitchMaterial firstSwitch;

   @NonNull
   public final TextView firstLabel;

   @NonNull
   public final ConstraintLayout secondLayout;

   @NonNull
   public final SwitchMaterial secondSwitch;

   @NonNull
   public final TextView secondLabel;

   @NonNull
   public final ConstraintLayout thirdLayout;

   @NonNull
   public final SwitchMaterial thirdSwitch;

   @NonNull
   public final TextView thirdLabel;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final TextView footerLabel;

   private SettingsScrollBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout firstLayout,
         @NonNull SwitchMaterial firstSwitch, @NonNull TextView firstLabel,
         @NonNull ConstraintLayout secondLayout, @NonNull SwitchMaterial secondSwitch,
         @NonNull TextView secondLabel, @NonNull ConstraintLayout thirdLayout,
         @NonNull SwitchMaterial thirdSwitch, @NonNull TextView thirdLabel,
         @NonNull Toolbar toolbar, @NonNull TextView footerLabel) {
      this.rootView = rootView;
      this.firstLayout = firstLayout;
      this.firstSwitch = firstSwitch;
      this.firstLabel = firstLabel;
      this.secondLayout = secondLayout;
      this.secondSwitch = secondSwitch;
      this.secondLabel = secondLabel;
      this.thirdLayout = thirdLayout;
      this.thirdSwitch = thirdSwitch;
      this.thirdLabel = thirdLabel;
      this.toolbar = toolbar;
      this.footerLabel = footerLabel;
   }

   /**
    * Returns the same ScrollView reference that bind received, so changes made through it affect
    * the bound views directly.
    */
   @NonNull
   public ScrollView getRoot() {
      return rootView;
   }

   /**
    * Shortcut for a detached tree: with no parent the root gets no parent-derived layout params
    * and is not attached, so the caller must add getRoot() somewhere itself.
    */
   @NonNull
   public static SettingsScrollBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static SettingsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here. When the inflater attaches, it returns the parent
      // instead of the inflated root, and bind needs the root itself for its ScrollView cast;
      // attaching is left to the addView below.
      View root = inflater.inflate(R.layout.settings_scroll, parent, false);
      // A true attachToParent with a null parent throws NullPointerException at addView.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SettingsScrollBinding bind(@NonNull View rootView) {
      // A missing view leaves the block with its id set for the error message.
      int id;
      missingId: {
        id = R.id.firstLayout;
        ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, R.id.firstLayout);
        if (firstLayout == null) {
          break missingId;
        }

        id = R.id.firstSwitch;
        SwitchMaterial firstSwitch = ViewBindings.findChildViewById(rootView, R.id.firstSwitch);
        if (firstSwitch == null) {
          break missingId;
        }

        id = R.id.firstLabel;
        TextView firstLabel = ViewBindings.findChildViewById(rootView, R.id.firstLabel);
        if (firstLabel == null) {
          break missingId;
        }

        id = R.id.secondLayout;
        ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, R.id.secondLayout);
        if (secondLayout == null) {
          break missingId;
        }

        id = R.id.secondSwitch;
        SwitchMaterial secondSwitch = ViewBindings.findChildViewById(rootView, R.id.secondSwitch);
        if (secondSwitch == null) {
          break missingId;
        }

        id = R.id.secondLabel;
        TextView secondLabel = ViewBindings.findChildViewById(rootView, R.id.secondLabel);
        if (secondLabel == null) {
          break missingId;
        }

        id = R.id.thirdLayout;
        ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, R.id.thirdLayout);
        if (thirdLayout == null) {
          break missingId;
        }

        id = R.id.thirdSwitch;
        SwitchMaterial thirdSwitch = ViewBindings.findChildViewById(rootView, R.id.thirdSwitch);
        if (thirdSwitch == null) {
          break missingId;
        }

        id = R.id.thirdLabel;
        TextView thirdLabel = ViewBindings.findChildViewById(rootView, R.id.thirdLabel);
        if (thirdLabel == null) {
          break missingId;
        }

        // The toolbar is looked up after the three rows, so if both a row view and the toolbar are
        // missing, the message names the row view: the search stops at the first gap.
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
          break missingId;
        }

        id = R.id.footerLabel;
        TextView footerLabel = ViewBindings.findChildViewById(rootView, R.id.footerLabel);
        if (footerLabel == null) {
          break missingId;
        }

        // The root must be a ScrollView; any other root type gets past all eleven lookups and then
        // fails here with ClassCastException.
        return new SettingsScrollBinding((ScrollView) rootView, firstLayout, firstSwitch, firstLabel,
            secondLayout, secondSwitch, secondLabel, thirdLayout, thirdSwitch, thirdLabel, toolbar,
            footerLabel);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
