/*
 * Binds the thirteen views of the sport_profile layout: two segmented selectors, two switch
 * layouts, seven value texts, a discrete seek bar layout and a note text. inflate adds the
 * layout's views into the given parent and binds against that parent, which becomes the root. bind
 * resolves the views in a fixed order: selector, switch, selector, switch, value texts 1 to 7,
 * seek bar, then note. It stops at the first missing id with a NullPointerException that names it,
 * so on success every public field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.activity.main.sportprofile.view.SwitchLayout;
import fi.velvotro.polarflow.view.DiscreteSeekBarLayout;
import fi.velvotro.polarflow.view.SegmentedSelector;

/**
 * Instances come only from bind because the constructor is private, and all fields are final, so a
 * binding never switches to other views after creation.
 */
public final class SportProfileBinding {
   @NonNull
   public final SegmentedSelector selector1;

   @NonNull
   public final SwitchLayout switchLayout1;

   @NonNull
   public final SegmentedSelector selector2;

   @NonNull
   public final SwitchLayout switchLayout2;

   @NonNull
   public final TextView valueText1;

   @NonNull
   public final TextView valueText2;

   @NonNull
   public final TextView valueText3;

   @NonNull
   public final TextView valueText4;

   @NonNull
   public final TextView valueText5;

   @NonNull
   public final TextView valueText6;

   @NonNull
   public final TextView valueText7;

   @NonNull
   public final DiscreteSeekBarLayout seekBarLayout;

   @NonNull
   public final TextView noteText;

   /**
    * The view bind received, returned unchanged by getRootView.
    */
   private final View rootView;

   private SportProfileBinding(@NonNull View rootView, @NonNull SegmentedSelector selector1,
       @NonNull SwitchLayout switchLayout1, @NonNull SegmentedSelector selector2,
       @NonNull SwitchLayout switchLayout2, @NonNull TextView valueText1,
       @NonNull TextView valueText2, @NonNull TextView valueText3, @NonNull TextView valueText4,
       @NonNull TextView valueText5, @NonNull TextView valueText6, @NonNull TextView valueText7,
       @NonNull DiscreteSeekBarLayout seekBarLayout, @NonNull TextView noteText) {
      this.rootView = rootView;
      this.selector1 = selector1;
      this.switchLayout1 = switchLayout1;
      this.selector2 = selector2;
      this.switchLayout2 = switchLayout2;
      this.valueText1 = valueText1;
      this.valueText2 = valueText2;
      this.valueText3 = valueText3;
      this.valueText4 = valueText4;
      this.valueText5 = valueText5;
      this.valueText6 = valueText6;
      this.valueText7 = valueText7;
      this.seekBarLayout = seekBarLayout;
      this.noteText = noteText;
   }

   @NonNull
   public View getRootView() {
      return rootView;
   }

   /**
    * A null parent throws NullPointerException with the message parent before the inflater is
    * touched; otherwise the two-argument inflate attaches the views to parent.
    */
   @NonNull
   public static SportProfileBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      inflater.inflate(R.layout.sport_profile, parent);
      // The root of the returned binding is parent, so getRootView gives back the caller's own
      // container.
      return bind(parent);
    }

   /**
    * Each findChildViewById result is cast to its field type, so a matching id on a view of
    * another class throws ClassCastException here instead of producing the missing-id message.
    */
   @NonNull
   public static SportProfileBinding bind(@NonNull View rootView) {
      // id tracks the view being looked up, for the error message below.
      int id;
      // The labeled block replaces a chain of nested ifs: break leaves it with id still set to the
      // failed lookup, and only complete success reaches the return inside it.
      missingId: {
        id = R.id.selector_1;
        SegmentedSelector selector1 = (SegmentedSelector) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.selector_1);
        if (selector1 == null) {
          break missingId;
        }
        id = R.id.switch_layout_1;
        SwitchLayout switchLayout1 = (SwitchLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.switch_layout_1);
        if (switchLayout1 == null) {
          break missingId;
        }
        id = R.id.selector_2;
        SegmentedSelector selector2 = (SegmentedSelector) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.selector_2);
        if (selector2 == null) {
          break missingId;
        }
        id = R.id.switch_layout_2;
        SwitchLayout switchLayout2 = (SwitchLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.switch_layout_2);
        if (switchLayout2 == null) {
          break missingId;
        }
        // The seven value texts are checked in numeric order. If both selectors and both switch
        // layouts were found, the reported id is the lowest-numbered value text that is missing.
        id = R.id.value_text_1;
        TextView valueText1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.value_text_1);
        if (valueText1 == null) {
          break missingId;
        }
        id = R.id.value_text_2;
        TextView valueText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.value_text_2);
        if (valueText2 == null) {
          break missingId;
        }
        id = R.id.value_text_3;
        TextView valueText3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.value_text_3);
        if (valueText3 == null) {
          break missingId;
        }
        id = R.id.value_text_4;
        TextView valueText4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.value_text_4);
        if (valueText4 == null) {
          break missingId;
        }
        id = R.id.value_text_5;
        TextView valueText5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.value_text_5);
        if (valueText5 == null) {
          break missingId;
        }
        id = R.id.value_text_6;
        TextView valueText6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.value_text_6);
        if (valueText6 == null) {
          break missingId;
        }
        id = R.id.value_text_7;
        TextView valueText7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.value_text_7);
        if (valueText7 == null) {
          break missingId;
        }
        id = R.id.seek_bar_layout;
        DiscreteSeekBarLayout seekBarLayout = (DiscreteSeekBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.seek_bar_layout);
        if (seekBarLayout == null) {
          break missingId;
        }
        id = R.id.note_text;
        TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.note_text);
        if (noteText == null) {
          break missingId;
        }
        // Argument order must match the constructor's parameter list. Several arguments share a
        // type, so swapping valueText1 and valueText2, for example, would compile but bind the
        // wrong views.
        return new SportProfileBinding(rootView, selector1, switchLayout1, selector2, switchLayout2, valueText1, valueText2, valueText3, valueText4, valueText5, valueText6, valueText7, seekBarLayout, noteText);
      }
      // For example, if everything through value_text_7 is found but seek_bar_layout is not, the
      // message ends with the resource name for seek_bar_layout.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
