/*
 * Gives typed access to the views of the activity_set_colour layout, whose root is a ScrollView.
 * inflate creates the tree detached, attaches it to the parent only when asked, and then calls
 * bind. bind looks up five children in a fixed order and either returns a binding holding all of
 * them or throws NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import fi.velvotro.polarflow.R;

public final class ScrollLinearBinding {
  private final ScrollView rootView;

  /**
   * Bound to buttonLayout.
   */
  public final LinearLayout linearLayout1;

  /**
   * Bound to color_selection_layout.
   */
  public final LinearLayout linearLayout2;

  /**
   * Bound to button_select_a_color, which bind looks up as a TextView.
   */
  public final TextView textView1;

  /**
   * Bound to text_device_type_name.
   */
  public final TextView textView2;

  /**
   * Bound to text_device_type_selection.
   */
  public final TextView textView3;

  private ScrollLinearBinding(final ScrollView rootView, final LinearLayout linearLayout1,
      final TextView textView1, final LinearLayout linearLayout2, final TextView textView2,
      final TextView textView3) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.linearLayout2 = linearLayout2;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Example: if color_selection_layout is absent, the first two lookups succeed, id stays at
   * R.id.color_selection_layout, and neither text_device_type ID is checked.
   */
  public static ScrollLinearBinding bind(final View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout linearLayout1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.buttonLayout);
      if (linearLayout1 != null) {
        id = R.id.button_select_a_color;
        TextView textView1 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.button_select_a_color);
        if (textView1 != null) {
          id = R.id.color_selection_layout;
          LinearLayout linearLayout2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.color_selection_layout);
          if (linearLayout2 != null) {
            id = R.id.text_device_type_name;
            TextView textView2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.text_device_type_name);
            if (textView2 != null) {
              id = R.id.text_device_type_selection;
              TextView textView3 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.text_device_type_selection);
              if (textView3 != null) {
                // Constructor arguments follow the lookup order, not the field order; the root
                // cast throws ClassCastException if the layout root is not a ScrollView.
                return new ScrollLinearBinding((ScrollView) rootView, linearLayout1, textView1, linearLayout2, textView2, textView3);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ScrollLinearBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is never passed to inflate, so the result is always the layout's own root;
    // passing true would return the parent instead.
    View rootView = inflater.inflate(R.layout.activity_set_colour, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }
}
