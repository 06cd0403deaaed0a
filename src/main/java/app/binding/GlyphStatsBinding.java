/*
 * Holds typed references to the views of one layout whose root is a LinearLayout: three labels,
 * three value texts, a divider, two relative panels and two custom glyph views. inflate builds the
 * view tree from a fixed layout resource and passes its root to bind. bind looks up each of the
 * eleven child views by ID and either returns a complete binding or throws an exception that names
 * the first view it could not find. Callers then read the views through the public final fields
 * and get the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import fi.velvotro.polarflow.view.custom.PolarGlyphView;

/**
 * Instances come only from bind, because the constructor is private and bind returns only after
 * every lookup has succeeded. Each field is therefore set once and is non-null for the life of the
 * binding.
 */
public final class GlyphStatsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final RelativeLayout panel2;

  @NonNull
  public final PolarGlyphView glyphView;

  @NonNull
  public final PolarGlyphView glyphView2;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  /**
   * Several parameters share a type, such as the six TextViews and the two glyph views. Swapping
   * two of them would still compile but would bind the wrong views, so the argument order at the
   * call in bind must match this list.
   */
  private GlyphStatsBinding(@NonNull LinearLayout rootView, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull View divider,
      @NonNull RelativeLayout panel, @NonNull RelativeLayout panel2,
      @NonNull PolarGlyphView glyphView, @NonNull PolarGlyphView glyphView2,
      @NonNull TextView valueText1, @NonNull TextView valueText2, @NonNull TextView valueText3) {
    this.rootView = rootView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.divider = divider;
    this.panel = panel;
    this.panel2 = panel2;
    this.glyphView = glyphView;
    this.glyphView2 = glyphView2;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlyphStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // the root from the parent without adding the root to it. Attaching is done separately just
    // below.
    View root = inflater.inflate(2131560205, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlyphStatsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be named
    int id;
    // The first lookup that returns null breaks out of this labelled block, and id still holds
    // that view's ID at that point. A successful run returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // Lookups run in ascending ID order, not in field order. If several views are missing, only
      // the first one in this order is reported.
      id = 2131365110;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131365111;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131365116;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131365117;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131365118;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131365119;
      PolarGlyphView glyphView = ViewBindings.findChildViewById(rootView, id);
      if (glyphView == null) {
        break missingId;
      }

      id = 2131365120;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = 2131365121;
      TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = 2131365122;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = 2131365123;
      RelativeLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = 2131365130;
      PolarGlyphView glyphView2 = ViewBindings.findChildViewById(rootView, id);
      if (glyphView2 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root of any type other than
      // LinearLayout fails here with a ClassCastException rather than with the missing-view
      // message.
      return new GlyphStatsBinding((LinearLayout) rootView, label1, label2, label3, divider, panel,
          panel2, glyphView, glyphView2, valueText1, valueText2, valueText3);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the current resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
