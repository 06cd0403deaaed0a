/*
 * Binds a layout whose root is a ScrollView and exposes a CheckBox, a RadioGroup and a TextView as
 * fields. inflate builds the tree from a layout resource and passes it to bind. bind finds the
 * three views by id or throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fi.velvotro.polarflow.R;

public final class ScrollFormBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView noteText;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkBox,
      @NonNull RadioGroup radioGroup, @NonNull TextView noteText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.radioGroup = radioGroup;
    this.noteText = noteText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches the root afterwards, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558492, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view that was not found.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all three children are found.
      return new ScrollFormBinding((ScrollView) rootView, checkBox, radioGroup, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
