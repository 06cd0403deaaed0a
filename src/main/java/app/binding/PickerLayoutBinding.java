/*
 * Binds a picker layout whose root is a FrameLayout, giving typed access to its pickers, labels
 * and button. bind looks up eleven required children in a fixed order and keeps the id of the
 * current lookup, so the thrown NullPointerException names the first missing view. The private
 * constructor then finds twelve more views by R.id through requireView, which fails the same way.
 * Both inflate paths inflate without attaching, optionally add the view to the parent, and then
 * call bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.R;

public final class PickerLayoutBinding {
   public final LinearLayout bottomLayout;
   public final FrameLayout container;
   public final LinearLayout contentLayout;
   /**
    * This is the same object as container, because bind passes the root view for both.
    */
   private final FrameLayout rootView;
   public final Button actionButton;
   public final NumberPicker firstPicker;
   public final TextView firstLabel;
   public final NumberPicker secondPicker;
   public final TextView secondLabel;
   public final NumberPicker thirdPicker;
   public final TextView thirdLabel;
   public final TextView fourthLabel;
   public final TextView titleText;
   /** Duration pickers: the days label, the hour, minute and second wheels and their separators. */
   public final TextView days;
   public final NumberPicker hours;
   public final TextView hoursSeparator;
   public final NumberPicker minutes;
   public final TextView minutesSeparator;
   public final NumberPicker seconds;
   public final TextView recommendationTitle;
   public final TextView recommendationText;
   /** Value and unit pickers with the texts beside them. */
   public final TextView firstText;
   public final NumberPicker valuePicker;
   public final TextView secondText;
   public final NumberPicker unitPicker;

   private PickerLayoutBinding(FrameLayout rootView, LinearLayout contentLayout, Button actionButton, TextView titleText, NumberPicker firstPicker, NumberPicker secondPicker, NumberPicker thirdPicker, FrameLayout container, LinearLayout bottomLayout, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
      // The lookups below search under the root, so every required view must be in this layout's
      // tree.
      View view = rootView;
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.firstPicker = firstPicker;
      this.secondPicker = secondPicker;
      this.thirdPicker = thirdPicker;
      this.container = container;
      this.bottomLayout = bottomLayout;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.thirdLabel = thirdLabel;
      this.fourthLabel = fourthLabel;
      this.days = requireView(view, R.id.picker_days_text);
      this.hours = requireView(view, R.id.picker_hours);
      this.hoursSeparator = requireView(view, R.id.picker_hours_separator);
      this.minutes = requireView(view, R.id.picker_minutes);
      this.minutesSeparator = requireView(view, R.id.picker_minutes_separator);
      this.seconds = requireView(view, R.id.picker_seconds);
      this.recommendationTitle = requireView(view, R.id.picker_recommendation_title);
      this.recommendationText = requireView(view, R.id.picker_recommendation_text);
      this.firstText = requireView(view, R.id.picker_first_text);
      this.valuePicker = requireView(view, R.id.picker_value);
      this.secondText = requireView(view, R.id.picker_second_text);
      this.unitPicker = requireView(view, R.id.picker_unit);
   }

   /**
    * T is inferred from the field the result is assigned to. A view of the wrong class therefore
    * fails with a ClassCastException at that assignment, not inside this method.
    */
   private static <T extends View> T requireView(View view, int id) {
      T found = ViewBindings.findChildViewById(view, id);
      if (found == null) {
         // The message carries the full resource name of the missing id.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      }
      return found;
   }

   public static PickerLayoutBinding bind(View view) {
      // Holds the id of the lookup in progress. When a check fails, the fall-through at the end
      // uses it to name that view.
      int id = 2131362852;
      LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362852);
      if (contentLayout != null) {
         id = 2131362853;
         Button actionButton = (Button)ViewBindings.findChildViewById(view, 2131362853);
         if (actionButton != null) {
            id = 2131362854;
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131362854);
            if (titleText != null) {
               id = 2131363916;
               NumberPicker firstPicker = (NumberPicker)ViewBindings.findChildViewById(view, 2131363916);
               if (firstPicker != null) {
                  id = 2131363917;
                  NumberPicker secondPicker = (NumberPicker)ViewBindings.findChildViewById(view, 2131363917);
                  if (secondPicker != null) {
                     id = 2131363918;
                     NumberPicker thirdPicker = (NumberPicker)ViewBindings.findChildViewById(view, 2131363918);
                     if (thirdPicker != null) {
                        // The root itself serves as the container. A root of any other type throws
                        // ClassCastException here.
                        FrameLayout container = (FrameLayout)view;
                        id = 2131364069;
                        LinearLayout bottomLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131364069);
                        if (bottomLayout != null) {
                           id = 2131364075;
                           TextView firstLabel = (TextView)ViewBindings.findChildViewById(view, 2131364075);
                           if (firstLabel != null) {
                              id = 2131364076;
                              TextView secondLabel = (TextView)ViewBindings.findChildViewById(view, 2131364076);
                              if (secondLabel != null) {
                                 id = 2131364408;
                                 TextView thirdLabel = (TextView)ViewBindings.findChildViewById(view, 2131364408);
                                 if (thirdLabel != null) {
                                    id = 2131364409;
                                    TextView fourthLabel = (TextView)ViewBindings.findChildViewById(view, 2131364409);
                                    if (fourthLabel != null) {
                                       // container is passed twice, once as the root and once for
                                       // the container field.
                                       return new PickerLayoutBinding(container, contentLayout, actionButton, titleText, firstPicker, secondPicker, thirdPicker, container, bottomLayout, firstLabel, secondLabel, thirdLabel, fourthLabel);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static PickerLayoutBinding inflate(LayoutInflater inflater) {
      // With no parent, the inflated root is neither attached nor given layout parameters from a
      // parent.
      return inflateWithParent(inflater, (ViewGroup)null, false);
   }

   public static PickerLayoutBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToParent false and adding the view afterwards lets the parent supply
      // layout parameters while bind still receives the layout's own root rather than the parent.
      View view = inflater.inflate(2131558889, parent, false);
      if (attachToParent) {
         // If attachToParent is true and parent is null, this call throws.
         parent.addView(view);
      }

      return bind(view);
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
