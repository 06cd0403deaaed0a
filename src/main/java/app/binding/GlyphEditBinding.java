/*
 * Holds typed references to the ten views of the glyph_edit layout: five PolarGlyphView slots, a
 * title text, a hint text, an edit field and two containers. inflate adds the layout's views into
 * a caller-supplied parent and then binds against that parent, so the parent itself becomes the
 * root returned by getRootView. bind looks up the ids in a fixed order. It either returns a
 * binding whose fields are all non-null or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentRelativeLayout;

import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.view.FocusedEditText;
import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * All fields are final and set once by the private constructor, which only bind calls.
 */
public final class GlyphEditBinding {
   @NonNull
   public final PolarGlyphView glyph1;

   @NonNull
   public final PolarGlyphView glyph2;

   @NonNull
   public final PolarGlyphView glyph3;

   @NonNull
   public final PolarGlyphView glyph4;

   @NonNull
   public final PolarGlyphView glyph5;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final PercentRelativeLayout percentLayout;

   @NonNull
   public final LinearLayout containerLayout;

   @NonNull
   public final FocusedEditText editText;

   @NonNull
   public final TextView hintText;

   /**
    * The view passed to bind; after inflate this is the caller's parent, not a view created from
    * the layout.
    */
   private final View rootView;

   private GlyphEditBinding(@NonNull View rootView, @NonNull PolarGlyphView glyph1,
       @NonNull PolarGlyphView glyph2, @NonNull PolarGlyphView glyph3,
       @NonNull PolarGlyphView glyph4, @NonNull PolarGlyphView glyph5, @NonNull TextView titleText,
       @NonNull PercentRelativeLayout percentLayout, @NonNull LinearLayout containerLayout,
       @NonNull FocusedEditText editText, @NonNull TextView hintText) {
      this.rootView = rootView;
      this.glyph1 = glyph1;
      this.glyph2 = glyph2;
      this.glyph3 = glyph3;
      this.glyph4 = glyph4;
      this.glyph5 = glyph5;
      this.titleText = titleText;
      this.percentLayout = percentLayout;
      this.containerLayout = containerLayout;
      this.editText = editText;
      this.hintText = hintText;
   }

   @NonNull
   public View getRootView() {
      return rootView;
   }

   /**
    * parent is required because the two-argument LayoutInflater.inflate attaches the new views to
    * it, and bind then searches parent for them.
    */
   @NonNull
   public static GlyphEditBinding inflate(@NonNull LayoutInflater inflater,
       @NonNull ViewGroup parent) {
      // The explicit check fails with the message parent before any inflation takes place.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      inflater.inflate(R.layout.glyph_edit, parent);
      // The inflate result is ignored; binding parent means lookups run over all of parent's
      // descendants, including children it held before this call.
      return bind(parent);
    }

   /**
    * Each findChildViewById result is cast to its field type, so a view with the expected id but
    * another class throws ClassCastException instead of the missing-id error.
    */
   @NonNull
   public static GlyphEditBinding bind(@NonNull View rootView) {
      // id tracks the view being looked up, for the error message below.
      int id;
      // Each failed lookup breaks out of this labeled block, and the only return is its last
      // statement, so the code after the block runs only when a view was missing.
      missingId: {
        id = R.id.glyph1;
        PolarGlyphView glyph1 = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph1);
        if (glyph1 == null) {
          break missingId;
        }
        id = R.id.glyph2;
        PolarGlyphView glyph2 = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph2);
        if (glyph2 == null) {
          break missingId;
        }
        id = R.id.glyph3;
        PolarGlyphView glyph3 = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph3);
        if (glyph3 == null) {
          break missingId;
        }
        id = R.id.glyph4;
        PolarGlyphView glyph4 = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph4);
        if (glyph4 == null) {
          break missingId;
        }
        id = R.id.glyph5;
        PolarGlyphView glyph5 = (PolarGlyphView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph5);
        if (glyph5 == null) {
          break missingId;
        }
        id = R.id.glyph_title_text;
        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.glyph_title_text);
        if (titleText == null) {
          break missingId;
        }
        id = R.id.percent_layout;
        PercentRelativeLayout percentLayout = (PercentRelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.percent_layout);
        if (percentLayout == null) {
          break missingId;
        }
        id = R.id.container_layout;
        LinearLayout containerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.container_layout);
        if (containerLayout == null) {
          break missingId;
        }
        id = R.id.edit_text;
        FocusedEditText editText = (FocusedEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.edit_text);
        if (editText == null) {
          break missingId;
        }
        id = R.id.hint_text;
        TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.hint_text);
        if (hintText == null) {
          break missingId;
        }
        return new GlyphEditBinding(rootView, glyph1, glyph2, glyph3, glyph4, glyph5, titleText, percentLayout, containerLayout, editText, hintText);
      }
      // getResourceName turns the numeric id into its package:type/name string. For example, if
      // glyph1 through edit_text are found but hint_text is not, id still holds R.id.hint_text and
      // the message ends with id/hint_text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
