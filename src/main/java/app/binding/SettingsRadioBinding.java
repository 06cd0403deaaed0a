/*
 * Gives typed access to the settings_radio layout, whose ConstraintLayout root contains a header
 * layout, an icon, a RadioGroup, an option title, a divider, a footer text and a bottom
 * ConstraintLayout. Both inflate overloads create the layout and hand its root to bind. bind
 * resolves each child by id in declaration order and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.velvotro.polarflow.R;

public final class SettingsRadioBinding {
   @NonNull
   public final LinearLayout headerLayout;

   @NonNull
   public final ImageView iconImage;

   @NonNull
   public final RadioGroup optionGroup;

   @NonNull
   public final TextView optionTitle;

   @NonNull
   public final View divider;

   @NonNull
   public final TextView footerText;

   @NonNull
   public final ConstraintLayout bottomLayout;

   /**
    * The view given to bind, cast to ConstraintLayout; unlike the seven public fields, it is
    * reached only through getRootView.
    */
   private final ConstraintLayout rootView;

   private SettingsRadioBinding(@NonNull ConstraintLayout rootView,
       @NonNull LinearLayout headerLayout, @NonNull ImageView iconImage,
       @NonNull RadioGroup optionGroup, @NonNull TextView optionTitle, @NonNull View divider,
       @NonNull TextView footerText, @NonNull ConstraintLayout bottomLayout) {
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.iconImage = iconImage;
      this.optionGroup = optionGroup;
      this.optionTitle = optionTitle;
      this.divider = divider;
      this.footerText = footerText;
      this.bottomLayout = bottomLayout;
   }

   @NonNull
   public ConstraintLayout getRootView() {
      return rootView;
   }

   /**
    * Form with no parent: the root gets no layout parameters from a container and is not attached
    * anywhere.
    */
   @NonNull
   public static SettingsRadioBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

   @NonNull
   public static SettingsRadioBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so a given parent only shapes the root's layout parameters;
      // attaching happens via addView, so attachToParent true with a null parent fails there.
      View root = inflater.inflate(R.layout.settings_radio, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   /**
    * bind accepts any view, but the root must be a ConstraintLayout because the constructor call
    * casts it, and only after all seven children are found.
    */
   @NonNull
   public static SettingsRadioBinding bind(@NonNull View rootView) {
      // id tracks the view being looked up, for the error message below.
      int id;
      missingId: {
        id = R.id.header_layout;
        LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.header_layout);
        if (headerLayout == null) {
          break missingId;
        }
        id = R.id.icon_image;
        ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.icon_image);
        if (iconImage == null) {
          break missingId;
        }
        id = R.id.option_group;
        RadioGroup optionGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.option_group);
        if (optionGroup == null) {
          break missingId;
        }
        id = R.id.option_title;
        TextView optionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.option_title);
        if (optionTitle == null) {
          break missingId;
        }
        id = R.id.divider;
        // divider is kept as a plain View, so no cast happens and a view of any class with this id
        // is accepted.
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) {
          break missingId;
        }
        id = R.id.footer_text;
        TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.footer_text);
        if (footerText == null) {
          break missingId;
        }
        id = R.id.bottom_layout;
        ConstraintLayout bottomLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
        if (bottomLayout == null) {
          break missingId;
        }
        return new SettingsRadioBinding((ConstraintLayout) rootView, headerLayout, iconImage, optionGroup, optionTitle, divider, footerText, bottomLayout);
      }
      // Reached only via break. id holds the lookup that returned null; for example, it is
      // R.id.option_group if the header layout and icon were found but the radio group was not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
